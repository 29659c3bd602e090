/*
 * Maps a category content type to its pager page and shows that page.
 */
package tv.twitch.android.feature.explore.category

internal fun ExploreCategoryFragment.selectContentTypeTab(type: CategoryContentType) {
    // Pager pages are ordered streams, videos, clips
    val tabPosition = when (type) {
        CategoryContentType.Streams -> 0
        CategoryContentType.Videos -> 1
        CategoryContentType.Clips -> 2
    }
    // Passing false switches pages without a scroll animation.
    binding.exploreCategoryPager.setCurrentItem(tabPosition, false)
}
