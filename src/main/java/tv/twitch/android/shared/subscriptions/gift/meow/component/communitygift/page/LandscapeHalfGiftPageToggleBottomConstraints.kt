/*
 * Places a composable in a ConstraintLayout directly above the anonymous-gift toggle, with its end
 * edge aligned to the toggle's end.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LandscapeHalfGiftPageToggleBottomConstraints(
    private val giftAnonymousToggle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            // No margin is passed, so the two edges touch.
            bottom.linkTo(giftAnonymousToggle.top)
            end.linkTo(giftAnonymousToggle.end)
        }
    }

}
