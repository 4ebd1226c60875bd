/*
 * Shows and drives one timer screen: a ClockView holding hours, minutes and seconds, three slider
 * buttons that change them, a play/pause toggle and a clear button. Touches go through doTouch to
 * the buttons, which call startTimers, pauseTimers or stopTimers on the TimerController for timer
 * id 0. The controller then calls back updateTime and timerAlarm through the TimerObserver
 * interface. The mDisabled flag is shared by these paths and keeps the sliders locked from the
 * first start until a clear or alarm. Layout is derived from screen size fractions and rebuilt by
 * setScreenSize; doDestroy saves the set time and construction reads it back.
 */
package tls.app.ads.stopwatch.view;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.StringTokenizer;

import tls.app.ads.stopwatch.Definitions;
import tls.app.ads.stopwatch.controller.TimerController;
import tls.app.ads.stopwatch.sound.SoundPlayer;
import tls.app.ads.stopwatch.ui.ImageFactory;
import tls.app.ads.stopwatch.ui.PushButton;
import tls.app.ads.stopwatch.ui.SliderButton;
import tls.app.ads.stopwatch.ui.TDigit;
import tls.app.ads.stopwatch.ui.ToggleButton;
import tls.app.ads.stopwatch.util.FileManager;

public class TimerView implements TimerObserver {

	/**
	 * Layout constants are fractions of screen width or height; e.g. on a 1000 by 2000 screen the
	 * clock band spans y 466 to 766 and x 10 to 990 with the 1% margin on each side.
	 */
	private static final float MARGIN_FACTOR = 0.01f;
	private static final float SLIDER_VERTICAL_POSITION = 0.523f;
	private static final float SLIDER_VERTICAL_END = 0.723f;
	/**
	 * Slider left edges are about 0.3015 of the width apart, and each slider is
	 * SLIDER_HORIZONTAL_END minus the first position wide, about 0.226 of the width, which leaves
	 * a gap between them.
	 */
	private static final float SLIDER_HORIZONTAL_POSITION_1 = 0.07538462f;
	private static final float SLIDER_HORIZONTAL_POSITION_2 = 0.37692308f;
	private static final float SLIDER_HORIZONTAL_POSITION_3 = 0.67846155f;
	private static final float SLIDER_HORIZONTAL_END = 0.30153847f;
	/**
	 * Stop and start share the width of one slider step, about 0.3015 of the width, so start ends
	 * near 0.905 of the width.
	 */
	private static final float START_HORIZONTAL_POSITION = 0.60307693f;
	private static final float VERTICAL_TOP = 0.23300001F;
	private static final float VERTICAL_BOTTOM = 0.38300002F;
	private static final float BUTTON_VERTICAL_POSITION = 0.773F;
	private static final float BUTTON_VERTICAL_END = 0.973F;
	
	/**
	 * True from the first start until stopTimers runs; pause leaves it true, which is how
	 * startTimers tells a resume from a fresh start.
	 */
	private boolean mDisabled;
	private float mScreenHeight;
	private float mScreenWidth;
	private Context mContext;
	private SliderButton mButtonHour;
	private SliderButton mButtonMinutes;
	private SliderButton mButtonSeconds;
	private PushButton mButtonStop;
	private ToggleButton mButtonStart;
	private TimerController mTimerController;
	private SoundPlayer mPlayer;
	private ImageFactory mImageFactory;
	/**
	 * Only index 0 is created here and every handler uses it; updateTime treats timer ids as
	 * indexes into this list.
	 */
	private ArrayList<ClockView> mClocks;
	
	public TimerView(Context context, float screenWidth, float screenHeight, TimerController timerController, SoundPlayer player, ImageFactory imageFactory) {
		this.mContext = context;
		this.mTimerController = timerController;
		this.mPlayer = player;
		this.mImageFactory = imageFactory;
		this.mDisabled = false;
		// The list must exist before updateSizes, which creates clock 0 and reads mClocks;
		// updateSizes also builds the buttons, so init and readConfigurations run after them.
		this.mClocks = new ArrayList<ClockView>();
		updateSizes(screenWidth, screenHeight);
		init();
	}
	
	public void doPause() {
	}

	public void doDestroy() {
		// Builds a space separated line: a leading 0, then id, hours, minutes and seconds for each
		// clock, e.g. "0 0 1 30 0" for one clock at 1:30:00; readConfigurations parses this
		// layout.
		String value = "0";
        for (ClockView wr : mClocks) {
        	value += " " + wr.getViewId();
        	value += " " + wr.getHours();
        	value += " " + wr.getMinutes();
        	value += " " + wr.getSeconds();
        }
        FileManager.getInstance(mContext).writeFile(Definitions.FILE_TIMER_CNF, value);
	}
	
