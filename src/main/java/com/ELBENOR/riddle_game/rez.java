/*
 * Shows the final screen once every riddle is solved. "APP_FULL" defaults to true: when it is set,
 * the screen drops its title bar and goes full screen.
 */
package com.ELBENOR.riddle_game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

//Финал: все загадки отгаданы
public class rez extends Activity {
	PrefsStore settings = new PrefsStore();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings.attach(getApplicationContext());
		// Проверка и установка полноэкранного режима
		if (settings.getBoolean("APP_FULL", true)) {
			// Window features can only be requested before setContentView, so the check must come
			// first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_rez);
	}
}
