/*
 * Reasons an ad response is dropped, each tied to the string sent when the drop is tracked.
 */
package tv.twitch.android.shared.ads.models.edge.api

enum class ResponseDropReason(val trackingName: String) {
    /**
     * Tracking name omits already_running, unlike DISPLAY_AD_ALREADY_RUNNING.
     */
    INTERRUPTIVE_AD_ALREADY_RUNNING("interruptive_ad"),
    INTERRUPTIVE_AD_STARTED("interruptive_ad_started"),
    DISPLAY_AD_ALREADY_RUNNING("display_ad_already_running"),
    THEATER_CLOSED("theater_closed"),
    INVALID_PLAYER_MODE("invalid_player_mode"),
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    KEYBOARD("keyboard"),
    OTHER("other"),
    /**
     * Only this name uses hyphens instead of underscores.
     */
    EXPERIMENT_DROP("experiment-sda-post-fill-drop"),

    MULTI_STREAM("reason_multi_stream"),
    CHANNEL_SKINS("channel_skins"),
    /**
     * Tracking name is active_ad, not active_ad_playing.
     */
    ACTIVE_AD_PLAYING("active_ad"),
    /**
     * Same tracking string as AdRequestFormatDeclinedReason.Chromecast.
     */
    CHROMECAST("reason_chromecast"),
    CHAT_ONLY("chat_only"),
    SECONDARY_SQUAD("reason_squad_stream_secondary_player"),
    INVALID_VAST_TYPE("invalid_vast_type"),
    PIP_PLAYER("reason_pip"),
    AUDIO_ONLY_PLAYER("reason_audio_only"),
    AUDIO_EXPERIMENT_DROP("audio_experiment_drop"),
    APP_IN_BACKGROUND("app_in_background")
}
