/*
 * Drives the Timer and Interval pages with touches and slider moves, counting alarms as started
 * whistle players. It also calls IntervalView and ClockView directly to check the rules the
 * touches rely on: between one and forty interval clocks, times held within 00:00:00 to 59:59:59,
 * and carries between units. One test writes Interval.cnf before launch to check that Clear
 * returns to the loaded times.
 */
package tls.app.ads.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tls.app.ads.stopwatch.ui.ToggleButton;
import tls.app.ads.stopwatch.util.FileManager;
import tls.app.ads.stopwatch.view.ClockView;
import tls.app.ads.stopwatch.view.IntervalView;

/**
 * The Timer and Interval pages through the panel's touches, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerPagesTest {

	/**
	 * Fractions of the panel: the seconds slider's x, the Clear and Start buttons' x, and the
	 * button row's y.
	 */
	static final float SECONDS = 0.79f, CLEAR = 0.23f, START = 0.75f, BUTTONS = 0.87f;

	private PanelHost host;

	@After
	public void tearDown() {
		if (host != null) {
			host.destroy();
		}
	}

	@Test
	public void timerSetsRunsPausesResumesSoundsAndClears() {
		host = new PanelHost();
		host.touch(0.695f, 0.19f);
		host.slide(SECONDS, 2);
		List<ClockView> clocks = PanelHost.clocks(host.page("mTimerView"));
		assertEquals("00:00:02", PanelHost.time(clocks.get(0)));

		host.touch(START, BUTTONS);
		PanelHost.sleep(200);
		// A second Start touch 200 ms in pauses the timer; 1300 ms later the time is unchanged and
		// no alarm has played.
		host.touch(START, BUTTONS);
		PanelHost.sleep(1300);
		assertEquals("paused", "00:00:02", PanelHost.time(clocks.get(0)));
		assertEquals(0, host.playing(R.raw.whistle));

		// Resumed, the timer ends within 3 s and whistles once; 300 ms on there is still one
		// player and the set time is shown again.
		host.touch(START, BUTTONS);
		host.awaitPlaying(R.raw.whistle, 1, 3000);
		PanelHost.sleep(300);
		assertEquals("the alarm sounds once", 1, host.playing(R.raw.whistle));
		assertEquals("the set time is back", "00:00:02", PanelHost.time(clocks.get(0)));

		// Started again from two seconds, it shows one second 1200 ms later; Clear brings back the
		// set time.
		host.touch(START, BUTTONS);
		PanelHost.sleep(1200);
		assertEquals("it runs again", "00:00:01", PanelHost.time(clocks.get(0)));
		host.touch(CLEAR, BUTTONS);
		assertEquals("00:00:02", PanelHost.time(clocks.get(0)));
	}

	@Test
	public void intervalAddRemoveSelectRunAndRepeat() {
		host = new PanelHost();
		// One slider step makes the first clock one second; each Add copies the selected clock,
		// and the touch at x 0.75 removes one.
		host.slide(SECONDS, 1);
		host.touch(0.92f, 0.43f);
		host.touch(0.92f, 0.43f);
		IntervalView view = (IntervalView) host.page("mIntervalView");
		List<ClockView> clocks = PanelHost.clocks(view);
		assertEquals("added", 3, clocks.size());
		assertEquals("copies the selected time", "00:00:01", PanelHost.time(clocks.get(2)));
		host.touch(0.75f, 0.43f);
		assertEquals("removed", 2, clocks.size());
		host.frames(15);
		ClockView first = clocks.get(0);
		host.touch((first.getLeft() + first.getRight()) / 2 / host.panel.getWidth(), 0.3f);
		assertEquals("selected by touch", 0, PanelHost.field(view, "mSelectedClock"));

		host.touch(0.15f, 0.43f);
		host.touch(START, BUTTONS);
		// With two one-second clocks each whistle marks a clock's end: after the first, index 1 is
		// selected; by the fourth the run has started over with Start still toggled, and a fifth
		// follows.
		host.awaitPlaying(R.raw.whistle, 1, 2500);
		host.frames(2);
		assertEquals("the second clock runs", 1, PanelHost.field(view, "mSelectedClock"));
		host.awaitPlaying(R.raw.whistle, 4, 2500);
		assertTrue("the run starts over", ((ToggleButton) PanelHost.field(view, "mButtonStart")).toggled());
		host.awaitPlaying(R.raw.whistle, 5, 2500);

		// Clear stops the run and brings both clocks back to their set one second.
		host.touch(CLEAR, BUTTONS);
		assertFalse(((ToggleButton) PanelHost.field(view, "mButtonStart")).toggled());
		assertEquals("00:00:01", PanelHost.time(clocks.get(0)));
		assertEquals("00:00:01", PanelHost.time(clocks.get(1)));
	}

	@Test
	public void intervalKeepsFortyClocksAtMostAndOneAtLeast() {
		host = new PanelHost();
		host.frames(1);
		IntervalView view = (IntervalView) host.page("mIntervalView");
		// Forty-five adds stop at 40 clocks, and forty-five deletes later stop at 1.
		for (int i = 0; i < 45; i++) {
			view.addTimerView();
		}
		assertEquals(40, PanelHost.clocks(view).size());
		// Doubling the height keeps all 40 clocks; the last clock's top lands at 0.233 of the new
		// height, within one pixel.
		view.setScreenSize(host.panel.getWidth(), 2 * host.panel.getHeight());
		assertEquals("a new size keeps the clocks", 40, PanelHost.clocks(view).size());
		assertEquals(0.233f * 2 * host.panel.getHeight(), PanelHost.clocks(view).get(39).getTop(), 1);
		for (int i = 0; i < 45; i++) {
			view.deleteTimerView();
		}
		assertEquals(1, PanelHost.clocks(view).size());
	}

	@Test
	public void savedIntervalsSurviveClear() {
		// Written before launch; Clear must return both clocks to the times loaded from it, not to
		// zero.
		FileManager.getInstance(RuntimeEnvironment.getApplication()).writeFile("Interval.cnf", "0 0 0 0 5 1 0 1 7");
		host = new PanelHost();
		host.touch(CLEAR, BUTTONS);
		List<ClockView> clocks = PanelHost.clocks(host.page("mIntervalView"));
		assertEquals("00:00:05", PanelHost.time(clocks.get(0)));
		assertEquals("00:01:07", PanelHost.time(clocks.get(1)));
	}

	@Test
	public void slidersCarryAndStopAtTheirBounds() {
		ClockView clock = new ClockView(0, 0, 0, 100, 10);
		// Lowering any unit at zero leaves 00:00:00.
		clock.changeSeconds(-1);
		clock.changeMinutes(-1);
		clock.changeHour(-1);
		assertEquals("nothing below zero", "00:00:00", PanelHost.time(clock));

		// From 00:59:59 one more second carries through minutes into the hour and back; a minute
		// up from 59 minutes carries too.
		clock.setStartTime(0, 59, 59);
		clock.changeSeconds(1);
		assertEquals("01:00:00", PanelHost.time(clock));
		clock.changeSeconds(-1);
		assertEquals("00:59:59", PanelHost.time(clock));
		clock.changeMinutes(1);
		assertEquals("01:00:59", PanelHost.time(clock));
		clock.changeMinutes(-1);
		assertEquals("00:59:59", PanelHost.time(clock));

		// At 59:59:59 no unit rises further.
		clock.setStartTime(59, 59, 59);
		clock.changeHour(1);
		clock.changeMinutes(1);
		clock.changeSeconds(1);
		assertEquals("nothing above 59:59:59", "59:59:59", PanelHost.time(clock));

		// The hour edit changes the start time itself, so after setTime zeroes the display, reset
		// shows the edited 58:59:59.
		clock.changeHour(-1);
		clock.setTime(0, 0, 0);
		clock.reset();
		assertEquals("an edit is the new start time", "58:59:59", PanelHost.time(clock));
	}
}
