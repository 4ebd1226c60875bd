package tls.app.ads.stopwatch.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import tls.app.ads.stopwatch.Definitions;

public class ClockView {

	int update = 0;
	private float mLeft;
	private float mTop;
	private float mRight;
	private float mBottom;
	private float mDesiredLeft;
	private float mDesiredRight;
	private Paint paint;
	private Paint paintShadow;
	private Paint paintReflex;
	private boolean mDisabled;

	private int mViewId;
	private int mStartSeconds;
	private int mSeconds;
	private int mHours;
	private int mMinutes;
	private int mStartHours;
	private int mStartMinutes;
	private int mHundreths;

	private int mLapHundreths;

	private int mLapHours;

	private int mLapMinutes;

	private int mLapSeconds;

	private boolean mShow;

	/**
	 * Construct a clock view.
	 * @param id
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	public ClockView(int id, float l, float t, float r, float b) {
		// The desired position starts equal to the current one, so doUpdate leaves the view still
		// until setDesiredPosition is called.
		mDesiredLeft = l;
		mDesiredRight = r;
		mViewId = id;
		mLeft = l;
		mTop = t;
		mRight = r;
		mBottom = b;
		paintReflex = new Paint();
		// The colour arrays are read in alpha, red, green, blue order, matching setARGB.
		paintReflex.setARGB(Definitions.COLOR_CLOCK_REFLEX[0],
				Definitions.COLOR_CLOCK_REFLEX[1],
				Definitions.COLOR_CLOCK_REFLEX[2],
				Definitions.COLOR_CLOCK_REFLEX[3]);
		paintShadow = new Paint();
		paintShadow.setARGB(Definitions.COLOR_CLOCK_SHADOW[0],
				Definitions.COLOR_CLOCK_SHADOW[1],
				Definitions.COLOR_CLOCK_SHADOW[2],
				Definitions.COLOR_CLOCK_SHADOW[3]);
	}

	/**
	 * Set the start time
	 * @param hours
	 * @param minutes
	 * @param seconds
	 */
	public void setStartTime(int hours, int minutes, int seconds) {
		mStartHours = hours;
		mStartMinutes = minutes;
		mStartSeconds = seconds;
		setTime(mStartHours, mStartMinutes, mStartSeconds);
	}

	/**
	 * Set the start time
	 * @param hours
	 * @param minutes
	 * @param seconds
	 * @param hundreths
	 */
	public void setStartTime(int hours, int minutes, int seconds, int hundreths) {
		// Hundredths go to the displayed time only and are not kept in the start time.
		mStartHours = hours;
		mStartMinutes = minutes;
		mStartSeconds = seconds;
		setTime(mStartHours, mStartMinutes, mStartSeconds, hundreths);
	}

	/**
	 * Reset the time to the start time.
	 */
	public void reset() {
		Log.v("reset", mStartHours + ":" + mStartMinutes + ":" + mStartSeconds);
		// The start time has no hundredths, so they go back to zero.
		setTime(mStartHours, mStartMinutes, mStartSeconds, 0);
	}

	/**
	 * Move the view a step towards its desired left and right position.
	 */
	public void doUpdate() {
		// Each call closes one fifth of the remaining gap, so the motion eases out. Example: left
		// 0 towards 100 gives 20, 36, 48.8, and so on.
		float speed = 5.0F;
		if (mDesiredLeft < getLeft()) {
			setLeft(getLeft() - (getLeft() - mDesiredLeft) / speed);
		} else if (mDesiredLeft > getLeft()) {
			setLeft(getLeft() + (mDesiredLeft - getLeft()) / speed);
		}
		if (mDesiredRight < getRight()) {
			setRight(getRight() - (getRight() - mDesiredRight) / speed);
		} else if (mDesiredRight > getRight()) {
			setRight(getRight() + (mDesiredRight - getRight()) / speed);
		}
	}

