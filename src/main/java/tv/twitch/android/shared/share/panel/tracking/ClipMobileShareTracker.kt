/*
 * Turns one ClipModel into mobile share analytics calls by forwarding the clip's channel id, slug
 * id and content type string, plus two derived ids, to MobileShareTracker. The timer id returned
 * by trackMobileShareLoadInitiated must be passed back to trackMobileShareLoad so the load time
 * can be reported.
 */
package tv.twitch.android.shared.share.panel.tracking

import javax.inject.Inject
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.channelId

class ClipMobileShareTracker @Inject constructor(
    private val clipModel: ClipModel,
    private val mobileShareTracker: MobileShareTracker,
) {

    sealed class ClipShareContentType(val trackingString: String) {
        object Video : ClipShareContentType("clip_video")
    }

    /**
     * For an edited clip (parentClipId set), the parent is reported as the slug. For example,
     * parent "A" and slug "B" give clipSlug "A" and editedClipId "B". With no parent, they reduce
     * to clipSlugId and null.
     */
    private val clipSlug = clipModel.parentClipId.takeIf { it != null } ?: clipModel.clipSlugId
    private val editedClipId = clipModel.clipSlugId.takeIf { clipModel.parentClipId != null }

    fun trackMobileShareLoad(timerId: String, shareContentType: ClipShareContentType) {
        mobileShareTracker.trackMobileShareLoad(
            timerId,
            clipModel.channelId.toString(),
            clipModel.clipSlugId,
            shareContentType.trackingString,
            clipSlug,
            editedClipId
        )
    }

    /**
     * Returns the timer id that MobileShareTracker created, and the caller keeps it for
     * trackMobileShareLoad.
     */
    fun trackMobileShareLoadInitiated(shareContentType: ClipShareContentType) =
        mobileShareTracker.trackMobileShareLoadInitiated(
            clipModel.channelId.toString(),
            clipModel.clipSlugId,
            shareContentType.trackingString,
            clipSlug,
            editedClipId
        )

    fun trackMobileShareSend(shareContentType: ClipShareContentType, sharePlatformName: String) {
        mobileShareTracker.trackMobileShareSend(
            clipModel.channelId.toString(),
            clipModel.clipSlugId,
            shareContentType.trackingString,
            sharePlatformName,
            clipSlug,
            editedClipId
        )
    }
}
