/*
 * Hosts a web portal page inside a child fragment and turns that fragment's events into
 * progress-bar changes, availability tracking and listener callbacks. Each load method builds a
 * URL and a PortalTracker. It starts a coroutine that collects the host fragment's view-model
 * actions, then swaps the new bridge fragment into the host's child fragment manager while
 * recording it in state. The container's loading callback confirms the current fragment or removes
 * a stale one. Events are acted on only while they come from the fragment held in state, and
 * detaching from the window cancels collection and ends tracking.
 */
package tv.twitch.android.shared.portal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.util.LogArg

class RxMVPPortalView : FrameLayout {
    /**
     * Unloaded until the first load and again after detaching from the window; Loaded holds the
     * fragment most recently passed to a transaction, plus the tracker and collector job of that
     * same load. The fragment is held weakly, so get() can return null once it is collected, and
     * every reader of it null-checks or compares it.
     */
    private sealed class State {
        data object Unloaded : State()
        data class Loaded(
            val twitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
            val portalTracker: PortalTracker,
            val viewModelJob: Job,
            val receivedTransitionToLoadedCall: Boolean = false
        ) : State()
    }

    /**
     * Read once from XML attributes and fixed for the view's lifetime: which page stack is hosted,
     * the tag given to each added fragment, and which progress bar(s) a slow load reveals.
     */
    private val portalStack: PortalStack
    private val tag: String
    private val progressType: PortalProgressType

    /**
     * Child views created in the init block; the container comes first, so the two progress bars
     * added after it draw on top of the page.
     */
    private val fragmentContainerView: FragmentContainerView
    private val horizontalProgressBar: ProgressBar
    private val centerProgressBar: ProgressBar

    fun interface PortalWebViewEventListener {
        fun onPortalWebViewEvent(portalWebViewEvent: PortalWebViewEvent)
    }

    fun interface RedirectedToAmazonFederateListener {
        fun onRedirectedToAmazonFederate()
    }

    /**
     * Receives page-originated calls to open a link, dispatch a named event or close; while it is
     * null those calls are dropped, and internal calls are ignored too.
     */
    interface TwilightBridge {
        fun close()
        fun dispatchEvent(eventName: String, data: JSONObject?)
        fun openLink(intent: Intent, uri: Uri)
    }

    /**
     * Two-argument form used when the view is inflated from XML; it delegates down to the
     * four-argument constructor with zero defaults.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * In Kotlin the init block and property initializers run right after the super call and before
     * this body, so the child views and state already exist when the attributes are read here.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
            // Defaults when the attribute is absent: TWILIGHT stack and CENTER progress; the tag
            // has no default and must come from XML.
            var stack: PortalStack? = PortalStack.TWILIGHT
            var newTag: String? = null
            var type: PortalProgressType? = PortalProgressType.CENTER

            context.obtainStyledAttributes(
                attrs,
                R.styleable.PortalView,
                0, 0
            ).run {
                // Enum attributes arrive as ordinal indices, with -1 meaning unset; an index past
                // the enum's size would throw when indexing values(), so XML values must match the
                // enum order.
                val stackRef = getInt(R.styleable.PortalView_portalStack, -1)
                if (stackRef >= 0) {
                    stack = PortalStack.values()[stackRef]
                }
                newTag = getString(R.styleable.PortalView_android_tag)

                val typeRef = getInt(R.styleable.PortalView_portalProgressType, -1)
                if (typeRef >= 0) {
                    type = PortalProgressType.values()[typeRef]
                }
                // The TypedArray must be recycled before leaving run, after every read.
                recycle()
            }

            this.portalStack = stack ?: throw IllegalStateException("context.withStyledAttributes failed. We should have read a PortalStack.")
            // getString returns null when android:tag is missing from the layout, so a PortalView
            // without a tag fails at construction.
            this.tag = newTag ?: throw IllegalStateException("a PortalView must specify a tag")
            this.progressType = type ?: throw IllegalStateException("context.withStyledAttributes failed. We should have read a PortalProgressType")
        }

    /**
     * Main-looper handler used only for the delayed progress reveal, so the reveal runnable
     * touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reset to true on each load and cleared once the page is usable or fails; the delayed reveal
     * checks it after 500 ms.
     */
    private var shouldShowDelayedProgress = true
    private var state: State

