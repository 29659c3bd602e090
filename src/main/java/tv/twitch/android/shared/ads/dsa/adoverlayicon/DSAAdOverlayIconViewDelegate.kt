/*
 * Draws the presenter's Hidden and Visible states onto a layout with two buttons. A click on
 * either button becomes the same IconClicked event. The Factory inflates a new layout with no
 * parent for each delegate, so the container it is handed to decides where it is attached.
 */
package tv.twitch.android.shared.ads.dsa.adoverlayicon

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ads.dsa.R

/**
 * The DSA icon drawn over an ad: a plain icon button, or a tag-style button, one at a time.
 */
class DSAAdOverlayIconViewDelegate(context: Context, contentView: View) :
    RxViewDelegate<DSAAdOverlayIconPresenter.State, DSAAdOverlayIconViewDelegate.Event>(context, contentView) {

    sealed class Event : ViewDelegateEvent {
        object IconClicked : Event()
    }

    /**
     * Both lookups are nullable. A layout lacking one button still works, and that style just
     * shows nothing.
     */
    private val normalButton: View? = contentView.findViewById(R.id.dsa_button_normal)
    private val tagButton: View? = contentView.findViewById(R.id.dsa_button_tag)

    init {
        normalButton?.setOnClickListener { pushEvent(Event.IconClicked) }
        tagButton?.setOnClickListener { pushEvent(Event.IconClicked) }
    }

    override fun render(state: DSAAdOverlayIconPresenter.State) {
        // Hidden hides the whole view and leaves each button's visibility as the last Visible
        // state set it.
        when (state) {
            is DSAAdOverlayIconPresenter.State.Hidden -> hide()
            is DSAAdOverlayIconPresenter.State.Visible -> {
                // For a given style exactly one button is VISIBLE and the other is GONE.
                normalButton?.visibility =
                    if (state.iconStyle == DSAAdOverlayIconPresenter.DsaIconStyle.NORMAL) View.VISIBLE else View.GONE
                tagButton?.visibility =
                    if (state.iconStyle == DSAAdOverlayIconPresenter.DsaIconStyle.TAG) View.VISIBLE else View.GONE
                // The size applies only to the tag button, and only when it is a TextView.
                // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
                // a second time.
                state.iconSizeRes?.let { sizeRes ->
                    (tagButton as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(sizeRes))
                }
                show()
            }
        }
    }

    class Factory @Inject constructor(private val context: Context) :
        ViewDelegateFactory<DSAAdOverlayIconViewDelegate>() {
        override fun createViewDelegate(): DSAAdOverlayIconViewDelegate {
            return DSAAdOverlayIconViewDelegate(
                context,
                LayoutInflater.from(context).inflate(R.layout.dsa_adoverlay_icon, null, false)
            )
        }
    }
}
