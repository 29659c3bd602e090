/*
 * Drives a clip share button: it keeps the button's loading state and reacts to each tap. If the
 * user may create briefs, a tap opens a share menu. Otherwise a tap marks the button loading,
 * starts load tracking and downloads the clip from downloadUrl. When the download ends, loading is
 * cleared and either the system share sheet opens with the file or an error toast shows. Completed
 * shares of this clip are then reported to the share tracker.
 */
package tv.twitch.android.shared.clip.manager.actions.share

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.content.tracking.ClipManagerTracker
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.mediadownloader.CachedMediaDownloader
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableButtonRouter
import tv.twitch.android.shared.share.panel.ShareLocation
import tv.twitch.android.shared.share.panel.ShareRepository
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.share.panel.tracking.ClipMobileShareTracker
import tv.twitch.android.util.ToastUtil

class ShareClipButtonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val clipModel: ClipModel,
    private val clipAsset: ClipAsset,
    private val downloader: CachedMediaDownloader,
    @Named("DownloadUrl") private val downloadUrl: String?,
    private val shareRepository: ShareRepository,
    private val shareUtil: ShareUtil,
    private val toastUtil: ToastUtil,
    private val tracker: ClipMobileShareTracker,
    private val clipManagerTracker: ClipManagerTracker,
    private val viewFactory: ShareClipButtonViewDelegateFactory,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val shareClipRouter: ShareDownloadableButtonRouter
) : RxPresenter<ShareClipButtonPresenter.State, ShareClipButtonViewDelegate>() {

    /**
     * Equality and hashing use only isLoading, so two states built with the same flag compare
     * equal.
     */
    class State(
        val isLoading: Boolean
    ) : PresenterState, ViewDelegateState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            return (isLoading == other.isLoading)
        }

        override fun hashCode(): Int {
            return isLoading.hashCode()
        }

        override fun toString(): String {
            return "State(isLoading=$isLoading)"
        }
    }

    /**
     * All subscriptions are wired before the first state is pushed, and that first state shows the
     * button idle.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeShareClicks()
        pushState(State(isLoading = false))
    }

    /**
     * Success hands the downloaded file's URI to the share sheet; Error only shows a toast, so no
     * share sheet opens on failure.
     */
    private fun handleDownloadResult(result: CachedMediaDownloader.Result) {
        when (result) {
            is CachedMediaDownloader.Result.Success -> {
                launchShareSheet(result.fileUri)
            }
            is CachedMediaDownloader.Result.Error -> {
                handleShareError()
            }
        }
    }

    private fun handleShareError() {
        toastUtil.showToast(R.string.share_error)
    }

    private fun launchShareSheet(clipUri: Uri) {
        shareUtil.shareClipVideo(
            activity,
            clipModel,
            clipUri,
            ShareLocation.PLAYER
        )
    }

    private fun observeShareClicks() {
        // Holds the id returned by onLoadStart so the following onLoadEnd reports the same load
        // timer; a new tap overwrites it before the next download starts.
        var timerId = ""

        // Users who can create briefs get the share menu; everyone else shares the downloaded video directly.
        if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            // canCreateBriefs is checked once, from init, so the chosen branch stays fixed for
            // this presenter's lifetime and the download path is never wired for eligible users.
            viewEventObserver().ofType(ShareClipButtonViewDelegate.ViewEvent.ShareClicked::class.java).directSubscribe {
                shareClipRouter.showClipShareMenu(clipModel, clipAsset)
            }
        } else {
            // switchMapSingle drops a pending download when a new tap arrives, so only the latest
            // download reaches onLoadEnd and handleDownloadResult.
            viewEventObserver()
                .ofType(ShareClipButtonViewDelegate.ViewEvent.ShareClicked::class.java)
                .doOnNext { timerId = onLoadStart() }
                .switchMapSingle { downloader.requestDownloadFromUrl(downloadUrl) }
                .doOnNext { onLoadEnd(timerId) }
                .directSubscribe { handleDownloadResult(it) }

            // Only shares whose contentId matches this clip's slug are reported, and this
            // subscription is disposed when the view detaches.
            shareRepository.observeCompletedShares()
                .filter { it.contentId == clipModel.clipSlugId }
                .directSubscribe(DisposeOn.VIEW_DETACHED) { onShareComplete(it.sharePlatform) }
        }
    }

    /**
     * Runs before the result is handled, so loading is cleared and the load is tracked after both
     * successful and failed downloads.
     */
    private fun onLoadEnd(timeId: String) {
        tracker.trackMobileShareLoad(
            timerId = timeId,
            shareContentType = ClipMobileShareTracker.ClipShareContentType.Video
        )
        pushState(State(isLoading = false))
    }

    /**
     * Public so callers outside the click chain can start a tracked load; the returned timer id
     * must later be passed to onLoadEnd.
     */
    fun onLoadStart(): String {
        pushState(State(isLoading = true))
        clipManagerTracker.trackShareClip()
        return tracker.trackMobileShareLoadInitiated(
            shareContentType = ClipMobileShareTracker.ClipShareContentType.Video
        )
    }

    private fun onShareComplete(sharePlatform: String) {
        tracker.trackMobileShareSend(
            shareContentType = ClipMobileShareTracker.ClipShareContentType.Video,
            sharePlatformName = sharePlatform
        )
    }

    /**
     * Creates the view through the same factory the presenter registered with in init.
     */
    fun show() {
        viewFactory.inflate()
    }
}
