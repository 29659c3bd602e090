/*
 * Constraint block that sets nothing, so the composable keeps ConstraintLayout's default
 * placement.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope

private object PortraitGiftPageConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) = Unit

}
