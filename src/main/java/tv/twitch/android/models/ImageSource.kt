package tv.twitch.android.models

import androidx.annotation.DrawableRes

/**
 * Represents a source for an image.
 */
sealed class ImageSource {
    /**
     * Represents an image from an Android drawable resource.
     */
    data class Resource(
        @DrawableRes val resId: Int
    ) : ImageSource()

    /**
     * Represents an image loaded from a URL.
     */
    data class Remote(val url: String) : ImageSource()
}
