/*
 * Parcelable sealed set of two feed kinds, Stream and Clips, which can travel in Bundles.
 */
package tv.twitch.android.shared.viewer.pub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FeedContentType : Parcelable {
    @Parcelize
    data object Stream : FeedContentType()

    @Parcelize
    data object Clips : FeedContentType()
}