	private void init() {
		float topY = mScreenHeight * VERTICAL_TOP;
		float bottomY = mScreenHeight * VERTICAL_BOTTOM;
		float leftX = MARGIN_FACTOR * mScreenWidth;
		float rightX = mScreenWidth - (mScreenWidth * MARGIN_FACTOR);
		if (mClocks.size() == 0) {
			ClockView view = new ClockView(0, leftX, topY, rightX, bottomY);
			mClocks.add(view);
		}
		readConfigurations();
	}
	
	private void readConfigurations() {
		boolean ok = false;
		float topY = mScreenHeight * VERTICAL_TOP;
		float bottomY = mScreenHeight * VERTICAL_BOTTOM;
		try {
			String line = FileManager.getInstance(mContext).readFile(Definitions.FILE_TIMER_CNF);
			if (line != null && line.length() > 0) {
				// Skips the leading token, then for each group skips the id and reads three
				// numbers; every group goes to clock 0, so the last one wins. A short or non
				// numeric line throws, leaving ok false, though groups already read stay applied.
				StringTokenizer st = new StringTokenizer(line);
				st.nextToken();
				while (st.hasMoreTokens()) {
					st.nextToken();
					int hour = Integer.parseInt(st.nextToken().trim());
					int minute = Integer.parseInt(st.nextToken().trim());
					int second = Integer.parseInt(st.nextToken().trim());
					mClocks.get(0).setStartTime(hour, minute, second);
				}
				ok = true;
			}
		} catch (Exception e) {
		}
		if (!ok) {
			if (mClocks.size() == 0) {
				mClocks.add(new ClockView(0, mScreenWidth, topY, mScreenWidth, bottomY));
			}
		}
	}
	
	public void setScreenSize(float screenWidth, float screenHeight) {
		updateSizes(screenWidth, screenHeight);
	}
	
	private void updateSizes(float screenWidth, float screenHeight) {
		mScreenHeight = screenHeight;
		mScreenWidth = screenWidth;
		float topY = mScreenHeight * VERTICAL_TOP;
		float bottomY = mScreenHeight * VERTICAL_BOTTOM;
		float leftX = MARGIN_FACTOR * mScreenWidth;
		float rightX = mScreenWidth - (mScreenWidth * MARGIN_FACTOR);
		if (mClocks.size() == 0) {
			ClockView view = new ClockView(0, leftX, topY, rightX, bottomY);
			mClocks.add(view);
		}
		// Clock 0 is repositioned on each size change, so its bounds follow the current screen.
		mClocks.get(0).setTop(topY);
		mClocks.get(0).setBottom(bottomY);
		mClocks.get(0).setLeft(leftX);
		mClocks.get(0).setRight(rightX);
		// Buttons hold fixed positions and image sizes, so they must be rebuilt after the sizes
		// change.
		updateImages();
	}
	
	/**
	 * Rebuilds every button for the current size. The old start button's toggled state is read
	 * before it is replaced, so a running timer keeps its pause image. It is null on the first
	 * call. The sliders stay locked while a timer exists, running or paused.
	 */
	public void updateImages() {
		boolean toggled = false;
		if (mButtonStart != null && mButtonStart.toggled()) {
			toggled = true;
		}
		float x1, x2, y1, y2;
		int width, height;
		
		y1 = mScreenHeight * SLIDER_VERTICAL_POSITION;
		y2 = mScreenHeight * SLIDER_VERTICAL_END;
		x1 = mScreenWidth * SLIDER_HORIZONTAL_POSITION_1;
		// One width and height serve all three sliders; only x changes between them.
		width = (int) ((mScreenWidth * SLIDER_HORIZONTAL_END) - (mScreenWidth * SLIDER_HORIZONTAL_POSITION_1));
		height = (int) (y2 - y1);
		mButtonHour = new SliderButton(x1, y1, mImageFactory.getImage(ImageFactory.ImageT.BUTTON_INC_DEC, width, height));
		if (mDisabled) {
			mButtonHour.dissable();
		}

		x1 = mScreenWidth * SLIDER_HORIZONTAL_POSITION_2;
		mButtonMinutes = new SliderButton(x1, y1, mImageFactory.getImage(ImageFactory.ImageT.BUTTON_INC_DEC, width, height));
		if (mDisabled) {
			mButtonMinutes.dissable();
		}

		x1 = mScreenWidth * SLIDER_HORIZONTAL_POSITION_3;
		mButtonSeconds = new SliderButton(x1, y1, mImageFactory.getImage(ImageFactory.ImageT.BUTTON_INC_DEC, width, height));
		if (mDisabled) {
			mButtonSeconds.dissable();
		}

		y1 = mScreenHeight * BUTTON_VERTICAL_POSITION;
		y2 = mScreenHeight * BUTTON_VERTICAL_END;
		x1 = mScreenWidth * SLIDER_HORIZONTAL_POSITION_1;
		x2 = mScreenWidth * SLIDER_HORIZONTAL_POSITION_2;
		// Stop and start get the same size: one slider step wide and 0.2 of the height tall.
		width = (int) (x2 - x1);
		height = (int) (y2 - y1);
		mButtonStop = new PushButton(x1, y1, mImageFactory.getImage(ImageFactory.ImageT.BUTTON_CLEAR, width, height));
		x1 =  mScreenWidth * START_HORIZONTAL_POSITION;
		mButtonStart = new ToggleButton(x1, y1, mImageFactory.getImage(ImageFactory.ImageT.BUTTON_PLAY, width, height), mImageFactory.getImage(ImageFactory.ImageT.BUTTON_PAUSE, width, height));
		if (toggled) {
			mButtonStart.setToggled(true);
		}
	}

