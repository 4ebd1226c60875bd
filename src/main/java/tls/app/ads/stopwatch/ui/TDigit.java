/*
 * Draws seven-segment digits and a pair of bars onto a Canvas, scaled to any box. The int overload
 * maps 0 to 9 onto the enum and delegates. The enum overload loads the paint into a static field,
 * then draws the set of segment paths for that symbol. Each getLegN builds one segment as a closed
 * hexagon whose corners are fixed fractions of the box width and height, offset by left and top.
 * New Path objects are built on every draw.
 */
package tls.app.ads.stopwatch.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import tls.app.ads.stopwatch.view.SettingsView;

public class TDigit {

    /**
     * Symbols the enum overload can draw; only DIGIT_DOTS and DIGIT_ZERO through DIGIT_NINE have
     * cases there, so the rest reach default and draw nothing.
     */
    public enum Digit {
        DIGIT_DOTS,
        DIGIT_ZERO,
        DIGIT_ONE,
        DIGIT_TWO,
        DIGIT_THREE,
        DIGIT_FOUR,
        DIGIT_FIVE,
        DIGIT_SIX,
        DIGIT_SEVEN,
        DIGIT_EIGHT,
        DIGIT_NINE,
        DIGIT_PLUS,
        DIGIT_MINUS,
        DIGIT_REPEAT,
        DIGIT_SCROLL,
        DIGIT_PLAY,
        DIGIT_STOP
    }

    /**
     * Private and static, so it is shared by every caller of this class. It is overwritten at the
     * start of each enum-overload call, so every segment of one digit uses whatever paint
     * SettingsView returns at that moment.
     */
    private static Paint paint;

    /**
     * Only single values 0 to 9 are drawn; 12 or -1 reaches default and returns without touching
     * the canvas, so a multi-digit number has to be drawn one decimal place at a time.
     */
    public static void doDraw(Canvas c, int digit, float left, float top, float right, float bottom) {
        Digit dig;
        switch(digit) {
            case 0:
                dig = Digit.DIGIT_ZERO;
                break;
            case 1:
                dig = Digit.DIGIT_ONE;
                break;
            case 2:
                dig = Digit.DIGIT_TWO;
                break;
            case 3:
                dig = Digit.DIGIT_THREE;
                break;
            case 4:
                dig = Digit.DIGIT_FOUR;
                break;
            case 5:
                dig = Digit.DIGIT_FIVE;
                break;
            case 6:
                dig = Digit.DIGIT_SIX;
                break;
            case 7:
                dig = Digit.DIGIT_SEVEN;
                break;
            case 8:
                dig = Digit.DIGIT_EIGHT;
                break;
            case 9:
                dig = Digit.DIGIT_NINE;
                break;
            default:
                return;
        }
        doDraw(c, dig, left, top, right, bottom);
    }

