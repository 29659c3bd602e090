/*
 * Runs a block against the styled attributes read from an AttributeSet, then recycles the
 * TypedArray.
 */
package tv.twitch.android.core.ui.kit.util

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

internal fun View.useAttributes(attrs: AttributeSet?, styleRes: IntArray, lambda: TypedArray.() -> Unit): Unit? {
    // With null attrs the block never runs and the result is null; otherwise it is Unit.
    attrs ?: return null
    context.obtainStyledAttributes(attrs, styleRes).also {
        it.lambda()
        it.recycle()
    }
    return Unit
}
