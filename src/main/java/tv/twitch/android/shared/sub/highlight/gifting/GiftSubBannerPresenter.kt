/*
 * Shows a gift-sub banner in the community highlight area for one gift event and re-renders it as
 * the shared highlight state changes. attachAndShowGiftSubBanner attaches the view and turns the
 * gift count into a display duration. If that duration is non-zero, it pushes a Loaded state and
 * registers the highlight with CommunityHighlightUpdater. The init block combines the
 * view-and-state stream with the updater's highlight state, so any change in either re-renders
 * through GiftSubBannerViewStateFactory. View events push remove or toggle-compact updates back to
 * the updater, which feeds its highlight state stream again.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.subscriptions.CommunityGiftPubSubEvent
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightPillViewModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightTrackingData
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.util.CoreDateUtil

class GiftSubBannerPresenter @Inject constructor(
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val giftSubBannerViewStateFactory: GiftSubBannerViewStateFactory,
    private val coreDateUtil: CoreDateUtil
) : RxPresenter<GiftSubBannerPresenter.State, DefaultCommunityHighlightViewDelegate>() {

    init {
        // combineLatest emits only after both sources have produced a value, then again on every
        // change of either. Nothing renders until a Loaded state has been pushed.
        directSubscribe(
            Flowable.combineLatest(
                viewAndStateObserver(),
                communityHighlightUpdater.highlightStateObserver()
            ) { (view, presenterState), highlightState ->
                Triple(view, presenterState, highlightState)
            }
        ) { (delegate, presenterState, highlightState) ->
            if (presenterState is State.Loaded) {
                delegate.render(
                    giftSubBannerViewStateFactory.createViewState(
                        presenterState,
                        highlightState
                    )
                )
            }
        }
    }

    /**
     * This function determines the duration of a gift sub banner in milliseconds based on a given sub gift count.
     * The thresholds and corresponding duration (in seconds) are as follows:
     *  - giftCount < 5: 0 seconds (no banner)
     *  - 5 <= giftCount < 25: 10 seconds
     *  - 25 <= giftCount < 50: 15 seconds
     *  - 50 <= giftCount < 75: 20 seconds
     *  - 75 <= giftCount < 100: 25 seconds
     *  - giftCount >= 100: 30 seconds
     */
    private fun giftCountToBannerDurationInMS(giftCount: Int): Long {
        // For example, 30 gifts fails the checks for fewer than 5 and fewer than 25 and stops at
        // fewer than 50, giving 15 s, which becomes 15000 ms. Zero and negative counts fall into
        // the first branch.
        val durationInSeconds = when {
            giftCount < 5 -> 0
            giftCount < 25 -> 10
            giftCount < 50 -> 15
            giftCount < 75 -> 20
            giftCount < 100 -> 25
            else -> 30
        }.toLong()

        return TimeUnit.SECONDS.toMillis(durationInSeconds)
    }

    private fun setupCommunityHighlightEvents(
        communityGiftPubSubEvent: CommunityGiftPubSubEvent,
        delegate: DefaultCommunityHighlightViewDelegate
    ) {
        // The gifter's user name serves as highlightId and is passed again to
        // RemoveCommunityHighlight below, so removal targets the banner by that name.
        val viewModel = CommunityHighlightViewModel(
            highlightId = communityGiftPubSubEvent.userName,
            eventType = CommunityHighlightType.GiftSub,
            bannerViewDelegate = CommunityHighlightView.HighlightViewDelegate(delegate),
            pillViewModel = CommunityHighlightPillViewModel.Custom(
                giftSubBannerViewStateFactory.getCompactIcon(),
                giftSubBannerViewStateFactory.getCompactText(communityGiftPubSubEvent.userName, communityGiftPubSubEvent.count)
            ),
            trackingData = mapOf(
                CommunityHighlightTrackingData.CHANNEL_ID to communityGiftPubSubEvent.channelId,
                CommunityHighlightTrackingData.PURCHASER_USER_ID to communityGiftPubSubEvent.userId,
                CommunityHighlightTrackingData.EVENT_REF_ID to communityGiftPubSubEvent.uuid
            )
        )

        // Registering the highlight makes the updater's highlight state change, which drives the
        // combineLatest in init to render.
        communityHighlightUpdater.pushEvent(
            CommunityHighlightUpdate.AddCommunityHighlight(viewModel)
        )

        // This subscription is disposed when the view detaches.
        directSubscribe(delegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            // Dismissing the banner or letting its countdown finish removes this highlight by type
            // and user name. Tapping the banner toggles compact display, which returns to the view
            // as a new highlight state.
            when (it) {
                is DefaultCommunityHighlightViewDelegate.Event.DismissClicked,
                is DefaultCommunityHighlightViewDelegate.Event.CountdownComplete -> {
                    communityHighlightUpdater.pushEvent(
                        CommunityHighlightUpdate.RemoveCommunityHighlight(
                            CommunityHighlightType.GiftSub,
                            communityGiftPubSubEvent.userName
                        )
                    )
                }
                is DefaultCommunityHighlightViewDelegate.Event.BannerClicked -> {
                    communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ToggleCompact)
                }
                else -> Unit
            }
        }
    }

    fun attachAndShowGiftSubBanner(
        event: CommunityGiftPubSubEvent,
        viewDelegate: DefaultCommunityHighlightViewDelegate
    ) {
        // The view is attached even when there are fewer than 5 gifts. In that case no state or
        // highlight is pushed, so nothing renders.
        attach(viewDelegate)

        val durationInMS = giftCountToBannerDurationInMS(event.count)
        if (durationInMS > 0) {
            // startTime is recorded here so the factory can recompute the remaining countdown
            // against the current time on every re-render.
            pushState(
                State.Loaded(
                    userName = event.userName,
                    subGiftCount = event.count,
                    durationMS = durationInMS,
                    startTime = coreDateUtil.getCurrentTimeInMillis()
                )
            )

            setupCommunityHighlightEvents(event, viewDelegate)
        }
    }

    /**
     * Loaded carries everything the factory needs to rebuild the banner at any moment: who gifted,
     * how many, and the countdown window.
     */
    sealed class State : PresenterState {
        data class Loaded(
            val userName: String,
            val subGiftCount: Int,
            val durationMS: Long,
            val startTime: Long
        ) : State()
    }
}
