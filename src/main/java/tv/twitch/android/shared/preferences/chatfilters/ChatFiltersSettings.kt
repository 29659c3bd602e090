/*
 * Immutable snapshot of one user's chat filter flags, each false unless given.
 */
package tv.twitch.android.shared.preferences.chatfilters

data class ChatFiltersSettings(
    val chatFiltersEnabled: Boolean = false,
    val filterIdentityLanguage: Boolean = false,
    val filterSexuallyExplicitLanguage: Boolean = false,
    val filterAggressiveLanguage: Boolean = false,
    val filterProfanity: Boolean = false
)
