/*
 * Forwards countdown-timer commands to a TimerManager created by this controller, so the ids used
 * here refer only to timers created through this instance.
 */
package tls.app.ads.stopwatch.controller;

import tls.app.ads.stopwatch.model.TimerManager;
import tls.app.ads.stopwatch.view.TimerObserver;

public class TimerController {

	private TimerManager mTimerManager;

	public TimerController() {
		mTimerManager = new TimerManager();
	}

	public void addObserver(int id, TimerObserver observer) {
		mTimerManager.addObserver(id, observer);
	}

	/**
	 * Arguments come as hours, minutes, seconds, and the manager reorders them for the Timer
	 * constructor.
	 */
	public void createTimer(int id, int hours, int minutes, int seconds) {
		mTimerManager.createTimer(id, hours, minutes, seconds);
	}

	public void deleteTimer(int id) {
		mTimerManager.deleteTimer(id);
	}

	public void startTimer(int id) {
		mTimerManager.startTimer(id);
	}

	public void stopTimer(int id) {
		mTimerManager.stopTimer(id);
	}

	public void pauseTimer(int id) {
		mTimerManager.pauseTimer(id);
	}

	public void unPauseTimer(int id) {
		mTimerManager.unPauseTimer(id);
	}
}
