/*
 * Identifies a channel either by its id or by its name, as a parcelable sealed type.
 */
package tv.twitch.android.shared.gueststar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class QueryOption : Parcelable {
    @Parcelize
    data class ChannelId(val value: String) : QueryOption()

    @Parcelize
    data class ChannelName(val value: String) : QueryOption()
}
