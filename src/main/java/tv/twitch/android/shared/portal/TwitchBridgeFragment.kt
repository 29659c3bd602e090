/*
 * Hosts a Capacitor web portal: load reads the server URL, initial page state and stack ordinal
 * from the fragment arguments, registers four plugins with one shared configuration object, and
 * hands the result to the base class. The plugin-loading entry points forward to the listener of
 * the enclosing TwitchPortalContainer, and the web-view-client entry point installs a
 * TwitchBridgeWebViewClient wired to a private listener. That listener turns web view callbacks
 * into events on a view model scoped to the parent fragment, and bridge calls from the page
 * (close, dispatch event, open link, fatal error, re-auth) reach the same view model with a weak
 * reference to this fragment. load must create the listener before
 * twitchBridgeWebViewClientPluginLoading runs, and onDestroyView switches it off for good.
 */
package tv.twitch.android.shared.portal

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewParent
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.viewModels
import com.getcapacitor.Bridge
import com.getcapacitor.BridgeFragment
import com.getcapacitor.CapConfig
import java.lang.ref.WeakReference
import java.util.Date
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.login.components.pub.ILoginManager

/**
 * A Capacitor [BridgeFragment] that loads a twilight portal and forwards its bridge calls
 * to the [TwitchBridgeFragmentViewModel] of the parent fragment.
 */
class TwitchBridgeFragment : BridgeFragment() {
    /**
     * Scoped to the parent fragment's ViewModelStore, so the view model is shared with the parent.
     * This fragment must be added as a child fragment, or requireParentFragment throws on first
     * access.
     */
    private val viewModel: TwitchBridgeFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Stays null when load finds no URL. twitchBridgeWebViewClientPluginLoading dereferences it
     * with !!, so that callback must come after a successful load.
     */
    private var twitchBridgeFragmentWebViewClientListener: TwitchBridgeFragmentWebViewClientListener? = null

    /**
     * Returns the fragment's own root view if it is a container, else walks up the parent chain.
     * It throws if the view is not yet created or no ancestor matches, so every caller, load
     * included, needs the view attached inside a TwitchPortalContainer.
     */
    private fun requireTwitchPortalContainer(): TwitchPortalContainer {
        val view = this.view
        if (view is TwitchPortalContainer) {
            return view
        }
        checkNotNull(view) { "Called before Fragment.onViewCreated" }
        var parentView: ViewParent? = view.parent
        while (parentView != null) {
            if (parentView is TwitchPortalContainer) {
                return parentView
            }
            parentView = parentView.parent
        }
        error("Couldn't find parent TwitchPortalContainer for RxMVPPortalView")
    }

    /**
     * The page state JSON held by the [TwitchPortalTwilightPlugin].
     */
    var pageStateJson: String
        get() = bridge.requireTypedPlugin(TwitchPortalTwilightPlugin::class.java).pageStateJson
        set(value) {
            // Both accessors read through to the plugin on each call, so no copy of the state is
            // kept in this fragment.
            bridge.requireTypedPlugin(TwitchPortalTwilightPlugin::class.java).pageStateJson = value
        }

    override fun load(savedInstanceState: Bundle?) {
        val arguments = arguments
        // The URL gates all setup. Without it the missing URL is reported and no plugins or config
        // are set, yet super.load still runs below.
        val serverUrl = arguments?.getString("url")

        if (serverUrl == null) {
            CrashReporterUtil.throwDebugAndLogProd(R.string.portal_fragment_url_missing)
        } else {
            // Plugins must be added before super.load, which builds the bridge from them.
            addPlugin(TwitchPortalTwilightPlugin::class.java)
            addPlugin(TwitchBridgeWebViewClientPlugin::class.java)
            addPlugin(TwitchPortalsPlugin::class.java)
            addPlugin(TwitchDevicePlugin::class.java)

            // Falls back to the TWILIGHT ordinal when the key or the whole bundle is absent. An
            // ordinal outside PortalStack.entries makes the lookup below throw
            // IndexOutOfBoundsException; for example, ordinal 0 picks entries[0].
            val stackOrdinal = arguments?.getInt(
                "portalStackOrdinal",
                PortalStack.TWILIGHT.ordinal
            ) ?: PortalStack.TWILIGHT.ordinal
            val portalStack = PortalStack.entries[stackOrdinal]

            // A missing page state becomes an empty JSON object string, so the twilight plugin
            // always receives valid JSON text.
            val initialPageStateJson = arguments?.getString("initialPageStateJson") ?: "{}"
            // Each plugin writes its own section into this single object, which becomes the
            // plugins configuration of the CapConfig.
            val pluginsConfiguration = JSONObject().apply {
                TwitchPortalTwilightPlugin.addPluginConfiguration(this, portalStack, initialPageStateJson)
                TwitchBridgeWebViewClientPlugin.addPluginConfiguration(this)
                TwitchPortalsPlugin.addPluginConfiguration(this)
                TwitchDevicePlugin.addPluginConfiguration(this)
            }


            val capConfig = CapConfig.Builder(context)
                .setServerUrl(serverUrl)
                .setPluginsConfiguration(pluginsConfiguration)
                .create()
            setConfig(capConfig)

            // The container is told loading has begun before the bridge exists. A null listener
            // silently skips this.
            requireTwitchPortalContainer().listener?.twitchBridgeFragmentLoading(this)

            // Captures serverUrl as portalLoadAttemptUrl, which is attached to every web view
            // event this listener forwards.
            twitchBridgeFragmentWebViewClientListener = TwitchBridgeFragmentWebViewClientListener(this, serverUrl)
        }

        // Runs on both branches, including when the URL was missing.
        super.load(savedInstanceState)

        if (BuildConfigUtil.isDebugConfigEnabled) {
            // Debug builds register the web view with the leak detector. The !! throws if
            // super.load left no bridge or web view.
            DebugPortalsWebViewLeakDetector.addPortalWebView(bridge!!.webView!!)
        }
    }

