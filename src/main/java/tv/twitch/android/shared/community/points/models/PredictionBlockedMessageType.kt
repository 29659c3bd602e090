/*
 * Lists the kinds of blocked-prediction message, including NO_MESSAGE for none.
 */
package tv.twitch.android.shared.community.points.models

enum class PredictionBlockedMessageType {
    STREAMER_BLOCKED,
    SPECTATOR_REGION_BLOCKED,
    SPECTATOR_CATEGORY_BLOCKED,
    GENERIC,
    NO_MESSAGE
}
