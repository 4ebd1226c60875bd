/*
 * Keeps a list of countdown timers and routes each command to the timer with the given id; a
 * command for an id with no timer does nothing.
 */
package tls.app.ads.stopwatch.model;

import java.util.ArrayList;

import tls.app.ads.stopwatch.view.TimerObserver;

public class TimerManager {

	// Attributes
	private ArrayList<Timer> mTimers;

	public TimerManager() {
		mTimers = new ArrayList<Timer>();
	}

	public void createTimer(int id, int hours, int minutes, int seconds) {
		// Passes seconds, minutes and hours in the order the Timer constructor expects, and does
		// not check the id for duplicates.
		mTimers.add(new Timer(id, seconds, minutes, hours));
	}

	public void deleteTimer(int id) {
		Timer t = getTimer(id);
		if (t != null) {
			// Stops the thread before dropping it from the list, so its run loop ends instead of
			// going on after removal.
			t.stopTimer();
			mTimers.remove(t);
		}
	}

	public void addObserver(int id, TimerObserver observer) {
		Timer t = getTimer(id);
		if (t != null)
			t.addObserver(observer);
	}

	public void startTimer(int id) {
		Timer t = getTimer(id);
		if (t != null)
			t.startTimer();
	}

	public void stopTimer(int id) {
		Timer t = getTimer(id);
		if (t != null)
			t.stopTimer();
	}

	public void pauseTimer(int id) {
		Timer t = getTimer(id);
		if (t != null)
			t.pauseTimer();
	}

	public void unPauseTimer(int id) {
		Timer t = getTimer(id);
		if (t != null)
			t.unPauseTimer();
	}

	private Timer getTimer(int id) {
		for (Timer t : mTimers) {
			// With duplicate ids, the first timer added wins for every command.
			if (t.getTimerId() == id) return t;
		}
		return null;
	}
}
