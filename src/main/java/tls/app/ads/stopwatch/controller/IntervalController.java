/*
 * Forwards interval-timer commands, keyed by an integer id, to a TimerManager that this controller
 * creates and owns, so its timers are separate from those of any other controller.
 */
package tls.app.ads.stopwatch.controller;

import tls.app.ads.stopwatch.model.TimerManager;
import tls.app.ads.stopwatch.view.TimerObserver;

public class IntervalController {

	/**
	 * Created once in the constructor, and every method passes its call to it unchanged.
	 */
	private TimerManager mTimerManager;

	public IntervalController() {
		mTimerManager = new TimerManager();
	}

	public void addObserver(int id, TimerObserver observer) {
		mTimerManager.addObserver(id, observer);
	}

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
