/*
 * Runs a picture-naming quiz over 29 fruit and vegetable pictures. onCreate shuffles the picture
 * order and decides which TextView shows each of three candidate words, then shows the first
 * picture with its candidates. Each tap in onClick compares the tapped word's resource entry name
 * with the picture's, adds to the right or wrong tally, and plays either the word's sound or a
 * wrong-answer sound. It then moves on through setPositionNext, which after the last picture opens
 * a result dialog whose buttons set a score-band result code and finish the activity. The five
 * arrays are all read with the same picture index.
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
import android.view.WindowManager;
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

public class CategoryFruit extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Picture for each quiz item. Index i also selects entry i of the three word arrays and of
     * SoundIds, so order and length (29) must stay in step with them. The picture's resource entry
     * name is what a tapped word must equal.
     */
    private Integer[] ImageIds = {
        		R.drawable.fruit_apricot,				R.drawable.fruit_pineapple,			R.drawable.fruit_apple,
        		R.drawable.fruit_watermelon,			R.drawable.fruit_banana,			R.drawable.fruit_cherry,
        		R.drawable.fruit_garlic,				R.drawable.fruit_coconut,			R.drawable.fruit_melon,
        		R.drawable.fruit_pomegranate,			R.drawable.fruit_pear,              R.drawable.fruit_cabbage,
        		R.drawable.fruit_potatoes,				R.drawable.fruit_kiwi,				R.drawable.fruit_strawberry,
				R.drawable.fruit_lemon,					R.drawable.fruit_onion,     		R.drawable.fruit_raspberry,
				R.drawable.fruit_carrot,                R.drawable.fruit_cucumber,			R.drawable.fruit_grapefruit,
				R.drawable.fruit_orange,				R.drawable.fruit_pepper,			R.drawable.fruit_peach,
				R.drawable.fruit_plum,					R.drawable.fruit_beet,				R.drawable.fruit_pumpkin,
				R.drawable.fruit_tomato,				R.drawable.fruit_grapes};
	
    /**
     * First candidate word for each picture index; TextIdsTv2 and TextIdsTv3 supply the other two.
     * Whichever candidate's entry name equals the picture's is the right answer, e.g. index 0
     * (fruit_apricot) finds its match in TextIdsTv3. If no candidate matches, every tap on that
     * picture counts as wrong.
     */
    private Integer[] TextIdsTv1 = {
            R.string.fruit_pear,                    R.string.fruit_pineapple,           R.string.fruit_apple,
            R.string.fruit_plum,                    R.string.fruit_banana,              R.string.fruit_pepper,
            R.string.fruit_strawberry,              R.string.fruit_kiwi,                R.string.fruit_apricot,
            R.string.fruit_beet,                    R.string.fruit_pear,                R.string.fruit_cucumber,
            R.string.fruit_apple,                   R.string.fruit_kiwi,                R.string.fruit_onion,
            R.string.fruit_lemon,                   R.string.fruit_coconut,             R.string.fruit_cherry,
            R.string.fruit_carrot,                  R.string.fruit_cabbage,             R.string.fruit_grapefruit,
            R.string.fruit_orange,                  R.string.fruit_lemon,               R.string.fruit_peach,
            R.string.fruit_garlic,                  R.string.fruit_apricot,             R.string.fruit_pumpkin,
            R.string.fruit_banana,                  R.string.fruit_apple};
    /**
     * Second candidate word per picture index, with the same indexing and length as TextIdsTv1.
     */
    private Integer[] TextIdsTv2 = {
            R.string.fruit_onion,                   R.string.fruit_garlic,              R.string.fruit_orange,
            R.string.fruit_lemon,                   R.string.fruit_melon,               R.string.fruit_cherry,
            R.string.fruit_plum,                    R.string.fruit_coconut,             R.string.fruit_apple,
            R.string.fruit_plum,                    R.string.fruit_cherry,              R.string.fruit_grapes,
            R.string.fruit_garlic,                  R.string.fruit_watermelon,          R.string.fruit_strawberry,
            R.string.fruit_orange,                  R.string.fruit_grapes,              R.string.fruit_orange,
            R.string.fruit_pear,                    R.string.fruit_cucumber,            R.string.fruit_melon,
            R.string.fruit_garlic,                  R.string.fruit_pear,                R.string.fruit_potatoes,
            R.string.fruit_plum,                    R.string.fruit_beet,                R.string.fruit_peach,
            R.string.fruit_melon,                   R.string.fruit_grapes};
    /**
     * Third candidate word per picture index, with the same indexing and length as TextIdsTv1.
     */
    private Integer[] TextIdsTv3 = {
            R.string.fruit_apricot,                 R.string.fruit_kiwi,                R.string.fruit_beet,
            R.string.fruit_watermelon,              R.string.fruit_cabbage,             R.string.fruit_tomato,
            R.string.fruit_garlic,                  R.string.fruit_peach,               R.string.fruit_melon,
            R.string.fruit_pomegranate,             R.string.fruit_carrot,              R.string.fruit_cabbage,
            R.string.fruit_potatoes,                R.string.fruit_tomato,              R.string.fruit_beet,
            R.string.fruit_pumpkin,                 R.string.fruit_onion,               R.string.fruit_raspberry,
            R.string.fruit_banana,                  R.string.fruit_plum,                R.string.fruit_beet,
            R.string.fruit_pineapple,               R.string.fruit_pepper,              R.string.fruit_onion,
            R.string.fruit_tomato,                  R.string.fruit_cherry,              R.string.fruit_kiwi,
            R.string.fruit_tomato,                  R.string.fruit_pear};
    /**
     * Pronunciation played after a right answer, looked up by the same picture index as ImageIds.
     */
    private Integer[] SoundIds = {
    		R.raw.fruit_apricot,					R.raw.fruit_pineapple,				R.raw.fruit_apple,
    		R.raw.fruit_watermelon,					R.raw.fruit_banana,					R.raw.fruit_cherry,
    		R.raw.fruit_garlic,						R.raw.fruit_coconut,				R.raw.fruit_melon,
    		R.raw.fruit_pomegranate,				R.raw.fruit_pear,					R.raw.fruit_cabbage,
    		R.raw.fruit_potatoes,					R.raw.fruit_kiwi,					R.raw.fruit_strawberry,
    		R.raw.fruit_lemon,						R.raw.fruit_onion,					R.raw.fruit_raspberry,		
    		R.raw.fruit_carrot,						R.raw.fruit_cucumber,				R.raw.fruit_grapefruit,
    		R.raw.fruit_orange,						R.raw.fruit_pepper,					R.raw.fruit_peach,
    		R.raw.fruit_plum, 						R.raw.fruit_beet,					R.raw.fruit_pumpkin,
    		R.raw.fruit_tomato,						R.raw.fruit_grapes};

    ImageSwitcher imageSwitcher;
    /**
     * Shuffled permutation of 0..2, where entry k says which candidate array feeds TextView k+1.
     * It is shuffled only once in onCreate, so the mapping holds for the whole session.
     */
    ArrayList<Integer> number;
    /**
     * Shuffled picture indices 0..28; the quiz walks through them in order using position.
     */
    ArrayList<Integer> images;
    private TextView tv1, tv2, tv3, rightCount, wrongCount;
    /**
     * position indexes images, not ImageIds directly. count holds right answers and count2 wrong
     * ones, and neither is reset when a round ends.
     */
    int position = 0, count = 0, count2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Управление громкостью только музыки телефона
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
        // The factory must be set before setImageResource below, because ImageSwitcher builds its
        // two child views from it.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setBackgroundColor(Color.TRANSPARENT);
                return imageView;
            }
        });

        number = new ArrayList<>();
        // Three slots, one per answer TextView.
        for (int i = 0; i < 3; i++) {
            number.add(i);
        }
        images = new ArrayList<>();
        // One entry per picture index, from 0 through ImageIds.length - 1.
        for (int q = 0; q < ImageIds.length; q++) {
            images.add(q);
        }

        Collections.shuffle(images);
        Collections.shuffle(number);
        // Candidates for the current picture in fixed array order, which number then permutes onto
        // the views. For example, number [2,0,1] puts the TextIdsTv3 word on tv1, the TextIdsTv1
        // word on tv2 and the TextIdsTv2 word on tv3.
        Integer[] Ids1 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
        tv1.setText(Ids1[number.get(0)]);
        tv2.setText(Ids1[number.get(1)]);
        tv3.setText(Ids1[number.get(2)]);
        // No animation has been set yet, so the first picture appears without the slide used for
        // later ones.
        imageSwitcher.setImageResource(ImageIds[images.get(position)]);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs for each player that was given this activity as listener once its sound ends, and
        // frees it. A new player is created on every tap, so this stops them from piling up.
        mp.release();
    }

    @Override
    public void onClick(View v) {
        // Sound for the picture being answered, taken before setPositionNext moves position.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), SoundIds[images.get(position)]);
        mp.setOnCompletionListener(this);
        Integer[] Ids1 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
        // Resource entry names drop the resource type, so R.string.fruit_kiwi and
        // R.drawable.fruit_kiwi both give fruit_kiwi; this is how a word is matched to the
        // picture. All four names are read before position advances.
        String tvTextId1 = getResources().getResourceEntryName(Ids1[number.get(0)]);
        String tvTextId2 = getResources().getResourceEntryName(Ids1[number.get(1)]);
        String tvTextId3 = getResources().getResourceEntryName(Ids1[number.get(2)]);
        String imageId = getResources().getResourceEntryName(ImageIds[images.get(position)]);

        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        // The three cases differ only in which name they compare. Each then advances and refills
        // the views with the next picture's candidates through the same number mapping.
        switch (v.getId()) {
            case R.id.textView1:
                // On a right answer: add to the tally and play the word's sound, which
                // onCompletion releases later. On a wrong answer: add to the tally, play the
                // wrong-answer sound instead, and release the unused word player at once.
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
                // Advances first. If this was the last picture, the result dialog opens and
                // position wraps to 0, so the views below are refilled with the first picture of
                // the same shuffled order.
                setPositionNext();
                Integer[] Ids2 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
                tv1.setText(Ids2[number.get(0)]);
                tv2.setText(Ids2[number.get(1)]);
                tv3.setText(Ids2[number.get(2)]);
                // The animations are set before the image so the change slides in from the left
                // and out to the right.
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
                Integer[] Ids3 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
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
                Integer[] Ids4 = {TextIdsTv1[images.get(position)], TextIdsTv2[images.get(position)], TextIdsTv3[images.get(position)]};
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

    /**
     * Moves to the next picture. Once position passes the last index (29 with 29 pictures), it
     * shows the end-of-round dialog and wraps position back to 0.
     */
    public void setPositionNext() {
        position += 1;
        if (position > ImageIds.length - 1) {

            final Dialog dialog = new Dialog(this, R.style.LargeTitleTheme);
            dialog.setContentView(R.layout.dialog);
            dialog.setTitle(R.string.Result);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The back key cannot dismiss the dialog, so the round ends only through one of the
            // two buttons.
            dialog.setCancelable(false);

            TextView textResult = (TextView) dialog.findViewById(R.id.resultText);
            TextView textVivod = (TextView) dialog.findViewById(R.id.textVivod);
            textResult.setText(String.valueOf(count));
            // Score bands over right answers out of 29 are 0–20 bad, 21–25 good and 26 or more
            // excellent; e.g. 23 right gives the yellow Good text and sound. The last else-if
            // catches all remaining counts, so exactly one branch runs.
            if (count <= 20) {
                textVivod.setTextColor(getResources().getColor(R.color.Red));
                textVivod.setText(R.string.Bad);
                MediaPlayer mpBad = MediaPlayer.create(this, R.raw.zvuk_bad);
                mpBad.start();
                mpBad.setOnCompletionListener(this);
            } else if (count > 20 && count <= 25) {
                textVivod.setTextColor(getResources().getColor(R.color.yellow));
                textVivod.setText(R.string.Good);
                MediaPlayer mpGood = MediaPlayer.create(this, R.raw.zvuk_good);
                mpGood.start();
                mpGood.setOnCompletionListener(this);
            } else if (count > 25) {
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
                    // Returns the launching intent with result code 111, 222 or 333 for the bad,
                    // good or excellent band.
                    Intent intent = getIntent();
                    if (count <= 20)
                        setResult(111, intent);
                    else if (count > 20 && count <= 25)
                        setResult(222, intent);
                    else if (count > 25)
                        setResult(333, intent);
                    dialog.dismiss();
                    finish();
                }
            });

            Button buttonBack = (Button) dialog.findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns a fresh intent with 11, 22 or 33 for the same three bands, so the
                    // two buttons report different codes.
                    Intent intent = new Intent();
                    if (count <= 20)
                        setResult(11, intent);
                    else if (count > 20 && count <= 25)
                        setResult(22, intent);
                    else if (count > 25)
                        setResult(33, intent);
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();

            // Reset after the dialog is shown, so the refill back in onClick reads index 0. The
            // right and wrong tallies carry over.
            position = 0;
        }
    }

    /**
     * Adds one right answer and shows the new total.
     */
    public void setRigtNum() {
        count += 1;
        rightCount.setText(String.valueOf(count));
    }

    /**
     * Adds one wrong answer and shows the new total.
     */
    public void setWrongNum() {
        count2 += 1;
        wrongCount.setText(String.valueOf(count2));
    }

    /**
     * Builds a full-size ImageView with a black background, as ViewSwitcher.ViewFactory requires.
     */
    @Override
    public View makeView() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
