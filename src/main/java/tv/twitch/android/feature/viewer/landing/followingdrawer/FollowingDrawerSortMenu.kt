package tv.twitch.android.feature.viewer.landing.followingdrawer

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.ui.kit.patterns.Menu
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSortMenuBinding
import tv.twitch.android.models.discoveryfeed.FollowingDrawerSortMethod

class FollowingDrawerSortMenu(
    context: Context,
    private val anchorView: ButtonIcon,
    private val viewModel: FollowingDrawerViewModel,
) {
    private val menuView: FollowingDrawerSortMenuBinding =
        FollowingDrawerSortMenuBinding.inflate(LayoutInflater.from(context))
    private val menu = Menu(menuView.root)

    /**
     * The popup is rebuilt each call, so measurement and listeners are applied on every show.
     */
    fun show() {
        // The view was just inflated and has not been measured yet.
        menuView.root.measure(0, 0)

        // Show the menu aligned with the end of the anchor view including the popup width to adjust the shown x coordinate
        menu.showAsDropDown(
            anchorView,
            anchorView.width - menuView.root.measuredWidth,
            0
        )

        // Each checkmark reflects the sort method currently in state.
        listOf(
            Pair(menuView.viewerCountDescendingCheckmark, FollowingDrawerSortMethod.ViewerCount),
            Pair(menuView.recommendedCheckmark, FollowingDrawerSortMethod.Recommended)
        )
            .forEach { (checkmark, method) ->
                checkmark.setChecked(
                    method == viewModel.state.value.selectedSortMethod)
                // Set after isChecked so the initial check does not fire a selection event.
                checkmark.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        viewModel.pushEvent(
                            FollowingDrawerViewModel.Event.SortMethodSelected(method)
                        )
                        // Only a newly checked item sends an event and closes the menu; unchecking
                        // does nothing.
                        menu.dismiss()
                    }
                }
            }
    }
}
