/*
 * Runs a picture quiz over twenty transport words. Each round shows one image and three word
 * choices, and a tap on the matching word counts as a right answer. Four parallel arrays, indexed
 * the same way, hold each question's image, its three candidate strings and its spoken word. A
 * shuffled list of indices sets the question order, and a shuffled permutation of 0..2 sets which
 * candidate goes to which TextView. onClick judges the tap, plays a sound, updates the counters
 * and calls setPositionNext; after the last question, setPositionNext shows a result dialog whose
 * buttons return a score-band result code and finish the activity.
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

public class CategoryTransp extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener, MediaPlayer.OnCompletionListener {
	
	private TextView tv1, tv2, tv3, rightCount, wrongCount;
	/**
	 * Index i across ImageIds, the three TextIds arrays and SoundIds describes one question, so
	 * all five arrays must keep the same length and order. ImageIds.length sets how many questions
	 * there are.
	 */
	private Integer[] ImageIds = { R.drawable.transp_atv, R.drawable.transp_balloon, R.drawable.transp_bus,
			R.drawable.transp_car, R.drawable.transp_airship, R.drawable.transp_truck, R.drawable.transp_boat, 
			R.drawable.transp_ship, R.drawable.transp_submarine, R.drawable.transp_bike, R.drawable.transp_scooter,
			R.drawable.transp_plane, R.drawable.transp_trafficlight, R.drawable.transp_tank, R.drawable.transp_tractor, 
			R.drawable.transp_train, R.drawable.transp_tram, R.drawable.transp_bicycle, R.drawable.transp_helicopter,
			R.drawable.transp_subway} ;

	/**
	 * For each question, one of the three TextIds arrays holds the string whose resource entry
	 * name equals the image's entry name, because onClick compares names rather than text.
	 * Example: index 2 has transp_bus as its image and transp_boat, transp_train and transp_bus as
	 * candidates, so only the choice taken from TextIdsTv3 scores.
	 */
	private Integer[] TextIdsTv1 = { R.string.transp_bike, R.string.transp_ship, R.string.transp_boat, 
			R.string.transp_car, R.string.transp_airship, R.string.transp_plane, R.string.transp_boat, 
			R.string.transp_bicycle, R.string.transp_bike, R.string.transp_helicopter, R.string.transp_scooter, 
			R.string.transp_truck, R.string.transp_atv, R.string.transp_tank, R.string.transp_tram, 
			R.string.transp_train, R.string.transp_truck, R.string.transp_balloon,R.string.transp_helicopter, 
			R.string.transp_subway};
	
	private Integer[] TextIdsTv2 = { R.string.transp_atv, R.string.transp_balloon, R.string.transp_train, 
			R.string.transp_ship, R.string.transp_tram, R.string.transp_truck, R.string.transp_car, 
			R.string.transp_atv, R.string.transp_train, R.string.transp_balloon, R.string.transp_airship, 
			R.string.transp_plane, R.string.transp_trafficlight, R.string.transp_balloon, R.string.transp_tractor, 
		 	R.string.transp_bus, R.string.transp_car, R.string.transp_subway, R.string.transp_ship, 
			R.string.transp_plane};
	
	private Integer[] TextIdsTv3 = { R.string.transp_bus, R.string.transp_truck, R.string.transp_bus, 
			R.string.transp_bike, R.string.transp_subway, R.string.transp_tank, R.string.transp_tractor, 
			R.string.transp_ship, R.string.transp_submarine, R.string.transp_bike, R.string.transp_boat,
			R.string.transp_tractor, R.string.transp_car, R.string.transp_ship, R.string.transp_boat, 
			R.string.transp_helicopter, R.string.transp_tram, R.string.transp_bicycle, R.string.transp_atv, 
			R.string.transp_scooter};
	
	/**
	 * Played only on a right answer, taken from the same index as the image.
	 */
	private Integer[] SoundIds = {R.raw.transp_atv, R.raw.transp_balloon, R.raw.transp_bus,
			R.raw.transp_car, R.raw.transp_airship, R.raw.transp_truck, R.raw.transp_boat, 
			R.raw.transp_ship, R.raw.transp_submarine, R.raw.transp_motobike, R.raw.transp_scooter,
			R.raw.transp_plane, R.raw.transp_trafficlight, R.raw.transp_tank, R.raw.transp_tractor, 
			R.raw.transp_train, R.raw.transp_tram, R.raw.transp_bicycle, R.raw.transp_helicopter,
			R.raw.transp_subway} ;
	
	
	ImageSwitcher imageSwitcher;
	/**
	 * position indexes into images, not into the arrays directly; count holds right answers and
	 * count2 holds wrong ones.
	 */
	int position = 0;
	int count = 0;
	int count2 = 0;
	
	/**
	 * images holds a shuffled order of question indices; number is a shuffled permutation of 0, 1
	 * and 2 that maps the three candidate arrays to tv1, tv2 and tv3.
	 */
	ArrayList<Integer> images;
	ArrayList<Integer> number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The hardware volume keys adjust the media stream that the quiz sounds play on.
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
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				ImageView imageView = new ImageView(getApplicationContext());				
				imageView.setBackgroundColor(Color.TRANSPARENT);
				return imageView;
			}
		});
		
			// number is shuffled only here, so tv1..tv3 keep the same candidate array for every
			// question of a run; only the order of the questions changes.
			number = new ArrayList<Integer>();
			for(int c=0; c<3; c++) {
				number.add(c);
			}
			
			 images = new ArrayList<Integer>();
			for (int z = 0; z < ImageIds.length; z++){
				images.add(z);
		 	}
		Collections.shuffle(images);
		Collections.shuffle(number);
		
		// Ids1 lists the current question's three candidates in array order, and number.get(k)
		// picks which one tv(k+1) shows. Example: number = [2,0,1] puts TextIdsTv3's word on tv1,
		// TextIdsTv1's on tv2 and TextIdsTv2's on tv3.
		Integer[] Ids1 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
		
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
	public View makeView() {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		return imageView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}

	@Override
	public void onClick(View v) {
		
		// The word sound for the current question is prepared before the tap is judged. On a right
		// answer it is played and later released by onCompletion; on a wrong answer it is released
		// without being played.
		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), SoundIds[images.get(position)]);
		mp.setOnCompletionListener(this);
		Integer[] Ids1 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};

		// Entry names, not displayed text, decide correctness. The TextView at slot k shows
		// Ids1[number.get(k)], so that string's name is compared with the image's entry name, e.g.
		// transp_bus against transp_bus.
		String tvTextId1 = this.getResources().getResourceEntryName(Ids1[number.get(0)]);
		String tvTextId2 = this.getResources().getResourceEntryName(Ids1[number.get(1)]);
		String tvTextId3 = this.getResources().getResourceEntryName(Ids1[number.get(2)]);
		String imageId = getResources().getResourceEntryName(ImageIds[images.get(position)]);
		
		
		// Both animations are attached before the new image is set, so the change slides in from
		// the left.
		Animation in = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left);
		Animation out = AnimationUtils.loadAnimation(this,
		        android.R.anim.slide_out_right);		
		
		switch (v.getId()) {

		case R.id.textView1:
			 
			// The answer must be judged before setPositionNext moves position, since tvTextId1 and
			// imageId were read for the question just answered.
			if (tvTextId1.equals(imageId)) { 
				setRigtNum();
				mp.start();
			}
			
			else {
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}
			// After advancing, the labels and image are rebuilt for the new position with the same
			// number mapping. When the round has ended, position is back at 0, so the first
			// question appears behind the dialog.
			setPositionNext();
			Integer[] Ids2 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
			tv1.setText(Ids2[number.get(0)]);
			tv2.setText(Ids2[number.get(1)]);
			tv3.setText(Ids2[number.get(2)]);
			
						
			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);
			break;

		case R.id.textView2:

			// Same steps as the first case, judged against tv2's word.
			if (tvTextId2.equals(imageId)) {
				 setRigtNum();
				 mp.start();
			}
			
			else {
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}
			
			setPositionNext();
			Integer[] Ids3 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
			tv1.setText(Ids3[number.get(0)]);
			tv2.setText(Ids3[number.get(1)]);
			tv3.setText(Ids3[number.get(2)]);
			
			imageSwitcher.setInAnimation(in);
			imageSwitcher.setOutAnimation(out);
			imageSwitcher.setImageResource(ImageIds[images.get(position)]);
			break;

		case R.id.textView3:

			// Same steps again, judged against tv3's word.
			if (tvTextId3.equals(imageId)) {
				setRigtNum();
				mp.start();
			}
			
			else {
				setWrongNum();
				MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
				mp1.start();
				mp1.setOnCompletionListener(this);
				mp.release();
			}

			setPositionNext();
			Integer[] Ids4 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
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
	 * Moves to the next question. Once position passes the last index of ImageIds, it shows the
	 * result dialog and sets position to 0 so later reads of images.get(position) stay in range.
	 * Example: with 20 images, the 20th answer makes position 20, which triggers the dialog.
	 */
	public void setPositionNext() {
		
		position += 1;	
		if (position > ImageIds.length - 1) {
			final Dialog dialog = new Dialog(this, R.style.LargeTitleTheme);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle(R.string.Result);
			
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			// Back cannot dismiss the dialog, so leaving it goes through one of its two buttons,
			// and both of them finish the activity.
			dialog.setCancelable(false);
			TextView textResult = (TextView) dialog.findViewById(R.id.resultText);
			TextView textVivod = (TextView) dialog.findViewById(R.id.textVivod);
			textResult.setText(String.valueOf(count));
			// The right-answer count picks the band: 0 to 14 shows Bad, 15 to 17 shows Good, and
			// 18 or more shows Exellent, each with its own colour and sound. Example: 16 right
			// answers give the yellow Good message.
			if (count <= 14 ) {
				textVivod.setTextColor(getResources().getColor(R.color.Red));
				textVivod.setText(R.string.Bad);
				MediaPlayer mpBad = MediaPlayer.create(this, R.raw.zvuk_bad);
				mpBad.start();
				mpBad.setOnCompletionListener(this);
			}
			else if (count > 14 && count <= 17) {
				textVivod.setTextColor(getResources().getColor(R.color.yellow));
				textVivod.setText(R.string.Good);
				MediaPlayer mpGood = MediaPlayer.create(this, R.raw.zvuk_good);
				mpGood.start();
				mpGood.setOnCompletionListener(this);
				
			}
			else if(count > 17) {
				textVivod.setTextColor(getResources().getColor(R.color.green));
				textVivod.setText(R.string.Exellent);
				MediaPlayer mpExellent = MediaPlayer.create(this, R.raw.zvuk_exellent);
				mpExellent.start();
				mpExellent.setOnCompletionListener(this);

			}
			
			Button buttonAgain = (Button) dialog.findViewById(R.id.buttonAgain);
			buttonAgain.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					// The result code reports the score band to the calling activity: this button
					// returns 111, 222 or 333 for the three bands, while the back button below
					// returns 11, 22 or 33, so the caller can also tell which button was pressed.
					Intent intent = getIntent();
					if (count <= 14 ) {
						setResult(111, intent);
					} else if (count > 14 && count <= 17) {
						setResult(222, intent);
					} else if(count > 17) {
						setResult(333, intent);
					}
					dialog.dismiss();
					CategoryTransp.this.finish();
							
				}
			});
			
			Button buttonBack = (Button) dialog.findViewById(R.id.buttonBack);
			buttonBack.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					Intent intent = getIntent();
					if (count <= 14) {
						setResult(11, intent);
					} else if (count > 14 && count <= 17) {
						setResult(22, intent);
					} else if(count > 17) {
						setResult(33, intent);
					}
					dialog.dismiss();
					CategoryTransp.this.finish();
					
					
					
				}
			});
		
			dialog.show();
			// Only the question index starts over here; count and count2 keep their values.
			position = 0;
		}		
	}

	
	public void setRigtNum() {
		// Pre-increment so the label shows the new total; count also drives the result bands and
		// result codes.
		rightCount.setText(String.valueOf(++count));
		}
	
	public void setWrongNum() {
		// count2 only feeds the wrong-answer label and plays no part in the result.
		wrongCount.setText(String.valueOf(++count2));
	}
}
