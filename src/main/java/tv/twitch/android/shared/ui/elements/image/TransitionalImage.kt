package tv.twitch.android.shared.ui.elements.image

import com.bumptech.glide.signature.ObjectKey

/**
 * An image that exposes the url and cache signature it was loaded with.
 */
interface TransitionalImage {

    /**
     * Gets a value that represents the unique signature used for this cached image requested to the
     * Glide API.
     * */
    val cacheSignature: ObjectKey?

    /**
     * Gets a value that represents the url requested to the Glide API.
     * */
    val imageUrl: String?

    /**
     * Gets a value indicating whether the image is obscured from the user.
     */
    val isObscured: Boolean
}
