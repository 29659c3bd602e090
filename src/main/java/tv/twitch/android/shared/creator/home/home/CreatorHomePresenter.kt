/*
 * Runs the creator home screen by filling its view's sections with child presenters and routing
 * its taps. On attach, it hands each section to a child presenter: the activity feed gets its list
 * view delegate, while callouts, stream stats and stream preview each get a container and are
 * shown. At construction it may jump straight to another destination whose ordinal is passed in
 * the arguments bundle. It also tracks a page view on each emission that reports the presenter as
 * active and attached.
 */
package tv.twitch.android.shared.creator.home.home

import android.os.Bundle
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.INavigationController
import tv.twitch.android.shared.activityfeed.ActivityFeedPresenter
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsPresenter
import tv.twitch.android.shared.creator.callout.CreatorCalloutPresenter
import tv.twitch.android.shared.creator.home.CreatorHomeTracker
import tv.twitch.android.shared.creator.stream.preview.CreatorStreamPreviewPresenter

class CreatorHomePresenter @Inject constructor(
    arguments: Bundle,
    private val activityFeedPresenter: ActivityFeedPresenter,
    private val creatorCalloutPresenter: CreatorCalloutPresenter,
    private val creatorHomeTracker: CreatorHomeTracker,
    private val navigationController: INavigationController,
    private val streamPreviewPresenter: CreatorStreamPreviewPresenter,
    private val streamStatsPresenter: StreamStatsPresenter,
    private val viewFactory: CreatorHomeViewDelegateFactory,
    @Named("ScreenName") private val screenName: String,
) : RxPresenter<CreatorHomePresenter.State, CreatorHomeViewDelegate>() {

    object State : PresenterState, ViewDelegateState

    companion object {
        /**
         * The activity feed on this screen shows at most three items, with no overflow menu and
         * no see-more button (the screen has its own see-all action).
         */
        val configuration = ActivityFeedConfiguration(false, showSeeMoreBelowButton = false, displayedItemsLimit = 3)
    }

    init {
        // Registration must come before show(), because show() asks this same factory to inflate
        // the view.
        registerWithContainer(viewFactory)

        // Lets the four child presenters receive this presenter's lifecycle events, so they are
        // driven by it rather than on their own.
        registerSubPresentersForLifecycleEvents(
            activityFeedPresenter,
            creatorCalloutPresenter,
            streamPreviewPresenter,
            streamStatsPresenter
        )

        // State is a single object with no data, so any render the view receives carries no
        // information.
        renderViewOnStateChange()

        parseArguments(arguments)

        onActiveAndAttachedObservable().filter {
            it.isActiveAndAttached
        }.directSubscribe {
            creatorHomeTracker.trackPageView()
        }
    }

    private fun parseArguments(arguments: Bundle) {
        // -1 marks a missing key; any other value indexes Destinations.values(), so it must be a
        // valid ordinal of that enum.
        val destinationOrdinal = arguments.getInt("destinationOrdinal", -1)
        if (destinationOrdinal != -1) {
            // Removing the key means a later parse of the same bundle does not navigate a second
            // time.
            arguments.remove("destinationOrdinal")
            // For example, ordinal 0 opens the first Destinations entry, tagged with the
            // creator_mode_home medium.
            navigationController.navigateTo(Destinations.values()[destinationOrdinal], medium = "creator_mode_home")
        }

    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorHomeViewDelegate) {
        super.attach(viewDelegate)

        // The activity feed presenter attaches straight to its list view delegate, unlike the
        // other three, which are given a container and then shown.
        activityFeedPresenter.attach(viewDelegate.activityFeedListViewDelegate)

        creatorCalloutPresenter.apply {
            setViewDelegateContainer(viewDelegate.creatorCalloutsContainer)
            show()
        }

        streamStatsPresenter.apply {
            setViewDelegateContainer(viewDelegate.streamStatsViewDelegate)
            show()
        }

        streamPreviewPresenter.apply {
            setViewDelegateContainer(viewDelegate.streamPreviewContainer)
            show()
        }

        // Disposed when the view detaches, so attaching a new view does not leave an older
        // listener still subscribed.
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            when (it) {
                is CreatorHomeViewDelegate.Event.SeeAllActivityTapped ->
                    navigationController.navigateTo(Destinations.StreamManager, medium = screenName)
            }
        }
    }
}
