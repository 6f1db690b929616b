/*
 * Runs one riddle level. The answer for level index APP_LVL comes from the riddleWords array. Its
 * letters, shuffled with random filler, go onto 16 choice buttons, and the player moves them into
 * up to 12 answer slots and presses next to compare. A 7-by-10 grid of tile images can be hidden
 * one tap at a time while the APP_BLOCK budget lasts; hidden tile ids sit in the static
 * blockedViewIds set and are stored so a restart hides them again. Game state is kept in
 * PrefsStore keys and reread on each use, so results such as getMaxBlocks depend on APP_LVL having
 * been written first. Help and letter hints spend counters that an interstitial ad with a cooldown
 * can top up, and resets and the first run rebuild the screen with finish and startActivity,
 * setting APP_SOUND_ON so onPause leaves MyService running until onStart clears it.
 */
package com.ELBENOR.riddle_game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Every registered view reports to the single onClick, which dispatches on view id; the many view
 * fields let each case act on its own view. onCreate binds all of them before any other method
 * here runs, including onStart and onRestoreInstanceState, which come after it, so those methods
 * treat the fields as non-null.
 */
public class MainGame extends Activity implements View.OnClickListener {

    // Objects
    TextView helpCounter;
    /**
     * Shows APP_N_LETTER, the letter-hint uses left, with 5 as the default for an unwritten key;
     * btnLetter, revealHintLetters and useHint rewrite it right after each change to that key.
     */
    TextView letterCounter;
    /**
     * Shows APP_BLOCK, the number of tiles that can still be hidden on this level; onClick
     * refreshes it after every click so a tile tap shows its cost at once.
     */
    TextView blockCounter;
    /**
     * Shows the level number; it is set once in onCreate from APP_LVL and not updated afterwards
     * in this class.
     */
    TextView levelLabel;
    /**
     * Full-screen help picture. btnHelpMain loads an image into it and shows it, tapping it hides
     * it and drops the image, and onBackPressed uses its visibility to decide whether back closes
     * the overlay or leaves the screen.
     */
    ImageView helpImage;
    /**
     * Twelve answer slots, filled from the left. A slot whose text is a single space counts as
     * empty: fillAnswerSlot looks for that text, returnLetterToChoices writes it back, and
     * isAnswerCorrect trims trailing ones away. Only the first N slots are enabled, N being the
     * answer length, so the disabled ones stay blank.
     */
    Button letterSlot1;
    Button letterSlot2;
    Button letterSlot3;
    Button letterSlot4;
    Button letterSlot5;
    Button letterSlot6;
    Button letterSlot7;
    Button letterSlot8;
    Button letterSlot9;
    Button letterSlot10;
    Button letterSlot11;
    Button letterSlot12;
    /**
     * Shows the riddleHelp text for the level, or goes to requestWordHint for an ad-funded top-up
     * once APP_N_HELP has reached zero.
     */
    ImageButton helpButton;
    /**
     * Submits the slot letters; a correct answer advances APP_LVL through handleAnswer, a wrong
     * one shows a toast.
     */
    ImageButton nextButton;
    ImageButton helpMainButton;
    /**
     * Starts or stops MyService and records the result in APP_MUTE, which onStart reads to decide
     * whether to start the service again; its icon follows whether the service is running.
     */
    ImageButton muteButton;
    /**
     * Brings back all tiles and the full APP_BLOCK budget for this level, limited by the
     * seven-minute cooldown in resetLevel.
     */
    ImageButton resetButton;
    /**
     * Places the first answer letter, or the second once the first is correct, through
     * revealHintLetters.
     */
    ImageButton letterButton;
    /**
     * Its icon and its toast name the theme band of the current level; the bands are 20 levels
     * wide.
     */
    ImageButton themeButton;
    /**
     * Shows backgroundImages[APP_LVL], scaled with CENTER_CROP to fill the view.
     */
    ImageView backgroundImage;
    /**
     * Root layout; handleAnswer hides it on a correct answer during the 800 ms before
     * LevelRefresher runs.
     */
    LinearLayout mainLayout;
    /**
     * Sixteen choice buttons, each holding one character from fillChoices. A choice is hidden
     * while its letter sits in a slot and shown again when the letter goes back, so visibility,
     * not text, tells whether a letter is still free.
     */
    Button choiceButton1;
    Button choiceButton2;
    Button choiceButton3;
    Button choiceButton4;
    Button choiceButton5;
    Button choiceButton6;
    Button choiceButton7;
    Button choiceButton8;
    Button choiceButton9;
    Button choiceButton10;
    Button choiceButton11;
    Button choiceButton12;
    Button choiceButton13;
    Button choiceButton14;
    Button choiceButton15;
    Button choiceButton16;
    /**
     * Seventy tiles in 7 rows of 10, named row_column. Tapping one hides it and stores its id in
     * blockedViewIds; applyBackgroundTheme gives all of them the same theme background.
     */
    ImageView tile1_1;
    ImageView tile1_2;
    ImageView tile1_3;
    ImageView tile1_4;
    ImageView tile1_5;
    ImageView tile1_6;
    ImageView tile1_7;
    ImageView tile1_8;
    ImageView tile1_9;
    ImageView tile1_10;
    ImageView tile2_1;
    ImageView tile2_2;
    ImageView tile2_3;
    ImageView tile2_4;
    ImageView tile2_5;
    ImageView tile2_6;
    ImageView tile2_7;
    ImageView tile2_8;
    ImageView tile2_9;
    ImageView tile2_10;
    ImageView tile3_1;
    ImageView tile3_2;
    ImageView tile3_3;
    ImageView tile3_4;
    ImageView tile3_5;
    ImageView tile3_6;
    ImageView tile3_7;
    ImageView tile3_8;
    ImageView tile3_9;
    ImageView tile3_10;
    ImageView tile4_1;
    ImageView tile4_2;
    ImageView tile4_3;
    ImageView tile4_4;
    ImageView tile4_5;
    ImageView tile4_6;
    ImageView tile4_7;
    ImageView tile4_8;
    ImageView tile4_9;
    ImageView tile4_10;
    ImageView tile5_1;
    ImageView tile5_2;
    ImageView tile5_3;
    ImageView tile5_4;
    ImageView tile5_5;
    ImageView tile5_6;
    ImageView tile5_7;
    ImageView tile5_8;
    ImageView tile5_9;
    ImageView tile5_10;
    ImageView tile6_1;
    ImageView tile6_2;
    ImageView tile6_3;
    ImageView tile6_4;
    ImageView tile6_5;
    ImageView tile6_6;
    ImageView tile6_7;
    ImageView tile6_8;
    ImageView tile6_9;
    ImageView tile6_10;
    ImageView tile7_1;
    ImageView tile7_2;
    ImageView tile7_3;
    ImageView tile7_4;
    ImageView tile7_5;
    ImageView tile7_6;
    ImageView tile7_7;
    ImageView tile7_8;
    ImageView tile7_9;
    ImageView tile7_10;

    // Ads
    InterstitialAd interstitial;

