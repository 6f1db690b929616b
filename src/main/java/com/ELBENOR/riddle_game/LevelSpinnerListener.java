/*
 * Saves the spinner's chosen position under "APP_PREFERENCES_Spinner" through the Options screen's
 * settings store on every selection; clearing the selection stores nothing.
 */
package com.ELBENOR.riddle_game;

import android.view.View;
import android.widget.AdapterView;

//Запоминает выбор спиннера в настройках
final class LevelSpinnerListener implements AdapterView.OnItemSelectedListener {

	final Options options;

	LevelSpinnerListener(final Options options) {
		this.options = options;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		options.settings.putInt("APP_PREFERENCES_Spinner", position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
