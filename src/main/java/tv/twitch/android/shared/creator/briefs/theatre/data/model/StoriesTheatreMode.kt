package tv.twitch.android.shared.creator.briefs.theatre.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the various modes that the stories theatre can be in.
 */
sealed class StoriesTheatreMode : Parcelable {

    /**
     * Creator stories theatre.
     */
    @Parcelize
    object Creator : StoriesTheatreMode()

    /**
     * Creator stories theatre that is in playback mode.
     */
    @Parcelize
    object CreatorPlayback : StoriesTheatreMode()

    /**
     * Stories theatre for a single creator, tracked as a viewer location.
     */
    @Parcelize
    object SingleCreator : StoriesTheatreMode()

    /**
     * Static theatre modes for creators and viewers.
     */
    sealed class Static : StoriesTheatreMode() {
        /**
         * Nested objects share simple names with the top-level Creator and Viewer, so refer to
         * them as Static.Creator and Static.Viewer.
         */
        @Parcelize
        object Creator : Static()

        @Parcelize
        object Viewer : Static()
    }

    /**
     * Viewer stories theatre.
     */
    @Parcelize
    object Viewer : StoriesTheatreMode()

    /**
     * Static and non-static modes share a tracking location, so creator-facing modes report
     * "stories_manager" and viewer-facing modes report "stories". The when has no else branch, so
     * adding a mode fails to compile until it is mapped here.
     */
    val trackingLocation: String get() = when (this) {
        is Static.Creator,
        Creator,
        CreatorPlayback -> "stories_manager"

        is Static.Viewer,
        Viewer,
        SingleCreator -> "stories"
    }
}
