package tv.twitch.android.shared.portal

import com.getcapacitor.annotation.CapacitorPlugin
import org.json.JSONObject

// The underlying WebViewClient of the Bridge can be interacted with by a Plugin.
@CapacitorPlugin(name = TwitchBridgeWebViewClientPlugin.PLUGIN_NAME)
class TwitchBridgeWebViewClientPlugin : TwitchBridgeFragmentPlugin() {
    companion object {
        const val PLUGIN_NAME = "TwitchBridgeWebViewClient"

        @SuppressWarnings("unused")
        internal fun addPluginConfiguration(pluginsConfigurationRoot: JSONObject) {
        }
    }

    override fun load() {
        super.load()
        // Hands this plugin and its bridge to the fragment; if the host is not a
        // TwitchBridgeFragment nothing is registered.
        twitchBridgeFragment?.twitchBridgeWebViewClientPluginLoading(this, bridge!!)
    }
}
