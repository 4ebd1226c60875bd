/*
 * Lays out and draws a row of stopwatch clocks, with a start/lap button and a stop/clear button,
 * and reacts to touches on them. doTouch drives the controller and registers this view as its
 * observer. The controller then calls lap, which queues a new clock in mLaps, and updateTime,
 * which writes times into the selected clock. doUpdate moves queued clocks into mClocks and
 * recomputes their widths with updateDesiredPositions, giving the selected clock the widest slot.
 * doDraw paints each clock's digits and both buttons; doTouch, doUpdate, lap and updateTime share
 * mClocks, mLaps and mSelectedClock under mLock.
 */
package tls.app.ads.stopwatch.view;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;

import tls.app.ads.stopwatch.Definitions;
import tls.app.ads.stopwatch.controller.StopWatchController;
import tls.app.ads.stopwatch.sound.SoundPlayer;
import tls.app.ads.stopwatch.ui.ImageFactory;
import tls.app.ads.stopwatch.ui.TDigit;
import tls.app.ads.stopwatch.ui.ToggleButton;

public class StopWatchView implements StopWatchObserver {

	/**
	 * Width weight of a clock next to the selected one; each further step away halves it, while
	 * the selected clock itself gets weight 1.
	 */
	private static final float DIVIDER_START = 0.2F;
	private static final float DIVIDER_TIMES = 0.5F;
	/**
	 * Gap in pixels left of the first clock, between clocks and after the last one.
	 */
	private static final float SPACE = 5;

	private float mScreenWidth;
	private float mScreenHeight;

	/**
	 * Index into mClocks of the clock that receives updateTime values and gets the widest slot.
	 */
	private int mSelectedClock;

	private ArrayList<ClockView> mClocks;
	/**
	 * Clocks created by lap callbacks, held here until doUpdate appends them to mClocks and relays
	 * out the row.
	 */
	private ArrayList<ClockView> mLaps;
	private ToggleButton mButtonStart;
	private ToggleButton mButtonStop;
	private ImageFactory mImageFactory;

	SoundPlayer mPlayer;

	private StopWatchController stopWatchController;

	/**
	 * Held by doTouch, doUpdate, lap and updateTime while they read or change the clock lists and
	 * mSelectedClock.
	 */
	private Object mLock = new Object();

	// Constructor
	public StopWatchView(Context context, float screenWidth, float screenHeight,
			StopWatchController controller, SoundPlayer player, ImageFactory fi) {
		// The image factory must be stored before updateSizes, because updateImages builds both
		// buttons from it, and init must come after that because it toggles those buttons.
		this.stopWatchController = controller;
		this.mPlayer = player;
		this.mImageFactory = fi;

		updateSizes(screenWidth, screenHeight);
		// here buttons are instantiated and the image
		mClocks = new ArrayList<ClockView>();
		mLaps = new ArrayList<ClockView>();
		init();
	}

	
	public void doPause() { }

	
	public void doDestroy() { }

	
	private void init() {
		// Resets to the stopped state: one clock at index 0, with the stop button toggled and the
		// start button untoggled.
		mButtonStop.setToggled(true);
		mButtonStart.setToggled(false);
		mLaps.clear();
		mLaps.trimToSize();
		mClocks.clear();
		mClocks.trimToSize();
		float topAdd = Definitions.CLOCK_TOP * mScreenHeight;
		float bottomAdd = Definitions.CLOCK_BOTTOM * mScreenHeight;
		mClocks.add(new ClockView(mSelectedClock, mScreenWidth, topAdd,mScreenWidth, bottomAdd));
		mSelectedClock = 0;
		updateDesiredPositions();
	}

	
	public void setScreenSize(float screenWidth, float screenHeight) {
		updateSizes(screenWidth, screenHeight);
		updateDesiredPositions();
	}

	private void updateSizes(float screenWidth, float screenHeight) {
		this.mScreenWidth = screenWidth;
		this.mScreenHeight = screenHeight;
		updateImages();
	}

