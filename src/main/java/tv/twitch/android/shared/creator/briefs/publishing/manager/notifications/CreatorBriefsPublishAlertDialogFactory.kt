/*
 * Builds the alert for a failed story publish. The title and description come from string
 * resources, and there is one button that dismisses the dialog. The factory only creates the
 * dialog, and the caller decides when to show it.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.notifications

import android.app.Activity

import javax.inject.Inject

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.Alert

class CreatorBriefsPublishAlertDialogFactory @Inject constructor(
    private val activity: Activity,
) {
    /**
     * Each call returns a new Alert bound to the injected activity.
     */
    fun createPublishErrorAlertDialog(): Alert {
        return Alert(
            activity,
            titleText = activity.getString(
                R.string.creator_briefs_publish_error_dialog_title
            ),
            descriptionText = activity.getString(
                R.string.creator_briefs_publish_error_dialog_description
            ),
            primaryAlertButton = DismissibleDialogButton(
                buttonText = activity.getString(R.string.dismiss_action),
                onClickListener = { it.dismiss() }
            )
        )
    }

}
