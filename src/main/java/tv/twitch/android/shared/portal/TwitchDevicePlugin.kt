/*
 * Exposes two synchronous JavaScript-callable methods, one for CPU usage and one for thermal
 * status. Each answers with a JSObject whose supported flag is false when its source value is -1.
 * Both go through performSyncPluginMethod, which resolves the call with the returned object and
 * does nothing for a null call. load fetches the ThermalManager, then tells the bridge fragment,
 * if there is one, that this plugin is loading.
 */
package tv.twitch.android.shared.portal

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.json.JSONObject
import tv.twitch.android.app.core.ThermalManager
import tv.twitch.android.shared.portal.androidcpu.CpuInfo

@CapacitorPlugin(name = TwitchDevicePlugin.PLUGIN_NAME)
class TwitchDevicePlugin : TwitchBridgeFragmentPlugin() {
    companion object {
        const val PLUGIN_NAME = "TwitchDevice"

        @SuppressWarnings("unused")
        internal fun addPluginConfiguration(pluginsConfigurationRoot: JSONObject) {
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TwitchDevicePluginEntryPoint {
        fun getThermalManager(): ThermalManager
    }

    /**
     * Set only in load, so calling getThermalStatus before load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thermalManager: ThermalManager

    @PluginMethod
    fun getCpuUsage(call: PluginCall?) = performSyncPluginMethod(call) {
        val cpuUsage = CpuInfo.cpuUsageFromFreq
        val ret = JSObject()
        // For example, -1 gives {supported: false}, while 40 gives {cpuUsage: 40, supported:
        // true}.
        if (cpuUsage == -1) {
            ret.put("supported", false)
        } else {
            ret.put("cpuUsage", cpuUsage)
            ret.put("supported", true)
        }
        PluginCallResolution.Return(ret)
    }

    @PluginMethod
    fun getThermalStatus(call: PluginCall?) = performSyncPluginMethod(call) {
        val thermalStatus = thermalManager.currentThermalStatus()
        val ret = JSObject()
        if (thermalStatus == -1) {
            ret.put("supported", false)
        } else {
            ret.put("thermalStatus", thermalStatus)
            ret.put("supported", true)
        }
        PluginCallResolution.Return(ret)
    }

    override fun load() {
        super.load()
        // Nothing injects into this plugin, so the dependency is pulled from the singleton
        // component through the entry point.
        val twitchDevicePluginEntryPoint = EntryPoints.get(context.applicationContext, TwitchDevicePluginEntryPoint::class.java)
        thermalManager = twitchDevicePluginEntryPoint.getThermalManager()
        twitchBridgeFragment?.twitchDevicePluginLoading(this)
    }
}
