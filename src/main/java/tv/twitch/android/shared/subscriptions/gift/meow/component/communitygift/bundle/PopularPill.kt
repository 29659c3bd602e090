/*
 * Renders a one-line "popular" badge: the localized word upper-cased, in black semibold footnote
 * text on the info pill background colour with rounded corners of the pill radius.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import tv.twitch.android.core.ui.kit.primitives.PillType
import tv.twitch.android.shared.meow.components.typography.MeowFootnoteSemibold
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.ui.kit.R as UiKitR
import tv.twitch.android.core.ui.kit.resources.R as UiKitResourcesR

@Composable
fun PopularPill(
    modifier: Modifier = Modifier
) {
    // uppercase() with no locale argument is locale-invariant, so the same upper-casing rules
    // apply whatever the device language.
    val text = stringResource(id = CoreStringsR.string.popular).uppercase()
    // The background is applied before the padding, so the coloured pill also covers the
    // horizontal and vertical padding around the text.
    MeowFootnoteSemibold(
        text = text,
        modifier = modifier
            .background(
                color = colorResource(id = PillType.INFO.backgroundColorRes),
                shape = RoundedCornerShape(dimensionResource(id = UiKitR.dimen.component_pill_radius))
            )
            .padding(
                horizontal = dimensionResource(id = CoreResourcesR.dimen.default_margin),
                vertical = dimensionResource(id = CoreResourcesR.dimen.default_margin_eighth),
            ),
        color = colorResource(id = UiKitResourcesR.color.black),
        maxLines = 1
    )
}
