/*
 * Shows a dropdown menu anchored to the sort-and-filter button that offers sort choices and a tag
 * filter entry. Each call to show rebuilds the sort rows from the sorts and selection passed in,
 * then anchors the menu. User choices leave the menu only as events pushed to the stream view
 * model, and the menu dismisses itself after each one. The page session id is read when a sort is
 * tapped, not when the menu is shown.
 */
package tv.twitch.android.feature.explore.sortandfilter

import android.view.LayoutInflater
import android.view.View
import tv.twitch.android.core.ui.kit.patterns.Menu
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.feature.explore.databinding.StreamsSortAndFilterMenuBinding
import tv.twitch.android.feature.explore.streamlist.StreamSortAndFilterViewModel
import tv.twitch.android.feature.explore.tracking.ExplorePageSessionViewModel
import tv.twitch.android.shared.filterable.content.BrowseSortMethod

class StreamListSortAndFilterMenu(
    layoutInflater: LayoutInflater,
    private val sortAndFilterButton: ButtonIcon,
    private val viewModel: StreamSortAndFilterViewModel,
    private val explorePageSessionViewModel: ExplorePageSessionViewModel,
) {
    private val menuView = StreamsSortAndFilterMenuBinding
        .inflate(layoutInflater)
    /**
     * Wraps the inflated root so that row handlers can close the same popup that show opens.
     */
    private val menu = Menu(menuView.root)

    init {
        with(menuView) {
            // Wires the tag entry at construction time, so it works before the sort rows are first
            // set up.
            browseSortFilterByTag.setOnClickListener {
                viewModel.pushEvent(SortAndFilterViewEvent.FilterByTagClicked)
                menu.dismiss()
            }
        }
    }

    private fun updateOptions(
        availableSorts: Set<BrowseSortMethod>,
        selectedSort: BrowseSortMethod,
        location: String,
    ) {
        with(menuView) {
            // Each triple pairs a row, its checkmark and the sort it selects. For example, with
            // availableSorts {ViewerHighToLow, Relevance} and Relevance selected, only two rows
            // show and only the recommended checkmark is checked.
            listOf(
                Triple(
                    browseSortViewCountDescending,
                    viewCountDescendingCheckmark,
                    BrowseSortMethod.ViewerHighToLow
                ),
                Triple(
                    browseSortViewCountAscending,
                    viewCountAscendingCheckmark,
                    BrowseSortMethod.ViewerLowToHigh
                ),
                Triple(
                    browseSortRecommended,
                    recommendedCheckmark,
                    BrowseSortMethod.Relevance
                ),
                Triple(
                    browseSortRecentlyStarted,
                    recentlyStartedCheckmark,
                    BrowseSortMethod.RecentlyStarted
                )
            ).forEach { (sortOption, checkmark, sortMethod) ->
                sortOption.visibility = if (availableSorts.contains(sortMethod)) {
                    // Sorts missing from availableSorts are hidden rather than disabled, so they
                    // take no space.
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The previous listener is cleared and the state set before this show's listener
                // is attached, so restoring the checked state pushes no stale event.
                checkmark.setOnCheckedChangeListener(null)
                checkmark.setChecked(sortMethod == selectedSort)
                // Only a check, never an uncheck, triggers events, so other rows clearing their
                // checkmarks push nothing.
                checkmark.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // The sort is pushed before its tracking event, and the location captured
                        // from this show is used.
                        viewModel.pushEvent(SortAndFilterViewEvent.SortSelected(sortMethod))
                        viewModel.pushEvent(
                            SortAndFilterViewEvent.TrackBrowseSortFilterEvent(
                                locationAndScreenName = location,
                                pageSessionId = explorePageSessionViewModel.activePageSessionId.value.toString(),
                            )
                        )
                        menu.dismiss()
                    }
                }
            }

            // Attaching the handler again replaces the one set in init, with the same behavior.
            browseSortFilterByTag.setOnClickListener {
                viewModel.pushEvent(SortAndFilterViewEvent.FilterByTagClicked)
                menu.dismiss()
            }
        }
    }

    fun show(
        availableSorts: Set<BrowseSortMethod>,
        selectedSort: BrowseSortMethod,
        location: String,
    ) {
        // Options must be updated before the menu is displayed, so the rows match the current
        // state when it appears.
        updateOptions(
            availableSorts = availableSorts,
            selectedSort = selectedSort,
            location = location,
        )
        menu.showAsDropDown(sortAndFilterButton)
    }
}
