/*
 * Shows the followed-channel drawer as a recycler list driven by a view model shared with the host
 * activity. onCreateView reads an optional ui mode from the arguments, inflates the layout through
 * a themed context carrying that mode and builds the adapter, and onViewCreated then wires the
 * list and starts collection. While the view is at least started, each new state clears the
 * impression tracker and replaces the list, and scroll-to-top actions scroll it. Finished scrolls
 * report viewed positions back to the view model, and channel taps become click events marked live
 * or offline.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.adapters.RecyclerViewImpressionTracker
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerFragmentBinding

class FollowingDrawerFragment : Hilt_FollowingDrawerFragment() {
    @Inject
    internal lateinit var impressionTracker: RecyclerViewImpressionTracker
    private lateinit var binding: FollowingDrawerFragmentBinding
    private val viewModel: FollowingDrawerViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it, so touching it before
     * the view exists throws.
     */
    lateinit var drawerAdapter: FollowingDrawerAdapter

    /**
     * Parcelable so it can travel in the arguments bundle and survive fragment recreation; a null
     * uiMode keeps the theme's own mode.
     */
    @Parcelize
    data class Args(val uiMode: Int? = null) : Parcelable {
    }

    private fun collectViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to the view lifecycle, so collection pauses below STARTED, resumes on return
            // and ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A newer state cancels unfinished handling of the previous one, and viewed items
                // are reset so impressions are counted afresh for each submitted list.
                viewModel.state.collectLatest { state ->
                    impressionTracker.clearViewedItems()
                    drawerAdapter.submitList(state.drawerItems)
                }
            }
        }
    }

    private fun createDrawerAdapter(): FollowingDrawerAdapter {
        // The two listeners differ only in the flag passed, true for live and false for offline.
        val drawerAdapter = FollowingDrawerAdapter(
            onLiveChannelClickedListener = { item ->
                viewModel.pushEvent(
                    FollowingDrawerViewModel.Event.ChannelClicked(
                        item.id, true, item.trackingInfo
                    )
                )
            },
            onOfflineChannelClickedListener = { item ->
                viewModel.pushEvent(
                    FollowingDrawerViewModel.Event.ChannelClicked(
                        item.id, false, item.trackingInfo
                    )
                )
            },
            viewModel
        )
        return drawerAdapter
    }

    private fun observeViewActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect {
                    // Navigation actions are deliberately ignored here; only ScrollToTop affects
                    // this fragment.
                    when (it) {
                        is FollowingDrawerViewModel.Action.NavigateToLiveChannel,
                        is FollowingDrawerViewModel.Action.NavigateToOfflineChannel -> Unit
                        FollowingDrawerViewModel.Action.ScrollToTop -> scrollToTop()
                    }
                }
            }
        }
    }

    private fun scrollToTop() {
        binding.followingDrawerRecycler.smoothScrollToPosition(0)
    }

    private fun setUpItemDisplayTracking() {
        binding.followingDrawerRecycler.addOnScrollListener(impressionTracker)
        // The tracker gets scroll callbacks from the list and hands viewed positions to
        // impressionTrackerListener.
        impressionTracker.setListener(impressionTrackerListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // API 33 and newer use the typed overload; older releases use the untyped one, and both
        // give null when arguments or the key are absent.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
            ARG_BUNDLE,
            Args::class.java
        )
        else arguments?.getParcelable<Args>(ARG_BUNDLE)
        val uiMode = args?.uiMode
        val inflater =
            LayoutInflater.from(
                ContextThemeWrapper(
                    context,
                    R.style.Theme_Twitch
                ).apply {
                    // Fields of a fresh Configuration stay undefined and override nothing, so only
                    // a supplied uiMode changes the inflated views.
                    applyOverrideConfiguration(
                        Configuration().apply {
                            if (uiMode != null) {
                                this.uiMode = uiMode
                            }
                        }
                    )
                }
            )
        drawerAdapter = createDrawerAdapter()
        // Uses the themed inflater so the layout resolves styles from the wrapped theme and mode.
        binding = FollowingDrawerFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.followingDrawerRecycler.adapter = drawerAdapter
        binding.followingDrawerRecycler.layoutManager = LinearLayoutManager(view.context)
        collectViewModel()
        observeViewActions()
        setUpItemDisplayTracking()
    }

    /**
     * Initialised with the fragment, so it already exists when setUpItemDisplayTracking registers
     * it.
     */
    private val impressionTrackerListener = object : RecyclerViewImpressionTracker.Listener {
        override fun onScrollFinished(viewedPositions: Iterable<Int>) {
            viewModel.pushEvent(FollowingDrawerViewModel.Event.ListScrolled(viewedPositions))
        }
    }

    companion object {
        private const val ARG_BUNDLE = "FollowingDrawerFragment/arg_bundle"

        /**
         * Stores uiMode in the arguments rather than a field, so it is restored when the system
         * recreates the fragment.
         */
        fun create(uiMode: Int?) =
            FollowingDrawerFragment()
                .apply {
                    arguments =
                        bundleOf(
                            ARG_BUNDLE to
                                Args(
                                    uiMode = uiMode
                                )
                        )
                }
    }

}
