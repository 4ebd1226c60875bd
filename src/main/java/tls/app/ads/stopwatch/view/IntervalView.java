/*
 * Lays out and runs a row of interval countdown clocks drawn on a canvas. The clocks' start times
 * are loaded from a space-separated config file on the first screen size and written back in
 * doDestroy. Touches either press a button, nudge the selected clock's hours, minutes or seconds
 * through a slider, or select a clock. A run uses one controller timer at a time: startTimers
 * starts clock 0's timer, and each timerAlarm deletes that timer and starts the next clock's.
 * setScreenSize must be called before doTouch or doDraw, because it creates the clocks and buttons
 * that those methods use.
 */
package tls.app.ads.stopwatch.view;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.StringTokenizer;

import tls.app.ads.stopwatch.Definitions;
import tls.app.ads.stopwatch.controller.IntervalController;
import tls.app.ads.stopwatch.sound.SoundPlayer;
import tls.app.ads.stopwatch.ui.ImageFactory;
import tls.app.ads.stopwatch.ui.PushButton;
import tls.app.ads.stopwatch.ui.SliderButton;
import tls.app.ads.stopwatch.ui.TDigit;
import tls.app.ads.stopwatch.ui.ToggleButton;
import tls.app.ads.stopwatch.util.FileManager;

public class IntervalView implements TimerObserver {

	/**
	 * Gap kept before, between and after the clocks in the horizontal layout, so n clocks use n +
	 * 1 gaps.
	 */
	private static final float SPACE = 5.0f;
	/**
	 * Width weight of a clock directly beside the selected one, which itself weighs 1.0.
	 */
	private static final float DIVIDER_START = 0.2f;
	/**
	 * Each further step away from the selected clock multiplies its weight by this, so the weights
	 * are 0.2, 0.1, 0.05 at distances 1, 2 and 3.
	 */
	private static final float DIVIDER_TIMES = 0.5f;
	
	private float mScreenWidth, mScreenHeight;

	private Context mContext;
	/**
	 * Index into mClocks of the clock being edited and, during a run, of the clock whose
	 * controller timer is running; the layout gives this clock the most width.
	 */
	private int mSelectedClock;

	private ToggleButton mButtonStart, mButtonRepeat;
	private PushButton mButtonAddClock, mButtonRemoveClock, mButtonStop;
	private SliderButton mButtonHour, mButtonMinutes, mButtonSeconds;
	
	private ArrayList<ClockView> mClocks;
	
	
	SoundPlayer mPlayer;
	
	
	private ImageFactory mImageFactory;
	/**
	 * Set once a run is started and kept while it is paused; blocks adding and removing clocks and
	 * disables the edit buttons until stopTimers.
	 */
	private boolean mDisabled;
	
	private IntervalController intervalController;
	
	public IntervalView(final Context context,
			final float width, final float height,
			final IntervalController intervalController,
			final SoundPlayer soundPlayer,
			final ImageFactory imageFactory) {
		
		this.mContext = context;
		this.intervalController = intervalController;
		this.mPlayer = soundPlayer;
		this.mImageFactory = imageFactory;
		
		mDisabled = false;
		mClocks = new ArrayList<ClockView>();
	}

	public void doPause() {
	}

	/**
	 * Saves the selected index followed by one "id hours minutes seconds" group per clock, e.g. "1
	 * 0 0 5 0 1 0 0 30", which is the format readConfigurations parses; also stops each clock's
	 * timer.
	 */
	public void doDestroy() {
		String str = "" + mSelectedClock;
		
		for(ClockView clock : mClocks) {
			str += " " + clock.getViewId();
			str += " " + clock.getHours();
			str += " " + clock.getMinutes();
			str += " " + clock.getSeconds();
			
			intervalController.stopTimer(clock.getViewId());
		}
		
		FileManager.getInstance(mContext).writeFile(Definitions.FILE_INTERVAL_CNF, str);
	}

	
	private void init() {
		mClocks.clear();
		
		readConfigurations();
		
		updateDesiredPositions();
	}
	
