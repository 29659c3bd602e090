package tv.twitch.android.core.ui.kit.patterns.actionsheet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A sheet of actions: its rows and separators stacked top to bottom.
 */
class ActionSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
