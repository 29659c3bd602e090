/*
 * Shows the app's standard dialogs. Most take a Context, while the Twitch alert dialog needs an
 * Activity and the notice dialog a FragmentActivity. Every method returns Unit, so results come
 * back only through listeners or lambdas.
 */
package tv.twitch.android.routing.routers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel

interface DialogRouter {
    /**
     * The title and the options arrive as resource ids rather than strings, and the callback
     * receives the chosen option as an Int.
     */
    fun showSelectionDialog(context: Context, titleResId: Int, optionsListResId: Int, onOptionSelected: (Int) -> Unit)

    /**
     * All three listeners default to null, so a caller may show the alert without reacting to
     * either button or to dismissal.
     */
    fun showAlertDialog(
        context: Context,
        cancelable: Boolean,
        title: String?,
        message: String,
        positiveOption: String,
        negativeOption: String,
        positiveClickListener: DialogInterface.OnClickListener? = null,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    )

    /**
     * Every argument after activity has a default, so the dialog is built only from what the
     * caller passes. negativeButton is limited to the Default subtype of the button model.
     */
    fun showTwitchAlertDialog(
        activity: Activity,
        title: CharSequence? = null,
        message: CharSequence? = null,
        positiveButton: TwitchAlertDialogButtonModel? = null,
        negativeButton: TwitchAlertDialogButtonModel.Default? = null,
        onDismiss: (() -> Unit)? = null,
        cancelable: Boolean = true,
        onCancelListener: (() -> Unit)? = null,
        extraBodyView: View? = null
    )

    /**
     * The picker callbacks report their result as plain Ints: two here, three for the date, and
     * one count of minutes for the duration.
     */
    fun showTimePickerDialog(context: Context, onTimeSelected: (Int, Int) -> Unit)

    fun showDatePickerDialog(context: Context, onDateSelected: (Int, Int, Int) -> Unit)

    fun showDurationPickerDialog(context: Context, onDurationSelectedMinutes: (Int) -> Unit)

    /**
     * onDismiss is typed as a DialogInterface.OnClickListener, so it receives the dialog and the
     * value of the button that was clicked.
     */
    fun showNoticeDialog(
        activity: FragmentActivity,
        cancelable: Boolean,
        message: String,
        buttonOption: String,
        onDismiss: DialogInterface.OnClickListener? = null
    )
}
