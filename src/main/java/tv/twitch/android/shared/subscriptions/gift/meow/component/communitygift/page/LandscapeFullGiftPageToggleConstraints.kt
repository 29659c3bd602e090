/*
 * Lays out a composable on the start side of the anonymous-gift toggle, vertically centered on it
 * and placed below the banner.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LandscapeFullGiftPageToggleConstraints(
    private val giftAnonymousToggle: ConstrainedLayoutReference,
    private val banner: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            centerVerticallyTo(giftAnonymousToggle)
            start.linkTo(parent.start)
            end.linkTo(giftAnonymousToggle.start)
            top.linkTo(banner.bottom)
            // fillToConstraints stretches the width across the span from the parent's start to the
            // toggle's start, so a wider toggle leaves this element less room.
            width = Dimension.fillToConstraints
        }
    }

}
