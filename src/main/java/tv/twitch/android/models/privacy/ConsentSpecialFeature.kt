/*
 * Enum of two consent special features, holding constants only with no behavior.
 */
package tv.twitch.android.models.privacy

enum class ConsentSpecialFeature {
    USE_PRECISE_GEO_DATA,
    ACTIVELY_SCAN_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION,
}
