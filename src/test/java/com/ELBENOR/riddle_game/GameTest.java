/*
 * Drives MainGame through its letter grid, level changes, tile blocks, resets, hints, ads, theme,
 * music, help overlay and rotation. Each test checks what the screen shows and what lands in the
 * preferences. Sixteen choice buttons, btnAGM1 to btnAGM16, hold the dealt letters, and twelve
 * slot buttons, btnGM1 to btnGM12, take the answer. The expected answer is WORDS at the stored
 * "APP_LVL". Most tests seed the level through game(level), click, then let waitMs run the 800 ms
 * level change.
 */
package com.ELBENOR.riddle_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class GameTest extends AppTest {

	/**
	 * Indexed by the stored level, which counts from 0. txtLVL shows "00" followed by that level
	 * plus one: 0 shows "001", 6 shows "007", 20 shows "0021".
	 */
	static final String[] WORDS = array(R.array.riddleWords);

	static View view(Activity screen, String name) {
		// getIdentifier finds an id by resource name, so loops can build names like "btnAGM" + i.
		// It gives 0 for an unknown name, and findViewById then returns null.
		return screen.findViewById(screen.getResources().getIdentifier(name, "id",
				screen.getPackageName()));
	}

	static Button choice(Activity game, int i) {
		return (Button) view(game, "btnAGM" + i);
	}

	static Button slot(Activity game, int i) {
		return (Button) view(game, "btnGM" + i);
	}

	static List<String> dealt(Activity game) {
		List<String> letters = new ArrayList<String>();
		// Takes all sixteen choices in order, shown or not, so comparing two lists checks both the
		// letters and their positions.
		for (int i = 1; i <= 16; i++) {
			letters.add(choice(game, i).getText().toString());
		}
		return letters;
	}

	// Taps the first shown choice with each letter in turn.
	static void spell(Activity game, String word) {
		for (char letter : word.toCharArray()) {
			for (int i = 1; i <= 16; i++) {
				Button b = choice(game, i);
				// Stopping at the first shown match spends one button per letter, so repeated
				// letters use separate buttons; a letter with no shown choice is skipped.
				if (b.isShown() && b.getText().toString().equals(String.valueOf(letter))) {
					b.performClick();
					break;
				}
			}
		}
	}

	static void solve(Activity game) {
		// Reads the level through the screen's own prefs, so the answer it spells is always the
		// current level's.
		spell(game, WORDS[((MainGame) game).prefs.getInt("APP_LVL", 0)]);
		click(game, R.id.btnNext);
	}

	// A right answer, and the 800 ms until the next level shows.
	static void advance(Activity game) {
		solve(game);
		waitMs(800);
	}

	static int resId(Drawable drawable) {
		// Gives the drawable resource a Drawable was loaded from, so images can be compared as
		// R.drawable ids.
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void offline() {
		// With no active network, the screen sees no connection; the hint test relies on this to
		// get the err_ADS toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void firstRunArmsTheResetAndRestartsWithFullBlocks() {
		// Stores one blocked tile and only 3 blocks with first-run value 1, so the first run has
		// to clear both.
		MainGame.blockedViewIds.add(String.valueOf(R.id.iv1_1));
		prefs.edit().putInt("APP_FIRST_RUN", 1).putInt("APP_BLOCK", 3)
				.putStringSet("APP_Level_Block", MainGame.blockedViewIds).commit();
		// Taken before the click, so the reset time the game stores falls in the same minute.
		String now = clockAgo(0);
		Activity first = next(click(start(MainActivity.class), R.id.btnMGame));
		// On first run the screen sets "APP_FIRST_RUN" to 2, arms the reset timer, empties the
		// blocked set, then finishes and starts a fresh copy.
		assertTrue(first.isFinishing());
		assertEquals(2, prefs.getInt("APP_FIRST_RUN", 0));
		assertTrue(prefs.getBoolean("APP_TIME_ON", false));
		assertEquals(now, prefs.getString("APP_TIME1", ""));
		assertTrue(prefs.getStringSet("APP_Level_Block", null).isEmpty());
		Activity game = next(first);
		assertFalse(game.isFinishing());
		assertEquals("001", text(game, R.id.txtLVL));
		// Level 0's allowance of 20 replaces the 3 stored.
		assertEquals("20", text(game, R.id.txtNumberBlock));
		assertEquals(View.VISIBLE, game.findViewById(R.id.iv1_1).getVisibility());
	}

	@Test
	public void choicesFillTheEnabledSlotsAndTakeLettersBack() {
		MainGame game = game(0);
		String word = WORDS[0];
		List<String> dealt = dealt(game);
		for (char letter : word.toCharArray()) {
			// Removing each answer letter from the dealt list proves every letter of the word,
			// duplicates included, is among the sixteen choices.
			assertTrue(dealt.remove(String.valueOf(letter)));
		}
		for (int i = 1; i <= 12; i++) {
			// Only the first word-length slots are enabled; a five-letter word enables slots 1–5
			// and leaves 6–12 disabled.
			assertEquals(i <= word.length(), slot(game, i).isEnabled());
		}
		spell(game, word.substring(0, 1));
		assertEquals(word.substring(0, 1), slot(game, 1).getText().toString());
		// A placed letter's choice is hidden, so one letter leaves 15 of 16 shown.
		assertEquals(16 - 1, Collections.frequency(shown(game), true));
		// Tapping a filled slot clears it to a single space and shows its choice again.
		slot(game, 1).performClick();
		assertEquals(" ", slot(game, 1).getText().toString());
		assertEquals(16, Collections.frequency(shown(game), true));

		// Once the enabled slots are full, a further choice stays where it is.
		spell(game, word);
		for (int i = 1; i <= 16; i++) {
			if (choice(game, i).isShown()) {
				choice(game, i).performClick();
				assertTrue(choice(game, i).isShown());
				break;
			}
		}
		// The slot past the word length stays blank, so letters never spill beyond the enabled
		// slots.
		assertEquals(" ", slot(game, word.length() + 1).getText().toString());
	}

	static List<Boolean> shown(Activity game) {
		List<Boolean> shown = new ArrayList<Boolean>();
		for (int i = 1; i <= 16; i++) {
			shown.add(choice(game, i).isShown());
		}
		return shown;
	}

	@Test
	public void rightAnswerMovesToTheNextLevelWrongOneChangesNothing() {
		MainGame game = game(5);
		String word = WORDS[5];
		// Spelling backwards uses only dealt letters, so the answer is complete but in the wrong
		// order.
		spell(game, new StringBuilder(word).reverse().toString());
		click(game, R.id.btnNext);
		assertEquals(string(R.string.err_ans), toast());
		assertEquals(5, prefs.getInt("APP_LVL", 0));

		// Clearing every filled slot returns all the letters before the right spelling.
		for (int i = 1; i <= word.length(); i++) {
			slot(game, i).performClick();
		}
		solve(game);
		// The layout hides at once and shows again after 800 ms on the next level: stored 6, shown
		// "007".
		assertEquals(View.INVISIBLE, game.mainLayout.getVisibility());
		waitMs(800);
		assertEquals(View.VISIBLE, game.mainLayout.getVisibility());
		assertEquals("007", text(game, R.id.txtLVL));
		assertEquals("20", text(game, R.id.txtNumberBlock));
		// The background follows the stored level, so level 6 uses l006.
		assertEquals(R.drawable.l006, resId(game.backgroundImage.getDrawable()));
		assertEquals(" ", slot(game, 1).getText().toString());
		assertEquals(16, Collections.frequency(shown(game), true));
		List<String> dealt = dealt(game);
		for (char letter : WORDS[6].toCharArray()) {
			assertTrue(dealt.remove(String.valueOf(letter)));
		}
	}

	@Test
	public void levelChangeRefillsTheNewLevelsBlockAllowance() {
		// Going from 19 to 20 crosses into the second band: the level shows "0021", the allowance
		// drops to 18, and the theme turns to earth with ground tiles.
		MainGame game = game(19);
		advance(game);
		assertEquals("0021", text(game, R.id.txtLVL));
		assertEquals("18", text(game, R.id.txtNumberBlock));
		assertEquals(R.drawable.earth, resId(game.themeButton.getDrawable()));
		assertEquals(R.drawable.ground_1, resId(game.tile7_10.getBackground()));
	}

	@Test
	public void blockAllowanceByLevelBand() {
		// Each pair is a level and its allowance at a band edge: 0–19 gives 20, 20–39 gives 18,
		// 40–59 gives 17, 60–99 gives 16, and both 100 and 160 give 15.
		int[][] allowance = { { 0, 20 }, { 19, 20 }, { 20, 18 }, { 39, 18 }, { 40, 17 },
				{ 59, 17 }, { 60, 16 }, { 99, 16 }, { 100, 15 }, { 160, 15 } };
		for (int[] band : allowance) {
			assertEquals("level " + band[0], String.valueOf(band[1]),
					text(game(band[0]), R.id.txtNumberBlock));
		}
	}

	@Test
	public void lastRiddleOpensTheFinalScreen() {
		// The last index has no next level, so solving it starts rez, whose window must show the
		// won text.
		MainGame game = game(WORDS.length - 1);
		solve(game);
		Activity end = next(game);
		assertEquals(rez.class, end.getClass());
		assertTrue(shows(end.getWindow().getDecorView(), string(R.string.won)));
	}

	@Test
	public void tilesHideWhileBlocksRemainAndStayHiddenOnRestart() {
		MainGame game = game(0);
		// While blocks remain, a tapped tile hides and uses one block, taking the count from 20 to
		// 19.
		click(game, R.id.iv1_1);
		assertEquals(View.INVISIBLE, game.tile1_1.getVisibility());
		assertEquals("19", text(game, R.id.txtNumberBlock));
		// A new screen keeps tile 1_1 hidden and the other tiles shown, and keeps the count at 19.
		MainGame restarted = start(MainGame.class);
		assertEquals(View.INVISIBLE, restarted.tile1_1.getVisibility());
		assertEquals(View.VISIBLE, restarted.tile1_2.getVisibility());
		assertEquals("19", text(restarted, R.id.txtNumberBlock));

		// The running screen reads the stored count when the tile is tapped, so after 0 is written
		// the tile stays shown and the counter reads 0.
		prefs.edit().putInt("APP_BLOCK", 0).commit();
		click(restarted, R.id.iv7_10);
		assertEquals(View.VISIBLE, restarted.tile7_10.getVisibility());
		assertEquals("0", text(restarted, R.id.txtNumberBlock));
	}

	@Test
	public void resetRefillsBlocksAtMostOncePerSevenMinutes() {
		// Unarmed, the first reset is free; it arms the seven-minute wait.
		MainGame game = game(20);
		click(game, R.id.iv1_1);
		// Although the time is stored as now, this first reset still goes through because the wait
		// is not armed yet.
		prefs.edit().putString("APP_TIME1", clockAgo(0)).commit();
		click(game, R.id.btnReset);
		// A reset that goes through finishes the screen, refills the band's 18 blocks and starts a
		// fresh screen with every tile shown.
		assertTrue(game.isFinishing());
		assertEquals(18, prefs.getInt("APP_BLOCK", 0));
		MainGame again = (MainGame) next(game);
		assertEquals(View.VISIBLE, again.tile1_1.getVisibility());

		click(again, R.id.iv1_1);
		// A second reset inside the wait is refused with 7 minutes in the toast; the screen stays
		// open and the block spent before remains spent, leaving 17.
		click(again, R.id.btnReset);
		assertToast(R.string.Block_reset, 7);
		assertFalse(again.isFinishing());
		assertEquals(17, prefs.getInt("APP_BLOCK", 0));

		// Moving the stored time seven minutes back lets the next reset go through and empty the
		// blocked set.
		prefs.edit().putString("APP_TIME1", clockAgo(7)).commit();
		click(again, R.id.btnReset);
		assertTrue(again.isFinishing());
		assertEquals(18, prefs.getInt("APP_BLOCK", 0));
		assertTrue(prefs.getStringSet("APP_Level_Block", null).isEmpty());
		assertEquals(View.VISIBLE, ((MainGame) next(again)).tile1_1.getVisibility());
	}

	@Test
	public void riddleHintIsPaidOncePerLevel() {
		// With "APP_HELP" set, the first tap pays one hint (the counter drops to 4) and shows
		// level 3's hint. The second tap shows the same hint again without paying.
		prefs.edit().putBoolean("APP_HELP", true).commit();
		MainGame game = game(3);
		click(game, R.id.btnHelp);
		assertEquals(array(R.array.riddleHelp)[3], toast());
		assertEquals("4", text(game, R.id.txtHelp));
		click(game, R.id.btnHelp);
		assertEquals(array(R.array.riddleHelp)[3], toast());
		assertEquals(4, prefs.getInt("APP_N_HELP", 0));
	}

	@Test
	public void letterHintPutsTheFirstLetterThenTheSecond() {
		prefs.edit().putBoolean("APP_HELPLETTER", true).commit();
		MainGame game = game(0);
		String word = WORDS[0];
		// Puts the third letter into slot 1 first; the hint then replaces it with the word's first
		// letter, so still only one choice is hidden.
		spell(game, word.substring(2, 3));
		click(game, R.id.btnLetter);
		assertEquals(word.substring(0, 1), slot(game, 1).getText().toString());
		assertEquals(16 - 1, Collections.frequency(shown(game), true));
		assertEquals("4", text(game, R.id.txtLetter));

		click(game, R.id.btnLetter);
		assertEquals(word.substring(1, 2), slot(game, 2).getText().toString());
		assertEquals("3", text(game, R.id.txtLetter));
		// With both first letters placed, a third tap changes neither slot and leaves the counter
		// at 3.
		click(game, R.id.btnLetter);
		assertEquals(word.substring(0, 2), slot(game, 1).getText() + "" + slot(game, 2).getText());
		assertEquals(3, prefs.getInt("APP_N_LETTER", 0));
	}

	@Test
	public void hintsAtZeroAreEarnedThroughTheAd() {
		prefs.edit().putInt("APP_N_HELP", 0).putInt("APP_N_LETTER", 0).commit();
		MainGame game = game(0);
		// With both counters at 0, a tap spends the loaded interstitial and earns one hint, so the
		// ad no longer counts as loaded.
		assertTrue(game.interstitial.isLoaded());
		click(game, R.id.btnHelp);
		assertFalse(game.interstitial.isLoaded());
		assertEquals("1", text(game, R.id.txtHelp));

		// The ad is used up: the letter hint asks for another and earns on the next tap.
		click(game, R.id.btnLetter);
		assertEquals(string(R.string.err_ADS2), toast());
		assertEquals("0", text(game, R.id.txtLetter));
		click(game, R.id.btnLetter);
		assertEquals("1", text(game, R.id.txtLetter));

		// Offline and with no hints, a tap shows err_ADS and earns nothing.
		offline();
		prefs.edit().putInt("APP_N_HELP", 0).commit();
		click(game, R.id.btnHelp);
		assertEquals(string(R.string.err_ADS), toast());
		assertEquals(0, prefs.getInt("APP_N_HELP", 0));
	}

	@Test
	public void earnedHintsWaitFourAndThreeMinutes() {
		// Taken before the taps, so both armed timers start in the current minute; the waits show
		// as 4 minutes for riddle hints and 3 for letters.
		String now = clockAgo(0);
		prefs.edit().putInt("APP_N_HELP", 0).putInt("APP_N_LETTER", 0)
				.putBoolean("APP_TIME_ONHINT", true).putString("APP_TIME1HINT", now)
				.putBoolean("APP_TIME_ONLETTER", true).putString("APP_TIME1LETTER", now)
				.commit();
		MainGame game = game(0);
		click(game, R.id.btnHelp);
		assertToast(R.string.HINT_reset, 4);
		click(game, R.id.btnLetter);
		assertToast(R.string.HINT_reset, 3);
		assertEquals(0, prefs.getInt("APP_N_HELP", 0) + prefs.getInt("APP_N_LETTER", 0));

		// Moving the stored times back by 4 and 3 minutes lets the taps earn again; after them
		// each counter stands at 1.
		prefs.edit().putString("APP_TIME1HINT", clockAgo(4))
				.putString("APP_TIME1LETTER", clockAgo(3)).commit();
		click(game, R.id.btnHelp);
		assertEquals(1, prefs.getInt("APP_N_HELP", 0));
		click(game, R.id.btnLetter);
		click(game, R.id.btnLetter);
		assertEquals(1, prefs.getInt("APP_N_LETTER", 0));
	}

	@Test
	public void themeFollowsTheLevelBand() {
		// Each row holds a level, the theme-button drawable, a tile background and the theme
		// toast. Bands change every 20 levels; from 140 the button shows christmas while the tiles
		// keep air's background.
		Object[][] bands = {
				{ 19, R.drawable.water, R.drawable.water_1, R.string.water },
				{ 20, R.drawable.earth, R.drawable.ground_1, R.string.ground },
				{ 39, R.drawable.earth, R.drawable.ground_1, R.string.ground },
				{ 40, R.drawable.fire, R.drawable.fire_1, R.string.fair },
				{ 59, R.drawable.fire, R.drawable.fire_1, R.string.fair },
				{ 60, R.drawable.air, R.drawable.air_1, R.string.air },
				{ 79, R.drawable.air, R.drawable.air_1, R.string.air },
				{ 80, R.drawable.water, R.drawable.water_1, R.string.water },
				{ 99, R.drawable.water, R.drawable.water_1, R.string.water },
				{ 100, R.drawable.earth, R.drawable.ground_1, R.string.ground },
				{ 119, R.drawable.earth, R.drawable.ground_1, R.string.ground },
				{ 120, R.drawable.air, R.drawable.air_1, R.string.air },
				{ 139, R.drawable.air, R.drawable.air_1, R.string.air },
				{ 140, R.drawable.christmas, R.drawable.air_1, R.string.christmas } };
		for (Object[] band : bands) {
			MainGame game = game((Integer) band[0]);
			String level = "level " + band[0];
			assertEquals(level, band[1], resId(game.themeButton.getDrawable()));
			assertEquals(level, band[2], resId(game.tile4_5.getBackground()));
			click(game, R.id.btnTheme);
			assertEquals(level, string((Integer) band[3]), toast());
		}
	}

	@Test
	public void musicButtonSwitchesTheService() {
		MainGame game = game(0);
		// Music starts off, so the first tap starts MyService, shows mus_on and stores "APP_MUTE"
		// as false.
		assertEquals(R.drawable.mus_off, resId(game.muteButton.getDrawable()));
		click(game, R.id.btnMute);
		assertEquals(MyService.class.getName(), startedService());
		assertEquals(R.drawable.mus_on, resId(game.muteButton.getDrawable()));
		assertFalse(prefs.getBoolean("APP_MUTE", true));

		// Once the running-service check sees MyService, the next tap stops it and stores true.
		musicRunning(true);
		click(game, R.id.btnMute);
		assertEquals(MyService.class.getName(), stoppedService());
		assertEquals(R.drawable.mus_off, resId(game.muteButton.getDrawable()));
		assertTrue(prefs.getBoolean("APP_MUTE", false));
	}

	@Test
	public void helpOverlayOpensClosesAndBackLeavesOnlyWhenClosed() {
		MainGame game = game(0);
		click(game, R.id.btnHelpMain);
		assertEquals(View.VISIBLE, game.helpImage.getVisibility());
		assertEquals(R.drawable.help, resId(game.helpImage.getDrawable()));
		click(game, R.id.ivHelp);
		assertEquals(View.INVISIBLE, game.helpImage.getVisibility());

		click(game, R.id.btnHelpMain);
		// While the overlay is open, back only closes it. A second back starts the menu and
		// finishes the game screen.
		game.onBackPressed();
		assertEquals(View.INVISIBLE, game.helpImage.getVisibility());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertEquals(".MainActivity", startedName(game));
		assertTrue(game.isFinishing());

		// Landscape qualifiers make the same button load helpl instead of help.
		RuntimeEnvironment.setQualifiers("land");
		MainGame turned = game(0);
		click(turned, R.id.btnHelpMain);
		assertEquals(R.drawable.helpl, resId(turned.helpImage.getDrawable()));
	}

	@Test
	public void dealtPlacedAndUsedLettersSurviveRotation() {
		// Level 12's answer is rebuilt later as "OC" + "TOPUS", after slot 3 is cleared.
		prefs.edit().putInt("APP_FIRST_RUN", 2).putInt("APP_LVL", 12).commit();
		ActivityController<MainGame> controller = Robolectric.buildActivity(MainGame.class)
				.setup();
		List<String> dealt = dealt(controller.get());
		spell(controller.get(), "OCT");
		List<Boolean> shown = shown(controller.get());
		// Turned, then turned back.
		for (int turn = 0; turn < 2; turn++) {
			// recreate rebuilds the activity from saved instance state, as a rotation does. Doing
			// it twice checks that a rebuilt screen survives being rebuilt again.
			controller.recreate();
			assertEquals(dealt, dealt(controller.get()));
			assertEquals(shown, shown(controller.get()));
			for (int i = 1; i <= 3; i++) {
				assertEquals("OCT".substring(i - 1, i), slot(controller.get(), i).getText().toString());
			}
		}
		slot(controller.get(), 3).performClick();
		// Clearing slot 3 returns its letter, so two letters stay used and 14 choices show.
		assertEquals(16 - 2, Collections.frequency(shown(controller.get()), true));
		spell(controller.get(), "TOPUS");
		click(controller.get(), R.id.btnNext);
		waitMs(800);
		// Shown as "0014", stored 13, proving the answer built across rotations was accepted.
		assertEquals("0014", text(controller.get(), R.id.txtLVL));
	}

	@Test
	public void everyFourthLevelShowsTheAdAndAddsAHintOfEachKind() {
		// Moving from level 3 to 4 shows the ad and raises both counters from 5 to 6.
		MainGame game = game(3);
		advance(game);
		assertEquals("6", text(game, R.id.txtHelp));
		assertEquals("6", text(game, R.id.txtLetter));

		// With the ad used up by an earned hint, the level change asks for a new one.
		prefs.edit().putInt("APP_N_HELP", 0).commit();
		// Moving from 7 to 8 is the next fourth level. The earned hint has spent the ad, so the
		// change toasts err_ADS, the riddle counter stays at the 1 earned, the letter counter
		// reaches 6, and a new ad is loaded.
		game = game(7);
		click(game, R.id.btnHelp);
		advance(game);
		assertEquals(string(R.string.err_ADS), toast());
		assertEquals("1", text(game, R.id.txtHelp));
		assertEquals("6", text(game, R.id.txtLetter));
		assertTrue(game.interstitial.isLoaded());
	}
}
