package com.TalriRia.worldofenglish;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android does, through the manifest's launcher intent, lets
 * the splash pass, brings up the screen it opens and writes a picture of it to target/screen.png.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * Starts the launcher activity, waits for the splash to open the next screen, then draws that
	 * screen into a bitmap.
	 */
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Reads the launcher activity from the manifest instead of naming the splash class, so the
		// test follows whatever the manifest launches.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Intent next = SplashScreenTest.nextScreen(open(launch));
		View screen = open(next).getWindow().getDecorView();
		// The size comes from the layout pass that setup() ran; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Opened " + next.getComponent().getShortClassName() + ", picture in target/screen.png");
	}

	/**
	 * Builds the activity that the intent's component names, passing the intent, and takes it
	 * through setup().
	 */
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
