/*
 * Supplies a ConstraintLayout constrain block that puts a composable directly below the given
 * reference: its top links to the reference's bottom and its end aligns with the reference's end,
 * both read once at construction.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GiftDescriptionConstraints(giftDescription: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    private val supportLayoutTop = giftDescription.bottom
    private val supportLayoutEnd = giftDescription.end

    override fun invoke(constrain: ConstrainScope) = with(constrain) {
        top.linkTo(supportLayoutTop)
        end.linkTo(supportLayoutEnd)
    }
}
