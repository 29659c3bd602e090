/*
 * Turns selected analytics events into toasts that show one property's value, and does so only
 * while a debug preference is on; the preference is read again on every call. For ui_interaction
 * events, the item_name property is looked up in one table. All other events are looked up by name
 * in the other table.
 */
package tv.twitch.android.shared.analytics

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.util.ToastUtil

/**
 * Shows a toast for certain analytics events and properties when the debug setting is enabled.
 */
class AnalyticsDebugToaster @Inject constructor(
    @param:Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val toastUtil: ToastUtil
) {

    companion object {
        /**
         * Each entry maps an event name to the property key whose value is toasted.
         */
        private val DEBUG_EVENTS_AND_PROPERTIES = hashMapOf(
            Pair("video_seek_success", "seek_trigger"),
            Pair("unlocalized_chat_notice", "notice_key")
        )
        private val UI_INTERACTION_EVENTS_AND_PROPERTIES = hashMapOf(
            Pair("video_cell", "cell_detail"),
            Pair("show_chat_button", "interaction"),
            Pair("hide_chat_button", "interaction")
        )
    }

    fun isDebugAnalyticsToastEnabled(): Boolean {
        return debugSharedPrefs.getBoolean(
            "enableAnalyticsDebugToaster",
            false
        )
    }

    fun showDebugAnalyticsToastIfEnabled(eventName: String, properties: Map<String, Any?>) {
        if (!isDebugAnalyticsToastEnabled()) {
            return
        }

        if (eventName == "ui_interaction") {
            val action = properties["item_name"]
            // A missing item_name is null and matches no key, so no toast is shown.
            if (action in UI_INTERACTION_EVENTS_AND_PROPERTIES.keys) {
                val propertyKey =
                    UI_INTERACTION_EVENTS_AND_PROPERTIES[action] as String
                // For example, item_name "show_chat_button" with interaction "tap" shows
                // "ui_interaction/show_chat_button - interaction = tap"; an absent or null
                // property prints "null".
                toastUtil.showToast("ui_interaction/$action - $propertyKey = ${properties[propertyKey] ?: "null"}")
            }
        } else {
            if (eventName in DEBUG_EVENTS_AND_PROPERTIES.keys) {
                val key = DEBUG_EVENTS_AND_PROPERTIES[eventName]
                    toastUtil.showToast("$eventName - $key = ${properties[key] ?: "null"}")
            }
        }
    }
}
