/*
 * A parcelable snapshot of a stream's language, category and title, in which only the box art URL
 * and category id may be null.
 */
package tv.twitch.android.shared.creator.stream.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamInfoSummary(
    val broadcasterLanguage: String,
    val categoryBoxArtUrl: String?,
    val categoryId: String?,
    val categoryName: String,
    val streamTitle: String
) : Parcelable
