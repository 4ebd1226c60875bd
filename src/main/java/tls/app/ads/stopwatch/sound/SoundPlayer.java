/*
 * Plays a bell or whistle sound a requested number of times without blocking the caller. The
 * constructor fills one pool of eight MediaPlayer instances per sound once. Each call to play
 * starts its own thread, which picks the first idle player in the pool, starts it and then sleeps
 * before the next repetition. Pooling lets a new playback begin while earlier ones are still
 * sounding.
 */
package tls.app.ads.stopwatch.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import tls.app.ads.stopwatch.R;
import tls.app.ads.stopwatch.view.SettingsView;

public class SoundPlayer {

	/**
	 * Pool size per sound, so up to eight playbacks of the same sound can overlap.
	 */
	private static final int NUM_SOUND = 8;
	
	private MediaPlayer[] mSoundBell;
	private MediaPlayer[] mSoundAlarm;
	private MediaPlayer[] mSoundWhistle;

	
	public SoundPlayer(Context context) {
		initSound(context);
	}

	
	private void initSound(Context context) {
		mSoundBell = new MediaPlayer[NUM_SOUND];
		mSoundAlarm = new MediaPlayer[NUM_SOUND];
		mSoundWhistle = new MediaPlayer[NUM_SOUND];
		try {
			for(int i=0; i<NUM_SOUND; ++i) {
				mSoundBell[i] = MediaPlayer.create(context, R.raw.bell);	
				mSoundAlarm[i] = MediaPlayer.create(context, R.raw.whistle);
				mSoundWhistle[i] = MediaPlayer.create(context, R.raw.whistle);	
				
			}
		} catch(Exception e) {
			// unable to load sound
			
		}

	}
	
	public void play(SettingsView.Sound sound) {
		play(sound, 1);
	}
	
	/**
	 * The sleeps run on a new thread, so the calling thread (for example the UI thread) never
	 * waits; e.g. nr=3 with the bell starts it about every 1500 ms.
	 */
	public void play(final SettingsView.Sound sound, int nr) {
		final int times = nr;
		new Thread(new Runnable(){
			public void run() {
			int nr = times;
			boolean played = false;
			while(nr>0) {
				Log.v("NR",""+nr);
				// Waits before trying again when nothing could be played.
				long sleep = 100;
				try {
				switch(sound) {
				case SOUND_BELL:
					for(int i=0; i<mSoundBell.length;++i) {
						if(!mSoundBell[i].isPlaying()) {
							mSoundBell[i].start();
							// The bell waits a fixed 1500 ms before the next repetition.
							sleep = 1500;
							played = true;
							break;
						}
					}
					break;
				case SOUND_WHISTLE:
					for(int i=0; i<mSoundWhistle.length;++i) {
						if(!mSoundWhistle[i].isPlaying()) {
							mSoundWhistle[i].start();
							// The whistle instead waits its own length in milliseconds, so
							// repetitions follow back to back.
							sleep = mSoundWhistle[i].getDuration();
							played = true;
							break;
						}
					}
	
					break;
				}
				} catch(Exception e) {
					
				}
				if(played) {
					--nr;
				}
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
				}
			}
		}}).start();
	}

	

}
