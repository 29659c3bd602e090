/*
 * Pushes the browse screen's current content type and its two sort-and-filter states onto the
 * fragment's views: the sort-and-filter button's click action, its two badges, and the removable
 * tag pills. bind takes a Triple of the content type, the categories state and the viewers state,
 * and the content type picks which state drives the menu, the badges and the pill. A
 * multi-language selector flag on the fragment switches between two layouts. With it on, a
 * numbered badge appears, and streams get a tag list. With it off, only the plain badge and a
 * single pill are driven. Each call replaces the click listener, and it rebuilds the single pill
 * whenever a tag is selected.
 */
package tv.twitch.android.feature.explore.browse

import androidx.core.view.isVisible
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu
import tv.twitch.android.models.Explore
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsPillViewDelegate

/**
 * Holds no state of its own beyond the fragment and the streams menu. It reads the bindings, the
 * experiment flag and the tags list presenter from the fragment on every bind.
 */
class SortAndFilterStateBinder(
    private val fragment: ExploreBrowseFragment,
    private val streamsSortAndFilterMenu: StreamListSortAndFilterMenu,
) {
    fun bind(
        triple: Triple<
            BrowseContentType,
            SortAndFilterState,
            SortAndFilterState,
        >,
    ) {
        // Destructures in Triple order, so the second element must be the categories state and the
        // third the viewers state. Swapping them would show the wrong sorts and tags.
        val (
            contentType,
            categoriesSortAndFilterState,
            viewersSortAndFilterState,
        ) = triple

        // Handle sort and filter button.
        fragment.binding.sortAndFilterButtonContainer.sortAndFilterButton.setOnClickListener {
            // The listener captures this call's states, so after each bind the menu opens with the
            // latest sorts and selection.
            when (contentType) {
                BrowseContentType.Categories -> {
                    // Categories open the fragment's own menu, while streams go through the
                    // injected menu with the LiveChannels name as location.
                    fragment.showCategorySortAndFilterMenu(
                        sortOptionList = categoriesSortAndFilterState.availableSorts,
                        selectedSortOption = categoriesSortAndFilterState.selectedSort,
                    )
                }

                BrowseContentType.Streams -> {
                    streamsSortAndFilterMenu.show(
                        availableSorts = viewersSortAndFilterState.availableSorts,
                        selectedSort = viewersSortAndFilterState.selectedSort,
                        location = Explore.LiveChannels.name,
                    )
                }
            }
        }

        // Only the active content type's selected tag is used, and the other type's tag is
        // ignored. It is null when no tag is chosen.
        val category = when (contentType) {
            BrowseContentType.Categories -> categoriesSortAndFilterState.selectedTag
            BrowseContentType.Streams -> viewersSortAndFilterState.selectedTag
        }
        // Language tags always come from the viewers state, even for categories, but they are only
        // counted or shown for streams.
        val selectedLanguageTags = viewersSortAndFilterState.selectedLanguageTags

        if (fragment.multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
            // For example, a selected tag plus two languages gives 3, while no tag and no
            // languages gives 0.
            val count = (listOfNotNull(category) + selectedLanguageTags).size
            // Every branch of the when below sets this badge again, so its final visibility comes
            // from those branches.
            fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                when (contentType) {
                    BrowseContentType.Categories -> !categoriesSortAndFilterState.isDefaultState
                    BrowseContentType.Streams -> !viewersSortAndFilterState.isDefaultState
                }

            when (contentType) {
                BrowseContentType.Categories -> {
                    val isNotDefaultState =
                        !categoriesSortAndFilterState.isDefaultState
                    // Categories show "1" at most, since only the one tag can count. A non-default
                    // state without a tag, such as only a changed sort, shows the plain badge
                    // instead, and a default state hides both.
                    if (isNotDefaultState && category != null) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                            false
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.isVisible =
                            true
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.text =
                            "1"
                    } else if (isNotDefaultState) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                            true
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.isVisible =
                            false
                    } else {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                            false
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.isVisible =
                            false
                    }
                }

                BrowseContentType.Streams -> {
                    val isNotDefaultState =
                        !viewersSortAndFilterState.isDefaultState
                    // Streams show the count of tag plus languages, for example "3". A non-default
                    // state with nothing counted shows the plain badge, and a default state hides
                    // both.
                    if (isNotDefaultState && count > 0) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                            false
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.isVisible =
                            true
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.text = count.toString()
                    } else if (isNotDefaultState) {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                            true
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.isVisible =
                            false
                    } else {
                        fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                            false
                        fragment.binding.sortAndFilterButtonContainer.sortAndFilterBadge.isVisible =
                            false
                    }
                }
            }
        } else {
            // Without the experiment only the plain badge is driven, and the numbered badge is not
            // touched here.
            fragment.binding.sortAndFilterButtonContainer.defaultSortAndFilterBadge.isVisible =
                when (contentType) {
                    BrowseContentType.Categories -> !categoriesSortAndFilterState.isDefaultState
                    BrowseContentType.Streams -> !viewersSortAndFilterState.isDefaultState
                }
        }

        if (fragment.multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
            // Language tags are reduced to their languageTag strings so they can join the category
            // in one list for the presenter.
            val languagesAsStrings = viewersSortAndFilterState.selectedLanguageTags.map { it.languageTag }
            when (contentType) {
                BrowseContentType.Categories -> {
                    // Categories hide the multi-tag list and use only the single pill.
                    fragment.binding.tagContainer.isVisible = false

                    if (category != null) {
                        // A new delegate is built on every bind, and its view replaces whatever
                        // the container held, so old pills do not pile up.
                        val pillDelegate =
                            TagsPillViewDelegate(
                                context = fragment.requireContext(),
                                tagsContainerView = fragment.binding.singleTagContainer,
                                isBigTag = true,
                            ).also {
                                // Removing this pill calls clearCategoriesPillTag, whereas the
                                // path without the experiment uses clearCategoriesPillTagOnly.
                                it.bindTag(
                                    tag = category,
                                    style = TagStyle.REMOVABLE,
                                    action = fragment::clearCategoriesPillTag,
                                )
                            }
                        fragment.binding.singleTagContainer.apply {
                            removeAllViews()
                            addView(pillDelegate.contentView)
                            isVisible = true
                        }
                    } else {
                        fragment.binding.singleTagContainer.isVisible = false
                    }
                }
                BrowseContentType.Streams -> {
                    // Streams do the reverse: the single pill is hidden and the tag list is shown.
                    fragment.binding.singleTagContainer.isVisible = false
                    fragment.binding.tagContainer.isVisible = true
                    if (category != null) {
                        // The category comes first, followed by the languages, so a tag plus two
                        // languages binds three removable tags.
                        val allTags = listOf(category) + languagesAsStrings
                        fragment.tagsListPresenter.bindFetchedTags(allTags, TagStyle.REMOVABLE)
                    } else if (languagesAsStrings.isNotEmpty()) {
                        fragment.tagsListPresenter.bindFetchedTags(languagesAsStrings, TagStyle.REMOVABLE)
                    } else {
                        // With nothing selected, both containers end up hidden.
                        fragment.binding.singleTagContainer.isVisible = false
                        fragment.binding.tagContainer.isVisible = false
                    }
                }
            }
        } else {
            // Without the experiment only the selected tag is shown, as a single pill for either
            // content type, and languages are not shown.
            if (category != null) {
                fragment.binding.singleTagContainer.isVisible = true
                // The two branches differ only in the removal action: clearCategoriesPillTagOnly
                // for categories and clearStreamsPillTag for streams.
                val pillDelegate = when (contentType) {
                    BrowseContentType.Categories -> {
                        TagsPillViewDelegate(
                            context = fragment.requireContext(),
                            tagsContainerView = fragment.binding.singleTagContainer,
                            isBigTag = true,
                        ).also {
                            it.bindTag(
                                tag = category,
                                style = TagStyle.REMOVABLE,
                                action = fragment::clearCategoriesPillTagOnly,
                            )
                        }
                    }
                    BrowseContentType.Streams -> {
                        TagsPillViewDelegate(
                            context = fragment.requireContext(),
                            tagsContainerView = fragment.binding.singleTagContainer,
                            isBigTag = true,
                        ).also {
                            it.bindTag(
                                tag = category,
                                style = TagStyle.REMOVABLE,
                                action = fragment::clearStreamsPillTag,
                            )
                        }
                    }
                }
                // Clearing first keeps exactly one pill in the container across repeated binds.
                fragment.binding.singleTagContainer.removeAllViews()
                fragment.binding.singleTagContainer.addView(pillDelegate.contentView)
            } else {
                fragment.binding.singleTagContainer.isVisible = false
            }
        }
    }
}
