/*
 * Settings screen that reads the mute, full-screen and spinner values from PrefsStore in onCreate
 * and writes the checkbox choices back on click. Toggling full screen recreates the activity so
 * the new window mode is applied. The spinner is handed to LevelSpinnerListener, and the reset
 * button opens a list dialog handled by ReverseDialogListener.
 */
package com.ELBENOR.riddle_game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

//Параметры приложения
public class Options extends Activity implements OnClickListener {

	CheckBox muteBox;
	CheckBox fullscreenBox;
	Spinner spinner;
	Button reverseButton;
	PrefsStore settings = new PrefsStore();
	ProgressStore progress = new ProgressStore();

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(Options.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.chMute:
			// The box shows sound as on, so its state is stored inverted: checked writes APP_MUTE
			// false, and unchecked writes true.
			settings.putBoolean("APP_MUTE", !muteBox.isChecked());
			break;
		case R.id.chFull:
			settings.putBoolean("APP_FULL", fullscreenBox.isChecked());
			// The window mode can only be set before content is shown, so the screen is finished
			// and relaunched with its own intent to rerun onCreate under the new APP_FULL value.
			finish();
			startActivity(getIntent());
			break;
		case R.id.btnReverce:
			Context context = v.getContext();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.Reverse).setItems(R.array.DialogClear,
					new ReverseDialogListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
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
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_options);
		muteBox = (CheckBox) findViewById(R.id.chMute);
		muteBox.setOnClickListener(this);
		// With no stored value, APP_MUTE defaults to true, so the box starts unchecked.
		muteBox.setChecked(!settings.getBoolean("APP_MUTE", true));
		fullscreenBox = (CheckBox) findViewById(R.id.chFull);
		fullscreenBox.setOnClickListener(this);
		fullscreenBox.setChecked(settings.getBoolean("APP_FULL", true));

		spinner = (Spinner) findViewById(R.id.spinner);
		// The spinner position defaults to 2 when no selection has been saved.
		spinner.setSelection(settings
				.getInt("APP_PREFERENCES_Spinner", 2));
		spinner.setOnItemSelectedListener(new LevelSpinnerListener(this));

		reverseButton = (Button) findViewById(R.id.btnReverce);
		reverseButton.setOnClickListener(this);
	}

}