	/**
	 * Rebuilds both buttons at screen-relative positions and sizes, carrying over each old
	 * button's toggle state. On the first call from the constructor both buttons are null, so they
	 * start untoggled.
	 */
	public void updateImages() {
		// Stop button
		boolean toggled = mButtonStop != null && mButtonStop.toggled();
		float top = Definitions.STOPWATCH_BOTTOM_BTN_TOP * mScreenHeight;
		float left = Definitions.STOPWATCH_BOTTOM_STOP_BTN_LEFT * mScreenWidth;
		float bottom = Definitions.STOPWATCH_BOTTOM_BTN_BOTTOM * mScreenHeight;
		float right = Definitions.STOPWATCH_BOTTOM_STOP_BTN_RIGHT * mScreenWidth;
		// Both buttons share this width, height and top; only their left edges differ.
		int w = (int) (right - left);
		int h = (int) (bottom - top);
		mButtonStop = new ToggleButton(
				left,
				top,
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_STOP, w, h),
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_CLEAR, w, h));
		mButtonStop.setToggled(toggled);

		// Start button
		toggled = mButtonStart != null && mButtonStart.toggled();
		left = Definitions.STOPWATCH_BOTTOM_START_BTN_LEFT * mScreenWidth;
		mButtonStart = new ToggleButton(
				left, // LEFT
				top, // TOP
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_PLAY, w, h),
				mImageFactory.getImage(ImageFactory.ImageT.BUTTON_LAP, w, h));
		mButtonStart.setToggled(toggled);
	}

	/*
	 * ATTENTION METHODS HERE SOULD NOT USE float DEFINED CLASS LITTERALS
	 * (e.g.: SPACE etc...) ONLY PASSED PRAMETERS!
	 */
	private float getLowestCommonDiviser(float startDivider, int numberOfBlocks, int indexSelectedBlock) {
		
		float lcd_right = startDivider;
		float lcd_left = lcd_right;

		// Halves once per block right of the selected one and once per block left of it, then
		// returns the smaller value, which is the farthest block's weight. Example: start 0.2, 3
		// blocks, selected 0 gives right 0.05 and left 0.2, so 0.05.
		for (int i = indexSelectedBlock + 1; i <= numberOfBlocks - 1; i++)
			lcd_right *= 0.5F;
		for (int i = indexSelectedBlock - 1; i >= 0; i--)
			lcd_left *= 0.5F;

		return lcd_left < lcd_right ? lcd_left : lcd_right;
	}

	private float getDenominator(float div) {
		// Avoid dividing by a value that is zero or nearly zero
		return div < 0.000001F ? 1000000 : 1 / div;
	}

	private float getXTimes(float denominator, float diviser) {
		return denominator / diviser;
	}

	/**
	 * Weight of a block: 1 if it is the selected one, otherwise startDivider halved once per step
	 * of distance. With 0.2, distance 1 gives 0.1 and distance 2 gives 0.05.
	 */
	private float getDiviser(float startDivider, int indexOfBlock,
			int indexSelectedBlock) {
		
		float diviser = startDivider;
		if (indexOfBlock != indexSelectedBlock) {
			for (int i = Math.abs(indexOfBlock - indexSelectedBlock); i > 0; i--) {
				diviser *= 0.5F;
			}
		} else {
			diviser = 1;
		}
		return diviser;
	}

	private void updateDesiredPositions() {
		int noClocks = mClocks.size();

		// Width left for the clocks after the noClocks + 1 gaps of SPACE.
		float ssWidth = mScreenWidth - ((noClocks + 1) * SPACE);
		float lcd = getLowestCommonDiviser(DIVIDER_START, noClocks,
				mSelectedClock);
		float llcd = getDenominator(lcd);
		int times = 0;
		
		for (int i = 0; i < mClocks.size(); i++) {
			float div = getDiviser(DIVIDER_START, i, mSelectedClock);
			// Each term is llcd times the block's weight. Because times is an int, the compound
			// assignment drops the fraction of each partial sum.
			times += getXTimes(llcd, getDenominator(div));
		}
		// The weights are scaled so the lengths add up to about ssWidth. Example: width 1000 with
		// 3 clocks and the first selected gives ssWidth 980, llcd 20 and times 20+2+1=23. So xx is
		// about 852, and the lengths are about 852, 85 and 43. A single clock takes all of
		// ssWidth.
		float xx = ssWidth * llcd / times;
		float pos = SPACE;
		for (int i = 0; i < mClocks.size(); i++) {
			// View ids are renumbered to list order each time, so the drawn labels run from 1 to
			// the number of clocks.
			mClocks.get(i).setViewId(i);
			float len = xx * getDiviser(DIVIDER_START, i, mSelectedClock);
			mClocks.get(i).setDesiredPosition(pos, pos + len);
			pos = pos + SPACE + len;
		}
	}

	
	public boolean doTouch(int action, long downTime, float x, float y) {
		synchronized (mLock) {
			// When the start button reads toggled after the push, the watch is started: the last
			// clock becomes selected, this view subscribes as observer and the stop button is
			// untoggled. Otherwise the press records a lap and the start button is set back to
			// toggled.
			if (mButtonStart.push(x, y)) {
				if (mButtonStart.toggled()) {
					mSelectedClock = mClocks.size() - 1;
					updateDesiredPositions();
					stopWatchController.startWatch();
					stopWatchController.addObserver(this);
					mButtonStop.setToggled(false);
				} else {
					mButtonStart.setToggled(true);
					// New laps are requested only while fewer than 40 clocks have been moved into
					// mClocks.
					if (mClocks.size() < 40)
						stopWatchController.lap();
				}
			} else {
				if (mButtonStop.push(x, y)) {

					// An untoggled stop button after the push stops the watch and init resets the
					// row to one clock. A toggled one pauses the watch and untoggles the start
					// button.
					if (mButtonStop.toggled() == false) {
						stopWatchController.stopWatch();
						init();
						return false;
					} else {
						stopWatchController.pauseWatch();
						mButtonStart.setToggled(false);
					}

				}
				// Clock selection by touch works only while the stop button is toggled, that is
				// when stopped or paused. The touched clock gets the widest slot.
				if (mButtonStop.toggled()) {
					int index = 0;
					for (ClockView clockView : mClocks) {
						if (clockView.touch(x, y)) {
							mSelectedClock = index;
							updateDesiredPositions();
							return false;
						}
						index++;
					}
				}
			}
			return false;
		}
	}

	
	public void doUpdate() {
		synchronized (mLock) {
			// Pending clocks from lap are appended here, so the relayout and id numbering happen
			// on the update pass.
			if (mLaps.size() > 0) {
				mClocks.addAll(mLaps);
				mLaps.clear();
				updateDesiredPositions();
			}
			for (ClockView clockView : mClocks)
				clockView.doUpdate();
		}
	}

	
	public void doDraw(Canvas c) {

		// Clocks less than one pixel wide are skipped after their own doDraw, so no digits are
		// drawn into them.
		for (ClockView clock : mClocks) {
			clock.doDraw(c);

			float left = clock.getLeft();
			float top = clock.getTop();
			float right = clock.getRight();
			float bottom = clock.getBottom();
			float w = right - left;
			float h = bottom - top;

			// Skip clocks that are too narrow to draw
			if (w < 1)
				continue;

			// Clock identification digits
			final float idTop = top + 0.05F * h;
			final float idBottom = top + 0.25F * h;
			final float idDigitWidth = w * 0.03F;
			final float idSpace = w * 0.01F;
			final float idLeft0 = left + 0.02F * w;
			// The id digits span 0.02w to 0.06w and 0.07w to 0.11w of the clock width, in the top
			// 5% to 25% band of its height.
			final float idRight0 = idLeft0 + idDigitWidth + idSpace;
			final float idLeft1 = idRight0 + idSpace;
			final float idRight1 = idLeft1 + idDigitWidth + idSpace;

			// Time digits
			final float topNorm1 = top + 0.45F * h;
			final float bottomNorm1 = top + 0.95F * h;
			// Midpoint of the time row, so the hundredths digits are half the height of the other
			// time digits.
			final float bottomHundreths = bottomNorm1 + (topNorm1 - bottomNorm1) / 2;

			final float digitSpace = w * 0.013F;
			final float digitWidth = w * 0.08F;
			final float digitHundrethsWidth = w * 0.05F;
			final float dotsWidth = w * 0.01F;

			final float digitLeft0 = left + 0.2F * w;
			final float digitLeft1 = digitLeft0 + digitWidth + digitSpace;
			final float dotsLeft0 = digitLeft1 + digitWidth + digitSpace;
			final float digitLeft2 = dotsLeft0 + dotsWidth + digitSpace;
			final float digitLeft3 = digitLeft2 + digitWidth + digitSpace;
			final float dotsLeft1 = digitLeft3 + digitWidth + digitSpace;
			final float digitLeft4 = dotsLeft1 + dotsWidth + digitSpace;
			final float digitLeft5 = digitLeft4 + digitWidth + digitSpace;
			final float digitLeft6 = digitLeft5 + digitWidth + digitSpace;
			// Time row edges in fractions of w: 0.2, 0.293, dots 0.386, 0.409, 0.502, dots 0.595,
			// 0.618, 0.711, then hundredths at 0.804 and 0.867, ending at 0.917.
			final float digitLeft7 = digitLeft6 + digitHundrethsWidth + digitSpace;

			//Lap digits
			final float lapTop = top + 0.05F * h;
			final float lapBottom = top + 0.35F * h;
			final float lapBottomHundreths = lapBottom + (lapTop - lapBottom) / 2;

			final float lapDigitSpace = w * 0.01F;
			final float lapDigitWidth = w * 0.04F;
			final float lapDigitHundrethsWidth = w * 0.02F;
			final float lapDotsWidth = w * 0.01F;

			final float lapDigitLeft0 = left + 0.2F * w;
			final float lapDigitLeft1 = lapDigitLeft0 + lapDigitWidth + lapDigitSpace;
			final float lapDotsLeft0 = lapDigitLeft1 + lapDigitWidth + lapDigitSpace;
			final float lapDigitLeft2 = lapDotsLeft0 + lapDotsWidth + lapDigitSpace;
			final float lapDigitLeft3 = lapDigitLeft2 + lapDigitWidth + lapDigitSpace;
			final float lapDotsLeft1 = lapDigitLeft3 + lapDigitWidth + lapDigitSpace;
			final float lapDigitLeft4 = lapDotsLeft1 + lapDotsWidth + lapDigitSpace;
			final float lapDigitLeft5 = lapDigitLeft4 + lapDigitWidth + lapDigitSpace;
			final float lapDigitLeft6 = lapDigitLeft5 + lapDigitWidth + lapDigitSpace;
			// The lap row is a smaller copy of the time row in the 5% to 35% band, running from
			// 0.2w to 0.59w.
			final float lapDigitLeft7 = lapDigitLeft6 + lapDigitHundrethsWidth + lapDigitSpace;

			int xx = clock.getHours();
			// Each two-digit field is split with /10 and %10, so 47 minutes draws 4 and then 7.
			TDigit.doDraw(c, xx / 10, digitLeft0, topNorm1, digitLeft0 + digitWidth, bottomNorm1);
			TDigit.doDraw(c, xx % 10, digitLeft1, topNorm1, digitLeft1 + digitWidth, bottomNorm1);
			TDigit.doDraw(c, TDigit.Digit.DIGIT_DOTS, dotsLeft0, topNorm1, dotsLeft0 + dotsWidth, bottomNorm1);
			xx = clock.getMinutes();
			TDigit.doDraw(c, xx / 10, digitLeft2, topNorm1, digitLeft2 + digitWidth, bottomNorm1);
			TDigit.doDraw(c, xx % 10, digitLeft3, topNorm1, digitLeft3 + digitWidth, bottomNorm1);
			TDigit.doDraw(c, TDigit.Digit.DIGIT_DOTS, dotsLeft1, topNorm1, dotsLeft1 + dotsWidth, bottomNorm1);
			xx = clock.getSeconds();
			TDigit.doDraw(c, xx / 10, digitLeft4, topNorm1, digitLeft4 + digitWidth, bottomNorm1);
			TDigit.doDraw(c, xx % 10, digitLeft5, topNorm1, digitLeft5 + digitWidth, bottomNorm1);
			
			// Hundreths
			xx = clock.getHundreths();
			TDigit.doDraw(c, xx / 10, digitLeft6, topNorm1, digitLeft6 + digitHundrethsWidth, bottomHundreths);
			TDigit.doDraw(c, xx % 10, digitLeft7, topNorm1, digitLeft7 + digitHundrethsWidth, bottomHundreths);

			
			// Laps				
			// Fetching lap times - begin
			xx = clock.getLapHours();
			TDigit.doDraw(c, xx / 10, lapDigitLeft0, lapTop, lapDigitLeft0 + lapDigitWidth, lapBottom);
			TDigit.doDraw(c, xx % 10, lapDigitLeft1, lapTop, lapDigitLeft1 + lapDigitWidth, lapBottom);
			TDigit.doDraw(c, TDigit.Digit.DIGIT_DOTS, lapDotsLeft0, lapTop, lapDotsLeft0 + lapDotsWidth, lapBottom);
			xx = clock.getLapMinutes();
			TDigit.doDraw(c, xx / 10, lapDigitLeft2, lapTop, lapDigitLeft2 + lapDigitWidth, lapBottom);
			TDigit.doDraw(c, xx % 10, lapDigitLeft3, lapTop, lapDigitLeft3 + lapDigitWidth, lapBottom);
			TDigit.doDraw(c, TDigit.Digit.DIGIT_DOTS, lapDotsLeft1, lapTop, lapDotsLeft1 + lapDotsWidth, lapBottom); 
			xx = clock.getLapSeconds();
			TDigit.doDraw(c, xx / 10, lapDigitLeft4, lapTop, lapDigitLeft4 + lapDigitWidth, lapBottom);
			TDigit.doDraw(c, xx % 10, lapDigitLeft5, lapTop, lapDigitLeft5 + lapDigitWidth, lapBottom);

			// Lap Hundreths 
			xx = clock.getLapHundreths();
			TDigit.doDraw(c, xx / 10, lapDigitLeft6, lapTop, lapDigitLeft6 + lapDigitHundrethsWidth, lapBottomHundreths);
			TDigit.doDraw(c, xx % 10, lapDigitLeft7, lapTop, lapDigitLeft7 + lapDigitHundrethsWidth, lapBottomHundreths);

			// Fetching lap times end
			
			// Lap identification start				
			String idStr = Integer.toString(clock.getViewId() + 1);
			// The label is viewId + 1 in decimal, e.g. view id 11 draws the digits 1 and 2.
			int id0 = Integer.parseInt(Character.toString(idStr.charAt(0)));
			
			TDigit.doDraw(c, id0, idLeft0, idTop, idRight0, idBottom);
			
			// If the id has two digits, draw the second one too
			if (idStr.length() > 1) {
				int id1 = Integer.parseInt(Character.toString(idStr.charAt(1)));
				TDigit.doDraw(c, id1, idLeft1, idTop, idRight1, idBottom);
			}
		}

		mButtonStart.doDraw(c);
		mButtonStop.doDraw(c);
	}

	
	@Override
	public void lap(int hours, int minutes, int seconds, int hundreths) {
		float topAdd = Definitions.CLOCK_TOP * mScreenHeight;
		float bottomAdd = Definitions.CLOCK_BOTTOM * mScreenHeight;
		synchronized (mLock) {
			// The new clock takes the next index and becomes the selected one, while the time
			// arguments are not used. Until doUpdate merges it, the size check in updateTime skips
			// writes to that index.
			ClockView newClockView = new ClockView(++mSelectedClock, mScreenWidth, topAdd, mScreenWidth, bottomAdd);
			mLaps.add(newClockView);
		}
	}

	
	@Override
	public void updateTime(int hours, int minutes, int seconds,	int hundreths, int lapHours, int lapMinutes, int lapSeconds, int lapHundreths) {
		synchronized (mLock) {

			// Writes both the total time and the lap time into the selected clock only, and does
			// nothing while that index is past the end of mClocks.
			if (mSelectedClock <= mClocks.size() - 1) {
				mClocks.get(mSelectedClock).setTime(hours, minutes, seconds, hundreths);
				mClocks.get(mSelectedClock).lap(lapHours, lapMinutes, lapSeconds, lapHundreths);
			}
		}
	}

}