	public void startTimers() {
		// A set flag means a timer already exists and was paused, so it is resumed rather than
		// recreated from the slider values.
		if (mDisabled) {
			mTimerController.unPauseTimer(0);
		} else {
			int hours = mClocks.get(0).getHours();
			int minutes = mClocks.get(0).getMinutes();
			int seconds = mClocks.get(0).getSeconds();
			mTimerController.createTimer(0, hours, minutes, seconds);
			// The observer is registered before startTimer is called, so callbacks from the
			// started timer reach this view.
			mTimerController.addObserver(0, this);
			mTimerController.startTimer(0);
			mDisabled = true;
			setDisabled(mDisabled);
		}
	}
	
	public void pauseTimers() {
		mDisabled = true;
		mTimerController.pauseTimer(0);
		setDisabled(mDisabled);
	}
	
	public void stopTimers() {
		// The toggle is cleared first, so updateTime, which only applies while it is toggled, no
		// longer changes the clock once it is reset.
		mButtonStart.setToggled(false);
		mDisabled = false;
		mTimerController.stopTimer(0);
		mTimerController.deleteTimer(0);
		for (ClockView wr : mClocks) {
			wr.reset();
		}
		setDisabled(mDisabled);
	}
	
	private void setDisabled(boolean dissabled) {
		if (dissabled) {
			mButtonHour.dissable();
			mButtonMinutes.dissable();
			mButtonSeconds.dissable();
		} else {
			mButtonHour.enable();
			mButtonMinutes.enable();
			mButtonSeconds.enable();
		}
	}
	
	/**
	 * Only one control acts per touch, checked in the order start, stop, hour, minutes, seconds.
	 * The toggled state after push decides between start and pause. Returns true only when a
	 * slider changed a value; button presses return false.
	 */
	public boolean doTouch(final int index, final long eventTime, final float x, final float y) {
		
		boolean ret = false;
		if (mButtonStart.push(x, y)) {
			if (mButtonStart.toggled()) {
				startTimers();
			} else {
				pauseTimers();
			}
		} else if (mButtonStop.push(x, y)) {
			stopTimers();
		} else {
			int direction = mButtonHour.move(x, y);
			if (direction != 0) {
				mClocks.get(0).changeHour(direction);
				ret = true;
			} else {
				direction = mButtonMinutes.move(x, y);
				if (direction != 0) {
					mClocks.get(0).changeMinutes(direction);
					ret = true;
				} else {
					direction = mButtonSeconds.move(x, y);
					if (direction != 0) {
						mClocks.get(0).changeSeconds(direction);
						ret = true;
					}
				}
			}
		}
		return ret;
	}

	public void doUpdate() {
		for (ClockView c : mClocks) {
			c.doUpdate();
		}
	}

