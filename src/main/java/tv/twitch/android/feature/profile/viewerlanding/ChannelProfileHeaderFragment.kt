/*
 * Shows a channel profile header: onCreateView inflates the layout and builds a view delegate on
 * its header container, and onViewCreated collects view model states while the view is at least
 * STARTED. Each state with a non-null model gets a new presenter, made from that model, registered
 * for lifecycle events and attached to the shared delegate. The delegate lives only between
 * onCreateView and onDestroyView; binding is skipped outside that window.
 */
package tv.twitch.android.feature.profile.viewerlanding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.twitch.android.feature.profile.R
import tv.twitch.android.feature.profile.profilecard.NewProfileCardPresenter
import tv.twitch.android.feature.profile.profilecard.NewProfileCardViewDelegate
import tv.twitch.android.models.profile.ProfileResponseModel

@AndroidEntryPoint
class ChannelProfileHeaderFragment : Hilt_ChannelProfileHeaderFragment() {
    internal val viewModel: ChannelProfileHeaderViewModel by viewModels()

    @Inject
    lateinit var headerViewFactory: NewProfileCardViewDelegate.Factory

    @Inject
    lateinit var headerPresenterFactory: NewProfileCardPresenter.Factory

    private var headerViewDelegate: NewProfileCardViewDelegate? = null
    /**
     * The presenter from the last bound model, kept so the next bind can tear it down.
     */
    private var headerPresenter: NewProfileCardPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.channel_profile_header, container, false)

        val headerContainer = view.findViewById<ViewGroup>(R.id.channel_profile_header)
        // This is made before onViewCreated starts collecting, so the first state delivered
        // already finds a delegate.
        headerViewDelegate = headerViewFactory.create(headerContainer)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headerViewDelegate = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so the current state is delivered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { handleViewState(state = it) }
            }
        }
    }

    internal fun handleViewState(state: ChannelProfileHeaderViewModel.ViewState) {
        bindHeader(model = state.model)
    }

    private fun bindHeader(model: ProfileResponseModel?) {
        // A null model leaves any existing presenter bound and the view unchanged.
        if (model == null) return
        val headerViewDelegate = headerViewDelegate ?: return

        // Each non-null state, including the one re-delivered on restart, replaces the presenter
        // bound before it, which is deactivated and destroyed first.
        headerPresenter?.let {
            unregisterForLifecycleEvents(it)
            if (it.isActive()) it.onInactive()
            it.onDestroy()
        }
        val presenter = headerPresenterFactory.create(model)
        headerPresenter = presenter
        registerForLifecycleEvents(presenter)
        presenter.attach(headerViewDelegate)
    }
}
