/*
 * Handles the stream-marker quick action: each tap on its view is first recorded as a UI
 * interaction. It is then passed to the video bookmark presenter as a request to mark the
 * channel's stream with the injected BookmarkMedium. Results come back only through the onSuccess
 * and onFailure callbacks. The presenter keeps no state of its own, so each tap calls
 * createStreamMarker anew. show() inflates the view through the factory registered in the
 * constructor.
 */
package tv.twitch.android.feature.creator.quick.action.stream.marker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium
import tv.twitch.android.shared.videobookmarks.VideoBookmarkPresenter
import tv.twitch.android.util.ToastUtil

class CreatorQuickActionStreamMarkerPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorQuickActionStreamMarkerViewDelegateFactory,
    private val tracker: CreatorQuickActionStreamMarkerTracker,
    private val videoBookmarkPresenter: VideoBookmarkPresenter,
    private val channelInfo: ChannelInfo,
    @Named("streamMarkerMedium") private val streamMarkerMedium: BookmarkMedium,
    private val toastUtil: ToastUtil
) : RxPresenter<PresenterState, CreatorQuickActionStreamMarkerViewDelegate>() {

    init {
        registerWithContainer(viewDelegateFactory)

        viewEventObserver()
            .ofType(ViewEvent.AddStreamMarker::class.java)
            .doOnNext { tracker.trackQuickActionTapped() }
            .directSubscribe { createStreamMarker() }
    }

    /**
     * On success a fixed string resource is shown. On failure the error message received is shown
     * in the toast.
     */
    private fun createStreamMarker() {
        videoBookmarkPresenter.createStreamMarker(
            videoId = channelInfo.id,
            bookmarkMedium = streamMarkerMedium,
            onSuccess = { toastUtil.showToast(R.string.stream_markers_success) },
            onFailure = { errorMsg -> toastUtil.showToast(errorMsg) }
        )
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object AddStreamMarker : ViewEvent()
    }
}
