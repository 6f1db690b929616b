/*
 * Checks the Options screen's controls by acting on them, then reading the preferences and the
 * screens that start next. The music box, full-screen box, spinner and reset dialog each store or
 * erase values that a later Options or game screen must reflect. Back returns to the menu.
 */
package com.ELBENOR.riddle_game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OptionsTest extends AppTest {

	@Test
	public void musicBoxStoresTheInverseAndTheGameStartsTheMusic() {
		Options options = start(Options.class);
		assertFalse(options.muteBox.isChecked());
		click(options, R.id.chMute);
		// A checked box means music on, so "APP_MUTE" is stored as false; a new Options screen
		// reads it back as checked.
		assertFalse(prefs.getBoolean("APP_MUTE", true));
		assertTrue(start(Options.class).muteBox.isChecked());

		// Play opens a first-run game screen that restarts itself. Following both starts reaches
		// the running game, by which time MyService has been started.
		Activity game = next(click(start(MainActivity.class), R.id.btnMGame));
		game = next(game);
		assertEquals(MyService.class.getName(), startedService());
	}

	@Test
	public void fullScreenBoxReopensTheScreenWithIt() {
		Options options = start(Options.class);
		assertTrue(options.fullscreenBox.isChecked());
		click(options, R.id.chFull);
		assertFalse(prefs.getBoolean("APP_FULL", true));
		// Window features can't change on a live window, so toggling full screen finishes Options
		// and starts it again.
		assertTrue(options.isFinishing());
		Activity reopened = next(options);
		assertFalse(fullScreen(reopened));
		assertFalse(((CheckBox) reopened.findViewById(R.id.chFull)).isChecked());
	}

	@Test
	public void spinnerChoiceIsSelectedOnTheNextVisit() {
		Spinner spinner = start(Options.class).spinner;
		// With nothing stored, position 2 is selected.
		assertEquals(2, spinner.getSelectedItemPosition());
		spinner.setSelection(0);
		// The selection callback is posted to the main looper, so it has to run before the stored
		// value is read.
		waitMs(0);
		assertEquals(0, prefs.getInt("APP_PREFERENCES_Spinner", 2));
		assertEquals(0, start(Options.class).spinner.getSelectedItemPosition());
	}

	@Test
	public void resetDialogFirstItemErasesTheGameSecondKeepsIt() {
		// Level 4 and uneven hint counts make it visible what each dialog item keeps or resets.
		prefs.edit().putInt("APP_FIRST_RUN", 2).putInt("APP_LVL", 4)
				.putInt("APP_N_HELP", 1).putInt("APP_N_LETTER", 0).commit();
		click(start(Options.class), R.id.btnReverce);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Reverse", shadowOf(dialog).getTitle());
		assertArrayEquals(new CharSequence[] { "Yes", "No" }, shadowOf(dialog).getItems());
		// Item 1, "No", keeps level 4, which shows as "005".
		shadowOf(dialog).clickOnItem(1);
		assertEquals("005", text(start(MainGame.class), R.id.txtLVL));

		click(start(Options.class), R.id.btnReverce);
		// Item 0 stores level 0, first-run 0 and both counters at 5, so the next game screen takes
		// the first-run path and restarts on "001" with 20 blocks.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		MainGame first = start(MainGame.class);
		assertTrue(first.isFinishing());
		Activity game = next(first);
		assertEquals("001", text(game, R.id.txtLVL));
		assertEquals("5", text(game, R.id.txtHelp));
		assertEquals("5", text(game, R.id.txtLetter));
		assertEquals("20", text(game, R.id.txtNumberBlock));
	}

	@Test
	public void backReturnsToTheMenu() {
		Options options = start(Options.class);
		options.onBackPressed();
		assertEquals(".MainActivity", startedName(options));
		assertTrue(options.isFinishing());
	}
}
