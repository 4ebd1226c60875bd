/*
 * Keeps a two-state button that flips when a touch lands inside its rectangle, and draws the
 * bitmap for its current state. push does the hit test and flip, release only clears the touch
 * flag, and doDraw picks the bitmap and an opaque or faded paint. The disabled flag affects
 * drawing only; push still toggles.
 */
package tls.app.ads.stopwatch.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ToggleButton {
    private float mLeft, mTop, mRight, mBottom;
    private Bitmap mBitmapUnToggled, mBitmapToggled;
    private boolean mTouched = false;
    private boolean mToggled = false;
    private boolean mDissabled = false;
    private Paint paint, paintDisabled;

    public ToggleButton(float left, float top, float right, float bottom, Bitmap bitmapUnToggled, Bitmap bitmapToggled) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mBitmapUnToggled = bitmapUnToggled;
        mBitmapToggled = bitmapToggled;
        paint = new Paint();
        paint.setARGB(255,0,0,0);
        paintDisabled = new Paint();
        // Alpha 155 of 255 draws the bitmap about 61% opaque, which marks the disabled state;
        // paint's alpha is 255, fully opaque.
        paintDisabled.setARGB(155,0,0,0);
    }

    /**
     * The hit box is sized from the untoggled bitmap alone: at (10, 20), a 64 by 32 bitmap gives x
     * 10 to 74 and y 20 to 52.
     */
    public ToggleButton(float x, float y, Bitmap bitmapUnToggled, Bitmap bitmapToggled) {
        mLeft = x;
        mTop = y;
        mRight = x + bitmapUnToggled.getWidth();
        mBottom = y + bitmapUnToggled.getHeight();
        mBitmapUnToggled = bitmapUnToggled;
        mBitmapToggled = bitmapToggled;
        paint = new Paint();
        paint.setARGB(255,0,0,0);
        paintDisabled = new Paint();
        paintDisabled.setARGB(155,0,0,0);
    }

    public void dissable() {
        mDissabled = true;
    }
    
    public void enable() {
        mDissabled = false;
    }
    
    public void setToggled(boolean toggled) {
        mToggled = toggled;
    }
    
    public boolean toggled() {
        return mToggled;
    }
    
    public boolean push(float x, float y) {
        // The assignment stores the hit result before testing it, so a miss also clears mTouched,
        // and each hitting call flips the state once.
        if(mTouched = hit(x,y))
            mToggled = !mToggled;
        return mTouched;
    }

    public void release() {
        mTouched = false;
    }

    private boolean hit(float x, float y) {
        return (x > mLeft && x < mRight) && (y > mTop && y < mBottom);
    }
    
    public void doDraw(Canvas c) {
        if(mDissabled) {
            if(mToggled)
                c.drawBitmap(mBitmapToggled, mLeft, mTop, paintDisabled);
            else
                c.drawBitmap(mBitmapUnToggled, mLeft, mTop, paintDisabled);
        } else {
            if(mToggled)
                c.drawBitmap(mBitmapToggled, mLeft, mTop, paint);
            else
                c.drawBitmap(mBitmapUnToggled, mLeft, mTop, paint);
        }
    }

}
