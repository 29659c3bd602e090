/*
 * Supplies a ConstraintLayout constrain block that puts a composable directly above the given
 * reference, linking its bottom to the reference's top and aligning the two end edges.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AnonymousToggleConstraints(anonymousToggle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * The reference's anchors are read once here, and each invoke only links to these stored
     * anchors.
     */
    private val subscriptionProductBottom = anonymousToggle.top
    private val subscriptionProductEnd = anonymousToggle.end

    override fun invoke(constrain: ConstrainScope) = with(constrain) {
        bottom.linkTo(subscriptionProductBottom)
        end.linkTo(
            subscriptionProductEnd
        )
    }
}
