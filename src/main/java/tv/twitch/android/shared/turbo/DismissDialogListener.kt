/*
 * Dismisses the dialog passed in, matching the button click-listener shape.
 */
package tv.twitch.android.shared.turbo

import tv.twitch.android.models.dialog.IDismissableView

internal class DismissDialogListener : (IDismissableView) -> Unit {

    override fun invoke(it: IDismissableView) {
        it.dismiss()
    }
}
