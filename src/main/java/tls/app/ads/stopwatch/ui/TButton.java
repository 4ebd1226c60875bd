/*
 * Models a rectangular touch button that shows one of two bitmaps. push and move set the pressed
 * flag from a hit test, release clears it and reports whether the finger came up inside, and
 * getImage picks the bitmap from that flag.
 */
package tls.app.ads.stopwatch.ui;

import android.graphics.Bitmap;

public class TButton {
    private float mLeft, mTop, mRight, mBottom;
    private Bitmap mImagePushed, mImageReleased;
    private boolean mPushed = false;

    public TButton(float left, float top, float right, float bottom, Bitmap imagePushed, Bitmap imageReleased) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mImagePushed = imagePushed;
        mImageReleased = imageReleased;
    }
    
    public boolean push(float x, float y) {
        mPushed = hit(x,y);
        return mPushed;
    }
    
    public boolean move(float x, float y) {
        mPushed = hit(x,y);
        return mPushed;
    }

    /**
     * Lifting the finger always shows the released image. Returns true, a click, when the finger
     * is lifted inside the button.
     */
    public boolean release(float x, float y) {
        mPushed = false;
        return hit(x,y);
    }

    /**
     * Strict comparisons, so a point on an edge misses: with left 0 and right 100, x of 0 or 100
     * is outside.
     */
    private boolean hit(float x, float y) {
        return (x > mLeft && x < mRight) && (y > mTop && y < mBottom);
    }
    
    public Bitmap getImage() {
        return mPushed ? mImagePushed : mImageReleased;
    }

}
