/*
 * Repositions a constraint-layout guideline by rewriting begin, end and percent together, so any
 * argument left out becomes -1.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

internal fun Guideline.updatePosition(guideBegin: Int = -1, guideEnd: Int = -1, guidePercent: Float = -1f) {
    (this.layoutParams as ConstraintLayout.LayoutParams).apply {
        this.guideBegin = guideBegin
        this.guideEnd = guideEnd
        this.guidePercent = guidePercent
        // Reassigning the params to the view makes it re-lay out.
        layoutParams = this
    }
}
