package tv.twitch.android.shared.portal

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.util.LogArg

// Some code may need access to the TwitchBridgeFragment instance from inside a Plugin.
// A Plugin already has access to the Bridge object.
// The TwitchBridgeFragment can be obtained from this Bridge object, after creating a Plugin and passing the bridge into the Plugin object.
abstract class TwitchBridgeFragmentPlugin : Plugin() {
    /**
     * Yields null, and logs or throws in debug, when the bridge is hosted by any other fragment
     * type; callers must tolerate null.
     */
    internal val twitchBridgeFragment: TwitchBridgeFragment? get() {
        val bridgeFragment = bridge.fragment
        return if (bridgeFragment is TwitchBridgeFragment) {
            bridgeFragment
        } else {
            CrashReporterUtil.throwDebugAndLogProd(R.string.twitch_bridge_web_view_client_plugin_twitch_bridge_fragment, LogArg.Safe(bridgeFragment?.toString()))
            null
        }
    }

    @Suppress("detekt:NestedBlockDepth")
    internal fun performSyncPluginMethod(call: PluginCall?, pluginMethodBody: (PluginCall) -> PluginCallResolution) {
        // A null call is ignored without running the body, so nothing is resolved or rejected.
        call?.let {
            when (val resolution = pluginMethodBody(it)) {
                // reject only takes a string message
                is PluginCallResolution.Rejection -> it.reject(resolution.message)
                is PluginCallResolution.Return -> it.resolve(resolution.data)
                // Resolved settles the call with no payload, unlike Return.
                PluginCallResolution.Resolved -> it.resolve()
            }
        }
    }
}
