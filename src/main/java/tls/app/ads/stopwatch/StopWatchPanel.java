/*
 * Runs the stopwatch screen on a surface with its own drawing thread, which draws a background,
 * four tab buttons and the active page (interval, stopwatch, timer or settings) about every 40 ms.
 * The surface callbacks create, resize and stop that thread, and touches are forwarded to it. The
 * panel holds the page views and the current page, and the inner thread reads and writes them
 * directly. Drawing, updating, touch routing, pause and destroy all lock the SurfaceHolder, so a
 * touch or a resize never lands in the middle of a frame.
 */
package tls.app.ads.stopwatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import tls.app.ads.stopwatch.controller.IntervalController;
import tls.app.ads.stopwatch.controller.SettingsController;
import tls.app.ads.stopwatch.controller.StopWatchController;
import tls.app.ads.stopwatch.controller.TimerController;
import tls.app.ads.stopwatch.sound.SoundPlayer;
import tls.app.ads.stopwatch.ui.ImageFactory;
import tls.app.ads.stopwatch.ui.ToggleButton;
import tls.app.ads.stopwatch.view.IntervalView;
import tls.app.ads.stopwatch.view.SettingsObserver;
import tls.app.ads.stopwatch.view.SettingsView;
import tls.app.ads.stopwatch.view.StopWatchView;
import tls.app.ads.stopwatch.view.TimerView;

/**
 * Surface view that shows the tabbed pages (interval, stopwatch, timer,
 * settings). Has its own thread that updates and draws the current page (see
 * StopWatchThread). Touch input is passed through, and SurfaceHolder is the
 * basis for synchronization / threading.
 *
 */
