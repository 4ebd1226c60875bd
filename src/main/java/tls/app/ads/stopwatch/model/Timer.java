/*
 * Counts down from a set number of hours, minutes and seconds on its own thread, reporting the
 * remaining time to its observers about every 100 ms and raising an alarm once the time reaches
 * zero. The start, stop, pause and unpause calls change shared flags and times under one mutex.
 * The run loop waits on that mutex while paused.
 */
package tls.app.ads.stopwatch.model;

import java.util.ArrayList;

import tls.app.ads.stopwatch.view.TimerObserver;

public class Timer extends Thread {

	public static final long ONE_HOUR_IN_MS = 3600000L;
	public static final long ONE_MINUTE_IN_MS = 60000L;
	public static final long ONE_SECOND_IN_MS = 1000L;

	/**
	 * Guards the running and paused flags and the times, and stop and unpause wake the waiting
	 * worker through it.
	 */
	private Object mMutex = new Object();

	private boolean mRunning;
	private boolean mPaused;
	private long mStartTime;
	private long mPauseTime;

	private int mTimerId;
	private int mSeconds;
	private int mMinutes;
	private int mHours;

	private ArrayList<TimerObserver> mOservers;

	public Timer(int id) {
		mTimerId = id;
		mSeconds = 0;
		mMinutes = 0;
		mHours = 0;
		mOservers = new ArrayList<TimerObserver>();
	}

	/**
	 * Takes seconds before hours, the reverse of the controller methods.
	 */
	public Timer(int id, int seconds, int minutes, int hours) {
		mTimerId = id;
		mSeconds = seconds;
		mMinutes = minutes;
		mHours = hours;
		mOservers = new ArrayList<TimerObserver>();
	}

	public void addObserver(TimerObserver observer) {
		mOservers.add(observer);
	}

	public int getTimerId() {
		return mTimerId;
	}

	public void setSeconds(int second) {
		mSeconds = second;
	}

	public void setMinutes(int minutes) {
		mMinutes = minutes;
	}

	public void setHours(int hours) {
		mHours = hours;
	}

	public int getSeconds() {
		return mSeconds;
	}

	public int getMinutes() {
		return mMinutes;
	}

	public int getHours() {
		return mHours;
	}

	private void countDownTime(int id, int hours, int minutes, int seconds) {
		for (TimerObserver observer : mOservers) {
			observer.updateTime(id, hours, minutes, seconds);
		}
	}

	private void countDownAlarm(int id) {
		for (TimerObserver observer : mOservers) {
			observer.timerAlarm(id);
		}
	}

	public void startTimer() {
		synchronized (mMutex) {
			mPaused = false;
			mRunning = true;
			// The countdown starts one second after this call: during that second diff is
			// negative, so the shown time stays at the full value. Thread.start may run only once
			// per object, so each Timer can be started once.
			mStartTime = System.currentTimeMillis() + 1000;
			start(); // Init thread
		}
	}

	public void stopTimer() {
		synchronized (mMutex) {
			mRunning = false;
			mPaused = false;
			mMutex.notifyAll();
		}
	}

	public void unPauseTimer() {
		synchronized (mMutex) {
			mPaused = false;
			mRunning = true;
			// Moves the start forward by the paused span so the pause is not counted; for example,
			// pausing at 20000 and resuming at 23000 adds 3000.
			mStartTime += System.currentTimeMillis() - mPauseTime;
			mMutex.notifyAll();
		}
	}

	public void pauseTimer() {
		synchronized (mMutex) {
			mPaused = true;
			mPauseTime = System.currentTimeMillis();
		}
	}

	@Override
	public void run() {
		while (mRunning) {
			// Wait for event to happen
			synchronized (mMutex) {
				// The loop re-checks the flag after each wake, so a spurious wake-up or an
				// interrupt leaves the thread waiting while it is still paused.
				while (mPaused) {
					try {
						mMutex.wait();
					} catch (InterruptedException e) {}
				}
			}

			// Pause for a while
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}

			// Perform body
			tic();
		}
	}

	private void tic() {
		int hours, minutes, seconds;
		// Milliseconds since the countdown start, negative during the first second.
		float diff = System.currentTimeMillis() - mStartTime;

		float myTime = mHours * ONE_HOUR_IN_MS + mMinutes * ONE_MINUTE_IN_MS
				+ mSeconds * ONE_SECOND_IN_MS;

		myTime = myTime - diff;

		// Example: with 1 min 30 s set and 10000 ms since startTimer, diff is 9000 and myTime
		// 81000, so hours is 0, minutes 1, seconds 81 - 60 = 21, and minutes stays 1.
		hours = (int)(myTime / ONE_HOUR_IN_MS);
		minutes = (int)(myTime / ONE_MINUTE_IN_MS);
		seconds = (int)(myTime / ONE_SECOND_IN_MS - minutes * 60);
		minutes = minutes - hours * 60;

		// Notify observers
		countDownTime(mTimerId, hours, minutes, seconds);

		// Holds on every tick once less than a second remains and after that, as the values turn
		// zero or negative, so the alarm repeats each tick until the timer is stopped.
		if ((hours + minutes + seconds) <= 0)
			countDownAlarm(mTimerId);

	}
}
