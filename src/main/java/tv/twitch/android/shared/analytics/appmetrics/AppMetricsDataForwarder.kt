package tv.twitch.android.shared.analytics.appmetrics

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.FileUtil

/**
 * Forwards the data of registered events to local files for app metrics testing.
 */
class AppMetricsDataForwarder private constructor() {

    // Key: registered event name, value: name of the file that stores the event data
    private val appMetricsForwardingEventMap = ConcurrentHashMap<String, String>()

    init {
        // Building the singleton fails outright when debug config is off, so any first access to
        // instance throws in that case.
        if (!BuildConfigUtil.isDebugConfigEnabled()) throw RuntimeException("App metrics data forwarding should not be available when debug disabled.")
    }

    fun maybeForwardEventsData(eventName: String, properties: Map<String, Any?>) {
        // Events with no registered file name are dropped silently, and so is the write when the
        // debug folder can't be got or created.
        appMetricsForwardingEventMap[eventName]?.let { fileName ->
            FileUtil.getOrCreateDirInExternalDebugDataFolder("app_metrics_testing_data")?.let { folder ->
                val file = File(folder, fileName)
                LocalFileForwardAgent.appendingJSONToFile(file, JSONObject(properties))
            }
        }
    }

    companion object {
        /**
         * Lazy so the debug check in init runs only on first use, not when the class loads.
         */
        val instance: AppMetricsDataForwarder by lazy { AppMetricsDataForwarder() }
    }
}
