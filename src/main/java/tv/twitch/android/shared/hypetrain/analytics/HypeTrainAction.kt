/*
 * Hype Train card actions, each with the lowercase string sent as its analytics value.
 */
package tv.twitch.android.shared.hypetrain.analytics

enum class HypeTrainAction(val trackingValue: String) {
    Expand("expand"),
    Hide("hide"),
    MoreInfo("moreinfo"),
    LeaderName("leadername"),
    MissedStartPubSub("missedstartpubsub"),
    Cheer("cheer"),
    Gift("gift"),
    Subscription("subscription")
}
