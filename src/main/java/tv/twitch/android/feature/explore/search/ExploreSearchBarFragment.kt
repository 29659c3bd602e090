/*
 * Shows a tappable search bar inside a parent fragment and, when it is tapped, asks the injected
 * navigator to open the search destination. The nav tag sent with that destination comes from the
 * parent's ExploreContentTypeViewModel, read at the moment of the click, and is mapped from browse
 * or category content types to Explore tags. The binding is created in onCreateView and the click
 * listener is wired in onViewCreated, so the listener relies on that call order.
 */
package tv.twitch.android.feature.explore.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import javax.inject.Inject
import tv.twitch.android.feature.explore.ExploreContentType
import tv.twitch.android.feature.explore.ExploreContentTypeViewModel
import tv.twitch.android.feature.explore.browse.BrowseContentType
import tv.twitch.android.feature.explore.category.CategoryContentType
import tv.twitch.android.feature.explore.databinding.ExploreSearchBarBinding
import tv.twitch.android.models.Explore
import tv.twitch.android.models.NavTag
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator

/**
 * A fragment that displays a clickable search bar that navigates into the explore search fragment.
 */
class ExploreSearchBarFragment : Hilt_ExploreSearchBarFragment() {

    @Inject
    lateinit var navigator: Navigator

    private lateinit var binding: ExploreSearchBarBinding

    /**
     * Scoped to the parent fragment so this bar reads the same content type the parent selects;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val contentTypeViewModel: ExploreContentTypeViewModel by viewModels({ requireParentFragment() })

    private fun setupSearchEntrypoint() {
        // The content type is read inside the listener, so each tap uses whatever the parent has
        // selected at that moment rather than its value at setup.
        binding.searchEntrypoint.setOnClickListener {
            navigator.navigateTo(
                requireActivity(),
                NavigationDestination.Search(
                    navTag = contentTypeViewModel.exploreContentType.value.toNavTag()
                )
            )
        }
    }

    /**
     * Maps each known content type to its Explore tag, e.g. CategoryContentType.Clips gives
     * Explore.CategoryClips; a null value or any other ExploreContentType type throws
     * IllegalArgumentException.
     */
    private fun ExploreContentType?.toNavTag(): NavTag {
        return when (this) {
            is BrowseContentType -> when (this) {
                BrowseContentType.Streams -> Explore.LiveChannels
                BrowseContentType.Categories -> Explore.Categories
            }
            is CategoryContentType -> when (this) {
                CategoryContentType.Streams -> Explore.CategoryLiveChannels
                CategoryContentType.Videos -> Explore.CategoryVideos
                CategoryContentType.Clips -> Explore.CategoryClips
            }
            else -> throw IllegalArgumentException("Unsupported content type $this")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExploreSearchBarBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned the lateinit binding; touching it any earlier would
        // throw UninitializedPropertyAccessException.
        setupSearchEntrypoint()
    }
}
