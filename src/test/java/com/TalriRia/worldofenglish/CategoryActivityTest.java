/*
 * Drives the category menu under Robolectric and checks how stored scores steer it. It checks
 * which quiz buttons are locked, which star picture each quiz shows, how a quiz is opened, where
 * the other buttons lead and what the menu stores when a quiz returns. Scores are int keys level1
 * to level7 in one preferences file. store and storeUnlocked write them before menu() builds the
 * activity, or before a pause and resume, so the menu reads the new values. tap sends real touch
 * events, and tapQuiz empties both queues of started activities so that each check sees only the
 * launch its own tap caused.
 */
package com.TalriRia.worldofenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	/** Each quiz's menu button, its level (also its request code), its star view and its class. */
	static final Object[][] QUIZZES = {
			{ R.id.imageButtoncategFood, 1, R.id.imageView1, CategoryFood.class },
			{ R.id.imageButtoncategAnimal, 2, R.id.imageView7, CategoryAnimal.class },
			{ R.id.imageButtoncategFruit, 3, R.id.imageView13, CategoryFruit.class },
			{ R.id.imageButtoncategNature, 4, R.id.imageView2, CategoryNature.class },
			{ R.id.imageButtoncategTecnics, 5, R.id.imageView8, CategoryTech.class },
			{ R.id.imageButtoncategTransport, 6, R.id.imageView14, CategoryTransp.class },
			{ R.id.imageButtoncategMusic, 7, R.id.imageView3, CategoryMusic.class } };

	/**
	 * Menu buttons that the store-page test expects to send a view intent to the same store page
	 * rather than open a quiz.
	 */
	static final int[] STORE_BUTTONS = { R.id.imageButtoncategNumbers, R.id.imageButtoncategSport,
			R.id.imageButtoncategBody, R.id.imageButtoncategNasecom, R.id.imageButtoncategProff,
			R.id.imageButtoncategClothes, R.id.imageButtoncategPosuda, R.id.imageButtoncategColor,
			R.id.imageButtoncategHome, R.id.imageButtoncategOffice, R.id.imageButtoncategStroi };

	/**
	 * The preferences file the menu reads and writes its scores in, so what the tests store here
	 * is what the menu sees.
	 */
	static SharedPreferences scores() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myCustomSharedPreferences",
				Context.MODE_PRIVATE);
	}

	/** Stores the scores of level1, level2, ... in that order. */
	static void store(int... levels) {
		SharedPreferences.Editor editor = scores().edit();
		for (int i = 0; i < levels.length; i++) {
			// Keys are 1-based, so store(3, 3, 2) writes level1=3, level2=3 and level3=2. Levels
			// past the array's length keep whatever they held before.
			editor.putInt("level" + (i + 1), levels[i]);
		}
		// commit writes at once, so an activity built right after reads these values.
		editor.commit();
	}

	/** Scores with the quiz of this level unlocked and below 3: the levels before it at 3. */
	static void storeUnlocked(int level) {
		// Writing all seven levels first keeps an earlier test's values from leaking in. For level
		// 3 the result is 3, 3, 0, 3, 3, 3, 0.
		store(3, 3, 3, 3, 3, 3, 0);
		scores().edit().putInt("level" + level, 0).commit();
	}

	static CategoryActivity menu() {
		return Robolectric.buildActivity(CategoryActivity.class).setup().get();
	}

	/** A finger's tap on the view, given to its parent so that an unclickable view lets it fall through. */
	static void tap(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		// getLeft and getTop are relative to the parent, so this centre is in the parent's
		// coordinates, which is where the events are sent.
		float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same time and place make a tap. The parent hit-tests its
		// children, so a view that takes no clicks lets the tap reach whatever lies behind it.
		parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// The view posts its click to the main looper on ACTION_UP, so idling runs the click
		// handler and anything that handler posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static IntentForResult tapQuiz(Activity menu, int button) {
		tap(menu.findViewById(button));
		// This is null when the tap opened nothing. A plain startActivity goes through
		// startActivityForResult with request code -1, so it is also recorded here.
		IntentForResult opened = shadowOf(menu).getNextStartedActivityForResult();
		// Every launch is also recorded in the plain queue. Removing it there keeps later
		// getNextStartedActivity calls, such as the reopen check, from seeing this tap's launch.
		shadowOf(menu).getNextStartedActivity();
		return opened;
	}

	static int shown(ImageView view) {
		// Gives the resource id the drawable was made from, so star pictures can be compared by
		// id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void lockedCategoriesShowTheLockToastUntilTheLevelsBeforeThemAreAllThree() {
		ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
		CategoryActivity menu = controller.get();
		int[] locked = { R.id.imageButtoncategNature, R.id.imageButtoncategTecnics,
				R.id.imageButtoncategTransport, R.id.imageButtoncategMusic };
		for (int button : locked) {
			// Each locked tap must open nothing and show exactly one more toast, carrying
			// text_lock.
			int toasts = ShadowToast.shownToastCount();
			assertNull(tapQuiz(menu, button));
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(menu.getString(R.string.text_lock), ShadowToast.getTextOfLatestToast());
		}

		// With level3 at 2, Nature (level 4) stays locked while Music (level 7) opens.
		store(3, 3, 2, 3, 3, 3);
		// The menu rereads the scores on resume; without this it would keep the state from setup.
		controller.pause().resume();
		assertNull(tapQuiz(menu, R.id.imageButtoncategNature));
		assertEquals(CategoryMusic.class.getName(),
				tapQuiz(menu, R.id.imageButtoncategMusic).intent.getComponent().getClassName());

		// Only levels 1 to 3 are rewritten, so levels 4 to 6 still hold the 3 stored above.
		store(3, 3, 3);
		controller.pause().resume();
		int toasts = ShadowToast.shownToastCount();
		assertEquals(CategoryNature.class.getName(),
				tapQuiz(menu, R.id.imageButtoncategNature).intent.getComponent().getClassName());
		assertEquals(CategoryTech.class.getName(),
				tapQuiz(menu, R.id.imageButtoncategTecnics).intent.getComponent().getClassName());
		assertEquals(CategoryTransp.class.getName(),
				tapQuiz(menu, R.id.imageButtoncategTransport).intent.getComponent().getClassName());
		// Opening the three quizzes shows no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void starsFollowTheStoredScores() {
		// Scores 0 to 3 map to stars, stars_bad, stars_good and stars_exl, and each value appears
		// at least once.
		store(1, 2, 3, 0, 1, 2, 3);
		CategoryActivity menu = menu();
		int[] expected = { R.drawable.stars_bad, R.drawable.stars_good, R.drawable.stars_exl,
				R.drawable.stars, R.drawable.stars_bad, R.drawable.stars_good, R.drawable.stars_exl };
		for (int i = 0; i < QUIZZES.length; i++) {
			assertEquals("level" + (i + 1), expected[i], shown(menu.findViewById((Integer) QUIZZES[i][2])));
		}
	}

	@Test
	public void aQuizOpensForAResultBelowThreeAndPlainlyAtThree() {
		for (Object[] quiz : QUIZZES) {
			int level = (Integer) quiz[1];
			storeUnlocked(level);
			// A score of 2 is below 3, so the quiz opens for a result whose request code is its
			// level.
			scores().edit().putInt("level" + level, 2).commit();
			IntentForResult opened = tapQuiz(menu(), (Integer) quiz[0]);
			assertEquals(((Class<?>) quiz[3]).getName(), opened.intent.getComponent().getClassName());
			assertEquals(level, opened.requestCode);

			store(3, 3, 3, 3, 3, 3, 3);
			opened = tapQuiz(menu(), (Integer) quiz[0]);
			assertEquals(((Class<?>) quiz[3]).getName(), opened.intent.getComponent().getClassName());
			// A request code of -1 means the menu used plain startActivity once the level reached
			// 3.
			assertEquals(-1, opened.requestCode);
		}
	}

	@Test
	public void theOtherCategoriesOpenTheStorePage() {
		CategoryActivity menu = menu();
		for (int button : STORE_BUTTONS) {
			tap(menu.findViewById(button));
			Intent store = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull",
					store.getDataString());
		}
	}

	@Test
	public void resultCodesStoreTheScoreAndSetTheStars() {
		int[] stars = { R.drawable.stars, R.drawable.stars_bad, R.drawable.stars_good, R.drawable.stars_exl };
		// 11, 22 and 33 store code/11, and 111, 222 and 333 store code/111. RESULT_CANCELED and 44
		// leave the 0 that storeUnlocked wrote.
		int[] codes = { 11, 22, 33, 111, 222, 333, Activity.RESULT_CANCELED, 44 };
		for (Object[] quiz : QUIZZES) {
			int level = (Integer) quiz[1];
			for (int code : codes) {
				storeUnlocked(level);
				CategoryActivity menu = menu();
				IntentForResult opened = tapQuiz(menu, (Integer) quiz[0]);
				shadowOf(menu).receiveResult(opened.intent, code, new Intent());

				// For example, 33 gives 3 and stars_exl, 222 gives 2 and stars_good, and 44 gives
				// 0 and stars.
				int score = code == 11 || code == 22 || code == 33 ? code / 11
						: code == 111 || code == 222 || code == 333 ? code / 111 : 0;
				String what = "level" + level + " code " + code;
				assertEquals(what, score, scores().getInt("level" + level, 0));
				assertEquals(what, stars[score], shown(menu.findViewById((Integer) quiz[2])));
				Intent reopened = shadowOf(menu).getNextStartedActivity();
				// Codes above 100 also make the menu start the same quiz again; the others start
				// nothing.
				if (code > 100) {
					assertEquals(what, ((Class<?>) quiz[3]).getName(), reopened.getComponent().getClassName());
				} else {
					assertNull(what, reopened);
				}
			}
		}
	}

	@Test
	public void theMenuAsksForARatingOnceTheAppIsUsedEnough() {
		menu();
		// A fresh install's first launch shows no rating dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// appLaunched adds one to the count, so this launch is the seventh, four days after the
		// first. The test expects that to pass the app's thresholds.
		long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
		RuntimeEnvironment.getApplication().getSharedPreferences("appirater", Context.MODE_PRIVATE).edit()
				.putLong("date_firstlaunch", fourDaysAgo).putLong("launch_count", 6).commit();
		menu();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		// The title comes from rate_title, formatted with the app's title.
		assertEquals("Rate World of English", shadowOf(rate).getTitle().toString());
	}
}