	public void doDraw(Canvas canvas) {
		for (ClockView view : mClocks) {
			view.doDraw(canvas);
			float left = view.getLeft();
			float top = view.getTop();
			float right = view.getRight();
			float bottom = view.getBottom();

			// Digits sit in the middle 60% of the clock's height. Horizontally they start at 20%
			// of the width; each digit is 9%, each colon 1%, with 1.3% spacing. So hours start at
			// 0.2 and 0.303, the first colon at 0.406, minutes at 0.429 and 0.532, the second
			// colon at 0.635 and seconds at 0.658 and 0.761, ending at 0.851.
			float width = (right - left);
			float thickness = (bottom - top);
			float digitTop = top + (thickness * 0.2f);
			float digitBottom = top + (thickness * 0.8f);
			float scl = 0.09f;
			float scr = 0.013f;
			float sd = 0.01f;
			float digitWidth = width * scl;
			float spaceWidth = width * scr;
			float dotsWidth = width * sd;
			float digitLeft1 = left + (width * 0.2f);
			float digitLeft2 = digitLeft1 + digitWidth + spaceWidth;
			float dotsLeft1 = digitLeft2 + digitWidth + spaceWidth;
			float digitLeftMi1 = dotsLeft1 + dotsWidth + spaceWidth;
			float digitLeftMi2 = digitLeftMi1 + digitWidth + spaceWidth;
			float dotsLeft2 = digitLeftMi2 + digitWidth + spaceWidth;
			float digitLeftSe1 = dotsLeft2 + dotsWidth + spaceWidth;
			float digitLeftSe2 = digitLeftSe1 + digitWidth + spaceWidth;

			String hour = Integer.toString(view.getHours());
			// Two character values draw their first two digits; one character values get a leading
			// zero, so 7 shows as 07. The same rule is applied to minutes and seconds below.
			if (hour.length() > 1) {
				int h1 = Integer.parseInt(Character.toString(hour.charAt(0)));
				TDigit.doDraw(canvas, h1, digitLeft1, digitTop, digitLeft1 + digitWidth, digitBottom);
				int h2 = Integer.parseInt(Character.toString(hour.charAt(1)));
				TDigit.doDraw(canvas, h2, digitLeft2, digitTop, digitLeft2 + digitWidth, digitBottom);
			} else {
				int h1 = Integer.parseInt(Character.toString(hour.charAt(0)));
				TDigit.doDraw(canvas, TDigit.Digit.DIGIT_ZERO, digitLeft1, digitTop, digitLeft1 + digitWidth, digitBottom);
				TDigit.doDraw(canvas, h1, digitLeft2, digitTop, digitLeft2 + digitWidth, digitBottom);
			}

			String minute = Integer.toString(view.getMinutes());
			if (minute.length() > 1) {
				int m1 = Integer.parseInt(Character.toString(minute.charAt(0)));
				TDigit.doDraw(canvas, m1, digitLeftMi1, digitTop, digitLeftMi1 + digitWidth, digitBottom);
				int m2 = Integer.parseInt(Character.toString(minute.charAt(1)));
				TDigit.doDraw(canvas, m2, digitLeftMi2, digitTop, digitLeftMi2 + digitWidth, digitBottom);
			} else {
				int m1 = Integer.parseInt(Character.toString(minute.charAt(0)));
				TDigit.doDraw(canvas, TDigit.Digit.DIGIT_ZERO, digitLeftMi1, digitTop, digitLeftMi1 + digitWidth, digitBottom);
				TDigit.doDraw(canvas, m1, digitLeftMi2, digitTop, digitLeftMi2 + digitWidth, digitBottom);
			}

			String seconds = Integer.toString(view.getSeconds());
			if (seconds.length() > 1) {
				int s1 = Integer.parseInt(Character.toString(seconds.charAt(0)));
				TDigit.doDraw(canvas, s1, digitLeftSe1, digitTop, digitLeftSe1 + digitWidth, digitBottom);
				int s2 = Integer.parseInt(Character.toString(seconds.charAt(1)));
				TDigit.doDraw(canvas, s2, digitLeftSe2, digitTop, digitLeftSe2 + digitWidth, digitBottom);
			} else {
				int s1 = Integer.parseInt(Character.toString(seconds.charAt(0)));
				TDigit.doDraw(canvas, TDigit.Digit.DIGIT_ZERO, digitLeftSe1, digitTop, digitLeftSe1 + digitWidth, digitBottom);
				TDigit.doDraw(canvas, s1, digitLeftSe2, digitTop, digitLeftSe2 + digitWidth, digitBottom);
			}

			TDigit.doDraw(canvas, TDigit.Digit.DIGIT_DOTS, dotsLeft1, digitTop, dotsLeft1 + dotsWidth, digitBottom);
			TDigit.doDraw(canvas, TDigit.Digit.DIGIT_DOTS, dotsLeft2, digitTop, dotsLeft2 + dotsWidth, digitBottom);
		}
		// Buttons are drawn after the clocks, so they paint over them.
		mButtonHour.doDraw(canvas);
		mButtonMinutes.doDraw(canvas);
		mButtonSeconds.doDraw(canvas);
		mButtonStart.doDraw(canvas);
		mButtonStop.doDraw(canvas);
	}
	
	@Override
	public void timerAlarm(int timerId) {
		// The sound chosen in SettingsView is played before the timer is reset.
		mPlayer.play(SettingsView.getSound());
		// Ends the timer as Clear does, so the set time is back, the sliders are free and the
		// next start makes a new timer.
		stopTimers();
	}

	@Override
	public void updateTime(int timerId, int hours, int minutes, int seconds) {
		// Updates are dropped while paused or after a stop, and timer ids beyond the clock list
		// are ignored.
		if (mButtonStart.toggled() && mClocks.size() > timerId) {
			mClocks.get(timerId).setTime(hours, minutes, seconds);
		}
	}
}
