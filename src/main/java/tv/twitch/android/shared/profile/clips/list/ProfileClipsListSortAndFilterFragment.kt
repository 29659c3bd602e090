/*
 * Shows the clip sort-and-filter bottom sheet as a fragment that hosts a Compose screen. The
 * companion turns the navigation destination into a new fragment and passes the channel id as an
 * argument. The view model is scoped to this fragment. Once the view exists, the fragment collects
 * dismissBottomSheet and dismisses itself on each emission.
 */
package tv.twitch.android.shared.profile.clips.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@AndroidEntryPoint
class ProfileClipsListSortAndFilterFragment : Hilt_ProfileClipsListSortAndFilterFragment() {

    companion object : NavigationResolver.Dialog<NavigationDestination.ProfileClipsListSortAndFilterBottomSheet> {
        override fun createFragment(
            destination: NavigationDestination.ProfileClipsListSortAndFilterBottomSheet
        ) = ProfileClipsListSortAndFilterFragment().apply {
            arguments = Bundle().apply {
                // The channel id is kept in the arguments bundle, so it survives when the fragment
                // is recreated.
                putInt("channelId", destination.channelId)
            }
        }
    }

    private val viewModel: ProfileClipsListSortAndFilterViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, not the fragment's, so a
            // recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ProfileClipsListSortAndFilterScreen(viewModel = viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This collection is cancelled when the view is destroyed, so it never calls dismiss
        // without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .dismissBottomSheet
                .collect {
                    dismiss()
                }
        }
    }
}
