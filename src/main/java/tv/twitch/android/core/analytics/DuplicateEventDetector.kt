/*
 * Flags analytics events that appear to have been sent twice, as a debug aid.
 * checkForDuplicateEvent does nothing unless the debug analytics toast is enabled and the event
 * name is outside the ignore set. Otherwise it builds a key from the event name, the client time
 * in seconds and any differentiating properties listed for that event name. The key is looked up
 * in a map of earlier keys held by this instance; a hit shows a toast and logs an error, and the
 * key is then stored either way, so a third copy is flagged as well.
 */
package tv.twitch.android.core.analytics

import javax.inject.Inject
import org.json.JSONObject
import tv.twitch.android.util.FixedSizeHashMap
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.ThreadUtil
import tv.twitch.android.util.ToastUtil

class DuplicateEventDetector @Inject constructor(
        private val analyticsDebugToaster: AnalyticsDebugToaster,
        private val toastUtil: ToastUtil,
        private val loggerUtil: LoggerUtil
) {

    /**
     * Holds keys from earlier checks, created with a size of 100; the state belongs to this
     * instance, so separate detector instances do not see each other's events.
     */
    private val seenEventMap: FixedSizeHashMap<String, JSONObject> = FixedSizeHashMap(100)

    fun checkForDuplicateEvent(eventName: String, spadeEvent: JSONObject) {
        // The toast flag is read on each call, so turning it on starts detection only for events
        // sent from then on.
        if (!IGNORE_EVENT_NAMES.contains(eventName) && analyticsDebugToaster.isDebugAnalyticsToastEnabled) {
            // Generates a unique string key for the event. The key includes the spade eventName, clientTimeInSeconds, and
            // any DIFFERENTIATING_PROPERTIES keys. This string can be used to look up events to check for duplicates.
            val clientTime = spadeEvent.optJSONObject("properties")?.optLong(EventProperty.CLIENT_TIME_SECONDS.toString())
            // If the event has no properties object the client time is null and the key ends in
            // "-null"; if the object exists but lacks the client time key, optLong gives 0. Events
            // that differ only in such missing times therefore share a key.
            var key = "$eventName-$clientTime"
            // Values are appended in list order and a missing property adds nothing; e.g.
            // "item_display" at client time 120 with item_tracking_id "abc" gives the key
            // "item_display-120-abc".
            DIFFERENTIATING_PROPERTIES[eventName]?.forEach { differentiatingPropertyKey ->
                spadeEvent.optJSONObject("properties")?.opt(differentiatingPropertyKey)?.let { value ->
                    key += "-$value"
                }
            }

            // If the key is already in our map, show a toast
            if (seenEventMap.containsKey(key)) {
                // The toast is posted to the main thread because it is UI work, while the error
                // log below is written on the calling thread.
                ThreadUtil.runOnMainThread {
                    toastUtil.showToast("Duplicate event detected: $eventName")
                }
                loggerUtil.e("checkForDuplicateEvent - duplicate event detected: key=$key, event=$spadeEvent")
            }

            // Add the event to the map
            seenEventMap[key] = spadeEvent
        }
    }

    /**
     * Both tables are keyed by the same event name that checkForDuplicateEvent receives; a name
     * missing from DIFFERENTIATING_PROPERTIES gets a key made of the name and client time only.
     */
    companion object {
        /** List of event names we should not check for duplicates */
        private val IGNORE_EVENT_NAMES = setOf(
                "ad_verification_start",
                "ad_verification_parsed",
                "ad_verification_domain_swapped",
                "api-error",
                "chat",
                "chat_emote_click",
                "client_ad_player_metrics",
                "experiment_branch",
                "extension_network_request",
                "feed_client_card_embed_impression",
                "feed_client_card_impression",
                "ivs_broadcast_gpu_draw_time",
                "ivs_broadcast_input_device_attached",
                "ivs_broadcast_session_audio_peak",
                "ivs_broadcast_session_audio_rms",
                "ivs_broadcast_session_video_encoder_configured",
                "ivs_broadcast_source_audio_latency",
                "ivs_broadcast_source_video_latency",
                "ivs_broadcast_webrtc_published_audio_stats",
                "ivs_broadcast_webrtc_published_video_stats",
                "ivs_broadcast_webrtc_subscribed_audio_stats",
                "ivs_broadcast_webrtc_subscribed_video_stats",
                "login_form_interaction",
                "mobile_hls_event",
                "mobile_landing",
                "mobile_latency_event",
                "mobile_visage_usage",
                "multiview_stream_directory_impression",
                "pageview",
                "performance_monitoring",
                "polls_client_interaction",
                "screen_view",
                "signup_form_interaction",
                "ui_interaction",
                "video_init",
                "video_play_anon",
                "x_mobileplayercore_experiment_branch",
                "resource_allocator"
        )

        /** Map of events we send that may contain multiple events with the same clientTimeInSeconds. In these cases
         *  we use the event name, clientTimeInSeconds, and the property keys listed here to differentiate events */
        private val DIFFERENTIATING_PROPERTIES = mapOf(
                "api_ext" to listOf("request_id", "v"),
                "carousel_item_view" to listOf("card_id"),
                "channel_points_client_reward_impression" to listOf("reward_id"),
                "chat_client_column_resize" to listOf("column_width"),
                "client_availability" to listOf("name"),
                "guest_star_client_guest_actions" to listOf("action"),
                "item_display" to listOf("item_tracking_id"),
                "item_section_load" to listOf("section_index"),
                "ivs_broadcast_multihost_event_state_updated" to listOf("other_participant_id"),
                "ivs_broadcast_multihost_server_request" to listOf("action", "remote_participant_id"),
                "ivs_broadcast_multihost_subscribe" to listOf("subscribed_id"),
                "ivs_broadcast_stage_trace" to listOf("action", "message", "remote_participant_id"),
                "ivs_broadcast_webrtc_connection_state" to listOf("action", "state"),
                "ivs_broadcast_webrtc_gathering_state" to listOf("action", "state"),
                "mobile_network_request" to listOf("request_url", "api_name"),
                "multiview_viewer_action" to listOf("action"),
                "notification_permissions" to listOf("permission_type"),
                "play_session_tags" to listOf("channel"),
                "pubsub_message_receipt" to listOf("pubsub_trigger_value"),
                "search_query_submit" to listOf("search_query_id"),
                "search_result_impression" to listOf("srp_item_tracking_id"),
                "search_suggestion_display" to listOf("suggestion_tracking_id"),
                "soundtrack_promotion" to listOf("item_subsection", "interaction"),
                "update_prompt" to listOf("update_prompt_action"),
                "video_init" to listOf("vod_id"),
                "video_playlist_request" to listOf("channel"),
                "video_pause" to listOf("channel")
        )
    }
}
