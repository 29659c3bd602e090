/*
 * Turns a raw analytics event JSON into display strings. The name comes from "event", and both a
 * clock time and a sorted property listing come from the nested "properties" object. At
 * construction it gathers global property keys from AnalyticsUtil, and those keys are left out of
 * the listing unless the caller asks for them. If properties are missing or not an object, a
 * one-entry error object is used instead of throwing.
 */
package tv.twitch.android.core.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class SpadeEventMapper @Inject constructor(analyticsUtil: AnalyticsUtil) {

    /**
     * Only the keys are read, through containsKey, to decide which properties count as global.
     */
    private val globalProperties: MutableMap<String, Any?> = mutableMapOf()
    init {
        globalProperties.putAll(analyticsUtil.staticGlobalProperties)
        analyticsUtil.addChangingDefaultPropertiesIfNotPresent(globalProperties, "123",
                null)
    }

    private fun extractFormattedTimestamp(time: Long): String {
        // A zero or negative time gives an empty string; this includes a missing "time", which
        // optLong reads as 0. The value is treated as seconds and scaled to milliseconds for Date.
        // The time is formatted in the device's default time zone.
        return if (time > 0) {
            val formattedDate = SimpleDateFormat("HH:mm:ss", Locale.US)
            formattedDate.format(Date(time * 1000))
        } else {
            ""
        }
    }

    private fun extractProperties(properties: JSONObject, includeGlobalProperties: Boolean): String {
        val keys = mutableListOf<String>()
        properties.keys().forEach { keys.add(it) }
        // Sorting gives a stable alphabetical listing, whatever order the JSON yields its keys in.
        keys.sort()
        val propertyBuilder = StringBuilder()
        for (key in keys) {
            if (globalProperties.containsKey(key) && !includeGlobalProperties) {
                continue
            }
            // Lines are separated only between entries. For example, keys b=2 and global a=1 with
            // globals excluded give exactly "\tb: 2".
            if (propertyBuilder.isNotEmpty()) propertyBuilder.append("\n")
            propertyBuilder.append("\t").append(key).append(": ").append(properties.get(key))
        }
        return propertyBuilder.toString()
    }

    private fun extractPropertiesAsJsoObject(eventObject: JSONObject): JSONObject {
        return try {
            // Throws if "properties" is absent or not an object, which sends control to the error
            // fallback.
            eventObject.getJSONObject("properties")
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
            JSONObject().put("Error", "Could not parse properties")
        }
    }

    fun toSpadeDebugEvent(eventJsonObject: JSONObject, includeGlobalProperties: Boolean): SpadeDebugEvent {
        val properties = extractPropertiesAsJsoObject(eventJsonObject)
        val formattedPropertyString = extractProperties(properties, includeGlobalProperties)
        val name = eventJsonObject.optString("event", "Unknown")
        // The timestamp is read from the properties object, not the top-level event.
        val time = extractFormattedTimestamp(properties.optLong("time"))
        return SpadeDebugEvent(time, name, formattedPropertyString)
    }
}
