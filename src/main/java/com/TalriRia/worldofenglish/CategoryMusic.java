/*
 * Runs a fifteen-round picture quiz about musical instruments and scores how many are named
 * correctly. onCreate shuffles the order of the images and the order of the three answer boxes,
 * then shows the first image with its three candidate names. Each tap in onClick compares the
 * tapped name's string resource entry name with the image's drawable entry name, updates the right
 * or wrong tally, plays a sound and advances through setPositionNext. After the last image,
 * setPositionNext opens a result dialog whose buttons pass a score-dependent code back to the
 * caller through setResult and finish the activity.
 */
package com.TalriRia.worldofenglish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * The activity is its own click listener for the three answer views and its own completion
 * listener, so every MediaPlayer it starts is released in onCompletion.
 */
public class CategoryMusic extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener, MediaPlayer.OnCompletionListener  {
	
	/**
	 * The arrays below are indexed by the same shuffled value, so all must keep the same number
	 * of entries.
	 */
	private Integer[] ImageIds = { R.drawable.music_accordion, R.drawable.music_bagpipe,
			R.drawable.music_balalaika, R.drawable.music_drum, R.drawable.music_electric_guitar,
			R.drawable.music_flute, R.drawable.music_guitar,  R.drawable.music_harmonica,
			R.drawable.music_harp,  R.drawable.music_piano, R.drawable.music_saxophone , 
			R.drawable.music_synthesizer, R.drawable.music_tambourine, R.drawable.music_trumpet,
			R.drawable.music_violin  };
	
	
	   /**
	    * Column i of the three text arrays holds the candidates for image i, and exactly one of
	    * them must share its resource entry name with ImageIds[i] for that round to be answerable.
	    * For index 0 the image is music_accordion, and the match sits in TextIdsTv2.
	    */
	   private Integer[] TextIdsTv1 = {
			    R.string.music_harp, R.string.music_bagpipe, R.string.music_flute, R.string.music_saxophone, 
			    R.string.music_harp,  R.string.music_flute, R.string.music_accordion, R.string.music_harmonica,
			    R.string.music_trumpet,  R.string.music_piano, R.string.music_drum, R.string.music_flute,
			    R.string.music_tambourine, R.string.music_harmonica , R.string.music_balalaika  }; 
	   
	   
	   
	   
	   private Integer[] TextIdsTv2 = {
			    R.string.music_accordion, R.string.music_violin, R.string.music_piano, R.string.music_drum, 
			    R.string.music_electric_guitar,  R.string.music_tambourine, R.string.music_bagpipe, R.string.music_piano,
			    R.string.music_harp,  R.string.music_bagpipe, R.string.music_guitar, R.string.music_synthesizer,
			    R.string.music_bagpipe, R.string.music_drum , R.string.music_violin  }; 
	   
	   
	   
	   
	   private Integer[] TextIdsTv3 = {
			    R.string.music_guitar, R.string.music_harmonica, R.string.music_balalaika, R.string.music_trumpet, 
			    R.string.music_drum,  R.string.music_violin, R.string.music_guitar, R.string.music_flute,
			    R.string.music_synthesizer,  R.string.music_violin, R.string.music_saxophone, R.string.music_violin,
			    R.string.music_harp, R.string.music_trumpet , R.string.music_piano  }; 
	   
	  
	   /**
	    * Matched to ImageIds by index; the correct-answer sound for image i is SoundIds[i].
	    */
	   private Integer[] SoundIds = { R.raw.music_accordion, R.raw.music_bagpipe,
				R.raw.music_balalaika, R.raw.music_drum, R.raw.music_electric_guitar,
				R.raw.music_flute, R.raw.music_guitar,  R.raw.music_harmonica,
				R.raw.music_harp,  R.raw.music_piano, R.raw.music_saxophone , 
				R.raw.music_synthesizer, R.raw.music_tambourine, R.raw.music_trumpet,
				R.raw.music_violin  };
        
