/*
 * Declares profile lookups that each return a single-value Rx result, keyed by channel id, channel
 * name or clip slug, plus a fetch for a channel's home tab.
 */
package tv.twitch.android.feature.profile.pub

import io.reactivex.Single
import tv.twitch.android.models.profile.ProfileResponseModel

interface ProfileApi {

    fun getProfileModelFromChannelId(channelId: String, bypassCache: Boolean, ignoreVersion: Boolean): Single<ProfileResponseModel>

    fun getProfileModelFromChannelName(channelName: String, bypassCache: Boolean, ignoreVersion: Boolean): Single<ProfileResponseModel>

    fun getProfileModelFromClipSlugId(clipSlugId: String, bypassCache: Boolean, ignoreVersion: Boolean): Single<ProfileResponseModel>

    /**
     * Unlike the profile lookups, this one takes no ignoreVersion flag, only bypassCache.
     */
    fun getHomeTab(channelId: String, bypassCache: Boolean): Single<ProfileHomeResponse>
}
