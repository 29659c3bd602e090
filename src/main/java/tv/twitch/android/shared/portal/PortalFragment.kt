/*
 * Builds portal fragments and runs them. Factory functions pack a screen name, enum ordinals,
 * initial page-state JSON and a PortalUrl into arguments, from which PortalViewModel builds its
 * config. When the view is created, the fragment adds a TwitchBridgeFragment child for the view
 * model's URL, forwards that child's actions to the view model as events, and reports its start
 * with weak references to both fragments. Load states drive progress bars that appear after a
 * half-second delay and stay until the page is interactive or fails. View actions are relayed to
 * view models scoped to the parent fragment, so this fragment must be hosted inside another
 * fragment.
 */
package tv.twitch.android.shared.portal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.twitch.android.core.fragments.findTypedChildFragment
import tv.twitch.android.core.fragments.requireTypedChildFragment
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.portal.PortalUrl.GeneratedUrl
import tv.twitch.android.shared.portal.PortalUrl.RawUrl
import tv.twitch.android.shared.portal.PortalUrl.TachyonRawUrl

/**
 * Builds a portal for a relative path and query parameters wrapped as a GeneratedUrl; with no page
 * state given, it starts from an empty JSON object.
 */
fun newPortalFragment(
    screenName: String,
    availabilityComponent: AvailabilityComponent,
    progressType: PortalProgressType,
    relativePath: String,
    parameters: Set<Pair<String, String>> = emptySet(),
    initialPageState: InitialPageState = InitialPageState.createInitialPageState(JSONObject().toString()),
): PortalFragment {
    return newPortalFragment(
        screenName,
        availabilityComponent,
        progressType,
        GeneratedUrl(relativePath, parameters),
        initialPageState,
    )
}

/**
 * Builds a portal for an already complete URL string, which maps to the TWILIGHT stack.
 */
fun newPortalFragmentWithRawUrl(
    screenName: String,
    availabilityComponent: AvailabilityComponent,
    progressType: PortalProgressType,
    url: String,
    initialPageState: InitialPageState,
): PortalFragment {
    return newPortalFragment(
        screenName,
        availabilityComponent,
        progressType,
        RawUrl(url),
        initialPageState,
    )
}

/**
 * Shared builder that every other factory ends in; enums are stored as ordinals and read back by
 * index, so the order of AvailabilityComponent, PortalProgressType and PortalStack entries is what
 * their meaning rests on.
 */
fun newPortalFragment(
    screenName: String,
    availabilityComponent: AvailabilityComponent,
    progressType: PortalProgressType,
    portalUrl: PortalUrl,
    initialPageState: InitialPageState,
): PortalFragment {
    val fragment = PortalFragment()

    // The stack follows the URL kind: GeneratedUrl and RawUrl map to TWILIGHT, and TachyonRawUrl
    // maps to TACHYON; because the when has no else branch, a new PortalUrl subtype must be given
    // a stack here before this compiles.
    val portalStack = when (portalUrl) {
        is GeneratedUrl,
        is RawUrl,
        -> PortalStack.TWILIGHT
        is TachyonRawUrl -> PortalStack.TACHYON
    }

    // portalUrl goes into the bundle as an object, so bundleOf needs PortalUrl to be a type a
    // Bundle accepts, such as Parcelable or Serializable, or it throws.
    val args = bundleOf(
        "screenName" to screenName,
        "availabilityComponentOrdinal" to availabilityComponent.ordinal,
        "progressTypeOrdinal" to progressType.ordinal,
        "portalStackOrdinal" to portalStack.ordinal,
        "initialPageStateJson" to initialPageState.json,
        "portalUrl" to portalUrl,
    )

    // Arguments are set before the fragment is returned, which the view model's config, built from
    // requireArguments, depends on.
    fragment.arguments = args
    return fragment
}

