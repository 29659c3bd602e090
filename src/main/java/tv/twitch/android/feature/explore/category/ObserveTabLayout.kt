/*
 * Keeps the category pager's tab matching the current category content type.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Other content types are ignored.
 */
internal suspend fun ExploreCategoryFragment.observeTabLayout() {
    contentTypeViewModel.exploreContentType
        .filterIsInstance<CategoryContentType>()
        .collectLatest(this::selectContentTypeTab)
}
