/*
 * Renders one horizontal row whose content is chosen by the PrimeSectionUiModel case passed in.
 * Three cases show the blue Prime icon with a footnote. The available case adds a toggle, and the
 * not-connected case adds a sign-up text. The not-eligible case shows only a blank gap. The
 * function keeps no state of its own: the toggle's checked value is read from the model on each
 * composition, and user actions leave only through the two callback parameters.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.shared.meow.components.typography.MeowFootnote
import tv.twitch.android.shared.meow.components.typography.primitives.MeowToggle
import tv.twitch.android.shared.meow.components.typography.util.annotationClickHandler
import tv.twitch.android.shared.meow.components.typography.util.createAnnotatedString

/**
 * Both callbacks default to no-ops, so a caller that omits them gets a toggle and a sign-up text
 * that do nothing when used.
 */
@Composable
fun PrimeSection(
    uiModel: PrimeSectionUiModel,
    modifier: Modifier = Modifier,
    onUsePrimeOptionToggled: (Boolean) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // Start arrangement with vertical centring packs the icon, text and toggle to the left and
    // aligns them on the row's midline in every case.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each of the four model cases has its own branch; the icon and footnote padding are
        // repeated per branch rather than shared.
        when (uiModel) {
            is PrimeSectionUiModel.PrimeConnectedAndAvailable -> {
                // A null contentDescription marks the icon as decorative, so the footnote next to
                // it carries the meaning for accessibility.
                Icon(
                    painter = painterResource(id = drawable.ic_prime_blue),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(dimensionResource(id = dimen.default_margin_half))
                        .size(dimensionResource(id = dimen.icon_circular_size)),
                    tint = colorResource(color.prime_blue)
                )
                MeowFootnote(
                    text = stringResource(id = string.prime_subscribe_use),
                    modifier = Modifier.padding(
                        start = dimensionResource(id = dimen.default_margin_quarter),
                        top = dimensionResource(id = dimen.default_margin),
                        bottom = dimensionResource(id = dimen.default_margin)
                    )
                )
                // isEnabled is fixed to true, so the switch is always interactive here. Its
                // checked state mirrors subscribeWithPrimeSelected, so a model with false shows it
                // off, and each change is handed to onUsePrimeOptionToggled.
                MeowToggle(
                    modifier = Modifier.padding(
                        start = dimensionResource(id = dimen.default_margin)
                    ),
                    isChecked = uiModel.subscribeWithPrimeSelected,
                    onCheckedChange = onUsePrimeOptionToggled,
                    isEnabled = true
                )
            }

            is PrimeSectionUiModel.PrimeConnectedAndUsed -> {
                Icon(
                    painter = painterResource(id = drawable.ic_prime_blue),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(dimensionResource(id = dimen.default_margin_half))
                        .size(dimensionResource(id = dimen.icon_circular_size)),
                    tint = colorResource(color.prime_blue)
                )
                // The message is a StringResource resolved against the current Context, so the
                // caller picks the text instead of a fixed resource id.
                MeowFootnote(
                    text = uiModel.primeNotYetAvailableStringRes.getString(LocalContext.current),
                    modifier = Modifier.padding(
                        start = dimensionResource(id = dimen.default_margin_quarter),
                        top = dimensionResource(id = dimen.default_margin),
                        bottom = dimensionResource(id = dimen.default_margin)
                    )
                )
            }

            PrimeSectionUiModel.PrimeNotConnected -> {
                // Same icon, size, padding and tint as the other connected branches, so the row
                // looks alike across states.
                Icon(
                    painter = painterResource(id = drawable.ic_prime_blue),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(dimensionResource(id = dimen.default_margin_half))
                        .size(dimensionResource(id = dimen.icon_circular_size)),
                    tint = colorResource(color.prime_blue)
                )
                MeowFootnote(
                    text = stringResource(id = string.prime_subscribe_not_connected_prompt),
                    modifier = Modifier.padding(
                        start = dimensionResource(id = dimen.default_margin_quarter),
                        top = dimensionResource(id = dimen.default_margin),
                        bottom = dimensionResource(id = dimen.default_margin)
                    )
                )
                // The annotated string is built once and used both as the displayed text and as
                // the source of its click handler, so both come from the same string.
                val signUpString =
                    createAnnotatedString(resId = string.meow_prime_subscribe_not_connected_prompt_sign_up)
                // The only place the caller's onClick is wired in: the map ties the "sign_up"
                // annotation key to it, and the handler built from that map is passed as this
                // footnote's onClick.
                MeowFootnote(
                    text = signUpString,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = dimen.default_margin_quarter),
                        top = dimensionResource(id = dimen.default_margin),
                        bottom = dimensionResource(id = dimen.default_margin)
                    ),
                    onClick = signUpString.annotationClickHandler(
                        mapOf("sign_up" to onClick)
                    )
                )
            }

            // An ineligible user sees no icon, text or control.
            PrimeSectionUiModel.PrimeNotEligible -> {
                // The row contains only a gap of default_margin height.
                Spacer(
                    modifier = Modifier.height(dimensionResource(id = dimen.default_margin))
                )
            }
        }
    }
}
