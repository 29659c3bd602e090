package tv.twitch.chat.library

import kotlinx.coroutines.flow.Flow
import tv.twitch.chat.library.model.ErrorCode

/**
 * Entry-level chat-related operations.
 */
interface ChatConnectionManager {

    /**
     * Log in to the Chat Connection Manager for all channels.
     *
     * @param user Information about the logged-in user, who is considered to be the client of the
     * library.
     */
    fun logIn(user: LoggedInUser)

    /**
     * Begins connection to a Twitch chat channel.
     * You should be logged into the library before using this.
     *
     * @param channelName Display name for the Twitch chat channel.
     * @param channelId (Optional) Numeric Twitch id associated with the channel
     *
     * @return Successfully connected or an error of [ErrorCode]
     */
    fun connect(channelName: String, channelId: Int?): Result

    /**
     * Disconnects from a Twitch chat channel if it is connected.
     *
     * @param channelName Display name of a chat channel that was previously connected.
     *
     * @return Successfully disconnected or an error of [ErrorCode]
     */
    fun disconnect(channelName: String): Result

    /**
     * Sends the string as a message from the logged in user to the given channel.
     * You must be logged in to the Chat Connection Manager in order to call this function.
     *
     * @param channelName Display name of a chat channel that was previously connected.
     * @param message The message to be sent.
     *
     *  @return Successfully sent or an error of [ErrorCode]
     */
    fun sendMessage(channelName: String, message: String): Result

    /**
     * Observe the stream of inbound chat events, corresponding to the logged in user.
     * You must be logged in to the Chat Connection Manager in order to call this function.
     *
     * @return a shared flow of [ChatEvent]
     */
    fun observeChatEvents(): Flow<ChatEvent>

    /**
     * Callers tell outcomes apart by type: Success is a singleton and Failure carries an
     * ErrorCode.
     */
    sealed interface Result {
        // Its private isSuccess flag is not visible outside the object. Success has no public
        // members.
        object Success : Result {
            private val isSuccess: Boolean = true
        }

        // A data class, so two failures with the same error code are equal.
        data class Failure(val error: ErrorCode) : Result
    }
}
