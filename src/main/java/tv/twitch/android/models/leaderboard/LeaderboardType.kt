/*
 * The two leaderboard kinds; CHEER's trackingName is "bits".
 */
package tv.twitch.android.models.leaderboard

enum class LeaderboardType(val trackingName: String)  {
    CHEER("bits"),
    SUB_GIFT("gift_subs")
}
