package tv.twitch.android.core.ui.kit.primitives.input

import android.content.Context
import android.util.AttributeSet

/**
 * The UI kit's text field for search queries.
 */
class SearchInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInput(context, attrs, defStyleAttr)
