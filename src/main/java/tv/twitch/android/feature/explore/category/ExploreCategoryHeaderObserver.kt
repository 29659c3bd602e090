/*
 * Drives the fragment's category header from the view model's content type, acting on category
 * values only.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.collectLatest

internal class ExploreCategoryHeaderObserver(private val fragment: ExploreCategoryFragment){
    suspend operator fun invoke() {
        val contentTypeFlow = fragment.contentTypeViewModel.exploreContentType
        // Suspends while collecting; a newer value cancels any header update still running.
        CategoryContentTypeFlow(contentTypeFlow).collectLatest(fragment.categoryHeaderUpdate())
    }
}
