/*
 * Shows an alert that offers to open this app's page in system settings, with a Settings button
 * and a Cancel button. Callers build it through the companion's create method. That method puts
 * the message, package name and finish flag into the fragment's arguments as a parcelable, while
 * the settings callback is stored in a plain field. Dismissing the dialog by any route can also
 * finish the host activity.
 */
package tv.twitch.android.core.activities.permissions

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.strings.R

class GoToSettingsDialog : DialogFragment() {

    /**
     * Defaults to a no-op, so pressing Settings does nothing extra when create did not supply a
     * callback.
     */
    private var onGoToSettingsAction: () -> Unit = {}

    /**
     * Read from the arguments on every access, and throws if the arguments or this entry are
     * absent.
     */
    private val args: Args
        get() = requireArguments().getParcelable(ARGS_KEY)
            ?: throw IllegalStateException(
                "GoToSettingsDialog created without required arguments: $ARGS_KEY"
            )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setMessage(args.messageResId)
            .setPositiveButton(R.string.settings) { _, _ ->
                val packageUri = Uri.fromParts("package", args.packageName, null)
                // Targets the system app-details screen for the given package, started in a new
                // task.
                val applicationDetailsSettingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    packageUri
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The callback and dismiss run before the settings screen is started, so onDismiss
                // may already have finished the activity when the flag is set.
                onGoToSettingsAction()
                dismiss()
                startActivity(applicationDetailsSettingsIntent)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dismiss()
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reached on every dismissal, including Cancel and Settings, so the flag closes the
        // activity whichever button is used.
        if (args.finishActivityOnDismiss) {
            activity?.finish()
        }
        super.onDismiss(dialog)
    }

    @Parcelize
    data class Args(
        val messageResId: Int,
        val packageName: String,
        val finishActivityOnDismiss: Boolean,
    ) : Parcelable

    companion object {
        fun create(
            messageResId: Int,
            packageName: String,
            finishActivityOnDismiss: Boolean,
            onGoToSettings: () -> Unit,
        ): GoToSettingsDialog {
            // Arguments are set before the fragment can be shown, because args throws without
            // them.
            return GoToSettingsDialog().apply {
                this.onGoToSettingsAction = onGoToSettings
                Bundle().apply {
                    putParcelable(
                        ARGS_KEY,
                        Args(
                            messageResId,
                            packageName,
                            finishActivityOnDismiss,
                        )
                    )
                }.let {
                    this.arguments = it
                }
            }
        }

        private const val ARGS_KEY = "GoToSettingsDialog_args"
    }
}
