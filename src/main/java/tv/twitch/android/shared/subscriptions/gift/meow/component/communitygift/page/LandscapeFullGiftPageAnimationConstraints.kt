/*
 * Positions a composable in a ConstraintLayout below the anonymous-gift animation and banner
 * references, with its horizontal end pinned to the parent.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LandscapeFullGiftPageAnimationConstraints(
    private val giftAnonymousAnimation: ConstrainedLayoutReference,
    private val banner: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(giftAnonymousAnimation.bottom)
            // End follows the parent's end edge rather than another reference.
            end.linkTo(parent.end)
            top.linkTo(banner.bottom)
        }
    }

}
