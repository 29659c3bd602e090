/*
 * Features whose availability can be reported, each mapped to a lowercase snake_case name string;
 * for example, CoPo maps to community_points.
 */
package tv.twitch.android.shared.analytics.availability

enum class AvailabilityFeature(
    val featureName: String,
) {
    Ads("ads"),
    Bits("bits"),
    Broadcasting("broadcasting"),
    Chat("chat"),
    CoPo("community_points"),
    Emotes("emotes"),
    HypeTrain("hype_train"),
    ModStrike("mod_strike"),
    Search("search"),
    Subscriptions("subscriptions"),
    ContentClassificationLabels("content_classification_labels"),
    Turbo("turbo");
}
