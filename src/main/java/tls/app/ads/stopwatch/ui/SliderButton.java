/*
 * A vertical drag control drawn from a bitmap. move turns finger movement inside its bounds into
 * +1 or -1 steps, and release reports whether the finger lifted inside an enabled button.
 */
package tls.app.ads.stopwatch.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SliderButton {
	
	private float mLeft, mTop, mRight, mBottom;
	/**
	 * Starts at 0 and changes only when move emits a step, so the first move compares against 0.
	 */
	private float mLastTouchedPos;
	/**
	 * Step threshold divisor: a 200 px tall slider steps every 10 px of vertical travel.
	 */
	private final float SCALE = 20.0f;
	private boolean mDissabled;
	private Paint paint, paintDissabled;
	private Bitmap mImage;
	
	public SliderButton(float l, float t, float r, float b, Bitmap image) {
		mDissabled = false;
		mLeft = l;
		mTop = t;
		mRight = r;
		mBottom = b;
		mImage = image;
		paint = new Paint();
		paint.setTextSize(30);
		// This constructor tints with yellow, the other with white; only alpha affects drawn
		// bitmaps.
		paint.setARGB(255, 255, 255, 0);
		paintDissabled = new Paint();
		paintDissabled.setARGB(195, 255, 255, 255);
	}
	
	public SliderButton(float x, float y, Bitmap bmp) {
		mDissabled = false;
		mLeft = x;
		mTop = y;
		mRight = bmp.getWidth() + x;
		mBottom = bmp.getHeight() + y;
		mImage = bmp;
		paint = new Paint();
		paint.setTextSize(30);
		paint.setARGB(255, 255, 255, 255);
		paintDissabled = new Paint();
		paintDissabled.setARGB(195, 255, 255, 255);
	}
	
	public void dissable() {
		mDissabled = true;
	}
	
	public void enable() {
		mDissabled = false;
	}
	
	public boolean release(float x, float y) { 
		if(mDissabled)
			return false;
		else
			return hit(x, y);
	}
	
	/**
	 * Returns -1 when the finger has moved down (y grew) by more than height/SCALE since the last
	 * step, and +1 for the same distance upward, else 0. For example, with height 200, going from
	 * 100 to 115 gives -1 and records 115. Small moves accumulate until the threshold is crossed.
	 */
	public int move(float x, float y) {
		int result = 0;
		if(!mDissabled && hit(x, y)) { 
			if(mLastTouchedPos < y) {
				if(mLastTouchedPos - y < ((mBottom - mTop) * -1) / SCALE){
					mLastTouchedPos = y;
					result = -1;
				}
			} else {
				if(y - mLastTouchedPos < ((mBottom - mTop) * -1) / SCALE){
					mLastTouchedPos = y;
					result = 1;
				}
			}
		}
		return result;
	}
		
	/**
	 * Strict comparisons, so edge points are outside.
	 */
	private boolean hit(float x, float y) {
		if(x > mLeft && x < mRight && y > mTop && y < mBottom)
			return true;
		else 
			return false;
	}
	
	public void doDraw(Canvas c) {
		
		if(mDissabled)
			c.drawBitmap(mImage, mLeft, mTop, paintDissabled);
		else
			c.drawBitmap(mImage, mLeft, mTop, paint);
	
	}
}
