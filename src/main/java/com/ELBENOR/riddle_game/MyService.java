package com.ELBENOR.riddle_game;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MyService extends Service {
	MediaPlayer player;

	@Override
	public IBinder onBind(Intent arg0) {
		// This service cannot be bound. It is only started and stopped by intents.
		return null;
	}

	// вызывается при создании сервиса
	// создаёт проигрыватель фоновой музыки
	public void onCreate() {
		player = MediaPlayer.create(this, R.raw.ra3);
		player.setLooping(true); // воспроизводить по кругу
	}

	// запускает воспроизведение при каждом старте сервиса
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.start();
		// START_STICKY lets the system recreate the service after killing it, so the music comes
		// back.
		return Service.START_STICKY;
	}

	// вызывается при удалении service
	// останавливает воспроизведение звука и освобождает проигрыватель
	public void onDestroy() {
		player.stop();
		player.release();
	}

}
