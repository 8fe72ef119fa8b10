/*
 * Runs a picture quiz over food items. onCreate shuffles the order of the 28 pictures and the
 * order of the three answer slots. Each tap on an answer is judged by comparing resource entry
 * names, updates the right or wrong counter, plays a sound and advances to the next picture. After
 * the last picture, setPositionNext shows a result dialog whose buttons return a grade-dependent
 * result code and finish the activity. All steps share the fields position, images, number and
 * count.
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
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryFood extends Activity implements ViewSwitcher.ViewFactory,
		View.OnClickListener, MediaPlayer.OnCompletionListener {
	
	/**
	 * Picture per item; the index into this array is the item key shared with the three option
	 * arrays and SoundIds, so all of them are read with the same value from images.
	 */
	private Integer[] ImageIds = { R.drawable.food_bread,
			R.drawable.food_burger, R.drawable.food_butter,
			R.drawable.food_cake, R.drawable.food_cheese, R.drawable.food_chicken,
			R.drawable.food_chocolate, R.drawable.food_cookies, R.drawable.food_fries,
			R.drawable.food_honey, R.drawable.food_hotdog, R.drawable.food_icecream,
			R.drawable.food_ikra, R.drawable.food_meet, R.drawable.food_pancakes,
			R.drawable.food_pizza, R.drawable.food_roll, R.drawable.food_salad,
			R.drawable.food_salami, R.drawable.food_sausage, R.drawable.food_soup,
			R.drawable.food_spagetti, R.drawable.food_steak, R.drawable.food_beer, 
			R.drawable.food_coffe, R.drawable.food_milk, R.drawable.food_tea,
			R.drawable.food_water};
	/**
	 * For item index i, TextIdsTv1[i], TextIdsTv2[i] and TextIdsTv3[i] are the three choices shown
	 * with ImageIds[i]. The right one has the same resource entry name as the picture, e.g. index
	 * 0 pairs food_bread here with the food_bread drawable. Each array must have at least
	 * ImageIds.length entries because it is indexed by images values.
	 */
	private Integer[] TextIdsTv1={R.string.food_bread,
			R.string.food_cheese, R.string.food_meet, R.string.food_cake,
			R.string.food_honey, R.string.food_chicken, R.string.food_hotdog,
			R.string.food_cookies, R.string.food_sausage, R.string.food_roll,
			R.string.food_hotdog, R.string.food_soup, R.string.food_tea,
			R.string.food_milk, R.string.food_pancakes, R.string.food_bread,
			R.string.food_roll,R.string.food_tea, R.string.food_water,
			R.string.food_sausage, R.string.food_cookies, R.string.food_steak,
			R.string.food_honey, R.string.food_beer, R.string.food_cake,
			R.string.food_milk, R.string.food_fries, R.string.food_water };
	private Integer[] TextIdsTv2={R.string.food_cake,
			R.string.food_honey, R.string.food_hotdog, R.string.food_pizza, 
			R.string.food_cheese, R.string.food_fries, R.string.food_chocolate,
			R.string.food_icecream, R.string.food_meet, R.string.food_ikra,
			R.string.food_pancakes, R.string.food_salad, R.string.food_salami, 
			R.string.food_meet, R.string.food_steak, R.string.food_pizza, 
			R.string.food_hotdog, R.string.food_salad, R.string.food_soup, 
			R.string.food_beer,	R.string.food_soup, R.string.food_ikra, 
			R.string.food_steak, R.string.food_burger, R.string.food_coffe,
			R.string.food_pizza, R.string.food_chocolate, R.string.food_ikra };
	private Integer[] TextIdsTv3={R.string.food_fries,
			R.string.food_burger, R.string.food_butter, R.string.food_salad,
			R.string.food_salami, R.string.food_steak, R.string.food_coffe,
			R.string.food_butter, R.string.food_fries, R.string.food_honey,
			R.string.food_roll, R.string.food_icecream, R.string.food_ikra,
			R.string.food_fries, R.string.food_coffe, R.string.food_cake,
			R.string.food_chicken, R.string.food_ikra, R.string.food_salami,
			R.string.food_bread, R.string.food_fries, R.string.food_spagetti,
			R.string.food_hotdog, R.string.food_tea, R.string.food_butter,
			R.string.food_honey, R.string.food_tea, R.string.food_roll };
	/**
	 * Pronunciation clip per item index, played only when the tapped answer is right.
	 */
	private Integer[] SoundIds = { R.raw.food_bread,
		 	R.raw.food_hamburger, R.raw.food_butter, R.raw.food_cake, 
			R.raw.food_cheese, R.raw.food_chicken, R.raw.food_chocolate,
			R.raw.food_cookie, R.raw.food_fries, R.raw.food_honey,
			R.raw.food_hotdog, R.raw.food_icecream, R.raw.food_caviar,
			R.raw.food_meet, R.raw.food_pancakes, R.raw.food_pizza,
			R.raw.food_rolls, R.raw.food_salad, R.raw.food_salami,
			R.raw.food_sausage, R.raw.food_soup, R.raw.food_spaghetti,
			R.raw.food_steak, R.raw.food_beer, R.raw.food_coffe, 
			R.raw.food_milk, R.raw.food_tea, R.raw.food_water};
	
	ImageSwitcher imageSwitcher;
	/**
	 * Shuffled permutation of 0..ImageIds.length-1; images.get(position) is the item index of the
	 * current round.
	 */
	ArrayList<Integer> images;
	/**
	 * Shuffled permutation of 0..2 that maps tv1, tv2 and tv3 to option arrays. It is shuffled
	 * once in onCreate, so the mapping stays the same for every round; e.g. with [2,0,1] tv1
	 * always shows the TextIdsTv3 choice.
	 */
	ArrayList<Integer> number;
	private TextView tv1, tv2, tv3;
	private TextView rightCount;
	private TextView wrongCount;
	/**
	 * Index into images of the picture on screen; setPositionNext increments it and resets it to 0
	 * after the last one.
	 */
	int position = 0;
	int position_two = 1;
	/**
	 * Right answers; it alone decides the final grade and result code, while count2 counts wrong
	 * answers for display.
	 */
	int count = 0;
	int count2 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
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

		// The switcher uses this anonymous factory, which gives transparent ImageViews, rather
		// than the activity's own makeView.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

			public View makeView() {
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setBackgroundColor(Color.TRANSPARENT);
				return imageView;
			}
		});

		number = new ArrayList<Integer>();
		for (int c = 0; c < 3; c++) {
			number.add(c);
		}

		
		images = new ArrayList<Integer>();
		for (int z = 0; z < ImageIds.length; z++) {
			images.add(z);
		}
		Collections.shuffle(images);
		Collections.shuffle(number);
		// Fills the first round: number picks which option array each text view shows for the
		// first shuffled item.
		Integer Ids1[]={TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
		tv1.setText(Ids1[number.get(0)]);
		tv2.setText(Ids1[number.get(1)]);
		tv3.setText(Ids1[number.get(2)]);
		imageSwitcher.setImageResource(ImageIds[images.get(position)]);
		
		
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}

	// Обработка нажатия на вариант ответа
	public void onClick(View v) {
		// The player is created before the answer is checked. On a right answer it plays and
		// onCompletion releases it; on a wrong answer it is released at once without playing.
		MediaPlayer mp=MediaPlayer.create(getApplicationContext(), SoundIds[images.get(position)]);
		mp.setOnCompletionListener(this);
		// Rebuilds the three choices of the round being answered, using the same number mapping as
		// the displayed texts so each tvTextId matches its view.
		Integer Ids1[]={TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
		// Entry names are compared instead of IDs because string and drawable IDs never coincide;
		// the entry name omits the resource type, so the string food_cake equals the drawable
		// food_cake.
		String tvTextId1 = getResources().getResourceEntryName(Ids1[number.get(0)]);
		String tvTextId2= getResources().getResourceEntryName(Ids1[number.get(1)]);
		String tvTextId3 = getResources().getResourceEntryName(Ids1[number.get(2)]);
		String imageId=getResources().getResourceEntryName(ImageIds[images.get(position)]);
		
		// Slide animations are set only after an answer, so the first picture in onCreate appears
		// without them.
		Animation in = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left);
		Animation out=AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right);
		
		switch (v.getId()) {
		case R.id.textView1:
			if(tvTextId1.equals(imageId)){
				setRigtNum();
				mp.start();
			}else{
				setWrongNum();
				// Separate error sound, released by onCompletion when it ends.
				MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}
			// Advancing must come after the check above, which relies on the old position; the
			// texts and picture below are then read at the new position.
			setPositionNext();
			Integer Ids2[]={TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
			tv1.setText(Ids2[number.get(0)]);
			tv2.setText(Ids2[number.get(1)]);
			tv3.setText(Ids2[number.get(2)]);
			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);
			break;
		case R.id.textView2:
			if(tvTextId2.equals(imageId)){
				setRigtNum();
				mp.start();
			}else{
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}
			setPositionNext();
			Integer Ids3[]={TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
			tv1.setText(Ids3[number.get(0)]);
			tv2.setText(Ids3[number.get(1)]);
			tv3.setText(Ids3[number.get(2)]);
			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);
			break;
		case R.id.textView3:
			if(tvTextId3.equals(imageId)){
				setRigtNum();
				mp.start();
			}else{
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}
			setPositionNext();
			Integer Ids4[]={TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
			tv1.setText(Ids4[number.get(0)]);
			tv2.setText(Ids4[number.get(1)]);
			tv3.setText(Ids4[number.get(2)]);
			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);
			break;
		}
		
	}
	
	
	// Переход к следующей картинке; после последней показывается итог
	public void setPositionNext() {
		
		position++;
		// True after the 28th picture, when position reaches ImageIds.length.
		if (position > ImageIds.length-1) {

			final Dialog dialog = new Dialog(CategoryFood.this, R.style.LargeTitleTheme);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle(R.string.Result);
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));
			// Not cancelable, so the dialog can only be left through its two buttons, both of
			// which finish the activity.
			dialog.setCancelable(false);
			TextView textResult = (TextView) dialog.findViewById(R.id.resultText);
			TextView textVivod = (TextView) dialog.findViewById(R.id.textVivod);
			textResult.setText(String.valueOf(count));
			// Grades by right answers out of 28: 0 to 20 is Bad, 21 to 25 is Good, 26 and more is
			// Excellent; e.g. count 23 gives the yellow Good text and the good sound.
			if (count <= 20) {
				textVivod.setTextColor(getResources().getColor(R.color.Red));
				textVivod.setText(R.string.Bad);
				MediaPlayer mpBad = MediaPlayer.create(this, R.raw.zvuk_bad);
				mpBad.start();
				mpBad.setOnCompletionListener(this);
			}
			else if (count > 20 && count <= 25)
			{
				textVivod.setTextColor(getResources().getColor(R.color.yellow));
				textVivod.setText(R.string.Good);
				MediaPlayer mpGood = MediaPlayer.create(this, R.raw.zvuk_good);
				mpGood.start();
				mpGood.setOnCompletionListener(this);
			}
			else if (count > 25) {
				textVivod.setTextColor(getResources().getColor(R.color.green));
				textVivod.setText(R.string.Exellent);
				MediaPlayer mpExellent = MediaPlayer.create(this, R.raw.zvuk_exellent);
				mpExellent.start();
				mpExellent.setOnCompletionListener(this);

			}
			Button buttonAgain = (Button) dialog.findViewById(R.id.buttonAgain);
			buttonAgain.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Returns the launching intent with 111, 222 or 333 by grade; e.g. count 23
					// yields 222.
					Intent intent = getIntent();
					if (count <= 20) {
						setResult(111, intent);
					} else if (count > 20 && count <= 25) {
						setResult(222, intent);
					} else if (count > 25) {
						setResult(333, intent);
					}
					dialog.dismiss();
					finish();
				}

			});
			Button buttonBack = (Button) dialog.findViewById(R.id.buttonBack);
			buttonBack.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Returns a fresh intent with 11, 22 or 33 by the same grade bands, letting
					// the caller tell this button from buttonAgain.
					Intent intent = new Intent();
					if (count <= 20) {
						setResult(11, intent);
					} else if (count > 20 && count <= 25) {
						setResult(22, intent);
					} else if (count > 25) {
						setResult(33, intent);
					}
					dialog.dismiss();
					finish();
				}

			});
			dialog.show();
			// Resetting here lets onClick, which refreshes the views right after setPositionNext
			// returns, read images.get(0) instead of an index past the end of the list.
			position = 0;
		}
	}

	// Метод подсчета правельного варианта ответа
	public void setRigtNum() {
		// Shown immediately in rightCount; the same value feeds the final grade.
		count++;
		rightCount.setText(String.valueOf(count));
	}

	// Метод подсчета ошибочного варианта ответа
	public void setWrongNum() {
		// Only displayed; it does not affect the grade or result code.
		count2++;
		wrongCount.setText(String.valueOf(count2));
	}


	/**
	 * Builds a black ImageView filling its parent, for use when the activity itself serves as the
	 * switcher's view factory.
	 */
	@Override
	public View makeView() {
		// Создание нового ImageView для работы с изображением
		ImageView imageView = new ImageView(this);

		// Задание цвета фона равного черному
		imageView.setBackgroundColor(Color.BLACK);

		// Задание настроек отображения LayoutParams
		imageView.setLayoutParams(new ImageSwitcher.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Вывод изображения
		return imageView;
	}

}
