/*
 * A RecyclerView whose bottom fading-edge strength is set by callers instead of being computed
 * from the scroll position. It starts at 0, so no bottom fade is drawn until a value is set.
 */
package tv.twitch.android.feature.broadcast.irl.chat

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class IrlBroadcastChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var bottomFadingEdgeStrength = 0f

    override fun getBottomFadingEdgeStrength() = bottomFadingEdgeStrength

    fun setBottomFadingEdgeStrength(strength: Float) {
        bottomFadingEdgeStrength = strength
    }
}
