/*
 * Models theatre state: inactive, or active as either playing or player-ready.
 */
package tv.twitch.android.models.ads

sealed class PbypTheatreState {
    object Inactive : PbypTheatreState()

    sealed class Active : PbypTheatreState() {
        /**
         * Shared by both active states, so callers can read it without matching the subclass.
         */
        abstract val pbypPlaySessionId: String

        data class Playing(override val pbypPlaySessionId: String) : Active()
        data class PlayerReady(override val pbypPlaySessionId: String) : Active()
    }
}
