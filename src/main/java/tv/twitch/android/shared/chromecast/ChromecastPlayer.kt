package tv.twitch.android.shared.chromecast

import android.app.Activity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import javax.inject.Inject
import tv.twitch.android.shared.chromecast.model.ChromecastMediaItem

/**
 * Loads a media item on the connected Cast receiver and starts it at the item's position.
 */
class ChromecastPlayer @Inject constructor() {

    /**
     * Does nothing without a connected Cast session. The item's custom data travels with the media
     * (the receiver's copy is what the players compare against); the analytics blob goes with the
     * load request.
     */
    fun play(activity: Activity, mediaItem: ChromecastMediaItem, chromecastHelper: ChromecastHelper) {
        if (!chromecastHelper.isConnected) return
        val remoteMediaClient = CastContext.getSharedInstance(activity)
            .sessionManager
            .currentCastSession
            ?.remoteMediaClient ?: return
        val mediaInfo = MediaInfo.Builder(mediaItem.streamUrl)
            .setStreamType(mediaItem.streamType)
            .setMetadata(mediaItem.mediaMetadata())
            .setCustomData(mediaItem.customData.toJSON())
            .build()
        val request = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(true)
            .setCurrentTime(mediaItem.initialPosition.toLong())
            .setCustomData(mediaItem.analyticsData?.toBlob())
            .build()
        remoteMediaClient.load(request)
    }
}