	/**
	 * Reads the selected index, then groups of four integers, one clock per group.
	 */
	private void readConfigurations() {
		float clockTop = Definitions.CLOCK_TOP * mScreenHeight;
		float clockBottom = Definitions.CLOCK_BOTTOM * mScreenHeight;
		boolean loaded = false;
		
		
		try {
			String str = FileManager.getInstance(mContext).readFile(Definitions.FILE_INTERVAL_CNF);
			
			if(str != null && str.length() > 0) {
				StringTokenizer sT = new StringTokenizer(str);
				mSelectedClock = Integer.parseInt(sT.nextToken().trim());
				
				while(sT.hasMoreTokens()) {
					int id = Integer.parseInt(sT.nextToken().trim());
					int hours = Integer.parseInt(sT.nextToken().trim());
					int minutes = Integer.parseInt(sT.nextToken().trim());
					int seconds = Integer.parseInt(sT.nextToken().trim());
					
					// Each clock starts with zero width at the right edge; updateDesiredPositions
					// later gives it its span.
					ClockView clock = new ClockView(id, mScreenWidth, clockTop, mScreenWidth, clockBottom);
					clock.setStartTime(hours, minutes, seconds);
					
					mClocks.add(clock);
				}
				
				loaded = true;
			}
		} catch(Exception e) {
		}
		
		// When the file is missing or empty, or parsing throws, a default clock is appended and
		// the selection is reset to 0.
		if(!loaded) {
			// The id given here does not last, because updateDesiredPositions renumbers every
			// clock by its list index.
			ClockView clock = new ClockView(mSelectedClock,
					mScreenWidth, clockTop, mScreenWidth, clockBottom);
			mClocks.add(clock);
			mSelectedClock = 0;
		}
	}
	
	
	public void setScreenSize(final float width, final float height) {
		updateSizes(width, height);
		
		updateDesiredPositions();
	}

	private void updateSizes(final float width, final float height) {
		mScreenWidth = width;
		mScreenHeight = height;
		
		// The saved clocks are read once, for the first size. Later sizes keep the clocks and
		// move them into the new band.
		if (mClocks.size() == 0)
			init();
		else
			for (ClockView clock : mClocks) {
				clock.setTop(Definitions.CLOCK_TOP * mScreenHeight);
				clock.setBottom(Definitions.CLOCK_BOTTOM * mScreenHeight);
			}
		updateImages();
	}