    override fun onDestroyView() {
        // The listener is disabled rather than dropped because the web view client was given a
        // reference to it. Disabling stops any later callback from reaching the view model.
        twitchBridgeFragmentWebViewClientListener?.disable()

        super.onDestroyView()
    }

    fun twitchPortalTwilightPluginLoading(twitchPortalTwilightPlugin: TwitchPortalTwilightPlugin) {
        requireTwitchPortalContainer().listener?.twitchPortalTwilightPluginLoading(twitchPortalTwilightPlugin)
    }

    fun twitchBridgeWebViewClientPluginLoading(
        twitchBridgeWebViewClientPlugin: TwitchBridgeWebViewClientPlugin,
        bridge: Bridge
    ) {
        // Replaces the bridge's web view client. The !! throws if load took the missing-URL branch
        // and never created the listener.
        bridge.webViewClient = TwitchBridgeWebViewClient(
            bridge,
            twitchBridgeFragmentWebViewClientListener!!
        )

        requireTwitchPortalContainer().listener?.twitchBridgeWebViewClientPluginLoading(twitchBridgeWebViewClientPlugin)
    }

    internal fun twitchPortalsPluginLoading(twitchPortalsPlugin: TwitchPortalsPlugin) {
        requireTwitchPortalContainer().listener?.twitchPortalsPluginLoading(twitchPortalsPlugin)
    }

    internal fun twitchDevicePluginLoading(twitchDevicePlugin: TwitchDevicePlugin) {
        requireTwitchPortalContainer().listener?.twitchDevicePluginLoading(twitchDevicePlugin)
    }

    fun onReportFatalError(payload: JSONObject?) {
        // Events carry only a WeakReference to this fragment, so the view model's event does not
        // hold the fragment strongly.
        viewModel.pushEvent(
            TwitchBridgeFragmentEvent.ReceivedInternalTwilightBridgeCall(
                WeakReference(this),
                InternalTwilightBridgeCall.ReportFatalError(payload)
            )
        )
    }

    fun onReportInteractive(
        fetchDate: Date,
        navigationStartDate: Date,
        interactiveDate: Date
    ) {
        // Skipped when the bridge or web view is gone. Routing through the listener means the
        // report is also dropped after disable and is tagged with the load URL.
        bridge?.webView?.let { webView ->
            twitchBridgeFragmentWebViewClientListener?.twilightInteractive(
                view = webView,
                twilightFetchDate = fetchDate,
                twilightNavigationStartDate = navigationStartDate,
                twilightInteractiveDate = interactiveDate
            )
        }
    }

    fun onReAuthRequired(loginManager: ILoginManager) {
        viewModel.pushEvent(
            TwitchBridgeFragmentEvent.ReceivedInternalTwilightBridgeCall(
                WeakReference(this),
                InternalTwilightBridgeCall.ReAuthRequired(loginManager)
            )
        )
    }

    fun onClose(payload: JSONObject?) {
        viewModel.pushEvent(
            TwitchBridgeFragmentEvent.ReceivedTwilightBridgeCall(
                WeakReference(this),
                TwilightBridgeCall.Close(payload)
            )
        )
    }

    fun onDispatchEvent(
        eventName: String,
        payload: JSONObject?
    ) {
        viewModel.pushEvent(
            TwitchBridgeFragmentEvent.ReceivedTwilightBridgeCall(
                WeakReference(this),
                TwilightBridgeCall.DispatchEvent(eventName = eventName, data = payload)
            )
        )
    }

