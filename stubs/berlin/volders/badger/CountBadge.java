/*
 * Stand-in for the badge library (berlin.volders.badger, not served by any registry here): a badge showing
 * a number, hidden while the number is 0 or less. Only the members the project calls.
 */
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CountBadge extends BadgeDrawable {
    private final BadgeShape shape;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CountBadge(BadgeShape shape, int badgeColor, int textColor) {
        this.shape = shape;
        badgePaint.setColor(badgeColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        Rect bounds = getBounds();
        shape.draw(canvas, bounds, badgePaint);
        Rect region = shape.region(bounds);
        textPaint.setTextSize(region.height() * 0.7f);
        String text = count > 99 ? "99+" : String.valueOf(count);
        float baseline = region.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, region.exactCenterX(), baseline, textPaint);
    }

    /** Makes count badges of one shape and colours. */
    public static class Factory implements BadgeDrawable.Factory<CountBadge> {
        private final BadgeShape shape;
        private final int badgeColor;
        private final int textColor;

        public Factory(BadgeShape shape, int badgeColor, int textColor) {
            this.shape = shape;
            this.badgeColor = badgeColor;
            this.textColor = textColor;
        }

        @Override
        public CountBadge createBadge() {
            return new CountBadge(shape, badgeColor, textColor);
        }
    }
}
