/*
 * Renders a bottom sheet for picking one value of a multi-option setting from a radio group of
 * preset on values, a custom on value and an off value. Construction fills the title and
 * description and inflates one radio row per on option into the options container. It then hands
 * every option to a CheckableGroupViewDelegate, which owns selection. Group selections and
 * back-button clicks come out as one Events stream, and render translates the three State shapes
 * into group states.
 */
package tv.twitch.android.shared.chat.settings.viewutil

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.chat.settings.R
import tv.twitch.android.shared.ui.menus.checkable.CheckableGroupViewDelegate
import tv.twitch.android.shared.ui.menus.checkable.CheckableItemViewModel

class MultiOptionSettingsViewDelegate(
    context: Context,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    private val defaultOnOptions: List<CheckableItemViewModel<MultiOptionSetting>>,
    private val customOnOption: CheckableItemViewModel<MultiOptionSetting>,
    private val defaultOffOption: CheckableItemViewModel<MultiOptionSetting>
) : RxViewDelegate<MultiOptionSettingsViewDelegate.State, MultiOptionSettingsViewDelegate.Events>(
    context,
    LayoutInflater.from(context).inflate(R.layout.multi_option_settings_bottom_sheet, null, false)
) {
    private val container: ViewGroup = findView(R.id.multi_option_settings)
    private val backButton: View = findView(R.id.back_button)
    private val title: TextView = findView(R.id.title)
    private val description: TextView = findView(R.id.description)
    private val onOptionsContainer: ViewGroup = findView(R.id.on_options_container)

    init {
        title.text = context.getString(titleRes)
        description.text = context.getText(descriptionRes)

        backButton.setOnClickListener { pushEvent(Events.BackButtonClicked) }

        // Rows are inflated for the preset and custom on options only; the off option gets no row
        // here.
        val inflater = LayoutInflater.from(context)

        (defaultOnOptions + customOnOption)
            .onEach { checkableItemViewModel ->
                val onOption = inflater.inflate(
                    R.layout.checkable_radio_setting,
                    onOptionsContainer,
                    false
                )
                onOption.id = checkableItemViewModel.viewId
                onOptionsContainer.addView(onOption)
                // A row whose setting is not visible is still added to the container, only hidden.
                val isVisible = checkableItemViewModel.item.isVisible
                onOption.visibilityForBoolean(isVisible)
            }
    }

    /**
     * Declared after init, so it is created once the rows are already in the container, because
     * Kotlin runs property initializers and init blocks in textual order.
     */
    private val checkableGroupViewDelegate = CheckableGroupViewDelegate<MultiOptionSetting?>(
        container,
        defaultOnOptions + customOnOption + defaultOffOption
    )

    override fun eventObserver(): Flowable<Events> =
        Flowable.merge(
            super.eventObserver(),
            checkableGroupViewDelegate.eventObserver().map { groupEvent ->
                when (groupEvent) {
                    is CheckableGroupViewDelegate.Event.ItemSelected -> {
                        // The group is typed for nullable items, so the selected item is asserted
                        // non-null here; a null selection would throw a NullPointerException.
                        Events.OptionSelected(groupEvent.selectedItem!!)
                    }
                }
            }
        )

    override fun render(state: State) {
        when (state) {
            State.Default -> {
                // Default shows the preset on options and the off option with nothing selected,
                // and leaves the custom option out of the group.
                checkableGroupViewDelegate.render(
                    CheckableGroupViewDelegate.State.GroupWithSelectedItem(
                            defaultOnOptions + defaultOffOption,
                            null
                    )
                )
            }
            is State.CustomItemWithSelection -> {
                // The custom option is copied with the state's setting and a title built from the
                // chat_setting_custom_value string around that setting's own title. Invisible
                // items are then dropped, so only visible ones enter the group.
                val allItems = (
                        defaultOnOptions +
                                customOnOption.copy(
                                    item = state.customOption,
                                    title = context.getString(
                                        StringR.string.chat_setting_custom_value,
                                        state.customOption.getTitle(context)
                                    )
                                ) +
                                defaultOffOption
                        )
                        .filter { it.item.isVisible }
                checkableGroupViewDelegate.render(
                    CheckableGroupViewDelegate.State.GroupWithSelectedItem(
                        items = allItems,
                        selectedItem = state.selectedItem
                    )
                )
            }
            is State.Selection -> {
                // Passes only the selected item, with no item list.
                checkableGroupViewDelegate.render(
                    CheckableGroupViewDelegate.State.GroupWithUpdatedSelection(
                        selectedItem = state.selectedItem
                    )
                )
            }
        }
    }

    sealed class Events : ViewDelegateEvent {
        data class OptionSelected(val setting: MultiOptionSetting) : Events()
        object BackButtonClicked : Events()
    }

    /**
     * Default clears any selection, Selection moves the selection to another item, and
     * CustomItemWithSelection installs a new custom value and selects an item.
     */
    sealed class State : ViewDelegateState, PresenterState {
        object Default : State()
        data class Selection(val selectedItem: MultiOptionSetting) : State()
        data class CustomItemWithSelection(
            val customOption: MultiOptionSetting,
            val selectedItem: MultiOptionSetting,
        ) : State()
    }
}
