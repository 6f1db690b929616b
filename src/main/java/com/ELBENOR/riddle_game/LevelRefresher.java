/*
 * Runnable that redraws a MainGame screen for the level index stored under APP_LVL. It sets that
 * level's background, blanks the twelve letter slots, and shows all sixteen choice buttons and
 * seventy tiles. It then passes the level to the game's slot and choice setup, refreshes the help,
 * letter and block counters, and picks a theme icon. Every value is reread from game.prefs, so the
 * level must be saved before this runs, and because it touches views it has to run on the main
 * thread. On every fourth level it may show an interstitial ad and add one to both APP_N_HELP and
 * APP_N_LETTER.
 */
package com.ELBENOR.riddle_game;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

final class LevelRefresher implements Runnable {

		/**
		 * The game activity whose view fields, prefs and helper methods run() reads and changes
		 * directly.
		 */
		final MainGame game;

		LevelRefresher(final MainGame game) {
			this.game = game;
		}

		public final void run() {

			// Обновим основные раскладку и вью для следующего уровня
			game.backgroundImage.setImageDrawable(null);
			// The level index doubles as the index into game.backgroundImages, so that array needs
			// an entry for every reachable level; the old drawable is dropped just before.
			game.backgroundImage
					.setImageResource(game.backgroundImages[game.prefs.getInt("APP_LVL", 0)]);
			game.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			game.mainLayout.setVisibility(View.VISIBLE);

			// Each slot is reset to a single space rather than to empty text.
			game.letterSlot1.setText(" ");
			game.letterSlot2.setText(" ");
			game.letterSlot3.setText(" ");
			game.letterSlot4.setText(" ");
			game.letterSlot5.setText(" ");
			game.letterSlot6.setText(" ");
			game.letterSlot7.setText(" ");
			game.letterSlot8.setText(" ");
			game.letterSlot9.setText(" ");
			game.letterSlot10.setText(" ");
			game.letterSlot11.setText(" ");
			game.letterSlot12.setText(" ");

			// All sixteen choice buttons are made visible again, so any hidden during the previous
			// level reappear.
			game.choiceButton1.setVisibility(View.VISIBLE);
			game.choiceButton2.setVisibility(View.VISIBLE);
			game.choiceButton3.setVisibility(View.VISIBLE);
			game.choiceButton4.setVisibility(View.VISIBLE);
			game.choiceButton5.setVisibility(View.VISIBLE);
			game.choiceButton6.setVisibility(View.VISIBLE);
			game.choiceButton7.setVisibility(View.VISIBLE);
			game.choiceButton8.setVisibility(View.VISIBLE);
			game.choiceButton9.setVisibility(View.VISIBLE);
			game.choiceButton10.setVisibility(View.VISIBLE);
			game.choiceButton11.setVisibility(View.VISIBLE);
			game.choiceButton12.setVisibility(View.VISIBLE);
			game.choiceButton13.setVisibility(View.VISIBLE);
			game.choiceButton14.setVisibility(View.VISIBLE);
			game.choiceButton15.setVisibility(View.VISIBLE);
			game.choiceButton16.setVisibility(View.VISIBLE);
			// Both setup calls receive the same zero-based level index read from prefs.
			game.setLetterSlotsEnabled(game.getApplicationContext(),
					game.prefs.getInt("APP_LVL", 0));
			game.fillChoices(game.getApplicationContext(),
					game.prefs.getInt("APP_LVL", 0));
			// Both counts default to 5 when nothing has been stored yet.
			game.helpCounter.setText(String.valueOf(game.prefs.getInt(
					"APP_N_HELP", 5)));
			game.letterCounter.setText(String.valueOf(game.prefs.getInt(
					"APP_N_LETTER", 5)));

			// The theme icon is chosen in bands of twenty levels: 0-19 water, 20-39 earth, 40-59
			// fire, 60-79 air, 80-99 water, 100-119 earth, 120-139 air, and above 139 christmas. A
			// negative index also falls in the first band. The bands do not overlap, so exactly
			// one branch sets the image; for example, index 45 passes only the 39-59 test and gets
			// fire.
			if (game.prefs.getInt("APP_LVL", 0) <= 19) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.water));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 19
					&& game.prefs.getInt("APP_LVL", 0) <= 39) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.earth));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 39
					&& game.prefs.getInt("APP_LVL", 0) <= 59) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.fire));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 59
					&& game.prefs.getInt("APP_LVL", 0) <= 79) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.air));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 79
					&& game.prefs.getInt("APP_LVL", 0) <= 99) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.water));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 99
					&& game.prefs.getInt("APP_LVL", 0) <= 119) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.earth));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 119
					&& game.prefs.getInt("APP_LVL", 0) <= 139) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.air));
			}
			if (game.prefs.getInt("APP_LVL", 0) > 139) {
				game.themeButton.setImageDrawable(null);
				game.themeButton.setImageDrawable(game.getResources()
						.getDrawable(R.drawable.christmas));
			}

			// The block count falls back to game.getMaxBlocks() when none is saved.
			game.blockCounter.setText(String.valueOf(game.prefs.getInt(
					"APP_BLOCK", game.getMaxBlocks())));
			// The label is the one-based level with a literal 00 prefix: index 4 shows 005, and
			// index 11 shows 0012.
			game.levelLabel.setText("00"
					+ String.valueOf(game.prefs.getInt(
							"APP_LVL", 0) + 1));
			// All seventy tiles, seven rows of ten, are made visible again for the new level.
			game.tile1_1.setVisibility(View.VISIBLE);
			game.tile1_2.setVisibility(View.VISIBLE);
			game.tile1_3.setVisibility(View.VISIBLE);
			game.tile1_4.setVisibility(View.VISIBLE);
			game.tile1_5.setVisibility(View.VISIBLE);
			game.tile1_6.setVisibility(View.VISIBLE);
			game.tile1_7.setVisibility(View.VISIBLE);
			game.tile1_8.setVisibility(View.VISIBLE);
			game.tile1_9.setVisibility(View.VISIBLE);
			game.tile1_10.setVisibility(View.VISIBLE);
			game.tile2_1.setVisibility(View.VISIBLE);
			game.tile2_2.setVisibility(View.VISIBLE);
			game.tile2_3.setVisibility(View.VISIBLE);
			game.tile2_4.setVisibility(View.VISIBLE);
			game.tile2_5.setVisibility(View.VISIBLE);
			game.tile2_6.setVisibility(View.VISIBLE);
			game.tile2_7.setVisibility(View.VISIBLE);
			game.tile2_8.setVisibility(View.VISIBLE);
			game.tile2_9.setVisibility(View.VISIBLE);
			game.tile2_10.setVisibility(View.VISIBLE);
			game.tile3_1.setVisibility(View.VISIBLE);
			game.tile3_2.setVisibility(View.VISIBLE);
			game.tile3_3.setVisibility(View.VISIBLE);
			game.tile3_4.setVisibility(View.VISIBLE);
			game.tile3_5.setVisibility(View.VISIBLE);
			game.tile3_6.setVisibility(View.VISIBLE);
			game.tile3_7.setVisibility(View.VISIBLE);
			game.tile3_8.setVisibility(View.VISIBLE);
			game.tile3_9.setVisibility(View.VISIBLE);
			game.tile3_10.setVisibility(View.VISIBLE);
			game.tile4_1.setVisibility(View.VISIBLE);
			game.tile4_2.setVisibility(View.VISIBLE);
			game.tile4_3.setVisibility(View.VISIBLE);
			game.tile4_4.setVisibility(View.VISIBLE);
			game.tile4_5.setVisibility(View.VISIBLE);
			game.tile4_6.setVisibility(View.VISIBLE);
			game.tile4_7.setVisibility(View.VISIBLE);
			game.tile4_8.setVisibility(View.VISIBLE);
			game.tile4_9.setVisibility(View.VISIBLE);
			game.tile4_10.setVisibility(View.VISIBLE);
			game.tile5_1.setVisibility(View.VISIBLE);
			game.tile5_2.setVisibility(View.VISIBLE);
			game.tile5_3.setVisibility(View.VISIBLE);
			game.tile5_4.setVisibility(View.VISIBLE);
			game.tile5_5.setVisibility(View.VISIBLE);
			game.tile5_6.setVisibility(View.VISIBLE);
			game.tile5_7.setVisibility(View.VISIBLE);
			game.tile5_8.setVisibility(View.VISIBLE);
			game.tile5_9.setVisibility(View.VISIBLE);
			game.tile5_10.setVisibility(View.VISIBLE);
			game.tile6_1.setVisibility(View.VISIBLE);
			game.tile6_2.setVisibility(View.VISIBLE);
			game.tile6_3.setVisibility(View.VISIBLE);
			game.tile6_4.setVisibility(View.VISIBLE);
			game.tile6_5.setVisibility(View.VISIBLE);
			game.tile6_6.setVisibility(View.VISIBLE);
			game.tile6_7.setVisibility(View.VISIBLE);
			game.tile6_8.setVisibility(View.VISIBLE);
			game.tile6_9.setVisibility(View.VISIBLE);
			game.tile6_10.setVisibility(View.VISIBLE);
			game.tile7_1.setVisibility(View.VISIBLE);
			game.tile7_2.setVisibility(View.VISIBLE);
			game.tile7_3.setVisibility(View.VISIBLE);
			game.tile7_4.setVisibility(View.VISIBLE);
			game.tile7_5.setVisibility(View.VISIBLE);
			game.tile7_6.setVisibility(View.VISIBLE);
			game.tile7_7.setVisibility(View.VISIBLE);
			game.tile7_8.setVisibility(View.VISIBLE);
			game.tile7_9.setVisibility(View.VISIBLE);
			game.tile7_10.setVisibility(View.VISIBLE);
			game.applyBackgroundTheme();

			// Garbage collection is requested on indexes divisible by five: 0, 5, 10 and so on.
			if (game.prefs.getInt("APP_LVL", 0) % 5 == 0) {
				System.gc();
			}

			// показ Рекламы
			if (game.prefs.getInt("APP_LVL", 0) % 4 == 0) {
				// This branch runs on indexes 0, 4, 8 and so on. If an ad is ready, it is shown,
				// both stored counts go up by one, and the labels are refreshed from prefs.
				// Otherwise an error toast appears and a load is requested.
				if (game.interstitial.isLoaded()) {
					game.interstitial.show();
					game.prefs.putInt("APP_N_HELP",
							game.prefs.getInt("APP_N_HELP", 5) + 1);
					game.helpCounter.setText(String.valueOf(game.prefs.getInt(
							"APP_N_HELP", 5)));
					game.prefs.putInt("APP_N_LETTER",
							game.prefs.getInt("APP_N_LETTER", 5) + 1);
					game.letterCounter.setText(String
							.valueOf(game.prefs.getInt(
									"APP_N_LETTER", 5)));
				} else {
					game.showToast(game.getResources().getString(
							R.string.err_ADS), Toast.LENGTH_LONG);
					game.loadInterstitial();
				}
			}

			// A new interstitial load is requested after every refresh, whether or not an ad was
			// shown.
			game.loadInterstitial();
		}

	}
