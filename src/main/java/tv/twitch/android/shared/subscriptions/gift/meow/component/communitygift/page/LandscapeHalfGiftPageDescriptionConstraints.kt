/*
 * Places a composable directly beneath the gift description, with its end edge aligned to the
 * description's end.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LandscapeHalfGiftPageDescriptionConstraints(
    private val giftDescription: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(giftDescription.bottom)
            // Only the end is linked horizontally, so the element lines up with the description's
            // end edge.
            end.linkTo(giftDescription.end)
        }
    }

}
