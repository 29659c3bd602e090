/*
 * Logs any throwable it receives as an error under one fixed message about the Player Presenter
 * manifest observable.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.util.Logger

internal object OnActiveErrorLogger : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        Logger.e("Error receiving event from Player Presenter Manifest Observable", e)
    }
}
