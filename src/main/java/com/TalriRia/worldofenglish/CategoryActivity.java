/*
 * Shows a grid of vocabulary categories, keeps some of them locked until earlier ones are
 * mastered, and records a star score for each level. The scores live in a private preferences file
 * under the keys level1 to level7. onCreate and onResume read them to set the lock state and star
 * images. onClick reads them to decide whether a category is opened for a result, and
 * onActivityResult writes the score a category returns. Categories without a local screen open a
 * fixed store page instead, and because onActivityResult runs before onResume, a freshly stored
 * score unlocks categories as soon as this screen comes back.
 */
package com.TalriRia.worldofenglish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sbstrm.appirater.Appirater;

/**
 * Registers itself as the one click listener for every category button and lock layout, so all
 * taps arrive in onClick and are told apart by view id.
 */
public class CategoryActivity extends Activity implements View.OnClickListener {

	/**
	 * The request codes must stay distinct, since onActivityResult tests them one after another
	 * and a shared value would write the same result into two levels.
	 */
	final int REQUEST_CODE_FOOD = 1, REQUEST_CODE_ANIMAL = 2,
			REQUEST_CODE_FRUIT = 3, REQUEST_CODE_NATURE = 4,
			REQUEST_CODE_TECH = 5, REQUEST_CODE_TRANSPORT = 6,
			REQUEST_CODE_MUSIC = 7;

	/**
	 * Holds the per-level scores; a missing key reads as 0, meaning never scored, and this class
	 * itself only writes 1, 2 or 3.
	 */
	SharedPreferences mySharedPreferences;

	ImageButton imgbtnMan;
	/**
	 * Food, Animal, Fruit, Nature, Tech, Transport and Music open local screens; the remaining
	 * buttons all open the same store page.
	 */
	ImageButton imgBtnAnimal, imgBtnNature, imgBtnFruit, imgBtnNumber,
			imgBtnTech, imgBtnProff, imgBtnTransp, imgBtnSport, imgBtnColor,
			imgBtnFood, imgBtnInsects, imgBtnClothes, imgBtnPosuda,
			imgBtnOffice, imgBtnHome, imgBtnStroi, imgBtnMusic;
	/**
	 * The slot numbering does not follow the level numbers: level1 shows in imgViewLvl1, level2 in
	 * imgViewLvl7, level3 in imgViewLvl13, level4 in imgViewLvl2, level5 in imgViewLvl8, level6 in
	 * imgViewLvl14 and level7 in imgViewLvl3.
	 */
	ImageView imgViewLvl1,imgViewLvl2, imgViewLvl3, imgViewLvl7,
			imgViewLvl8, imgViewLvl13, imgViewLvl14;
	/**
	 * These layouts take clicks only while their category is locked, so a tap on a locked category
	 * reaches the lock toast in onClick instead of opening the category.
	 */
	LinearLayout layMusic, layNature, layTech, layTransport;

