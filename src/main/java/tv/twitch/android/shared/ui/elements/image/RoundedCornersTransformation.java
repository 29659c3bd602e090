/*
 * Shares one rounded-corner bitmap transformation. Its radius comes from the card_radius
 * dimension, read through the application context.
 */
package tv.twitch.android.shared.ui.elements.image;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import tv.twitch.android.app.core.ApplicationContext;
import tv.twitch.android.core.resources.R;

public class RoundedCornersTransformation {

    /**
     * This is built when the class is first loaded, so the ApplicationContext instance must
     * already exist by then. The field is public and not final, and whatever it holds is what
     * get() returns.
     */
    public static BitmapTransformation instance = new RoundedCorners(ApplicationContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.card_radius));

    public static BitmapTransformation get() {
        return instance;
    }

}
