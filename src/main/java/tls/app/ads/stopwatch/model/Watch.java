/*
 * Measures elapsed time and lap time on its own thread, waking about every 10 ms to report both,
 * split into hours, minutes, seconds and hundredths, to its observer. Callers change the shared
 * flags and the start, pause and lap times under one mutex. The run loop waits on that mutex while
 * paused and reads the lap request on each tick. Lap time is the span since mLapTime, which is
 * reset on each lap and shifted along with the start time on resume.
 */
package tls.app.ads.stopwatch.model;

import java.util.ArrayList;

import tls.app.ads.stopwatch.view.StopWatchObserver;

public class Watch extends Thread {

	public static final long ONE_HOUR_IN_MS = 3600000L;
	public static final long ONE_MINUTE_IN_MS = 60000L;
	public static final long ONE_SECOND_IN_MS = 1000L;
	public static final long ONE_HUNDRETHS_IN_MS = 10L;

	private Object mMutex;

	private boolean mRunning;
	private boolean mPaused;
	private boolean mLapRequest;
	private long mStartTime;
	private long mPauseTime;
	private long mLapTime;

	private ArrayList<StopWatchObserver> mOservers;

	public Watch() {
		mMutex = new Object();
		mLapRequest = false;
		mOservers = new ArrayList<StopWatchObserver>();
	}

	public void addObserver(StopWatchObserver observer) {
		synchronized (mMutex) {
			// Replaces any earlier observer, so at most one is notified.
			mOservers.clear();
			mOservers.add(observer);
		}
	}

	private void updateTime(int hours, int minutes, int seconds, int hundreths,
			int lapHours, int lapMinutes, int lapSeconds, int lapHundreths) {
		for (StopWatchObserver observer : mOservers) {
			observer.updateTime(hours, minutes, seconds, hundreths, lapHours,
					lapMinutes, lapSeconds, lapHundreths);
		}
	}

	private void newLap(int hours, int minutes, int seconds, int hundreths) {
		for (StopWatchObserver observer : mOservers) {
			observer.lap(hours, minutes, seconds, hundreths);
		}
	}

	public boolean isPaused() {
		synchronized (mMutex) {
			return mPaused;
		}
	}

	public void startWatch() {
		synchronized (mMutex) {
			mPaused = false;
			mRunning = true;
			mStartTime = System.currentTimeMillis();
			mLapTime = mStartTime;
			start();
		}
	}

	public void startWatch(long startTime) {
		synchronized (mMutex) {
			mPaused = false;
			mRunning = true;
			long aux = System.currentTimeMillis();
			// Counts on from startTime, in milliseconds.
			mStartTime = aux - startTime;
			// On a new Watch, mLapTime and mPauseTime are still 0, so mLapTime becomes the current
			// time and the first lap counts from now, not from the offset.
			mLapTime += aux - mPauseTime;
			start(); // Initiate run function
		}
	}

	public void pauseWatch() {
		synchronized (mMutex) {
			mPaused = true;
			mPauseTime = System.currentTimeMillis();
		}
	}

	public void resumeWatch() {
		synchronized (mMutex) {
			mPaused = false;
			long aux = System.currentTimeMillis();
			// Both reference times move forward by the paused span; for example, pausing at 10000
			// and resuming at 15000 shifts each by 5000, so neither the total nor the lap time
			// counts the pause.
			mStartTime += aux - mPauseTime;
			mLapTime += aux - mPauseTime;
			mMutex.notifyAll();
		}
	}

	public void stopWatch() {
		synchronized (mMutex) {
			mRunning = false;
			mPaused = false;
			mLapRequest = false;
			// Wakes a paused worker, which leaves the wait because mPaused is now false; tic's
			// mRunning check stops it from reporting again before the loop ends.
			mMutex.notifyAll();
		}
	}

	public void lap() {
		synchronized (mMutex) {
			mLapRequest = true;
		}
	}

	@Override
	public void run() {
		while (mRunning) {
			// Wait while paused
			synchronized (mMutex) {
				while (mPaused) {
					try {
						mMutex.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			// Pause for a while
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}

			// Perform body
			tic();
		}
	}

	private void tic() {
		// Needed for the pass after stopWatch, when the worker still sleeps and calls tic once
		// more.
		if (mRunning) {

			long aux = System.currentTimeMillis();
			int hours, minutes, seconds, hundreths;
			float diff = aux - mStartTime;
			float diffLap = aux - mLapTime;

			// Example: diff 3723450 ms gives hundredths 372345 % 100 = 45, seconds 3723 % 60 = 3,
			// minutes 62 % 60 = 2 and hours 1, shown as 1:02:03.45.
			hundreths = (int) (diff / ONE_HUNDRETHS_IN_MS) % 100;
			seconds = (int) (diff / ONE_SECOND_IN_MS) % 60;
			minutes = (int) (diff / ONE_MINUTE_IN_MS) % 60;
			hours = (int) (diff / ONE_HOUR_IN_MS) % 60;

			int lapHours, lapMinutes, lapSeconds, lapHundreths;
			lapHundreths = (int) (diffLap / ONE_HUNDRETHS_IN_MS) % 100;
			lapSeconds = (int) (diffLap / ONE_SECOND_IN_MS) % 60;
			lapMinutes = (int) (diffLap / ONE_MINUTE_IN_MS) % 60;
			lapHours = (int) (diffLap / ONE_HOUR_IN_MS) % 60;

			// Notify observers
			updateTime(hours, minutes, seconds, hundreths, lapHours,
					lapMinutes, lapSeconds, lapHundreths);

			// Request lap
			if (mLapRequest) {
				// The lap reported carries the total elapsed time from this tick, while the lap
				// counter restarts from now.
				mLapTime = System.currentTimeMillis();
				mLapRequest = false;
				newLap(hours, minutes, seconds, hundreths);
			}
		}
	}
}