    /**
     * Builds an ACTION_VIEW intent with the URI as its data and sends it together with the raw
     * URI.
     */
    fun onOpenLink(uri: Uri) {
        viewModel.pushEvent(
            TwitchBridgeFragmentEvent.ReceivedTwilightBridgeCall(
                WeakReference(this),
                TwilightBridgeCall.OpenLink(
                    intent = Intent(Intent.ACTION_VIEW).also {
                        it.data = uri
                    },
                    uri = uri
                )
            )
        )
    }

    companion object {}

    /**
     * Holds the fragment weakly and adds a one-way enabled flag, so stale web view callbacks
     * cannot reach a destroyed fragment's view model.
     */
    private class TwitchBridgeFragmentWebViewClientListener(
        twitchBridgeFragment: TwitchBridgeFragment,
        private val portalLoadAttemptUrl: String
    ) : TwitchBridgeWebViewClientListener {
        private val twitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment> =
            WeakReference(twitchBridgeFragment)
        private var enabled = true

        /**
         * Recomputed on each access. It is null once the fragment is collected or the listener is
         * disabled, which turns every callback below into a no-op.
         */
        private val twitchBridgeFragmentViewModel: TwitchBridgeFragmentViewModel?
            get() = twitchBridgeFragmentWeakReference.get()?.takeIf { enabled }?.viewModel

        /**
         * Disables the listener callbacks from being propagated from this point -- forever.
         */
        fun disable() {
            enabled = false
        }

        /**
         * The url argument may differ from portalLoadAttemptUrl, so both are forwarded, along with
         * the source fragment reference.
         */
        override fun onPageLoaded(view: WebView, url: String?) {
            twitchBridgeFragmentViewModel?.pushEvent(
                TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent(
                    sourceTwitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
                    portalWebViewEvent = PortalWebViewEvent.OnPageLoaded(
                        view = view,
                        url = url,
                        portalLoadAttemptUrl = portalLoadAttemptUrl
                    )
                )
            )
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            twitchBridgeFragmentViewModel?.pushEvent(
                TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent(
                    sourceTwitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
                    portalWebViewEvent = PortalWebViewEvent.OnPageStarted(
                        view = view,
                        url = url,
                        favicon = favicon,
                        portalLoadAttemptUrl = portalLoadAttemptUrl
                    )
                )
            )
        }

        /**
         * Resource errors map to PortalWebViewEvent.Failure subtypes, which keeps them apart from
         * the page lifecycle events above.
         */
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            twitchBridgeFragmentViewModel?.pushEvent(
                TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent(
                    sourceTwitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
                    portalWebViewEvent = PortalWebViewEvent.Failure.OnReceivedError(
                        view = view,
                        request = request,
                        error = error,
                        portalLoadAttemptUrl = portalLoadAttemptUrl
                    )
                )
            )
        }

        /**
         * HTTP error responses are wrapped the same way; request and response may be null.
         */
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            twitchBridgeFragmentViewModel?.pushEvent(
                TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent(
                    sourceTwitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
                    portalWebViewEvent = PortalWebViewEvent.Failure.OnReceivedHttpError(
                        view = view,
                        request = request,
                        errorResponse = errorResponse,
                        portalLoadAttemptUrl = portalLoadAttemptUrl
                    )
                )
            )
        }

        /**
         * The render process ending is reported as a Failure with its optional detail.
         */
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail?
        ) {
            twitchBridgeFragmentViewModel?.pushEvent(
                TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent(
                    sourceTwitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
                    portalWebViewEvent = PortalWebViewEvent.Failure.OnRenderProcessGone(
                        view = view,
                        detail = detail,
                        portalLoadAttemptUrl = portalLoadAttemptUrl
                    )
                )
            )
        }

        /**
         * Not a WebViewClient callback. It is called only from onReportInteractive with the three
         * timestamps reported by the page.
         */
        fun twilightInteractive(
            view: WebView,
            twilightFetchDate: Date,
            twilightNavigationStartDate: Date,
            twilightInteractiveDate: Date
        ) {
            twitchBridgeFragmentViewModel?.pushEvent(
                TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent(
                    sourceTwitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
                    portalWebViewEvent = PortalWebViewEvent.OnTwilightInteractive(
                        view = view,
                        twilightFetchDate = twilightFetchDate,
                        twilightNavigationStartDate = twilightNavigationStartDate,
                        twilightInteractiveDate = twilightInteractiveDate,
                        portalLoadAttemptUrl = portalLoadAttemptUrl,
                    )
                )
            )
        }
    }
}
