/*
 * Inflates the viewer alert customization row and maps presenter State onto its views, while taps
 * anywhere on the row go back to the presenter as AccordionClick events. For State.Visible, render
 * sets up the image icon and the sound icon separately, then shows the message text and the
 * accordion icon. For Init or Hidden it hides all four child views. The two icons depend on each
 * other, because whether the sound icon is shown decides how far the image icon is shifted
 * sideways.
 */
package tv.twitch.android.shared.messageinput.impl.vieweralertaccordion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.messageinput.impl.R
import tv.twitch.android.shared.messageinput.impl.vieweralertaccordion.ViewerAlertAccordionPresenter.Event
import tv.twitch.android.shared.messageinput.impl.vieweralertaccordion.ViewerAlertAccordionPresenter.IconState
import tv.twitch.android.shared.messageinput.impl.vieweralertaccordion.ViewerAlertAccordionPresenter.State

class ViewerAlertAccordionViewDelegate(context: Context) :
    RxViewDelegate<State, Event.View>(
        LayoutInflater.from(context)
            .inflate(R.layout.viewer_alert_customization_accordion, null, false)
    ) {
    private val imageIcon: ImageView = findView(R.id.vac_image_icon)
    private val soundIcon: ImageView = findView(R.id.vac_sound_icon)
    private val customMsg: TextView = findView(R.id.vac_customize_msg)
    private val accordionIcon: ImageView = findView(R.id.vac_accordion_icon)
    private val viewerAlertCustomizationView: LinearLayout = findView(R.id.viewer_alert_customization_view)

    init {
        // The whole container is the tap target, not only the accordion icon.
        viewerAlertCustomizationView.setOnClickListener {
            pushEvent(Event.View.AccordionClick)
        }
    }

    override fun render(state: State) {
        if (state is State.Visible) {
            when (val imageIconState = state.imageIconState) {
                is IconState.Visible -> {
                    imageIcon.visibility = View.VISIBLE
                    imageIcon.setBackgroundResource(imageIconState.background.backgroundResource)
                    imageIcon.setColorFilter(
                        ContextCompat.getColor(
                            context, imageIconState.background.iconColor
                        )
                    )
                }
                is IconState.Hidden -> {
                    imageIcon.visibility = View.GONE
                }
            }

            when (val soundIconState = state.soundIconState) {
                is IconState.Visible -> {
                    soundIcon.visibility = View.VISIBLE
                    soundIcon.setBackgroundResource(soundIconState.background.backgroundResource)
                    soundIcon.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            soundIconState.background.iconColor
                        )
                    )
                    // When both icons show, the image icon is pushed right by the double default
                    // margin so it sits beside the sound icon. The Hidden branch resets this
                    // offset to 0, so a later render without sound does not keep a stale shift.
                    imageIcon.translationX =
                        context.resources.getDimensionPixelOffset(CoreR.dimen.default_margin_double)
                            .toFloat()
                }
                is IconState.Hidden -> {
                    soundIcon.visibility = View.GONE
                    imageIcon.translationX = 0f
                }
            }
            customMsg.visibility = View.VISIBLE
            accordionIcon.visibility = View.VISIBLE
        } else if (state is State.Init || state == State.Hidden) {
            imageIcon.visibility = View.GONE
            soundIcon.visibility = View.GONE
            customMsg.visibility = View.GONE
            accordionIcon.visibility = View.GONE
        }
    }
}
