package tv.twitch.android.core.user

import tv.twitch.android.models.LoggedInUserInfoModel
import tv.twitch.android.models.UserModel

/**
 * Handles push updates to various informational models of the logged in user.
 */
interface LoggedInUserInfoUpdater {

    /**
     * Updates the [LoggedInUserInfoProvider] data with [UserModel].
     */
    fun updateWithUserModel(userModel: UserModel)

    /**
     * Updates the [LoggedInUserInfoProvider] data with [LoggedInUserInfoModel].
     */
    fun updateWithLoggedInUserModel(loggedInUserInfoModel: LoggedInUserInfoModel)

    /**
     * Forces a refresh of the user model.
     */
    fun refreshUserModel()

    /**
     * Sets whether the email verification banner should be shown.
     */
    fun setShouldShowEmailVerificationBanner(shouldShow: Boolean)

    /**
     * Notifies that the animated emotes setting has changed.
     */
    fun notifyAnimatedEmotesSettingChanged(setting: Boolean)

    /**
     * Notifies that the callout for the animated emotes setting has been dismissed.
     */
    fun notifyAnimatedEmotesSettingsCalloutDismissed(dismissed: Boolean)
}
