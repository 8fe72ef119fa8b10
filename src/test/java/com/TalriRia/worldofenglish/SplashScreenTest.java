/*
 * Checks that the splash screen opens the category menu after its wait and then finishes, and that
 * leaving it early opens nothing. The waits use real time with Thread.sleep, not Robolectric's
 * clock. nextScreen polls the splash's started activities every 100 ms, and AppStart reuses it.
 */
package com.TalriRia.worldofenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** Waits, for at most twice the splash time, until the splash opens the next screen. */
	static Intent nextScreen(Activity splash) throws InterruptedException {
		Intent next = null;
		// Stops at the first launch, or gives up after 100 polls (10 s) and returns null.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void splashOpensTheMenuAndFinishes() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = nextScreen(splash);
		assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashBeforeItsTimeOpensNothing() throws Exception {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
		SplashScreen splash = controller.get();
		// Set before setup so the shorter time is already in force when the splash starts its
		// wait.
		splash._splashTime = 2000;
		controller.setup();
		splash.onBackPressed();
		controller.pause().stop().destroy();
		// Sleeps 4000 ms of real time, twice the splash time, so any launch still pending would
		// have happened.
		Thread.sleep(2 * splash._splashTime);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
