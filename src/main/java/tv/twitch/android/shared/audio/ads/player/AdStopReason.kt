/*
 * Gives why an ad stopped; the Error branch groups load and buffer timeouts with player errors
 * that carry the thrown exception.
 */
package tv.twitch.android.shared.audio.ads.player

sealed class AdStopReason {
    object FinishedPlaying : AdStopReason()
    object TheatreClosed : AdStopReason()
    object WillContinueInBackground : AdStopReason()
    sealed class Error : AdStopReason() {
        object LoadTimeout : Error()
        object BufferTimeout : Error()
        data class PlayerError(val exception: Exception) : Error()
    }
}
