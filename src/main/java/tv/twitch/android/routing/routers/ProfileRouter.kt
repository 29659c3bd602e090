/*
 * Opens a channel profile from a ChannelInfo, a loaded ProfileResponseModel, a clip id, a channel
 * name or a numeric user id. Every overload except showProfileDirectly defaults the nav tag and
 * extras to null, and that one requires both to be passed.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope

interface ProfileRouter {
    fun showProfile( activity: FragmentActivity, channelInfo: ChannelInfo, navTag: NavTag? = null, broadCastChat: Boolean = false, extras: Bundle? = null )
    fun showProfileDirectly( activity: FragmentActivity, profileResponseModel: ProfileResponseModel, navTag: NavTag, broadCastChat: Boolean, scope: ProfileScope?, extras: Bundle? )
    fun showProfileWithClipId( activity: FragmentActivity, clipId: String, navTag: NavTag? = null, extras: Bundle? = null )
    fun showProfile( activity: FragmentActivity, channelName: String, displayName: String? = null, navTag: NavTag? = null, extras: Bundle? = null )
    /**
     * The name and user id overloads differ by String versus Int, and both default displayName to
     * null.
     */
    fun showProfile( activity: FragmentActivity, userId: Int, displayName: String? = null, navTag: NavTag? = null, openChat: Boolean = false, extras: Bundle? = null )

    /**
     * For a channel named foo, buildProfileTag gives ProfileTag_foo, so two profiles of the same
     * channel share one tag while different names always give different tags.
     */
    companion object {
        /** The fragment tag of a channel's profile: one per channel name. */
        fun buildProfileTag(channelName: String): String = "ProfileTag_$channelName"
    }
}
