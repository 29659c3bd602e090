/*
 * Opens two user-education dialogs through the router, on the injected activity. Both dialogs use
 * the same icon. The resubscribe dialog puts the channel name into its title and offers a
 * resubscribe button and a decline label. The error dialog offers a single confirmation button.
 * Neither method tracks events or handles the dialog's result; that is left to the router and its
 * callers.
 */
package tv.twitch.android.shared.commerce.notices

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.strings.R
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.models.onboarding.UserEducationImageType
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.routing.routers.UserEducationRouter

class CommerceNoticesUserEducationFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val userEducationRouter: UserEducationRouter
) {
    /**
     * channelName is passed as titleArgs for the title string, so the title is built per channel.
     * The dialog type appears both as the router target and inside the config.
     */
    fun showChannelResubDialog(channelName: String) {
        userEducationRouter.showUserEducationDialog(
            activity = activity,
            target = UserEducationType.CHANNEL_RESUB,
            dialogConfig = UserEducationDialogConfig(
                UserEducationType.CHANNEL_RESUB,
                R.string.channel_resub_education_title,
                3,
                titleArgs = listOf(channelName),
                textResId = R.string.channel_resub_education_text,
                imageType = UserEducationImageType.Icon(
                    tv.twitch.android.core.resources.R.drawable.spot_phone_upset
                ),
                ctaTextResId = R.string.resubscribe,
                skipTextResId = R.string.no_thanks,
            )
        )
    }

    /**
     * The title has no arguments, and skipTextResId is null, so only the confirmation label is
     * supplied.
     */
    fun showSubCancelErrorEducation() {
        userEducationRouter.showUserEducationDialog(
            activity = activity,
            target = UserEducationType.SUB_CANCEL_ERROR,
            dialogConfig = UserEducationDialogConfig(
                UserEducationType.SUB_CANCEL_ERROR,
                R.string.subscription_education_title,
                3,
                textResId = R.string.subscription_education_text,
                imageType = UserEducationImageType.Icon(
                    tv.twitch.android.core.resources.R.drawable.spot_phone_upset
                ),
                ctaTextResId = R.string.got_it_exclamation,
                skipTextResId = null,
            )
        )
    }
}
