/*
 * Turns typed red, green and blue strings into a packed color, asks the generator for five accent
 * colors, and publishes both as one immutable state for the view to draw. The view delegate's
 * update event feeds pushStateFromRGB. That method either pushes a complete new state or, on bad
 * input or a null result, leaves the last state in place.
 */
package tv.twitch.android.catalog.accentcolorgenerator

import android.graphics.Color
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.accentcolorgenerator.AccentColorGenerator
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types.AccentColors

class AccentColorDebugPresenter @Inject constructor(
    private val accentColorGenerator: AccentColorGenerator
) : RxPresenter<AccentColorDebugPresenter.State, AccentColorDebugViewDelegate>() {
    data class State(
        val inputRValue: Int,
        val inputGValue: Int,
        val inputBValue: Int,
        val inputColorText: String,
        val color0Text: String,
        val color1Text: String,
        val color2Text: String,
        val color3Text: String,
        val color4Text: String,
        val inputColor: Int,
        val accentColors: AccentColors
    ) : PresenterState, ViewDelegateState

    /**
     * Rendering is hooked up before the first push, and the default input 155/205/255 seeds a
     * starting state.
     */
    init {
        renderViewOnStateChange()
        pushStateFromRGB("155", "205", "255")
    }

    /**
     * Drops the alpha byte and reads each channel by shifting; for 0xFF9BCDFF the result is
     * rgb(155, 205, 255).
     */
    private fun getColorDisplayText(color: Int) : String {
        val r = color.shr(16).and(0xFF)
        val g  = color.shr(8).and(0xFF)
        val b = color.and(0xFF)

        return "rgb($r, $g, $b)"
    }

    private fun pushStateFromRGB(r: String, g: String, b: String){
        // A non-numeric string makes toInt throw, and the exception is swallowed, so the view
        // keeps showing its previous state.
        try {
            val inputColor =
                Color.rgb(r.toInt(), g.toInt(), b.toInt())

            // For the default input this is ff9bcdff: lowercase, with alpha included and no
            // leading #.
            val hexColor = Integer.toHexString(inputColor)

            // The three inputs stored in the state are read back from the packed color, not copied
            // from the typed strings.
            accentColorGenerator.generateAccentColors(hexColor)?.let {accentColors ->
                pushState(
                    State(
                        inputColor.shr(16).and(0xFF),
                        inputColor.shr(8).and(0xFF),
                        inputColor.and(0xFF),
                        "input ${getColorDisplayText(inputColor)}",
                        "accent color0 ${getColorDisplayText(accentColors.color0)}",
                        "accent color1 ${getColorDisplayText(accentColors.color1)}",
                        "accent color2 ${getColorDisplayText(accentColors.color2)}",
                        "accent color3 ${getColorDisplayText(accentColors.color3)}",
                        "accent color4 ${getColorDisplayText(accentColors.color4)}",
                        inputColor,
                        accentColors
                    )
                )
            }


        } catch (ignore: Exception) {
        }
    }

    override fun attach(viewDelegate: AccentColorDebugViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver()) { viewEvent ->
            when (viewEvent) {
                is AccentColorDebugViewDelegate.Event.InputColorChanged -> {
                    pushStateFromRGB(viewEvent.r, viewEvent.g, viewEvent.b)
                }
            }
        }
    }

}
