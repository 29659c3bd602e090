package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.collectLatest

/**
 * Setup the explore browse content types.
 *
 * Listen for the selected content type flow and
 * position the viewpager to the correct item.
 */
internal suspend fun ExploreBrowseFragment.setupContentTypeTabs() {
    val tabLayoutContentTypeFlow = TabLayoutContentTypeFlow(
        contentTypeViewModel.exploreContentType
    )
    // collectLatest drops a pending page switch when a newer content type arrives.
    tabLayoutContentTypeFlow.collectLatest { contentType ->
        val item = when (contentType) {
            BrowseContentType.Categories -> 0
            BrowseContentType.Streams -> 1
        }
        // No smooth scroll, so the pager jumps straight to the page.
        binding.exploreBrowsePager.setCurrentItem(item, false)
    }
}
