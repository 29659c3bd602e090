/*
 * Pairs each feedback kind with its raw string; UNKNOWN's raw value differs from its name.
 */
package tv.twitch.android.models

enum class RecommendationFeedbackType(val rawValue: String) {
    UNSPECIFIED("UNSPECIFIED"),
    CHANNEL("CHANNEL"),
    CATEGORY("CATEGORY"),
    SHELF("SHELF"),
    VOD("VOD"),
    UNKNOWN("UNKNOWN__")
}
