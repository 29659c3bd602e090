/*
 * Inflates the debug menu layout and turns its switch, override text field and reset button into
 * Events for the presenter. render writes presenter State back into the switch and the text field.
 * Rendering and the listeners form a loop, because setting isChecked to a different value fires
 * the checked listener, which pushes an event with that same value.
 */
package tv.twitch.android.shared.viewer.growth.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.input.TextInput

class ViewerGrowthDebugViewDelegate(
        context: Context,
        root: View,
) : RxViewDelegate<ViewerGrowthDebugPresenter.State, ViewerGrowthDebugViewDelegate.Event>(context, root) {
    private val mdfDebugSwitch: SwitchCompat = findView(R.id.mdf_switch)
    private val mdfVariantOverride: TextInput = findView(R.id.mdf_override_input)
    private val mdfResetButtonVariantOverride: Button = findView(R.id.mdf_override_reset_button)

    init {
        mdfDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.MDFDebugMenuEnabled(isEnabled = isChecked))
        }
        // Every edit becomes an event, including one that empties the field, and the presenter
        // decides that blank text means no override.
        mdfVariantOverride.doAfterTextChanged {
            pushEvent(Event.MDFVariantOverrideChanged(updatedVariantOverrideStr = it.toString()))
        }
        // Only the reset button's look is set in code; the switch and text field keep their layout
        // styling.
        mdfResetButtonVariantOverride.variant = Button.Variant.SECONDARY
        mdfResetButtonVariantOverride.setOnClickListener {
            pushEvent(Event.MDFVariantResetClicked)
        }
    }

    /**
     * The presenter pushes a new State after an override edit or reset, so this runs after the
     * user's own changes as well as on the first state.
     */
    override fun render(state: ViewerGrowthDebugPresenter.State) {
        mdfDebugSwitch.isChecked = state.isMDFDebugEnabled
        // The override can be null here after a reset or a blank entry.
        mdfVariantOverride.setInputText(state.mdfVariantOverride)
    }

    /**
     * Inflates with attachToRoot false and then adds the root to group itself when group is
     * non-null. With a null group the view is only inflated and the caller must place it.
     */
    constructor(layoutInflater: LayoutInflater, group: ViewGroup?) : this(
            context = layoutInflater.context,
            root = layoutInflater.inflate(R.layout.viewer_growth_debug_menu, group, false).also {
                group?.addView(it)
            }
    )


    /**
     * MDFVariantResetClicked carries no data, so it is a single object, while the other two events
     * carry the new switch value or the raw field text.
     */
    sealed class Event : ViewDelegateEvent {
        data class MDFDebugMenuEnabled(val isEnabled: Boolean) : Event()
        data class MDFVariantOverrideChanged(val updatedVariantOverrideStr: String) : Event()
        object MDFVariantResetClicked : Event()
    }
}
