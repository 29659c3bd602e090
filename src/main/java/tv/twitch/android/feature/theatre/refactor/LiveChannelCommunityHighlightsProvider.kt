/*
 * Supplies the presenters for a live channel's community highlights area and links drops events to
 * navigation. bindChannel refreshes the drops presenter with the channel and subscribes to two
 * drops event streams. Both subscriptions are kept in one composite, which destroy disposes. get
 * gathers the drops, guest star, optional QnA and time-based drops presenters, then appends the
 * chat highlights provider's presenters.
 */
package tv.twitch.android.feature.theatre.refactor

import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.chat.communityhighlight.ChatCommunityHighlightsProvider
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.drops.view.DropsPresenter
import tv.twitch.android.shared.drops.view.TimeBasedDropsPresenter
import tv.twitch.android.shared.gueststar.GuestStarBannerPresenter
import tv.twitch.android.shared.qna.impl.highlight.QnaPresenter
import tv.twitch.android.shared.qna.pub.QnaExperiment
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.util.addTo
import tv.twitch.android.util.safeSubscribe

class LiveChannelCommunityHighlightsProvider @Inject constructor(
    private val activity: FragmentActivity,
    private val chatCommunityHighlightsProvider: ChatCommunityHighlightsProvider,
    private val dropsPresenter: DropsPresenter,
    private val guestStarBannerPresenter: GuestStarBannerPresenter,
    private val qnaExperiment: QnaExperiment,
    private val qnaPresenter: Provider<QnaPresenter>,
    private val timeBasedDropsPresenter:TimeBasedDropsPresenter,
    private val inventoryRouter: InventoryRouter,
    private val theatreCoordinatorEventUpdater: DataUpdater<TheatreCoordinatorEvent>
) : CommunityHighlightsProvider {

    /**
     * Owns the drops subscriptions made in bindDrops; once it is disposed, RxJava disposes
     * anything added to it later at once, so binding after destroy leaves no lasting subscription.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun bindDrops(channel: ChannelInfo) {
        dropsPresenter.refreshChannel(channel)
        // Viewing a claimed drop opens the inventory from the activity and then asks the theatre
        // coordinator to minimize the player, recorded as a button tap.
        dropsPresenter.viewClaimedEventObserver().safeSubscribe {
            inventoryRouter.showInventory(activity)
            theatreCoordinatorEventUpdater.pushUpdate(TheatreCoordinatorEvent.MinimizePlayerRequested(MinimizeUiInteraction.BUTTON_TAP))
        }.addTo(compositeDisposable)
        // Opening campaign details only requests the minimize; no routing happens in this handler.
        timeBasedDropsPresenter.viewDropsCampaignDetailsEventObserver().safeSubscribe {
            theatreCoordinatorEventUpdater.pushUpdate(TheatreCoordinatorEvent.MinimizePlayerRequested(MinimizeUiInteraction.BUTTON_TAP))
        }.addTo(compositeDisposable)
    }

    override fun bindChannel(channel: ChannelInfo) {
        bindDrops(channel)
    }

    override fun destroy() {
        compositeDisposable.dispose()
    }

    override fun get(): Array<BasePresenter> {
        // The QnA presenter is fetched from its Provider only when submission is enabled.
        // Otherwise listOfNotNull drops the null entry, leaving three or four presenters ahead of
        // the chat provider's ones.
        return listOfNotNull<BasePresenter>(
            dropsPresenter,
            guestStarBannerPresenter,
            if (qnaExperiment.isQnaSubmissionEnabled) qnaPresenter.get() else null,
            timeBasedDropsPresenter
        ).toTypedArray() + chatCommunityHighlightsProvider.get()
    }
}
