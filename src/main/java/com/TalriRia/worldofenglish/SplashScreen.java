/*
 * Shows a full-screen splash layout for five seconds, then closes it and opens CategoryActivity
 * from a background thread. Destroying the screen earlier interrupts that thread, so the launch is
 * skipped.
 */
package com.TalriRia.worldofenglish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {

	private Thread splashTread;
	/**
	 * Delay in milliseconds that the thread waits before launching.
	 */
	protected int _splashTime = 5000;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_screen);

		final SplashScreen screen = this;
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// Waiting on the thread's own monitor acts as an interruptible sleep;
						// nothing here notifies it, so only the timeout or an interrupt ends the
						// wait.
						wait(_splashTime);
					}
				} catch (InterruptedException e) {
					// The splash was left before its time, so CategoryActivity is not opened.
					return;
				}
				finish();
				Intent i = new Intent();
				i.setClass(screen, CategoryActivity.class);
				startActivity(i);
			}
		};
		splashTread.start();

	}


	@Override
	protected void onDestroy() {
		splashTread.interrupt();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

}
