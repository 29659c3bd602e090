/*
 * Enum of three consent features as constants, with no state or behavior.
 */
package tv.twitch.android.models.privacy

enum class ConsentFeature {
    MATCH_COMBINE_OFFLINE_DATA_SOURCES,
    LINK_DIFFERENT_DEVICES,
    RECEIVE_USE_AUTO_SENT_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION,
}
