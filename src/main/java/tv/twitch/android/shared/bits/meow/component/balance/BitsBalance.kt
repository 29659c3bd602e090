/*
 * Draws one row with a tinted icon on the left and the caller's already-formatted balance text on
 * its right, both centred vertically. The function does no number formatting, so callers must pass
 * display-ready text. The caller's modifier applies only to the outer row.
 */
package tv.twitch.android.shared.bits.meow.component.balance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.shared.meow.components.typography.MeowBody

@Composable
fun BitsBalance(modifier: Modifier = Modifier, bitsBalanceFormatted: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and announce only
        // the balance text. Because height comes before padding in the chain, the padding sits
        // inside the fixed height and shrinks the drawn icon rather than making the row taller.
        Icon(
            painter = painterResource(R.drawable.ic_bits),
            contentDescription = null,
            modifier = Modifier
                .height(dimensionResource(R.dimen.icon_square_side_default))
                .padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = dimensionResource(R.dimen.default_margin_three_quarters),
                    end = dimensionResource(R.dimen.default_margin_half)
                ),
            tint = colorResource(color.text_button_secondary)
        )
        // The top padding here differs from the icon's top padding, so the two sit at slightly
        // different heights despite the centred alignment.
        MeowBody(
            text = bitsBalanceFormatted,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.default_margin_half),
                end = dimensionResource(R.dimen.default_margin)
            )
        )
    }
}
