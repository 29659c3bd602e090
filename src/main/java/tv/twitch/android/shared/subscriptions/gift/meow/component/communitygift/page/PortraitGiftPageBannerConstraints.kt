/*
 * Anchors a composable's top edge to the banner's bottom, constraining it only vertically and
 * leaving horizontal placement unset.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PortraitGiftPageBannerConstraints(
    private val banner: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(banner.bottom)
        }
    }

}
