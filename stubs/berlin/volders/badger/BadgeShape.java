/*
 * Stand-in for the badge library (berlin.volders.badger, not served by any registry here): the shape a
 * badge is drawn in and where it sits on the icon. Only the members the project calls.
 */
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

public abstract class BadgeShape {
    private final float scale;
    private final int gravity;

    protected BadgeShape(float scale, int gravity) {
        this.scale = scale;
        this.gravity = gravity;
    }

    /** A circle whose diameter is {@code scale} of the icon's smaller side, placed by {@code gravity}. */
    public static BadgeShape circle(float scale, int gravity) {
        return new BadgeShape(scale, gravity) {
            @Override
            protected void onDraw(Canvas canvas, Rect region, Paint paint) {
                canvas.drawCircle(region.exactCenterX(), region.exactCenterY(), region.width() / 2f, paint);
            }
        };
    }

    /** The square region of {@code bounds} the badge takes. */
    Rect region(Rect bounds) {
        int size = (int) (Math.min(bounds.width(), bounds.height()) * scale);
        Rect out = new Rect();
        Gravity.apply(gravity, size, size, bounds, out);
        return out;
    }

    void draw(Canvas canvas, Rect bounds, Paint paint) {
        onDraw(canvas, region(bounds), paint);
    }

    protected abstract void onDraw(Canvas canvas, Rect region, Paint paint);
}
