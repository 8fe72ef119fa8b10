/*
 * Runs a picture-naming quiz over 25 nature images, showing one image at a time with three word
 * choices. The `images` list fixes a random order of indices into parallel arrays of images,
 * strings and sounds, and `position` walks through it. onClick checks the tapped word against the
 * current image, updates the right or wrong tally, plays a sound and advances. After the last
 * image, setPositionNext shows a score dialog whose buttons set a result code from the score and
 * finish the activity.
 */
package com.TalriRia.worldofenglish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the click listener for the three word views and as the completion listener that
 * releases every MediaPlayer it starts.
 */
public class CategoryNature extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener, MediaPlayer.OnCompletionListener {

	/**
	 * A permutation of 0, 1, 2 that decides which option array feeds which TextView; it is
	 * shuffled only in onCreate, so every question uses the same mapping.
	 */
	ArrayList<Integer> number;
	/**
	 * Indices 0..24 in shuffled order; images.get(position) gives the index k used in ImageIds,
	 * SoundIds and all three TextIds arrays.
	 */
	ArrayList<Integer> images;
	ImageSwitcher imageSwitcher;
	private TextView tv1, tv2, tv3, rightCount, wrongCount;

	/**
	 * ImageIds, SoundIds and the three TextIds arrays are read with the same index k, so they must
	 * keep the same length and order.
	 */
	private Integer[] ImageIds = { R.drawable.nature_desert, R.drawable.nature_field, R.drawable.nature_fire,
			R.drawable.nature_flowers, R.drawable.nature_forest, R.drawable.nature_grass, R.drawable.nature_ice,
			R.drawable.nature_lake, R.drawable.nature_leaf, R.drawable.nature_lightning, R.drawable.nature_moon,
			R.drawable.nature_mountains, R.drawable.nature_night, R.drawable.nature_clouds, R.drawable.nature_rain,
			R.drawable.nature_rainbow, R.drawable.nature_river, R.drawable.nature_stone, R.drawable.nature_sand,
			R.drawable.nature_snow, R.drawable.nature_sun, R.drawable.nature_tree, R.drawable.nature_wind,
			R.drawable.nature_wave, R.drawable.nature_ground

	};
	/**
	 * Answers are judged by resource entry name, so a choice is right when its string shares the
	 * image's name; for k = 2 (nature_fire) the match is TextIdsTv2[2].
	 */
	private Integer[] TextIdsTv1 = {

	R.string.nature_desert, R.string.nature_field, R.string.nature_lake, R.string.nature_flowers, R.string.nature_moon,
			R.string.nature_snow, R.string.nature_stone, R.string.nature_fire, R.string.nature_leaf,
			R.string.nature_rain, R.string.nature_moon, R.string.nature_wave, R.string.nature_flowers,
			R.string.nature_fire, R.string.nature_rain, R.string.nature_flowers, R.string.nature_grass,
			R.string.nature_stone, R.string.nature_wind, R.string.nature_snow, R.string.nature_night,
			R.string.nature_leaf, R.string.nature_lightning, R.string.nature_wave, R.string.nature_forest

	};
	private Integer[] TextIdsTv2 = {

	R.string.nature_leaf, R.string.nature_ice, R.string.nature_fire, R.string.nature_lightning, R.string.nature_sand,
			R.string.nature_wave, R.string.nature_ice, R.string.nature_clouds, R.string.nature_rain,
			R.string.nature_lightning, R.string.nature_river, R.string.nature_grass, R.string.nature_night,
			R.string.nature_clouds, R.string.nature_snow, R.string.nature_stone, R.string.nature_river,
			R.string.nature_field, R.string.nature_tree, R.string.nature_fire, R.string.nature_moon,
			R.string.nature_rain, R.string.nature_wind, R.string.nature_ice, R.string.nature_ground

	};
	private Integer[] TextIdsTv3 = {

	R.string.nature_stone, R.string.nature_moon, R.string.nature_tree, R.string.nature_rain, R.string.nature_forest,
			R.string.nature_grass, R.string.nature_river, R.string.nature_lake, R.string.nature_sun,
			R.string.nature_ground, R.string.nature_forest, R.string.nature_mountains, R.string.nature_sand,
			R.string.nature_sun, R.string.nature_lake, R.string.nature_rainbow, R.string.nature_ice,
			R.string.nature_wave, R.string.nature_sand, R.string.nature_desert, R.string.nature_sun,
			R.string.nature_tree, R.string.nature_lake, R.string.nature_field, R.string.nature_clouds

	};

