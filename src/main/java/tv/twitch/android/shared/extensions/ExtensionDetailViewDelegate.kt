/*
 * Inflates the extension detail bottom-sheet layout and turns taps on its view-details, report and
 * grant-access controls into events for the presenter. Rendering a Visible state shows or hides
 * the grant-access row and sets the switch; a Hidden state changes nothing. The row and its switch
 * both lead to one checked-change listener. That listener is detached while render sets the
 * switch, so only user changes push GrantAccessClicked.
 */
package tv.twitch.android.shared.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.extensions.ExtensionDetailDialogPresenter.State

class ExtensionDetailViewDelegate private constructor(context: Context, view: View) :
    RxViewDelegate<State, ExtensionDetailViewDelegate.Event>(context, view) {

    private val viewDetailsButton: View = view.findViewById(R.id.view_details)
    private val grantAccessButton: View = view.findViewById(R.id.grant_access)
    private val grantAccessSwitch: SwitchCompat = view.findViewById(R.id.grant_access_toggle)
    private val reportButton: View = view.findViewById(R.id.report)

    sealed class Event : ViewDelegateEvent {
        object ViewDetailsClicked : Event()
        object GrantAccessClicked : Event()
        object ReportClicked : Event()
    }

    init {
        viewDetailsButton.setOnClickListener { pushEvent(Event.ViewDetailsClicked) }
        reportButton.setOnClickListener { pushEvent(Event.ReportClicked) }
        // Flipping the switch fires the checked-change listener attached in setHasGrantedAccess.
        // Until a Visible state has been rendered no listener exists, so a tap on the row then
        // emits nothing.
        grantAccessButton.setOnClickListener {
            // we're emulating the user clicking the switch themselves,
            // so if we click the entire grantAccessButton(e.g. anywhere but on the switch),
            // we will fire change event
            grantAccessSwitch.isChecked = !grantAccessSwitch.isChecked
        }
    }

    /**
     * Each Visible render reattaches the switch listener, so rendering again never leaves the
     * switch without one.
     */
    override fun render(state: State) {
        when (state) {
            is State.Visible -> {
                setGrantAccessButtonVisibility(state.withGrantAccessButton)
                setHasGrantedAccess(state.hasGrantedAccess)
            }
            is State.Hidden -> {
            }
        }
    }

    private fun setGrantAccessButtonVisibility(isVisible: Boolean) {
        grantAccessButton.visibilityForBoolean(isVisible)
    }

    private fun setHasGrantedAccess(hasGrantedAccess: Boolean) {
        // removing listener while setting the checked state, so the programmatic change doesn't fire an event
        grantAccessSwitch.setOnCheckedChangeListener(null)
        grantAccessSwitch.isChecked = hasGrantedAccess
        grantAccessSwitch.setOnCheckedChangeListener { _, _ ->
            // only fires when the checked state actually changes
            pushEvent(Event.GrantAccessClicked)
        }
    }

    companion object {
        /**
         * The view is inflated without attaching it to group, which only supplies layout params
         * and may be null.
         */
        fun create(context: Context, group: ViewGroup?): ExtensionDetailViewDelegate {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.panel_extension_info_bottom_sheet, group, false)
            return ExtensionDetailViewDelegate(context, view)
        }
    }
}
