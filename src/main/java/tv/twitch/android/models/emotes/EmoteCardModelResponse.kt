/*
 * A loaded emote card is either a Success holding the model or a plain Error.
 */
package tv.twitch.android.models.emotes

sealed class EmoteCardModelResponse {
    data class Success(val emoteCardModel: EmoteCardModel) : EmoteCardModelResponse()
    object Error : EmoteCardModelResponse()
}
