/*
 * Constraint block that adds no constraints, leaving placement to ConstraintLayout's defaults.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope

private object LandscapeFullGiftPageConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = Unit
}
