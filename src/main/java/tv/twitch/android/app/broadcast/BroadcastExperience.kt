/*
 * Names the broadcast flow in use and its screen name; Undecided passes none, so screenNameString
 * is null for it.
 */
package tv.twitch.android.app.broadcast

sealed class BroadcastExperience(private val screenName: String? = null) {
    val screenNameString: String?
        get() = screenName

    object Undecided : BroadcastExperience()
    object IrlBroadcast : BroadcastExperience("mobile_irl_broadcast")
    object GameBroadcast : BroadcastExperience("mobile_game_broadcast")
}
