/*
 * Shows one channel's clips as a Compose list fed by the view model's paged clips and two state
 * values, and sends clicks on the screen to the injected navigator. The view model supplies all
 * data. The fragment only collects the view model's flows inside setContent and passes its two
 * click handlers down to ProfileClipsListScreen.
 */
package tv.twitch.android.shared.profile.clips.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.models.Profile
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator

@AndroidEntryPoint
internal class ProfileClipsListFragment : Hilt_ProfileClipsListFragment() {
    @Inject
    lateinit var navigator: Navigator

    private val viewModel: ProfileClipsListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // does not outlive the view while the fragment is kept on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collecting into LazyPagingItems lets the list pull further pages from the pager
                // as the user scrolls.
                val pagedClipList = viewModel.pagedClipModels.collectAsLazyPagingItems()
                // Each state value is read with .value below, so a change recomposes the screen
                // with the new flag or title.
                val isFeaturedClipsOnly = viewModel.isFeaturedClipsOnly.collectAsState()
                val sortAndFilterHeaderTitle = viewModel.sortAndFilterHeaderTitle.collectAsState()
                ProfileClipsListScreen(
                    pagedClipModels = pagedClipList,
                    isFeaturedClipsOnly = isFeaturedClipsOnly.value,
                    sortAndFilterHeaderTitle = sortAndFilterHeaderTitle.value,
                    onClipItemClick = ::onClipItemClick,
                    onSortAndFilterHeaderClick = ::onSortAndFilterHeaderClick,
                )
            }
        }
    }

    private fun onClipItemClick(model: ClipModel) {
        // The clip model goes to the theatre together with Profile.Clips as the destination's
        // second argument.
        navigator.navigateTo(requireActivity(), NavigationDestination.PortraitClipTheatre(model, Profile.Clips))
    }

    private fun onSortAndFilterHeaderClick() {
        navigator.navigateTo(
            requireActivity(),
            NavigationDestination.ProfileClipsListSortAndFilterBottomSheet(viewModel.channelInfo.id),
        )
    }
}
