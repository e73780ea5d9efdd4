/*
 * Records short AMR voice clips to per-user files and plays clips back, through one shared
 * instance. Starting a recording first stops any recording and playback, prepares a MediaRecorder
 * on a new file and keeps it as the last file; startCapture then begins capture and stopRecording
 * ends it. play stops earlier playback, builds a new static MediaPlayer and starts it once
 * prepared, at a volume taken from the music stream, reporting through PlaybackCallback.
 */
package com.teldalia.kt.recorder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import com.teldalia.kt.utils.AppUtils;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

	private Context context;
	public static final String RECORDER_STATE_KEY = "recorder_state";
	public static final String MEDIA_STATE_KEY = "media_state";
	public static final int STATE_IDLE = 0;
	public static final int STATE_RECORDING = 1;
	public static final int PLAY_STATE_STOPPED = 0;
	public static final int PLAY_STATE_PLAYING = 1;
	public static final int PLAY_STATE_PAUSED = 2;
	public static final String ACTION_RECORDER_STATE = "com.teldalia.kt.record.recorder.state";
	Intent intent;
	private File tempFile;
	private File recordFile;
	private File cacheFile;
	private File lastFile;
	public int durationMs;
	private boolean playing;

	public File getLastFile() {
		return lastFile;
	}

	private MediaRecorder recorder;

	/**
	 * The context given when the instance is first created is kept for all later callers.
	 */
	private static VoiceRecorder instance;
	/**
	 * Replaced on every play call; the listeners in play use this field, not their own parameter.
	 */
	private static MediaPlayer player;
	private int volumeLevel;
	private static final double VOLUME_SCALE = 0.6;
	private double scale = 0.0;

	private String userId;

	private VoiceRecorder() {
	}

	private VoiceRecorder(Context c) {
		this.context = c;
	}

	/**
	 * Returns 0 when no recorder exists or it is not recording, since the exception is swallowed.
	 */
	public int getAmplitude() {
		try {
			return recorder.getMaxAmplitude();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public static interface PlaybackCallback {

		public void onStart();

		public void onPrepared2(int arg0);

		public void onCompletion2();

		public void onProgress(int current);

		/**
		 * called when the file cannot be played
		 */
		public void onError();
	}

	public static final PlaybackCallback NO_OP_LISTENER = new PlaybackCallback() {
		public void onStart() {
		}

		public void onPrepared2(int arg0) {

		}

		public void onProgress(int current) {
		}

		@Override
		public void onCompletion2() {
		}

		@Override
		public void onError() {

		}
	};

	public synchronized static VoiceRecorder getInstance(Context c) {
		if (instance == null)
			instance = new VoiceRecorder(c);
		return instance;
	}

	static int sessionCount = 0;

	/**
	 * Unlike getInstance, this sets userId on every call, which picks the folder for the next
	 * recording; sessionCount counts only creations.
	 */
	public synchronized static VoiceRecorder getInstanceForUser(Context c,
			String user) {
		if (instance == null) {
			sessionCount++;
			instance = new VoiceRecorder(c);
		}
		instance.userId = user;
		return instance;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public boolean startRecording(MediaRecorder.OnInfoListener infoListener) {
		return startRecordingNamed(null, infoListener);
	}

	/**
	 * A null name uses the current time in milliseconds. Returns false if no file can be made or
	 * preparing fails; capture does not begin until startCapture.
	 */
	public boolean startRecordingNamed(
			String strFileSaveName, MediaRecorder.OnInfoListener infoListener) {
		try {
			stopRecording();
			stopPlayback();
			recordFile = AppUtils.getRecordFile(context, userId,
					strFileSaveName == null ? "" + System.currentTimeMillis()
							: strFileSaveName);
			if (recordFile == null) {
				return false;
			}
			lastFile = recordFile;
			recorder = new MediaRecorder();
			recorder.setOutputFile(recordFile.getAbsolutePath());
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			Log.i("Devon", "输出文件路径:" + recordFile.getAbsolutePath());
			// Capped at 14 seconds; MediaRecorder then reports the limit to infoListener.
			recorder.setMaxDuration(14 * 1000);
			recorder.setOnInfoListener(infoListener);
			recorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			recorder.reset();
			recorder.release();
			recorder = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			recorder.reset();
			recorder.release();
			recorder = null;
			return false;
		} catch (Throwable e) {
			e.printStackTrace();
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			return false;
		}
		return true;
	}

	/**
	 * 录音时长
	 */
	public int getDuration() {
		return durationMs;
	}

	/**
	 * 开始录音
	 */
	public void startCapture() {
		// Follows a successful startRecordingNamed; on failure the recorder is torn down and the
		// exception rethrown to the caller.
		try {
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			recorder.reset();
			recorder.release();
			recorder = null;
			// The caller tells the user; nothing is recorded.
			throw e;
		}
		Log.i("record", "start record:" + System.currentTimeMillis());
	}

	public void play(PlaybackCallback callback) {
		play(callback, recordFile);

	}

	public void play(final File file) {
		play(NO_OP_LISTENER, file);
	}

	/**
	 * A null or missing file reports onError and shows a toast, then returns without preparing.
	 */
	public synchronized void play(final PlaybackCallback callback,
			final File file) {
		stopPlayback();
		player = new MediaPlayer();
		try {
			if (file == null) {
				callback.onError();
				Toast.makeText(context, "当前音频文件为空，请先录音后在播放", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (!file.exists()) {
				callback.onError();
				Toast.makeText(context, "当前音频文件不存在！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			player.setDataSource(file.getAbsolutePath());
			// Volume is the current music level over its maximum, so level 6 of 15 plays at 0.4.
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			final float currentVolume = am
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			final float maxVolume = am
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer player) {
					VoiceRecorder.player.start();
					VoiceRecorder.player.setVolume(currentVolume / maxVolume,
							currentVolume / maxVolume);
					callback.onPrepared2(VoiceRecorder.player.getDuration());
					Log.i("MyMediaPlaye",
							"mPlayer.getDuration()="
									+ VoiceRecorder.player.getDuration());
					playing = true;
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					playing = false;
					callback.onCompletion2();
				}
			});
			// An IOException from setDataSource or prepare reports onError; other exceptions
			// propagate.
			player.prepare();
		} catch (IOException e) {
			callback.onError();
			Log.i("startPlaying", "prepare() failed");
		}
	}

	/**
	 * stop can throw if the player never started; that is ignored so release still runs.
	 */
	public void stopPlayback() {
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
	}

	/**
	 * Stopping a recorder that never captured throws; that is ignored and the recorder is still
	 * released. recordFile stays set, so play(callback) plays this clip.
	 */
	public void stopRecording() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			String str = recordFile.getName();
			recorder.release();
			recorder = null;
		}
	}

}
