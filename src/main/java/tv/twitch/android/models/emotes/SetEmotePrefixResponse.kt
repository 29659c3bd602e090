/*
 * Models the two outcomes of setting an emote prefix: the resulting prefix with its editability
 * and state, or a wrapped error response.
 */
package tv.twitch.android.models.emotes

sealed class SetEmotePrefixResponse {
    data class EmotePrefixModel(
        val isEditable: Boolean,
        val name: String,
        val state: SubscriptionEmotePrefixState,
    ) : SetEmotePrefixResponse()

    data class ErrorResponse(
        val errorResponse: SubscriptionEmotePrefixErrorResponse,
    ) : SetEmotePrefixResponse()
}
