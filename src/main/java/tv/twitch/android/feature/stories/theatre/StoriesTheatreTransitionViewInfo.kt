/*
 * Holds where a source view sits on screen, its size, its image URL and its image cache key, so
 * the pair of factories can describe a tapped avatar or story preview image. Each factory reads
 * the view's screen location into a two-slot array, moves y up by the status bar height, and
 * copies size, URL and cache key. @Parcel has Parceler generate the parcel wrapper for this class.
 */
package tv.twitch.android.feature.stories.theatre

import com.bumptech.glide.signature.ObjectKey
import org.parceler.Parcel
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

@Parcel
data class StoriesTheatreTransitionViewInfo @JvmOverloads constructor(
    val thumbnailUrl: String? = null,
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val cacheSignature: ObjectKey? = null,
) {
    companion object {
        fun fromAvatar(view: AvatarStories): StoriesTheatreTransitionViewInfo {
            // getLocationOnScreen writes x into slot 0 and y into slot 1, both in pixels.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return StoriesTheatreTransitionViewInfo(
                view.avatarUrl,
                location[0],
                // On-screen y position minus the status bar height
                location[1] - Utility.getStatusBarHeightInPixels(view.context),
                view.width,
                view.height,
                view.cacheSignature
            )
        }

        /**
         * Same steps as fromAvatar, but it takes the URL and cache key from a NetworkImageWidget.
         */
        fun fromStoryPreview(view: NetworkImageWidget): StoriesTheatreTransitionViewInfo {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return StoriesTheatreTransitionViewInfo(
                view.imageUrl,
                location[0],
                // On-screen y position minus the status bar height
                location[1] - Utility.getStatusBarHeightInPixels(view.context),
                view.width,
                view.height,
                view.cacheSignature
            )
        }
    }
}
