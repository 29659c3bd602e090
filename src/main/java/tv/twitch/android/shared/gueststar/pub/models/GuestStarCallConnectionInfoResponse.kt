/*
 * Result holding either a connection model on success or one shared Error object.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class GuestStarCallConnectionInfoResponse {

    data class Success(val model: GuestStarCallConnectionModel) : GuestStarCallConnectionInfoResponse()
    object Error : GuestStarCallConnectionInfoResponse()
}
