/*
 * Binds a dropdown layout: a title taken from a string resource, a spinner of options, and a
 * message row with an icon. Each render rebuilds the spinner from the state's options, restores
 * the selected entry, and then sets the message views by state kind. When the user picks an entry,
 * the spinner's selection listener pushes an OptionSelected event, which the presenter turns into
 * its typed event.
 */
package tv.twitch.android.shared.ui.menus.dropdown

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import tv.twitch.android.app.core.setOnSelectedListener
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.adapters.TwitchArrayAdapter
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.menus.R

class DropDownSelectionViewDelegate(context: Context, view: View, hintTextId: Int) : RxViewDelegate<DropDownSelectionViewDelegate.State, DropDownSelectionViewDelegate.Event>(context, view) {

    sealed class State : ViewDelegateState {
        abstract val selection: TwitchArrayAdapterModel
        abstract val options: List<TwitchArrayAdapterModel>
        data class Options(override val selection: TwitchArrayAdapterModel, override val options: List<TwitchArrayAdapterModel>) : State()
        data class OptionsWithWarning(override val selection: TwitchArrayAdapterModel, override val options: List<TwitchArrayAdapterModel>, val warningMessage: String) : State()
        data class OptionsWithInfo(override val selection: TwitchArrayAdapterModel, override val options: List<TwitchArrayAdapterModel>, val infoMessage: String) : State()
    }

    sealed class Event : ViewDelegateEvent {
        data class OptionSelected(val selection: TwitchArrayAdapterModel) : Event()
    }

    private val dropdown: Spinner = findView(R.id.dropdown_spinner)
    private val title: TextView = findView(R.id.dropdown_title)
    private val warningIcon: ImageView = findView(R.id.dropdown_warning_icon)
    /**
     * Shared by the warning and info states; only the icon's visibility tells the two apart on
     * screen.
     */
    private val warningMessage: TextView = findView(R.id.dropdown_warning_message)

    init {
        // hintTextId is a string resource id for the title.
        title.setText(hintTextId)
    }

    /**
     * Runs on every render and replaces both the adapter and the listener, so the spinner always
     * shows the list of the last state.
     */
    private fun setUpDropDown(state: State) {
        dropdown.adapter = TwitchArrayAdapter(context, state.options)
        // indexOf matches by equals; if the selection is not in the list, the result is -1, and
        // the spinner keeps the position it picks by itself.
        val selectedIndex = state.options.indexOf(state.selection)
        if (selectedIndex >= 0) {
            dropdown.setSelection(selectedIndex)
        }
        // The listener captures this state, so each position it reports indexes the same options
        // list that backs the adapter.
        dropdown.setOnSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                pushEvent(Event.OptionSelected(state.options[position]))
            }

            // Left empty: clearing the selection sends no event, so the presenter keeps the last
            // pick it forwarded.
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })
    }

    private fun updateWarningViews(state: State){
        // Options hides the whole message row. A warning shows the icon and uses the message as
        // the icon's content description. Info shows only the text.
        when(state){
            is State.Options -> {
                warningMessage.visibility = View.GONE
                warningIcon.visibility = View.GONE
            }
            is State.OptionsWithWarning -> {
                warningMessage.setTextAndVisibilityIfValid(state.warningMessage)
                warningIcon.visibility = View.VISIBLE
                warningIcon.contentDescription = state.warningMessage
            }
            is State.OptionsWithInfo -> {
                warningMessage.setTextAndVisibilityIfValid(state.infoMessage)
                warningIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Both steps read the same state, so the list and the message never come from different
     * renders.
     */
    override fun render(state: State) {
        setUpDropDown(state)
        updateWarningViews(state)
    }
}
