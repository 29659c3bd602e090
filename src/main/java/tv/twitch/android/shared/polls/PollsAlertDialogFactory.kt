/*
 * Builds a two-button confirmation dialog for casting a poll vote, taking its title, listeners and
 * extra view from the caller and its activity and button texts from the injected activity.
 */
package tv.twitch.android.shared.polls

import android.text.Spannable
import android.view.View

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import kotlin.Unit

import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class PollsAlertDialogFactory @Inject constructor(private var activity: FragmentActivity) {
    /**
     * Each listener receives the dialog as an IDismissableView so it can close it. The confirm
     * button keeps the default style, while the never-mind button uses the text variant.
     * extraBodyView is pinned to the bottom of the dialog.
     */
    fun createVoteWithTokenConfirmationDialog(
        title: Spannable,
        confirmClickListener: (IDismissableView) -> Unit,
        dismissClickListener: (IDismissableView) -> Unit,
        extraBodyView: View
    ) = TwitchAlertDialog.create(
        activity = activity,
        title = title,
        primaryButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(tv.twitch.android.core.strings.R.string.vote_okay_confirmation),
            clickListener = confirmClickListener
        ),
        secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(tv.twitch.android.core.strings.R.string.never_mind_dismissal),
            variant = Button.Variant.TEXT,
            clickListener = dismissClickListener
        ),
        extraBodyView = extraBodyView,
        extraBodyViewPosition = TwitchAlertDialog.ExtraBodyViewPosition.BOTTOM_OF_DIALOG,
    )
}
