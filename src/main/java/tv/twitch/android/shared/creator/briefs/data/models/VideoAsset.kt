/*
 * Parcelable video reference: a URL string with its width and height.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoAsset(
    val url: String,
    val width: Int,
    val height: Int
) : Parcelable
