/*
 * A card container that hands all of its touch handling to a DismissibleViewInteractionManager
 * built around itself, so that manager decides both whether to take events away from the card's
 * children and whether the card consumes them. A dismiss-completed listener is passed straight on
 * to the same manager.
 */
package tv.twitch.android.shared.community.highlights.theatre

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.cardview.widget.CardView

import tv.twitch.android.app.core.DismissibleViewInteractionManager

class DismissibleTheatreContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attributeSet, defStyleAttr) {
    private val dismissibleViewInteractionManager = DismissibleViewInteractionManager(this)

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return dismissibleViewInteractionManager.onInterceptTouchEvent(motionEvent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return dismissibleViewInteractionManager.onTouchEvent(motionEvent)
    }

    fun setOnDismissCompletedListener(listener: DismissibleViewInteractionManager.DismissCompletedListener) {
        this.dismissibleViewInteractionManager.setOnDismissCompletedListener(listener)
    }
}
