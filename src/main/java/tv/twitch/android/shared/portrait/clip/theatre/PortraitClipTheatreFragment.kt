/*
 * Shows a clip in a full-screen, dialog-style player and links a presenter that runs playback with
 * a view model that holds the UI state. The companion builds the fragment from a navigation
 * destination and puts the clip model and medium into its arguments, which the child overlay
 * fragment then receives unchanged. onAttach creates the presenter with callbacks that send
 * playback position, loop and seek events to the view model, and onCreateView attaches the view
 * delegate to it. Once the view exists, coroutines tied to the view lifecycle pass seek, pause,
 * mute, share and close requests to the presenter, and pass player state back, but only while the
 * view is resumed.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.portrait.clip.theatre.databinding.PortraitClipTheatreContainerBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

@AndroidEntryPoint
class PortraitClipTheatreFragment : Hilt_PortraitClipTheatreFragment() {
    @Inject
    lateinit var transitionHelper: TransitionHelper

    @Inject
    lateinit var presenterFactory: PortraitClipTheatrePresenter.Factory

    /**
     * Assigned only in onAttach, so onCreateView and every collector depend on onAttach having run
     * first; reading it earlier throws an uninitialized-property exception.
     */
    lateinit var presenter: PortraitClipTheatrePresenter

    companion object : NavigationResolver.Dialog<NavigationDestination.PortraitClipTheatre> {
        const val MODEL_KEY = "clipModel"
        const val MEDIUM_KEY = "medium"

        override fun createFragment(destination: NavigationDestination.PortraitClipTheatre): PortraitClipTheatreFragment {
            // The nav tag is registered before the fragment is built, and the medium string saved
            // under MEDIUM_KEY comes from that same tag.
            NavTagManager.setOrAppend(destination.navTag)
            val args = Bundle().apply {
                putParcelable(MODEL_KEY, destination.model)
                putString(MEDIUM_KEY, destination.navTag.medium())
            }
            return PortraitClipTheatreFragment().apply {
                arguments = args
            }
        }
    }

    val viewModel by viewModels<PortraitClipTheatreViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = presenterFactory.create(
            1000L,
            { newPlaybackTime: Int ->
                if (!viewModel.isSeeking.value) {
                    viewModel.updatePlaybackPositionMs(newPlaybackTime)
                }
            },
            { viewModel.onVideoLooped() },
            { viewModel.updateIsSeeking(false) },
        )
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Full-screen is forced before the base call, so the flag is already set when the base
        // implementation runs; its returned view is discarded in favour of the delegate's content
        // view.
        setForceFullScreen(true)
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = PortraitClipTheatreContainerBinding.inflate(inflater, container, false)
        val viewDelegate = PortraitClipTheatreViewDelegate(transitionHelper, binding)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectPlayerStateUpdates()
        collectSeekRequests()
        collectPlayPauseRequests()
        collectMuteRequests()
        collectShareSheetRequests()
        collectCloseRequests()

        // The overlay gets this fragment's own arguments Bundle, so it reads the clip model and
        // medium under the same keys.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.compose_fragment_container,
                PortraitClipTheatreOverlayFragment().apply {
                    arguments = this@PortraitClipTheatreFragment.arguments
                },
            )
            .commit()

        // This observes the fragment lifecycle, not the view's: ON_START marks the view active and
        // ON_STOP marks it inactive, and all other events are ignored.
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.updateIsViewActive(true)
                    Lifecycle.Event.ON_STOP -> viewModel.updateIsViewActive(false)
                    else -> {}
                }
            },
        )
    }

    private fun collectPlayerStateUpdates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the view leaves RESUMED and restarts
            // it on return, so no state is forwarded while the view is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.playbackState.collectLatest { playerState ->
                    viewModel.updatePlayerState(playerState)
                }
            }
        }
    }

    private fun collectSeekRequests() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.seekTimeRequest.collectLatest {
                    // The view model gets the target position before the presenter seeks, so the
                    // UI shows it right away.
                    viewModel.updatePlaybackPositionMs(it)
                    presenter.seekTo(it)
                }
            }
        }
    }

    private fun collectPlayPauseRequests() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPaused.collectLatest {
                    // true pauses and false resumes; collectLatest drops an unfinished handler
                    // when a newer value comes in.
                    if (it) presenter.pause() else presenter.resume()
                }
            }
        }
    }

    private fun collectMuteRequests() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isMuted.collectLatest { isMuted ->
                    presenter.setIsMuted(isMuted)
                }
            }
        }
    }

    private fun collectShareSheetRequests() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.shareSheetRequests.collectLatest {
                    presenter.showShareSheet()
                }
            }
        }
    }

    private fun collectCloseRequests() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Uses collect, not collectLatest; an empty close request does nothing, and a
                // present one dismisses the fragment.
                viewModel.dismissRequestedStateFlow.collect { closeRequest ->
                    closeRequest.ifPresentOrElse(
                        {
                            dismiss()
                        },
                        {},
                    )
                }
            }
        }
    }
}
