/*
 * Shows the achievements screen and applies the stored full-screen setting. Both the help image
 * and the back key leave by starting MainGame as the root of a fresh task. The settings store must
 * be attached in onCreate before its first read.
 */
package com.ELBENOR.riddle_game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

//Достижения
public class Achivmens extends Activity implements OnClickListener {
	ImageView helpButton;
	ProgressStore progress = new ProgressStore();
	PrefsStore settings = new PrefsStore();

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(Achivmens.this, MainGame.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
		// MainGame becomes its only screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivHelp:
			Intent intent = new Intent(Achivmens.this, MainGame.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings.attach(getApplicationContext());
		progress.attach(getApplicationContext());
		// Проверка и установка полноэкранного режима
		if (settings.getBoolean("APP_FULL", true)) {
			// Window features must be requested before setContentView, so this check has to stay
			// ahead of it.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_achivmens);

		helpButton = (ImageView) findViewById(R.id.ivHelp);

		helpButton.setOnClickListener(this);

	}
}
