package com.ELBENOR.riddle_game;

import android.content.DialogInterface;

//Сброс игры: первый пункт DialogClear стирает прогресс, второй ничего не меняет
final class ReverseDialogListener implements DialogInterface.OnClickListener {

	final Options options;

	ReverseDialogListener(final Options options) {
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The next game screen starts as a first run on level 001 with full hint counters.
			options.progress.putInt("APP_LVL", 0);
			options.progress.putInt("APP_FIRST_RUN", 0);
			options.progress.putInt("APP_N_HELP", 5);
			options.progress.putInt("APP_N_LETTER", 5);
		}
	}
}
