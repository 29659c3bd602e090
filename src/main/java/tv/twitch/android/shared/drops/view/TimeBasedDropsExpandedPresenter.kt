/*
 * Drives the expanded drops panel, which shows a time-based campaign's details and a flag saying
 * whether progress is being earned here. showDropsCampaign derives that flag from the drop session
 * and pushes it as state, and init renders every state change. View events then either open the
 * campaign in the inventory and notify listeners of viewDropsCampaignDetailsEventObserver, hide
 * the details, or hide all drops UI through the shared DropsStateObserver, optionally recording
 * the dismissal with the DropsMutator.
 */
package tv.twitch.android.shared.drops.view

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.drops.pub.api.DropsMutator
import tv.twitch.android.shared.drops.pub.models.DropSession
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

class TimeBasedDropsExpandedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dropsStateObserver: DropsStateObserver,
    dropsViewDelegateFactory: DropsViewDelegateFactory,
    private val inventoryRouter: InventoryRouter,
    private val dropsMutator: DropsMutator
) : RxPresenter<TimeBasedDropsExpandedPresenter.State, TimeBasedDropsExpandedViewDelegate>() {

    /**
     * earningProgress is computed once in showDropsCampaign and is not updated by later session
     * changes.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Visible(
            val userDropCampaignModel: UserDropCampaignModel,
            val channelInfo: ChannelInfo,
            val earningProgress: Boolean
        ) : State()
    }

    /**
     * Relays view-details taps to outside subscribers through
     * viewDropsCampaignDetailsEventObserver.
     */
    private val viewDetailsEventDispatcher = EventDispatcher<Unit>()

    private val viewDelegateFactory: ViewDelegateFactory<TimeBasedDropsExpandedViewDelegate> =
        dropsViewDelegateFactory.timeBasedDropsExpandedViewDelegateFactory

    init {
        registerWithContainer(viewDelegateFactory)

        renderViewOnStateChange()
    }

    internal val viewProvider = CommunityHighlightViewProvider.createDefault(this, viewDelegateFactory)

    private fun recordPersistentDismiss() {
        // Reads a single state and turns it into the mutator's completable, passing the campaign
        // id and the channel id as a string; the empty handler means completion needs no
        // follow-up.
        directSubscribe(
            stateObserver().take(1).switchMapCompletable {
                when (it) {
                    is State.Visible -> {
                        dropsMutator.recordPersistentDismiss(
                            it.userDropCampaignModel.id,
                            it.channelInfo.id.toString()
                        )
                    }
                }
            }
        ) {}
    }

    fun showDropsCampaign(
        userDropCampaign: UserDropCampaignModel,
        channelInfo: ChannelInfo,
        dropSession: DropSession
    ) {
        // With an active session, progress is true when the session's channel is this channel or
        // the session's game matches the campaign's game. For example, a session on channel 123
        // for game A while viewing channel 456 with a game B campaign gives false. Without an
        // active session the flag defaults to true.
        val earningProgress = if (dropSession is DropSession.Active) {
            (dropSession.channelId.toInt() == channelInfo.id || userDropCampaign.gameId == dropSession.gameId)
        } else {
            true
        }

        pushState(State.Visible(userDropCampaign, channelInfo, earningProgress))
    }

    fun viewDropsCampaignDetailsEventObserver(): Flowable<Unit> =
        viewDetailsEventDispatcher.eventObserver()

    override fun attach(viewDelegate: TimeBasedDropsExpandedViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is TimeBasedDropsExpandedViewDelegate.Event.OnViewDetails -> {
                    // The campaign is opened in the inventory first, and then listeners are told
                    // the details were viewed.
                    inventoryRouter.showDropsCampaign(activity, event.campaignId)
                    viewDetailsEventDispatcher.pushEvent(Unit)
                }
                is TimeBasedDropsExpandedViewDelegate.Event.OnCollapse -> {
                    dropsStateObserver.pushState(DropsState.HideDetails)
                }
                is TimeBasedDropsExpandedViewDelegate.Event.OnDismiss -> {
                    // Every dismiss hides all drops UI, and only a persistent one is also recorded
                    // through recordPersistentDismiss.
                    dropsStateObserver.pushState(DropsState.HideAll)
                    if (event.isPersistent) {
                        recordPersistentDismiss()
                    }
                }
                else -> {}
            }
        }
    }
}
