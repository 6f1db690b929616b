/*
 * Wraps the app's one private SharedPreferences file, "APP_PREFERENCES", with typed getters and
 * putters. attach, or init, which only calls it, must run before any get or put, because
 * preferences stays null until then.
 */
package com.ELBENOR.riddle_game;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

//Настройки и прогресс: один файл SharedPreferences на всё приложение
public class PrefsStore {
	static final String APP_PREFERENCES = "APP_PREFERENCES";
	SharedPreferences preferences;

	public void init(Context context) {
		attach(context);
	}

	public void attach(Context context) {
		// Every PrefsStore attached with any context of this app opens the same named file, so
		// settings and progress share one set of keys.
		preferences = context.getSharedPreferences(APP_PREFERENCES,
				Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	// Every put is written at once.
	public void putBoolean(String key, boolean value) {
		// commit stores the change synchronously before returning, so a read straight after sees
		// the new value.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putStringSet(String key, Set<String> values) {
		preferences.edit().putStringSet(key, values).commit();
	}
}
