/*
 * Supplies the fixed settings for the notification user-education dialog: a notifications title
 * limited to one line, the education body text, and a large notification icon, all given as
 * resource ids. Each getConfig call builds a new config from these constants, and the provider
 * holds no state.
 */
package tv.twitch.android.shared.notifications.impl

import tv.twitch.android.core.resources.R
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.models.onboarding.UserEducationImageType
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogConfigProvider
import javax.inject.Inject

class NotificationUserEducationDialogConfigProvider @Inject constructor() :
    UserEducationDialogConfigProvider {
    override fun getConfig(): UserEducationDialogConfig = UserEducationDialogConfig(
        type = UserEducationType.NOTIFICATION,
        titleResId = tv.twitch.android.core.strings.R.string.notifications_title,
        titleMaxLines = 1,
        textResId = tv.twitch.android.core.strings.R.string.notification_user_education,
        imageType = UserEducationImageType.Icon(R.drawable.spot_notification_large)
    )
}
