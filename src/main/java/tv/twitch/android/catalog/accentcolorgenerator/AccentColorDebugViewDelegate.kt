/*
 * Binds the accent color debug layout. It turns update-button clicks into an event carrying the
 * raw R, G and B field text, and it redraws every field from a presenter state. Parsing and
 * validation stay with the presenter; this class only forwards strings and copies labels and
 * background colors onto the views.
 */
package tv.twitch.android.catalog.accentcolorgenerator

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.catalog.databinding.AccentColorDebugViewBinding

class AccentColorDebugViewDelegate(
    private val viewBinding: AccentColorDebugViewBinding
) : RxViewDelegate<AccentColorDebugPresenter.State, AccentColorDebugViewDelegate.Event>(
    viewBinding.root
) {
    sealed class Event : ViewDelegateEvent {
        data class InputColorChanged(val r: String, val g: String,val b: String) : Event()
    }

    /**
     * Inflates the binding and, when a container is given, adds its root to it; a null container
     * leaves the root unattached.
     */
    constructor(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) : this(
        AccentColorDebugViewBinding.inflate(layoutInflater).also { viewBinding ->
            container?.addView(viewBinding.root)
        }
    )

    init {
        // The listener is set at construction, so clicks produce events from then on.
        setupUpdateClick()
    }

    private fun setupUpdateClick() {
        viewBinding.updateButton.setOnClickListener {
            pushEvent(
                Event.InputColorChanged(
                    viewBinding.rValue.inputText.toString(),
                    viewBinding.gValue.inputText.toString(),
                    viewBinding.bValue.inputText.toString()
                )
            )
        }
    }

    /**
     * Overwrites the three input fields with the presenter's values, so text the presenter rejects
     * stays visible only until the next successful state.
     */
    override fun render(state: AccentColorDebugPresenter.State) {
        viewBinding.rValue.setInputText(state.inputRValue.toString())
        viewBinding.gValue.setInputText(state.inputGValue.toString())
        viewBinding.bValue.setInputText(state.inputBValue.toString())

        viewBinding.inputColor.setText(state.inputColorText)
        viewBinding.accentColor0.setText(state.color0Text)
        viewBinding.accentColor1.setText(state.color1Text)
        viewBinding.accentColor2.setText(state.color2Text)
        viewBinding.accentColor3.setText(state.color3Text)
        viewBinding.accentColor4.setText(state.color4Text)

        viewBinding.inputColor.setBackgroundColor(state.inputColor)
        viewBinding.accentColor0.setBackgroundColor(state.accentColors.color0)
        viewBinding.accentColor1.setBackgroundColor(state.accentColors.color1)
        viewBinding.accentColor2.setBackgroundColor(state.accentColors.color2)
        viewBinding.accentColor3.setBackgroundColor(state.accentColors.color3)
        viewBinding.accentColor4.setBackgroundColor(state.accentColors.color4)


    }
}
