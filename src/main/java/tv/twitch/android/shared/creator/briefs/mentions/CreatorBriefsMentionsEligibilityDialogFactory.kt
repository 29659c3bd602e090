/*
 * Builds the alert shown when a channel cannot be mentioned. The alert has a localized title, a
 * description naming the channel, and a single OK button whose only action is to dismiss the
 * dialog.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.Alert

class CreatorBriefsMentionsEligibilityDialogFactory @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * channelName is passed as the format argument of the description string, so that string
     * resource must take exactly one argument.
     */
    fun createEligibilityDeniedAlertDialog(channelName: String): Alert {
        return Alert(
            activity,
            activity.getString(R.string.creator_briefs_mention_not_elligible_dialog_title),
            activity.getString(R.string.creator_briefs_mention_not_elligible_dialog_description, channelName),
            DismissibleDialogButton(
                activity.getString(R.string.ok_confirmation),
                { dialog ->
                    dialog.dismiss()
                }
            )
        )
    }
}
