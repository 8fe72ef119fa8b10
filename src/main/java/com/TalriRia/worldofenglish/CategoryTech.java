/*
 * Runs a picture vocabulary quiz over a fixed set of appliance images. Each round shows one image
 * in an ImageSwitcher and three word choices, and a tapped word is judged by matching resource
 * entry names. onCreate shuffles the image order into images and the on-screen slot order into
 * number. position indexes images and is shared by onCreate, onClick and setPositionNext. Each tap
 * updates the right or wrong tally, plays a sound, advances position and redraws the choices.
 * After the last image a result dialog grades count, and both of its buttons finish the activity
 * with a result code for that grade.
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

public class CategoryTech extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener, MediaPlayer.OnCompletionListener{
	/**
	 * A permutation of 0..2 fixed for the whole run: slot k (tv1, tv2, tv3) shows option
	 * number.get(k) of the current image, so the option from a given TextIds array always lands in
	 * the same text view.
	 */
	ArrayList<Integer> number;
	/**
	 * Shuffled indexes into ImageIds; images.get(position) picks the image in play and is also the
	 * index into the three TextIds arrays and SoundIds.
	 */
	ArrayList<Integer> images;
	private TextView tv1, tv2, tv3;
	private TextView rightCount, wrongCount;
	ImageSwitcher imageSwitcher;
	/**
	 * Parallel to SoundIds and the three TextIds arrays: index i in each refers to the same quiz
	 * item, so all five arrays must keep the same length (22) and order.
	 */
	private Integer[] ImageIds = {
			R.drawable.tech_shaver,	R.drawable.tech_electrickettle, R.drawable.tech_computer,
			R.drawable.tech_hairdryer, R.drawable.tech_flashlight, R.drawable.tech_camera, 
			R.drawable.tech_refrigerator, R.drawable.tech_keyboard,	R.drawable.tech_speakers,
			R.drawable.tech_mixer, R.drawable.tech_mouse, R.drawable.tech_headphones,
			R.drawable.tech_notebook, R.drawable.tech_microwave, R.drawable.tech_phone,
			R.drawable.tech_vacuumcleaner, R.drawable.tech_tabletpc, R.drawable.tech_washingmachine,
			R.drawable.tech_toaster, R.drawable.tech_tv, R.drawable.tech_iron, R.drawable.tech_fan
	};
	/**
	 * At index i each option array holds one candidate word for image i; the candidate whose
	 * resource name equals that of ImageIds[i] is the right answer.
	 */
	private Integer[] TextIdsTv1 = {
			R.string.tech_fan,			R.string.tech_tv, R.string.tech_mouse, 
			R.string.tech_hairdryer, R.string.tech_flashlight, R.string.tech_microwave,
			R.string.tech_phone,			R.string.tech_keyboard, R.string.tech_shaver,
			R.string.tech_toaster,		R.string.tech_flashlight, R.string.tech_headphones,
			R.string.tech_tabletpc,    R.string.tech_microwave, R.string.tech_computer,
			R.string.tech_fan,			R.string.tech_notebook, R.string.tech_washingmachine,
			R.string.tech_mixer,			R.string.tech_speakers,	R.string.tech_microwave, R.string.tech_fan,
	 };
	private Integer[] TextIdsTv2 = {
			R.string.tech_mixer,	R.string.tech_electrickettle, R.string.tech_computer,
			R.string.tech_fan, R.string.tech_camera, R.string.tech_mixer, 
			R.string.tech_toaster, R.string.tech_mouse,	R.string.tech_speakers,
			R.string.tech_camera, R.string.tech_mouse, R.string.tech_iron,
			R.string.tech_camera, R.string.tech_toaster, R.string.tech_phone,
			R.string.tech_tv, R.string.tech_tabletpc, R.string.tech_iron,
			R.string.tech_toaster, R.string.tech_computer, R.string.tech_iron, R.string.tech_tabletpc
	};
	private Integer[] TextIdsTv3 = {
			R.string.tech_shaver,	R.string.tech_iron, R.string.tech_phone,
			R.string.tech_shaver, R.string.tech_notebook, R.string.tech_camera, 
			R.string.tech_refrigerator, R.string.tech_tabletpc,	R.string.tech_fan,
			R.string.tech_mixer, R.string.tech_phone, R.string.tech_shaver,
			R.string.tech_notebook, R.string.tech_phone, R.string.tech_keyboard,
			R.string.tech_vacuumcleaner, R.string.tech_shaver, R.string.tech_tv,
			R.string.tech_hairdryer, R.string.tech_tv, R.string.tech_mouse,	R.string.tech_shaver
	};
	private Integer[] SoundIds = {
			R.raw.tech_shaver,	R.raw.tech_electrickittle, R.raw.tech_computer,
			R.raw.tech_hairdryer, R.raw.tech_flashlight, R.raw.tech_camera, 
			R.raw.tech_refrigerator, R.raw.tech_keyboard, R.raw.tech_speakers,
			R.raw.tech_mixer, R.raw.tech_mouse, R.raw.tech_headphones,
			R.raw.tech_notebook, R.raw.tech_microwave, R.raw.tech_phone, 
			R.raw.tech_vacuumcleaner, R.raw.tech_tabletpc, R.raw.tech_washingmachine,
			R.raw.tech_toaster, R.raw.tech_tv, R.raw.tech_iron,	R.raw.tech_fan
	};
	/**
	 * position counts rounds through images; count holds right answers and count2 wrong answers.
	 */
	int position = 0;
	int count = 0, count2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main); 
		// Hardware volume keys then adjust the media stream the quiz sounds play on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		tv1 = (TextView) findViewById(R.id.textView1);
        tv2 = (TextView) findViewById(R.id.textView2);
        tv3 = (TextView) findViewById(R.id.textView3);   
        rightCount = (TextView) findViewById(R.id.rightCount);   
        wrongCount = (TextView) findViewById(R.id.wrongCount);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        
		imageSwitcher = (ImageSwitcher) findViewById(R.id.switcher1);
		// The factory must be set before the first setImageResource call below; it supplies
		// transparent ImageViews for the switcher to alternate between.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			public View makeView() {	
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setBackgroundColor(Color.TRANSPARENT);
				return imageView;
			}
		});
		

		number=new ArrayList<Integer>();
        // number starts as 0, 1, 2 and is shuffled below into the column order.
        for(int c=0;c<3;c++) number.add(c);
        images=new ArrayList<Integer>();
        for(int z=0;z<ImageIds.length;z++) images.add(z);	
        // Both shuffles run once per activity instance, so a new launch gets a new image order and
        // column order, but they stay fixed within one run.
        Collections.shuffle(images);
        Collections.shuffle(number);
        // The three answer options for the current image, placed in the shuffled order held in number
        Integer[] Ids1 = {TextIdsTv1[images.get(position)],TextIdsTv2[images.get(position)],TextIdsTv3[images.get(position)]};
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
		// Players that are started with this listener registered free their native resources here
		// when playback ends.
		mp.release();
	}

	@Override
	public void onClick(View v) {	
		// The word's sound is prepared before the answer is judged; it is started on a right
		// answer and released unplayed on a wrong one.
		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), SoundIds[images.get(position)]);
		mp.setOnCompletionListener(this);
		Integer[] Ids1 = {TextIdsTv1[images.get(position)],TextIdsTv2[images.get(position)],TextIdsTv3[images.get(position)]};
		// An answer is right when its string resource name equals the drawable resource name
		String   tvTextId1 = getResources().getResourceEntryName(Ids1[number.get(0)]);
		String   tvTextId2 = getResources().getResourceEntryName(Ids1[number.get(1)]);
		String   tvTextId3 = getResources().getResourceEntryName(Ids1[number.get(2)]);
		// For example, if the tapped view shows R.string.tech_fan and the image is
		// R.drawable.tech_fan, both entry names are tech_fan and the answer counts as right.
		String   imageId = getResources().getResourceEntryName(ImageIds[images.get(position)]);
		
		// Slide animations are attached only on taps, so the first image set in onCreate appears
		// without sliding.
		Animation in = AnimationUtils.loadAnimation(this,android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this,android.R.anim.slide_out_right);
		
		switch(v.getId()) {
		case R.id.textView1:	
				if (tvTextId1.equals(imageId)) {
					setRigtNum();
					mp.start();
				} else {
					setWrongNum();
					MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
					mp1.start();
					mp1.setOnCompletionListener(this);
					mp.release();
				}
				// setPositionNext runs before the redraw, so after the last round it has already
				// reset position to 0, and the views below show the first image of the same order
				// behind the result dialog.
				setPositionNext();
				Integer[] Ids2 = {TextIdsTv1[images.get(position)],TextIdsTv2[images.get(position)],TextIdsTv3[images.get(position)]};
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
					MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
					mp1.start();
					mp1.setOnCompletionListener(this);
					mp.release();
				}
				setPositionNext();
				Integer[] Ids3 = {TextIdsTv1[images.get(position)],TextIdsTv2[images.get(position)],TextIdsTv3[images.get(position)]};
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
					MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
					mp1.start();
					mp1.setOnCompletionListener(this);
					mp.release();
				}
                setPositionNext();
                Integer[] Ids4 = {TextIdsTv1[images.get(position)],TextIdsTv2[images.get(position)],TextIdsTv3[images.get(position)]};
				tv1.setText(Ids4[number.get(0)]);
		        tv2.setText(Ids4[number.get(1)]);
		        tv3.setText(Ids4[number.get(2)]);
				imageSwitcher.setInAnimation(in);
				imageSwitcher.setOutAnimation(out);
				imageSwitcher.setImageResource(ImageIds[images.get(position)]);
				
				break;
		default:
			break;
		}
			
	}	
	
    public void setPositionNext() {
    	position++;
    	// With 22 images, position becomes 22 after the last answer and the result dialog is
    	// built.
    	if (position > ImageIds.length-1) {
    		final Dialog dialog = new Dialog(this, R.style.LargeTitleTheme);
    		dialog.setContentView(R.layout.dialog);
    		dialog.setTitle(R.string.Result);
    		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		dialog.getWindow().setGravity(Gravity.CENTER);
    		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));		
    		// A non-cancelable dialog can be left only through its two buttons, each of which
    		// finishes the activity.
    		dialog.setCancelable(false);
    	
    		TextView textResult = (TextView) dialog.findViewById(R.id.resultText);
    		TextView textVivod = (TextView) dialog.findViewById(R.id.textVivod);
    		textResult.setText(String.valueOf(count));
    		// Grades: a count of 16 or less is Bad, 17 to 19 is Good, and 20 or more is Excellent.
    		// For example, 18 right out of 22 shows Good in yellow and plays zvuk_good.
    		if (count <=16) {
    			textVivod.setTextColor(getResources().getColor(R.color.Red));
    			textVivod.setText(R.string.Bad);
    			MediaPlayer mpBad = MediaPlayer.create(this, R.raw.zvuk_bad);
    			mpBad.start();
    			mpBad.setOnCompletionListener(this);
    		}  else if (count > 16 && count <=19) { 
    			textVivod.setTextColor(getResources().getColor(R.color.yellow));
    			textVivod.setText(R.string.Good);
    			MediaPlayer mpGood = MediaPlayer.create(this, R.raw.zvuk_good);
    			mpGood.start();
    			mpGood.setOnCompletionListener(this);
    		} else if (count > 19) { 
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
    				// This button returns 111, 222 or 333 and buttonBack returns 11, 22 or 33,
    				// using the same grade thresholds, with the launching intent as data.
    				Intent intent = getIntent();
    				if (count <=16) { 
		            	setResult(111, intent);	 
		             } else if (count > 16 && count <=19) { 
		              	setResult(222, intent);
		             } else if (count > 19) {  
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
				      if (count <=16) { 
				            	setResult(11, intent);	 
				             } else if (count > 16 && count <=19) { 
				            	 setResult(22, intent);
				             } else if (count > 19) {  
				            	 setResult(33, intent);
				             }
        				dialog.dismiss();
        				finish();				
			     }
		    });  
		    dialog.show();
    		// Only position is reset here; count, count2 and the shuffled orders keep their
    		// values.
    		position = 0; 
			
    	}
    }
	
	public  void setRigtNum() {	
		// The on-screen tallies mirror count and count2 after each tap.
		++count;
		rightCount.setText(String.valueOf(count));
	}
	public  void setWrongNum() {	
		++count2;
		wrongCount.setText(String.valueOf(count2));
	}
	@Override
	public View makeView() {   
	       ImageView i = new ImageView(this);
	       i.setBackgroundColor(Color.BLACK);
	       i.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	       return i;
	         
	  }
}