@AndroidEntryPoint
class PortalFragment : Hilt_PortalFragment() {
    /**
     * The view model is created lazily through its assisted factory, with a Config built from this
     * fragment's arguments; requireArguments throws if they were never set.
     */
    private val viewModel: PortalViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PortalViewModelAssistedFactory> { factory ->
                factory.createPortalViewModel(PortalViewModel.Config.createConfig(requireArguments()))
            }
        },
    )

    /**
     * Scoped to this fragment; onViewCreated forwards its view actions to the portal view model as
     * events.
     */
    private val twitchBridgeFragmentViewModel: TwitchBridgeFragmentViewModel by viewModels()

    // Scoped to the parent fragment; accessing these without a parent fragment throws.
    private val portalFragmentEventViewModel: PortalFragmentEventViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    private val redirectedToAmazonFederateViewModel: RedirectedToAmazonFederateViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * The URL the view model resolved, which is also handed to the TwitchBridgeFragment child.
     */
    val portalLoadAttemptUrl: String
        get() = viewModel.url

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.portal_fragment, container, false)

    /**
     * Reports Destroyed to the view model on fragment destruction, not on view destruction, before
     * the superclass runs its own teardown.
     */
    override fun onDestroy() {
        viewModel.pushEvent(PortalViewModel.ViewEvent.Destroyed)
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val horizontalProgressBar = view.findViewById<ProgressBar>(R.id.portal_horizontal_progress_bar)
        val centerProgressBar = view.findViewById<ProgressBar>(R.id.portal_center_progress_bar)

        // Main-thread handler for the delayed progress display; posted callbacks are not cancelled
        // and instead check shouldShowDelayedProgress when they run.
        val handler = Handler(Looper.getMainLooper())
        // Local to this view; it starts true and is set false only once the page is interactive or
        // has failed, after which no pending delayed callback shows the bars.
        var shouldShowDelayedProgress = true

        val arguments = requireArguments()

        // Each collector runs in the view lifecycle scope, so it stops when the view is destroyed
        // and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            twitchBridgeFragmentViewModel.viewActions.collect { event ->
                viewModel.pushEvent(
                    event = PortalViewModel.ViewEvent.ReceivedTwitchBridgeFragmentEvent(twitchBridgeFragmentEvent = event),
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is PortalViewModel.State.NotStarted -> Unit
                    is PortalViewModel.State.Started -> {
                        when (val loadState = state.loadState) {
                            PortalViewModel.State.LoadState.AwaitingLoading -> Unit
                            PortalViewModel.State.LoadState.Loading -> {
                                // Bars appear only if their callback still finds the flag set
                                // after 500 ms. For example, if Interactive arrives at 300 ms, the
                                // flag is already false when the callback runs at 500 ms, and
                                // nothing is shown.
                                handler.postDelayed(
                                    {
                                        if (shouldShowDelayedProgress) {
                                            // Each bar's visibility comes from the configured
                                            // progress type: HORIZONTAL shows only the horizontal
                                            // bar, CENTER shows only the center one, and NONE
                                            // hides both.
                                            horizontalProgressBar.visibility =
                                                if (viewModel.config.progressType.horizontalVisible) {
                                                    View.VISIBLE
                                                } else {
                                                    View.GONE
                                                }

                                            centerProgressBar.visibility =
                                                if (viewModel.config.progressType.centerVisible) {
                                                    View.VISIBLE
                                                } else {
                                                    View.GONE
                                                }
                                        }
                                    },
                                    500L,
                                )
                            }
                            PortalViewModel.State.LoadState.Loaded -> Unit
                            // Loaded alone leaves the bars as they are; only Interactive or Failed
                            // clears the flag and hides them.
                            PortalViewModel.State.LoadState.Interactive -> {
                                shouldShowDelayedProgress = false
                                horizontalProgressBar.visibility = View.GONE
                                centerProgressBar.visibility = View.GONE
                            }
                            is PortalViewModel.State.LoadState.Failed -> {
                                // Cleared before hiding the bars so that a callback from an
                                // earlier Loading does not show them after a failure.
                                shouldShowDelayedProgress = false
                                horizontalProgressBar.visibility = View.GONE
                                centerProgressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both forwarded actions go to view models owned by the parent fragment rather than
            // this one; ShowFailure is ignored by this fragment.
            viewModel.viewActions.collect { action ->
                when (action) {
                    // Send event by ViewModel to allow other UIs to handle the event
                    is PortalViewModel.ViewAction.RedirectedToAmazonFederate -> {
                        redirectedToAmazonFederateViewModel.pushEvent(
                            RedirectedToAmazonFederateViewModel.RedirectedToAmazonFederateEvent,
                        )
                    }
                    is PortalViewModel.ViewAction.SendPortalFragmentEvent -> {
                        portalFragmentEventViewModel.pushEvent(event = action.portalFragmentEvent)
                    }
                    is PortalViewModel.ViewAction.ShowFailure -> Unit
                }
            }
        }

        // Add Twitch bridge fragment
        val container = view.findViewById<TwitchPortalContainer>(R.id.portal_container)
        // The child is placed in the container's own fragment container view, whose id the
        // transaction below uses.
        val fragmentContainerView = container.fragmentContainerView

        // Reads back the ordinal stored by newPortalFragment and indexes PortalStack.entries; a
        // missing key yields 0, which is TWILIGHT.
        val stackOrdinal = arguments.getInt("portalStackOrdinal")
        // Falls back to an empty JSON object if the key is absent.
        val initialPageStateJson = arguments.getString("initialPageStateJson") ?: "{}"
        // A new child is built on every view creation, even when a previous one is still attached.
        val fragment =
            newTwitchBridgeFragment(
                url = viewModel.url,
                portalStack = PortalStack.entries[stackOrdinal],
                initialPageStateJson = initialPageStateJson,
            )

        // The weak references let the view model reach both fragments without keeping either alive
        // after it is destroyed.
        viewModel.pushEvent(
            event =
                PortalViewModel.ViewEvent.Started(
                    twitchBridgeFragmentWeakReference = WeakReference(fragment),
                    portalFragmentWeakReference = WeakReference(this),
                ),
        )

        // Looks for a child already attached under the same tag, such as one the fragment manager
        // recreated, so that it is replaced rather than duplicated.
        val existing: TwitchBridgeFragment? =
            findTypedChildFragment(
                TwitchBridgeFragment::class.java,
                "TwitchBridgeFragment",
            )
        // Removal and addition share one transaction, so the old and new children are swapped
        // together; commit schedules it to run later on the main thread.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.setReorderingAllowed(true)
        existing?.let {
            fragmentTransaction.remove(it)
        }
        fragmentTransaction.add(fragmentContainerView.id, fragment, "TwitchBridgeFragment")
        fragmentTransaction.commit()
    }

    /**
     * Writes the JSON text of value to the child that requireTypedChildFragment finds under the
     * tag used in onViewCreated, so it can reach a child only after that transaction has run.
     */
    fun setPageState(value: JSONObject) {
        (
            requireTypedChildFragment(
                TwitchBridgeFragment::class.java,
                "TwitchBridgeFragment",
            )
        ).pageStateJson = value.toString()
    }

    /**
     * Empty; it provides a PortalFragment.Companion receiver for extension functions.
     */
    companion object
}
