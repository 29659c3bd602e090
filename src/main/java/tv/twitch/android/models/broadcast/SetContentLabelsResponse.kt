/*
 * Setting content labels gives either the single Success object or an Error with code and message.
 */
package tv.twitch.android.models.broadcast

sealed class SetContentLabelsResponse {
    object Success : SetContentLabelsResponse()
    data class Error(val code: SetContentLabelsErrorCode, val message: String) : SetContentLabelsResponse()
}