	public void updateImages() {
		// The toggle states are read from the old buttons before they are replaced, so a resize
		// keeps the repeat and play states.
		boolean on = false;
		
		if(mButtonRepeat != null && mButtonRepeat.toggled())
			on = true;
		
		// buttons repeat, remove, add
		float top = Definitions.INTERVAL_TOP_BTN_TOP * mScreenHeight;
		float left = Definitions.INTERVAL_REPEAT_BTN_LEFT * mScreenWidth;
		// This height is shared by the repeat, remove and add buttons in the top row.
		int h = (int) (Definitions.INTERVAL_TOP_BTN_BOTTOM * mScreenHeight - Definitions.INTERVAL_TOP_BTN_TOP * mScreenHeight);
		int w = (int) (Definitions.INTERVAL_REPEAT_BTN_RIGHT * mScreenWidth - Definitions.INTERVAL_REPEAT_BTN_LEFT * mScreenWidth);
		
		mButtonRepeat = new ToggleButton(left, top,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_REPEAT_OFF, w, h),
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_REPEAT_ON, w, h));
		mButtonRepeat.setToggled(on);
		
		on = false;
		if (mButtonStart != null && mButtonStart.toggled())
			on = true;
		
		left = Definitions.INTERVAL_DELETE_BTN_LEFT * mScreenWidth;
		w = (int) (Definitions.INTERVAL_DELETE_BTN_RIGHT * mScreenWidth - Definitions.INTERVAL_DELETE_BTN_LEFT * mScreenWidth);
		
		mButtonRemoveClock = new PushButton(left, top,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_REMOVE, w, h));
		// The edit buttons are created disabled while a run exists, running or paused, matching
		// setDissabled(true).
		if (mDisabled)
			mButtonRemoveClock.dissable();

		left = Definitions.INTERVAL_ADD_BTN_LEFT * mScreenWidth;
		w = (int) (Definitions.INTERVAL_ADD_BTN_RIGHT * mScreenWidth - Definitions.INTERVAL_ADD_BTN_LEFT * mScreenWidth);
		
		mButtonAddClock = new PushButton(left, top,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_ADD, w, h));
		if (mDisabled)
			mButtonAddClock.dissable();
		
		// time sliders
		w = (int) (Definitions.INTERVAL_CENTER_HOUR_BTN_RIGHT * mScreenWidth - Definitions.INTERVAL_CENTER_HOUR_BTN_LEFT * mScreenWidth);
		h = (int) (Definitions.INTERVAL_CENTER_BTN_BOTTOM * mScreenHeight - Definitions.INTERVAL_CENTER_BTN_TOP * mScreenHeight);
		
		mButtonHour = new SliderButton(Definitions.INTERVAL_CENTER_HOUR_BTN_LEFT * mScreenWidth,
				Definitions.INTERVAL_CENTER_BTN_TOP * mScreenHeight,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_INC_DEC, w, h));
		if (mDisabled)
			mButtonHour.dissable();

		mButtonMinutes = new SliderButton(Definitions.INTERVAL_CENTER_MINUTES_BTN_LEFT * mScreenWidth,
				Definitions.INTERVAL_CENTER_BTN_TOP * mScreenHeight,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_INC_DEC, w, h));
		if (mDisabled)
			mButtonMinutes.dissable();

		mButtonSeconds = new SliderButton(Definitions.INTERVAL_CENTER_SECONDS_BTN_LEFT * mScreenWidth,
				Definitions.INTERVAL_CENTER_BTN_TOP * mScreenHeight,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_INC_DEC, w, h));
		if (mDisabled)
			mButtonSeconds.dissable();


		// buttons clear, play/pause
		top = Definitions.INTERVAL_BOTTOM_BTN_TOP * mScreenHeight;
		left = Definitions.INTERVAL_BOTTOM_STOP_BTN_LEFT * mScreenWidth;
		h = (int) (Definitions.INTERVAL_BOTTOM_BTN_BOTTOM * mScreenHeight - Definitions.INTERVAL_BOTTOM_BTN_TOP * mScreenHeight);
		// The play button below reuses this width and height and has its own left edge.
		w = (int) (Definitions.INTERVAL_BOTTOM_STOP_BTN_RIGHT * mScreenWidth - Definitions.INTERVAL_BOTTOM_STOP_BTN_LEFT * mScreenWidth);
		
		mButtonStop = new PushButton(left, top,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_CLEAR, w, h));

		left = Definitions.INTERVAL_BOTTOM_START_BTN_LEFT * mScreenWidth;
		
		mButtonStart = new ToggleButton(left, top,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_PLAY, w, h),
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_PAUSE, w, h));
		mButtonStart.setToggled(on);
	}

	public void addTimerView() {
		// Capped at 40 clocks. The new clock copies the selected clock's time, goes at the end
		// of the list and is selected.
		if (mClocks.size() < Definitions.MAX_TIMER_VIEWS && !mDisabled) {
			// The list is never empty here, because deleteTimerView keeps at least one clock and
			// readConfigurations adds a default one.
			int h = mClocks.get(mSelectedClock).getHours();
			int m = mClocks.get(mSelectedClock).getMinutes();
			int s = mClocks.get(mSelectedClock).getSeconds();

			// The new clock, at the end, becomes the selected one.
			mSelectedClock = mClocks.size();
			
			float clockTop = Definitions.CLOCK_TOP * mScreenHeight;
			float clockBottom = Definitions.CLOCK_BOTTOM * mScreenHeight;
			
			ClockView newClockView = new ClockView(mSelectedClock,
					mScreenWidth, clockTop, mScreenWidth, clockBottom);
			newClockView.setStartTime(h, m, s);

			mClocks.add(newClockView);
			updateDesiredPositions();
		}
	}

	public void deleteTimerView() {
		// At least one clock always remains.
		if (!mDisabled && mClocks.size() >= 2) {
			if (mSelectedClock == 0) {
				mClocks.remove(mSelectedClock);
			} 
			else {
				// Removing a later clock selects the one before it, e.g. removing index 2 of 3
				// selects 1; removing index 0 keeps 0, which is then the former second clock.
				mClocks.remove(mSelectedClock--);
			}
			
			updateDesiredPositions();
		}
	}

	/**
	 * On a paused run (mDisabled set) this resumes the current timer; otherwise it starts a fresh
	 * run at clock 0.
	 */
	public void startTimers() {
		if (mDisabled) {
			intervalController.unPauseTimer(mSelectedClock);
		} 
		else {
			mButtonStart.setToggled(true);

			mSelectedClock = 0;
			// Relayout so clock 0, now selected, gets the widest span before its timer starts.
			updateDesiredPositions();
			
			int h = mClocks.get(mSelectedClock).getHours();
			int m = mClocks.get(mSelectedClock).getMinutes();
			int s = mClocks.get(mSelectedClock).getSeconds();
			
			intervalController.createTimer(mSelectedClock, h, m, s);
			intervalController.addObserver(mSelectedClock, this);
			
			intervalController.startTimer(mSelectedClock);
			mDisabled = true;
			
			setDissabled(mDisabled);
		}
	}

	public void pauseTimers() {
		// mDisabled stays true, so the next play press resumes instead of starting over.
		mDisabled = true;
		
		intervalController.pauseTimer(mSelectedClock);
		setDissabled(mDisabled);
	}

	public void stopTimers() {
		mButtonStart.setToggled(false);
		mDisabled = false;
		
		// Only the current timer is stopped and deleted, because a run keeps one timer at a time.
		intervalController.stopTimer(mSelectedClock);
		intervalController.deleteTimer(mSelectedClock);

		for (ClockView clock : mClocks) {
			clock.reset();
			mSelectedClock = 0;
		}

		updateDesiredPositions();
		setDissabled(mDisabled);
	}

	private void setDissabled(final boolean disabled) {
		if (disabled) {
			mButtonAddClock.dissable();
			mButtonHour.dissable();
			mButtonMinutes.dissable();
			mButtonSeconds.dissable();
			mButtonRemoveClock.dissable();
		} else {
			mButtonAddClock.enable();
			mButtonHour.enable();
			mButtonMinutes.enable();
			mButtonSeconds.enable();
			mButtonRemoveClock.enable();
		}
	}

	
	/**
	 * Returns the weight of whichever end of the list lies further from the selected clock, i.e.
	 * the smallest weight. For 4 clocks with 1 selected, the right loop gives 0.2*0.5*0.5 = 0.05
	 * and the left loop gives 0.1, so 0.05 is returned.
	 */
	private float getLowestCommonDiviser(final float startD,
			final int number, final int selected) {
		float resultR = startD, resultL = startD;
		
		for (int i = selected + 1; i <= number - 1; i++) 
			resultR *= DIVIDER_TIMES;

		for (int i = selected - 1; i >= 0; i--) 
			resultL *= DIVIDER_TIMES;

		
		if (!(resultL < resultR))
			resultL = resultR;
		
		return resultL;
	}

	private float getDenominator(final float result) {
		// Reciprocal of a weight, capped at 1e6 so that very small weights in long lists cannot
		// blow up to infinity.
		return result < 1e-6f ? 1e+6f : 1 / result;
	}

	/**
	 * Weight of clock i: 1.0 if selected, otherwise DIVIDER_START halved once per step of distance
	 * beyond the first.
	 */
	private float getDiviser(final float startD, final int i, final int selected) {
		float result = startD;

		if (i == selected)
			return 1.0f;

		int distance = Math.abs(i - selected);
		while (distance-- > 0)
			result *= DIVIDER_TIMES;

		return result;
	}

	private float getXTimes(final float lcd, final float deno) {
		return lcd / deno;
	}

	
	/**
	 * Splits the width left after the gaps among the clocks in proportion to their weights. For 3
	 * clocks with 1 selected, lcd is 0.1 and deno 10; the terms are 1, 10 and 1, so sum is 12 and
	 * x is remaining*10/12; the widths x*weight are remaining/12, remaining*10/12 and
	 * remaining/12, which add up to remaining.
	 */
	private void updateDesiredPositions() {
		int number = mClocks.size();

		// width calculation
		float remainingWidth = mScreenWidth - (number + 1) * SPACE;
		float lcd = getLowestCommonDiviser(DIVIDER_START, number, mSelectedClock);
		float deno = getDenominator(lcd);

		// sum is an int, so each compound addition truncates.
		int sum = 0;
		for (int k = 0; k < mClocks.size(); k++) {
			float diviser = getDiviser(DIVIDER_START, k, mSelectedClock);
			sum += getXTimes(deno, getDenominator(diviser));
		}

		float x = remainingWidth * deno / sum;

		// position
		float cursor = SPACE;
		for (int i = 0; i < mClocks.size(); i++) {
			// Renumbers clocks by position; these ids are the timer ids that the controller and
			// timerAlarm use.
			mClocks.get(i).setViewId(i);
			float rightX = x * getDiviser(DIVIDER_START, i, mSelectedClock);
			mClocks.get(i).setDesiredPosition(cursor, cursor + rightX);
			cursor += (SPACE + rightX);
		}
	}

	
	/**
	 * Returns true only when a slider changed the selected clock's time; button presses and clock
	 * selection return false. The buttons are tried in order and the first hit wins, so a touch
	 * reaches the sliders and clocks only when no button took it.
	 */
	public boolean doTouch(final int motionEvent, long eventTime,
			final float x, final float y) {
		
		boolean result = false;
		
		if (mButtonRepeat.push(x, y)) {
			// the repeat button only toggles its own state
		} else if (mButtonAddClock.push(x, y)) {
			addTimerView();
		} else if (mButtonRemoveClock.push(x , y)) {
			deleteTimerView();
		} else if (mButtonStart.push(x, y)) {
			// The play button has already flipped its state, so toggled means play was just
			// pressed and untoggled means pause.
			if (mButtonStart.toggled())
				startTimers();
			else
				pauseTimers();
		}
		else if(mButtonStop.push(x, y)) {
			stopTimers();
		}
		else {
			// A nonzero value from move is passed on as the change to the selected clock's hours.
			int z = mButtonHour.move(x, y);
			
			if (z != 0) {
				mClocks.get(mSelectedClock).changeHour(z);
				result = true;
			}
			else {
				z = mButtonMinutes.move(x, y);
				
				if (z != 0) {
					mClocks.get(mSelectedClock).changeMinutes(z);
					result = true;
				} 
				else {
					z = mButtonSeconds.move(x, y);
					if (z != 0) {
						mClocks.get(mSelectedClock).changeSeconds(z);
						result = true;
					} 
					else {
						int j = 0;
						for (ClockView clockView : mClocks) {
							if (clockView.touch(x, y)) {
								mSelectedClock = j;
								updateDesiredPositions();
								break;
							}
							
							j++;
						}
					}

				}
			}
		}

		return result;
	}

	public void doUpdate() {
		for (ClockView clockView : mClocks) {
			clockView.doUpdate();
		}
	}

	/**
	 * Each clock is drawn, then its time and 1-based id are drawn over it as digits placed by
	 * fractions of the clock's width and height; the buttons are drawn last, above the clocks.
	 */
	public void doDraw(Canvas canvas) {
		for (ClockView clockView : mClocks) {
			clockView.doDraw(canvas);
			
			final float left = clockView.getLeft();
			final float top = clockView.getTop();
			final float right = clockView.getRight();
			final float bottom = clockView.getBottom();
			
			final float width = (right - left);
			final float height = (bottom - top);
			
			// ClockView.doDraw has already run, so only the digits laid over the clock are
			// skipped.
			if(width < 1) {
				// skip clocks too narrow to draw
				continue;
			}
			
			// the clock id arrangement
			float idT = top + 0.05f * height;
			float idB = top + 0.25f * height;
			
			float w = 0.03f * width;
			float s = 0.01f * width;
			
			float xL = left + 0.02f * width;
			float xR = xL + w + s;
			
			// Left edge of the id's second digit, placed one gap after the first digit.
			float yL = xR + s;
			float yR = yL + w + s;
			
			// the clock arrangement
			float t = top + 0.20f * height;
			float b = top + 0.80f * height;
			
			w = 0.09f * width;
			s = 0.013f * width;
			
			// Width of the colon between hours and minutes and between minutes and seconds.
			float d = 0.01f * width;
			
			// left edges of hours, dots, minutes, dots, seconds
			float x1 = left + 0.20f * width;
			float y1 = x1 + w + s;
			
			float z1 = y1 + w + s;		
			float a1 = z1 + d + s;
			
			float b1 = a1 + w + s;
			float c1 = b1 + w + s;
			
			float m1 = c1 + d + s;
			float m2 = m1 + w + s;
			
			String str = Integer.toString(clockView.getHours());

			// A one-digit value is drawn with a leading zero, so 7 shows as 07.
			if (str.length() > 1) {
				int c = Integer.parseInt(Character.toString(str
						.charAt(0)));
				TDigit.doDraw(canvas, c, x1, t, x1 + w, b);

				c = Integer.parseInt(Character.toString(str.charAt(1)));
				TDigit.doDraw(canvas, c, y1, t, y1 + w, b);
			} 
			else {
				int c = Integer.parseInt(Character.toString(str
						.charAt(0)));
				TDigit.doDraw(canvas, TDigit.Digit.DIGIT_ZERO, x1, t, x1 + w, b);
				TDigit.doDraw(canvas, c, y1, t, y1 + w, b);
			}
			
			
			str = Integer.toString(clockView.getMinutes());

			if (str.length() > 1) {
				int c = Integer.parseInt(Character.toString(str
						.charAt(0)));
				TDigit.doDraw(canvas, c, a1, t, a1 + w, b);

				c = Integer.parseInt(Character.toString(str.charAt(1)));
				TDigit.doDraw(canvas, c, b1, t, b1 + w, b);
			} 
			else {
				int c = Integer.parseInt(Character.toString(str
						.charAt(0)));
				TDigit.doDraw(canvas, TDigit.Digit.DIGIT_ZERO, a1, t, a1 + w, b);
				TDigit.doDraw(canvas, c, b1, t, b1 + w, b);
			}

			
			str = Integer.toString(clockView.getSeconds());

			if (str.length() > 1) {
				int c = Integer.parseInt(Character.toString(str
						.charAt(0)));
				TDigit.doDraw(canvas, c, m1, t, m1 + w, b);

				c = Integer.parseInt(Character.toString(str.charAt(1)));
				TDigit.doDraw(canvas, c, m2, t, m2 + w, b);
			} 
			else {
				int c = Integer.parseInt(Character.toString(str
						.charAt(0)));
				TDigit.doDraw(canvas, TDigit.Digit.DIGIT_ZERO, m1, t, m1 + w, b);
				TDigit.doDraw(canvas, c, m2, t, m2 + w, b);
			}
			

			TDigit.doDraw(canvas, TDigit.Digit.DIGIT_DOTS, z1, t, z1 + d, b);
			TDigit.doDraw(canvas, TDigit.Digit.DIGIT_DOTS, c1, t, c1 + d, b);

			// clock ids
			str = Integer.toString(clockView.getViewId() + 1);

			int c = Integer.parseInt(Character.toString(str.charAt(0)));
			TDigit.doDraw(canvas, c, xL, idT, xR, idB);

			if (str.length() > 1) {
				int d1 = Integer.parseInt(Character.toString(str.charAt(1)));
				TDigit.doDraw(canvas, d1, yL, idT, yR, idB);
			}
		}

		mButtonRepeat.doDraw(canvas);
		mButtonAddClock.doDraw(canvas);
		mButtonRemoveClock.doDraw(canvas);
		mButtonHour.doDraw(canvas);
		mButtonMinutes.doDraw(canvas);
		mButtonSeconds.doDraw(canvas);
		mButtonStart.doDraw(canvas);
		mButtonStop.doDraw(canvas);
		
		
	}

	@Override
	public void timerAlarm(int timerId) {
		intervalController.stopTimer(timerId);
		intervalController.deleteTimer(timerId);
		
		if ((timerId + 1) < mClocks.size()) {
			mPlayer.play(SettingsView.getSound(), 1);
			
			mSelectedClock++;
			updateDesiredPositions();
			
			int h = mClocks.get(mSelectedClock).getHours();
			int m = mClocks.get(mSelectedClock).getMinutes();
			int s = mClocks.get(mSelectedClock).getSeconds();
			
			intervalController.createTimer(mSelectedClock, h, m, s);
			intervalController.addObserver(mSelectedClock, this);
			
			intervalController.startTimer(mSelectedClock);
		} 
		else {
			mPlayer.play(SettingsView.getSound(), 3);
			stopTimers();
			
			if (mButtonRepeat.toggled())
				startTimers();
		}
	}

	@Override
	public void updateTime(int timerId, int h, int m, int s) {
		if (mButtonStart.toggled()) {
			if (mClocks.size() > timerId)
				mClocks.get(timerId).setTime(h, m, s);
		}
	}
}
