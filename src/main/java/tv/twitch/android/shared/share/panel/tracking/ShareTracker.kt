/*
 * Sends two share analytics events straight to AnalyticsTracker, without going through
 * MobileShareTracker. "video_share" records a clip shared to a platform, and "share" records any
 * content type shared from a location with its URL. Each call builds a fresh property map.
 */
package tv.twitch.android.shared.share.panel.tracking

import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.network.NetworkManager
import tv.twitch.android.shared.share.panel.ShareContentType
import tv.twitch.android.shared.share.panel.ShareLocation
import tv.twitch.android.shared.share.panel.SharePlatform

class ShareTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val networkManager: NetworkManager
) {

    fun trackClipShare(sharePlatform: SharePlatform, clipModel: ClipModel) {
        // Clip shares are fixed to location "clips_mobile", live false and vod_type "clip". vod_id
        // carries clipTrackingId, not the slug id.
        val properties = HashMap<String, Any?>()
        properties["share_platform"] = sharePlatform.trackingString
        properties["location"] = "clips_mobile"
        properties["live"] = false
        properties["channel"] = clipModel.broadcasterDisplayName
        properties["channel_id"] = clipModel.broadcasterId
        properties["game"] = clipModel.game
        properties["vod_id"] = clipModel.clipTrackingId
        properties["vod_type"] = "clip"

        analyticsTracker.trackEvent("video_share", properties)
    }

    fun trackShare(contentType: ShareContentType, shareLocation: ShareLocation, url: String?) {
        val properties = HashMap<String, Any?>()
        properties["shared_content"] = contentType.trackingString
        properties["shared_from"] = shareLocation.trackingString
        // A null url still puts the shared_url key into the map, with a null value.
        properties["shared_url"] = url

        analyticsTracker.trackEvent("share", properties)
    }
}
