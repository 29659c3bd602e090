/*
 * Player errors; Network keeps a response code and uses the wrapped exception's message.
 */
package tv.twitch.android.shared.player.core

sealed class PlayerException(message: String?) : Exception(message) {

    class Network(private val exception: Exception, val responseCode: Int) : PlayerException(exception.message)
}