    // Save Prefs
    PrefsStore prefs = new PrefsStore();
    /**
     * Initialized with the application context in onCreate and again in every onStart.
     */
    ProgressStore progress = new ProgressStore();
    // Time Parser
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);


    /**
     * Ids of the tiles hidden on the current level, as decimal strings. Being static, the set
     * outlives each activity instance. loadBlockedViews replaces it with the stored
     * APP_Level_Block set, and every tile tap, reset and level change writes it back under that
     * key. Each entry must be text that Integer.decode can parse.
     */
    public static Set blockedViewIds = new HashSet<String>();

    // Image load
    final Integer [] backgroundImages =
        {
            R.drawable.l000, R.drawable.l001,R.drawable.l002,R.drawable.l003,R.drawable.l004,R.drawable.l005,R.drawable.l006,R.drawable.l007,R.drawable.l008,R.drawable.l009,

            R.drawable.l010, R.drawable.l011,R.drawable.l012,R.drawable.l013,R.drawable.l014,R.drawable.l015,R.drawable.l016,R.drawable.l017,R.drawable.l018,R.drawable.l019,

            R.drawable.l020, R.drawable.l021,R.drawable.l022,R.drawable.l023,R.drawable.l024,R.drawable.l025,R.drawable.l026,R.drawable.l027,R.drawable.l028,R.drawable.l029,

            R.drawable.l030, R.drawable.l031,R.drawable.l032,R.drawable.l033,R.drawable.l034,R.drawable.l035,R.drawable.l036,R.drawable.l037,R.drawable.l038,R.drawable.l039,

            R.drawable.l040, R.drawable.l041,R.drawable.l042,R.drawable.l043,R.drawable.l044,R.drawable.l045,R.drawable.l046,R.drawable.l047,R.drawable.l048,R.drawable.l049,

            R.drawable.l050, R.drawable.l051,R.drawable.l052,R.drawable.l053,R.drawable.l054,R.drawable.l055,R.drawable.l056,R.drawable.l057,R.drawable.l058,R.drawable.l059,

            R.drawable.l060, R.drawable.l061,R.drawable.l062,R.drawable.l063,R.drawable.l064,R.drawable.l065,R.drawable.l066,R.drawable.l067,R.drawable.l068,R.drawable.l069,

            R.drawable.l070, R.drawable.l071,R.drawable.l072,R.drawable.l073,R.drawable.l074,R.drawable.l075,R.drawable.l076,R.drawable.l077,R.drawable.l078,R.drawable.l079,

            R.drawable.l080, R.drawable.l081,R.drawable.l082,R.drawable.l083,R.drawable.l084,R.drawable.l085,R.drawable.l086,R.drawable.l087,R.drawable.l088,R.drawable.l089,

            R.drawable.l090, R.drawable.l091,R.drawable.l092,R.drawable.l093,R.drawable.l094,R.drawable.l095,R.drawable.l096,R.drawable.l097,R.drawable.l098,R.drawable.l099,

            R.drawable.l100, R.drawable.l101,R.drawable.l102,R.drawable.l103,R.drawable.l104,R.drawable.l105,R.drawable.l106,R.drawable.l107,R.drawable.l108,R.drawable.l109,

            R.drawable.l110, R.drawable.l111,R.drawable.l112,R.drawable.l113,R.drawable.l114,R.drawable.l115,R.drawable.l116,R.drawable.l117,R.drawable.l118,R.drawable.l119,

            R.drawable.l120, R.drawable.l121,R.drawable.l122,R.drawable.l123,R.drawable.l124,R.drawable.l125,R.drawable.l126,R.drawable.l127,R.drawable.l128,R.drawable.l129,

            R.drawable.l130, R.drawable.l131,R.drawable.l132,R.drawable.l133,R.drawable.l134,R.drawable.l135,R.drawable.l136,R.drawable.l137,R.drawable.l138,R.drawable.l139,

            R.drawable.l140, R.drawable.l141,R.drawable.l142,R.drawable.l143,R.drawable.l144,R.drawable.l145,R.drawable.l146,R.drawable.l147,R.drawable.l148,R.drawable.l149,

            R.drawable.l150, R.drawable.l151,R.drawable.l152,R.drawable.l153,R.drawable.l154,R.drawable.l155,R.drawable.l156,R.drawable.l157,R.drawable.l158,R.drawable.l159,
            R.drawable.l160


        };



    /**
     * Reads preferences, goes full screen if asked, binds all views, sets up slots and choices for
     * APP_LVL, shows counters and theme, rehides stored tiles and starts loading an ad. When
     * APP_FIRST_RUN is 0 or 1 it then resets the block timer and budget and restarts itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both stores are initialized before any key is read; the fullscreen test right below
        // already reads APP_FULL through prefs.
        prefs.init(getApplicationContext());
        progress.init(getApplicationContext());

        // Window features must be requested before setContentView, so the fullscreen choice,
        // APP_FULL with a default of true, is made here and not later.
        if(prefs.getBoolean("APP_FULL", true)){
            //FullScreen
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Every findViewById below depends on this layout; each id must exist in
        // activity_main_game, because the result is used at once and a missing view would throw
        // NullPointerException.
        setContentView(R.layout.activity_main_game);

        //Initial declaration
        letterSlot1 = (Button)findViewById(R.id.btnGM1);
        letterSlot1.setOnClickListener(this);
        // A single space marks an empty slot; fillAnswerSlot tests for exactly this text, so a
        // slot holding an empty string instead would never be filled.
        letterSlot1.setText(" ");
        letterSlot2 = (Button)findViewById(R.id.btnGM2);
        letterSlot2.setOnClickListener(this);
        letterSlot2.setText(" ");
        letterSlot3 = (Button)findViewById(R.id.btnGM3);
        letterSlot3.setOnClickListener(this);
        letterSlot3.setText(" ");
        letterSlot4 = (Button)findViewById(R.id.btnGM4);
        letterSlot4.setOnClickListener(this);
        letterSlot4.setText(" ");
        letterSlot5 = (Button)findViewById(R.id.btnGM5);
        letterSlot5.setOnClickListener(this);
        letterSlot5.setText(" ");
        letterSlot6 = (Button)findViewById(R.id.btnGM6);
        letterSlot6.setOnClickListener(this);
        letterSlot6.setText(" ");
        letterSlot7 = (Button)findViewById(R.id.btnGM7);
        letterSlot7.setOnClickListener(this);
        letterSlot7.setText(" ");
        letterSlot8 = (Button)findViewById(R.id.btnGM8);
        letterSlot8.setOnClickListener(this);
        letterSlot8.setText(" ");
        letterSlot9 = (Button)findViewById(R.id.btnGM9);
        letterSlot9.setOnClickListener(this);
        letterSlot9.setText(" ");
        letterSlot10 = (Button)findViewById(R.id.btnGM10);
        letterSlot10.setOnClickListener(this);
        letterSlot10.setText(" ");
        letterSlot11 = (Button)findViewById(R.id.btnGM11);
        letterSlot11.setOnClickListener(this);
        letterSlot11.setText(" ");
        letterSlot12 = (Button)findViewById(R.id.btnGM12);
        letterSlot12.setOnClickListener(this);
        letterSlot12.setText(" ");

        //Buttons
        choiceButton1 = (Button)findViewById(R.id.btnAGM1);
        choiceButton1.setOnClickListener(this);
        choiceButton2 = (Button)findViewById(R.id.btnAGM2);
        choiceButton2.setOnClickListener(this);
        choiceButton3 = (Button)findViewById(R.id.btnAGM3);
        choiceButton3.setOnClickListener(this);
        choiceButton4 = (Button)findViewById(R.id.btnAGM4);
        choiceButton4.setOnClickListener(this);
        choiceButton5 = (Button)findViewById(R.id.btnAGM5);
        choiceButton5.setOnClickListener(this);
        choiceButton6 = (Button)findViewById(R.id.btnAGM6);
        choiceButton6.setOnClickListener(this);
        choiceButton7 = (Button)findViewById(R.id.btnAGM7);
        choiceButton7.setOnClickListener(this);
        choiceButton8 = (Button)findViewById(R.id.btnAGM8);
        choiceButton8.setOnClickListener(this);
        choiceButton9 = (Button)findViewById(R.id.btnAGM9);
        choiceButton9.setOnClickListener(this);
        choiceButton10 = (Button)findViewById(R.id.btnAGM10);
        choiceButton10.setOnClickListener(this);
        choiceButton11 = (Button)findViewById(R.id.btnAGM11);
        choiceButton11.setOnClickListener(this);
        choiceButton12 = (Button)findViewById(R.id.btnAGM12);
        choiceButton12.setOnClickListener(this);
        choiceButton13 = (Button)findViewById(R.id.btnAGM13);
        choiceButton13.setOnClickListener(this);
        choiceButton14 = (Button)findViewById(R.id.btnAGM14);
        choiceButton14.setOnClickListener(this);
        choiceButton15 = (Button)findViewById(R.id.btnAGM15);
        choiceButton15.setOnClickListener(this);
        choiceButton16 = (Button)findViewById(R.id.btnAGM16);
        choiceButton16.setOnClickListener(this);

        tile1_1 = (ImageView)findViewById(R.id.iv1_1);
        // All 70 tiles share this activity as listener; the onClick case for each id hides that
        // tile while the block budget lasts.
        tile1_1.setOnClickListener(this);
        tile1_2 = (ImageView)findViewById(R.id.iv1_2);
        tile1_2.setOnClickListener(this);
        tile1_3 = (ImageView)findViewById(R.id.iv1_3);
        tile1_3.setOnClickListener(this);
        tile1_4 = (ImageView)findViewById(R.id.iv1_4);
        tile1_4.setOnClickListener(this);
        tile1_5 = (ImageView)findViewById(R.id.iv1_5);
        tile1_5.setOnClickListener(this);
        tile1_6 = (ImageView)findViewById(R.id.iv1_6);
        tile1_6.setOnClickListener(this);
        tile1_7 = (ImageView)findViewById(R.id.iv1_7);
        tile1_7.setOnClickListener(this);
        tile1_8 = (ImageView)findViewById(R.id.iv1_8);
        tile1_8.setOnClickListener(this);
        tile1_9 = (ImageView)findViewById(R.id.iv1_9);
        tile1_9.setOnClickListener(this);
        tile1_10 = (ImageView)findViewById(R.id.iv1_10);
        tile1_10.setOnClickListener(this);

        tile2_1 = (ImageView)findViewById(R.id.iv2_1);
        tile2_1.setOnClickListener(this);
        tile2_2 = (ImageView)findViewById(R.id.iv2_2);
        tile2_2.setOnClickListener(this);
        tile2_3 = (ImageView)findViewById(R.id.iv2_3);
        tile2_3.setOnClickListener(this);
        tile2_4 = (ImageView)findViewById(R.id.iv2_4);
        tile2_4.setOnClickListener(this);
        tile2_5 = (ImageView)findViewById(R.id.iv2_5);
        tile2_5.setOnClickListener(this);
        tile2_6 = (ImageView)findViewById(R.id.iv2_6);
        tile2_6.setOnClickListener(this);
        tile2_7 = (ImageView)findViewById(R.id.iv2_7);
        tile2_7.setOnClickListener(this);
        tile2_8 = (ImageView)findViewById(R.id.iv2_8);
        tile2_8.setOnClickListener(this);
        tile2_9 = (ImageView)findViewById(R.id.iv2_9);
        tile2_9.setOnClickListener(this);
        tile2_10 = (ImageView)findViewById(R.id.iv2_10);
        tile2_10.setOnClickListener(this);

        tile3_1 = (ImageView)findViewById(R.id.iv3_1);
        tile3_1.setOnClickListener(this);
        tile3_2 = (ImageView)findViewById(R.id.iv3_2);
        tile3_2.setOnClickListener(this);
        tile3_3 = (ImageView)findViewById(R.id.iv3_3);
        tile3_3.setOnClickListener(this);
        tile3_4 = (ImageView)findViewById(R.id.iv3_4);
        tile3_4.setOnClickListener(this);
        tile3_5 = (ImageView)findViewById(R.id.iv3_5);
        tile3_5.setOnClickListener(this);
        tile3_6 = (ImageView)findViewById(R.id.iv3_6);
        tile3_6.setOnClickListener(this);
        tile3_7 = (ImageView)findViewById(R.id.iv3_7);
        tile3_7.setOnClickListener(this);
        tile3_8 = (ImageView)findViewById(R.id.iv3_8);
        tile3_8.setOnClickListener(this);
        tile3_9 = (ImageView)findViewById(R.id.iv3_9);
        tile3_9.setOnClickListener(this);
        tile3_10 = (ImageView)findViewById(R.id.iv3_10);
        tile3_10.setOnClickListener(this);

        tile4_1 = (ImageView)findViewById(R.id.iv4_1);
        tile4_1.setOnClickListener(this);
        tile4_2 = (ImageView)findViewById(R.id.iv4_2);
        tile4_2.setOnClickListener(this);
        tile4_3 = (ImageView)findViewById(R.id.iv4_3);
        tile4_3.setOnClickListener(this);
        tile4_4 = (ImageView)findViewById(R.id.iv4_4);
        tile4_4.setOnClickListener(this);
        tile4_5 = (ImageView)findViewById(R.id.iv4_5);
        tile4_5.setOnClickListener(this);
        tile4_6 = (ImageView)findViewById(R.id.iv4_6);
        tile4_6.setOnClickListener(this);
        tile4_7 = (ImageView)findViewById(R.id.iv4_7);
        tile4_7.setOnClickListener(this);
        tile4_8 = (ImageView)findViewById(R.id.iv4_8);
        tile4_8.setOnClickListener(this);
        tile4_9 = (ImageView)findViewById(R.id.iv4_9);
        tile4_9.setOnClickListener(this);
        tile4_10 = (ImageView)findViewById(R.id.iv4_10);
        tile4_10.setOnClickListener(this);

        tile5_1 = (ImageView)findViewById(R.id.iv5_1);
        tile5_1.setOnClickListener(this);
        tile5_2 = (ImageView)findViewById(R.id.iv5_2);
        tile5_2.setOnClickListener(this);
        tile5_3 = (ImageView)findViewById(R.id.iv5_3);
        tile5_3.setOnClickListener(this);
        tile5_4 = (ImageView)findViewById(R.id.iv5_4);
        tile5_4.setOnClickListener(this);
        tile5_5 = (ImageView)findViewById(R.id.iv5_5);
        tile5_5.setOnClickListener(this);
        tile5_6 = (ImageView)findViewById(R.id.iv5_6);
        tile5_6.setOnClickListener(this);
        tile5_7 = (ImageView)findViewById(R.id.iv5_7);
        tile5_7.setOnClickListener(this);
        tile5_8 = (ImageView)findViewById(R.id.iv5_8);
        tile5_8.setOnClickListener(this);
        tile5_9 = (ImageView)findViewById(R.id.iv5_9);
        tile5_9.setOnClickListener(this);
        tile5_10 = (ImageView)findViewById(R.id.iv5_10);
        tile5_10.setOnClickListener(this);

        tile6_1 = (ImageView)findViewById(R.id.iv6_1);
        tile6_1.setOnClickListener(this);
        tile6_2 = (ImageView)findViewById(R.id.iv6_2);
        tile6_2.setOnClickListener(this);
        tile6_3 = (ImageView)findViewById(R.id.iv6_3);
        tile6_3.setOnClickListener(this);
        tile6_4 = (ImageView)findViewById(R.id.iv6_4);
        tile6_4.setOnClickListener(this);
        tile6_5 = (ImageView)findViewById(R.id.iv6_5);
        tile6_5.setOnClickListener(this);
        tile6_6 = (ImageView)findViewById(R.id.iv6_6);
        tile6_6.setOnClickListener(this);
        tile6_7 = (ImageView)findViewById(R.id.iv6_7);
        tile6_7.setOnClickListener(this);
        tile6_8 = (ImageView)findViewById(R.id.iv6_8);
        tile6_8.setOnClickListener(this);
        tile6_9 = (ImageView)findViewById(R.id.iv6_9);
        tile6_9.setOnClickListener(this);
        tile6_10 = (ImageView)findViewById(R.id.iv6_10);
        tile6_10.setOnClickListener(this);

        tile7_1 = (ImageView)findViewById(R.id.iv7_1);
        tile7_1.setOnClickListener(this);
        tile7_2 = (ImageView)findViewById(R.id.iv7_2);
        tile7_2.setOnClickListener(this);
        tile7_3 = (ImageView)findViewById(R.id.iv7_3);
        tile7_3.setOnClickListener(this);
        tile7_4 = (ImageView)findViewById(R.id.iv7_4);
        tile7_4.setOnClickListener(this);
        tile7_5 = (ImageView)findViewById(R.id.iv7_5);
        tile7_5.setOnClickListener(this);
        tile7_6 = (ImageView)findViewById(R.id.iv7_6);
        tile7_6.setOnClickListener(this);
        tile7_7 = (ImageView)findViewById(R.id.iv7_7);
        tile7_7.setOnClickListener(this);
        tile7_8 = (ImageView)findViewById(R.id.iv7_8);
        tile7_8.setOnClickListener(this);
        tile7_9 = (ImageView)findViewById(R.id.iv7_9);
        tile7_9.setOnClickListener(this);
        tile7_10 = (ImageView)findViewById(R.id.iv7_10);
        tile7_10.setOnClickListener(this);

        //Disable unused slots of the answer area
        setLetterSlotsEnabled(getApplicationContext(), prefs.getInt("APP_LVL", 0));

        //Generate random
        fillChoices(getApplicationContext(), prefs.getInt("APP_LVL", 0));

        // Logic
        helpCounter = (TextView)findViewById(R.id.txtHelp);
        // 5 is the starting number of help uses while APP_N_HELP has never been written; every
        // read of the key repeats this default, so changing it means changing all of them.
        helpCounter.setText(String.valueOf(prefs.getInt("APP_N_HELP", 5)));
        letterCounter = (TextView)findViewById(R.id.txtLetter);
        // Same scheme for letter hints: APP_N_LETTER with a default of 5 at each read.
        letterCounter.setText(String.valueOf(prefs.getInt("APP_N_LETTER", 5)));
        helpButton = (ImageButton)findViewById(R.id.btnHelp);
        helpButton.setOnClickListener(this);
        nextButton = (ImageButton)findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        helpMainButton = (ImageButton)findViewById(R.id.btnHelpMain);
        helpMainButton.setOnClickListener(this);

        muteButton = (ImageButton)findViewById(R.id.btnMute);
        muteButton.setOnClickListener(this);

        // The mute icon shows mus_on when MyService is among the running services and mus_off
        // otherwise; onStart repeats the same check.
        if(isServiceRunning(MyService.class)) {
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mus_on));
        } else {
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mus_off));
        }

        resetButton = (ImageButton)findViewById(R.id.btnReset);
        resetButton.setOnClickListener(this);

        letterButton = (ImageButton)findViewById(R.id.btnLetter);
        letterButton.setOnClickListener(this);
        themeButton = (ImageButton)findViewById(R.id.btnTheme);
        themeButton.setOnClickListener(this);

        //Theme icon
        if (prefs.getInt("APP_LVL", 0) <= 19) {
            // Icon bands by level index: 0-19 water, 20-39 earth, 40-59 fire, 60-79 air, 80-99
            // water, 100-119 earth, 120-139 air, 140 and up christmas. The ranges do not overlap,
            // so one icon is set, for example earth at index 105.
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.water));
        }
        if (prefs.getInt("APP_LVL", 0) > 19 && prefs.getInt("APP_LVL", 0) <= 39) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.earth));
        }
        if (prefs.getInt("APP_LVL", 0) > 39 && prefs.getInt("APP_LVL", 0) <= 59) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.fire));
        }
        if (prefs.getInt("APP_LVL", 0) > 59 && prefs.getInt("APP_LVL", 0) <= 79) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.air));
        }
        if (prefs.getInt("APP_LVL", 0) > 79 && prefs.getInt("APP_LVL", 0) <= 99) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.water));
        }
        if (prefs.getInt("APP_LVL", 0) > 99 && prefs.getInt("APP_LVL", 0) <= 119) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.earth));
        }
        if (prefs.getInt("APP_LVL", 0) > 119 && prefs.getInt("APP_LVL", 0) <= 139) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.air));
        }
        if (prefs.getInt("APP_LVL", 0) > 139) {
            themeButton.setImageDrawable(getResources().getDrawable(R.drawable.christmas));
        }
        blockCounter = (TextView)findViewById(R.id.txtNumberBlock);
        // With APP_BLOCK unset the count shown is the level's full budget from getMaxBlocks, for
        // example 18 at level index 25.
        blockCounter.setText(String.valueOf(prefs.getInt("APP_BLOCK", getMaxBlocks())));
        levelLabel = (TextView)findViewById(R.id.txtLVL);

        // The label is the text 00 followed by the one-based level: index 0 shows 001 and index 41
        // shows 0042.
        levelLabel.setText(String.valueOf("00" + (prefs.getInt("APP_LVL", 0)+1)));
        backgroundImage = (ImageView)findViewById(R.id.ivFon);
        // APP_LVL indexes backgroundImages directly; its 161 entries, l000 to l160, take indexes 0
        // to 160, and any index outside that range throws ArrayIndexOutOfBoundsException.
        backgroundImage.setImageResource(backgroundImages[prefs.getInt("APP_LVL", 0)]);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainLayout = (LinearLayout)findViewById(R.id.LLMain);
        helpImage = (ImageView)findViewById(R.id.ivHelp);
        helpImage.setOnClickListener(this);

        // Rehides the tiles stored for this level, then sets every tile's background; one step
        // changes visibility and the other the background, so neither undoes the other.
        loadBlockedViews();
        applyBackgroundTheme();

        // Interstitial ad
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Start loading it
        loadInterstitial();

        // First run: reset the block timer and restart the screen
        if(prefs.getInt("APP_FIRST_RUN", 0) == 0 || prefs.getInt("APP_FIRST_RUN", 0) == 1)
        {
            // Calendar.HOUR is the 12-hour field, 0 to 11, and neither part is zero-padded, so a
            // time is stored like 3:7; parseTime's HH:mm pattern still reads that as 03:07.
            Calendar c = Calendar.getInstance();
            int hours = c.get(Calendar.HOUR);
            int minutes = c.get(Calendar.MINUTE);

            // APP_FIRST_RUN becomes 2 before the restart below, so the new instance skips this
            // block instead of restarting again.
            prefs.putInt("APP_FIRST_RUN", 2);

            // With APP_TIME_ON true, resetLevel measures its cooldown from APP_TIME1 instead of
            // resetting at once on the first press.
            prefs.putBoolean("APP_TIME_ON", true);
            prefs.putString("APP_TIME1", String.valueOf(hours + ":" + minutes));

            // The static set is cleared before it is stored, so loadBlockedViews in the new
            // instance finds no tiles to hide.
            blockedViewIds.clear();
            prefs.putStringSet("APP_Level_Block", blockedViewIds);

            // The budget is refilled with the full value for the stored level, the same value
            // getMaxBlocks gives as default.
            prefs.putInt("APP_BLOCK", getMaxBlocks());

            // Sets the same APP_SOUND_ON flag as the other restart paths; onStart of the new
            // instance sets it back to false.
            prefs.putBoolean("APP_SOUND_ON", true);

            // Calling finish from onCreate sends this instance straight to onDestroy, skipping
            // onStart, onResume and onPause; startActivity with the same intent then builds a new
            // instance that reads the values just stored.
            finish();
            startActivity(getIntent());
        }

    }

    @Override
    public void onResume() {
        // APP_ROTT is set by onSaveInstanceState and cleared by onRestoreInstanceState; clearing
        // it here as well covers a save that is not followed by a restore.
        prefs.putBoolean("APP_ROTT", false);
        super.onResume();

    }

    @Override
    public void onPause() {

        // MyService is stopped on every pause unless APP_SOUND_ON is true; restart paths set it
        // just before finishing so the service survives the switch to the new instance, and the
        // key's default of false means a stop when it was never written.
        if(!prefs.getBoolean("APP_SOUND_ON", false)) {
            Intent svc = new Intent(this, MyService.class);
            stopService(svc);
        }

        super.onPause();
    }
    @Override
    public void onDestroy() {

        // Listeners and drawables are cleared on the bound views so they no longer reference this
        // activity or keep their images after it is destroyed; this relies on onCreate having
        // bound every field, which happens before its only early finish.
        helpButton.setOnClickListener(null);
        nextButton.setOnClickListener(null);
        helpMainButton.setOnClickListener(null);
        muteButton.setOnClickListener(null);
        resetButton.setOnClickListener(null);
        letterButton.setOnClickListener(null);
        themeButton.setOnClickListener(null);

        helpButton.setImageDrawable(null);
        nextButton.setImageDrawable(null);
        helpMainButton.setImageDrawable(null);
        muteButton.setImageDrawable(null);
        resetButton.setImageDrawable(null);
        letterButton.setImageDrawable(null);
        themeButton.setImageDrawable(null);

        backgroundImage.setImageDrawable(null);
        helpImage.setImageDrawable(null);

        tile1_1.setOnClickListener(null);
        tile1_2.setOnClickListener(null);
        tile1_3.setOnClickListener(null);
        tile1_4.setOnClickListener(null);
        tile1_5.setOnClickListener(null);
        tile1_6.setOnClickListener(null);
        tile1_7.setOnClickListener(null);
        tile1_8.setOnClickListener(null);
        tile1_9.setOnClickListener(null);
        tile1_10.setOnClickListener(null);

        tile2_1.setOnClickListener(null);
        tile2_2.setOnClickListener(null);
        tile2_3.setOnClickListener(null);
        tile2_4.setOnClickListener(null);
        tile2_5.setOnClickListener(null);
        tile2_6.setOnClickListener(null);
        tile2_7.setOnClickListener(null);
        tile2_8.setOnClickListener(null);
        tile2_9.setOnClickListener(null);
        tile2_10.setOnClickListener(null);

        tile3_1.setOnClickListener(null);
        tile3_2.setOnClickListener(null);
        tile3_3.setOnClickListener(null);
        tile3_4.setOnClickListener(null);
        tile3_5.setOnClickListener(null);
        tile3_6.setOnClickListener(null);
        tile3_7.setOnClickListener(null);
        tile3_8.setOnClickListener(null);
        tile3_9.setOnClickListener(null);
        tile3_10.setOnClickListener(null);

        tile4_1.setOnClickListener(null);
        tile4_2.setOnClickListener(null);
        tile4_3.setOnClickListener(null);
        tile4_4.setOnClickListener(null);
        tile4_5.setOnClickListener(null);
        tile4_6.setOnClickListener(null);
        tile4_7.setOnClickListener(null);
        tile4_8.setOnClickListener(null);
        tile4_9.setOnClickListener(null);
        tile4_10.setOnClickListener(null);

        tile5_1.setOnClickListener(null);
        tile5_2.setOnClickListener(null);
        tile5_3.setOnClickListener(null);
        tile5_4.setOnClickListener(null);
        tile5_5.setOnClickListener(null);
        tile5_6.setOnClickListener(null);
        tile5_7.setOnClickListener(null);
        tile5_8.setOnClickListener(null);
        tile5_9.setOnClickListener(null);
        tile5_10.setOnClickListener(null);

        tile6_1.setOnClickListener(null);
        tile6_2.setOnClickListener(null);
        tile6_3.setOnClickListener(null);
        tile6_4.setOnClickListener(null);
        tile6_5.setOnClickListener(null);
        tile6_6.setOnClickListener(null);
        tile6_7.setOnClickListener(null);
        tile6_8.setOnClickListener(null);
        tile6_9.setOnClickListener(null);
        tile6_10.setOnClickListener(null);

        tile7_1.setOnClickListener(null);
        tile7_2.setOnClickListener(null);
        tile7_3.setOnClickListener(null);
        tile7_4.setOnClickListener(null);
        tile7_5.setOnClickListener(null);
        tile7_6.setOnClickListener(null);
        tile7_7.setOnClickListener(null);
        tile7_8.setOnClickListener(null);
        tile7_9.setOnClickListener(null);
        tile7_10.setOnClickListener(null);

        tile1_1.setImageDrawable(null);
        tile1_2.setImageDrawable(null);
        tile1_3.setImageDrawable(null);
        tile1_4.setImageDrawable(null);
        tile1_5.setImageDrawable(null);
        tile1_6.setImageDrawable(null);
        tile1_7.setImageDrawable(null);
        tile1_8.setImageDrawable(null);
        tile1_9.setImageDrawable(null);
        tile1_10.setImageDrawable(null);

        tile2_1.setImageDrawable(null);
        tile2_2.setImageDrawable(null);
        tile2_3.setImageDrawable(null);
        tile2_4.setImageDrawable(null);
        tile2_5.setImageDrawable(null);
        tile2_6.setImageDrawable(null);
        tile2_7.setImageDrawable(null);
        tile2_8.setImageDrawable(null);
        tile2_9.setImageDrawable(null);
        tile2_10.setImageDrawable(null);

        tile3_1.setImageDrawable(null);
        tile3_2.setImageDrawable(null);
        tile3_3.setImageDrawable(null);
        tile3_4.setImageDrawable(null);
        tile3_5.setImageDrawable(null);
        tile3_6.setImageDrawable(null);
        tile3_7.setImageDrawable(null);
        tile3_8.setImageDrawable(null);
        tile3_9.setImageDrawable(null);
        tile3_10.setImageDrawable(null);

        tile4_1.setImageDrawable(null);
        tile4_2.setImageDrawable(null);
        tile4_3.setImageDrawable(null);
        tile4_4.setImageDrawable(null);
        tile4_5.setImageDrawable(null);
        tile4_6.setImageDrawable(null);
        tile4_7.setImageDrawable(null);
        tile4_8.setImageDrawable(null);
        tile4_9.setImageDrawable(null);
        tile4_10.setImageDrawable(null);

        tile5_1.setImageDrawable(null);
        tile5_2.setImageDrawable(null);
        tile5_3.setImageDrawable(null);
        tile5_4.setImageDrawable(null);
        tile5_5.setImageDrawable(null);
        tile5_6.setImageDrawable(null);
        tile5_7.setImageDrawable(null);
        tile5_8.setImageDrawable(null);
        tile5_9.setImageDrawable(null);
        tile5_10.setImageDrawable(null);

        tile6_1.setImageDrawable(null);
        tile6_2.setImageDrawable(null);
        tile6_3.setImageDrawable(null);
        tile6_4.setImageDrawable(null);
        tile6_5.setImageDrawable(null);
        tile6_6.setImageDrawable(null);
        tile6_7.setImageDrawable(null);
        tile6_8.setImageDrawable(null);
        tile6_9.setImageDrawable(null);
        tile6_10.setImageDrawable(null);

        tile7_1.setImageDrawable(null);
        tile7_2.setImageDrawable(null);
        tile7_3.setImageDrawable(null);
        tile7_4.setImageDrawable(null);
        tile7_5.setImageDrawable(null);
        tile7_6.setImageDrawable(null);
        tile7_7.setImageDrawable(null);
        tile7_8.setImageDrawable(null);
        tile7_9.setImageDrawable(null);
        tile7_10.setImageDrawable(null);

        letterSlot1.setOnClickListener(null);
        letterSlot2.setOnClickListener(null);
        letterSlot3.setOnClickListener(null);
        letterSlot4.setOnClickListener(null);
        letterSlot5.setOnClickListener(null);
        letterSlot6.setOnClickListener(null);
        letterSlot7.setOnClickListener(null);
        letterSlot8.setOnClickListener(null);
        letterSlot9.setOnClickListener(null);
        letterSlot10.setOnClickListener(null);
        letterSlot11.setOnClickListener(null);
        letterSlot12.setOnClickListener(null);

        choiceButton1.setOnClickListener(null);
        choiceButton2.setOnClickListener(null);
        choiceButton3.setOnClickListener(null);
        choiceButton4.setOnClickListener(null);
        choiceButton5.setOnClickListener(null);
        choiceButton6.setOnClickListener(null);
        choiceButton7.setOnClickListener(null);
        choiceButton8.setOnClickListener(null);
        choiceButton9.setOnClickListener(null);
        choiceButton10.setOnClickListener(null);
        choiceButton11.setOnClickListener(null);
        choiceButton12.setOnClickListener(null);
        choiceButton13.setOnClickListener(null);
        choiceButton14.setOnClickListener(null);
        choiceButton15.setOnClickListener(null);
        choiceButton16.setOnClickListener(null);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Every registered view arrives here and is told apart by id; whichever case runs, control
        // then reaches the block counter refresh after the switch.
        switch (v.getId()) {
            case R.id.btnHelpMain:
                // Portrait and landscape use different help pictures, chosen from the orientation
                // at the moment of the click.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    helpImage.setImageResource(R.drawable.help);
                } else {
                    helpImage.setImageResource(R.drawable.helpl);
                }
                // FIT_XY stretches the picture to the view's bounds without keeping its aspect
                // ratio.
                helpImage.setScaleType(ImageView.ScaleType.FIT_XY);
                helpImage.setVisibility(View.VISIBLE);
                break;

            case R.id.ivHelp:
                // The image is dropped and loaded again the next time help is opened.
                helpImage.setVisibility(View.INVISIBLE);
                helpImage.setImageDrawable(null);
                break;

            case R.id.btnMute:
                 Intent svc;

                // The toggle follows the actual service state, not APP_MUTE: a running service is
                // stopped and APP_MUTE set true, otherwise the service is started and APP_MUTE set
                // false.
                if(isServiceRunning(MyService.class)) {
                    svc = new Intent(this, MyService.class);
                    stopService(svc);

                    prefs.putBoolean("APP_MUTE", true);
                    muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mus_off));
                } else {
                    svc = new Intent(this, MyService.class);
                    startService(svc);

                    prefs.putBoolean("APP_MUTE", false);
                    muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mus_on));
                }
                break;

            case R.id.btnTheme:

            // Toast bands: 0-19 and 80-99 water, 20-39 and 100-119 ground, 40-59 fair, 60-79 and
            // 120-139 air, above 139 christmas. The bands are disjoint, so one click shows one
            // toast, for example air at index 125.
            if (prefs.getInt("APP_LVL", 0) <= 19 || (prefs.getInt("APP_LVL", 0) > 79 && prefs.getInt("APP_LVL", 0) <= 99)) {
                showToast(getString(R.string.water), Toast.LENGTH_SHORT);
            }
                if (prefs.getInt("APP_LVL", 0) > 19 && prefs.getInt("APP_LVL", 0) <= 39 || (prefs.getInt("APP_LVL", 0) > 99 && prefs.getInt("APP_LVL", 0) <= 119)) {
                    showToast(getString(R.string.ground), Toast.LENGTH_SHORT);
                }
                if (prefs.getInt("APP_LVL", 0) > 39 && prefs.getInt("APP_LVL", 0) <= 59) {
                    showToast(getString(R.string.fair), Toast.LENGTH_SHORT);
                }
                if (prefs.getInt("APP_LVL", 0) > 59 && prefs.getInt("APP_LVL", 0) <= 79 || (prefs.getInt("APP_LVL", 0) > 119 && prefs.getInt("APP_LVL", 0) <= 139)) {
                    showToast(getString(R.string.air), Toast.LENGTH_SHORT);
                }
                if (prefs.getInt("APP_LVL", 0) > 139) {
                    showToast(getString(R.string.christmas), Toast.LENGTH_SHORT);
                }
                break;

            case R.id.iv1_1:
                // All 70 tile cases follow this pattern: while APP_BLOCK is above zero the tile is
                // hidden, its id joins blockedViewIds, the set is stored under APP_Level_Block and
                // APP_BLOCK drops by one. At zero the tap changes nothing. Example: with APP_BLOCK
                // at 1 a tap hides the tile and stores 0, and the next tile tap is ignored.
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_1.setVisibility(ImageView.INVISIBLE);

                    // The int id goes in as its decimal string, the form loadBlockedViews decodes;
                    // being a set, it keeps one copy of each id.
                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    // The new value comes from a fresh read, with getMaxBlocks used only if the
                    // key is missing, so the stored count drops by exactly one per hidden tile.
                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_2:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {

                    tile1_2.setVisibility(ImageView.INVISIBLE);
                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_3:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_4:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_5:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_6:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_7:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_7.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_8:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_9:
                if(prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_9.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv1_10:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile1_10.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_1:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_1.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_2:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_2.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_3:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_4:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_5:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_6:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_7:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_7.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_8:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_9:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_9.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv2_10:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile2_10.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_1:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_1.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_2:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_2.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_3:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_4:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_5:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_6:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_7:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_7.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_8:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_9:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_9.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv3_10:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile3_10.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_1:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_1.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_2:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_2.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_3:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_4:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_5:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_6:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_7:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_7.setVisibility(ImageView.INVISIBLE);
                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);
                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_8:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_9:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_9.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv4_10:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile4_10.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_1:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_1.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_2:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_2.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_3:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_4:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_5:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_6:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_7:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_7.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_8:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_9:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_9.setVisibility(ImageView.INVISIBLE);
                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv5_10:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile5_10.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_1:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_1.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_2:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_2.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_3:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_4:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_5:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_6:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_7:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_7.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_8:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_9:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_9.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv6_10:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile6_10.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_1:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_1.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_2:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_2.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_3:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_3.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_4:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_4.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_5:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_5.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_6:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_6.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_7:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_7.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_8:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_8.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_9:
                if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                    tile7_9.setVisibility(ImageView.INVISIBLE);

                    blockedViewIds.add(String.valueOf(v.getId()));
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);

                    prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
                }
                break;

            case R.id.iv7_10:
            if (prefs.getInt("APP_BLOCK", getMaxBlocks()) > 0) {
                tile7_10.setVisibility(ImageView.INVISIBLE);

                blockedViewIds.add(String.valueOf(v.getId()));
                prefs.putStringSet("APP_Level_Block", blockedViewIds);

                prefs.putInt("APP_BLOCK", prefs.getInt("APP_BLOCK", getMaxBlocks()) - 1);
            }
            break;

            case R.id.btnHelp:

                // A help read is allowed while APP_N_HELP is above zero; at zero or below the
                // press goes to requestWordHint instead and no text is shown.
                if (prefs.getInt("APP_N_HELP", 5) > 0) {
                    Resources res = getApplicationContext().getResources();
                    String[] helps = res.getStringArray(R.array.riddleHelp);
                    // riddleHelp must have an entry for every level index.
                    showToast(helps[prefs.getInt("APP_LVL", 0)], Toast.LENGTH_LONG);
                    // The counter is charged only while APP_HELP is true, and the flag is then
                    // cleared. handleAnswer sets it on each correct answer, so the first read
                    // after reaching a level costs one and later reads on that level are free.
                    // Example: APP_N_HELP 3, three reads on one level leave 2; before any correct
                    // answer the flag is unset and reads cost nothing.
                    if(prefs.getBoolean("APP_HELP", false)) {
                        prefs.putInt("APP_N_HELP", prefs.getInt("APP_N_HELP", 5) - 1);
                        helpCounter.setText(String.valueOf(prefs.getInt("APP_N_HELP", 5)));
                        prefs.putBoolean("APP_HELP", false);
                    }
                } else  {
                    // Reached with APP_N_HELP at zero or below; useHint adds one use if the ad and
                    // cooldown allow, and the next press then shows the text.
                    requestWordHint();
                 }

                break;

            case R.id.btnReset:
                // resetLevel may finish and restart this activity; the block counter refresh after
                // the switch still runs on the finishing instance.
                resetLevel();

                break;

            case R.id.btnLetter:

                if (prefs.getInt("APP_N_LETTER", 5) > 0) {
                    // As with help, only the first paid press after a correct answer is charged
                    // here: handleAnswer sets APP_HELPLETTER and the charge clears it. Clearing
                    // APP_HELPLETTER2 lets revealHintLetters charge one more use the first time it
                    // places the second letter.
                    if(prefs.getBoolean("APP_HELPLETTER", false)) {
                        prefs.putInt("APP_N_LETTER", prefs.getInt("APP_N_LETTER", 5) - 1);
                        letterCounter.setText(String.valueOf(prefs.getInt("APP_N_LETTER", 5)));
                        prefs.putBoolean("APP_HELPLETTER", false);
                        prefs.putBoolean("APP_HELPLETTER2", false);
                    }

                    // Runs whether or not a use was just charged, so later presses on the same
                    // level reveal again without a charge.
                    revealHintLetters();

                } else {
                    // Reached with APP_N_LETTER at zero or below; requestLetterHint may add one
                    // use through an ad, and the press after that reveals.
                    requestLetterHint();
                }

                break;

            case R.id.btnAGM1:
                // All 16 choice cases hand their button to fillAnswerSlot, which moves its letter
                // into the first empty enabled slot and hides the button.
                fillAnswerSlot(choiceButton1);

                break;

            case R.id.btnAGM2:
                fillAnswerSlot(choiceButton2);

                break;

            case R.id.btnAGM3:
                fillAnswerSlot(choiceButton3);

                break;

            case R.id.btnAGM4:
                fillAnswerSlot(choiceButton4);

                break;

            case R.id.btnAGM5:
                fillAnswerSlot(choiceButton5);

                break;

            case R.id.btnAGM6:
                fillAnswerSlot(choiceButton6);

                break;

            case R.id.btnAGM7:
                fillAnswerSlot(choiceButton7);

                break;

            case R.id.btnAGM8:
                fillAnswerSlot(choiceButton8);

                break;

            case R.id.btnAGM9:
                fillAnswerSlot(choiceButton9);

                break;

            case R.id.btnAGM10:
                fillAnswerSlot(choiceButton10);

                break;

            case R.id.btnAGM11:
                fillAnswerSlot(choiceButton11);
                break;

            case R.id.btnAGM12:
                fillAnswerSlot(choiceButton12);

                break;

            case R.id.btnAGM13:
                fillAnswerSlot(choiceButton13);

                break;

            case R.id.btnAGM14:
                fillAnswerSlot(choiceButton14);

                break;

            case R.id.btnAGM15:
                fillAnswerSlot(choiceButton15);

                break;

            case R.id.btnAGM16:
                fillAnswerSlot(choiceButton16);

                break;

            case R.id.btnGM1:
                // All 12 slot cases hand their slot to returnLetterToChoices, which puts its
                // letter back on a hidden matching choice and blanks the slot.
                returnLetterToChoices(letterSlot1);

                break;

            case R.id.btnGM2:
                returnLetterToChoices(letterSlot2);

                break;

            case R.id.btnGM3:
                returnLetterToChoices(letterSlot3);

                break;

            case R.id.btnGM4:
                returnLetterToChoices(letterSlot4);

                break;

            case R.id.btnGM5:
                returnLetterToChoices(letterSlot5);

                break;

            case R.id.btnGM6:
                returnLetterToChoices(letterSlot6);

                break;

            case R.id.btnGM7:
                returnLetterToChoices(letterSlot7);

                break;

            case R.id.btnGM8:
                returnLetterToChoices(letterSlot8);

                break;

            case R.id.btnGM9:
                returnLetterToChoices(letterSlot9);

                break;

            case R.id.btnGM10:
                returnLetterToChoices(letterSlot10);

                break;

            case R.id.btnGM11:
                returnLetterToChoices(letterSlot11);

                break;

            case R.id.btnGM12:
                returnLetterToChoices(letterSlot12);

                break;

            case R.id.btnNext:
                // isAnswerCorrect reads the slots as they are at the moment of the press;
                // handleAnswer acts on its result.
                handleAnswer(isAnswerCorrect());

                break;
        }

        // Runs after every case, so the shown count matches APP_BLOCK, with the level's maximum
        // when the key is missing.
        blockCounter.setText(String.valueOf(prefs.getInt("APP_BLOCK", getMaxBlocks())));
    }

    /**
     * Stores the 16 choice letters under APP_ANS and their visibilities under APP_ANS2 in the
     * preference store, not in the Bundle, and onRestoreInstanceState reads them from there.
     * APP_ROTT is set true until the restore or the next onResume.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Marks that a saved state is pending; onRestoreInstanceState and onResume set it back to
        // false.
        prefs.putBoolean("APP_ROTT", true);

        // The parts are joined in button order 1 to 16; the parentheses only group and do not
        // change the order. Each choice holds one character from fillChoices, so character i
        // belongs to button i+1 and the string has 16 characters.
        String choiceLetters = String.valueOf(choiceButton1.getText().toString())
                + String.valueOf(choiceButton2.getText().toString())
                + (String.valueOf(choiceButton3.getText().toString())
                + String.valueOf(choiceButton4.getText().toString())
                + (String.valueOf(choiceButton5.getText().toString())
                + String.valueOf(choiceButton6.getText().toString())
                + (String.valueOf(choiceButton7.getText().toString())
                + String.valueOf(choiceButton8.getText().toString())
                + (String.valueOf(choiceButton9.getText().toString())
                + String.valueOf(choiceButton10.getText().toString())
                + (String.valueOf(choiceButton11.getText().toString())
                + String.valueOf(choiceButton12.getText().toString())
                + (String.valueOf(choiceButton13.getText().toString())
                + String.valueOf(choiceButton14.getText().toString()))
                + String.valueOf(choiceButton15.getText().toString()))
                + String.valueOf(choiceButton16.getText().toString())))));

        prefs.putString("APP_ANS", choiceLetters);
        // Each visibility is one digit, 0 for VISIBLE, 4 for INVISIBLE and 8 for GONE, so the
        // string also has 16 characters. Example: buttons 1 and 3 hidden and the rest shown give
        // 4040000000000000.
        String choiceVisibilities = String.valueOf(choiceButton1.getVisibility())
                + String.valueOf(choiceButton2.getVisibility())
                + String.valueOf(choiceButton3.getVisibility())
                + String.valueOf(choiceButton4.getVisibility())
                + String.valueOf(choiceButton5.getVisibility())
                + String.valueOf(choiceButton6.getVisibility())
                + String.valueOf(choiceButton7.getVisibility())
                + String.valueOf(choiceButton8.getVisibility())
                + String.valueOf(choiceButton9.getVisibility())
                + String.valueOf(choiceButton10.getVisibility())
                + String.valueOf(choiceButton11.getVisibility())
                + String.valueOf(choiceButton12.getVisibility())
                + String.valueOf(choiceButton13.getVisibility())
                + String.valueOf(choiceButton14.getVisibility())
                + String.valueOf(choiceButton15.getVisibility())
                + String.valueOf(choiceButton16.getVisibility());

        prefs.putString("APP_ANS2", choiceVisibilities);
    }

    /**
     * Runs after onCreate and onStart, and only when there is saved state, so the letters
     * fillChoices drew in onCreate are replaced by the saved ones and the player keeps the same
     * buttons.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Both strings must hold 16 characters; the one-character defaults would make charAt(1)
        // throw StringIndexOutOfBoundsException, so this relies on onSaveInstanceState having
        // written both keys first.
        String choiceLetters = prefs.getString("APP_ANS", " ");
        String choiceVisibilities = prefs.getString("APP_ANS2", " ");

        // Character i of APP_ANS goes back to button i+1, the order onSaveInstanceState used.
        choiceButton1.setText(String.valueOf(choiceLetters.charAt(0)));
        choiceButton2.setText(String.valueOf(choiceLetters.charAt(1)));
        choiceButton3.setText(String.valueOf(choiceLetters.charAt(2)));
        choiceButton4.setText(String.valueOf(choiceLetters.charAt(3)));
        choiceButton5.setText(String.valueOf(choiceLetters.charAt(4)));
        choiceButton6.setText(String.valueOf(choiceLetters.charAt(5)));
        choiceButton7.setText(String.valueOf(choiceLetters.charAt(6)));
        choiceButton8.setText(String.valueOf(choiceLetters.charAt(7)));
        choiceButton9.setText(String.valueOf(choiceLetters.charAt(8)));
        choiceButton10.setText(String.valueOf(choiceLetters.charAt(9)));
        choiceButton11.setText(String.valueOf(choiceLetters.charAt(10)));
        choiceButton12.setText(String.valueOf(choiceLetters.charAt(11)));
        choiceButton13.setText(String.valueOf(choiceLetters.charAt(12)));
        choiceButton14.setText(String.valueOf(choiceLetters.charAt(13)));
        choiceButton15.setText(String.valueOf(choiceLetters.charAt(14)));
        choiceButton16.setText(String.valueOf(choiceLetters.charAt(15)));

        // Integer.decode turns each digit back into the visibility constant. Any value but VISIBLE,
        // including 8 for GONE, is restored as INVISIBLE below.
        Integer visibility1 = Integer.decode(String.valueOf(choiceVisibilities.charAt(0)));
        Integer visibility2 = Integer.decode(String.valueOf(choiceVisibilities.charAt(1)));
        Integer visibility3 = Integer.decode(String.valueOf(choiceVisibilities.charAt(2)));
        Integer visibility4 = Integer.decode(String.valueOf(choiceVisibilities.charAt(3)));
        Integer visibility5 = Integer.decode(String.valueOf(choiceVisibilities.charAt(4)));
        Integer visibility6 = Integer.decode(String.valueOf(choiceVisibilities.charAt(5)));
        Integer visibility7 = Integer.decode(String.valueOf(choiceVisibilities.charAt(6)));
        Integer visibility8 = Integer.decode(String.valueOf(choiceVisibilities.charAt(7)));
        Integer visibility9 = Integer.decode(String.valueOf(choiceVisibilities.charAt(8)));
        Integer visibility10 = Integer.decode(String.valueOf(choiceVisibilities.charAt(9)));
        Integer visibility11 = Integer.decode(String.valueOf(choiceVisibilities.charAt(10)));
        Integer visibility12 = Integer.decode(String.valueOf(choiceVisibilities.charAt(11)));
        Integer visibility13 = Integer.decode(String.valueOf(choiceVisibilities.charAt(12)));
        Integer visibility14 = Integer.decode(String.valueOf(choiceVisibilities.charAt(13)));
        Integer visibility15 = Integer.decode(String.valueOf(choiceVisibilities.charAt(14)));
        Integer visibility16 = Integer.decode(String.valueOf(choiceVisibilities.charAt(15)));

            // Only hiding is restored. A button saved as VISIBLE keeps whatever visibility onCreate
            // gave it.
            if (visibility1 != View.VISIBLE) {
                choiceButton1.setVisibility(ImageView.INVISIBLE);
            }
        if (visibility2 != View.VISIBLE)
            choiceButton2.setVisibility(ImageView.INVISIBLE);
        if (visibility3 != View.VISIBLE)
            choiceButton3.setVisibility(ImageView.INVISIBLE);
        if (visibility4 != View.VISIBLE)
            choiceButton4.setVisibility(ImageView.INVISIBLE);
        if (visibility5 != View.VISIBLE)
            choiceButton5.setVisibility(ImageView.INVISIBLE);
        if (visibility6 != View.VISIBLE)
            choiceButton6.setVisibility(ImageView.INVISIBLE);
        if (visibility7 != View.VISIBLE)
            choiceButton7.setVisibility(ImageView.INVISIBLE);
        if (visibility8 != View.VISIBLE)
            choiceButton8.setVisibility(ImageView.INVISIBLE);
        if (visibility9 != View.VISIBLE)
            choiceButton9.setVisibility(ImageView.INVISIBLE);
        if (visibility10 != View.VISIBLE)
            choiceButton10.setVisibility(ImageView.INVISIBLE);
        if (visibility11 != View.VISIBLE)
            choiceButton11.setVisibility(ImageView.INVISIBLE);
        if (visibility12 != View.VISIBLE)
            choiceButton12.setVisibility(ImageView.INVISIBLE);
        if (visibility13 != View.VISIBLE)
            choiceButton13.setVisibility(ImageView.INVISIBLE);
        if (visibility14 != View.VISIBLE)
            choiceButton14.setVisibility(ImageView.INVISIBLE);
        if (visibility15 != View.VISIBLE)
            choiceButton15.setVisibility(ImageView.INVISIBLE);
        if (visibility16 != View.VISIBLE)
            choiceButton16.setVisibility(ImageView.INVISIBLE);

        // Clears the pending-state flag that onSaveInstanceState set.
        prefs.putBoolean("APP_ROTT", false);
    }

    /**
     * Enables the first N answer slots and disables the rest, N being the length of
     * riddleWords[level]; fillAnswerSlot and returnLetterToChoices skip disabled slots. Lengths 1
     * to 12 are handled, and any other length leaves every slot as the layout made it. level must
     * be a valid index into riddleWords. Example: a 5-letter word enables slots 1 to 5 and
     * disables 6 to 12.
     */
    public final void setLetterSlotsEnabled(Context context, int level) {

        Resources res = context.getResources();
        String[] words = res.getStringArray(R.array.riddleWords);


        switch(words[level].length()) {
            case 1:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(false);
                letterSlot3.setEnabled(false);
                letterSlot4.setEnabled(false);
                letterSlot5.setEnabled(false);
                letterSlot6.setEnabled(false);
                letterSlot7.setEnabled(false);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 2:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(false);
                letterSlot4.setEnabled(false);
                letterSlot5.setEnabled(false);
                letterSlot6.setEnabled(false);
                letterSlot7.setEnabled(false);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 3:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(false);
                letterSlot5.setEnabled(false);
                letterSlot6.setEnabled(false);
                letterSlot7.setEnabled(false);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 4:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(false);
                letterSlot6.setEnabled(false);
                letterSlot7.setEnabled(false);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 5:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(false);
                letterSlot7.setEnabled(false);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 6:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(false);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 7:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(true);
                letterSlot8.setEnabled(false);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 8:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(true);
                letterSlot8.setEnabled(true);
                letterSlot9.setEnabled(false);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 9:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(true);
                letterSlot8.setEnabled(true);
                letterSlot9.setEnabled(true);
                letterSlot10.setEnabled(false);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 10:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(true);
                letterSlot8.setEnabled(true);
                letterSlot9.setEnabled(true);
                letterSlot10.setEnabled(true);
                letterSlot11.setEnabled(false);
                letterSlot12.setEnabled(false);
                break;

            case 11:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(true);
                letterSlot8.setEnabled(true);
                letterSlot9.setEnabled(true);
                letterSlot10.setEnabled(true);
                letterSlot11.setEnabled(true);
                letterSlot12.setEnabled(false);
                break;

            case 12:
                letterSlot1.setEnabled(true);
                letterSlot2.setEnabled(true);
                letterSlot3.setEnabled(true);
                letterSlot4.setEnabled(true);
                letterSlot5.setEnabled(true);
                letterSlot6.setEnabled(true);
                letterSlot7.setEnabled(true);
                letterSlot8.setEnabled(true);
                letterSlot9.setEnabled(true);
                letterSlot10.setEnabled(true);
                letterSlot11.setEnabled(true);
                letterSlot12.setEnabled(true);
                break;
        }
    }
    /**
     * This shows the toast_layout view instead of the platform toast.
     */
    final void showToast(String text, int duration) {
        // Inflates toast_layout with the toast_layout_root view looked up in this activity as
        // root, then writes the text into its text view.
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textView = (TextView) layout.findViewById(R.id.text);
        textView.setText(text);

        // The toast is built on the application context and shows the inflated view instead of the
        // standard toast look.
        Toast toast = new Toast(getApplicationContext());

        // Centred on screen and shifted 35 pixels on the vertical axis.
        toast.setGravity(Gravity.CENTER, 0, 35);

        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Tile budget for the stored APP_LVL: 20 below 20, 18 for 20-39, 17 for 40-59, 16 for 60-99
     * and 15 from 100 up. The level is reread on each call, so the result depends on whether
     * APP_LVL has already been advanced. Example: index 59 gives 17 and index 60 gives 16.
     */
    public final int getMaxBlocks() {
        int result = 20;
        if (prefs.getInt("APP_LVL", 0) < 20) {
            // below level 20 the default stays
        } else if (prefs.getInt("APP_LVL", 0) >= 20 && prefs.getInt("APP_LVL", 0) < 40) {
            result = 18;
        } else if (prefs.getInt("APP_LVL", 0) >= 40 && prefs.getInt("APP_LVL", 0) < 60) {
            result = 17;
        } else if (prefs.getInt("APP_LVL", 0) >= 60 && prefs.getInt("APP_LVL", 0) < 100) {
            result = 16;
        } else if (prefs.getInt("APP_LVL", 0) >= 100) {
            result = 15;
        } else {
            result = 20;
        }

        return result;
    }

    //Random answer buttons
    public final void fillChoices(Context context, int level) {

        // Every letter of riddleWords[level] goes into the list, which is padded to 16 with
        // letters drawn at random from the abc string and then dealt to choiceButton1 to 16 in
        // random order. Since the answer letters are all included, the word can be spelled from
        // the buttons; padding may repeat answer letters. Example: a 4-letter word adds 4 letters
        // and 12 random ones.
        String abc = context.getResources().getString(R.string.abc);
        String letterNow;
        ArrayList<String> choices = new ArrayList<String>();

        Resources res = context.getResources();
        String[] words = res.getStringArray(R.array.riddleWords);
        int index;
        Random random = new Random();

        // Letters are taken one char each, so every button later holds exactly one character,
        // which onSaveInstanceState depends on.
        for (int i = 0; i < (words[level].length()); i++) {
            letterNow = Character.toString(words[level].charAt(i));
            choices.add(letterNow);
        }

        // For a word of 16 letters or more the bound is zero or negative and no padding is added.
        for (int i = 0; i < 16 - words[level].length(); i++) {
            letterNow = Character.toString(abc.charAt(random.nextInt(abc.length())));
            choices.add(letterNow);
        }

        // Each draw picks a random remaining entry and removes it, so each entry lands on one
        // button; the 16 draws shuffle the list.
        index = random.nextInt(choices.size());
        choiceButton1.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton2.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton3.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton4.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton5.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton6.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton7.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton8.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton9.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton10.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton11.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton12.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton13.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton14.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        choiceButton15.setText(choices.get(index));
        choices.remove(index);

        index = random.nextInt(choices.size());
        // With one entry left the index is 0, so the removal the other draws do is not needed
        // here.
        choiceButton16.setText(choices.get(index));
    }

    /**
     * Gives all 70 tiles one background chosen by level: water_1 for 0-19 and 80-99, ground_1 for
     * 20-39 and 100-119, fire_1 for 40-59, air_1 for 60-79 and from 120 up. The four conditions
     * are disjoint and together cover every level, so exactly one block runs; from 140 up the
     * tiles use air_1 while the theme icon shows christmas.
     */
    public final void applyBackgroundTheme() {
        if (prefs.getInt("APP_LVL", 0) <= 19 || (prefs.getInt("APP_LVL", 0) > 79 && prefs.getInt("APP_LVL", 0) <= 99)) {
            tile1_1.setBackgroundResource(R.drawable.water_1);
            tile1_2.setBackgroundResource(R.drawable.water_1);
            tile1_3.setBackgroundResource(R.drawable.water_1);
            tile1_4.setBackgroundResource(R.drawable.water_1);
            tile1_5.setBackgroundResource(R.drawable.water_1);
            tile1_6.setBackgroundResource(R.drawable.water_1);
            tile1_7.setBackgroundResource(R.drawable.water_1);
            tile1_8.setBackgroundResource(R.drawable.water_1);
            tile1_9.setBackgroundResource(R.drawable.water_1);
            tile1_10.setBackgroundResource(R.drawable.water_1);

            tile2_1.setBackgroundResource(R.drawable.water_1);
            tile2_2.setBackgroundResource(R.drawable.water_1);
            tile2_3.setBackgroundResource(R.drawable.water_1);
            tile2_4.setBackgroundResource(R.drawable.water_1);
            tile2_5.setBackgroundResource(R.drawable.water_1);
            tile2_6.setBackgroundResource(R.drawable.water_1);
            tile2_7.setBackgroundResource(R.drawable.water_1);
            tile2_8.setBackgroundResource(R.drawable.water_1);
            tile2_9.setBackgroundResource(R.drawable.water_1);
            tile2_10.setBackgroundResource(R.drawable.water_1);

            tile3_1.setBackgroundResource(R.drawable.water_1);
            tile3_2.setBackgroundResource(R.drawable.water_1);
            tile3_3.setBackgroundResource(R.drawable.water_1);
            tile3_4.setBackgroundResource(R.drawable.water_1);
            tile3_5.setBackgroundResource(R.drawable.water_1);
            tile3_6.setBackgroundResource(R.drawable.water_1);
            tile3_7.setBackgroundResource(R.drawable.water_1);
            tile3_8.setBackgroundResource(R.drawable.water_1);
            tile3_9.setBackgroundResource(R.drawable.water_1);
            tile3_10.setBackgroundResource(R.drawable.water_1);

            tile4_1.setBackgroundResource(R.drawable.water_1);
            tile4_2.setBackgroundResource(R.drawable.water_1);
            tile4_3.setBackgroundResource(R.drawable.water_1);
            tile4_4.setBackgroundResource(R.drawable.water_1);
            tile4_5.setBackgroundResource(R.drawable.water_1);
            tile4_6.setBackgroundResource(R.drawable.water_1);
            tile4_7.setBackgroundResource(R.drawable.water_1);
            tile4_8.setBackgroundResource(R.drawable.water_1);
            tile4_9.setBackgroundResource(R.drawable.water_1);
            tile4_10.setBackgroundResource(R.drawable.water_1);

            tile5_1.setBackgroundResource(R.drawable.water_1);
            tile5_2.setBackgroundResource(R.drawable.water_1);
            tile5_3.setBackgroundResource(R.drawable.water_1);
            tile5_4.setBackgroundResource(R.drawable.water_1);
            tile5_5.setBackgroundResource(R.drawable.water_1);
            tile5_6.setBackgroundResource(R.drawable.water_1);
            tile5_7.setBackgroundResource(R.drawable.water_1);
            tile5_8.setBackgroundResource(R.drawable.water_1);
            tile5_9.setBackgroundResource(R.drawable.water_1);
            tile5_10.setBackgroundResource(R.drawable.water_1);

            tile6_1.setBackgroundResource(R.drawable.water_1);
            tile6_2.setBackgroundResource(R.drawable.water_1);
            tile6_3.setBackgroundResource(R.drawable.water_1);
            tile6_4.setBackgroundResource(R.drawable.water_1);
            tile6_5.setBackgroundResource(R.drawable.water_1);
            tile6_6.setBackgroundResource(R.drawable.water_1);
            tile6_7.setBackgroundResource(R.drawable.water_1);
            tile6_8.setBackgroundResource(R.drawable.water_1);
            tile6_9.setBackgroundResource(R.drawable.water_1);
            tile6_10.setBackgroundResource(R.drawable.water_1);

            tile7_1.setBackgroundResource(R.drawable.water_1);
            tile7_2.setBackgroundResource(R.drawable.water_1);
            tile7_3.setBackgroundResource(R.drawable.water_1);
            tile7_4.setBackgroundResource(R.drawable.water_1);
            tile7_5.setBackgroundResource(R.drawable.water_1);
            tile7_6.setBackgroundResource(R.drawable.water_1);
            tile7_7.setBackgroundResource(R.drawable.water_1);
            tile7_8.setBackgroundResource(R.drawable.water_1);
            tile7_9.setBackgroundResource(R.drawable.water_1);
            tile7_10.setBackgroundResource(R.drawable.water_1);
        }
        // Earth band, for example level index 110.
        if ((prefs.getInt("APP_LVL", 0) > 19 && prefs.getInt("APP_LVL", 0) <= 39) || (prefs.getInt("APP_LVL", 0) > 99 && prefs.getInt("APP_LVL", 0) <= 119)) {
            tile1_1.setBackgroundResource(R.drawable.ground_1);
            tile1_2.setBackgroundResource(R.drawable.ground_1);
            tile1_3.setBackgroundResource(R.drawable.ground_1);
            tile1_4.setBackgroundResource(R.drawable.ground_1);
            tile1_5.setBackgroundResource(R.drawable.ground_1);
            tile1_6.setBackgroundResource(R.drawable.ground_1);
            tile1_7.setBackgroundResource(R.drawable.ground_1);
            tile1_8.setBackgroundResource(R.drawable.ground_1);
            tile1_9.setBackgroundResource(R.drawable.ground_1);
            tile1_10.setBackgroundResource(R.drawable.ground_1);

            tile2_1.setBackgroundResource(R.drawable.ground_1);
            tile2_2.setBackgroundResource(R.drawable.ground_1);
            tile2_3.setBackgroundResource(R.drawable.ground_1);
            tile2_4.setBackgroundResource(R.drawable.ground_1);
            tile2_5.setBackgroundResource(R.drawable.ground_1);
            tile2_6.setBackgroundResource(R.drawable.ground_1);
            tile2_7.setBackgroundResource(R.drawable.ground_1);
            tile2_8.setBackgroundResource(R.drawable.ground_1);
            tile2_9.setBackgroundResource(R.drawable.ground_1);
            tile2_10.setBackgroundResource(R.drawable.ground_1);

            tile3_1.setBackgroundResource(R.drawable.ground_1);
            tile3_2.setBackgroundResource(R.drawable.ground_1);
            tile3_3.setBackgroundResource(R.drawable.ground_1);
            tile3_4.setBackgroundResource(R.drawable.ground_1);
            tile3_5.setBackgroundResource(R.drawable.ground_1);
            tile3_6.setBackgroundResource(R.drawable.ground_1);
            tile3_7.setBackgroundResource(R.drawable.ground_1);
            tile3_8.setBackgroundResource(R.drawable.ground_1);
            tile3_9.setBackgroundResource(R.drawable.ground_1);
            tile3_10.setBackgroundResource(R.drawable.ground_1);

            tile4_1.setBackgroundResource(R.drawable.ground_1);
            tile4_2.setBackgroundResource(R.drawable.ground_1);
            tile4_3.setBackgroundResource(R.drawable.ground_1);
            tile4_4.setBackgroundResource(R.drawable.ground_1);
            tile4_5.setBackgroundResource(R.drawable.ground_1);
            tile4_6.setBackgroundResource(R.drawable.ground_1);
            tile4_7.setBackgroundResource(R.drawable.ground_1);
            tile4_8.setBackgroundResource(R.drawable.ground_1);
            tile4_9.setBackgroundResource(R.drawable.ground_1);
            tile4_10.setBackgroundResource(R.drawable.ground_1);

            tile5_1.setBackgroundResource(R.drawable.ground_1);
            tile5_2.setBackgroundResource(R.drawable.ground_1);
            tile5_3.setBackgroundResource(R.drawable.ground_1);
            tile5_4.setBackgroundResource(R.drawable.ground_1);
            tile5_5.setBackgroundResource(R.drawable.ground_1);
            tile5_6.setBackgroundResource(R.drawable.ground_1);
            tile5_7.setBackgroundResource(R.drawable.ground_1);
            tile5_8.setBackgroundResource(R.drawable.ground_1);
            tile5_9.setBackgroundResource(R.drawable.ground_1);
            tile5_10.setBackgroundResource(R.drawable.ground_1);

            tile6_1.setBackgroundResource(R.drawable.ground_1);
            tile6_2.setBackgroundResource(R.drawable.ground_1);
            tile6_3.setBackgroundResource(R.drawable.ground_1);
            tile6_4.setBackgroundResource(R.drawable.ground_1);
            tile6_5.setBackgroundResource(R.drawable.ground_1);
            tile6_6.setBackgroundResource(R.drawable.ground_1);
            tile6_7.setBackgroundResource(R.drawable.ground_1);
            tile6_8.setBackgroundResource(R.drawable.ground_1);
            tile6_9.setBackgroundResource(R.drawable.ground_1);
            tile6_10.setBackgroundResource(R.drawable.ground_1);

            tile7_1.setBackgroundResource(R.drawable.ground_1);
            tile7_2.setBackgroundResource(R.drawable.ground_1);
            tile7_3.setBackgroundResource(R.drawable.ground_1);
            tile7_4.setBackgroundResource(R.drawable.ground_1);
            tile7_5.setBackgroundResource(R.drawable.ground_1);
            tile7_6.setBackgroundResource(R.drawable.ground_1);
            tile7_7.setBackgroundResource(R.drawable.ground_1);
            tile7_8.setBackgroundResource(R.drawable.ground_1);
            tile7_9.setBackgroundResource(R.drawable.ground_1);
            tile7_10.setBackgroundResource(R.drawable.ground_1);

        }
        // Fire band, used only for 40-59.
        if (prefs.getInt("APP_LVL", 0) > 39 && prefs.getInt("APP_LVL", 0) <= 59) {
            tile1_1.setBackgroundResource(R.drawable.fire_1);
            tile1_2.setBackgroundResource(R.drawable.fire_1);
            tile1_3.setBackgroundResource(R.drawable.fire_1);
            tile1_4.setBackgroundResource(R.drawable.fire_1);
            tile1_5.setBackgroundResource(R.drawable.fire_1);
            tile1_6.setBackgroundResource(R.drawable.fire_1);
            tile1_7.setBackgroundResource(R.drawable.fire_1);
            tile1_8.setBackgroundResource(R.drawable.fire_1);
            tile1_9.setBackgroundResource(R.drawable.fire_1);
            tile1_10.setBackgroundResource(R.drawable.fire_1);

            tile2_1.setBackgroundResource(R.drawable.fire_1);
            tile2_2.setBackgroundResource(R.drawable.fire_1);
            tile2_3.setBackgroundResource(R.drawable.fire_1);
            tile2_4.setBackgroundResource(R.drawable.fire_1);
            tile2_5.setBackgroundResource(R.drawable.fire_1);
            tile2_6.setBackgroundResource(R.drawable.fire_1);
            tile2_7.setBackgroundResource(R.drawable.fire_1);
            tile2_8.setBackgroundResource(R.drawable.fire_1);
            tile2_9.setBackgroundResource(R.drawable.fire_1);
            tile2_10.setBackgroundResource(R.drawable.fire_1);

            tile3_1.setBackgroundResource(R.drawable.fire_1);
            tile3_2.setBackgroundResource(R.drawable.fire_1);
            tile3_3.setBackgroundResource(R.drawable.fire_1);
            tile3_4.setBackgroundResource(R.drawable.fire_1);
            tile3_5.setBackgroundResource(R.drawable.fire_1);
            tile3_6.setBackgroundResource(R.drawable.fire_1);
            tile3_7.setBackgroundResource(R.drawable.fire_1);
            tile3_8.setBackgroundResource(R.drawable.fire_1);
            tile3_9.setBackgroundResource(R.drawable.fire_1);
            tile3_10.setBackgroundResource(R.drawable.fire_1);

            tile4_1.setBackgroundResource(R.drawable.fire_1);
            tile4_2.setBackgroundResource(R.drawable.fire_1);
            tile4_3.setBackgroundResource(R.drawable.fire_1);
            tile4_4.setBackgroundResource(R.drawable.fire_1);
            tile4_5.setBackgroundResource(R.drawable.fire_1);
            tile4_6.setBackgroundResource(R.drawable.fire_1);
            tile4_7.setBackgroundResource(R.drawable.fire_1);
            tile4_8.setBackgroundResource(R.drawable.fire_1);
            tile4_9.setBackgroundResource(R.drawable.fire_1);
            tile4_10.setBackgroundResource(R.drawable.fire_1);

            tile5_1.setBackgroundResource(R.drawable.fire_1);
            tile5_2.setBackgroundResource(R.drawable.fire_1);
            tile5_3.setBackgroundResource(R.drawable.fire_1);
            tile5_4.setBackgroundResource(R.drawable.fire_1);
            tile5_5.setBackgroundResource(R.drawable.fire_1);
            tile5_6.setBackgroundResource(R.drawable.fire_1);
            tile5_7.setBackgroundResource(R.drawable.fire_1);
            tile5_8.setBackgroundResource(R.drawable.fire_1);
            tile5_9.setBackgroundResource(R.drawable.fire_1);
            tile5_10.setBackgroundResource(R.drawable.fire_1);

            tile6_1.setBackgroundResource(R.drawable.fire_1);
            tile6_2.setBackgroundResource(R.drawable.fire_1);
            tile6_3.setBackgroundResource(R.drawable.fire_1);
            tile6_4.setBackgroundResource(R.drawable.fire_1);
            tile6_5.setBackgroundResource(R.drawable.fire_1);
            tile6_6.setBackgroundResource(R.drawable.fire_1);
            tile6_7.setBackgroundResource(R.drawable.fire_1);
            tile6_8.setBackgroundResource(R.drawable.fire_1);
            tile6_9.setBackgroundResource(R.drawable.fire_1);
            tile6_10.setBackgroundResource(R.drawable.fire_1);

            tile7_1.setBackgroundResource(R.drawable.fire_1);
            tile7_2.setBackgroundResource(R.drawable.fire_1);
            tile7_3.setBackgroundResource(R.drawable.fire_1);
            tile7_4.setBackgroundResource(R.drawable.fire_1);
            tile7_5.setBackgroundResource(R.drawable.fire_1);
            tile7_6.setBackgroundResource(R.drawable.fire_1);
            tile7_7.setBackgroundResource(R.drawable.fire_1);
            tile7_8.setBackgroundResource(R.drawable.fire_1);
            tile7_9.setBackgroundResource(R.drawable.fire_1);
            tile7_10.setBackgroundResource(R.drawable.fire_1);
        }
        // Air band, which takes every level from 120 up.
        if ((prefs.getInt("APP_LVL", 0) > 59 && prefs.getInt("APP_LVL", 0) <= 79) || prefs.getInt("APP_LVL", 0) > 119) {
            tile1_1.setBackgroundResource(R.drawable.air_1);
            tile1_2.setBackgroundResource(R.drawable.air_1);
            tile1_3.setBackgroundResource(R.drawable.air_1);
            tile1_4.setBackgroundResource(R.drawable.air_1);
            tile1_5.setBackgroundResource(R.drawable.air_1);
            tile1_6.setBackgroundResource(R.drawable.air_1);
            tile1_7.setBackgroundResource(R.drawable.air_1);
            tile1_8.setBackgroundResource(R.drawable.air_1);
            tile1_9.setBackgroundResource(R.drawable.air_1);
            tile1_10.setBackgroundResource(R.drawable.air_1);

            tile2_1.setBackgroundResource(R.drawable.air_1);
            tile2_2.setBackgroundResource(R.drawable.air_1);
            tile2_3.setBackgroundResource(R.drawable.air_1);
            tile2_4.setBackgroundResource(R.drawable.air_1);
            tile2_5.setBackgroundResource(R.drawable.air_1);
            tile2_6.setBackgroundResource(R.drawable.air_1);
            tile2_7.setBackgroundResource(R.drawable.air_1);
            tile2_8.setBackgroundResource(R.drawable.air_1);
            tile2_9.setBackgroundResource(R.drawable.air_1);
            tile2_10.setBackgroundResource(R.drawable.air_1);

            tile3_1.setBackgroundResource(R.drawable.air_1);
            tile3_2.setBackgroundResource(R.drawable.air_1);
            tile3_3.setBackgroundResource(R.drawable.air_1);
            tile3_4.setBackgroundResource(R.drawable.air_1);
            tile3_5.setBackgroundResource(R.drawable.air_1);
            tile3_6.setBackgroundResource(R.drawable.air_1);
            tile3_7.setBackgroundResource(R.drawable.air_1);
            tile3_8.setBackgroundResource(R.drawable.air_1);
            tile3_9.setBackgroundResource(R.drawable.air_1);
            tile3_10.setBackgroundResource(R.drawable.air_1);

            tile4_1.setBackgroundResource(R.drawable.air_1);
            tile4_2.setBackgroundResource(R.drawable.air_1);
            tile4_3.setBackgroundResource(R.drawable.air_1);
            tile4_4.setBackgroundResource(R.drawable.air_1);
            tile4_5.setBackgroundResource(R.drawable.air_1);
            tile4_6.setBackgroundResource(R.drawable.air_1);
            tile4_7.setBackgroundResource(R.drawable.air_1);
            tile4_8.setBackgroundResource(R.drawable.air_1);
            tile4_9.setBackgroundResource(R.drawable.air_1);
            tile4_10.setBackgroundResource(R.drawable.air_1);

            tile5_1.setBackgroundResource(R.drawable.air_1);
            tile5_2.setBackgroundResource(R.drawable.air_1);
            tile5_3.setBackgroundResource(R.drawable.air_1);
            tile5_4.setBackgroundResource(R.drawable.air_1);
            tile5_5.setBackgroundResource(R.drawable.air_1);
            tile5_6.setBackgroundResource(R.drawable.air_1);
            tile5_7.setBackgroundResource(R.drawable.air_1);
            tile5_8.setBackgroundResource(R.drawable.air_1);
            tile5_9.setBackgroundResource(R.drawable.air_1);
            tile5_10.setBackgroundResource(R.drawable.air_1);

            tile6_1.setBackgroundResource(R.drawable.air_1);
            tile6_2.setBackgroundResource(R.drawable.air_1);
            tile6_3.setBackgroundResource(R.drawable.air_1);
            tile6_4.setBackgroundResource(R.drawable.air_1);
            tile6_5.setBackgroundResource(R.drawable.air_1);
            tile6_6.setBackgroundResource(R.drawable.air_1);
            tile6_7.setBackgroundResource(R.drawable.air_1);
            tile6_8.setBackgroundResource(R.drawable.air_1);
            tile6_9.setBackgroundResource(R.drawable.air_1);
            tile6_10.setBackgroundResource(R.drawable.air_1);

            tile7_1.setBackgroundResource(R.drawable.air_1);
            tile7_2.setBackgroundResource(R.drawable.air_1);
            tile7_3.setBackgroundResource(R.drawable.air_1);
            tile7_4.setBackgroundResource(R.drawable.air_1);
            tile7_5.setBackgroundResource(R.drawable.air_1);
            tile7_6.setBackgroundResource(R.drawable.air_1);
            tile7_7.setBackgroundResource(R.drawable.air_1);
            tile7_8.setBackgroundResource(R.drawable.air_1);
            tile7_9.setBackgroundResource(R.drawable.air_1);
            tile7_10.setBackgroundResource(R.drawable.air_1);
        }
    }

    @Override
    public void onBackPressed() {
        // An invisible help image means the overlay is closed. The two flags start MainActivity
        // in a fresh task and drop the back stack, and super then finishes this screen.
        if (helpImage.getVisibility() == View.INVISIBLE) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            super.onBackPressed();
        } else {
            // With the help overlay open, back only closes it and shows the help and next buttons
            // again.
            helpImage.setVisibility(View.INVISIBLE);
            helpMainButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    //Check for network
    private static boolean isOnline(Context context) {
        // Treats the device as online whenever getActiveNetworkInfo returns an entry; only a null
        // result counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null)
            return true;
        return false;
    }
    //Service running check
    private boolean isServiceRunning(Class<?> serviceClass) {
        // Scans the running services that ActivityManager reports, with no cap on their number,
        // and matches by fully qualified class name.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    //Matching answer
    private Boolean isAnswerCorrect() {
        // Joins the texts of all 12 slots, trims, and compares with riddleWords[APP_LVL] by exact,
        // case-sensitive equality.
        Resources res = getApplicationContext().getResources();
        String[] words = res.getStringArray(R.array.riddleWords);
        String answerEntered = letterSlot1.getText().toString() +
                letterSlot2.getText().toString() +
                letterSlot3.getText().toString() +
                letterSlot4.getText().toString() +
                letterSlot5.getText().toString() +
                letterSlot6.getText().toString() +
                letterSlot7.getText().toString() +
                letterSlot8.getText().toString() +
                letterSlot9.getText().toString() +
                letterSlot10.getText().toString() +
                letterSlot11.getText().toString() +
                letterSlot12.getText().toString();

        // Example: answer SUN, slots S, U, N and nine blanks join to SUN plus nine spaces, trimmed
        // to SUN, so true; a blank between letters, as in S, blank, N, leaves S N and the result
        // is false.
        return answerEntered.trim().equals(words[prefs.getInt("APP_LVL", 0)]);
    }
    //Advance to the next level on a correct answer
    private void handleAnswer(Boolean correct) {
        // On a correct answer sets APP_HELP and APP_HELPLETTER, so the next help read and letter
        // hint each cost one use. Below the last word it clears the tile set, advances APP_LVL,
        // refills APP_BLOCK, hides the layout and posts LevelRefresher; on the last word it starts
        // the rez activity and leaves APP_LVL as it is. A wrong answer only shows err_ans.
        if (correct == true) {
            prefs.putBoolean("APP_HELP", true);
            prefs.putBoolean("APP_HELPLETTER", true);

            Resources res = getApplicationContext().getResources();
            String[] words = res.getStringArray(R.array.riddleWords);

            // words.length - 1 is the last level index; with 50 words, index 48 advances to 49,
            // while 49 goes to rez.
            if (prefs.getInt("APP_LVL", 0) < (words.length - 1)) {
                blockedViewIds.clear();
                prefs.putStringSet("APP_Level_Block", blockedViewIds);
                prefs.putInt("APP_LVL", (prefs.getInt("APP_LVL", 0) + 1));
                // APP_BLOCK is refilled after APP_LVL is advanced, so getMaxBlocks sees the new
                // level. Example: completing level 19 stores 18 for level 20.
                prefs.putInt("APP_BLOCK", getMaxBlocks());
                // The layout stays hidden during the 800 ms before LevelRefresher runs.
                mainLayout.setVisibility(ImageView.INVISIBLE);
                // Set so a pause that follows does not stop MyService; onStart clears the flag
                // again.
                prefs.putBoolean("APP_SOUND_ON", true);

                // postDelayed queues LevelRefresher on the main thread with this activity as
                // argument; it runs after 800 ms, when APP_LVL, APP_BLOCK and APP_Level_Block
                // already hold the new level's values.
                mainLayout.postDelayed(new LevelRefresher(this), 800L);

            } else {
                // The level index is not advanced here, so a later onCreate still loads the last
                // word.
                startActivity(new Intent(this, rez.class));
            }
        } else {
            showToast(getString(R.string.err_ans), Toast.LENGTH_SHORT);
        }
    }
    //Reset
    private void resetLevel() {
        // Brings back all tiles and the full budget by clearing the stored set, refilling
        // APP_BLOCK and restarting the activity, at most once per 7 minutes as measured from
        // APP_TIME1. The first call with APP_TIME_ON unset or false resets at once and starts the
        // timer; after that the saved and current H:m times are compared.
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR);
        int minutes = c.get(Calendar.MINUTE);

        // The first-run block in onCreate already sets APP_TIME_ON, so this immediate branch runs
        // only while the key is unset or false.
        if (!prefs.getBoolean("APP_TIME_ON", false)) {
            prefs.putBoolean("APP_TIME_ON", true);
            prefs.putString("APP_TIME1", String.valueOf(hours + ":" + minutes));

            blockedViewIds.clear();
            prefs.putStringSet("APP_Level_Block", blockedViewIds);

            prefs.putInt("APP_BLOCK", getMaxBlocks());

            prefs.putBoolean("APP_SOUND_ON", true);

            // This instance pauses with APP_SOUND_ON true, so MyService keeps running; the new
            // instance rebuilds the level from preferences, with newly shuffled choices and empty
            // slots.
            finish();
            startActivity(getIntent());

        } else {
            // Both times are parsed with the same pattern onto the same base day, so their
            // difference is the clock difference between them.
            Date now = parseTime(String.valueOf(hours + ":" + minutes));
            Date savedTime = parseTime(prefs.getString("APP_TIME1", String.valueOf(hours + ":" + minutes)));

            // A current time earlier than the saved one, as when the 12-hour field wraps from
            // 11:58 to 0:3, resets at once and restarts the timer.
            if (now.getTime() < savedTime.getTime()) {
                prefs.putString("APP_TIME1", String.valueOf(hours + ":" + minutes));

                blockedViewIds.clear();
                prefs.putStringSet("APP_Level_Block", blockedViewIds);
                prefs.putInt("APP_BLOCK", getMaxBlocks());

                prefs.putBoolean("APP_SOUND_ON", true);

                finish();
                startActivity(getIntent());
            } else {

                long divider = 60000L;
                // Whole minutes since the saved time; integer division drops any remainder, and
                // the strings carry no seconds.
                long minutesPassed = (now.getTime() - savedTime.getTime()) / divider;

                // Example: saved 9:55, now 10:1, 6 minutes passed, so the toast is Block_reset,
                // then 1, then Block_min; from 10:2 on the reset goes ahead.
                if (minutesPassed < 7L) {
                    showToast(getString(R.string.Block_reset) + (7L - minutesPassed)
                            + getString(R.string.Block_min), Toast.LENGTH_SHORT);
                } else {
                    // The timer restarts from now, the set and budget are refilled, and the
                    // activity restarts as in the other branches.
                    prefs.putString("APP_TIME1", String.valueOf(hours + ":" + minutes));

                    blockedViewIds.clear();
                    prefs.putStringSet("APP_Level_Block", blockedViewIds);
                    prefs.putInt("APP_BLOCK", getMaxBlocks());

                    prefs.putBoolean("APP_SOUND_ON", true);

                    finish();
                    startActivity(getIntent());
                }
            }
        }
    }

    //Load Blocks
    private void loadBlockedViews() {
        // Replaces the static set with the stored APP_Level_Block set, using the current set as
        // default when the key is missing, then hides the view for each stored id.
        blockedViewIds = prefs.preferences.getStringSet("APP_Level_Block", blockedViewIds);
        try {
            // The cast matches the raw Set field; entries are the decimal id strings written by
            // the tile cases.
            for (String id : (Set<String>) blockedViewIds) {
                // Integer.decode parses the decimal id. If it throws, or findViewById returns no
                // view and setVisibility throws, the catch below ends the loop and the remaining
                // ids are not applied.
                View view = findViewById(Integer.decode(id));
                view.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    //Hint right letters
    private void revealHintLetters() {
        // Places one correct letter. If slot 1 already holds the word's first letter, slots 2 to
        // 12 are emptied and the second letter is placed, with a possible charge; otherwise every
        // slot is emptied and the first letter goes to slot 1. The word is riddleWords[APP_LVL].
        Resources res = getApplicationContext().getResources();
        String[] words = res.getStringArray(R.array.riddleWords);
        // Compares the word's first character with slot 1's text; an empty slot holds a space and
        // goes to the other branch.
        if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(letterSlot1.getText().toString())) {
            // Emptying slots 2 to 12 first makes slot 2 the first empty enabled slot, so the
            // second letter lands there. This branch reads charAt(1), so the word must have at
            // least two letters.
            returnLetterToChoices(letterSlot2);
            returnLetterToChoices(letterSlot3);
            returnLetterToChoices(letterSlot4);
            returnLetterToChoices(letterSlot5);
            returnLetterToChoices(letterSlot6);
            returnLetterToChoices(letterSlot7);
            returnLetterToChoices(letterSlot8);
            returnLetterToChoices(letterSlot9);
            returnLetterToChoices(letterSlot10);
            returnLetterToChoices(letterSlot11);
            returnLetterToChoices(letterSlot12);

            Boolean placed = false;

            // placed lets only the first matching shown choice, in order 1 to 16, move. A hidden one
            // already stands in a slot, such as slot 1 when the word starts with a repeated letter.
            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton1.getText().toString())
                    && !placed && choiceButton1.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton1);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton2.getText().toString())
                    && !placed && choiceButton2.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton2);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton3.getText().toString())
                    && !placed && choiceButton3.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton3);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton4.getText().toString())
                    && !placed && choiceButton4.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton4);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton5.getText().toString())
                    && !placed && choiceButton5.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton5);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton6.getText().toString())
                    && !placed && choiceButton6.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton6);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton7.getText().toString())
                    && !placed && choiceButton7.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton7);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton8.getText().toString())
                    && !placed && choiceButton8.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton8);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton9.getText().toString())
                    && !placed && choiceButton9.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton9);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton10.getText().toString())
                    && !placed && choiceButton10.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton10);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton11.getText().toString())
                    && !placed && choiceButton11.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton11);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton12.getText().toString())
                    && !placed && choiceButton12.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton12);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton13.getText().toString())
                    && !placed && choiceButton13.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton13);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton14.getText().toString())
                    && !placed && choiceButton14.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton14);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton15.getText().toString())
                    && !placed && choiceButton15.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton15);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(1)).equals(choiceButton16.getText().toString())
                    && !placed && choiceButton16.getVisibility() == View.VISIBLE) {
                fillAnswerSlot(choiceButton16);
                placed = true;
            }

            // A second charge per level: btnLetter clears APP_HELPLETTER2 when it charges, so the
            // first second-letter placement after that costs one and sets the flag back to true.
            // The default of true leaves placements free while btnLetter has not charged. Example:
            // APP_N_LETTER 4 becomes 3.
            if (prefs.getInt("APP_N_LETTER", 5) > 0) {
                if(!prefs.getBoolean("APP_HELPLETTER2", true)) {
                    prefs.putInt("APP_N_LETTER", prefs.getInt("APP_N_LETTER", 5) - 1);
                    letterCounter.setText(String.valueOf(prefs.getInt("APP_N_LETTER", 5)));
                    prefs.putBoolean("APP_HELPLETTER2", true);
                }
            }

        } else {
            // Emptying every slot, slot 1 first, returns their letters to the choices and makes
            // slot 1 the first empty enabled slot.
            returnLetterToChoices(letterSlot1);
            returnLetterToChoices(letterSlot2);
            returnLetterToChoices(letterSlot3);
            returnLetterToChoices(letterSlot4);
            returnLetterToChoices(letterSlot5);
            returnLetterToChoices(letterSlot6);
            returnLetterToChoices(letterSlot7);
            returnLetterToChoices(letterSlot8);
            returnLetterToChoices(letterSlot9);
            returnLetterToChoices(letterSlot10);
            returnLetterToChoices(letterSlot11);
            returnLetterToChoices(letterSlot12);

            Boolean placed = false;

            // Unlike the second-letter search, this search takes the first choice in order 1 to 16
            // whose text matches, without checking its visibility.
            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton1.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton1);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton2.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton2);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton3.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton3);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton4.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton4);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton5.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton5);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton6.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton6);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton7.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton7);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton8.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton8);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton9.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton9);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton10.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton10);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton11.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton11);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton12.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton12);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton13.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton13);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton14.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton14);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton15.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton15);
                placed = true;
            }

            if (String.valueOf(words[prefs.getInt("APP_LVL", 0)].charAt(0)).equals(choiceButton16.getText().toString())
                    && !placed) {
                fillAnswerSlot(choiceButton16);
                placed = true;
            }
        }
    }
    //Send choice button to answer buttons
    private void fillAnswerSlot(Button btn) {
        // Copies the button's letter into the first slot, in order 1 to 12, that holds a single
        // space and is enabled, then hides the button; filled stops later slots from taking the
        // same letter. If no slot qualifies, neither the slots nor the button change. Example: a
        // 3-letter word with slots 1 and 2 filled puts the letter in slot 3, and a fourth letter
        // finds slots 4 to 12 disabled and is ignored.
        Boolean filled = false;
        // Slot 1 needs no filled check, since it is the first tried.
        if (((letterSlot1.getText().equals(" ")) == true) &&
                letterSlot1.isEnabled()) {
            letterSlot1.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot2.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot2.isEnabled()) {
            letterSlot2.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot3.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot3.isEnabled()) {
            letterSlot3.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot4.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot4.isEnabled()) {
            letterSlot4.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot5.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot5.isEnabled()) {
            letterSlot5.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot6.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot6.isEnabled()) {
            letterSlot6.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot7.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot7.isEnabled()) {
            letterSlot7.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot8.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot8.isEnabled()) {
            letterSlot8.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot9.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot9.isEnabled()) {
            letterSlot9.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot10.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot10.isEnabled()) {
            letterSlot10.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        if (((letterSlot11.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot11.isEnabled()) {
            letterSlot11.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
            filled = true;
        }
        // No flag is set after the last slot because no check follows it.
        if (((letterSlot12.getText().equals(" ")) == true) &&
                (filled == false) && letterSlot12.isEnabled()) {
            letterSlot12.setText(btn.getText());
            btn.setVisibility(ImageView.INVISIBLE);
        }
    }

    /**
     * This puts a slot's letter back on the first hidden (INVISIBLE) choice with the same
     * text, in order 1 to 16, and blanks the slot. A disabled or blank slot matches nothing. If no
     * hidden choice has that letter, the slot keeps it.
     */
    private void returnLetterToChoices(Button btn) {
        // added works like filled in fillAnswerSlot: once one hidden choice is shown again, later
        // choices with the same letter stay hidden. Example: choices 3 and 9 both hidden with E,
        // and an E slot is tapped, so only choice 3 reappears.
        boolean added = false;
        if ((btn.getText().equals(choiceButton1.getText()) &&
                btn.isEnabled())
                && choiceButton1.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton1.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton2.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton2.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton2.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton3.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton3.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton3.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton4.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton4.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton4.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton5.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton5.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton5.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton6.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton6.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton6.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton7.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton7.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton7.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton8.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton8.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton8.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton9.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton9.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton9.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton10.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton10.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton10.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton11.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton11.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton11.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton12.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton12.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton12.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton13.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton13.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton13.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton14.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton14.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton14.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton15.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton15.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton15.setVisibility(ImageView.VISIBLE);
            added = true;
        }
        if ((btn.getText().equals(choiceButton16.getText()) &&
                (added == false) && btn.isEnabled())
                && choiceButton16.getVisibility() == View.INVISIBLE) {
            btn.setText(" ");
            choiceButton16.setVisibility(ImageView.VISIBLE);
        }
    }

    //Get word
    private void requestWordHint() {
        // Adds a help use through useHint(1) when the device is online, an interstitial is loaded
        // and at least 4 minutes have passed since the last grant recorded in APP_TIME1HINT. The
        // first grant starts the timer at once. Offline shows err_ADS; online without a loaded ad
        // shows err_ADS2 and requests another ad.
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR);
        int minutes = c.get(Calendar.MINUTE);

        // Connectivity is checked before the ad, so an offline device gets err_ADS even if an ad
        // was loaded earlier.
        if (isOnline(getApplicationContext())) {
            if (interstitial.isLoaded()) {
                // APP_TIME_ONHINT unset or false means no grant has been timed yet, so this one is
                // given at once and starts the timer.
                if (!prefs.getBoolean("APP_TIME_ONHINT", false)) {
                    prefs.putBoolean("APP_TIME_ONHINT", true);
                    prefs.putString("APP_TIME1HINT", String.valueOf(hours + ":" + minutes));
                    useHint(1);
                } else {

                    Date now = parseTime(String.valueOf(hours + ":" + minutes));
                    Date savedTime = parseTime(prefs.getString("APP_TIME1HINT", String.valueOf(hours + ":" + minutes)));
                    // A current time earlier than the saved one, after the 12-hour field wraps,
                    // grants at once and restarts the timer.
                    if (now.getTime() < savedTime.getTime()) {
                        prefs.putString("APP_TIME1HINT", String.valueOf(hours + ":" + minutes));
                        useHint(1);
                    } else {
                        long divider = 60000L;
                        long minutesPassed = (now.getTime() - savedTime.getTime()) / divider;
                        // Example: saved 2:10, now 2:12, 2 minutes passed, so the toast shows 2
                        // more minutes; from 2:14 on the grant goes ahead.
                        if (minutesPassed < 4L) {
                            showToast(getString(R.string.HINT_reset) + (4L - minutesPassed)
                                    + getString(R.string.Block_min), Toast.LENGTH_SHORT);
                        } else {
                            prefs.putString("APP_TIME1HINT", String.valueOf(hours + ":" + minutes));
                            useHint(1);
                        }
                    }
                }
            } else {
                // Loading runs in the background, so a later press finds the ad ready once this
                // request has finished.
                showToast(getString(R.string.err_ADS2), Toast.LENGTH_LONG);
                loadInterstitial();
            }
        } else {
            showToast(getString(R.string.err_ADS), Toast.LENGTH_LONG);

        }
    }
    //Get letter
    private void requestLetterHint() {
        // Same flow as requestWordHint, with its own keys APP_TIME_ONLETTER and APP_TIME1LETTER, a
        // 3-minute cooldown and useHint(2), so the two hint timers run apart from each other.
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR);
        int minutes = c.get(Calendar.MINUTE);
        if (isOnline(getApplicationContext())) {
            if (interstitial.isLoaded()) {
                if (!prefs.getBoolean("APP_TIME_ONLETTER", false)) {
                    prefs.putBoolean("APP_TIME_ONLETTER", true);
                    prefs.putString("APP_TIME1LETTER", String.valueOf(hours + ":" + minutes));
                    useHint(2);
                } else {

                    Date now = parseTime(String.valueOf(hours + ":" + minutes));
                    Date savedTime = parseTime(prefs.getString("APP_TIME1LETTER", String.valueOf(hours + ":" + minutes)));
                    if (now.getTime() < savedTime.getTime()) {
                        prefs.putString("APP_TIME1LETTER", String.valueOf(hours + ":" + minutes));
                        useHint(2);
                    } else {
                        long divider = 60000L;
                        long minutesPassed = (now.getTime() - savedTime.getTime()) / divider;
                        // Example: saved 5:0, now 5:2, 2 minutes passed, so the toast shows 1 more
                        // minute; at 5:3 the grant goes ahead.
                        if (minutesPassed < 3L) {
                            showToast(getString(R.string.HINT_reset) + (3L - minutesPassed)
                                    + getString(R.string.Block_min), Toast.LENGTH_SHORT);
                        } else {
                            prefs.putString("APP_TIME1LETTER", String.valueOf(hours + ":" + minutes));
                            useHint(2);
                        }
                    }

                }
            } else {
                showToast(getString(R.string.err_ADS2), Toast.LENGTH_LONG);
                loadInterstitial();
            }
        } else {
            showToast(getString(R.string.err_ADS), Toast.LENGTH_LONG);

        }
    }

    //Show the ad and grant a hint
    private void useHint(int button) {
        // Shows the loaded interstitial and, in the same call, adds one use to the counter picked
        // by button, 1 for APP_N_HELP and 2 for APP_N_LETTER, updating its label. The grant does
        // not wait for the ad to close. Without a loaded ad it shows err_ADS offline, or err_ADS2
        // and requests another ad online.
        if (interstitial.isLoaded()) {
            interstitial.show();
            // Only an empty counter is topped up: 0 becomes 1, and a positive counter is left as
            // it is.
            if (prefs.getInt("APP_N_HELP", 5) <= 0 && button == 1) {
                prefs.putInt("APP_N_HELP", prefs.getInt("APP_N_HELP", 5) + 1);
                helpCounter.setText(String.valueOf(prefs.getInt("APP_N_HELP", 5)));
            }

            if (prefs.getInt("APP_N_LETTER", 5) <= 0 && button == 2) {
                prefs.putInt("APP_N_LETTER", prefs.getInt("APP_N_LETTER", 5) + 1);
                letterCounter.setText(String.valueOf(prefs.getInt("APP_N_LETTER", 5)));
            }
        } else if (!isOnline(getApplicationContext())) {
            showToast(getString(R.string.err_ADS), Toast.LENGTH_LONG);
        } else {
            showToast(getString(R.string.err_ADS2), Toast.LENGTH_LONG);
            loadInterstitial();
        }
    }

    /**
     * Parses an H:m or HH:mm string with timeFormat; the result is that clock time on the
     * formatter's base day, so only differences between two results carry meaning.
     */
    private Date parseTime(String time) {
        Date date;

        try {
            date = timeFormat.parse(time);
        } catch (ParseException e) {

            // An unparseable string yields the epoch, so the caller still gets a Date to compare.
            date = new Date(0);
        }
        return date;
    }

    /**
     * Requests a new interstitial with a default AdRequest; interstitial must already exist, as
     * onCreate creates it before the first call.
     */
    final void loadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs after onCreate and on every return from the stopped state. It starts MyService when
     * APP_MUTE is false, clears the one-shot APP_SOUND_ON flag set by the restart paths, and sets
     * the mute icon from whether the service is running.
     */
    @Override
    protected void onStart(){
        // Initialized again on each start, in addition to the call in onCreate.
        progress.init(getApplicationContext());
        // APP_MUTE defaults to true, so the service is started here only after the mute button has
        // stored false at least once.
        if(!prefs.getBoolean("APP_MUTE", true)) {
            Intent svc = new Intent(this, MyService.class);
            startService(svc);
        }
        // From here on, a pause stops MyService unless a restart path sets APP_SOUND_ON again
        // first.
        prefs.putBoolean("APP_SOUND_ON", false);
        // The icon is chosen after the possible start above, from the service list as
        // ActivityManager reports it at this moment.
        if (isServiceRunning(MyService.class)) {
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mus_on));
        } else {
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mus_off));
        }
        super.onStart();

    }
}
