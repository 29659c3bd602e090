/*
 * Error kinds for a failed stream key lookup: two fixed cases, plus Generic, which carries a code,
 * a message and links.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.pub.data

sealed class StreamKeyErrorType {
    object TwoFactorDisabled : StreamKeyErrorType()
    object PhoneVerificationRequired : StreamKeyErrorType()

    data class Generic(
        val code: String,
        val localizedMessage: String,
        val links: List<String>
    ) : StreamKeyErrorType()

    companion object
}