    init {
        val twitchPortalContainer = TwitchPortalContainer(context)
        addView(twitchPortalContainer)
        fragmentContainerView = twitchPortalContainer.fragmentContainerView
        // Of the container's callbacks, only fragment loading is acted on; the plugin-loading
        // callbacks are no-ops here.
        twitchPortalContainer.listener = object : TwitchPortalContainer.TwitchPortalListener {
            override fun twitchBridgeFragmentLoading(
                twitchBridgeFragment: TwitchBridgeFragment
            ) {
                transitionToLoadedFromTwitchBridgetFragment(twitchBridgeFragment)
            }

            override fun twitchBridgeWebViewClientPluginLoading(twitchBridgeWebViewClientPlugin: TwitchBridgeWebViewClientPlugin) {}
            override fun twitchDevicePluginLoading(twitchDevicePlugin: TwitchDevicePlugin) {}
            override fun twitchPortalTwilightPluginLoading(
                twitchPortalTwilightPlugin: TwitchPortalTwilightPlugin
            ) {}
            override fun twitchPortalsPluginLoading(twitchPortalsPlugin: TwitchPortalsPlugin) {}
        }

        // Indeterminate and GONE at start; shown only by the delayed reveal when progressType
        // allows the horizontal bar, spanning the full width at the top.
        horizontalProgressBar = ProgressBar(
            context,
            null,
            android.R.attr.progressBarStyleHorizontal
        ).apply {
            isIndeterminate = true
            visibility = GONE
        }
        addView(
            horizontalProgressBar,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )

        // Large spinner centred in the frame, also GONE until the delayed reveal checks
        // progressType.
        val circularProgressBar = ProgressBar(
            context,
            null,
            android.R.attr.progressBarStyleLarge
        ).apply {
            isIndeterminate = true
            visibility = GONE
        }
        centerProgressBar = circularProgressBar
        addView(
            centerProgressBar,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        // Nothing is loaded until one of the load methods runs.
        state = State.Unloaded
    }

    /**
     * Receives each page web-view event that passes the current-fragment filter; bridge and
     * internal calls are never forwarded here.
     */
    var portalWebViewEventListener: PortalWebViewEventListener? = null
    var redirectedToAmazonFederateListener: RedirectedToAmazonFederateListener? = null
    var twilightBridge: TwilightBridge? = null

    // region fragment helpers
    private fun add(fragmentTransaction: FragmentTransaction, twitchBridgeFragment: TwitchBridgeFragment) =
        fragmentTransaction.add(fragmentContainerView.id, twitchBridgeFragment, tag)

    /**
     * The view model comes from the host fragment, not from the bridge fragment, so every bridge
     * fragment loaded into this host shares one actions stream. The coroutine runs in the host's
     * view lifecycle scope, which requires the host's view to exist at call time, and it ends when
     * that view is destroyed or the job is cancelled. state is read when each event arrives, not
     * at launch, while portalTracker stays bound to the load that started this job.
     */
    private fun launchViewModelJob(
        fragment: Fragment,
        availabilityTracker: AvailabilityTracker,
        availabilityComponent: AvailabilityComponent,
        portalStack: PortalStack,
        portalTracker: PortalTracker,
    ): Job {
        val twitchBridgeFragmentViewModel = fragment.viewModels<TwitchBridgeFragmentViewModel>().value

        return fragment.viewLifecycleOwner.lifecycleScope.launch {
            twitchBridgeFragmentViewModel.viewActions.collect { twitchBridgeFragmentEvent ->
                val portalWebViewEvent = when (twitchBridgeFragmentEvent) {
                    is TwitchBridgeFragmentEvent.ReceivedTwilightBridgeCall -> {
                        // Public bridge calls are routed to twilightBridge when one is set; the
                        // branch yields null, so they are never passed to
                        // portalWebViewEventListener.
                        twilightBridge?.let { nonNullTwilightBridge ->
                            when (val twilightBridgeCall = twitchBridgeFragmentEvent.twilightBridgeCall) {
                                is TwilightBridgeCall.OpenLink -> {
                                    nonNullTwilightBridge.openLink(
                                        twilightBridgeCall.intent,
                                        twilightBridgeCall.uri
                                    )
                                }
                                is TwilightBridgeCall.DispatchEvent -> {
                                    nonNullTwilightBridge.dispatchEvent(
                                        twilightBridgeCall.eventName,
                                        twilightBridgeCall.data
                                    )
                                }
                                is TwilightBridgeCall.Close -> {
                                    nonNullTwilightBridge.close()
                                }
                            }
                        }

                        null
                    }
                    is TwitchBridgeFragmentEvent.ReceivedInternalTwilightBridgeCall -> {
                        // Internal calls are acted on only while a twilightBridge is attached and,
                        // like public calls, are not forwarded to the listener.
                        twitchBridgeFragmentEvent.internalTwilightBridgeCall.let { internalTwilightBridgeCall ->
                            if (twilightBridge != null) {
                                when (internalTwilightBridgeCall) {
                                    is InternalTwilightBridgeCall.ReAuthRequired -> {
                                        internalTwilightBridgeCall.logoutAndRevokeAuthToken()
                                    }
                                    is InternalTwilightBridgeCall.ReportFatalError -> {
                                        // A fatal error marks the component unavailable, using the
                                        // error data's string form as the reason, then reports the
                                        // same text to the crash reporter.
                                        availabilityTracker.trackAvailability(
                                            availabilityComponent,
                                            Availability.Unavailable(
                                                reason = internalTwilightBridgeCall.errorData.toString()
                                            )
                                        )
                                        CrashReporterUtil.throwDebugAndLogProd(
                                            R.string.rx_mvp_portal_view_report_fatal_error,
                                            LogArg.Safe(internalTwilightBridgeCall.errorData.toString())
                                        )
                                    }
                                }
                            }
                        }

                        null
                    }
                    is TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent -> {
                        val portalWebViewEvent = twitchBridgeFragmentEvent.portalWebViewEvent

                        // Events are filtered on the fragment held in state at arrival time. After
                        // a reload, late events from the previous fragment fail the identity check
                        // and yield null, and nothing passes once the view is Unloaded.
                        when (val currentState = state) {
                            is State.Loaded -> {
                                // we drop events coming in from fragments that are not the current fragment
                                if (currentState.twitchBridgeFragmentWeakReference.get() ===
                                    twitchBridgeFragmentEvent.sourceTwitchBridgeFragmentWeakReference.get()
                                ) {
                                    when (portalWebViewEvent) {
                                        is PortalWebViewEvent.OnPageStarted -> {
                                            // Progress is not shown immediately: the runnable
                                            // fires 500 ms later and shows bars only if no ready
                                            // or failure event has cleared
                                            // shouldShowDelayedProgress. For example, a TWILIGHT
                                            // page going interactive at 300 ms hides them before
                                            // they appear, while one interactive at 800 ms shows
                                            // them from 500 ms to 800 ms.
                                            portalTracker.trackPageStarted()
                                            // Show the progress bars only if loading has not finished after a short delay
                                            handler.postDelayed(
                                                {
                                                    if (shouldShowDelayedProgress) {
                                                        horizontalProgressBar.visibility =
                                                            if (progressType.horizontalVisible) {
                                                                VISIBLE
                                                            } else {
                                                                GONE
                                                            }

                                                        centerProgressBar.visibility =
                                                            if (progressType.centerVisible) {
                                                                VISIBLE
                                                            } else {
                                                                GONE
                                                            }
                                                    }
                                                },
                                                500
                                            )
                                        }
                                        is PortalWebViewEvent.OnPageLoaded -> {
                                            portalTracker.trackPageLoaded()

                                            // Only TACHYON treats page-loaded as ready, hiding
                                            // progress and reporting Available; for other stacks
                                            // this event is only tracked, and TWILIGHT waits for
                                            // OnTwilightInteractive.
                                            when (portalStack) {
                                                PortalStack.TACHYON -> {
                                                    shouldShowDelayedProgress = false
                                                    horizontalProgressBar.visibility = GONE
                                                    centerProgressBar.visibility = GONE
                                                    availabilityTracker.trackAvailability(
                                                        availabilityComponent,
                                                        Availability.Available
                                                    )
                                                }
                                                else -> {}
                                            }
                                        }
                                        is PortalWebViewEvent.Failure -> {
                                            portalTracker.trackFailure(
                                                portalWebViewEvent
                                            )
                                            // Failure ends progress on any stack and reports
                                            // Unavailable with the event's reason; clearing the
                                            // flag stops a pending reveal from showing bars
                                            // afterwards.
                                            shouldShowDelayedProgress = false
                                            horizontalProgressBar.visibility = GONE
                                            centerProgressBar.visibility = GONE
                                            availabilityTracker.trackAvailability(
                                                availabilityComponent,
                                                Availability.Unavailable(
                                                    portalWebViewEvent.unavailableReason
                                                )
                                            )
                                        }
                                        is PortalWebViewEvent.OnTwilightInteractive -> {
                                            portalTracker.trackTwilightInteractive(
                                                twilightFetchDate = portalWebViewEvent.twilightFetchDate,
                                                twilightNavigationStartDate = portalWebViewEvent.twilightNavigationStartDate,
                                                twilightInteractiveDate = portalWebViewEvent.twilightInteractiveDate,
                                            )

                                            // Interactive is the ready signal for TWILIGHT only.
                                            // On TACHYON it is reported as an error and progress
                                            // is left alone, and other stacks just track it.
                                            when (portalStack) {
                                                PortalStack.TWILIGHT -> {
                                                    shouldShowDelayedProgress = false
                                                    horizontalProgressBar.visibility = GONE
                                                    centerProgressBar.visibility = GONE
                                                    availabilityTracker.trackAvailability(
                                                        availabilityComponent,
                                                        Availability.Available
                                                    )
                                                }
                                                PortalStack.TACHYON -> {
                                                    CrashReporterUtil.throwDebugAndLogProd(R.string.tachyon_on_twilight_interactive)
                                                }
                                                else -> {}
                                            }
                                        }
                                    }

                                    // Accepted page events are returned so the shared step below
                                    // can forward them to the listener.
                                    portalWebViewEvent
                                } else {
                                    null
                                }
                            }
                            State.Unloaded -> null
                        }
                    }
                }

                if (portalWebViewEvent != null) {
                    portalWebViewEventListener?.onPortalWebViewEvent(
                        portalWebViewEvent
                    )
                }
            }
        }
    }

    /**
     * Shared path of the three public load methods. It builds the URL, starts tracking and starts
     * the collector, then replaces whatever fragment state holds. State is switched to the new
     * fragment before any transaction, so events from the outgoing fragment are dropped from that
     * point on.
     */
    private fun loadNewTwitchBridgeFragment(
        fragment: Fragment,
        portalUrl: PortalUrl,
        screenSpecificParameter: String?,
        availabilityTracker: AvailabilityTracker,
        availabilityComponent: AvailabilityComponent,
        initialPageState: InitialPageState,
    ) {
        // Only debug builds read a base-URL override from the debug preferences; release builds
        // pass null to generateUrl.
        val overrideBaseUrl = if (BuildConfigUtil.isDebugConfigEnabled()) {
            DebugPortalSharedPreferenceFile(fragment.requireContext()).urlPrefix
        } else {
            null
        }

        // The medium is the tracker's screen name, with the screen-specific parameter appended
        // after a hash when given: screen name "Home" and parameter "42" give "Home#42", and a
        // null parameter gives just "Home".
        val screenSpecificParameterToDisplay = if (screenSpecificParameter != null) {
            "${availabilityTracker.screenName}#$screenSpecificParameter"
        } else {
            availabilityTracker.screenName
        }

        val urlToLoad = portalUrl.generateUrl(
            availabilityTracker.appSessionId,
            screenSpecificParameterToDisplay,
            overrideBaseUrl
        )

        val portalTracker = PortalTracker(
            analyticsTracker = availabilityTracker.analyticsTracker,
            url = urlToLoad,
            medium = screenSpecificParameterToDisplay
        ).apply {
            // Tracking starts before the fragment exists, so the portal start is recorded even if
            // the fragment never loads.
            trackPortalStarted()
        }

        val viewModelJob = launchViewModelJob(
            fragment,
            availabilityTracker,
            availabilityComponent,
            portalStack,
            portalTracker
        )

        // Re-arms the delayed reveal for this load, undoing a clear left by the previous page.
        shouldShowDelayedProgress = true

        val childFragmentManager = fragment.childFragmentManager

        val newTwitchBridgeFragment = newTwitchBridgeFragment(
            url = urlToLoad,
            portalStack = portalStack,
            initialPageStateJson = initialPageState.json
        )

        when (val currentState = state) {
            is State.Loaded -> {
                // A fresh Loaded replaces the old one, so receivedTransitionToLoadedCall starts
                // false again for the new fragment.
                state = State.Loaded(
                    twitchBridgeFragmentWeakReference = WeakReference(newTwitchBridgeFragment),
                    portalTracker = portalTracker,
                    viewModelJob = viewModelJob
                )

                // The outgoing tracker is closed before its fragment is torn down.
                currentState.portalTracker.trackPortalFinished()

                val currentTwitchBridgeFragment = currentState.twitchBridgeFragmentWeakReference.get()

                // When the old fragment sits in the same manager, its removal and the new add go
                // into one transaction. Otherwise the host changed, so the old fragment is removed
                // through its own manager and the new one is added in a separate transaction on
                // the new host.
                if (currentTwitchBridgeFragment != null &&
                    currentTwitchBridgeFragment.parentFragmentManager === childFragmentManager
                ) {
                    unload(
                        twitchBridgeFragment = currentTwitchBridgeFragment,
                        job = currentState.viewModelJob
                    ) {
                        this@RxMVPPortalView.add(
                            fragmentTransaction = this,
                            twitchBridgeFragment = newTwitchBridgeFragment
                        )
                    }
                } else {
                    currentTwitchBridgeFragment?.let { nonNullTwitchBridgeFragment ->
                        unload(
                            twitchBridgeFragment = nonNullTwitchBridgeFragment,
                            job = currentState.viewModelJob
                        )
                    }

                    childFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        this@RxMVPPortalView.add(this, newTwitchBridgeFragment)
                        commit()
                    }
                }
            }
            State.Unloaded -> {
                // First load: there is nothing to remove, so the new fragment is just added under
                // this view's tag.
                state = State.Loaded(
                    twitchBridgeFragmentWeakReference = WeakReference(newTwitchBridgeFragment),
                    portalTracker = portalTracker,
                    viewModelJob = viewModelJob
                )

                childFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    this@RxMVPPortalView.add(this, newTwitchBridgeFragment)
                    commit()
                }
            }
        }
    }

    // Marks the current fragment as loaded (only once) and removes any fragment that is no longer current.
    private fun transitionToLoadedFromTwitchBridgetFragment(twitchBridgeFragment: TwitchBridgeFragment) {
        // A repeat loading call for the current fragment fails the check with an
        // IllegalStateException rather than being ignored.
        when (val currentState = state) {
            is State.Loaded -> {
                if (currentState.twitchBridgeFragmentWeakReference.get() === twitchBridgeFragment) {
                    check(!currentState.receivedTransitionToLoadedCall) { "This should only happen once. The view should get destroyed when we reload." }
                    state = currentState.copy(
                        receivedTransitionToLoadedCall = true
                    )
                } else {
                    // we drop fragment events coming in from fragments that are not the current fragment
                    twitchBridgeFragment.parentFragmentManager.commit {
                        setReorderingAllowed(true)
                        remove(twitchBridgeFragment)
                    }
                }
            }
            State.Unloaded -> {
                // we drop fragment events coming in from fragments that are not the current fragment
                twitchBridgeFragment.parentFragmentManager.commit {
                    setReorderingAllowed(true)
                    remove(twitchBridgeFragment)
                }
            }
        }
    }

    /**
     * Cancelling the job first stops its collector before the fragment is gone. The optional
     * action runs inside the same transaction after the remove, which lets a caller add the
     * replacement atomically; commit schedules the transaction rather than running it at once.
     */
    private fun unload(
        twitchBridgeFragment: TwitchBridgeFragment,
        job: Job,
        beforeCommitFragmentTransactionAction: FragmentTransaction.() -> Unit = {}
    ) {
        job.cancel()

        twitchBridgeFragment.parentFragmentManager.commit {
            setReorderingAllowed(true)

            remove(twitchBridgeFragment)
            beforeCommitFragmentTransactionAction(this)
        }
    }
    // endregion

    // region page state
    var pageState: JSONObject
        get() {
            // Reads the current fragment's page state as JSON: "{}" when the fragment has been
            // collected and an empty object when nothing is loaded. A malformed state string makes
            // the JSONObject constructor throw JSONException.
            return when (val currentState = state) {
                is State.Loaded -> {
                    val stateJsonString = currentState.twitchBridgeFragmentWeakReference.get()?.let { twitchBridgeFragment ->
                        twitchBridgeFragment.pageStateJson
                    } ?: "{}"

                    JSONObject(stateJsonString)
                }
                State.Unloaded -> JSONObject()
            }
        }
        set(pageStateObject) {
            // Writes the object's string form into the current fragment; the write is silently
            // dropped while Unloaded or once the fragment is collected.
            when (val currentState = state) {
                is State.Loaded -> {
                    currentState.twitchBridgeFragmentWeakReference.get()?.let { twitchBridgeFragment ->
                        val pageStateJsonString = pageStateObject.toString()
                        twitchBridgeFragment.pageStateJson = pageStateJsonString
                    }
                }
                State.Unloaded -> {}
            }
        }
    // endregion

    fun load(
        fragment: Fragment,
        relativePath: String,
        parameters: Set<Pair<String, String>>,
        screenSpecificParameter: String? = null,
        availabilityTracker: AvailabilityTracker,
        availabilityComponent: AvailabilityComponent,
        initialPageState: InitialPageState,
    ) = loadNewTwitchBridgeFragment(
        fragment = fragment,
        portalUrl = PortalUrl.GeneratedUrl(
            relativePath,
            parameters
        ),
        screenSpecificParameter = screenSpecificParameter,
        availabilityTracker = availabilityTracker,
        availabilityComponent = availabilityComponent,
        initialPageState = initialPageState
    )

    /**
     * Loads a caller-supplied URL as given, so the medium is the plain screen name.
     */
    fun loadRawUrl(
        fragment: Fragment,
        url: String,
        availabilityTracker: AvailabilityTracker,
        availabilityComponent: AvailabilityComponent,
        initialPageState: InitialPageState,
    ) = loadNewTwitchBridgeFragment(
        fragment = fragment,
        portalUrl = PortalUrl.RawUrl(
            url,
        ),
        screenSpecificParameter = null,
        availabilityTracker = availabilityTracker,
        availabilityComponent = availabilityComponent,
        initialPageState = initialPageState
    )

    /**
     * Same as loadRawUrl but wraps the URL as a Tachyon URL; the stack used for event handling
     * still comes from the XML attribute, not from this choice.
     */
    fun loadTachyonRawUrl(
        fragment: Fragment,
        url: String,
        availabilityTracker: AvailabilityTracker,
        availabilityComponent: AvailabilityComponent,
        initialPageState: InitialPageState,
    ) = loadNewTwitchBridgeFragment(
        fragment = fragment,
        portalUrl = PortalUrl.TachyonRawUrl(
            url
        ),
        screenSpecificParameter = null,
        availabilityTracker = availabilityTracker,
        availabilityComponent = availabilityComponent,
        initialPageState = initialPageState
    )

    /**
     * Detaching stops collection and closes tracking but leaves the fragment in place. Because
     * state becomes Unloaded, any loading callback arriving later takes the Unloaded branch and
     * removes that fragment, and any later event is dropped.
     */
    override fun onDetachedFromWindow() {
        when (val currentState = state) {
            is State.Loaded -> {
                state = State.Unloaded
                currentState.viewModelJob.cancel()
                currentState.portalTracker.trackPortalFinished()
            }
            State.Unloaded -> {}
        }

        super.onDetachedFromWindow()
    }
}
