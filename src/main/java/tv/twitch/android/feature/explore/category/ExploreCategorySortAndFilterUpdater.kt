/*
 * Refreshes the explore category screen's sort-and-filter button, its two badges and the tag chip
 * row from one triple of content type, stream sort/filter state and clips sort state. The invoke
 * operator overwrites the fragment's views on every call, so what is shown always reflects the
 * latest triple. A flag on the fragment picks one of two layouts. With it on, a numeric count
 * badge and language tag chips are shown. With it off, only a default badge and the single
 * selected tag are shown. The companion's click handler opens the menu that matches the content
 * type.
 */
package tv.twitch.android.feature.explore.category

import android.view.View
import tv.twitch.android.feature.explore.cliplist.ClipsSortAndFilterViewModel
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu
import tv.twitch.android.models.Explore
import tv.twitch.android.shared.tags.TagStyle

/**
 * Holds no state of its own; it writes through the fragment's binding and presenters.
 */
class ExploreCategorySortAndFilterUpdater(
    private val fragment: ExploreCategoryFragment,
    private val streamSortAndFilterMenu: StreamListSortAndFilterMenu
) {
    /**
     * Every call replaces the click listener and sets the badge and tag visibilities again, so
     * nothing from an earlier triple stays on screen.
     */
    operator fun invoke(
        triple: Triple<CategoryContentType, SortAndFilterState, ClipsSortAndFilterViewModel.State>
    ) {
        val contentType = triple.first
        val sortAndFilterState = triple.second
        val clipsSortAndFilterState = triple.third
        // Videos hides the whole container, so badge values set further down for Videos are not
        // seen while it stays GONE.
        fragment.binding.sortAndFilterButtonContainer.root.visibility = when (contentType) {
            CategoryContentType.Videos -> View.GONE
            else -> View.VISIBLE
        }
        // A new listener is built on each call so it captures this call's states; a tap then opens
        // the menu with the latest selected sort.
        fragment.binding.sortAndFilterButtonContainer.sortAndFilterButton.setOnClickListener(
            SortAndFilterClickListener(
                contentType,
                streamSortAndFilterMenu,
                sortAndFilterState,
                fragment,
                clipsSortAndFilterState
            )
        )
        // Language tags are reduced to their languageTag values so they can be counted and bound
        // next to the selected tag.
        val selectedLanguageTags = sortAndFilterState.selectedLanguageTags.map { it.languageTag }
        val selectedTag = sortAndFilterState.selectedTag
        if (fragment.multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
            // For Streams and Clips the when below assigns this badge again, so this value only
            // stands for Videos, where it is GONE.
            fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                showDefaultBadgeBasedOnContentType(
                    contentType,
                    sortAndFilterState,
                    clipsSortAndFilterState
                )
            // Example: one selected tag plus two languages gives 3, and no tag with one language
            // gives 1.
            val filterCount =
                (listOfNotNull(selectedTag) + selectedLanguageTags).size
            when (contentType) {
                CategoryContentType.Streams -> {
                    // The numeric badge needs both a non-default state and at least one tag; a
                    // non-default state with a count of 0 falls back to the plain default badge.
                    if (!sortAndFilterState.isDefaultState && filterCount > 0) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                            View.GONE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.visibility =
                            View.VISIBLE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.text =
                            filterCount.toString()
                    } else if (!sortAndFilterState.isDefaultState) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                            View.VISIBLE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.visibility =
                            View.GONE
                    } else {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                            View.GONE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.visibility =
                            View.GONE
                    }
                }

                CategoryContentType.Clips -> {
                    // Only the clips sort is checked here, so the count badge is fixed at "1"
                    // whenever that sort differs from the default.
                    if (!clipsSortAndFilterState.isDefaultSort()) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                            View.GONE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.visibility =
                            View.VISIBLE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.text = "1"
                    } else {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                            View.GONE
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.visibility =
                            View.GONE
                    }
                }

                CategoryContentType.Videos -> {}
            }
        } else {
            // Without the multi-language selector, videos follow the clips sort state
            fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.visibility =
                when (contentType) {
                    // This branch only sets the default badge; sortAndFilterBadge is not assigned
                    // here.
                    CategoryContentType.Streams ->
                        if (!sortAndFilterState.isDefaultState) View.VISIBLE else View.GONE

                    CategoryContentType.Clips, CategoryContentType.Videos ->
                        if (!clipsSortAndFilterState.isDefaultSort()) View.VISIBLE else View.GONE
                }
        }
        // Tag chips are only shown for Streams, and the container is made visible first and hidden
        // again if nothing is bound.
        if (fragment.multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
            when (contentType) {
                CategoryContentType.Streams -> {
                    fragment.binding.tagContainer.visibility = View.VISIBLE
                    if (selectedTag != null) {
                        // The selected tag goes first and the language tags follow in their state
                        // order, all bound as removable chips.
                        val tagList = listOf(selectedTag) + selectedLanguageTags
                        fragment.tagsListPresenter.bindFetchedTags(tagList, TagStyle.REMOVABLE)
                    } else if (selectedLanguageTags.isNotEmpty()) {
                        fragment.tagsListPresenter.bindFetchedTags(
                            selectedLanguageTags,
                            TagStyle.REMOVABLE
                        )
                    } else {
                        // Reached when neither a tag nor a language is selected, which undoes the
                        // VISIBLE set above.
                        fragment.binding.tagContainer.visibility = View.GONE
                    }
                }

                CategoryContentType.Clips, CategoryContentType.Videos -> {
                    fragment.binding.tagContainer.visibility = View.GONE
                }
            }
        } else {
            // Without the flag, language selections are never bound as chips; only the single
            // selected tag is shown.
            when (contentType) {
                CategoryContentType.Streams -> {
                    fragment.binding.tagContainer.visibility = View.VISIBLE
                    if (selectedTag != null) {
                        val tagList = listOf(selectedTag)
                        fragment.tagsListPresenter.bindFetchedTags(tagList, TagStyle.REMOVABLE)
                    } else {
                        fragment.binding.tagContainer.visibility = View.GONE
                    }
                }

                CategoryContentType.Clips, CategoryContentType.Videos -> {
                    fragment.binding.tagContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns VISIBLE only for a non-default Streams or Clips state, and every other case falls
     * through to GONE.
     */
    private fun showDefaultBadgeBasedOnContentType(
        contentType: CategoryContentType,
        sortAndFilterState: SortAndFilterState,
        clipsSortAndFilterState: ClipsSortAndFilterViewModel.State
    ): Int {
        when (contentType) {
            CategoryContentType.Streams -> {
                if (!sortAndFilterState.isDefaultState) return View.VISIBLE
            }

            CategoryContentType.Clips -> {
                if (!clipsSortAndFilterState.isDefaultSort()) return View.VISIBLE
            }

            CategoryContentType.Videos -> return View.GONE
        }
        return View.GONE
    }

    companion object {
        /**
         * Dispatches a tap on the sort-and-filter button to the menu for the current content type.
         */
        @JvmStatic
        fun handleSortAndFilterClick(
            contentType: CategoryContentType,
            streamSortAndFilterMenu: StreamListSortAndFilterMenu,
            sortAndFilterState: SortAndFilterState,
            fragment: ExploreCategoryFragment,
            clipsSortAndFilterState: ClipsSortAndFilterViewModel.State,
            view: View
        ) {
            when (contentType) {
                // Passes the available and selected stream sorts, along with the
                // CategoryLiveChannels name as the screen identifier.
                CategoryContentType.Streams -> streamSortAndFilterMenu.show(
                    sortAndFilterState.availableSorts,
                    sortAndFilterState.selectedSort,
                    Explore.CategoryLiveChannels.name
                )

                CategoryContentType.Clips -> {
                    // Only the selected clips sort is passed in, because the clips menu is opened
                    // through the fragment.
                    fragment.showClipsSortAndFilterMenu(clipsSortAndFilterState.selectedSort)
                }

                CategoryContentType.Videos -> {
                    // Videos has no menu and throws here, while invoke hides the button container
                    // when the content type is Videos.
                    throw IllegalArgumentException(
                        "Video filtering unsupported for category screen"
                    )
                }
            }
        }
    }
}
