/*
 * Checks the main menu. Opened as a launcher would open it, it shows four labelled buttons full
 * screen. The test also checks that every screen follows "APP_FULL", where each button leads, and
 * that both Exit and back stop the music service and finish the menu.
 */
package com.ELBENOR.riddle_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends AppTest {

	@Test
	public void launcherShowsTheMenuFullScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ELBENOR.riddle_game");
		Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Labels are compared as literal text, so they must match the strings resources the test
		// run resolves.
		assertEquals("Play", text(menu, R.id.btnMGame));
		assertEquals("Options", text(menu, R.id.btnMOptions));
		assertEquals("Achievements", text(menu, R.id.btnMAchiv));
		assertEquals("Exit", text(menu, R.id.btnMExit));
		assertTrue(fullScreen(menu));
	}

	@Test
	public void everyScreenFollowsTheFullScreenSetting() {
		Class<?>[] screens = { MainActivity.class, Options.class, Achivmens.class,
				MainGame.class, rez.class };
		// A first-run value of 2 keeps MainGame from finishing itself, so its own window is the
		// one checked.
		prefs.edit().putInt("APP_FIRST_RUN", 2).commit();
		for (Class<?> screen : screens) {
			assertTrue(screen.getSimpleName(),
					fullScreen(start(screen.asSubclass(Activity.class))));
		}
		// With the setting false, every screen, rez included, keeps its title bar and lacks the
		// flag.
		prefs.edit().putBoolean("APP_FULL", false).commit();
		for (Class<?> screen : screens) {
			assertFalse(screen.getSimpleName(),
					fullScreen(start(screen.asSubclass(Activity.class))));
		}
	}

	@Test
	public void menuOpensGameOptionsAndAchievements() {
		MainActivity menu = start(MainActivity.class);
		// click returns the menu, and each startedName call consumes one started intent, so the
		// three clicks are checked in order.
		assertEquals(".MainGame", startedName(click(menu, R.id.btnMGame)));
		assertEquals(".Options", startedName(click(menu, R.id.btnMOptions)));
		assertEquals(".Achivmens", startedName(click(menu, R.id.btnMAchiv)));
	}

	@Test
	public void exitAndBackStopTheMusicAndCloseTheMenu() {
		MainActivity menu = start(MainActivity.class);
		click(menu, R.id.btnMExit);
		assertEquals(MyService.class.getName(), stoppedService());
		assertTrue(menu.isFinishing());

		menu = start(MainActivity.class);
		// Back must do what Exit does: stop MyService and finish the menu.
		menu.onBackPressed();
		assertEquals(MyService.class.getName(), stoppedService());
		assertTrue(menu.isFinishing());
	}
}
