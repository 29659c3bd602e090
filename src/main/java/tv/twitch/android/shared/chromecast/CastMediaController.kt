package tv.twitch.android.shared.chromecast

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.MediaInfo
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.chromecast.model.ChromecastAnalyticsData
import tv.twitch.android.shared.chromecast.model.ChromecastCustomData
import tv.twitch.android.shared.chromecast.model.ChromecastMediaItem
import tv.twitch.android.shared.chromecast.model.isDifferentFrom

/**
 * Casts a live stream the way the VOD and clip players cast theirs: only when the receiver does
 * not already play the same channel and quality.
 */
class CastMediaController @Inject constructor(
    private val activity: FragmentActivity,
    private val chromecastHelper: ChromecastHelper,
    private val chromecastPlayer: ChromecastPlayer,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * Emits whether the stream plays (or already played) on the receiver: false without a
     * connected session, without a stream or manifest, or when the requested quality has no
     * playlist in the manifest.
     */
    fun maybePlayCastMedia(streamModel: StreamModel?, manifest: ManifestModel?, quality: String?): Flowable<Boolean> =
        Flowable.fromCallable {
            if (streamModel == null || manifest == null) false else playCastMedia(streamModel, manifest, quality)
        }

    private fun playCastMedia(streamModel: StreamModel, manifest: ManifestModel, quality: String?): Boolean {
        if (!chromecastHelper.isConnected) return false
        val channel = streamModel.channel
        val customData = ChromecastCustomData.Live(channel.name, channel.id, quality)
        if (!customData.isDifferentFrom(chromecastHelper.mediaInfoCustomData)) return true
        // A requested quality must exist; without one the whole manifest is cast.
        val playlistUrl = if (quality != null) {
            manifest.getPlaylistUrl(quality) ?: return false
        } else {
            manifest.getManifestUrlWithParams(false, false)
        }
        // Username and turbo status are sent only for logged-in users.
        val isLoggedIn = twitchAccountManager.isLoggedIn()
        val analyticsData = ChromecastAnalyticsData(
            channel.isPartner,
            manifest.cluster,
            if (isLoggedIn) twitchAccountManager.displayName else null,
            if (isLoggedIn) twitchAccountManager.hasTurbo else null
        )
        val mediaItem = ChromecastMediaItem(
            streamModel.broadcastTitle,
            streamModel.game ?: "",
            channel.logo,
            playlistUrl,
            MediaInfo.STREAM_TYPE_LIVE,
            0,
            customData,
            analyticsData
        )
        chromecastPlayer.play(activity, mediaItem, chromecastHelper)
        return true
    }
}
