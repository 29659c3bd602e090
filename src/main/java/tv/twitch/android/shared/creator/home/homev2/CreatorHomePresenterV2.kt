/*
 * Drives the V2 creator home screen. On construction it fetches the home feed, sends each panel's
 * cards to a named DataUpdater for that panel type, acts on a one-shot redirect held in the
 * argument Bundle, and tracks page views while active and attached. show() inflates the view
 * through the factory, and attach() then hands each section container of the view delegate to its
 * sub-presenter. Feed cards go to the updaters rather than to the view, so loading them does not
 * wait for attach.
 */
package tv.twitch.android.shared.creator.home.homev2

import android.os.Bundle
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.INavigationController
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsPresenter
import tv.twitch.android.shared.creator.callout.CreatorCalloutPresenter
import tv.twitch.android.shared.creator.home.CreatorHomeTracker
import tv.twitch.android.shared.creator.home.feed.actions.panel.CreatorHomeFeedActionsPanelPresenter
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeed
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanel
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelType
import tv.twitch.android.shared.creator.home.feed.hero.panel.CreatorHomeFeedHeroPanelPresenter
import tv.twitch.android.shared.creator.home.feed.shortcuts.panel.CreatorHomeFeedShortcutsPanelPresenter
import tv.twitch.android.shared.creator.home.feed.tips.panel.CreatorHomeFeedTipsPanelPresenter
import tv.twitch.android.shared.creator.stream.preview.CreatorStreamPreviewPresenter

/**
 * Feed cards reach the hero, shortcuts, actions and tips panels through the four named updaters,
 * which bindPanel chooses by panel type.
 */
class CreatorHomePresenterV2 @Inject constructor(
    arguments: Bundle,
    creatorHomeFeedProvider: CreatorPreAffiliateHomeFeedProvider,
    private val navigationController: INavigationController,
    private val calloutsPresenter: CreatorCalloutPresenter,
    private val streamStatsPresenter: StreamStatsPresenter,
    private val streamPreviewPresenter: CreatorStreamPreviewPresenter,
    private val actionsPanelPresenter: CreatorHomeFeedActionsPanelPresenter,
    private val heroPanelPresenter: CreatorHomeFeedHeroPanelPresenter,
    private val shortcutsPanelPresenter: CreatorHomeFeedShortcutsPanelPresenter,
    private val tipsPanelPresenter: CreatorHomeFeedTipsPanelPresenter,
    private val tracker: CreatorHomeTracker,
    private val viewFactory: CreatorHomeV2ViewDelegateFactory,
    @Named("actionsPanelCards") private val actionsPanelCardsUpdater: DataUpdater<List<CreatorHomeFeedPanelCard>>,
    @Named("heroPanelCards") private val heroPanelCardsUpdater: DataUpdater<List<CreatorHomeFeedPanelCard>>,
    @Named("shortcutsPanelCards") private val shortcutsPanelCardsUpdater: DataUpdater<List<CreatorHomeFeedPanelCard>>,
    @Named("tipsPanelCards") private val tipsPanelCardsUpdater: DataUpdater<List<CreatorHomeFeedPanelCard>>,
) :
    RxPresenter<PresenterState, CreatorHomeViewDelegateV2>() {

    init {
        registerWithContainer(viewFactory)
        // Only stream stats, stream preview and the actions panel are listed for lifecycle events;
        // the callouts, hero, shortcuts and tips presenters are not passed here.
        registerSubPresentersForLifecycleEvents(
            streamStatsPresenter,
            streamPreviewPresenter,
            actionsPanelPresenter
        )
        // The fetch starts at construction with only a success handler, and the provider has
        // already swapped in the local actions panel before handleCreatorHomeFeedReceived sees the
        // feed.
        asyncSubscribe(creatorHomeFeedProvider.fetchHomeFeed(),
            onSuccess = {
                handleCreatorHomeFeedReceived(it)
            })
        parseArguments(arguments)
        // A page view is tracked on every emission with isActiveAndAttached true, not just the
        // first, so each return to the active, attached state counts again.
        onActiveAndAttachedObservable()
            .filter { it.isActiveAndAttached }
            .directSubscribe {
                tracker.trackPageView()
            }
    }

    /**
     * Routes one panel's cards to the updater for its type, and drops Insights, Community,
     * Features and Unknown panels. For example, the provider's appended Actions panel with one
     * AboutMe card goes to actionsPanelCardsUpdater.
     */
    private fun bindPanel(panel: CreatorHomeFeedPanel) {
        when (panel.type) {
            CreatorHomeFeedPanelType.Hero -> {
                heroPanelCardsUpdater.pushUpdate(panel.cards)
            }
            CreatorHomeFeedPanelType.Shortcuts -> {
                shortcutsPanelCardsUpdater.pushUpdate(panel.cards)
            }
            CreatorHomeFeedPanelType.Actions -> {
                actionsPanelCardsUpdater.pushUpdate(panel.cards)
            }
            CreatorHomeFeedPanelType.Tips -> {
                tipsPanelCardsUpdater.pushUpdate(panel.cards)
            }
            CreatorHomeFeedPanelType.Insights -> {
            }
            CreatorHomeFeedPanelType.Community -> {
            }
            CreatorHomeFeedPanelType.Features -> {
            }
            CreatorHomeFeedPanelType.Unknown -> {
                // do nothing
            }
        }
    }

    /**
     * Panels are bound in list order, so if two panels share a type, the later one's cards are
     * pushed last.
     */
    private fun handleCreatorHomeFeedReceived(feed: CreatorHomeFeed) {
        feed.panels.forEach {
            bindPanel(it)
        }
    }

    /**
     * Reads a Destinations ordinal from the Bundle and navigates there once; -1, which is also the
     * result when the key is absent, means no redirect.
     */
    private fun parseArguments(arguments: Bundle) {
        val destinationOrdinal = arguments.getInt("destinationOrdinal", -1)
        if (destinationOrdinal != -1) {
            // Removing the key means a later parse of the same Bundle reads -1 and does not
            // navigate again.
            arguments.remove("destinationOrdinal")
            // The ordinal selects an enum constant by position, so 0 gives the first Destinations
            // value; an ordinal outside the range throws ArrayIndexOutOfBoundsException.
            val destination = Destinations.values()[destinationOrdinal]

            // Passed to navigateTo as the medium of this redirect.
            val intentionalNavigation = "creator_mode_home"

            navigationController.navigateTo(
                destination = destination,
                medium = intentionalNavigation
            )
        }
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * Stats, preview and callouts get their containers and are shown here; the four panel
     * presenters are only given containers, with no show() call.
     */
    override fun attach(viewDelegate: CreatorHomeViewDelegateV2) {
        super.attach(viewDelegate)
        streamStatsPresenter.setViewDelegateContainer(viewDelegate.streamStats)
        streamStatsPresenter.show()
        streamPreviewPresenter.setViewDelegateContainer(viewDelegate.streamPreview)
        streamPreviewPresenter.show()
        calloutsPresenter.setViewDelegateContainer(viewDelegate.creatorCallouts)
        calloutsPresenter.show()
        actionsPanelPresenter.setViewDelegateContainer(viewDelegate.actionsPanel)
        heroPanelPresenter.setViewDelegateContainer(viewDelegate.heroPanel)
        shortcutsPanelPresenter.setViewDelegateContainer(viewDelegate.shortcutsPanel)
        tipsPanelPresenter.setViewDelegateContainer(viewDelegate.tipsPanel)
    }
}
