package tls.app.ads.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import tls.app.ads.stopwatch.view.ClockView;
import tls.app.ads.stopwatch.view.SettingsView;

/**
 * Starts the app as Robolectric does and plays the host's part for the panel's surface; touches
 * go in as a user's would, at fractions of the panel's size.
 */
public class PanelHost {

	public static final int DARK_TEXT = 0xFF14B232;
	public static final int LIGHT_TEXT = 0xFFC0BC44;

	public final ActivityController<StopWatchActivity> controller;
	public final StopWatchPanel panel;
	public final CanvasSurfaceView.CanvasHolder holder;
	/** Every player the app made, in the order made. */
	public final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<ShadowMediaPlayer>();

	/** A fresh process: the settings start at their defaults. */
	public PanelHost() {
		SettingsView.mTheme = SettingsView.Theme.THEME_DARK;
		SettingsView.mSound = SettingsView.Sound.SOUND_WHISTLE;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(StopWatchActivity.class).setup();
		panel = (StopWatchPanel) controller.get().findViewById(R.id.panel);
		holder = (CanvasSurfaceView.CanvasHolder) panel.getHolder();
		holder.bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, panel.getWidth(), panel.getHeight());
		}
		frames(3);
	}

	/** Waits until the draw thread has posted n more frames. */
	public void frames(int n) {
		int target = holder.frames + n;
		long end = System.currentTimeMillis() + 5000;
		while (holder.frames < target) {
			assertTrue("the draw thread posts no frames", System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void touch(float fx, float fy) {
		event(MotionEvent.ACTION_DOWN, fx, fy);
	}

	/** A finger put down low on a slider (x at fx), then moved up in steps of a tenth of its height. */
	public void slide(float fx, int steps) {
		float y = 0.71f;
		touch(fx, y);
		for (int i = 0; i < steps; i++) {
			y -= 0.02f;
			event(MotionEvent.ACTION_MOVE, fx, y);
		}
	}

	private void event(int action, float fx, float fy) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, fx * panel.getWidth(), fy * panel.getHeight(), 0);
		panel.dispatchTouchEvent(e);
		e.recycle();
		frames(2);
	}

	/** Pixels of one colour in a band of the last frame, given as fractions of the height. */
	public int count(int colour, float fromY, float toY) {
		synchronized (holder) {
			Bitmap b = holder.bitmap;
			int n = 0;
			for (int y = (int) (fromY * b.getHeight()); y < (int) (toY * b.getHeight()); y++) {
				for (int x = 0; x < b.getWidth(); x++) {
					if (b.getPixel(x, y) == colour) {
						n++;
					}
				}
			}
			return n;
		}
	}

	public int pixel(float fx, float fy) {
		synchronized (holder) {
			return holder.bitmap.getPixel((int) (fx * panel.getWidth()), (int) (fy * panel.getHeight()));
		}
	}

	/** Waits up to ms for n started players of one sound, and checks that there are n. */
	public void awaitPlaying(int rawId, int n, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (playing(rawId) < n && System.currentTimeMillis() < end) {
			sleep(10);
		}
		assertEquals("players started", n, playing(rawId));
	}

	/** Players of one sound that were started and have not finished. */
	public int playing(int rawId) {
		int n = 0;
		for (ShadowMediaPlayer p : players) {
			if (p.getSourceResId() == rawId && p.getState() == ShadowMediaPlayer.State.STARTED) {
				n++;
			}
		}
		return n;
	}

	/** The page view the panel made for a page, or null before its first show. */
	public Object page(String field) {
		return field(panel, field);
	}

	@SuppressWarnings("unchecked")
	public static List<ClockView> clocks(Object page) {
		return (List<ClockView>) field(page, "mClocks");
	}

	public static String time(ClockView c) {
		return String.format("%02d:%02d:%02d", c.getHours(), c.getMinutes(), c.getSeconds());
	}

	public static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void destroy() {
		controller.pause().stop().destroy();
	}
}
