/*
 * Binds one checkable row made of a title, an optional description and a radio button, and shows
 * the initial view model unchecked on creation. render either rebinds the row to a new view model
 * or only sets its checked state, then rewires the click and check listeners. Every selection goes
 * through one path that emits ItemSelected and then calls the single listener the group sets.
 */
package tv.twitch.android.shared.ui.menus.checkable

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.menus.R

class CheckableItemViewDelegate<T>(view: View, private val initialItem: CheckableItemViewModel<T>) : RxViewDelegate<CheckableItemViewDelegate.ItemState<T>, CheckableItemViewDelegate.ItemSelected<T>>(view) {

    data class ItemSelected<out T>(val selectedItem: T) : ViewDelegateEvent

    //Null itemViewModel indicates to update the checked state only
    data class ItemState<I> (
            val isSelected: Boolean,
            val itemViewModel: CheckableItemViewModel<I>? = null
    ) : ViewDelegateState

    private val title: TextView = findView(R.id.title)
    private val description: TextView = findView(R.id.description)
    private val radioButton: RadioButton = findView(R.id.radio_button)
    /**
     * Only one listener is kept, and setting a new one replaces the last.
     */
    private var onSelectedListener: ((T) -> Unit)? = null

    /**
     * Changed only by a render with a view model, and read by the group to decide which row is
     * checked.
     */
    internal var item:T = initialItem.item
        private set

    init {
        render(ItemState(false, initialItem))
    }

    private fun onCheckableItemSelected(selectedItem: T) {
        pushEvent(ItemSelected(selectedItem))
        onSelectedListener?.invoke(selectedItem)
    }

    internal fun setOnItemSelectedListener(listener: (T) -> Unit) {
        this.onSelectedListener = listener
    }

    override fun render(state: ItemState<T>) {
        if (state.itemViewModel != null) {
            item = state.itemViewModel.item
            title.setText(state.itemViewModel.title)
            // Uses the description of the given itemViewModel along with its item and title.
            description.setTextAndVisibilityIfValid(state.itemViewModel.description)
        }
        // Detached before the checked state is set, so a render emits no selection; otherwise
        // rendering a selected row would call the group listener, which renders again.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = state.isSelected

        // Tapping the row checks the button and the checked listener emits the event; an already
        // checked row emits directly.
        contentView.setOnClickListener {
            if (radioButton.isChecked) {
                onCheckableItemSelected(item)
            } else {
                radioButton.isChecked = true
            }
        }
        // Reattached after the state is set; only a change to checked emits, so unchecking never
        // does.
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onCheckableItemSelected(item)
            }
        }
    }
}
