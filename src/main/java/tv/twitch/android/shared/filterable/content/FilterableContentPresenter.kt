/*
 * Holds the selected tab index as its only state. That index starts at the config's
 * defaultContentPosition, and each page-selected event from the view replaces it. The view is
 * rendered only when the view and state pair changes. The pager adapter and the padding controller
 * receive this presenter's lifecycle events, and back presses are passed to the adapter.
 */
package tv.twitch.android.shared.filterable.content

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.filterable.content.tracking.FilterableContentTracker

/**
 * Presenter which presents tabs for the different content types which are part of the
 * [FiltersConfig], using the [PresenterPagerAdapter].
 */
class FilterableContentPresenter @Inject constructor(
    private val presenterPagerAdapter: PresenterPagerAdapter,
    @Named("screenNameForFilterableContent")
    private val screenName: String,
    filterableContentTrackerFactory: FilterableContentTracker.Factory,
    private val filtersConfig: FiltersConfig,
    private val filterablePaddingViewController: FilterablePaddingViewController,
) : RxPresenter<FilterableContentViewDelegateState, FilterableContentViewDelegate>(), BackPressListener {
    private val filterableContentTracker: FilterableContentTracker = filterableContentTrackerFactory.create(screenName)

    init {
        // distinctUntilChanged skips re-rendering when the same view and state pair is emitted
        // again.
        directSubscribe(viewAndStateObserver().distinctUntilChanged()) { (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        registerInternalObjectForLifecycleEvents(presenterPagerAdapter, filterablePaddingViewController)

        // The initial state is pushed at construction, so the first attached view renders the
        // default tab.
        pushState(FilterableContentViewDelegateState(filtersConfig.defaultContentPosition))
    }

    override fun onBackPressed(): Boolean {
        return presenterPagerAdapter.onBackPressed()
    }

    override fun attach(viewDelegate: FilterableContentViewDelegate) {
        // The adapter is set first, so the view already has it before super.attach hands the view
        // to the presenter's observers.
        viewDelegate.setAdapter(presenterPagerAdapter)
        super.attach(viewDelegate)
        filterablePaddingViewController.attach(viewDelegate)

        // Pairing each event with the latest state supplies the previous tab for tracking. This
        // subscription ends when the view detaches and is made again on the next attach.
        directSubscribe(
            viewDelegate.eventObserver()
                .withLatestFrom(stateObserver()) { e, v -> e to v },
            DisposeOn.VIEW_DETACHED
        ) { (event, viewState) ->
            when (event) {
                is FilterableContentViewDelegateEvent.OnPageSelected -> {
                    // For example, a swipe from tab 0 to tab 1 logs the content type strings for 0
                    // and 1 with "swipe", and tab 1 then becomes the state.
                    filterableContentTracker.trackContentTabChanged(
                        filtersConfig.getTrackingContentTypeString(viewState.tabPosition),
                        filtersConfig.getTrackingContentTypeString(event.position),
                        if (event.wasSwiping) "swipe" else "tap"
                    )
                    pushState(FilterableContentViewDelegateState(event.position))
                }
            }
        }
    }
}