	/**
	 * rightCount and wrongCount show the running totals held in count and count2.
	 */
	private TextView tv1, tv2, tv3, rightCount, wrongCount;
	ImageSwitcher imageSwitcher;
/**
 * images is a shuffled permutation of indexes into the parallel arrays, and number is a shuffled
 * permutation of 0..2 that decides which of the three candidate columns each TextView shows.
 */
ArrayList<Integer> images, number;
/**
 * position is the current round, an index into images. It runs from 0 to ImageIds.length - 1 and
 * is reset to 0 after the result dialog appears.
 */
int position=0;
/**
 * count is the number of correct answers and drives the result thresholds. count2 is only
 * displayed.
 */
int count=0, count2=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.activity_main);
        
    // Makes the hardware volume keys adjust the music stream that the instrument and feedback
    // sounds play on.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        tv1=(TextView) findViewById(R.id.textView1);
        tv2=(TextView) findViewById(R.id.textView2);
        tv3=(TextView) findViewById(R.id.textView3);	
        rightCount=(TextView) findViewById(R.id.rightCount);
        wrongCount=(TextView) findViewById(R.id.wrongCount);
        
         
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        imageSwitcher = (ImageSwitcher) findViewById(R.id.switcher1);
    
        // Each view the switcher creates is a plain ImageView with a transparent background. The
        // switcher calls the factory to build the two views it alternates between.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			
           @Override
           public View makeView() {
               final ImageView imageViews = new ImageView(getApplicationContext()); 
               imageViews.setBackgroundColor(Color.TRANSPARENT);
               return imageViews;
           }
           

       });

       // number is shuffled only here, so the mapping from candidate column to TextView stays the
       // same for every round of one run.
       number = new ArrayList<Integer>();
	    for(int c=0; c<3; c++){
	    	number.add(c);
	    	     	
	   }
	    
	    
	    images = new ArrayList<Integer>();
	      for(int z=0; z<ImageIds.length; z++){
	    	  images.add(z);
	      }
	      
         // Shuffling gives a random image order per run, while every array stays aligned because
         // they are all read through the same shuffled index.
         Collections.shuffle(images);  
         
         Collections.shuffle(number); 
 
         // Gathers the three candidates for the current image; number then permutes them onto
         // tv1..tv3. For example, with number = [2,0,1] and image index 0, tv1 shows guitar, tv2
         // harp and tv3 accordion.
         Integer[] Ids1 = { TextIdsTv1[images.get(position)],
        		 TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)] };
         
         tv1.setText(Ids1[number.get(0)]); 
         tv2.setText(Ids1[number.get(1)]);
         tv3.setText(Ids1[number.get(2)]);
        imageSwitcher.setImageResource(ImageIds[images.get(position)]);
	}

	/**
	 * Releases each player once its sound has finished, freeing the native media resources.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}

	 @Override
		public void onClick(View v) {

		 // The correct-answer sound is prepared before the branch is known. On a wrong answer it
		 // is released without ever being started.
		 MediaPlayer mp = MediaPlayer.create(getApplicationContext(), SoundIds[images.get(position)]);	
		 mp.setOnCompletionListener(this);

		 Integer[] Ids1 = { TextIdsTv1[images.get(position)],
				 TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)] };
     		  // The entry names are computed for the state before setPositionNext moves on, so the
     		  // comparison uses the round the user actually saw.
     		  String tvTextId1 = getResources().getResourceEntryName(Ids1[number.get(0)]);
     		 String tvTextId2 = getResources().getResourceEntryName(Ids1[number.get(1)]);
     		 String tvTextId3 = getResources().getResourceEntryName(Ids1[number.get(2)]);
     		 String imageId = getResources().getResourceEntryName(ImageIds[images.get(position)]);

		   
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
	    Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
		 
	        	// The three cases differ only in which precomputed entry name is compared. Each
	        	// then loads the next round using the updated position.
	        	switch(v.getId()){
	        	case R.id.textView1:	
	        		// A match means the tapped string resource and the image drawable have the
	        		// same entry name, for example music_accordion and music_accordion.
	        		if (tvTextId1.equals( imageId)) { 
	        		   setRigtNum();
	        		  mp.start();
	        		} else {
	        			setWrongNum();
	        			// The wrong-answer sound releases itself through onCompletion, while the
	        			// unused instrument player is released at once.
	        			MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
	        		    mp1.start();
	        		    mp1.setOnCompletionListener(this);
	        		    mp.release();
	        		}
	        		// setPositionNext must run before the next candidates are built. After the
	        		// final round it resets position to 0, so images.get(position) below stays in
	        		// range while the dialog is shown.
	        		setPositionNext();
	        		
	        		 // The same column-to-view mapping from number is reused, so only the image
	        		 // index changes between rounds.
	        		 Integer[] Ids2 = { TextIdsTv1[images.get(position)],
	             			TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)] };
	        		
	        		 tv1.setText(Ids2[number.get(0)]); 
	                 tv2.setText(Ids2[number.get(1)]);
	                 tv3.setText(Ids2[number.get(2)]);
	                 
	                 imageSwitcher.setInAnimation(in);
	                 imageSwitcher.setOutAnimation(out);
	                 imageSwitcher.setImageResource(ImageIds[images.get(position)]);
	                
	        		break;
	        	case R.id.textView2:
	        		if (tvTextId2.equals( imageId)) { 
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
	        		
	        		 Integer[] Ids3 = { TextIdsTv1[images.get(position)],
	             			TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)] };
	 	        		
	 	        		 tv1.setText(Ids3[number.get(0)]); 
	 	                 tv2.setText(Ids3[number.get(1)]);
	 	                 tv3.setText(Ids3[number.get(2)]);
	 	                 
	 	                 imageSwitcher.setInAnimation(in);
	 	                 imageSwitcher.setOutAnimation(out);
	                imageSwitcher.setImageResource(ImageIds[images.get(position)]);
	        		break;
	        	case R.id.textView3:
	        		if (tvTextId3.equals( imageId)) { 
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
	        		
	        		 Integer[] Ids4 = { TextIdsTv1[images.get(position)],
	             			TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)] };
	 	        		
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
	 * Advances to the next round. When the index passes the last image, it builds and shows a
	 * non-cancelable result dialog that reports count and plays a rating sound.
	 */
	public void setPositionNext() {
		
	position++;
		// The dialog appears only once all images have been answered, for example after the
		// fifteenth tap when position becomes 15.
		if(position> (ImageIds.length-1)) {
			
	        final Dialog dialog = new Dialog(CategoryMusic.this, R.style.LargeTitleTheme);
	        dialog.setContentView(R.layout.dialog);
	        dialog.setTitle(R.string.Result);
	        
			// устанавливаем размер и гравитацию диалога
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);

			// делаем фон прозрачным
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// запрещаем закрывать диалог кнопкой "Назад"
			dialog.setCancelable(false);
			
			TextView TextResult=(TextView) dialog.findViewById(R.id.resultText);
			TextView TextVivod=(TextView) dialog.findViewById(R.id.textVivod);
			TextResult.setText(String.valueOf(count));
			// Out of fifteen answers, 0 to 10 rates as bad, 11 to 13 as good, and 14 or 15 as
			// excellent. These bands match the result codes chosen by the buttons.
			if(count<=10){
				TextVivod.setTextColor(getResources().getColor(R.color.Red));
				TextVivod.setText(R.string.Bad);
					MediaPlayer mpBad = MediaPlayer.create(this, R.raw.zvuk_bad);
			        mpBad.start();
			        mpBad.setOnCompletionListener(this);
			}
			else if(count>10 && count<=13){
				TextVivod.setTextColor(getResources().getColor(R.color.yellow));
				TextVivod.setText(R.string.Good);
				MediaPlayer mpGood = MediaPlayer.create(this, R.raw.zvuk_good);
		        mpGood.start();
		        mpGood.setOnCompletionListener(this);
			} 
			else if(count>13) {
				TextVivod.setTextColor(getResources().getColor(R.color.green));
				TextVivod.setText(R.string.Exellent);
				MediaPlayer mpExellent = MediaPlayer.create(this, R.raw.zvuk_exellent);
		        mpExellent.start();
		        mpExellent.setOnCompletionListener(this);
		    }
			
			// The "again" button reports 111, 222 or 333 for the bad, good or excellent bands. It
			// returns the launching intent with setResult and then closes the activity.
			Button buttonAgain=(Button) dialog.findViewById(R.id.buttonAgain);
			buttonAgain.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	 //  Закрываем диалог и заканчиваем активность
	 	Intent intent = getIntent();
	    if(count<=10){
   	        setResult(111, intent);	
	    } 
	    else if(count>10 && count<=13){
	    		setResult(222, intent);
	    	} 
	    else if(count>13) { 
	    		setResult(333, intent);
	    	}
	 			
	       dialog.dismiss();
	       finish();	
			   }
	    });
			// The "back" button uses 11, 22 or 33 for the same bands, so the caller can tell both
			// the score band and which button was pressed.
			Button buttonBack=(Button) dialog.findViewById(R.id.buttonBack);
			buttonBack.setOnClickListener(new View.OnClickListener() {
		       @Override
		       public void onClick(View v) {
		 //  Закрываем диалог и заканчиваем активность		
		    	Intent intent = getIntent();
			    if(count<=10){
		   	        setResult(11, intent);	
			    } 
			    else if(count>10 && count<=13){
			    		setResult(22, intent);
			    	} 
			    else if(count>13) { 
			    		setResult(33, intent);
			    	}
		        
		       dialog.dismiss();
		       finish();	
			}
		});
	        dialog.show();
			// Resetting here keeps images.get(position) valid for the round that onClick renders
			// right after this method returns.
			position=0;
	}
	}
	
	/**
	 * Increments the correct-answer count and updates its label. The updated count is what the
	 * end-of-quiz rating reads.
	 */
	public void setRigtNum() {
		 count++;
	     rightCount.setText(String.valueOf(count));
	}
	/**
	 * Increments the wrong-answer count and updates its label.
	 */
	public void setWrongNum() {
		count2++;
		wrongCount.setText(String.valueOf(count2));
	}  

		/**
		 * Supplies a black ImageView that fills its FrameLayout parent. It is the activity's own
		 * ViewSwitcher.ViewFactory implementation.
		 */
		@Override
		public View makeView() {
			ImageView i = new ImageView(this);
		    i.setBackgroundColor(Color.BLACK);
		    i.setLayoutParams(new FrameLayout.LayoutParams(
		            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		    return i;
		}       

}
