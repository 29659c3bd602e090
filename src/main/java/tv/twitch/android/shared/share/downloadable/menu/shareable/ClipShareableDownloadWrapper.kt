/*
 * Adapts a clip download to the share menu by supplying the video's download URL, slug, story
 * composer arguments and share link. It routes share and tracking calls to ShareUtil and the clip
 * trackers. trackLoadStart returns the timer id that trackLoadEnd expects back, and every tracking
 * call labels the content as Video.
 */
package tv.twitch.android.shared.share.downloadable.menu.shareable

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.feature.creator.content.tracking.ClipManagerTracker
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.share.downloadable.menu.ShareableDownloadMenuState
import tv.twitch.android.shared.share.panel.ShareLocation
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.share.panel.tracking.ClipMobileShareTracker

internal class ClipShareableDownloadWrapper @Inject constructor(
    private val activity: FragmentActivity,
    private val clipShareable: ShareableDownload.Clip,
    private val clipManagerTracker: Lazy<ClipManagerTracker>,
    private val clipMobileShareTracker: Lazy<ClipMobileShareTracker>,
    private val shareUtil: Lazy<ShareUtil>
) : ShareableDownloadWrapper() {
    /**
     * Fixed for clips: the story and external share options always show and copy link never does,
     * regardless of account or experiment.
     */
    override fun menuState(): ShareableDownloadMenuState {
        return ShareableDownloadMenuState(
            showLoading = false,
            showStoryOption = true,
            showCopyLinkOption = false,
            showExternalShareOption = true,
        )
    }

    override fun downloadUrl(): String? {
        return clipShareable.clipAsset.downloadUrl
    }

    override fun getContentId(): String {
        return clipShareable.clipModel.clipSlugId
    }

    /**
     * Uses the same key as the story wrapper; only the StoriesComposerInitialBase subtype differs,
     * here Clip carrying both model and asset.
     */
    override fun storiesArgs(): Bundle {
        return Bundle().apply {
            putParcelable(
                "storiesComposerInitialBase",
                StoriesComposerInitialBase.Clip(
                    clipShareable.clipModel,
                    clipShareable.clipAsset
                )
            )
        }
    }

    /**
     * Shares the already-downloaded file by its URI, tagged with ShareLocation.PLAYER.
     */
    override fun showExternalShareSheet(shareFileUri: Uri) {
        shareUtil.get().shareClipVideo(
            activity,
            clipShareable.clipModel,
            shareFileUri,
            ShareLocation.PLAYER
        )
    }

    override fun shareableLink(): String? {
        return shareUtil.get().getShareTextForClip(activity, clipShareable.clipModel).url
    }

    override fun trackShareComplete(sharePlatform: String) {
        clipMobileShareTracker.get().trackMobileShareSend(
            ClipMobileShareTracker.ClipShareContentType.Video,
            sharePlatform
        )
    }

    override fun trackLoadEnd(timerId: String) {
        clipMobileShareTracker.get().trackMobileShareLoad(
            timerId,
            ClipMobileShareTracker.ClipShareContentType.Video
        )
    }

    /**
     * Records the clip share on the manager tracker first, then starts the mobile-share load and
     * returns its id for trackLoadEnd.
     */
    override fun trackLoadStart(): String {
        clipManagerTracker.get()?.trackShareClip()
        return clipMobileShareTracker.get().trackMobileShareLoadInitiated(
            ClipMobileShareTracker.ClipShareContentType.Video
        )
    }
}
