/*
 * A rectangular on-screen button drawn from a bitmap. A touch counts as a press only while the
 * button is enabled and the point lies strictly inside its bounds. Disabled buttons are drawn
 * semi-transparent.
 */
package tls.app.ads.stopwatch.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PushButton {
	
	private float mLeft, mTop, mRight, mBottom;
	private boolean mDissabled;
	private Paint paint, paintDissabled;
	private Bitmap bitmap;

	/**
	 * Bounds are given explicitly and may differ from the bitmap's size; hits use these bounds,
	 * not the image.
	 */
	public PushButton(float l, float t, float r, float b, Bitmap bmp) {
		mDissabled = false;
		mLeft = l;
		mTop = t;
		mRight = r;
		mBottom = b;
		bitmap = bmp;
		paint = new Paint();
		paint.setARGB(255, 255, 255, 255);
		paintDissabled = new Paint();
		// Alpha 195 of 255 draws the bitmap at about 76% opacity to mark the disabled state.
		paintDissabled.setARGB(195, 255, 255, 255);
	}
	
	/**
	 * Bounds follow the bitmap size, e.g. a 80x40 image at (10,20) gives right 90 and bottom 60.
	 */
	public PushButton(float x, float y, Bitmap bmp) {
		mDissabled = false;
		mLeft = x;
		mTop = y;
		mRight = bmp.getWidth() + x;
		mBottom = bmp.getHeight() + y;
		bitmap = bmp;
		paint = new Paint();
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
	
	public boolean push(float x, float y) { 
		if(mDissabled)
			return false;
		else
			return hit(x, y);
	}
	
	/**
	 * Comparisons are strict, so a touch exactly on an edge is not a hit.
	 */
	private boolean hit(float x, float y) {
		if(x > mLeft && x < mRight && y > mTop && y < mBottom)
			return true;
		else 
			return false;
	}
	
	public void doDraw(Canvas c) {
		if(mDissabled)
			c.drawBitmap(bitmap, mLeft, mTop, paintDissabled);
		else
			c.drawBitmap(bitmap, mLeft, mTop, paint);
	}
}