public class StopWatchPanel extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	/**
	 * The thread that supports this view: updates and draws the current page,
	 * creating the page views as needed, and routes touch input
	 */
	public class StopWatchThread extends Thread implements SettingsObserver {
		// States
		public static final int STATE_RUNNING = 0;
		/**
		 * Read and written only while holding mHolder; when paused, the loop keeps drawing but
		 * stops calling doUpdate on views that already exist.
		 */
		public static final int STATE_PAUSED = 1;
		public int mState;

		// Handle to the surface manager object we interact with
		private SurfaceHolder mHolder;
		// The background bitmap
		private Bitmap mBackground;

		/**
		 * Shared by every page view the thread creates, so clearing it on resize affects all of
		 * them.
		 */
		private ImageFactory mImageFactory;
		private SoundPlayer mSoundPlayer;

		// View things
		private ToggleButton tabInterval;
		private ToggleButton tabTimer;
		private ToggleButton tabStopWatch;
		private ToggleButton tabSettings;

		/**
		 * Kept as floats because the tab bounds are computed as fractions of these sizes.
		 */
		private float mScreenWidth;
		private float mScreenHeight;

		// Settings changes
		private boolean mSettingsChanged = false;
		/**
		 * One flag per consumer: settingsChanged sets all five, and draw clears each one only when
		 * it rebuilds that part, so a page's images are rebuilt only when that page is next shown.
		 */
		private boolean mSettingsChangedInterval = false;
		private boolean mSettingsChangedStopWatch = false;
		private boolean mSettingsChangedTimer = false;
		private boolean mSettingsChangedSettings = false;

		// Members
		// Flag whether the loop should run or not
		boolean mRunning;
		private Context mContext;

		/**
		 * Runs init at once, which needs the panel's current width and height and builds the
		 * settings view before the thread starts.
		 */
		public StopWatchThread(SurfaceHolder holder, Context context) {
			mState = STATE_RUNNING;
			mContext = context;
			mHolder = holder;
			init();
		}

		/**
		 * Pauses the current activity
		 */
		public void doPause() {
			// Pauses every page view made so far; pages not yet opened stay null and are skipped.
			synchronized (mHolder) {
				if (mIntervalView != null) {
					mIntervalView.doPause();
				}
				if (mTimerView != null) {
					mTimerView.doPause();
				}
				if (mStopWatchView != null) {
					mStopWatchView.doPause();
				}
				if (mSettingsView != null) {
					mSettingsView.doPause();
				}

				mState = STATE_PAUSED;
			}
		}

		public void doStart() {
			synchronized (mHolder) {
				mState = STATE_RUNNING;
			}
		}

		/**
		 * Stops the loop but does not wait for the thread to end; surfaceDestroyed is the only
		 * place that joins it.
		 */
		public void doDestroy() {
			synchronized (mHolder) {
				if (mIntervalView != null) {
					mIntervalView.doDestroy();
				}
				if (mTimerView != null) {
					mTimerView.doDestroy();
				}
				if (mStopWatchView != null) {
					mStopWatchView.doDestroy();
				}
				if (mSettingsView != null) {
					mSettingsView.doDestroy();
				}
				mState = STATE_PAUSED;
				this.setRunning(false);
			}
		}

		private void init() {
			mImageFactory = new ImageFactory(mContext);
			mSoundPlayer = new SoundPlayer(mContext);
			// The settings view is built eagerly, unlike the other pages, so this thread can
			// register as its observer before any frame is drawn; it replaces any settings view
			// left by an earlier thread.
			mSettingsView = new SettingsView(mContext, getWidth(), getHeight(), new SettingsController(), mSoundPlayer, mImageFactory);
			mSettingsView.addObserver(this);
			mBackground = mImageFactory.getImage(ImageFactory.ImageT.BACKGROUND, getWidth(), getHeight());

			// Builds the tab buttons through setSize, so tabInterval and the others are non-null
			// before run or touch use them.
			setSize(0, getWidth(), getHeight());
		}

		@Override
		public void settingsChanged() {
			// Only sets flags; the images themselves are rebuilt lazily inside draw.
			mSettingsChanged = true;
			mSettingsChangedInterval = true;
			mSettingsChangedStopWatch = true;
			mSettingsChangedTimer = true;
			mSettingsChangedSettings = true;
		}

		/**
		 * Sets whether the draw loop keeps running
		 */
		public void setRunning(boolean isRunning) {
			mRunning = isRunning;
		}

		/** Clean up everything as needed */
		public void clear() {
			setRunning(false);
		}

		/**
		 * Callback invoked when the surface dimensions change.
		 */
		public void setSize(int format, int width, int height) {
			// Called with the panel's own size from init and with the surface's size from
			// surfaceChanged.
			mScreenWidth = width;
			mScreenHeight = height;
			// Cached images are dropped first so that the getImage calls below create bitmaps at
			// the new size.
			mImageFactory.clearAll();
			mSettingsView.setScreenSize(mScreenWidth, mScreenHeight);
			updateImages();
		}

		private void updateImages() {
			mBackground = mImageFactory.getImage(ImageFactory.ImageT.BACKGROUND, getWidth(), getHeight());
			// Tab height is the gap between the top and bottom fractions; if the screen is 800 px
			// high with fractions 0.9 and 1.0, destH is (int)(800 − 720) = 80.
			int destH = (int) ((mScreenHeight * Definitions.TAB_BTN_BOTTOM) - (mScreenHeight * Definitions.TAB_BTN_TOP));
			int destW = (int) ((mScreenWidth * Definitions.TAB_BTN_1_RIGHT) - (mScreenWidth * Definitions.TAB_BTN_1_LEFT));
			// The buttons are rebuilt from scratch, so the toggled state is restored from page
			// after each one.
			tabInterval = new ToggleButton(mScreenWidth * Definitions.TAB_BTN_1_LEFT, mScreenHeight * Definitions.TAB_BTN_TOP, mImageFactory.getImage(ImageFactory.ImageT.TAB_INTERVAL, destW, destH), mImageFactory.getImage(ImageFactory.ImageT.TAB_INTERVAL_SEL, destW, destH));
			if (page == Definitions.Page.PAGE_INTERVAL) {
				tabInterval.setToggled(true);
			}
			destW = (int) ((mScreenWidth * Definitions.TAB_BTN_2_RIGHT) - (mScreenWidth * Definitions.TAB_BTN_2_LEFT));
			tabStopWatch = new ToggleButton(mScreenWidth * Definitions.TAB_BTN_2_LEFT, mScreenHeight * Definitions.TAB_BTN_TOP, mImageFactory.getImage(ImageFactory.ImageT.TAB_STOPWATCH, destW, destH), mImageFactory.getImage(ImageFactory.ImageT.TAB_STOPWATCH_SEL, destW, destH));
			if (page == Definitions.Page.PAGE_STOPWATCH) {
				tabStopWatch.setToggled(true);
			}
			destW = (int) ((mScreenWidth * Definitions.TAB_BTN_3_RIGHT) - (mScreenWidth * Definitions.TAB_BTN_3_LEFT));
			tabTimer = new ToggleButton(mScreenWidth * Definitions.TAB_BTN_3_LEFT, mScreenHeight * Definitions.TAB_BTN_TOP, mImageFactory.getImage(ImageFactory.ImageT.TAB_TIMER, destW, destH), mImageFactory.getImage(ImageFactory.ImageT.TAB_TIMER_SEL, destW, destH));
			if (page == Definitions.Page.PAGE_TIMER) {
				tabTimer.setToggled(true);
			}
			destW = (int) ((mScreenWidth * Definitions.TAB_BTN_4_RIGHT) - (mScreenWidth * Definitions.TAB_BTN_4_LEFT));
			tabSettings = new ToggleButton(mScreenWidth * Definitions.TAB_BTN_4_LEFT, mScreenHeight * Definitions.TAB_BTN_TOP, mImageFactory.getImage(ImageFactory.ImageT.TAB_SETTINGS, destW, destH), mImageFactory.getImage(ImageFactory.ImageT.TAB_SETTINGS_SEL, destW, destH));
			if (page == Definitions.Page.PAGE_SETTINGS) {
				tabSettings.setToggled(true);
			}
		}

		@Override
		public void run() {
			long startTime;
			long elapsedTime;
			// mRunning is checked once per frame, so after setRunning(false) the current frame
			// still finishes.
			while (mRunning) {
				Canvas c = null;
				startTime = System.currentTimeMillis();
				elapsedTime = 0L;
				try {
					// The canvas is locked before the holder monitor is taken; lockCanvas can
					// return null while the surface is unavailable, and draw then skips drawing.
					c = mHolder.lockCanvas(null);
					synchronized (mHolder) {
						// While paused, the current page is still drawn, but its views are not
						// updated. A page first shown while paused still gets its view made here.
						if (mState == STATE_RUNNING || (page == Definitions.Page.PAGE_STOPWATCH && mStopWatchView == null)
								|| (page == Definitions.Page.PAGE_INTERVAL && mIntervalView == null)
								|| (page == Definitions.Page.PAGE_TIMER && mTimerView == null)) {
							// Game loop updates and draws the screen
							updatePhysics();
						}
						// Runs even when paused, so the screen keeps being redrawn with frozen
						// values.
						draw(c);
					}
				} finally {
					// Do this in a finally so that if an exception is thrown
					// during the above,
					// you don't leave the Surface in an inconsistent state
					if (c != null) {
						// Posting only when the lock succeeded keeps a failed lock from being
						// unlocked.
						mHolder.unlockCanvasAndPost(c);
					}
				}
				// Wait until at least 40 ms have passed since the frame started
				while (elapsedTime < 40L) {
					elapsedTime = System.currentTimeMillis() - startTime;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		/** The touch handler for this screen */
		public boolean touch(MotionEvent e) {
			synchronized (mHolder) {
				boolean ret = false;
				// Tabs are tested before the page, so a touch inside a tab's bounds never reaches
				// the page view; the first tab that accepts the touch wins.
				if (tabInterval.push(e.getX(), e.getY())) {
					tabInterval.setToggled(true);
					tabStopWatch.setToggled(false);
					tabTimer.setToggled(false);
					tabSettings.setToggled(false);
					// Switching only sets page; the view for a new page is created on the next
					// updatePhysics call in run.
					page = Definitions.Page.PAGE_INTERVAL;
				} else if (tabStopWatch.push(e.getX(), e.getY())) {
					tabInterval.setToggled(false);
					tabStopWatch.setToggled(true);
					tabTimer.setToggled(false);
					tabSettings.setToggled(false);
					page = Definitions.Page.PAGE_STOPWATCH;
				} else if (tabTimer.push(e.getX(), e.getY())) {
					tabInterval.setToggled(false);
					tabStopWatch.setToggled(false);
					tabTimer.setToggled(true);
					tabSettings.setToggled(false);
					page = Definitions.Page.PAGE_TIMER;
				} else if (tabSettings.push(e.getX(), e.getY())) {
					tabInterval.setToggled(false);
					tabStopWatch.setToggled(false);
					tabTimer.setToggled(false);
					tabSettings.setToggled(true);
					page = Definitions.Page.PAGE_SETTINGS;
				} else {
					// Only touches outside all four tabs reach here; a tab tap leaves ret false.
					switch (page) {
						case PAGE_STOPWATCH:
							ret = mStopWatchView.doTouch(e.getAction(), e.getDownTime(), e.getX(), e.getY());
							break;
						case PAGE_INTERVAL:
							ret = mIntervalView.doTouch(e.getAction(), e.getDownTime(), e.getX(), e.getY());
							break;
						case PAGE_TIMER:
							ret = mTimerView.doTouch(e.getAction(), e.getDownTime(), e.getX(), e.getY());
							break;
						case PAGE_SETTINGS:
							ret = mSettingsView.doTouch(e.getAction(), e.getDownTime(), e.getX(), e.getY());
							break;
					}
				}
				return ret;
			}
		}

		/** Creates the current page's view if needed and updates it */
		private void updatePhysics() {
			// Views are made lazily on first visit with the thread's shared SoundPlayer and
			// ImageFactory, sized to the stored screen size, then updated every running frame.
			switch (page) {
				case PAGE_STOPWATCH:
					if (mStopWatchView == null) {
						mStopWatchView = new StopWatchView(mContext, getWidth(), getHeight(), new StopWatchController(), mSoundPlayer, mImageFactory);
						mStopWatchView.setScreenSize(mScreenWidth, mScreenHeight);
					}
					mStopWatchView.doUpdate();
					break;
				case PAGE_INTERVAL:
					if (mIntervalView == null) {
						mIntervalView = new IntervalView(mContext, getWidth(), getHeight(), new IntervalController(), mSoundPlayer, mImageFactory);
						mIntervalView.setScreenSize(mScreenWidth, mScreenHeight);
					}
					mIntervalView.doUpdate();
					break;
				case PAGE_TIMER:
					if (mTimerView == null) {
						mTimerView = new TimerView(mContext, getWidth(), getHeight(), new TimerController(), mSoundPlayer, mImageFactory);
						mTimerView.setScreenSize(mScreenWidth, mScreenHeight);
					}
					mTimerView.doUpdate();
					break;
				case PAGE_SETTINGS:
					if (mSettingsView == null) {
						mSettingsView = new SettingsView(mContext, getWidth(), getHeight(), new SettingsController(), mSoundPlayer, mImageFactory);
						mSettingsView.setScreenSize(mScreenWidth, mScreenHeight);
					}
					mSettingsView.doUpdate();
					break;
			}
		}

		/**
		 * Draws the background, the tabs and the current page.
		 */
		private void draw(Canvas canvas) {
			if (canvas != null) {
				// Tab bitmaps are rebuilt once here and the shared flag cleared; the per-page
				// flags stay set until their page is drawn.
				if (mSettingsChanged) {
					updateImages();
					mSettingsChanged = false;
				}
				// Drawn in order: background, tabs, then the page, so the page draws over the tabs
				// where they overlap.
				canvas.drawBitmap(mBackground, 0, 0, null);
				tabInterval.doDraw(canvas);
				tabStopWatch.doDraw(canvas);
				tabTimer.doDraw(canvas);
				tabSettings.doDraw(canvas);
				switch (page) {
					case PAGE_STOPWATCH:
						if (mSettingsChangedStopWatch) {
							mStopWatchView.updateImages();
							mSettingsChangedStopWatch = false;
						}
						mStopWatchView.doDraw(canvas);
						break;
					case PAGE_INTERVAL:
						if (mSettingsChangedInterval) {
							mIntervalView.updateImages();
							mSettingsChangedInterval = false;
						}
						mIntervalView.doDraw(canvas);
						break;
					case PAGE_TIMER:
						if (mSettingsChangedTimer) {
							mTimerView.updateImages();
							mSettingsChangedTimer = false;
						}
						mTimerView.doDraw(canvas);
						break;
					case PAGE_SETTINGS:
						if (mSettingsChangedSettings) {
							mSettingsView.updateImages();
							mSettingsChangedSettings = false;
						}
						mSettingsView.doDraw(canvas);
						break;
				}
			}
		}
	}

	// Fields
	private StopWatchThread mThread;

	/**
	 * Page views live on the panel, not the thread, so views made by one thread are still used by
	 * a thread started in a later surfaceCreated.
	 */
	private IntervalView mIntervalView = null;
	private TimerView mTimerView = null;
	private StopWatchView mStopWatchView = null;
	private SettingsView mSettingsView = null;

	/**
	 * The interval page is shown first.
	 */
	private Definitions.Page page = Definitions.Page.PAGE_INTERVAL;

	public StopWatchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		// Registering this callback is what leads to the drawing thread starting in
		// surfaceCreated.
		holder.addCallback(this);
		setOnTouchListener(this);
		setFocusable(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		synchronized (holder) {
			// Holding the holder lock keeps the draw loop from drawing a frame while sizes and
			// images change; mThread exists here because surfaceCreated comes before
			// surfaceChanged.
			mThread.setSize(format, width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		synchronized (holder) {
			// An earlier thread is only told to stop, not joined, before its replacement starts.
			if (mThread != null) {
				mThread.clear();
				mThread = null;
			}
			// A new thread is made for each new surface because a finished Thread cannot be
			// started again.
			mThread = new StopWatchThread(getHolder(), getContext());
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Blocks until the draw thread has exited, retrying the join if interrupted, so
		// nothing draws to a destroyed surface. The holder lock is not held here, since the draw
		// thread takes it in every frame and could not finish.
		boolean retry = true;
		// Stopping the loop before the join lets run leave after its current frame.
		mThread.setRunning(false);
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	public void doPause() {
		// Forwarded to the thread, which takes the holder lock itself.
		mThread.doPause();
	}

	public void doDestroy() {
		mThread.doDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the page view's result, or false when a tab was hit.
		return mThread.touch(event);
	}
}
