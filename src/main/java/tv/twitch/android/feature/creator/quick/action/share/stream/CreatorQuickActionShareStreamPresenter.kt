/*
 * Turns a tap on the share-stream quick action into analytics and a share of the stream. The view
 * pushes ShareStream, and the presenter filters its view events for that type. It records the tap,
 * then builds share text from the channel's display name and passes only its body to the share
 * helper. show() inflates the view through the factory that the constructor registered.
 */
package tv.twitch.android.feature.creator.quick.action.share.stream

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.share.panel.ShareUtil

class CreatorQuickActionShareStreamPresenter @Inject constructor(
    private val viewFactory: CreatorQuickActionShareStreamViewDelegateFactory,
    private val tracker: CreatorQuickActionsShareStreamTracker,
    private val shareHelper: ShareUtil.Helper,
    private val channelInfo: ChannelInfo
) : RxPresenter<PresenterState, CreatorQuickActionShareStreamViewDelegate>() {

    sealed class ViewEvent : ViewDelegateEvent {
        object ShareStream : ViewEvent()
    }

    init {
        registerWithContainer(viewFactory)

        viewEventObserver()
            .ofType(ViewEvent.ShareStream::class.java)
            .doOnNext { trackShareStreamTapped() }
            .directSubscribe { shareStream() }
    }

    private fun shareStream() {
        val shareData = shareHelper.getShareTextForMobileStream(channelInfo.displayName)
        shareHelper.shareText(shareData.body, null)
    }

    private fun trackShareStreamTapped() {
        tracker.trackQuickActionTapped()
        tracker.trackShareInitiated()
    }

    fun show() {
        viewFactory.inflate()
    }
}
