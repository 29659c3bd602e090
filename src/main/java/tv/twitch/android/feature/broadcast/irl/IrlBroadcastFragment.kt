/*
 * Hosts the IRL broadcast screen, with the presenter and view helpers supplied by injection. On
 * create, the fragment ties the presenter to its lifecycle events and listens for stream info
 * summary results. On each view creation, it builds a fresh view delegate from the inflated
 * binding and attaches it to the presenter. Each resume hides the toolbar and starts immersive
 * mode, and destroying the view stops immersive mode.
 */
package tv.twitch.android.feature.broadcast.irl

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.broadcast.irl.databinding.IrlBroadcastLayoutBinding
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary
import tv.twitch.android.shared.ui.elements.util.ImmersiveMode
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import javax.inject.Inject

class IrlBroadcastFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: IrlBroadcastPresenter

    @Inject
    lateinit var contextWrapper: ContextWrapper

    @Inject
    lateinit var transitionHelper: TransitionHelper

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var immersiveMode: ImmersiveMode

    @Inject
    lateinit var toolbarProvider: ToolbarProvider

    @Inject
    lateinit var streamInfoSummaryUpdater: DataUpdater<StreamInfoSummary>

    private fun setStreamInfoSummaryResultListener() {
        requireActivity().apply {
            // The listener is registered on the activity's fragment manager with the activity as
            // lifecycle owner, so results posted under this key by other fragments in that
            // activity reach it. A bundle without a summary is ignored rather than pushing null.
            supportFragmentManager.setFragmentResultListener(
                "StreamInfoSummaryRequestKey",
                this
            ) { _: String, bundle: Bundle ->
                bundle.getParcelable<StreamInfoSummary>("StreamInfoSummaryBundleKey")?.let {
                    streamInfoSummaryUpdater.pushUpdate(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lifecycle registration happens once per fragment instance, while attach below runs again
        // on every view recreation.
        registerForLifecycleEvents(presenter)
        setStreamInfoSummaryResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater comes from onGetLayoutInflater, so the layout is inflated against the
        // injected context wrapper.
        val binding = IrlBroadcastLayoutBinding.inflate(inflater)
        val viewDelegate = IrlBroadcastViewDelegate(binding, experience, transitionHelper)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping in onDestroyView pairs with the start in onResume, so leaving the screen ends
        // immersive mode even though every resume restarts it.
        immersiveMode.stop()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(contextWrapper)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is only hidden here and is not shown again anywhere in this class.
        toolbarProvider.toolbar?.visibility = View.GONE
        immersiveMode.start()
    }

    companion object
}
