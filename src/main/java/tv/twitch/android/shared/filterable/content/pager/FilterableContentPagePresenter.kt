/*
 * Links the optional filter-and-sort presenter to the content provider for one page. On attach,
 * each distinct filter change updates the filter button badge and reapplies the tag and sort to
 * the provider. Tag taps inside the content are added to the filter. Without a filter presenter,
 * the filter button is hidden and tag taps do nothing. Both child objects are registered in init
 * so they follow this presenter's lifecycle.
 */
package tv.twitch.android.shared.filterable.content.pager

import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.TagScope
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.shared.filterable.content.FilterableContentProvider
import tv.twitch.android.shared.filterable.content.filtersort.FilterAndSortPresenter
import tv.twitch.android.shared.filterable.content.filtersort.sort.SortMethodSelection
import tv.twitch.android.shared.tags.search.TagSearchTracker

class FilterableContentPagePresenter(
        private val navTag: NavTag?,
        private val filterableContentProvider: FilterableContentProvider,
        private val filterAndSortPresenter: FilterAndSortPresenter?,
        private val tagSearchTracker: TagSearchTracker,
        private val primaryFragmentActivityBannerProvider: PrimaryFragmentActivityBannerProvider,
        private val tagScope: TagScope
) : BasePresenter(), BackPressListener {

    init {
        filterAndSortPresenter?.let { registerInternalObjectForLifecycleEvents(it) }
        registerInternalObjectForLifecycleEvents(filterableContentProvider)
    }

    /**
     * Counts 1 only for a chosen sort that differs from the provider's global default. A null
     * selection or the default sort gives 0.
     */
    private fun getSortSelectionCount(sortSelection: SortMethodSelection?) : Int {
        return sortSelection?.run {
            if (sortMethod != filterableContentProvider.globalDefaultSortMethod) 1 else 0
        } ?: 0
    }

    fun attachViewDelegate(viewDelegate: FilterableContentPageViewDelegate) {
        filterAndSortPresenter?.let {
            // the filter subscription is owned by the filter presenter's lifecycle
            with(it) {
                onFiltersChangedSubject
                        .distinctUntilChanged()
                        .directSubscribe(DisposeOn.VIEW_DETACHED) { (tag, sortSelection) ->
                            viewDelegate.setFilterFabBadge(getSortSelectionCount(sortSelection) + if (tag != null) 1 else 0)
                            filterableContentProvider.applyTags(tag, sortSelection?.sortMethod, listOf())
                        }
            }
            // The filter presenter gets the page view delegate only after the change subscription
            // is in place.
            it.attachViewDelegate(viewDelegate)
            viewDelegate.setFilterFabHeight(primaryFragmentActivityBannerProvider.getBannerHeight())
        } ?: run {
            // With no filter presenter, the filter button is turned invisible rather than left
            // without a handler.
            viewDelegate.setFilterFabEnabled(false)
        }

        filterableContentProvider.onTagClickSubject?.directSubscribe(DisposeOn.VIEW_DETACHED) { tag ->
            filterAndSortPresenter?.let {
                it.addTag(tag)
                tagSearchTracker.tagSelected(tagScope, 1, tag, false)
            }
        }

        // The list config is applied before the provider attaches to the list delegate and
        // receives the nav tag.
        viewDelegate.contentListViewDelegate.updateListViewConfig(filterableContentProvider.listViewConfig)

        filterableContentProvider.attachViewDelegate(viewDelegate.contentListViewDelegate)
        filterableContentProvider.setNavTag(navTag)
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no filter presenter, so the back press is not consumed.
        return filterAndSortPresenter?.onBackPressed() ?: false
    }

    companion object
}
