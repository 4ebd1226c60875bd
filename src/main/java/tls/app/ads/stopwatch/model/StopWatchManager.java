/*
 * Owns one Watch at a time and decides whether a start request resumes a paused Watch or replaces
 * it with a fresh one, because a Thread can be started only once.
 */
package tls.app.ads.stopwatch.model;

import tls.app.ads.stopwatch.view.StopWatchObserver;

public class StopWatchManager {

	private Watch watch;

	public StopWatchManager() {
		watch = new Watch();
	}

	public void addObserver(StopWatchObserver observer) {
		watch.addObserver(observer);
	}

	public void startStopWatch() {
		if (watch.isPaused()) {
			resumeWatch();
		} else {
			watch = new Watch();
			watch.startWatch();
		}
	}

	public void startStopWatch(long time) {
		if (watch.isPaused()) {
			resumeWatch();
		} else {
			watch = new Watch();
			watch.startWatch(time);
		}
	}

	/**
	 * Ends the worker thread, and because it also clears the paused flag, the next start creates a
	 * new Watch.
	 */
	public void stopStopWatch() {
		watch.stopWatch();
	}

	public void pauseWatch() {
		watch.pauseWatch();
	}

	public void resumeWatch() {
		watch.resumeWatch();
	}

	public void lap() {
		watch.lap();
	}
}
