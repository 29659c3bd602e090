package tv.twitch.android.models.channel

import android.os.Parcelable

/**
 * What every channel model shares: its numeric id, login name, display name, current game and
 * partner status. Implementations travel in Parcels.
 */
interface ChannelInfo : Parcelable {
    val id: Int
    val name: String
    val displayName: String
    val game: String?
    val isPartner: Boolean
}
