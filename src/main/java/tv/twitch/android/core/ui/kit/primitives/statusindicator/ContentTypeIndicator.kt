package tv.twitch.android.core.ui.kit.primitives.statusindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The status indicator that marks what kind of content an item is; layouts place it over a
 * content's preview (the discovery feed's completed overlay).
 */
class ContentTypeIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
