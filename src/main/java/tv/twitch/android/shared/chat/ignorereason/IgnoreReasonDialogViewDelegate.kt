/*
 * Binds the ignore-reason dialog's views to presenter state and turns taps into view events. Only
 * the Initialized state is rendered; other states are ignored. Rendering it sets the title from
 * the display name and installs listeners. Checking any radio option enables the confirm button,
 * and confirming pushes the chosen reason together with the rendered state.
 */
package tv.twitch.android.shared.chat.ignorereason

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.chat.R
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class IgnoreReasonDialogViewDelegate(context: Context, root: View) :
    RxViewDelegate<IgnoreReasonState, IgnoreReasonViewEvent>(context, root) {

    private val title: TextView = root.findViewById(R.id.ignore_title)
    private val ignoreReasons: RadioGroup = root.findViewById(R.id.ignore_reasons)
    private val cancelButton: Button = root.findViewById(R.id.cancel_button)
    private val confirmButton: Button = root.findViewById(R.id.confirm_button)

    /**
     * Nothing here disables the button again once it is enabled.
     */
    private fun enableConfirmButton() {
        confirmButton.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(this@IgnoreReasonDialogViewDelegate.context, ResourcesR.color.text_link))
            alpha = 1.0f
        }
    }

    private fun setDisplayName(displayName: String?) {
        title.text = context.getString(StringsR.string.ignore_title, displayName)
    }

    override fun render(state: IgnoreReasonState) {
        (state as? IgnoreReasonState.Initialized)?.let { ignoreTargetState ->
            setDisplayName(ignoreTargetState.displayName)
            // Each render of an Initialized state installs fresh listeners, replacing the earlier
            // ones.
            ignoreReasons.setOnCheckedChangeListener { _, _ -> enableConfirmButton() }
            cancelButton.setOnClickListener { pushEvent(IgnoreReasonViewEvent.OnCancel) }
            confirmButton.setOnClickListener {
                // Any other id maps to Other, including -1, which RadioGroup returns when nothing
                // is checked.
                val selectedResult = when (ignoreReasons.checkedRadioButtonId) {
                    R.id.spam_view -> IgnoreReasonViewEvent.Result.Spam
                    R.id.harassment_view -> IgnoreReasonViewEvent.Result.Harassment
                    R.id.other_view -> IgnoreReasonViewEvent.Result.Other
                    else -> IgnoreReasonViewEvent.Result.Other
                }

                // The event carries the state captured when this listener was set, so a confirm
                // refers to the target from the most recent render.
                pushEvent(
                    IgnoreReasonViewEvent.OnOptionConfirmed(
                        ignoreTargetState,
                        selectedResult
                    )
                )
            }
        }
    }
}
