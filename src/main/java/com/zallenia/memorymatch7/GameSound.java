/*
 * Static audio helper: Init loads four effects into a SoundPool and creates a single looping music
 * player. Effects play only while GameOptions.sound_fx is set, and music starts only while
 * GameOptions.music is set. Activities forward onResume and onPause, and MusicOnOff applies a
 * changed music option. PlaySound needs Init to have run first.
 */
package com.zallenia.memorymatch7;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class GameSound {
	static SoundPool sp;
	static MediaPlayer media_player;
	static int sound_open;
	static int sound_match;
	static int sound_no_match;
	static int sound_dialog;

	static void Init(Context context) {
		// Sound. A pool from an earlier Init is released first.
		if (sp != null)
			sp.release();
		// Up to 8 effect streams can play at the same time.
		sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		sound_open = sp.load(context, R.raw.bonus_delete, 1);
		sound_match = sp.load(context, R.raw.bonus_up, 1);
		sound_no_match = sp.load(context, R.raw.bonus_white, 1);
		sound_dialog = sp.load(context, R.raw.help, 1);
		// Music
		if (media_player == null) {
			media_player = MediaPlayer.create(context, R.raw.music);
		    media_player.setLooping(true);
		}
	}
	
	static void MusicOnOff() {
		if (media_player != null) {
			if (GameOptions.music) {
				onResume();
			} else {
				onPause();
			}
		}
	}
	
	static void onResume() {
		if (media_player != null && GameOptions.music)
			media_player.start();
	}
	
	static void onPause() {
		if (media_player != null && media_player.isPlaying())
			media_player.pause();
	}
	
	static void PlaySound(int id) {
		if (GameOptions.sound_fx)
			sp.play(id, 1, 1, 0, 0, 1);
	}
}
