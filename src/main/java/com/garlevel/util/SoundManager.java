/*
 * Plays the game's sound effects and looping background track through one shared instance. Short
 * clips go through a SoundPool and the streamed track through a MediaPlayer. initSounds must run
 * first: it creates the pool and calls loadSounds, which fills soundList so that each SOUND_
 * constant is both the list index and the key into the pool-id map. Each playSound call checks the
 * music and sound switches. It then either reloads and starts the sound's MediaPlayer or starts a
 * pool stream and records the stream id in playedSoundIndexes, which the stop and isPlaying
 * methods later read.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.backgammon.BackgammonCanvas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager implements MediaPlayer.OnPreparedListener {

	/**
	 * Sound ids run from 0 to 10 without gaps because addSound inserts each one at its own index
	 * in soundList; in loadSounds only this first id is set up as a MediaPlayer track.
	 */
	public static final int SOUND_BAGAMMON_BGMUSIC = 0;
	
	public static final int SOUND_BAGAMMON_ROLL_DICE = 1;
	
	public static final int SOUND_BAGAMMON_COIN_PICKUP = 2;

	public static final int SOUND_BAGAMMON_COIN_PLACE = 3;

	public static final int SOUND_BAGAMMON_COIN_DRAG = 4;
	
	public static final int SOUND_BAGAMMON_COIN_HIT = 5;

	public static final int SOUND_BAGAMMON_DOUBLE_ACCEPT = 6;
	
	public static final int SOUND_BAGAMMON_WIN = 7;
	
	public static final int SOUND_BAGAMMON_LOSE = 8;
	
	public static final int SOUND_BAGAMMON_BUTTON_SELECTION = 9;
	
	public static final int SOUND_BAGAMMON_BOARD_UNLOCK = 10;
	
	
	private static SoundManager manager;
	private Context mContext;
	private SoundPool mSoundPool;
	private AudioManager mAudioManager;
	/**
	 * Maps a sound id to the sample id that SoundPool.load returned; an id whose load failed has
	 * no entry.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Holds, per sound id, the pool stream ids that were started; the list for an id is created on
	 * its first play, and ids leave it only through stopSound(int), so a finished clip's id stays
	 * listed.
	 */
	private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();
	/**
	 * Indexed by sound id and filled in ascending id order by loadSounds.
	 */
	private ArrayList<SoundFile> soundList = new ArrayList<SoundFile>();
	/**
	 * Switches read by playSound: soundOff silences every id except the background track, and
	 * musicOff silences only that track.
	 */
	private boolean soundOff = false;
	private boolean musicOff = false;

	private SoundManager() {

	}

	/**
	 * Lazily creates the one shared instance; its fields stay null until initSounds is called on
	 * it.
	 */
	public static synchronized SoundManager getInstance() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager;
	}

	public void initSounds(Context context) {
		mContext = context;
		// At most four pool streams play at once, all on the music stream whose volume the
		// playback code reads.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		loadSounds(context);
	}

	public void playSound(int soundID) {

		// Only the background track loops by default; every other id plays once.
		if (soundID == SOUND_BAGAMMON_BGMUSIC) {
			playSound(soundID, true);
		} else
			playSound(soundID, false);
	}

	public void playSound(int soundID, boolean loop) {
		try {

			// Returning here keeps a second call from restarting background music that is already
			// playing.
			if ((soundID == SOUND_BAGAMMON_BGMUSIC) && (isPlaying(soundID))) {
				return;
			}
			if (musicOff && soundOff) {
				return;
			}
			if (soundOff && (soundID != SOUND_BAGAMMON_BGMUSIC)) {
				return;
			}
			if ((soundID == SOUND_BAGAMMON_BGMUSIC) && musicOff) {
				return;
			}
			// An id outside 0..10, or a call made before initSounds, throws here and is swallowed
			// by the outer catch.
			SoundFile sound = soundList.get(soundID);
			if (sound.getType() == SoundFile.TYPE_MEDIA_PAYER) {
				try {
					MediaPlayer player = sound.getPlayer();
					// The player is reset and reloaded from its asset on every play, so each start
					// begins at the start of the track.
					player.reset();
					AssetFileDescriptor asset = mContext.getAssets().openFd(sound.getPath());
					player.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
					asset.close();
					try {
						// Prepares synchronously, so start below can follow straight away.
						player.prepare();
						player.setOnPreparedListener(SoundManager.this.getInstance());
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}

					if (loop) {
						player.setLooping(true);
					}
					player.start();
					sound.setStop(false);

				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {

				try {
					ArrayList<Integer> soundIndexs = playedSoundIndexes.get(soundID);
					if (null == soundIndexs) {
						soundIndexs = new ArrayList<>();
						playedSoundIndexes.put(soundID, soundIndexs);
					}

					// Playback volume is the ratio of the current to the maximum music-stream
					// volume, e.g. 7 of 15 gives about 0.47 for both channels.
					float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					int streamId = 0;
					// A loop count of -1 repeats the clip until stopped, and 0 plays it once; a
					// missing sample id fails on unboxing and is caught below.
					if (loop)
						streamId = mSoundPool.play(mSoundPoolMap.get(soundID), volume, volume, 1, -1, 1f);
					else {
						streamId = mSoundPool.play(mSoundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
					}

					// SoundPool.play returns 0 when it could not start a stream, so only real
					// streams are recorded.
					if (streamId != 0) {
						synchronized (soundIndexs) {
							soundIndexs.add(streamId);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Media-player sounds are stopped only while playing. Pool sounds stop every recorded stream
	 * and empty the list under its lock, with each id removed in finally so the loop shrinks even
	 * if stop throws.
	 */
	public void stopSound(int sound) {
		SoundFile soundFile = soundList.get(sound);
		if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
			MediaPlayer player = soundFile.getPlayer();
			if(player.isPlaying()){
				player.stop();
				soundFile.setStop(true);
			}
		} else {
			ArrayList<Integer> streamIds = playedSoundIndexes.get(sound);
			if (streamIds != null) {
				synchronized (streamIds) {
				while (streamIds.size() > 0) {
					try {
						mSoundPool.stop(streamIds.get(0));
					} finally {
						streamIds.remove(0);
					} 
				}
				}
			}
		}
	}

	/**
	 * For pool sounds this reports whether any stream id is still recorded, not whether audio is
	 * audible, since ids leave the list only through stopSound.
	 */
	public boolean isPlaying(int sound) {
		SoundFile soundFile = soundList.get(sound);
		if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
			return soundFile.getPlayer().isPlaying();
		} else {

			ArrayList<Integer> streamIds = playedSoundIndexes.get(sound);
			if (streamIds != null) {
				return streamIds.size() > 0;
			}
			return false;
		}
	}
	
	public boolean isMusicOff(){
		return musicOff;
	}
	
	public boolean isSoundOff(){
		return soundOff;
	}
	
	/**
	 * Turning music back on starts the looping background track, and playSound ignores the call if
	 * the track is already playing.
	 */
	public void musicSwitchToggle() {
		musicOff = !musicOff;
		if (musicOff) {
			try {
				stopSound(SOUND_BAGAMMON_BGMUSIC);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {

			
			if (BackgammonCanvas.getInstance().getGamestate() != 8 &&
					BackgammonCanvas.getInstance().getGamestate() != 31) {
				SoundManager.getInstance().playSound(SOUND_BAGAMMON_BGMUSIC, true);
			} else {
				SoundManager.getInstance().playSound(SOUND_BAGAMMON_BGMUSIC, true);
			}
		}
	}

	/**
	 * Turning sound on replays nothing; turning it off stops all recorded pool streams on a
	 * background thread.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;
		if (soundOff) {
			try {
				stopSound();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}



	/**
	 * Sounds must be added in ascending id order, because addSound inserts at index soundID and an
	 * index past the list's size throws; the empty catch then leaves the remaining ids unloaded.
	 */
	public void loadSounds(Context con) {
		try{
		addSound(SOUND_BAGAMMON_BGMUSIC, SoundFile.TYPE_MEDIA_PAYER, "bgmusic.ogg", con);
		addSound(SOUND_BAGAMMON_ROLL_DICE, SoundFile.TYPE_SOUND_POOL, "Roll Dice.mp3", con);
		addSound(SOUND_BAGAMMON_COIN_PICKUP, SoundFile.TYPE_SOUND_POOL, "Coin selection and placement.ogg", con);
		addSound(SOUND_BAGAMMON_COIN_PLACE, SoundFile.TYPE_SOUND_POOL, "Coin selection and placement.ogg", con);
		addSound(SOUND_BAGAMMON_COIN_DRAG, SoundFile.TYPE_SOUND_POOL, "Coin Movement.ogg", con);
		addSound(SOUND_BAGAMMON_COIN_HIT, SoundFile.TYPE_SOUND_POOL, "When you get hit or dance.wav", con);
		addSound(SOUND_BAGAMMON_DOUBLE_ACCEPT, SoundFile.TYPE_SOUND_POOL, "When double Accept , Learn at Nice , awesome.wav", con);
		addSound(SOUND_BAGAMMON_WIN, SoundFile.TYPE_SOUND_POOL, "level win-01.wav", con);
		addSound(SOUND_BAGAMMON_LOSE, SoundFile.TYPE_SOUND_POOL, "level lost-01.wav", con);
		addSound(SOUND_BAGAMMON_BUTTON_SELECTION, SoundFile.TYPE_SOUND_POOL, "menu selection button.wav", con);
		addSound(SOUND_BAGAMMON_BOARD_UNLOCK, SoundFile.TYPE_SOUND_POOL, "When Board unlocked.wav", con);
		}catch(Exception e ){		
		}
	}


	private void addSound(int soundID, int type, String path, Context con) {
		// Asset paths are relative to the sound folder of the app's assets.
		SoundFile file = new SoundFile(soundID, type, "sound/" + path);
		soundList.add(soundID, file);
		if (type == SoundFile.TYPE_SOUND_POOL) {
			addPoolSound(soundID, file.getPath(), con);
		} else {
			file.setPlayer(new MediaPlayer());
		}
	}

	private void addPoolSound(int poolID, String path, Context con) {
		try {
			AssetFileDescriptor asset = con.getAssets().openFd(path);
			// SoundPool.load runs asynchronously, so a sound played right after this may not be
			// ready yet.
			mSoundPoolMap.put(poolID, mSoundPool.load(asset, 1));
			asset.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public SoundFile getFile(int id) {
		return soundList.get(id);
	}

	/**
	 * Visits only ids that have a playedSoundIndexes entry, and only pool sounds get one, so the
	 * background track keeps playing.
	 */
	public void stopSound() {
		new Thread() {
			public void run() {
				Enumeration e = playedSoundIndexes.keys();
				while (e.hasMoreElements()) {
					int index = (Integer) e.nextElement();
					stopSound(index);
				}
			}
		}.start();

	}

	/**
	 * After stopping the pool streams, stops any media player not already marked stopped and
	 * resets every media player, leaving it idle until playSound loads its asset again.
	 */
	public void stopSoundAndMusic() {
		new Thread() {
			public void run() {
				try {
					Enumeration e = playedSoundIndexes.keys();
					while (e.hasMoreElements()) {
						int index = (Integer) e.nextElement();
						stopSound(index);
					}

					for (int iter = 0; iter < soundList.size(); iter++) {
						SoundFile soundFile = soundList.get(iter);
						if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
							try {
								if ((soundFile.getPlayer().isPlaying() == true) && (soundFile.isStop() == false)) {
									soundFile.getPlayer().stop();
									soundFile.setStop(true);
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							soundFile.getPlayer().reset();
						}
					}
				} catch (ArrayIndexOutOfBoundsException ex) {
					ex.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Releases the pool and all media players, while the instance keeps references to the released
	 * objects.
	 */
	public void destroySound() {
		mSoundPool.release();
		for (int iter = 0; iter < soundList.size(); iter++) {
			SoundFile soundFile = soundList.get(iter);
			try {
				if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
					if (soundFile.getPlayer().isPlaying() == true) {
						soundFile.getPlayer().stop();
						soundFile.setStop(true);
					}
					soundFile.getPlayer().release();
				}
			} catch (Exception ex) {
				if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
					soundFile.getPlayer().release();
				}
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Describes one loaded sound: its id, its asset path, and whether it plays through the pool or
	 * a MediaPlayer; for a MediaPlayer sound it also holds the player and a flag that is set when
	 * the sound stops and cleared when it starts.
	 */
	class SoundFile {
		boolean isStop = false;

		public SoundFile(int index, int type, String path) {
			this.type = type;
			this.path = path;
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public String getPath() {
			return path;
		}

		int index;
		String path;
		public static final int TYPE_SOUND_POOL = 0;
		public static final int TYPE_MEDIA_PAYER = 1;

		int type;

		public int getType() {
			return type;
		}

		public void setPlayer(MediaPlayer player) {
			this.player = player;
		}

		public MediaPlayer getPlayer() {
			return player;
		}

		public boolean isStop() {
			return isStop;
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}

		MediaPlayer player;

	}

	/**
	 * Starts whichever player reports that it is prepared; playSound registers the shared instance
	 * as this listener.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

}
