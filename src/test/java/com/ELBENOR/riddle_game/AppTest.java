/*
 * Base for the Robolectric screen tests. Before each test it clears the game's static blocked-tile
 * set and takes the app's preferences. It then offers helpers that start screens, follow the
 * intents a screen fires, click views, read texts, toasts and resources, run the main looper, and
 * fake the clock and the running services. Tests seed state by writing to prefs before starting a
 * screen, because screens read the same preferences as they start.
 */
package com.ELBENOR.riddle_game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Helpers shared by the tests: the app's preferences, starting screens as the app starts them,
// and reading what the player sees.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	SharedPreferences prefs;

	@Before
	public void freshGame() {
		// blockedViewIds is static, so it outlives a test's activities; resetting it keeps tiles
		// blocked in one test from showing up as blocked in the next.
		MainGame.blockedViewIds = new HashSet<String>();
		PrefsStore store = new PrefsStore();
		store.attach(RuntimeEnvironment.getApplication());
		prefs = store.preferences;
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup runs the screen through create, start, resume and becoming visible, so it has
		// already read the preferences when it is returned.
		return Robolectric.buildActivity(screen).setup().get();
	}

	// The screen that the given one started last, opened with the intent it was given.
	static Activity next(Activity from) {
		// getNextStartedActivity consumes the intent, so repeated calls on one screen see its
		// successive starts. When nothing was started it returns null, and getComponent then
		// throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName())
							.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			// Wrapping the checked exception lets callers skip a throws clause, while a missing
			// class still fails the test.
			throw new AssertionError(e);
		}
	}

	static Activity click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return screen;
	}

	static String startedName(Activity from) {
		// getShortClassName is relative to the package, for example ".MainGame", which is the form
		// the tests compare.
		return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
	}

	// A game screen past its first run, on the given level.
	MainGame game(int level) {
		// A first-run value of 2 means the screen opens the level directly; with 1 it finishes and
		// restarts itself, as GameTest's first-run test shows.
		prefs.edit().putInt("APP_FIRST_RUN", 2).putInt("APP_LVL", level).commit();
		return start(MainGame.class);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean shows(View view, String text) {
		// A TextView matches only if isShown holds, meaning it and all its ancestors are visible,
		// and its text is exactly equal; otherwise the search recurses depth-first into children.
		if (view instanceof TextView && view.isShown()
				&& ((TextView) view).getText().toString().equals(text)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The message is read from the R.id.text view inside the latest toast shown in this test.
		return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String[] array(int id) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
	}

	static void waitMs(long ms) {
		// Runs the main-looper tasks due within ms of simulated time, so the game's 800 ms level
		// change happens without real waiting. With 0, only tasks already due run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static boolean fullScreen(Activity screen) {
		// Both the fullscreen flag and the missing action bar are required, matching the two steps
		// a screen takes when "APP_FULL" is set.
		return (screen.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
				&& screen.getActionBar() == null;
	}

	static String startedService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
				.getComponent().getClassName();
	}

	static String stoppedService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()
				.getComponent().getClassName();
	}

	static void musicRunning(boolean running) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(RuntimeEnvironment.getApplication(), MyService.class);
		// Sets what the shadow ActivityManager reports as running: either MyService alone or
		// nothing.
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Activity.ACTIVITY_SERVICE))
				.setServices(running ? Collections.singletonList(info)
						: Collections.<ActivityManager.RunningServiceInfo>emptyList());
	}

	// The clock text the game compares, minutes ago: 12-hour "H:m". Called at the start of a
	// minute's first 55 seconds, so a test's steps all fall in the same minute.
	static String clockAgo(int minutes) {
		Calendar c = Calendar.getInstance();
		// At second 55 or later the helper sleeps into the next minute; for example, at 57 s it
		// waits 61 - 57 = 4 s and lands near second 1.
		if (c.get(Calendar.SECOND) >= 55) {
			try {
				Thread.sleep((61 - c.get(Calendar.SECOND)) * 1000L);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			c = Calendar.getInstance();
		}
		c.add(Calendar.MINUTE, -minutes);
		// Calendar.HOUR runs 0–11 and neither part is padded, so 1:05 PM gives "1:5" and noon
		// gives "0:0".
		return c.get(Calendar.HOUR) + ":" + c.get(Calendar.MINUTE);
	}

	static void assertToast(int prefix, long minutes) {
		// The expected text is the prefix string, then the number, then Block_min; for example
		// Block_reset + "7" + Block_min.
		assertEquals(string(prefix) + minutes + string(R.string.Block_min), toast());
	}
}
