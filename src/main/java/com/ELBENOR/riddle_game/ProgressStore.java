package com.ELBENOR.riddle_game;

//Прогресс игры: то же хранилище, что и настройки
public class ProgressStore extends PrefsStore {
}
