package tv.twitch.android.models

/**
 * Holds the logged in user model together with account and chat settings.
 */
data class LoggedInUserInfoModel(
    val userModel: UserModel,
    val isEmailReuseable: Boolean,
    val hasTwoFactorAuthEnabled: String,
    val referralLink: String?,
    val isReadableChatColorsEnabled: Boolean,
    val isEmoteAnimationsEnabled: Boolean?,
    val isAnimatedEmotesSettingsCalloutDismissed: Boolean?,
)
