/*
 * Drives the app through PanelHost, which starts the activity under Robolectric, plays the surface
 * callbacks, waits on posted frames, then reads pixels from the holder's Bitmap and private fields
 * by reflection. Each test builds its own host and destroys it at its end. The third test uses the
 * holder's gate to hold the draw thread inside lockCanvas while another thread reports the surface
 * lost.
 */
package tls.app.ads.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the activity shows the panel, whose thread draws the tabs and the Interval page, and
 * a touch on a tab switches the page. This is the run the README's start command shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Compared as whole ARGB values, so any change to the colours the panel draws must be matched
	 * here.
	 */
	static final int TAB = 0xFF454545, TAB_SELECTED = 0xFF1F6FD0, ADD = 0xFF2E5E8E;

	@Test
	public void launchDrawsIntervalPageAndTabSwitchesPage() {
		PanelHost host = new PanelHost();
		host.frames(10);
		// Points are fractions of the panel's size, so the checks hold at whatever size
		// Robolectric lays the view out.
		assertTrue("interval clock digits", host.count(PanelHost.DARK_TEXT, 0.233f, 0.383f) > 100);
		assertEquals(TAB_SELECTED, host.pixel(0.14f, 0.157f));
		assertEquals(TAB, host.pixel(0.415f, 0.157f));
		assertEquals("the Add button", ADD, host.pixel(0.92f, 0.41f));
		// The Stopwatch page's view is made only on its first show, so the field is still null
		// here.
		assertNull(host.page("mStopWatchView"));

		host.touch(0.415f, 0.19f);
		assertNotNull(host.page("mStopWatchView"));
		assertEquals(TAB, host.pixel(0.14f, 0.157f));
		assertEquals(TAB_SELECTED, host.pixel(0.415f, 0.157f));
		assertTrue("no Add button", host.pixel(0.92f, 0.41f) != ADD);
		host.frames(10);
		assertTrue("stopwatch clock digits", host.count(PanelHost.DARK_TEXT, 0.233f, 0.383f) > 100);

		host.destroy();
		// Gives the thread 100 ms to see the destroy, then requires that no frame is posted in the
		// next 200 ms.
		PanelHost.sleep(100);
		int frames = host.holder.frames;
		PanelHost.sleep(200);
		assertEquals("the draw thread has ended", frames, host.holder.frames);
	}

	@Test
	public void tabTouchedWhilePausedShowsItsPage() {
		PanelHost host = new PanelHost();
		// The tab is touched while the activity is paused; the page must still switch and frames
		// must still be posted.
		host.controller.pause();
		host.touch(0.415f, 0.19f);
		host.frames(5);
		assertNotNull(host.page("mStopWatchView"));
		assertTrue("no Add button", host.pixel(0.92f, 0.41f) != ADD);
		host.touch(0.75f, 0.87f);
		host.frames(2);
		host.controller.resume();
		host.destroy();
	}

	@Test
	public void surfaceLostWhileAFrameStartsLetsTheDrawThreadEnd() throws InterruptedException {
		PanelHost host = new PanelHost();
		Thread draw = (Thread) host.page("mThread");
		CountDownLatch gate = new CountDownLatch(1);
		host.holder.gate = gate;
		// Order matters: the draw thread is parked at the gate before surfaceDestroyed runs, and
		// the gate opens only once that calling thread is itself WAITING, so the frame goes on
		// after the surface is gone.
		await(draw, Thread.State.WAITING);
		Thread ui = new Thread(() -> host.panel.surfaceDestroyed(host.holder));
		ui.start();
		await(ui, Thread.State.WAITING);
		gate.countDown();
		ui.join(3000);
		assertFalse("surfaceDestroyed returns", ui.isAlive());
		assertFalse("the draw thread has ended", draw.isAlive());
		host.destroy();
	}

	/**
	 * Polls every 5 ms for up to 3 s; on timeout the message names the state the thread was stuck
	 * in.
	 */
	private static void await(Thread t, Thread.State state) {
		long end = System.currentTimeMillis() + 3000;
		while (t.getState() != state) {
			assertTrue(t.getName() + " is " + t.getState(), System.currentTimeMillis() < end);
			PanelHost.sleep(5);
		}
	}
}