	/**
	 * Binds the views and wires their listeners first, then applies the lock state and star images
	 * from the stored scores, and finally reports the launch to Appirater.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);

		// While this screen is in front, the hardware volume keys adjust the media stream rather
		// than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Opened before any view setup, because the lock logic below and every later callback read
		// the scores from it.
		mySharedPreferences = getSharedPreferences("myCustomSharedPreferences",
				Activity.MODE_PRIVATE);

		imgViewLvl1 = (ImageView) findViewById(R.id.imageView1);
		imgViewLvl2 = (ImageView) findViewById(R.id.imageView2);
		imgViewLvl3 = (ImageView) findViewById(R.id.imageView3);

		imgViewLvl7 = (ImageView) findViewById(R.id.imageView7);
		imgViewLvl8 = (ImageView) findViewById(R.id.imageView8);
		imgViewLvl13 = (ImageView) findViewById(R.id.imageView13);
		imgViewLvl14 = (ImageView) findViewById(R.id.imageView14);

		// The listeners are attached here, while the clickable flags are set further down;
		// setOnClickListener makes a view clickable, so setting the flag first would be undone.
		layNature = (LinearLayout) findViewById(R.id.layoutNature);
		layNature.setOnClickListener(this);
		layTech = (LinearLayout) findViewById(R.id.layoutTech);
		layTech.setOnClickListener(this);
		layTransport = (LinearLayout) findViewById(R.id.layoutTransport);
		layTransport.setOnClickListener(this);

		layMusic = (LinearLayout) findViewById(R.id.layoutMusic);
		layMusic.setOnClickListener(this);

		imgBtnFood = (ImageButton) findViewById(R.id.imageButtoncategFood);
		imgBtnHome = (ImageButton) findViewById(R.id.imageButtoncategHome);
		
		imgBtnFood.setOnClickListener(this);
		imgBtnHome.setOnClickListener(this);
		
		imgBtnAnimal = (ImageButton) findViewById(R.id.imageButtoncategAnimal);
		imgBtnAnimal.setOnClickListener(this);

		imgBtnInsects = (ImageButton) findViewById(R.id.imageButtoncategNasecom);
		imgBtnInsects.setOnClickListener(this);

		imgBtnClothes = (ImageButton) findViewById(R.id.imageButtoncategClothes);
		imgBtnClothes.setOnClickListener(this);

		imgBtnOffice = (ImageButton) findViewById(R.id.imageButtoncategOffice);
		imgBtnOffice.setOnClickListener(this);

		imgBtnNature = (ImageButton) findViewById(R.id.imageButtoncategNature);
		imgBtnNature.setOnClickListener(this);

		imgBtnProff = (ImageButton) findViewById(R.id.imageButtoncategProff);
		imgBtnProff.setOnClickListener(this);

		imgBtnSport = (ImageButton) findViewById(R.id.imageButtoncategSport);
		imgBtnSport.setOnClickListener(this);

		imgBtnTech = (ImageButton) findViewById(R.id.imageButtoncategTecnics);
		imgBtnTech.setOnClickListener(this);

		imgBtnTransp = (ImageButton) findViewById(R.id.imageButtoncategTransport);
		imgBtnTransp.setOnClickListener(this);

		imgBtnFruit = (ImageButton) findViewById(R.id.imageButtoncategFruit);
		imgBtnFruit.setOnClickListener(this);

		imgBtnColor = (ImageButton) findViewById(R.id.imageButtoncategColor);
		imgBtnColor.setOnClickListener(this);

		imgbtnMan = (ImageButton) findViewById(R.id.imageButtoncategBody);
		imgbtnMan.setOnClickListener(this);

		imgBtnNumber = (ImageButton) findViewById(R.id.imageButtoncategNumbers);
		imgBtnNumber.setOnClickListener(this);

		imgBtnPosuda = (ImageButton) findViewById(R.id.imageButtoncategPosuda);
		imgBtnPosuda.setOnClickListener(this);

		imgBtnMusic = (ImageButton) findViewById(R.id.imageButtoncategMusic);
		imgBtnMusic.setOnClickListener(this);
		imgBtnStroi = (ImageButton) findViewById(R.id.imageButtoncategStroi);
		imgBtnStroi.setOnClickListener(this);

		// получаем данные из СП
		int lvl1, lvl2, lvl3, lvl4, lvl5, lvl6, lvl7;
		// A level that was never scored reads as 0, which counts as not mastered for every unlock
		// test and shows no stars.
		lvl1 = mySharedPreferences.getInt("level1", 0);
		lvl2 = mySharedPreferences.getInt("level2", 0);
		lvl3 = mySharedPreferences.getInt("level3", 0);
		lvl4 = mySharedPreferences.getInt("level4", 0);
		lvl5 = mySharedPreferences.getInt("level5", 0);
		lvl6 = mySharedPreferences.getInt("level6", 0);
		lvl7 = mySharedPreferences.getInt("level7", 0);

		// Nature, Tech and Transport unlock together only when levels 1 to 3 (Food, Animal, Fruit)
		// are all 3; scores of 3, 3 and 2, for example, keep all three locked.
		if ((lvl1 == 3) && (lvl2 == 3) && (lvl3 == 3)) {
			imgBtnNature.setClickable(true);
			// When unlocked, the button takes the tap and the lock layout stops responding, so the
			// toast no longer appears; the transparent resource clears the lock image.
			layNature.setClickable(false);
			imgBtnNature.setImageResource(android.R.color.transparent);
			
			imgBtnTech.setClickable(true);
			layTech.setClickable(false);
			imgBtnTech.setImageResource(android.R.color.transparent);

			imgBtnTransp.setClickable(true);
			layTransport.setClickable(false);
			imgBtnTransp.setImageResource(android.R.color.transparent);
		} else {
			// When locked, the button ignores taps and its layout takes them instead, which leads
			// to the toast case in onClick.
			imgBtnNature.setClickable(false);
			layNature.setClickable(true);
			imgBtnNature.setImageResource(R.drawable.locklvl);
			
			imgBtnTech.setClickable(false);
			layTech.setClickable(true);
			imgBtnTech.setImageResource(R.drawable.locklvl);
			
			imgBtnTransp.setClickable(false);
			layTransport.setClickable(true);
			imgBtnTransp.setImageResource(R.drawable.locklvl);
		}
		// Music needs levels 4 to 6 (Nature, Tech, Transport) all at 3, so it can only open after
		// the first tier has unlocked those categories and they have been mastered.
		if ((lvl4 == 3) && (lvl5 == 3) && (lvl6 == 3)) {
			imgBtnMusic.setClickable(true);
			layMusic.setClickable(false);
			imgBtnMusic.setImageResource(android.R.color.transparent);
		} else {
			imgBtnMusic.setClickable(false);
			layMusic.setClickable(true);
			imgBtnMusic.setImageResource(R.drawable.locklvl);
		}

		// A score of 1, 2 or 3 picks bad, good or excellent stars; 0 or any other value leaves the
		// slot with the image the layout gives it.
		if (lvl1 == 1) {
			imgViewLvl1.setImageResource(R.drawable.stars_bad);
		} else if (lvl1 == 2) {
			imgViewLvl1.setImageResource(R.drawable.stars_good);
		} else if (lvl1 == 3) {
			imgViewLvl1.setImageResource(R.drawable.stars_exl);
		}
		// Level2 (Animal) is drawn in imgViewLvl7, not imgViewLvl2.
		if (lvl2 == 1) {
			imgViewLvl7.setImageResource(R.drawable.stars_bad);
		} else if (lvl2 == 2) {
			imgViewLvl7.setImageResource(R.drawable.stars_good);
		} else if (lvl2 == 3) {
			imgViewLvl7.setImageResource(R.drawable.stars_exl);
		}

		if (lvl3 == 1) {
			imgViewLvl13.setImageResource(R.drawable.stars_bad);
		} else if (lvl3 == 2) {
			imgViewLvl13.setImageResource(R.drawable.stars_good);
		} else if (lvl3 == 3) {
			imgViewLvl13.setImageResource(R.drawable.stars_exl);
		}

		// Level4 (Nature) is drawn in imgViewLvl2.
		if (lvl4 == 1) {
			imgViewLvl2.setImageResource(R.drawable.stars_bad);
		} else if (lvl4 == 2) {
			imgViewLvl2.setImageResource(R.drawable.stars_good);
		} else if (lvl4 == 3) {
			imgViewLvl2.setImageResource(R.drawable.stars_exl);
		}

		if (lvl5 == 1) {
			imgViewLvl8.setImageResource(R.drawable.stars_bad);
		} else if (lvl5 == 2) {
			imgViewLvl8.setImageResource(R.drawable.stars_good);
		} else if (lvl5 == 3) {
			imgViewLvl8.setImageResource(R.drawable.stars_exl);
		}

		if (lvl6 == 1) {
			imgViewLvl14.setImageResource(R.drawable.stars_bad);
		} else if (lvl6 == 2) {
			imgViewLvl14.setImageResource(R.drawable.stars_good);
		} else if (lvl6 == 3) {
			imgViewLvl14.setImageResource(R.drawable.stars_exl);
		}

		// Level7 (Music) is drawn in imgViewLvl3. After this, Appirater is told of the launch so
		// the library can decide whether to ask for a rating.
		if (lvl7 == 1) {
			imgViewLvl3.setImageResource(R.drawable.stars_bad);
		} else if (lvl7 == 2) {
			imgViewLvl3.setImageResource(R.drawable.stars_good);
		} else if (lvl7 == 3) {
			imgViewLvl3.setImageResource(R.drawable.stars_exl);
		}

		/*
		 * Предложение оценить приложение (Appirater)
		 */
		Appirater.appLaunched(this);
	}

	/**
	 * Only forwards to the superclass and adds no handling of its own.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		
		// Built on every click but shown only in the four lock-layout cases, centred on the
		// screen.
		Toast toast = Toast.makeText(this, getString(R.string.text_lock), Toast.LENGTH_LONG);
		
		int lvl1, lvl2, lvl3, lvl4, lvl5, lvl6, lvl7;
		// The scores are read fresh on each click, so a score just committed in onActivityResult
		// before a performClick is already visible here.
		lvl1 = mySharedPreferences.getInt("level1", 0);
		lvl2 = mySharedPreferences.getInt("level2", 0);
		lvl3 = mySharedPreferences.getInt("level3", 0);
		lvl4 = mySharedPreferences.getInt("level4", 0);
		lvl5 = mySharedPreferences.getInt("level5", 0);
		lvl6 = mySharedPreferences.getInt("level6", 0);
		lvl7 = mySharedPreferences.getInt("level7", 0);
		
		Intent intent;
		// Dispatches on the id of the tapped view; an id with no case does nothing.
		switch (v.getId()) {
		case R.id.imageButtoncategFood: // Еда
			intent = new Intent(this, CategoryFood.class);
			// A mastered level (3) opens without a result, so its score can no longer change. Any
			// lower score opens for a result with this category's request code; for example, lvl1
			// equal to 2 leads to startActivityForResult with code 1.
			if (lvl1 == 3) {
				startActivity(intent);
			} else {
				startActivityForResult(intent, REQUEST_CODE_FOOD);
			}
			break;

		// Reachable only while Nature, Tech and Transport are locked, because only then is this
		// layout clickable.
		case R.id.layoutNature: //макет
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
			
		case R.id.imageButtoncategNature: // Природа
			Intent intentNature = new Intent(this, CategoryNature.class);
			// Nature's own score is level4, separate from the three first-tier levels that unlock
			// it.
			if (lvl4 == 3) {
				startActivity(intentNature);
			} else {
				startActivityForResult(intentNature, REQUEST_CODE_NATURE);
			}
			break;
			
		case R.id.layoutMusic://макет
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
			
		case R.id.imageButtoncategMusic: // Музыка
			Intent intentMusic = new Intent(this, CategoryMusic.class);
			// Music's own score is level7; its unlock depends on levels 4 to 6 instead.
			if (lvl7 == 3) {
				startActivity(intentMusic);
			} else {
				startActivityForResult(intentMusic, REQUEST_CODE_MUSIC);
			}
			break;
			
		case R.id.imageButtoncategNumbers: // Цифры
			// A view intent with a web address hands the tap to an outside app, so no result comes
			// back and no score is stored.
			Intent intentNumb = new Intent(Intent.ACTION_VIEW);
	        intentNumb.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentNumb);
			break;
			
		case R.id.imageButtoncategSport: // Спорт
			Intent intentSport = new Intent(Intent.ACTION_VIEW);
	        intentSport.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentSport);
			break;
			
		case R.id.imageButtoncategBody: // Тело
			Intent intentBody = new Intent(Intent.ACTION_VIEW);
	        intentBody.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentBody);
			break;

		// Animal is a first-tier category like Food and Fruit, and it is never locked; its level2
		// score counts toward unlocking the second tier.
		case R.id.imageButtoncategAnimal: // Животные
			Intent intentAnimal = new Intent(this, CategoryAnimal.class);
			if (lvl2 == 3) {
				startActivity(intentAnimal);
			} else {
				startActivityForResult(intentAnimal, REQUEST_CODE_ANIMAL);
			}
			break;
			
		// Same lock toast as the Nature layout, reachable only while Tech is locked.
		case R.id.layoutTech: //макет
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
			
		// Tech's score is level5, one of the three scores Music needs.
		case R.id.imageButtoncategTecnics: // Техника
			Intent intentTech = new Intent(this, CategoryTech.class);
			if (lvl5 == 3) {
				startActivity(intentTech);
			} else {
				startActivityForResult(intentTech, REQUEST_CODE_TECH);
			}
			break;
			
		case R.id.imageButtoncategNasecom:  // Насекомые
			Intent intentNasecom = new Intent(Intent.ACTION_VIEW);
	        intentNasecom.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentNasecom);
			break;
			
		case R.id.imageButtoncategProff: // Профессии
			Intent intentProff = new Intent(Intent.ACTION_VIEW);
	        intentProff.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentProff);
			break;

		case R.id.imageButtoncategClothes: // Одежда
			Intent intentClotes = new Intent(Intent.ACTION_VIEW);
	        intentClotes.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentClotes);
			break;
			
		case R.id.imageButtoncategPosuda: //Посуда
			Intent intentPosuda = new Intent(Intent.ACTION_VIEW);
	        intentPosuda.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentPosuda);
			break;
			
		// Fruit reuses the shared intent variable, as Food does, and stores its score in level3.
		case R.id.imageButtoncategFruit: // Фрукты
			intent = new Intent(this, CategoryFruit.class);
			if (lvl3 == 3) {
				startActivity(intent);
			} else {
				startActivityForResult(intent, REQUEST_CODE_FRUIT);
			}
			break;

		case R.id.layoutTransport: // макет
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
			
		// Transport's score is level6, the last of the three scores Music needs.
		case R.id.imageButtoncategTransport: // Транспорт
			Intent intentTransp = new Intent(this, CategoryTransp.class);
			if (lvl6 == 3) {
				startActivity(intentTransp);
			} else {
				startActivityForResult(intentTransp, REQUEST_CODE_TRANSPORT);
			}
			break;
			
		case R.id.imageButtoncategColor: // Цвета
			Intent intentColor = new Intent(Intent.ACTION_VIEW);
	        intentColor.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentColor);
			break;
			
		case R.id.imageButtoncategHome: // Дом
			Intent intentHome = new Intent(Intent.ACTION_VIEW);
	        intentHome.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentHome);
			break;
			
		case R.id.imageButtoncategOffice: // Офис
			Intent intentOffice = new Intent(Intent.ACTION_VIEW);
	        intentOffice.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentOffice);
			break;

		case R.id.imageButtoncategStroi: // Строительные инструменты
			Intent intentStroi = new Intent(Intent.ACTION_VIEW);
	        intentStroi.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.worldofenglishfull"));
			startActivity(intentStroi);
			break;
		}
	}

	/**
	 * Runs after onCreate and again each time the screen returns, including right after
	 * onActivityResult, so unlocks earned in a category take effect on return without recreating
	 * the activity.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// получаем данные из СП и обновляем блокировку категорий
		int lvl1, lvl2, lvl3, lvl4, lvl5, lvl6;
		// Level7 is not read here because no lock depends on Music's score.
		lvl1 = mySharedPreferences.getInt("level1", 0);
		lvl2 = mySharedPreferences.getInt("level2", 0);
		lvl3 = mySharedPreferences.getInt("level3", 0);
		lvl4 = mySharedPreferences.getInt("level4", 0);
		lvl5 = mySharedPreferences.getInt("level5", 0);
		lvl6 = mySharedPreferences.getInt("level6", 0);

		// Same rule as in onCreate: levels 1 to 3 all at 3 unlock the second tier. Star images are
		// not redrawn here, because onActivityResult has already updated the slot for the level
		// that changed.
		if ((lvl1 == 3) && (lvl2 == 3) && (lvl3 == 3)) {
			imgBtnNature.setClickable(true);
			layNature.setClickable(false);
			imgBtnNature.setImageResource(android.R.color.transparent);
			
			imgBtnTech.setClickable(true);
			layTech.setClickable(false);
			imgBtnTech.setImageResource(android.R.color.transparent);
			
			imgBtnTransp.setClickable(true);
			layTransport.setClickable(false);
			imgBtnTransp.setImageResource(android.R.color.transparent);
		} else {
			imgBtnNature.setClickable(false);
			layNature.setClickable(true);
			imgBtnNature.setImageResource(R.drawable.locklvl);
			
			imgBtnTech.setClickable(false);
			layTech.setClickable(true);
			imgBtnTech.setImageResource(R.drawable.locklvl);
			
			imgBtnTransp.setClickable(false);
			layTransport.setClickable(true);
			imgBtnTransp.setImageResource(R.drawable.locklvl);
		}

		// The Music lock is recomputed with the same rule on levels 4 to 6.
		if ((lvl4 == 3) && (lvl5 == 3) && (lvl6 == 3)) {
			imgBtnMusic.setClickable(true);
			layMusic.setClickable(false);
			imgBtnMusic.setImageResource(android.R.color.transparent);
		} else {
			imgBtnMusic.setClickable(false);
			layMusic.setClickable(true);
			imgBtnMusic.setImageResource(R.drawable.locklvl);
		}
	}

	/**
	 * Each request code matches one level key: FOOD..MUSIC (1..7) map to "level1".."level7".
	 * Result codes 11/22/33 store a score of 1/2/3. Codes 111/222/333 store the same scores and
	 * then reopen the same category through its button. Any other result code, including a cancel,
	 * leaves the stored score and the stars unchanged. The stored value is the latest result, not
	 * the best, so a 3 followed by a 1 would overwrite the 3. Once a level holds 3, though,
	 * onClick starts that category without a result, so nothing returned from it reaches this
	 * method.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Each score is committed synchronously before its star changes, so an immediate
		// performClick or the onResume that follows reads the new value.
		if (requestCode == REQUEST_CODE_FOOD) { //Еда
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level1", 1).commit();
				imgViewLvl1.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level1", 2).commit();
				imgViewLvl1.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level1", 3).commit();
				imgViewLvl1.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level1", 1).commit();
				imgViewLvl1.setImageResource(R.drawable.stars_bad);
				// performClick calls onClick directly. With 333, level1 is already 3 at this
				// point, so Food reopens through startActivity and its next result does not come
				// back here.
				imgBtnFood.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level1", 2).commit();
				imgViewLvl1.setImageResource(R.drawable.stars_good);
				imgBtnFood.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level1", 3).commit();
				imgViewLvl1.setImageResource(R.drawable.stars_exl);
				imgBtnFood.performClick();
			}
		}
		// Animal results fill level2 and the imgViewLvl7 slot; a 33 or 333 may complete the first
		// tier, and the following onResume then unlocks Nature, Tech and Transport.
		if (requestCode == REQUEST_CODE_ANIMAL) { //Животные
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level2", 1).commit();
				imgViewLvl7.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level2", 2).commit();
				imgViewLvl7.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level2", 3).commit();
				imgViewLvl7.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level2", 1).commit();
				imgViewLvl7.setImageResource(R.drawable.stars_bad);
				imgBtnAnimal.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level2", 2).commit();
				imgViewLvl7.setImageResource(R.drawable.stars_good);
				imgBtnAnimal.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level2", 3).commit();
				imgViewLvl7.setImageResource(R.drawable.stars_exl);
				imgBtnAnimal.performClick();
			}
		}
		if (requestCode == REQUEST_CODE_FRUIT) { //Фрукты-Овощи
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level3", 1).commit();
				imgViewLvl13.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level3", 2).commit();
				imgViewLvl13.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level3", 3).commit();
				imgViewLvl13.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level3", 1).commit();
				imgViewLvl13.setImageResource(R.drawable.stars_bad);
				imgBtnFruit.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level3", 2).commit();
				imgViewLvl13.setImageResource(R.drawable.stars_good);
				imgBtnFruit.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level3", 3).commit();
				imgViewLvl13.setImageResource(R.drawable.stars_exl);
				imgBtnFruit.performClick();
			}
		}
		// Nature results fill level4 and the imgViewLvl2 slot, one of the three scores the Music
		// unlock checks.
		if (requestCode == REQUEST_CODE_NATURE) { //Природа
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level4", 1).commit();
				imgViewLvl2.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level4", 2).commit();
				imgViewLvl2.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level4", 3).commit();
				imgViewLvl2.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level4", 1).commit();
				imgViewLvl2.setImageResource(R.drawable.stars_bad);
				imgBtnNature.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level4", 2).commit();
				imgViewLvl2.setImageResource(R.drawable.stars_good);
				imgBtnNature.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level4", 3).commit();
				imgViewLvl2.setImageResource(R.drawable.stars_exl);
				imgBtnNature.performClick();
			}
		}
		// Tech results fill level5 and the imgViewLvl8 slot, another of the three scores Music
		// needs.
		if (requestCode == REQUEST_CODE_TECH) { //Техника
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level5", 1).commit();
				imgViewLvl8.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level5", 2).commit();
				imgViewLvl8.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level5", 3).commit();
				imgViewLvl8.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level5", 1).commit();
				imgViewLvl8.setImageResource(R.drawable.stars_bad);
				imgBtnTech.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level5", 2).commit();
				imgViewLvl8.setImageResource(R.drawable.stars_good);
				imgBtnTech.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level5", 3).commit();
				imgViewLvl8.setImageResource(R.drawable.stars_exl);
				imgBtnTech.performClick();
			}
		}
		// Transport results fill level6 and the imgViewLvl14 slot; once levels 4 to 6 are all 3,
		// onResume unlocks Music.
		if (requestCode == REQUEST_CODE_TRANSPORT) { //Транспорт
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level6", 1).commit();
				imgViewLvl14.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level6", 2).commit();
				imgViewLvl14.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level6", 3).commit();
				imgViewLvl14.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level6", 1).commit();
				imgViewLvl14.setImageResource(R.drawable.stars_bad);
				imgBtnTransp.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level6", 2).commit();
				imgViewLvl14.setImageResource(R.drawable.stars_good);
				imgBtnTransp.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level6", 3).commit();
				imgViewLvl14.setImageResource(R.drawable.stars_exl);
				imgBtnTransp.performClick();
			}
		}
		// Music results fill level7 and the imgViewLvl3 slot; no lock depends on this score, so
		// only the stars change.
		if (requestCode == REQUEST_CODE_MUSIC) { //Музыка
			if (resultCode == 11) {
				mySharedPreferences.edit().putInt("level7", 1).commit();
				imgViewLvl3.setImageResource(R.drawable.stars_bad);
			} else if (resultCode == 22) {
				mySharedPreferences.edit().putInt("level7", 2).commit();
				imgViewLvl3.setImageResource(R.drawable.stars_good);
			} else if (resultCode == 33) {
				mySharedPreferences.edit().putInt("level7", 3).commit();
				imgViewLvl3.setImageResource(R.drawable.stars_exl);
			} else if (resultCode == 111){
				mySharedPreferences.edit().putInt("level7", 1).commit();
				imgViewLvl3.setImageResource(R.drawable.stars_bad);
				imgBtnMusic.performClick();
			} else if (resultCode == 222) {
				mySharedPreferences.edit().putInt("level7", 2).commit();
				imgViewLvl3.setImageResource(R.drawable.stars_good);
				imgBtnMusic.performClick();
			} else if (resultCode == 333) {
				mySharedPreferences.edit().putInt("level7", 3).commit();
				imgViewLvl3.setImageResource(R.drawable.stars_exl);
				imgBtnMusic.performClick();
			}
		}
		
	}

}
