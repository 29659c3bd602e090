/*
 * Shows a single-button alert that explains a permission need. create stores the message and the
 * finish-on-dismiss flag in the fragment arguments, so both are still there if the fragment is
 * recreated.
 */
package tv.twitch.android.core.activities.permissions

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * Simple dialog used to describe why permissions are needed.
 */
class PermissionRationaleDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val stringRes = requireArguments().getInt(ARG_STRING_RES)

        return AlertDialog.Builder(activity)
            .setMessage(stringRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
    }

    /**
     * This runs on every kind of dismissal, so pressing OK and cancelling both finish the activity
     * when the flag is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (requireArguments().getBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS, false)) {
            activity?.finish()
        }
        super.onDismiss(dialog)
    }

    companion object {

        private const val ARG_STRING_RES = "message_string_res"
        private const val ARG_FINISH_ACTIVITY_ON_DISMISS = "finish_activity_on_dismiss_bool"

        /**
         * Use this instead of the constructor, because onCreateDialog reads the arguments with
         * requireArguments, which throws when they were never set.
         */
        fun create(@StringRes messageStringRes: Int, shouldFinishActivityOnDismiss: Boolean)
            = PermissionRationaleDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_STRING_RES, messageStringRes)
                    putBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS, shouldFinishActivityOnDismiss)
                }
            }
    }
}
