/*
 * Main menu that wires four buttons in onCreate to one onClick handler. The handler opens the
 * game, options or achievements screen on top of this one, or stops MyService and closes the menu.
 * The exit button and the back key both stop that service before finishing.
 */
package com.ELBENOR.riddle_game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

//Главное меню
public class MainActivity extends Activity implements OnClickListener {
	Button gameButton;
	Button optionsButton;
	Button achievementsButton;
	Button exitButton;
	ProgressStore progress = new ProgressStore();
	PrefsStore settings = new PrefsStore();

	@Override
	public void onBackPressed() {

		// Stopping the service here means leaving by the back key ends it too, just as the exit
		// button does.
		stopService(new Intent(this, MyService.class));
		this.finish();

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMGame:
			// Plain intents without flags keep the menu in the back stack beneath the opened
			// screen.
			startActivity(new Intent(MainActivity.this, MainGame.class));
			break;
		case R.id.btnMOptions:
			startActivity(new Intent(MainActivity.this, Options.class));
			break;
		case R.id.btnMAchiv:
			startActivity(new Intent(MainActivity.this, Achivmens.class));
			break;
		case R.id.btnMExit:
			stopService(new Intent(this, MyService.class));
			this.finish();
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
			// This is the same full-screen check as the other screens, and it precedes
			// setContentView as Android requires.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_main);

		gameButton = (Button) findViewById(R.id.btnMGame);
		gameButton.setOnClickListener(this);

		optionsButton = (Button) findViewById(R.id.btnMOptions);
		optionsButton.setOnClickListener(this);

		achievementsButton = (Button) findViewById(R.id.btnMAchiv);
		achievementsButton.setOnClickListener(this);
		exitButton = (Button) findViewById(R.id.btnMExit);
		exitButton.setOnClickListener(this);

	}
}
