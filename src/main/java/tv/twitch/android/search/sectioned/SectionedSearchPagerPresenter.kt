/*
 * Drives the search results pager. A search call stores the query, cancels pending pagination and
 * fetches the Top section's initial results, which are then bound to every section page. Section
 * presenters report back through one shared event stream: scrolling to the bottom fetches more
 * results for that section, and ViewAll switches the visible page. The view delegate supplies the
 * tabs and pager, receives the single adapter built here, and shows a content-filtered snackbar
 * when the discovery preference calls for it.
 */
package tv.twitch.android.search.sectioned

import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.search.sectioned.fetcher.SectionedSearchFetcher
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.discovery.preferences.banners.ContentDiscoveryFilteredSnackbarDirectoryType
import tv.twitch.android.shared.discovery.preferences.banners.ContentDiscoveryFilteredSnackbarHelper
import tv.twitch.android.shared.discovery.preferences.pub.IContentDiscoveryPreferenceApi
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SourceSearchQuerySubmitBundle
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Presenter for the pager fragment used in search.
 */
class SectionedSearchPagerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val sectionedSearchFetcher: SectionedSearchFetcher,
    private val searchPageProvider: SearchPageProvider,
    private val toastUtil: ToastUtil,
    private val availabilityTracker: AvailabilityTracker,
    private val contentDiscoveryPreferenceApi: IContentDiscoveryPreferenceApi,
    private val snackbarHelper: ContentDiscoveryFilteredSnackbarHelper,
) : BasePresenter() {

    /**
     * Null until the first search call; while it is null or blank, scroll-to-bottom events fetch
     * nothing.
     */
    private var currentQuery: String? = null

    private var viewDelegate: SectionedSearchPagerViewDelegate? = null

    /**
     * One adapter for the presenter's whole lifetime; every attached view delegate gets this same
     * instance.
     */
    private val searchPagerAdapter = PresenterPagerAdapter(searchPageProvider)

    // Subscription of the current initial search request
    private var searchDisposable: Disposable? by AutoDisposeProperty()

    // Subscriptions of pagination requests for the current query
    private val pageDisposables = CompositeDisposable()
    private var pageDisposablesHolder: Disposable? by AutoDisposeProperty()

    init {
        // Forward our lifecycle events to the pager adapter.
        registerInternalObjectForLifecycleEvents(searchPagerAdapter)
        // The composite is stored in an auto-disposing property so it is managed like
        // searchDisposable, while search() only clears it between queries.
        pageDisposablesHolder = pageDisposables

        // Search pager presenter subscribes to the shared eventObserver
        // of all section presenters
        directSubscribe(
            searchPageProvider.getEventObserver(),
            onNext = { event ->
                when (event) {
                    is SearchSectionPresenterEvent.SectionScrolledToBottom ->
                        searchMore(currentQuery, event.type)
                    is SearchSectionPresenterEvent.ViewAll ->
                        viewDelegate?.setCurrentPage(event.position)
                }
            }
        )
    }

    fun attach(viewDelegate: SectionedSearchPagerViewDelegate) {
        viewDelegate.setAdapter(searchPagerAdapter)
        this.viewDelegate = viewDelegate

        // Subscribed on each attach and disposed on VIEW_DETACHED, so each new view gets its own
        // snackbar event subscription.
        asyncSubscribe(viewDelegate.snackbarEventObserver(), DisposeOn.VIEW_DETACHED) { snackbarEvent ->
            snackbarHelper.handleSnackbarEvent(snackbarEvent, ContentDiscoveryFilteredSnackbarDirectoryType.Search)
        }
    }

    private fun searchMore(query: CharSequence?, type: SectionType) {
        // Blank queries are dropped as well as null ones, so whitespace-only searches never
        // paginate.
        if (query == null || query.isBlank()) return

        // Pagination calls are added to the composite rather than replacing one another, so
        // several sections can load more at once; a failed page is only tracked as unavailable,
        // with no toast, unlike the initial search.
        pageDisposables.add(
            sectionedSearchFetcher.fetchMore(
                currentQuery = query.toString(),
                section = type
            )
            .async()
            .safeSubscribe(
            onSuccess = { response ->
                availabilityTracker.trackAvailability(AvailabilityComponent.SearchResults, Availability.Available)
                searchPageProvider.paginate(response, type)
            },
            onError = { errorMessage -> availabilityTracker.trackAvailability(AvailabilityComponent.SearchResults, Availability.Unavailable(errorMessage.message)) }
        ))
    }

    fun search(query: String, sourceBundle: SourceSearchQuerySubmitBundle?) {
        currentQuery = query
        // clear() disposes pending pagination requests from the previous query but, unlike
        // dispose(), leaves the composite able to accept new ones.
        pageDisposables.clear()

        // Only the Top section is requested at first, yet the response is bound to all sections
        // through bind.
        searchDisposable = sectionedSearchFetcher.fetchInitial(
            currentQuery = query,
            section = SectionType.Top,
            consumableBundle = sourceBundle
        )
            .async()
            .safeSubscribe(
                onSuccess = { response ->
                    availabilityTracker.trackAvailability(AvailabilityComponent.SearchResults, Availability.Available)
                    searchPageProvider.bind(response)
                },
                onError = { errorMessage ->
                    availabilityTracker.trackAvailability(AvailabilityComponent.SearchResults, Availability.Unavailable(errorMessage.message))
                    toastUtil.showToast(activity.getString(R.string.network_error))
                }
            )

        // Runs on every search, so the content-filtered snackbar may be shown and tracked again
        // for each new query whenever the preference check passes.
        asyncSubscribe(contentDiscoveryPreferenceApi.getDiscoveryPreference(), onSuccess = { discoveryPreference: ContentDiscoveryPreference ->
            if (snackbarHelper.shouldShowSearchSnackbar(discoveryPreference)) {
                viewDelegate?.showContentFilteredSnackbar()
                snackbarHelper.trackSnackbarDisplayed()
            }
        })
    }

    override fun onViewDetached() {
        // View-specific cleanup runs before the base class handles detachment; the tab layout is
        // unlinked from the pager here.
        viewDelegate?.hideContentFilteredSnackbar()
        viewDelegate?.cleanUpTabLayout()
        super.onViewDetached()
    }
}
