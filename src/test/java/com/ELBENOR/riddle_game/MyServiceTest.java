/*
 * Starts MyService through Robolectric's service controller and checks that it plays the ra3 track
 * on a loop. After destroy, its player must have been released.
 */
package com.ELBENOR.riddle_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MyServiceTest extends AppTest {

	@Test
	public void playsRa3InALoopUntilStoppedAndReleased() {
		// ShadowMediaPlayer can only prepare a data source it has media info for. The
		// android.resource URI built from the package and R.raw.ra3 must match the one the service
		// opens, given here a 100 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.ra3),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		ServiceController<MyService> controller = Robolectric.buildService(MyService.class)
				.create().startCommand(0, 1);
		MyService service = controller.get();
		assertTrue(service.player.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.player).getState());
		controller.destroy();
		// END is the shadow's state after release, so destroying the service must release the
		// player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player).getState());
	}
}
