/*
 * Runs a picture-naming quiz that shows animal images one at a time in an ImageSwitcher, each with
 * three candidate names in three TextViews, and scores each tap as right or wrong. The image,
 * sound and three text arrays are parallel: for image index i, the candidates are TextIdsTv1[i],
 * TextIdsTv2[i] and TextIdsTv3[i], and the sound is SoundIds[i]. onCreate shuffles the image order
 * and which array feeds which view. onClick checks the tapped name, plays a sound and advances
 * through setPositionNext. After the last image, setPositionNext shows a result dialog whose
 * buttons hand a score-band code back to the caller and finish the activity.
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

public class CategoryAnimal extends Activity implements ViewSwitcher.ViewFactory,
        View.OnClickListener, MediaPlayer.OnCompletionListener {
    private TextView tv1, tv2, tv3, rightCount, wrongCount;
    ImageSwitcher imageSwitcher;
    /**
     * images is a shuffled order of indexes into the parallel arrays, read at the current
     * position. number is a shuffled permutation of 0..2 that says which text array each TextView
     * shows.
     */
    ArrayList<Integer> images, number;
    /**
     * Order must match SoundIds and the three text arrays entry by entry, since all are read with
     * the same index taken from images.
     */
    private Integer[] ImageIds = { R.drawable.animal_bear,
            R.drawable.animal_camel, R.drawable.animal_cat,
            R.drawable.animal_cow, R.drawable.animal_crocodile,
            R.drawable.animal_dolphin, R.drawable.animal_dog,
            R.drawable.animal_donkey, R.drawable.animal_duck,
            R.drawable.animal_eagle, R.drawable.animal_elephant,
            R.drawable.animal_fox, R.drawable.animal_frog,
            R.drawable.animal_giraffe, R.drawable.animal_goat,
            R.drawable.animal_goose, R.drawable.animal_hen,
            R.drawable.animal_horse, R.drawable.animal_kangaroo,
            R.drawable.animal_lion, R.drawable.animal_monkey,
            R.drawable.animal_rhino, R.drawable.animal_pig,
            R.drawable.animal_rabbit, R.drawable.animal_rat,
            R.drawable.animal_shark, R.drawable.animal_snake,
            R.drawable.animal_squirrel, R.drawable.animal_swan,
            R.drawable.animal_tiger, R.drawable.animal_turtle,
            R.drawable.animal_turkey, R.drawable.animal_wolf,
            R.drawable.animal_zebra };
    /**
     * Read together with TextIdsTv2 and TextIdsTv3 at the same index as the three names offered
     * for one image. For index 0 (animal_bear image) the match is TextIdsTv3[0]; for index 1
     * (animal_camel image) it is TextIdsTv1[1].
     */
    private Integer[] TextIdsTv1 = { R.string.animal_cow, R.string.animal_camel,
            R.string.animal_cat, R.string.animal_horse, R.string.animal_pig,
            R.string.animal_rhino, R.string.animal_rat, R.string.animal_donkey,
            R.string.animal_zebra, R.string.animal_swan,
            R.string.animal_squirrel, R.string.animal_fox, R.string.animal_frog,
            R.string.animal_camel, R.string.animal_goat, R.string.animal_dog,
            R.string.animal_hen, R.string.animal_rabbit, R.string.animal_cat,
            R.string.animal_squirrel, R.string.animal_monkey,
            R.string.animal_fox, R.string.animal_snake,
            R.string.animal_crocodile, R.string.animal_tiger,
            R.string.animal_shark, R.string.animal_eagle,
            R.string.animal_squirrel, R.string.animal_lion, R.string.animal_fox,
            R.string.animal_turtle, R.string.animal_dolphin,
            R.string.animal_camel, R.string.animal_giraffe };
    private Integer[] TextIdsTv2 = { R.string.animal_goat, R.string.animal_dog,
            R.string.animal_eagle, R.string.animal_cow, R.string.animal_monkey,
            R.string.animal_rabbit, R.string.animal_dog, R.string.animal_goose,
            R.string.animal_duck, R.string.animal_eagle, R.string.animal_bear,
            R.string.animal_pig, R.string.animal_turkey,
            R.string.animal_giraffe, R.string.animal_lion, R.string.animal_cow,
            R.string.animal_dolphin, R.string.animal_horse,
            R.string.animal_camel, R.string.animal_lion, R.string.animal_goat,
            R.string.animal_cow, R.string.animal_pig, R.string.animal_rabbit,
            R.string.animal_bear, R.string.animal_goose, R.string.animal_wolf,
            R.string.animal_monkey, R.string.animal_tiger,
            R.string.animal_goat, R.string.animal_horse,
            R.string.animal_turkey, R.string.animal_duck,
            R.string.animal_zebra };
    private Integer[] TextIdsTv3 = { R.string.animal_bear, R.string.animal_fox,
            R.string.animal_hen, R.string.animal_lion,
            R.string.animal_crocodile, R.string.animal_dolphin,
            R.string.animal_shark, R.string.animal_snake,
            R.string.animal_frog, R.string.animal_wolf,
            R.string.animal_elephant, R.string.animal_tiger,
            R.string.animal_duck, R.string.animal_rat, R.string.animal_monkey,
            R.string.animal_goose, R.string.animal_donkey,
            R.string.animal_shark, R.string.animal_kangaroo,
            R.string.animal_turtle, R.string.animal_eagle,
            R.string.animal_rhino, R.string.animal_swan, R.string.animal_duck,
            R.string.animal_rat, R.string.animal_frog, R.string.animal_snake,
            R.string.animal_hen, R.string.animal_swan, R.string.animal_tiger,
            R.string.animal_cat, R.string.animal_elephant, R.string.animal_wolf,
            R.string.animal_hen };
    /**
     * Indexed like ImageIds, so the sound played for a right answer belongs to the image just
     * answered.
     */
    private Integer[] SoundIds = { R.raw.animal_bear, R.raw.animal_camel,
            R.raw.animal_cat, R.raw.animal_cow, R.raw.animal_crocodile,
            R.raw.animal_dolphin, R.raw.animal_dog, R.raw.animal_donkey,
            R.raw.animal_duck, R.raw.animal_eagle, R.raw.animal_elephant,
            R.raw.animal_fox, R.raw.animal_frog, R.raw.animal_giraffe,
            R.raw.animal_goat, R.raw.animal_goose, R.raw.animal_hen,
            R.raw.animal_horse, R.raw.animal_kangaroo, R.raw.animal_lion,
            R.raw.animal_monkey, R.raw.animal_rhino, R.raw.animal_pig,
            R.raw.animal_rabbit, R.raw.animal_rat, R.raw.animal_shark,
            R.raw.animal_snake, R.raw.animal_squirrel, R.raw.animal_swan,
            R.raw.animal_tiger, R.raw.animal_turtle, R.raw.animal_turkey,
            R.raw.animal_wolf, R.raw.animal_zebra };
    private Integer[] Ids = { SoundIds[0], ImageIds[0] };
    /**
     * position is the step through images, count is the right-answer total and count2 the
     * wrong-answer total; all three start at zero.
     */
    int position = 0, count = 0, count2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Lets the hardware volume keys adjust the music stream, which is the stream the
        // MediaPlayer sounds here use, while this screen is in front.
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
        // The switcher asks this factory for the views it alternates between when the image
        // changes.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setBackgroundColor(Color.TRANSPARENT);
                return imageView;
            }
        });
        // number is filled with 0, 1, 2 before shuffling, so it is always a permutation of the
        // three text arrays.
        number = new ArrayList<Integer>();
        for (int c = 0; c < 3; c++)
            number.add(c);
        images = new ArrayList<Integer>();
        for (int z = 0; z < ImageIds.length; z++)
            images.add(z);
        // Both shuffles happen once per launch, so the image order and the view-to-array mapping
        // stay fixed for the whole session.
        Collections.shuffle(images);
        Collections.shuffle(number);
        // With number = [2,0,1], tv1 shows the TextIdsTv3 entry, tv2 the TextIdsTv1 entry and tv3
        // the TextIdsTv2 entry. Because of this mapping, the right answer's view varies.
        Integer[] Ids1 = { TextIdsTv1[images.get(position)],
                TextIdsTv2[images.get(position)],
                TextIdsTv3[images.get(position)] };
        tv1.setText(Ids1[number.get(0)]);
        tv2.setText(Ids1[number.get(1)]);
        tv3.setText(Ids1[number.get(2)]);
        // No in/out animations are set yet, so the first image appears without sliding.
        imageSwitcher.setImageResource(ImageIds[images.get(position)]);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every player created in this class registers this listener, so each one is released once its
     * sound finishes.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }

    @Override
    public void onClick(View v) {
        // Created before position advances, so it holds the sound of the image currently on
        // screen.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(),
                SoundIds[images.get(position)]);
        mp.setOnCompletionListener(this);
        Integer[] Ids1 = { TextIdsTv1[images.get(position)],
                TextIdsTv2[images.get(position)],
                TextIdsTv3[images.get(position)] };
        // An answer is right when the string's resource name matches the image's
        String tvTextId1 = getResources()
                .getResourceEntryName(Ids1[number.get(0)]);
        String tvTextId2 = getResources()
                .getResourceEntryName(Ids1[number.get(1)]);
        String tvTextId3 = getResources()
                .getResourceEntryName(Ids1[number.get(2)]);
        // The comparison works on entry names, e.g. animal_bear, rather than on ids, because image
        // and string ids differ even for the same animal.
        String imageId = getResources().getResourceEntryName(
                ImageIds[images.get(position)]);
        Animation in = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right);
        // The three cases differ only in which name string they test. Each scores the tap, plays a
        // sound, moves to the next image and refills all three views.
        switch (v.getId()) {
        case R.id.textView1:
            if (tvTextId1.equals(imageId)) {
                setRigtNum();
                mp.start();
            } else {
                setWrongNum();
                MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
                mp1.start();
                mp1.setOnCompletionListener(this);
                // On a wrong tap, the animal sound is released without playing, so only the
                // wrong-answer sound is heard.
                mp.release();
            }
            // Advances first and then rebuilds the candidates at the new position. That position
            // may be 0 again if the round just ended.
            setPositionNext();
            Integer[] Ids2 = { TextIdsTv1[images.get(position)],
                    TextIdsTv2[images.get(position)],
                    TextIdsTv3[images.get(position)] };
            tv1.setText(Ids2[number.get(0)]);
            tv2.setText(Ids2[number.get(1)]);
            tv3.setText(Ids2[number.get(2)]);
            // Animations are set before setImageResource so the image change slides left in and
            // right out.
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
            Integer[] Ids3 = { TextIdsTv1[images.get(position)],
                    TextIdsTv2[images.get(position)],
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
                MediaPlayer mp1 = MediaPlayer.create(this, R.raw.neverno);
                mp1.start();
                mp1.setOnCompletionListener(this);
                mp.release();
            }
            setPositionNext();
            Integer[] Ids4 = { TextIdsTv1[images.get(position)],
                    TextIdsTv2[images.get(position)],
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

    public void setPositionNext() {
        // Pre-increment: with 34 images, answering the one at position 33 makes position 34, which
        // is greater than 33 and opens the result dialog.
        if (++position > ImageIds.length - 1) {


            final Dialog dialog = new Dialog(this, R.style.LargeTitleTheme);
            dialog.setContentView(R.layout.dialog);
            dialog.setTitle(R.string.Result);
            // Sizes the dialog to its content, centres it and gives it a transparent window
            // background.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog can only be left through its two buttons.
            dialog.setCancelable(false);


            final TextView textResult = (TextView) dialog.findViewById(R.id.resultText);
            final TextView textVivod = (TextView) dialog.findViewById(R.id.textVivod);
            // count is the number of right answers, out of at most 34 per round.
            textResult.setText(String.valueOf(count));
            // Bands are 0–25 Bad, 26–30 Good and above 30 Excellent. For example, 28 right answers
            // show Good in yellow with the matching sound.
            if (count <= 25) {
                textVivod.setTextColor(getResources().getColor(R.color.Red));
                textVivod.setText(R.string.Bad);
                MediaPlayer mpBad = MediaPlayer.create(this, R.raw.zvuk_bad);
                mpBad.start();
                mpBad.setOnCompletionListener(this);
            } else if (count > 25 && count <= 30) {
                textVivod.setTextColor(getResources().getColor(R.color.yellow));
                textVivod.setText(R.string.Good);
                MediaPlayer mpGood = MediaPlayer.create(this, R.raw.zvuk_good);
                mpGood.start();
                mpGood.setOnCompletionListener(this);
            } else if (count > 30) {
                textVivod.setTextColor(getResources().getColor(R.color.green));
                textVivod.setText(R.string.Exellent);
                MediaPlayer mpExellent = MediaPlayer.create(this, R.raw.zvuk_exellent);
                mpExellent.start();
                mpExellent.setOnCompletionListener(this);
            }

            Button buttonAgain = (Button) dialog.findViewById(R.id.buttonAgain);
            buttonAgain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Returns the launching Intent with 111, 222 or 333 by band, so the caller can
                    // tell this button from buttonBack.
                    Intent intent = getIntent();
                    if (count <= 25)
                        setResult(111, intent);
                    else if (count > 25 && count <= 30)
                        setResult(222, intent);
                    else if (count > 30)
                        setResult(333, intent);
                    dialog.dismiss();
                    CategoryAnimal.this.finish();
                }
            });

            Button buttonBack = (Button) dialog.findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Returns a new empty Intent with 11, 22 or 33 by band.
                    Intent intent = new Intent();
                    if (count <= 25)
                        setResult(11, intent);
                    else if (count > 25 && count <= 30)
                        setResult(22, intent);
                    else if (count > 30)
                        setResult(33, intent);
                    dialog.dismiss();
                    CategoryAnimal.this.finish();
                }
            });
            dialog.show();
            // Resets position right after the dialog is shown, so the index reads that follow in
            // onClick stay in range. count, count2 and the image order keep their values.
            position = 0;
        }
    }

    /**
     * Increments the right-answer total and shows it at once in rightCount.
     */
    public void setRigtNum() {
        count++;
        rightCount.setText(String.valueOf(count));
    }

    /**
     * Increments the wrong-answer total and shows it at once in wrongCount.
     */
    public void setWrongNum() {
        count2++;
        wrongCount.setText(String.valueOf(count2));
    }

    /**
     * ViewFactory implementation on the activity itself: a black ImageView that fills its
     * FrameLayout parent.
     */
    @Override
    public View makeView() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }


}
