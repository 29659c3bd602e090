/*
 * Publishes whether this frame layout is VISIBLE as a StateFlow. The flow starts from the
 * visibility at construction and updates from onVisibilityChanged, and both INVISIBLE and GONE
 * read as false.
 */
package tv.twitch.android.feature.viewer.landing.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VisibilityObservableFrameLayout : FrameLayout {

    /**
     * The value is seeded after the super constructor has run, so it reflects the visibility the
     * view was created with.
     */
    private val _visibilityChangeFlow = MutableStateFlow(visibility == VISIBLE)
    val visibilityChangeFlow = _visibilityChangeFlow.asStateFlow()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(
        context,
        attrs,
        defStyle,
        0
    )
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    )

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The callback also fires when an ancestor's visibility changes, and those calls are
        // ignored here. StateFlow does not re-emit a value equal to its current one.
        if (changedView == this) {
            // May be called from the super constructor before the flow is initialized
            _visibilityChangeFlow?.value = visibility == VISIBLE
        }
    }
}
