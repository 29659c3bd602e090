/*
 * Stand-in for the badge library (berlin.volders.badger, not served by any registry here): puts a badge
 * over a menu item's icon. Only the members the project calls.
 */
package berlin.volders.badger;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public final class Badger {
    private Badger() {
    }

    /**
     * Returns the badge on the item's icon, adding one made by {@code factory} on the first call: the icon
     * becomes a layer drawable of the old icon with the badge on top.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BadgeDrawable> T sett(MenuItem item, BadgeDrawable.Factory<? extends T> factory) {
        Drawable icon = item.getIcon();
        if (icon instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) icon;
            int count = layers.getNumberOfLayers();
            if (count == 2 && layers.getDrawable(1) instanceof BadgeDrawable) {
                return (T) layers.getDrawable(1);
            }
        }
        T badge = factory.createBadge();
        Drawable base = icon != null ? icon : new ColorDrawable(0);
        item.setIcon(new LayerDrawable(new Drawable[] {base, badge}));
        return badge;
    }
}
