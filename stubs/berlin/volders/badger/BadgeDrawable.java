/*
 * Stand-in for the badge library (berlin.volders.badger, not served by any registry here): a badge drawn
 * over an icon. Only the members the project calls.
 */
package berlin.volders.badger;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BadgeDrawable extends Drawable {

    /** Makes the badge a menu item's icon gets. */
    public interface Factory<T extends BadgeDrawable> {
        T createBadge();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
