/*
 * Implements ProfileRouter for guest star, where only the overload taking a channel name opens a
 * profile, by merging its inputs into a Bundle and passing it to IntentRouter.goToProfile. Every
 * other overload throws a RuntimeException, so callers in this feature must use the channel-name
 * form.
 */
package tv.twitch.android.feature.gueststar.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.routing.routers.IntentRouter
import tv.twitch.android.routing.routers.ProfileRouter

class GuestStarProfileRouterImpl @Inject constructor(
    private val intentRouter: IntentRouter,
) : ProfileRouter {

    override fun showProfile(
        activity: FragmentActivity,
        channelInfo: ChannelInfo,
        navTag: NavTag?,
        broadCastChat: Boolean,
        extras: Bundle?
    ) {
        throw RuntimeException("Not supported by Guest Star")
    }

    override fun showProfileDirectly(
        activity: FragmentActivity,
        profileResponseModel: ProfileResponseModel,
        navTag: NavTag,
        broadCastChat: Boolean,
        scope: ProfileScope?,
        extras: Bundle?
    ) {
        throw RuntimeException("Not supported by Guest Star")
    }

    override fun showProfileWithClipId(
        activity: FragmentActivity,
        clipId: String,
        navTag: NavTag?,
        extras: Bundle?
    ) {
        throw RuntimeException("Not supported by Guest Star")
    }

    /**
     * navTag is accepted but not passed on. Only channelName and the merged bundle reach
     * IntentRouter.
     */
    override fun showProfile(
        activity: FragmentActivity,
        channelName: String,
        displayName: String?,
        navTag: NavTag?,
        extras: Bundle?
    ) {
        // displayName is written before extras are merged, so a "displayName" key inside extras
        // replaces it. For example, displayName "A" with extras holding displayName "B" sends "B".
        // With both null, an empty bundle is sent.
        val bundle = Bundle()
        if (displayName != null) {
            bundle.putString("displayName", displayName)
        }
        if (extras != null) {
            bundle.putAll(extras)
        }
        intentRouter.goToProfile(activity, channelName, bundle)
    }

    override fun showProfile(
        activity: FragmentActivity,
        userId: Int,
        displayName: String?,
        navTag: NavTag?,
        openChat: Boolean,
        extras: Bundle?
    ) {
        throw RuntimeException("Not supported by Guest Star")
    }
}
