/*
 * Shows a toast with one chosen property of selected analytics events, but only while the debug
 * preference "enableAnalyticsDebugToaster" is on. One static map picks the property by event name.
 * The other picks it by the item_name property of ui_interaction events. For example,
 * "ui_interaction" with item_name "video_cell" and cell_detail "top" toasts
 * "ui_interaction/video_cell - cell_detail = top".
 */
package tv.twitch.android.core.analytics

import android.content.SharedPreferences
import tv.twitch.android.util.ToastUtil
import javax.inject.Inject
import javax.inject.Named

/**
 * Shows the properties associated with certain events on a toast as a visual check.
 */
class AnalyticsDebugToaster @Inject constructor(@Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
                                                private val toastUtil: ToastUtil) {

    companion object {
        private val DEBUG_EVENTS_AND_PROPERTIES: HashMap<String, String> = hashMapOf(
                Pair("video_seek_success", "seek_trigger"),
                Pair("unlocalized_chat_notice", "notice_key")
        )

        private val UI_INTERACTION_EVENTS_AND_PROPERTIES: HashMap<String, String> = hashMapOf(
                Pair("video_cell", "cell_detail"),
                Pair("show_chat_button", "interaction"),
                Pair("hide_chat_button", "interaction"))
    }

    /**
     * The preference is read on every call, so toggling it takes effect on the next event.
     */
    val isDebugAnalyticsToastEnabled: Boolean get() =
            debugSharedPrefs.getBoolean("enableAnalyticsDebugToaster", false)

    fun showDebugAnalyticsToastIfEnabled(eventName: String,
                                                 properties: Map<String, Any?>) {
        if (!isDebugAnalyticsToastEnabled) {
            return
        }

        // ui_interaction events are never looked up in DEBUG_EVENTS_AND_PROPERTIES, even when
        // their name would match.
        if ("ui_interaction" == eventName) {
            val itemName = properties["item_name"]
            // A missing item_name yields null, which is not a key, so no toast is shown.
            if (UI_INTERACTION_EVENTS_AND_PROPERTIES.containsKey(itemName)) {
                val propertyName = UI_INTERACTION_EVENTS_AND_PROPERTIES[itemName]
                val propertyValue = properties[propertyName]
                // A property that is absent or null is printed as the text "null".
                toastUtil.showToast("ui_interaction/$itemName - $propertyName = ${propertyValue?:"null"}")
            }
        } else if (DEBUG_EVENTS_AND_PROPERTIES.containsKey(eventName)) {
            val propertyName = DEBUG_EVENTS_AND_PROPERTIES[eventName]
            val propertyValue = properties[propertyName]
            toastUtil.showToast("$eventName - $propertyName = ${propertyValue?:"null"}")
        }
    }
}
