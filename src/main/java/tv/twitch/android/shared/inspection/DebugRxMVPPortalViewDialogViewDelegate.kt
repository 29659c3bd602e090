/*
 * Hosts a portal web view on a debug screen, with controls to set its URL and its initial
 * page-state JSON, switch the theme, show the filter area, and open a separate web view for Amazon
 * federate sign-in. Button clicks and callbacks from the portal's bridge become Events pushed to
 * the presenter, which sends back a State to render. Render carries out one-shot requests from
 * State flags. When the URL-load flag is set it loads the portal and pushes LoadedUrl, and when
 * the page-state flag is set it applies the JSON and pushes UpdatedPageState.
 */
package tv.twitch.android.shared.inspection

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import org.json.JSONObject
import portal.amazon.AmazonFederateRedirectListener
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.inspection.databinding.DebugRxmvpportalviewDialogBinding
import tv.twitch.android.shared.portal.InitialPageState
import tv.twitch.android.shared.portal.RxMVPPortalView
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.ToastUtil

/**
 * Takes a binding that is already inflated. The public constructor below inflates one from the
 * fragment's context without attaching it to the parent.
 */
class DebugRxMVPPortalViewDialogViewDelegate private constructor(
    fragment: Fragment,
    private val availabilityTracker: AvailabilityTracker,
    binding: DebugRxmvpportalviewDialogBinding,
    webViewUtil: WebViewUtil
) : RxViewDelegate<DebugRxMVPPortalViewDialogViewDelegate.State, DebugRxMVPPortalViewDialogViewDelegate.Event>(fragment.requireContext(), binding.root) {
    private val closeButton = binding.closeButton
    private val refreshButton = binding.refreshButton
    private val toggleDarkModeButton = binding.toggleDarkModeButton
    private val toggleFilterButton = binding.toggleFilterButton
    private val filterContainer = binding.filterContainer
    private val portalCountTextView = binding.portalCount
    private val webViewDebuggingEnabledTextView = binding.webViewDebuggingEnabled
    private val portalView = binding.portalView
    private val amazonFederateButton = binding.amazonFederateButton
    private val amazonFederateContainer = binding.amazonFederateContainer
    private val amazonFederateDoneButton = binding.amazonFederateDoneButton
    private val amazonFederateWebView = binding.amazonFederateWebView
    private val urlInput = binding.urlInput
    private val setUrlButton = binding.setUrlButton
    private val pageStateInput = binding.pageStateJsonInput
    private val setPageStateButton = binding.setPageStateJsonButton

    constructor(
        fragment: Fragment,
        availabilityTracker: AvailabilityTracker,
        viewGroup: ViewGroup?,
        webViewUtil: WebViewUtil
    ) : this(
        fragment,
        availabilityTracker,
        DebugRxmvpportalviewDialogBinding.inflate(LayoutInflater.from(fragment.requireContext()), viewGroup, false),
        webViewUtil
    )

    /**
     * The fragment is held weakly, and render loads the portal only while this reference still
     * resolves.
     */
    private val fragmentWeakReference = WeakReference(fragment)

    init {
        // Setting any WebViewClient keeps navigations inside this web view instead of handing them
        // to another app.
        amazonFederateWebView.webViewClient = object : WebViewClient() {}
        webViewUtil.setDefaultSettings(amazonFederateWebView)

        closeButton.setOnClickListener { pushEvent(Event.CloseButtonClicked) }
        // Refresh sends whatever is typed in the URL field at click time, not the URL last held in
        // State.
        refreshButton.setOnClickListener { pushEvent(Event.RefreshButtonClicked(urlInput.inputText.toString())) }
        toggleDarkModeButton.setOnClickListener {
            ThemeManager.toggleTheme(context)
        }
        toggleFilterButton.setOnClickListener {
            filterContainer.isVisible = !filterContainer.isVisible
        }
        amazonFederateButton.setOnClickListener {
            showAmazonFederateWebView()
        }
        amazonFederateDoneButton.setOnClickListener {
            amazonFederateContainer.isVisible = false
            portalView.isVisible = true
        }
        setUrlButton.setOnClickListener { pushEvent(Event.SetUrlClicked(urlInput.inputText.toString())) }
        setPageStateButton.setOnClickListener {
            val input = pageStateInput.inputText.toString()
            // A blank or whitespace-only entry is sent as null. State.pageState then falls back to
            // an empty JSON object.
            pushEvent(Event.SetPageStateClicked(input.takeIf { it.isNotBlank() }))
        }

        portalView.portalWebViewEventListener = RxMVPPortalView.PortalWebViewEventListener { event ->
            LoggerUtil.d(LogTag.DEBUG_RX_MVP_PORTAL_VIEW, event.toString())
        }
        // Passes this delegate to the listener, so a redirect can call showAmazonFederateWebView.
        portalView.redirectedToAmazonFederateListener = AmazonFederateRedirectListener(this)
        portalView.twilightBridge = object : RxMVPPortalView.TwilightBridge {
            override fun close() {
                pushEvent(Event.PortalRequestedClose)
            }

            override fun dispatchEvent(eventName: String, data: JSONObject?) {
                pushEvent(Event.PortalReceivedEvent(eventName, data))
            }

            // Only the intent is forwarded; the uri argument is not used.
            override fun openLink(intent: Intent, uri: Uri) {
                pushEvent(Event.PortalRequestedOpenLink(intent))
            }
        }
    }

    /**
     * Swaps the portal out for the federate web view and loads the text currently in the URL field
     * into it. The done button reverses the swap.
     */
    fun showAmazonFederateWebView() {
        // Without Google Play Services only a warning is shown; the web view still opens.
        val arePlayServicesAvailable = GooglePlayServicesHelper(ApplicationContext.getInstance()).arePlayServicesAvailable()
        if (!arePlayServicesAvailable) {
            ToastUtil.create(context)
                .showLongToast(R.string.debug_portals_fragment_amazon_federate_needs_google_play_services)
        }

        amazonFederateContainer.visibility = View.VISIBLE
        portalView.visibility = View.GONE
        amazonFederateWebView.loadUrl(urlInput.inputText.toString())
    }

    override fun render(state: State) {
        portalCountTextView.text = state.portalCount.toString()
        webViewDebuggingEnabledTextView.text = state.webViewDebuggingEnabled.toString()

        // If the fragment is gone, nothing loads and LoadedUrl is not pushed.
        fragmentWeakReference.get()?.let { fragment ->
            if (state.needsUrlLoad && state.urlInput != null) {
                // DebugPortalUrl classifies the input. A GeneratedUrl goes through load with a
                // relative path and parameters, while a RawUrl is loaded as given. In both cases
                // the page state is reserialized from the parsed JSON, so malformed input is sent
                // as "{}".
                when (val url = DebugPortalUrl.debugPortalUrlFromUrlInput(state.urlInput)) {
                    is DebugPortalUrl.GeneratedUrl -> portalView.load(
                        fragment = fragment,
                        relativePath = url.relativePath,
                        parameters = url.parameters,
                        availabilityTracker = availabilityTracker,
                        availabilityComponent = AvailabilityComponent.DebugPortals,
                        initialPageState = InitialPageState.createInitialPageState(state.pageState.toString()),
                    )
                    is DebugPortalUrl.RawUrl -> portalView.loadRawUrl(
                        fragment = fragment,
                        url = url.url,
                        availabilityTracker = availabilityTracker,
                        availabilityComponent = AvailabilityComponent.DebugPortals,
                        initialPageState = InitialPageState.createInitialPageState(state.pageState.toString()),
                    )
                }
                // Pushed right after the load call is issued, which acknowledges the needsUrlLoad
                // request.
                pushEvent(Event.LoadedUrl)
            }
        }

        // Writes the field only when its text differs from State, so a render with unchanged
        // values leaves the user's typing alone.
        if (urlInput.inputText.toString() != state.urlInput) {
            urlInput.inputText = state.urlInput
        }
        if (pageStateInput.inputText.toString() != state.pageStateJsonInput) {
            pageStateInput.inputText = state.pageStateJsonInput
        }

        // Applies the parsed object, not the raw text. For example, input "{\"a\":1}" sets
        // {"a":1}, and "abc" sets an empty object. The raw input is then echoed back in
        // UpdatedPageState.
        if (state.needsPageStateJsonUpdate) {
            portalView.pageState = state.pageState
            pushEvent(Event.UpdatedPageState(state.pageStateJsonInput))
        }
    }

    /**
     * Events sent to the presenter, from user clicks, from the portal bridge, or as
     * acknowledgements from render.
     */
    sealed class Event : ViewDelegateEvent {
        data object CloseButtonClicked : Event()
        data class RefreshButtonClicked(val urlInput: String) : Event()
        data class UpdatedPageState(val pageStateJsonInput: String?) : Event()
        data class SetPageStateClicked(val pageStateJsonInput: String?) : Event()
        data class SetUrlClicked(val urlInput: String) : Event()
        data object LoadedUrl : Event()
        data class PortalRequestedOpenLink(val intent: Intent) : Event()
        data class PortalReceivedEvent(val eventName: String, val data: JSONObject?) : Event()
        data object PortalRequestedClose : Event()
    }

    /**
     * Flags and text for the debug screen. Nothing in this delegate reads calledSetUrlOnce.
     */
    data class State(
        val portalCount: Int,
        val webViewDebuggingEnabled: Boolean,

        val urlInput: String?,
        val pageStateJsonInput: String?,
        val calledSetUrlOnce: Boolean,

        val needsUrlLoad: Boolean,
        val needsPageStateJsonUpdate: Boolean
    ) : ViewDelegateState, PresenterState {
        /**
         * Recomputed on every access. A null input gives a new empty object, and a parse failure
         * is caught by runCatching and also gives an empty object. Render may read it up to three
         * times per pass.
         */
        val pageState: JSONObject get() = runCatching { pageStateJsonInput?.let(::JSONObject) }.getOrNull() ?: JSONObject()
    }
}
