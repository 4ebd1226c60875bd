/*
 * Drives the Stopwatch page with touches at fixed fractions of the panel and reads its clocks
 * through the page's mClocks list. A fresh host is made for each test by the field initialiser and
 * destroyed after it. Timings are checked against real sleeps, so each check leaves a margin.
 */
package tls.app.ads.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tls.app.ads.stopwatch.view.ClockView;

/**
 * The Stopwatch page through the panel's touches: start, lap, pause, resume, clear, select.
 */
@RunWith(RobolectricTestRunner.class)
public class StopWatchPageTest {

	/**
	 * STOP and START are button x fractions, BUTTONS the row's y; while running START adds a lap,
	 * while paused it resumes, and STOP pauses, then clears when pressed again.
	 */
	static final float STOP = 0.23f, START = 0.75f, BUTTONS = 0.87f;

	private PanelHost host = new PanelHost();

	@After
	public void tearDown() {
		host.destroy();
	}

	/** Hundredths of a second shown on a clock. */
	static int shown(ClockView c) {
		// Example: 0:01:02 and 5 hundredths gives (0*60+1)*60+2 = 62 s, so 6205.
		return ((c.getHours() * 60 + c.getMinutes()) * 60 + c.getSeconds()) * 100 + c.getHundreths();
	}

	private List<ClockView> clocks() {
		return PanelHost.clocks(host.page("mStopWatchView"));
	}

	@Test
	public void startLapPauseResumeSelectAndClear() {
		host.touch(0.415f, 0.19f);
		host.touch(START, BUTTONS);
		PanelHost.sleep(300);
		assertTrue("the watch runs", shown(clocks().get(0)) >= 20);

		host.touch(START, BUTTONS);
		PanelHost.sleep(300);
		assertEquals("a lap adds a clock", 2, clocks().size());
		ClockView lap = clocks().get(1);
		// After 300 ms the lap row shows at least 20 hundredths, and at least 20 fewer than the
		// total, which also holds the first 300 ms.
		int sinceLap = (lap.getLapSeconds() * 100) + lap.getLapHundreths();
		assertTrue("the lap row counts from the lap", sinceLap >= 20 && sinceLap < shown(lap) - 20);

		host.touch(STOP, BUTTONS);
		int paused = shown(lap);
		PanelHost.sleep(400);
		assertEquals("paused", paused, shown(lap));

		long before = System.currentTimeMillis();
		host.touch(START, BUTTONS);
		PanelHost.sleep(200);
		// Hundredths gained since resume times ten is milliseconds: at least 100 after a 200 ms
		// sleep and at most the wall time plus 20, so the 400 ms pause is not counted.
		int resumed = (shown(lap) - paused) * 10;
		long wall = System.currentTimeMillis() - before;
		assertTrue("resumed without the paused span: " + resumed + " ms in " + wall, resumed >= 100 && resumed <= wall + 20);

		host.touch(STOP, BUTTONS);
		host.frames(20);
		ClockView first = clocks().get(0);
		assertTrue(first.getRight() - first.getLeft() < lap.getRight() - lap.getLeft());
		// The x is the clock's centre over the panel width; touching it selects index 0, which
		// then becomes wider than the lap clock.
		host.touch((first.getLeft() + first.getRight()) / 2 / host.panel.getWidth(), 0.3f);
		host.frames(20);
		assertEquals(0, PanelHost.field(host.page("mStopWatchView"), "mSelectedClock"));
		assertTrue("the selected clock widens", first.getRight() - first.getLeft() > lap.getRight() - lap.getLeft());

		// A Stop while already paused clears to a single clock at zero.
		host.touch(STOP, BUTTONS);
		assertEquals("cleared to one clock", 1, clocks().size());
		assertEquals(0, shown(clocks().get(0)));
	}

	@Test
	public void stopStillPausesAfterThemeChangeWhileRunning() {
		host.touch(0.415f, 0.19f);
		host.touch(START, BUTTONS);
		host.touch(0.915f, 0.19f);
		host.touch(0.75f, 0.42f);
		host.touch(0.415f, 0.19f);
		// The Stop image's colour shows the light theme reached this page; the press after it must
		// still pause, not clear.
		assertEquals("the light Stop image", 0xFFF0A8A8, host.pixel(STOP, 0.785f));

		host.touch(STOP, BUTTONS);
		int paused = shown(clocks().get(0));
		assertTrue("not cleared", paused > 0);
		PanelHost.sleep(200);
		assertEquals("paused", paused, shown(clocks().get(0)));
	}
}