	/**
	 * Draw the clock on the canvas.
	 * @param canvas
	 */
	public void doDraw(Canvas canvas) {
		// Both tests are the same check: nothing is drawn while the view is 4 pixels wide or less,
		// for example while it is sliding shut.
		if (getRight() - 4 <= getLeft() || getLeft() + 4 >= getRight()) {
			// Don't draw if clock is collapsed
		} else {
			// The clock paint is fetched on every draw, so a change in the settings shows up on
			// the next frame.
			paint = SettingsView.getClockPaint();
			// The order matters: each rectangle is inset one more pixel and painted over the last,
			// leaving a shadow edge and a reflex edge around the fill.
			canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(),
					paintShadow);
			canvas.drawRect(getLeft() + 1, getTop() + 1, getRight() - 1,
					getBottom() - 1, paintReflex);
			canvas.drawRect(getLeft() + 2, getTop() + 2, getRight() - 2,
					getBottom() - 2, paint);
		}
	}

	/**
	 * Set the time on the clock.
	 * @param hours
	 * @param minutes
	 * @param seconds
	 */
	public void setTime(int hours, int minutes, int seconds) {
		mHours = hours;
		mMinutes = minutes;
		mSeconds = seconds;
	}

	/**
	 * Set the time on the clock.
	 * @param hours
	 * @param minutes
	 * @param seconds
	 * @param hundreths
	 */
	public void setTime(int hours, int minutes, int seconds, int hundreths) {
		mHours = hours;
		mMinutes = minutes;
		mSeconds = seconds;
		mHundreths = hundreths;
	}
	
	/**
	 * Set the lap time
	 * @param hours
	 * @param minutes
	 * @param seconds
	 * @param hundreths
	 */
	public void lap(int hours, int minutes, int seconds, int hundreths) {
		mLapHours = hours;
		mLapMinutes = minutes;
		mLapSeconds = seconds;
		mLapHundreths = hundreths;
	}
	
	/**
	 * Returns clock hours time
	 */
	public int getHours() {
		return mHours;
	}

	/**
	 * Returns clock minues time
	 */
	public int getMinutes() {
		return mMinutes;
	}
	
	/**
	 * Returns clock seconds time.
	 */
	public int getSeconds() {
		return mSeconds;
	}
	
	/**
	 * Returns clock hundreth seconds time.
	 */
	public int getHundreths() {
		return mHundreths;
	}
	
	/**
	 * Returns the hours set in the current lap.
	 * @return
	 */
	public int getLapHours() {
		return mLapHours;
	}
	
	/**
	 * Returns the minutes set in the current lap.
	 * @return
	 */
	public int getLapMinutes() {
		return mLapMinutes;
	}
	
	/**
	 * Returns the seconds set in the current lap.
	 * @return
	 */
	public int getLapSeconds() {
		return mLapSeconds;
	}
	
	/**
	 * Returns the hundredth seconds set in the current lap.
	 * @return
	 */
	public int getLapHundreths() {
		return mLapHundreths;
	}

	/**
	 * Set should show.
	 */
	public void setDoShow(boolean show) {
		mShow = show;
	}

	/**
	 * If the clock should be drawn on screen
	 * @return
	 */
	public boolean getDoShow() {
		// One-shot flag: a true result clears it, so the next call returns false until
		// setDoShow(true) is called again.
		if (mShow) {
			setDoShow(false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Set the unique view id.
	 * @param i
	 */
	public void setViewId(int i) {
		mViewId = i;
	}

	/**
	 * Get the unique view id.
	 */
	public int getViewId() {
		return mViewId;
	}

	/**
	 * Get the view left position.
	 * @return
	 */
	public float getLeft() {
		return mLeft;
	}

	/**
	 * Set the view left position.
	 * @param l
	 */
	public void setLeft(float l) {
		mLeft = l;
	}

	/**
	 * Get the view top position.
	 * @return
	 */
	public float getTop() {
		return mTop;
	}

	/**
	 * Set the view top position.
	 * @param t
	 */
	public void setTop(float t) {
		mTop = t;
	}

	/**
	 * Get the view right position.
	 * @return
	 */
	public float getRight() {
		return mRight;
	}

	/**
	 * Set the view right position.
	 * @param r
	 */
	public void setRight(float r) {
		mRight = r;
	}

	/**
	 * Get the view bottom position.
	 * @return
	 */
	public float getBottom() {
		return mBottom;
	}

	/**
	 * Set the view bottom position.
	 * @param b
	 */
	public void setBottom(float b) {
		mBottom = b;
	}

	/**
	 * Set the left and right position the view moves towards.
	 * @param l
	 * @param r
	 */
	public void setDesiredPosition(float l, float r) {
		mDesiredLeft = l;
		mDesiredRight = r;
	}

	/**
	 * Returns if the point is within the view
	 * boundaries or not.
	 * @param x
	 * @param y
	 */
	public boolean touch(float x, float y) {
		// A disabled view never reports a touch, and a point exactly on an edge does not count as
		// inside.
		if (!mDisabled) {
			if (x > getLeft() && x < getRight()) {
				if (y > getTop() && y < getBottom()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Change visible hours for clock
	 * @param h
	 */
	public void changeHour(int h) {
		// Hours only rise while below 59 and only fall while above 0. A step of zero takes the
		// decrease branch and changes nothing.
		if (h > 0) {
			if (mHours >= 59) {
				return;
			} else {
				mHours += h;
			}
		} else {
			if (mHours <= 0) {
				return;
			} else {
				mHours += h;
			}
		}
		// Manual edits become the new start time, so reset returns to the edited value.
		updateStartTime();
	}

	/**
	 * Change visible minutes for clock
	 * @param m
	 */
	public void changeMinutes(int m) {
		if (m > 0) {
			// At 59 minutes the step carries into hours, so 1:59 becomes 2:00. Going down, 2:00
			// becomes 1:59, and 59:59 or 0:00 stay as they are.
			if (mMinutes >= 59) {
				if (mHours >= 59) {
					return;
				} else {
					mHours += 1;
					mMinutes = 0;
				}
			} else {
				mMinutes += m;
			}
		} else {
			if (mMinutes <= 0) {
				if (mHours <= 0) {
					return;
				} else {
					mHours -= 1;
					mMinutes = 59;
				}
			} else {
				mMinutes += m;
			}
		}
		updateStartTime();
	}

	/**
	 * Change visible seconds for clock
	 * @param s
	 */
	public void changeSeconds(int s) {
		if (s > 0) {
			// Seconds carry the same way through minutes and hours. Example: 0:59:59 plus one
			// gives 1:00:00.
			if (mSeconds >= 59) {
				if (mMinutes >= 59) {
					if (mHours >= 59) {
						return;
					} else {
						mHours += 1;
						mMinutes = 0;
						mSeconds = 0;
					}
				} else {
					mMinutes += 1;
					mSeconds = 0;
				}
			} else {
				mSeconds += s;
			}
		} else {
			if (mSeconds <= 0) {
				if (mMinutes <= 0) {
					if (mHours <= 0) {
						return;
					} else {
						mHours -= 1;
						mMinutes = 59;
						mSeconds = 59;
					}
				} else {
					mMinutes -= 1;
					mSeconds = 59;
				}
			} else {
				mSeconds += s;
			}
		}
		updateStartTime();
	}

	/**
	 * Set all the start time variables to current ones.
	 */
	private void updateStartTime() {
		mStartHours = mHours;
		mStartMinutes = mMinutes;
		mStartSeconds = mSeconds;
	}
}