	private Integer[] SoundIds = { R.raw.nature_desert, R.raw.nature_field, R.raw.nature_fire, R.raw.nature_flowers,
			R.raw.nature_forest, R.raw.nature_grass, R.raw.nature_ice, R.raw.nature_lake, R.raw.nature_leaf,
			R.raw.nature_lightning, R.raw.nature_moon, R.raw.nature_mountains, R.raw.nature_night,
			R.raw.nature_clouds, R.raw.nature_rain, R.raw.nature_rainbow, R.raw.nature_river, R.raw.nature_stone,
			R.raw.nature_sand, R.raw.nature_snow, R.raw.nature_sun, R.raw.nature_tree, R.raw.nature_wind,
			R.raw.nature_wave, R.raw.nature_ground

	};

	/**
	 * Index into images for the current question; it is reset to 0 once it passes the last image.
	 */
	int position = 0;

	/**
	 * Number of right answers; it drives the score thresholds in setPositionNext.
	 */
	int count = 0;
	/**
	 * Number of wrong answers, shown only in wrongCount.
	 */
	int count2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Makes the hardware volume keys adjust the media stream that MediaPlayer plays on while
		// this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);

		rightCount = (TextView) findViewById(R.id.rightCount);
		wrongCount = (TextView) findViewById(R.id.wrongCount);

		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.switcher1);

		// Each view the switcher creates is a plain ImageView with a transparent background.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			public View makeView() {
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setBackgroundColor(Color.TRANSPARENT);

				return imageView;
			}
		});

		number = new ArrayList<Integer>();
		// Fills number with 0, 1, 2 before shuffling, so it is a permutation.
		for (int i = 0; i < 3; i++) {
			number.add(i);
		}
		images = new ArrayList<Integer>();
		for (int i = 0; i < ImageIds.length; i++) {
			images.add(i);
		}
		Collections.shuffle(images);
		Collections.shuffle(number);

		// With number = [2, 0, 1], tv1 shows the TextIdsTv3 entry, tv2 the TextIdsTv1 entry and
		// tv3 the TextIdsTv2 entry for image k.
		Integer[] Ids1 = { TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)],
				TextIdsTv3[images.get(position)] };

		tv1.setText(Ids1[number.get(0)]);
		tv2.setText(Ids1[number.get(1)]);
		tv3.setText(Ids1[number.get(2)]);

		// The first image is set before any in or out animation is assigned, so it appears without
		// sliding.
		imageSwitcher.setImageResource(ImageIds[images.get(position)]);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Frees the player once its sound ends; each player created here registers this listener.
		mp.release();
	}

	@Override
	public void onClick(View v) {

		// The word sound for the current image is created before the answer is judged; it is
		// started on a right answer and released at once on a wrong one.
		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), SoundIds[images.get(position)]);
		mp.setOnCompletionListener(this);

		Integer[] Ids1 = { TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)],
				TextIdsTv3[images.get(position)] };

		// Entry names drop the resource type, so R.string.nature_desert and
		// R.drawable.nature_desert both give "nature_desert" and can be compared.
		String tvTextId1 = getResources().getResourceEntryName(Ids1[number.get(0)]);
		String tvTextId2 = getResources().getResourceEntryName(Ids1[number.get(1)]);
		String tvTextId3 = getResources().getResourceEntryName(Ids1[number.get(2)]);
		String imageId = getResources().getResourceEntryName(ImageIds[images.get(position)]);


		// Loaded once per click and applied to the switcher before the next image is set.
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

		// All three cases run the same steps and differ only in which view's name is compared.
		switch (v.getId()) {

		case R.id.textView1:
			// Example: k = 0 with number = [2, 0, 1] puts nature_desert in tv2, so tapping tv1
			// here counts as wrong.
			if (tvTextId1.equals(imageId)) {
				setRigtNum();
				mp.start();

			} else {
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this,

				R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				// The word sound is not played on a wrong answer, so its player is released here.
				mp.release();
			}
			// Advancing must come before the next question is built; on the last image this also
			// shows the dialog and resets position to 0.
			setPositionNext();
			Integer[] Ids2 = { TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)],
					TextIdsTv3[images.get(position)] };

			// The same number mapping as in onCreate keeps each TextView tied to the same option
			// array.
			tv1.setText(Ids2[number.get(0)]);
			tv2.setText(Ids2[number.get(1)]);
			tv3.setText(Ids2[number.get(2)]);

			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);

			break;
		case R.id.textView2:
			if (tvTextId2.equals(imageId)) {
				setRigtNum();
				mp.start();

			} else {
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this,

				R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}

			setPositionNext();
			Integer[] Ids3 = { TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)],
					TextIdsTv3[images.get(position)] };

			tv1.setText(Ids3[number.get(0)]);
			tv2.setText(Ids3[number.get(1)]);
			tv3.setText(Ids3[number.get(2)]);

			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);

			break;
		case R.id.textView3:
			if (tvTextId3.equals(imageId)) {
				setRigtNum();
				mp.start();

			} else {
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this,

				R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}

			setPositionNext();
			Integer[] Ids4 = { TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)],
					TextIdsTv3[images.get(position)] };

			tv1.setText(Ids4[number.get(0)]);
			tv2.setText(Ids4[number.get(1)]);
			tv3.setText(Ids4[number.get(2)]);

			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);

			break;
		}

	}

	/**
	 * Moves to the next question and, once all images have been shown, builds and shows the score
	 * dialog.
	 */
	public void setPositionNext() {
		position++;
		// True after the 25th answer, when position has reached ImageIds.length.
		if (position > ImageIds.length - 1) {

			// create a dialog
			final Dialog dialog = new Dialog(CategoryNature.this, R.style.LargeTitleTheme);
			// set title on Dialog

			dialog.setContentView(R.layout.dialog);
			dialog.setTitle(R.string.Result);
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The dialog cannot be dismissed with back, so one of its two buttons has to be used
			// to leave.
			dialog.setCancelable(false);

			// set text on text View
			TextView text = (TextView) dialog.findViewById(R.id.resultText);

			TextView textVivod = (TextView) dialog.findViewById(R.id.textVivod);
			text.setText(String.valueOf(count));

			// The bands split a score out of 25: 0 to 17 is bad, 18 to 22 good and 23 to 25
			// excellent.
			if (count <= 17) {
				textVivod.setTextColor(getResources().getColor(R.color.Red));
				textVivod.setText(R.string.Bad);

				MediaPlayer mpBad = MediaPlayer.create(this,

				R.raw.zvuk_bad);
				mpBad.start();
				mpBad.setOnCompletionListener(this);
			} else if (count > 17 && count <= 22) {
				textVivod.setTextColor(getResources().getColor(R.color.yellow));
				textVivod.setText(R.string.Good);

				MediaPlayer mpGood = MediaPlayer.create(this,

				R.raw.zvuk_good);
				mpGood.start();
				mpGood.setOnCompletionListener(this);
			} else if (count > 22) {
				textVivod.setTextColor(getResources().getColor(R.color.green));
				textVivod.setText(R.string.Exellent);

				MediaPlayer mpExellent = MediaPlayer.create(this,

				R.raw.zvuk_exellent);
				mpExellent.start();
				mpExellent.setOnCompletionListener(this);
			}

			Button buttonAgain = (Button) dialog.findViewById(R.id.buttonAgain);
			buttonAgain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Again button returns 111, 222 or 333 by score band, while Back returns
					// 11, 22 or 33; both send back the launching intent as data and finish.
					Intent intent = getIntent();
					if (count <= 17) {
						setResult(111, intent);
					} else if (count > 17 && count <= 22) {
						setResult(222, intent);
					} else if (count > 22) {
						setResult(333, intent);
					}
					dialog.dismiss();

					finish();
				}
			});

			Button buttonBack = (Button) dialog.findViewById(R.id.buttonBack);
			buttonBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = getIntent();
					if (count <= 17) {
						setResult(11, intent);
					} else if (count > 17 && count <= 22) {
						setResult(22, intent);
					} else if (count > 22) {
						setResult(33, intent);
					}
					dialog.dismiss();

					finish();
				}
			});

			// now that the dialog is set up, it's time to show it
			dialog.show();

			// Without this reset, onClick would read images.get(25) right after this call and
			// throw, since images holds only 25 entries.
			position = 0;

		}

	}

	/**
	 * Raises the right-answer count and shows it in rightCount.
	 */
	public void setRigtNum() {
		count++;

		rightCount.setText(String.valueOf(count));
	}

	/**
	 * Raises the wrong-answer count and shows it in wrongCount.
	 */
	public void setWrongNum() {
		count2++;

		wrongCount.setText(String.valueOf(count2));
	}

	@Override
	public View makeView() {
		ImageView view = new ImageView(this);
		view.setBackgroundColor(Color.BLACK);
		view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		return view;
	}
}
