/*
 * Builds the pages of a filterable content pager from FiltersConfig. createPresenters makes one
 * FilterableContentPagePresenter per entry of contentTypeProvidersMap, in the map's iteration
 * order. The index later passed to createAndAttachViewDelegate and getPageTitle looks up that
 * page's test ids, empty-state resources and title in the same config. Each page may get a
 * FilterAndSortPresenter, and its tag scope comes from the content type and, for streams, from the
 * config's tag filter context.
 */
package tv.twitch.android.shared.filterable.content

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.shared.filterable.content.filtersort.FilterAndSortPresenter
import tv.twitch.android.shared.filterable.content.pager.FilterableContentPagePresenter
import tv.twitch.android.shared.filterable.content.pager.FilterableContentPageViewDelegate
import tv.twitch.android.shared.tags.search.TagSearchTracker

class FilterableContentPageProvider @Inject constructor(
    private val activity: FragmentActivity,
    private val filtersConfig: FiltersConfig,
    private val filterAndSortPresenterFactory: FilterAndSortPresenter.Factory,
    private val tagSearchTracker: TagSearchTracker,
    private val primaryFragmentActivityBannerProvider: PrimaryFragmentActivityBannerProvider,
    private val experimentHelper: ExperimentHelper
) : PresenterPageProvider {
    /**
     * Categories, videos and clips filter by category tags. Streams use live-channel tags,
     * narrowed to channels within the category when tagFilterContext is Category.
     */
    private fun getTagScope(filterableContentType: FilterableContentType): TagScope {
        return when (filterableContentType) {
            FilterableContentType.Categories,
            FilterableContentType.Videos,
            FilterableContentType.Clips -> TagScope.CATEGORY
            FilterableContentType.Streams -> {
                when (filtersConfig.tagFilterContext) {
                    TagFilterContext.Browse -> TagScope.LIVE_CHANNELS
                    TagFilterContext.Category -> TagScope.IN_CATEGORY_LIVE_CHANNELS
                }
            }
        }
    }

    /**
     * A new view delegate is built on each call, with the per-index test ids and empty-state art,
     * and is then attached directly to the given presenter.
     */
    override fun createAndAttachViewDelegate(index: Int, presenter: BasePresenter): BaseViewDelegate {
        val recyclerViewUiTestId = filtersConfig.getRecyclerViewUITestId(index)
        val fabBadgeTextViewUiTestId = filtersConfig.getFabBadgeTextViewUiTestId(index)
        val noContentDrawableRes = filtersConfig.getNoContentConfigDrawableResId(index)
        val noContentTitleStringRes = filtersConfig.getNoContentConfigTitleStringResId(
            index
        )
        val sortAndFilterButtonUiTestId = filtersConfig.getSortAndFilterButtonTestId(index)
        val viewDelegate = FilterableContentPageViewDelegate(
            activity,
            recyclerViewUiTestId,
            fabBadgeTextViewUiTestId,
            sortAndFilterButtonUiTestId,
            noContentDrawableRes,
            noContentTitleStringRes
        )
        // Only FilterableContentPagePresenter instances, as produced by createPresenters, are
        // accepted; any other presenter throws IllegalArgumentException.
        when (presenter) {
            is FilterableContentPagePresenter -> presenter.attachViewDelegate(viewDelegate)
            else -> throw IllegalArgumentException("Unexpected BasePresenter subclass: " + presenter.javaClass.canonicalName)
        }
        return viewDelegate
    }

    private fun maybeCreateFilterAndSortPresenter(
        contentProvider: FilterableContentProvider, contentType: FilterableContentType
    ): FilterAndSortPresenter? {
        // Don't create a filter and sort presenter if there are no sort methods and tag filtering
        // isn't supported
        return if (!contentProvider.sortMethods.isEmpty() || contentProvider.supportsFilterByTag()) {
            // The same content type also goes to getTagScope in createPresenters, so the sort
            // sheet and the page presenter share one tag scope.
            filterAndSortPresenterFactory.createFilterAndSortPresenter(
                contentProvider.sortMethods,
                getTagScope(contentType),
                contentProvider.userSavedDefaultSortMethod,
                contentProvider.globalDefaultSortMethod,
                contentType
            )
        } else {
            // With no sort methods and no tag filtering, the page is built without a filter and
            // sort presenter.
            null
        }
    }

    override fun createPresenters(): List<BasePresenter> {
        val contentTypeProvidersMap = filtersConfig.contentTypeProvidersMap
        // The list is presized to the map size because exactly one presenter is added per entry.
        val presenterList = ArrayList<BasePresenter>(contentTypeProvidersMap.size)
        contentTypeProvidersMap.forEach { entry ->
            presenterList.add(
                FilterableContentPagePresenter(
                    filtersConfig.navTag,
                    entry.value,
                    maybeCreateFilterAndSortPresenter(entry.value, entry.key),
                    tagSearchTracker,
                    primaryFragmentActivityBannerProvider,
                    getTagScope(entry.key)
                )
            )
        }
        // The list position of each presenter is the page index the other overrides receive.
        return presenterList
    }

    override fun getPageTitle(index: Int): String {
        // The title is resolved through the activity from the config's string resource for this
        // index.
        return activity.getString(filtersConfig.getPageTitleStringRes(index))
    }
}
