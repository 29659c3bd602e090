/*
 * Shows a one-button alert dialog for a reactivated account and reports, when it closes, whether
 * the user closed it through that button. The title is a string resource formatted with the
 * username, and the message is rendered from HTML.
 */
package tv.twitch.android.feature.viewer.main.router

import android.app.Activity
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter

class AccountInfoRouter
@Inject constructor(private val dialogRouter: DialogRouter) {

    fun showAccountReactivatedDialog(
        activity: Activity,
        username: String,
        dismissCallback: (Boolean) -> Unit
    ) {
        // Both lambdas capture this flag. The positive button sets it before dismissing, so
        // onDismiss passes true; any other way of closing the dialog leaves it false.
        var clickedPrimary = false

        dialogRouter.showTwitchAlertDialog(
            activity = activity,
            title = activity.getString(R.string.two_factor_header, username),
            message = HtmlCompat.fromHtml(
                activity.getString(R.string.reactivation_help_text_2),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ),
            positiveButton = TwitchAlertDialogButtonModel.Default(activity.getString(R.string.sounds_good)) {
                clickedPrimary = true
                it.dismiss()
            },
            onDismiss = {
                dismissCallback(clickedPrimary)
            }
        )
    }
}
