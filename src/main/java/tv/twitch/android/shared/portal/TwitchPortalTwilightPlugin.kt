/*
 * Implements the Capacitor plugin that sets up a portal web view, exposes initial state to the
 * page, and relays page callbacks to the hosting bridge fragment. addPluginConfiguration writes
 * the portal stack name and initial page state JSON into the plugin configuration, and load()
 * reads them back through getConfig(). load() then clears backgrounds, installs cookies, injects
 * the initial-state JavaScript interface, and announces itself to twitchBridgeFragment. Each
 * @PluginMethod runs its body through performSyncPluginMethod, returning Resolved or a Rejection
 * with a message. If twitchBridgeFragment is null, the fragment callback is skipped but Resolved
 * is still returned.
 */
package tv.twitch.android.shared.portal

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.View
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.json.JSONObject
import tv.twitch.android.app.core.getParentView
import tv.twitch.android.app.core.setDefaultSettings
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri
import tv.twitch.android.util.CoreDateUtil
import java.util.Locale

@CapacitorPlugin(name = TwitchPortalTwilightPlugin.PLUGIN_NAME)
class TwitchPortalTwilightPlugin : TwitchBridgeFragmentPlugin() {
    companion object {
        const val PLUGIN_NAME = "TwilightPortals"
        private const val PORTAL_STACK_NAME_KEY = "portalStackName"
        private const val INITIAL_PAGE_STATE_JSON_KEY = "initialPageStateJson"

        /**
         * Stores a nested object under PLUGIN_NAME whose two keys match the ones load() reads.
         * portalStack.name is later turned back into the enum with valueOf, so it must stay an
         * exact constant name.
         */
        internal fun addPluginConfiguration(
            pluginsConfigurationRoot: JSONObject,
            portalStack: PortalStack,
            initialPageStateJson: String,
        ) {
            pluginsConfigurationRoot.put(
                PLUGIN_NAME,
                JSONObject().apply {
                    put(PORTAL_STACK_NAME_KEY, portalStack.name)
                    put(INITIAL_PAGE_STATE_JSON_KEY, initialPageStateJson)
                },
            )
        }
    }

    /**
     * Entry point to access Hilt-provided services.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TwitchPortalTwilightPluginEntryPoint {
        val coreDateUtil: CoreDateUtil
        val loginManager: ILoginManager
        val twitchMobileWebUri: TwitchMobileWebUri
        val buildConfig: IBuildConfig
        val application: Application
        val webViewHelper: WebViewHelper
    }

    private var _pageStateJson: String? = null
    private lateinit var coreDateUtil: CoreDateUtil
    private lateinit var loginManager: ILoginManager

    override fun load() {
        super.load()

        val webView = bridge.webView
        // A missing name is reported through CrashReporterUtil, and the code then falls back to
        // TWILIGHT. A name that matches no constant makes valueOf throw IllegalArgumentException.
        val portalStackName = getConfig().getString(PORTAL_STACK_NAME_KEY)
        val portalStack = if (portalStackName == null) {
            CrashReporterUtil.throwDebugAndLogProd(R.string.missing_portal_stack_name)
            PortalStack.TWILIGHT
        } else {
            PortalStack.valueOf(portalStackName)
        }
        // Defaults to an empty JSON object, so the getter and the injected interface always get a
        // string.
        val initialPageStateJson = getConfig().getString(INITIAL_PAGE_STATE_JSON_KEY) ?: "{}"

        // Fetch application-wide services through the Hilt entry point.
        val twitchPortalTwilightPluginEntryPoint = EntryPoints.get(
            context.applicationContext,
            TwitchPortalTwilightPluginEntryPoint::class.java,
        )
        coreDateUtil = twitchPortalTwilightPluginEntryPoint.coreDateUtil
        loginManager = twitchPortalTwilightPluginEntryPoint.loginManager

        // Make the web view and its parents up to the portal container transparent.
        var parentView: View? = webView
        // Walks up from the web view and clears each background. It stops at the first
        // TwitchPortalContainer, which keeps its own background, or when no parent is left.
        while (parentView != null && parentView !is TwitchPortalContainer) {
            parentView.setBackgroundColor(Color.TRANSPARENT)
            parentView = parentView.getParentView()
        }

        val webViewHelper = twitchPortalTwilightPluginEntryPoint.webViewHelper
        val twitchMobileWebUri = twitchPortalTwilightPluginEntryPoint.twitchMobileWebUri

        webView.setDefaultSettings()
        // Because the when is used as an expression, it must cover every PortalStack constant. A
        // new stack value therefore needs its own cookie branch here. The auth cookie is added
        // after the stack cookies.
        webViewHelper.addCookiesToWebView(
            webView,
            bridge.serverUrl,
            cookies = when (portalStack) {
                PortalStack.TWILIGHT -> twitchMobileWebUri.generateTwilightCookies()
                PortalStack.TACHYON -> twitchMobileWebUri.generateTachyonCookies()
            },
        )
        webViewHelper.addAuthCookie(bridge.webView, bridge.serverUrl)

        val application = twitchPortalTwilightPluginEntryPoint.application
        val buildConfig = twitchPortalTwilightPluginEntryPoint.buildConfig

        val initialState = JSObject().apply {
            put("appVersion", buildConfig.versionName)
            put("buildID", buildConfig.versionCode.toString())
            put(
                "device",
                JSObject().apply {
                    put("manufacturer", Build.MANUFACTURER)
                    put("model", Build.MODEL)
                    put("osVersion", Build.VERSION.RELEASE)
                    // Locale.US keeps the digits ASCII. For example, SDK level 34 produces
                    // "android-34".
                    put("software", String.format(Locale.US, "android-%d", Build.VERSION.SDK_INT))
                },
            )
            put("theme", portalTwilightTheme(application))
        }

        // Just cache the base state JSON, and don't provide access to the mutable state.
        // Changes should go through `notifyListeners`.
        _pageStateJson = initialPageStateJson

        // Add JavaScript interfaces for initial state synchronously before page load.
        TwilightInitialStateJavascriptInterface(
            initialRootStateJson = initialState.toString(),
            initialPageStateJson = initialPageStateJson,
        ).addToWebView(webView)
        // Runs last, so the fragment is told only after cookies, settings and the JavaScript
        // interface are in place.
        twitchBridgeFragment?.twitchPortalTwilightPluginLoading(this)
    }

    /**
     * The getter throws until load() has run. The setter does not store its value, so reads keep
     * returning the JSON cached in load(). The setter only sends the value to page listeners as a
     * "pageStateChange" event. JSObject(value) throws if the string is not a JSON object.
     */
    var pageStateJson: String
        get() = _pageStateJson ?: throw IllegalStateException("Plugin hasn't loaded")
        set(value) {
            notifyListeners("pageStateChange", JSObject(value))
        }

