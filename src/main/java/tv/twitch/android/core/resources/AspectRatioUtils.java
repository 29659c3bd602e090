/*
 * Reads three ratios from dimension resources as floats.
 */
package tv.twitch.android.core.resources;

import android.content.Context;
import android.util.TypedValue;

public class AspectRatioUtils {
    public static float getAvatarAspectRatio(Context context) {
        // A fresh TypedValue per call keeps the methods free of shared state; getValue with
        // resolveRefs true follows resource references to the final value and throws
        // Resources.NotFoundException if the ID is unknown.
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.avatar_ratio, typedValue, true);
        return typedValue.getFloat();
    }

    public static float getGameBoxArtAspectRatio(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.game_box_art_aspect_ratio, typedValue, true);
        return typedValue.getFloat();
    }

    public static float getVideoAspectRatio(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.video_thumbnail_ratio, typedValue, true);
        return typedValue.getFloat();
    }
}
