/*
 * Passes each stopwatch command through to a StopWatchManager of its own, one method per command.
 */
package tls.app.ads.stopwatch.controller;

import tls.app.ads.stopwatch.model.StopWatchManager;
import tls.app.ads.stopwatch.view.StopWatchObserver;

public class StopWatchController {

	private StopWatchManager mStopWatchManager;

	public StopWatchController() {
		mStopWatchManager = new StopWatchManager();
	}

	public void addObserver(StopWatchObserver watch) {
		mStopWatchManager.addObserver(watch);
	}

	public void startWatch() {
		mStopWatchManager.startStopWatch();
	}

	/**
	 * The time argument is an offset in milliseconds, and the watch counts on from that value
	 * instead of from zero.
	 */
	public void startWatch(long time) {
		mStopWatchManager.startStopWatch(time);
	}

	public void stopWatch() {
		mStopWatchManager.stopStopWatch();
	}

	public void pauseWatch() {
		mStopWatchManager.pauseWatch();
	}

	public void resumeWatch() {
		mStopWatchManager.resumeWatch();
	}

	/**
	 * The lap is recorded on the watch thread's next tick, not during this call.
	 */
	public void lap() {
		mStopWatchManager.lap();
	}
}
