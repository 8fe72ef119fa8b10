/*
 * Plays each quiz activity under Robolectric. It reads which picture the ImageSwitcher holds and
 * taps the caption that does or doesn't name it, then checks the result dialog: the count, the
 * band word and colour, the sound played and the result code. BANDS rows follow QUIZZES' order, so
 * the two tables must change together. Hooks set before each test record every sound source asked
 * for and every media player made. The sound checks read the first list, and the release check
 * reads the second.
 */
package com.TalriRia.worldofenglish;

import static com.TalriRia.worldofenglish.CategoryActivityTest.QUIZZES;
import static com.TalriRia.worldofenglish.CategoryActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** In QUIZZES' order: pictures in a round, the most right answers that are Bad, and that are Good. */
	static final int[][] BANDS = { { 28, 20, 25 }, { 34, 25, 30 }, { 29, 20, 25 }, { 25, 17, 22 },
			{ 22, 16, 19 }, { 20, 14, 17 }, { 15, 10, 13 } };

	/** The sounds asked for, by the data source that MediaPlayer.create gives. */
	final List<DataSource> sounds = new ArrayList<>();

	/** Every player that the quizzes make. */
	final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void hostPlaysSounds() {
		// Every source gets an empty MediaInfo, so any sound can be played. The source is recorded
		// so played() can look it up.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	boolean played(int raw) {
		// MediaPlayer.create with a raw id opens an android.resource URI built from the package
		// and the numeric id, so the same form is built here.
		return sounds.contains(DataSource.toDataSource("android.resource://com.TalriRia.worldofenglish/" + raw));
	}

	static TextView[] answers(Activity quiz) {
		return new TextView[] { quiz.findViewById(R.id.textView1), quiz.findViewById(R.id.textView2),
				quiz.findViewById(R.id.textView3) };
	}

	/**
	 * The picture that the quiz last gave its ImageSwitcher. Robolectric's ShadowViewAnimator keeps
	 * its own displayed child, so the real one that ViewSwitcher.getNextView() reads stays 0, and
	 * setImageResource always fills the view that getNextView() returns.
	 */
	static int picture(Activity quiz) {
		return shown((ImageView) ((ImageSwitcher) quiz.findViewById(R.id.switcher1)).getNextView());
	}

	/** Taps the caption that names the picture shown, or one that doesn't. */
	static void answer(Activity quiz, boolean right) {
		Resources res = quiz.getResources();
		// The picture's resource entry name is also the name of the string holding its word.
		String name = res.getResourceEntryName(picture(quiz));
		String word = res.getString(res.getIdentifier(name, "string", quiz.getPackageName()));
		for (TextView caption : answers(quiz)) {
			// When right is true, this picks the first caption equal to the word; otherwise it
			// picks the first one that differs.
			if (caption.getText().toString().equals(word) == right) {
				caption.performClick();
				return;
			}
		}
		throw new AssertionError("no " + (right ? "right" : "wrong") + " caption for " + name);
	}

	/** Plays a whole round with this many right answers first, and returns the result dialog. */
	static Dialog play(Activity quiz, int pictures, int right) {
		for (int i = 0; i < pictures; i++) {
			// No result dialog may be showing before the last answer, so a round can't end early.
			assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
			// Answers are right first and wrong after. With 28 pictures and right=20, answers 0 to
			// 19 are right and 20 to 27 are wrong.
			answer(quiz, i < right);
		}
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		assertEquals(String.valueOf(right), ((TextView) result.findViewById(R.id.resultText)).getText().toString());
		return result;
	}

	static void assertBand(Activity quiz, Dialog result, int word, int colour) {
		TextView band = result.findViewById(R.id.textVivod);
		assertEquals(quiz.getString(word), band.getText().toString());
		assertEquals(quiz.getColor(colour), band.getCurrentTextColor());
	}

	/** Opens the quiz from its menu button, plays every picture right and goes back with the score. */
	void wholeRoundFromTheMenu(int index) {
		int level = (Integer) QUIZZES[index][1];
		CategoryActivityTest.storeUnlocked(level);
		CategoryActivity menu = CategoryActivityTest.menu();
		IntentForResult opened = CategoryActivityTest.tapQuiz(menu, (Integer) QUIZZES[index][0]);
		Class<? extends Activity> type = ((Class<?>) QUIZZES[index][3]).asSubclass(Activity.class);
		// The quiz is built from the intent the menu sent, as the system would start it.
		Activity quiz = Robolectric.buildActivity(type, opened.intent).setup().get();

		int pictures = BANDS[index][0];
		// Food has 28 pictures, above its Good limit of 25, so an all-right round lands in the
		// Exellent band.
		Dialog result = play(quiz, pictures, pictures);
		assertBand(quiz, result, R.string.Exellent, R.color.green);
		assertEquals(String.valueOf(pictures), ((TextView) quiz.findViewById(R.id.rightCount)).getText().toString());
		assertTrue(played(R.raw.zvuk_exellent));

		result.findViewById(R.id.buttonBack).performClick();
		assertTrue(quiz.isFinishing());
		// 33 is the Back code for a score of 3, which resultCodes… stores as level 3.
		assertEquals(33, shadowOf(quiz).getResultCode());
		// The quiz's result is handed back to the menu as if the quiz had returned.
		shadowOf(menu).receiveResult(opened.intent, shadowOf(quiz).getResultCode(), shadowOf(quiz).getResultIntent());
		assertEquals(3, CategoryActivityTest.scores().getInt("level" + level, 0));
	}

	@Test
	public void foodPlaysARoundToItsResult() {
		wholeRoundFromTheMenu(0);
	}

	@Test
	public void animalPlaysARoundToItsResult() {
		wholeRoundFromTheMenu(1);
	}

	@Test
	public void fruitPlaysARoundToItsResult() {
		wholeRoundFromTheMenu(2);
	}

	@Test
	public void naturePlaysARoundToItsResult() {
		wholeRoundFromTheMenu(3);
	}

	@Test
	public void techPlaysARoundToItsResult() {
		wholeRoundFromTheMenu(4);
	}

	@Test
	public void transportPlaysARoundToItsResult() {
		wholeRoundFromTheMenu(5);
	}

	@Test
	public void musicPlaysARoundToItsResult() {
		wholeRoundFromTheMenu(6);
	}

	@Test
	public void aWrongAnswerCountsAsWrongAndTheRoundAdvances() {
		// Built without the menu's intent; the quiz runs the same either way.
		Activity quiz = Robolectric.buildActivity(CategoryFood.class).setup().get();
		int first = picture(quiz);
		answer(quiz, false);
		assertEquals("1", ((TextView) quiz.findViewById(R.id.wrongCount)).getText().toString());
		assertEquals("0", ((TextView) quiz.findViewById(R.id.rightCount)).getText().toString());
		// The round moves on to a different picture after a wrong answer.
		assertNotEquals(first, picture(quiz));
		assertTrue(played(R.raw.neverno));
	}

	@Test
	public void theBandEdgesPickTheWordColourSoundAndResultCode() {
		for (int index = 0; index < QUIZZES.length; index++) {
			Class<? extends Activity> type = ((Class<?>) QUIZZES[index][3]).asSubclass(Activity.class);
			int pictures = BANDS[index][0], badMost = BANDS[index][1], goodMost = BANDS[index][2];
			// right answers, band word, colour, sound, button, result code
			int[][] edges = { { badMost, R.string.Bad, R.color.Red, R.raw.zvuk_bad, R.id.buttonAgain, 111 },
					{ badMost + 1, R.string.Good, R.color.yellow, R.raw.zvuk_good, R.id.buttonBack, 22 },
					{ goodMost, R.string.Good, R.color.yellow, R.raw.zvuk_good, R.id.buttonAgain, 222 },
					{ goodMost + 1, R.string.Exellent, R.color.green, R.raw.zvuk_exellent, R.id.buttonAgain, 333 } };
			for (int[] edge : edges) {
				// Clearing the list means played() checks only this round's sounds.
				sounds.clear();
				Activity quiz = Robolectric.buildActivity(type, new Intent()).setup().get();
				Dialog result = play(quiz, pictures, edge[0]);
				assertBand(quiz, result, edge[1], edge[2]);
				assertTrue(played(edge[3]));
				result.findViewById(edge[4]).performClick();
				assertEquals(type.getSimpleName() + " " + edge[0], edge[5], shadowOf(quiz).getResultCode());
			}
		}
	}

	@Test
	public void everyQuizReleasesItsPlayersOnceTheirSoundsEnd() {
		for (int index = 0; index < QUIZZES.length; index++) {
			Class<? extends Activity> type = ((Class<?>) QUIZZES[index][3]).asSubclass(Activity.class);
			players.clear();
			Activity quiz = Robolectric.buildActivity(type, new Intent()).setup().get();
			// A Bad round is played to its end, then Back is pressed.
			play(quiz, BANDS[index][0], BANDS[index][1]).findViewById(R.id.buttonBack).performClick();
			// Moves the main looper two seconds ahead, the time the test gives the sounds to end
			// and their players to be released.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// The test expects more players than the round has pictures.
			assertTrue(players.size() > BANDS[index][0]);
			for (ShadowMediaPlayer player : players) {
				// END is the state a player reaches after release().
				assertEquals(type.getSimpleName(), ShadowMediaPlayer.State.END, player.getState());
			}
		}
	}
}