    /**
     * Segment numbering, read from the shapes below: 1 top bar, 2 upper left, 3 upper right, 4
     * middle bar, 5 lower left, 6 lower right, 7 bottom bar. For example, DIGIT_FOUR lights 2, 3,
     * 4 and 6: both upper sides, the middle bar and the lower right.
     */
    public static void doDraw(Canvas c, Digit digit, float left, float top, float right, float bottom) {

        paint = SettingsView.getClockTextPaint();

        switch(digit) {
        case DIGIT_DOTS:
            c.drawPath(getDots(left, top, right, bottom), paint);
            break;
        case DIGIT_ZERO:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg2(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg5(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        // One uses only the right-hand verticals, 3 and 6, so it sits at the right edge of its box
        // rather than in the centre.
        case DIGIT_ONE:
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            break;
        case DIGIT_TWO:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg5(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        case DIGIT_THREE:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        case DIGIT_FOUR:
            c.drawPath(getLeg2(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            break;
        case DIGIT_FIVE:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg2(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        case DIGIT_SIX:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg2(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg5(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        case DIGIT_SEVEN:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            break;
        case DIGIT_EIGHT:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg2(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg5(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        case DIGIT_NINE:
            c.drawPath(getLeg1(left, top, right, bottom), paint);
            c.drawPath(getLeg2(left, top, right, bottom), paint);
            c.drawPath(getLeg3(left, top, right, bottom), paint);
            c.drawPath(getLeg4(left, top, right, bottom), paint);
            c.drawPath(getLeg6(left, top, right, bottom), paint);
            c.drawPath(getLeg7(left, top, right, bottom), paint);
            break;
        // Reached for DIGIT_PLUS through DIGIT_STOP, which draw nothing here.
        default:
            break;
        }
    }

    /**
     * Builds two full-width bars, each 5% of the height tall; mult is 1, so the far corners land
     * exactly on right. With top 0 and height 200, the bars span y 60 to 70 and 130 to 140.
     */
    private static Path getDots(float left, float top, float right, float bottom) {
        final float mult = 1.0f;
        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.0f * w;
        float y1 = 0.3f * h;
        float x2 = mult * w;
        float y2 = 0.3f * h;
        float x3 = mult * w;
        float y3 = 0.35f * h;
        float x4 = 0.0f * w;
        float y4 = 0.35f * h;
        float x5 = 0.0f * w;
        float y5 = 0.65f * h;
        float x6 = mult * w;
        float y6 = 0.65f * h;
        float x7 = mult * w;
        float y7 = 0.7f * h;
        float x8 = 0.0f * w;
        float y8 = 0.7f * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        // Closing the first rectangle before the next moveTo keeps the two bars as separate
        // contours of one path, so nothing joins them when filled.
        p.close();

        p.moveTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);
        p.lineTo(left + x7, top + y7);
        p.lineTo(left + x8, top + y8);
        p.close();

        return p;
    }

    /**
     * Top bar: a hexagon with tips at 7% and 93% of the width and flat edges from 12% to 88%,
     * spanning the top tenth of the height. For left 10, top 20, right 110, bottom 220 (w 100, h
     * 200), the corners are (17,30), (22,20), (98,20), (103,30), (98,40), (22,40).
     */
    private static Path getLeg1(float left, float top, float right, float bottom) {
        // leg is where the slanted tips meet the flat edges. Here it is a width fraction; in the
        // vertical legs it is a height fraction, so the bevel scales with each axis separately.
        final float leg = 0.12f;
        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.07f * w;
        float y1 = 0.05f * h;
        float x2 = leg * w;
        float y2 = 0.000f * h;
        float x3 = 0.88f * w;
        float y3 = 0.000f * h;
        float x4 = 0.93f * w;
        float y4 = 0.05f * h;
        float x5 = 0.88f * w;
        float y5 = 0.1f * h;
        float x6 = leg * w;
        float y6 = 0.1f * h;

        // Offsets are added to left and top with y growing downward, as in Canvas coordinates.
        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);

        p.close();
        return p;
    }

    /**
     * Upper-left vertical, 10% of the width wide, with tips at 7% and 48% of the height and
     * straight sides from 12% to 43%.
     */
    private static Path getLeg2(float left, float top, float right, float bottom) {
        final float leg = 0.12f;
        // pt1 is the x of both tips, the centre line of a segment spanning 0% to 10% of the width.
        final float pt1 = 0.05f;
        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = pt1 * w;
        float y1 = 0.07f * h;
        float x2 = 0.1f * w;
        float y2 = leg * h;
        float x3 = 0.1f * w;
        float y3 = 0.43f * h;
        float x4 = pt1 * w;
        float y4 = 0.48f * h;
        float x5 = 0.0f * w;
        float y5 = 0.43f * h;
        float x6 = 0.0f * w;
        float y6 = leg * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);
        p.close();

        return p;
    }

    /**
     * Mirror of segment 2 on the right edge: x from 90% to 100% of the width, tips on the 95%
     * line, same heights.
     */
    private static Path getLeg3(float left, float top, float right, float bottom) {
        final float leg = 0.12f;

        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.95f * w;
        float y1 = 0.07f * h;
        float x2 = 1.0f * w;
        float y2 = leg * h;
        float x3 = 1.0f * w;
        float y3 = 0.43f * h;
        float x4 = 0.95f * w;
        float y4 = 0.48f * h;
        float x5 = 0.9f * w;
        float y5 = 0.43f * h;
        float x6 = 0.9f * w;
        float y6 = leg * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);
        p.close();

        return p;
    }

    /**
     * Middle bar: the top bar's shape moved down to span 45% to 55% of the height, centred at
     * half. pt2 is where the flat edges end before the right tip.
     */
    private static Path getLeg4(float left, float top, float right, float bottom) {
        final float leg = 0.12f;
        final float pt2 = 0.880f;

        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.07f * w;
        float y1 = 0.5f * h;
        float x2 = leg * w;
        float y2 = 0.45f * h;
        float x3 = pt2 * w;
        float y3 = 0.45f * h;
        float x4 = 0.93f * w;
        float y4 = 0.5f * h;
        float x5 = pt2 * w;
        float y5 = 0.55f * h;
        float x6 = leg * w;
        float y6 = 0.55f * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);
        p.close();

        return p;
    }

    /**
     * Lower-left vertical: like segment 2, but spanning 52% to 93% of the height, with straight
     * sides from 57% to 88%.
     */
    private static Path getLeg5(float left, float top, float right, float bottom) {
        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.05f * w;
        float y1 = 0.52f * h;
        float x2 = 0.1f * w;
        float y2 = 0.57f * h;
        float x3 = 0.1f * w;
        float y3 = 0.88f * h;
        float x4 = 0.05f * w;
        float y4 = 0.93f * h;
        float x5 = 0.0f * w;
        float y5 = 0.88f * h;
        float x6 = 0.0f * w;
        float y6 = 0.57f * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);

        p.close();
        return p;
    }

    /**
     * Mirror of segment 5 on the right: x from 90% to 100%, with tips on the 95% line.
     */
    private static Path getLeg6(float left, float top, float right, float bottom) {
        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.95f * w;
        float y1 = 0.52f * h;
        float x2 = 1.0f * w;
        float y2 = 0.57f * h;
        float x3 = 1.0f * w;
        float y3 = 0.88f * h;
        float x4 = 0.95f * w;
        float y4 = 0.93f * h;
        float x5 = 0.9f * w;
        float y5 = 0.88f * h;
        float x6 = 0.9f * w;
        float y6 = 0.57f * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);
        p.close();

        return p;
    }


    /**
     * Bottom bar: the top bar's shape over the last tenth of the height, so its lower edge lies on
     * bottom. With top 20 and bottom 220, the flat edges are at y 200 and 220 and the tips at 210.
     */
    private static Path getLeg7(float left, float top, float right, float bottom) {
        final float leg = 0.12f;

        Path p = new Path();
        float h = bottom - top;
        float w = right - left;

        float x1 = 0.07f * w;
        float y1 = 0.95f * h;
        float x2 = leg * w;
        float y2 = 0.9f * h;
        float x3 = 0.88f * w;
        float y3 = 0.9f * h;
        float x4 = 0.93f * w;
        float y4 = 0.95f * h;
        float x5 = 0.88f * w;
        float y5 = 1.0f * h;
        float x6 = leg * w;
        float y6 = 1.0f * h;

        p.moveTo(left + x1, top + y1);
        p.lineTo(left + x2, top + y2);
        p.lineTo(left + x3, top + y3);
        p.lineTo(left + x4, top + y4);
        p.lineTo(left + x5, top + y5);
        p.lineTo(left + x6, top + y6);
        p.close();

        return p;
    }
}
