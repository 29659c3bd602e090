/*
 * Provides the "Portals" Capacitor plugin, through which the page asks the hosting bridge fragment
 * to open links, close the portal, or receive named events. load() registers the plugin with
 * twitchBridgeFragment. Each @PluginMethod checks its payload inside performSyncPluginMethod and
 * returns Resolved or a Rejection. No startup configuration is written.
 */
package tv.twitch.android.shared.portal

import android.net.Uri
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import org.json.JSONObject

@CapacitorPlugin(name = TwitchPortalsPlugin.PLUGIN_NAME)
class TwitchPortalsPlugin : TwitchBridgeFragmentPlugin() {
    companion object {
        const val PLUGIN_NAME = "Portals"

        internal fun addPluginConfiguration(
            @Suppress("UNUSED_PARAMETER") pluginsConfigurationRoot: JSONObject,
        ) {
            // Nothing to configure at startup.
        }
    }

    override fun load() {
        super.load()

        // Hands this instance to the fragment once Capacitor has loaded it.
        twitchBridgeFragment?.twitchPortalsPluginLoading(this)
    }

    @PluginMethod(returnType = PluginMethod.RETURN_NONE)
    override fun addListener(call: PluginCall) {
        super.addListener(call)
    }

    @PluginMethod
    fun openLink(call: PluginCall) {
        performSyncPluginMethod(call) {
            val data = it.data
            val url = data?.getString("url")
            when {
                url == null ->
                    PluginCallResolution.Rejection("Missing required `url` field, or it is not a string: $data")
                !url.startsWith("https://") && !url.startsWith("ttv://") && !url.startsWith("twitch://") ->
                    PluginCallResolution.Rejection("`url` field has invalid scheme: $url")
                else -> {
                    val parsedUrl = Uri.parse(url)

                    // Covers the case where Uri.parse yields no scheme. Only a URL with a scheme
                    // reaches onOpenLink.
                    if (parsedUrl.scheme == null) {
                        PluginCallResolution.Rejection("`url` field missing scheme: $url")
                    } else {
                        twitchBridgeFragment?.onOpenLink(parsedUrl)

                        PluginCallResolution.Resolved
                    }
                }
            }
        }
    }

    @PluginMethod
    fun close(call: PluginCall) {
        performSyncPluginMethod(call) {
            val data = it.data
            // The whole payload, possibly null, is forwarded unchanged.
            twitchBridgeFragment?.onClose(data)

            PluginCallResolution.Resolved
        }
    }

    @PluginMethod
    fun dispatchEvent(call: PluginCall) {
        performSyncPluginMethod(call) {
            val data = it.data
            val eventName = data?.getString("eventName")

            if (eventName == null) {
                PluginCallResolution.Rejection("Missing required `eventName` field, or it is not a string: $data")
            } else {
                // The nested "data" field is optional. If it is absent or not an object, null is
                // forwarded with the event name.
                val eventData = data?.getJSObject("data")
                twitchBridgeFragment?.onDispatchEvent(eventName, eventData)

                PluginCallResolution.Resolved
            }
        }
    }
}
