/*
 * Opens the achievements screen from the menu, then checks that both its help icon and the back
 * key start the game screen.
 */
package com.ELBENOR.riddle_game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class AchivmensTest extends AppTest {

	@Test
	public void helpIconAndBackOpenTheGame() {
		Activity achievements = next(click(start(MainActivity.class), R.id.btnMAchiv));
		assertEquals(".MainGame", startedName(click(achievements, R.id.ivHelp)));
		achievements.onBackPressed();
		assertEquals(".MainGame", startedName(achievements));
	}
}