    // Nothing new to see here, but this method is public!
    public override fun notifyListeners(eventName: String, data: JSObject) {
        super.notifyListeners(eventName, data)
    }

    /**
     * RETURN_NONE lets the page register listeners for events sent through notifyListeners without
     * expecting a result.
     */
    @PluginMethod(returnType = PluginMethod.RETURN_NONE)
    override fun addListener(call: PluginCall) {
        super.addListener(call)
    }

    @PluginMethod
    fun reAuthRequired(call: PluginCall) {
        // Passes loginManager, which is set in load(), to the fragment. Calling this before load()
        // would fail on the uninitialized lateinit.
        performSyncPluginMethod(call) {
            twitchBridgeFragment?.onReAuthRequired(loginManager)

            PluginCallResolution.Resolved
        }
    }

    @PluginMethod
    fun reportInteractive(call: PluginCall) {
        performSyncPluginMethod(call) {
            val data = it.data
            val fetchTime = data?.getString("fetchTime")
            val startTime = data?.getString("startTime")
            val interactiveTime = data?.getString("interactiveTime")

            // Fields are checked in order: fetch, then start, then interactive. Only the first
            // missing or non-string field is reported. For example, a payload with startTime
            // absent and interactiveTime a number is rejected for startTime only.
            when {
                fetchTime == null ->
                    PluginCallResolution.Rejection("Missing required `fetchTime` field, or it is not a string: $data")
                startTime == null ->
                    PluginCallResolution.Rejection("Missing required `startTime` field, or it is not a string: $data")
                interactiveTime == null ->
                    PluginCallResolution.Rejection("Missing required `interactiveTime` field, or it is not a string: $data")
                else -> {
                    // If parsing fails, getOrElse returns a Rejection from the whole block, so
                    // later fields are not parsed and the fragment is never called.
                    val fetch = runCatching {
                        coreDateUtil.parseISO8601FormatDateString(fetchTime)
                    }.getOrElse {
                        return@performSyncPluginMethod PluginCallResolution.Rejection("Parsing `fetchTime` failed: $fetchTime")
                    }
                    val start = runCatching {
                        coreDateUtil.parseISO8601FormatDateString(startTime)
                    }.getOrElse {
                        return@performSyncPluginMethod PluginCallResolution.Rejection("Parsing `startTime` failed: $startTime")
                    }
                    runCatching {
                        val interactive = coreDateUtil.parseISO8601FormatDateString(interactiveTime)

                        twitchBridgeFragment?.onReportInteractive(fetch, start, interactive)

                        PluginCallResolution.Resolved
                    }.getOrElse {
                        PluginCallResolution.Rejection("Parsing `interactiveTime` failed: $interactiveTime")
                    }
                }
            }
        }
    }

    @PluginMethod
    fun reportFatalError(call: PluginCall) {
        performSyncPluginMethod(call) {
            // A missing or non-object "error" field gives null, which is still forwarded, and the
            // call resolves.
            val error = it.data?.getJSObject("error")
            twitchBridgeFragment?.onReportFatalError(error)

            PluginCallResolution.Resolved
        }
    }
}
