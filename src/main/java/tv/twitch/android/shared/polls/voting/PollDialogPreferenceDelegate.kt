/*
 * Inflates the poll switch layout into a container and wires its switch so that each click flips
 * the stored confirmation-dialog preference. Call create to get a delegate whose view is already
 * attached, then call setSwitchButtonClickListener with the preferences file to bind the toggle.
 */
package tv.twitch.android.shared.polls.voting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.polls.R
import tv.twitch.android.shared.preferences.PollsPreferencesFile

class PollDialogPreferenceDelegate(context: Context, view: View) : BaseViewDelegate(context, view) {
    companion object {
        fun create(context: Context, container: ViewGroup): PollDialogPreferenceDelegate {
            val view = LayoutInflater.from(context).inflate(R.layout.poll_switch_button_view, container, false)
            val viewDelegate = PollDialogPreferenceDelegate(context, view)
            container.addView(viewDelegate.contentView)
            return viewDelegate
        }
    }

    private val switchButton = findView<SwitchCompat>(R.id.dialog_toggle_button)
    fun setSwitchButtonClickListener(pollsPreferencesFile: PollsPreferencesFile) {
        switchButton.setOnClickListener {
            // Inverts the stored flag on each click instead of reading the switch's checked state.
            pollsPreferencesFile.showConfirmationDialog = !pollsPreferencesFile.showConfirmationDialog
        }
    }

}
