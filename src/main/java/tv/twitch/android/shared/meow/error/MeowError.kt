/*
 * Shows a generic error panel: a centered column with an illustration, a title, a body message
 * and, only when a retry callback is supplied, a small secondary refresh button. The caller's
 * modifier is applied first, followed by either fill-max-size or wrap-content sizing. The
 * landscape flag decides whether the image is sized by height or by width. Whether a callback is
 * present also picks the body message.
 */
package tv.twitch.android.shared.meow.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.R as KitR
import tv.twitch.android.shared.meow.R as MeowR
import tv.twitch.android.shared.meow.components.typography.MeowBody
import tv.twitch.android.shared.meow.components.typography.MeowTitleDefault
import tv.twitch.android.shared.meow.components.typography.primitives.MeowButton
import tv.twitch.android.shared.meow.components.typography.primitives.MeowButtonSize
import tv.twitch.android.shared.meow.components.typography.primitives.MeowButtonVariant

@Composable
fun MeowError(
    modifier: Modifier = Modifier,
    isFullLandscape: Boolean,
    onRetryClick: (() -> Unit)? = null,
    fillMaxSize: Boolean = true,
) {
    // The 16 margin pads the sides of the title and body and sits above the title; the 8 margin
    // separates the title, body and button vertically.
    val marginMedium = dimensionResource(id = KitR.dimen.margin_16)
    val marginSmall = dimensionResource(id = KitR.dimen.margin_8)

    val contentAlignment = Alignment.Center

    Box(
        modifier = modifier
            .then(
                if (fillMaxSize) {
                    Modifier.fillMaxSize()
                } else {
                    Modifier.wrapContentSize()
                }
            ),
        contentAlignment = contentAlignment,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In full landscape the image fills half the available height; otherwise it fills half
            // the available width. For example, a 400dp maximum width gives a 200dp-wide image,
            // and the content scale matches the chosen axis.
            val imageModifier = if (isFullLandscape) {
                Modifier.fillMaxHeight(fraction = 0.5f)
            } else {
                Modifier.fillMaxWidth(fraction = 0.5f)
            }
            Image(
                painter = painterResource(id = MeowR.drawable.ic_glow_ghost),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = if (isFullLandscape) ContentScale.FillHeight else ContentScale.FillWidth,
            )

            MeowTitleDefault(
                text = stringResource(id = R.string.err_something_went_wrong),
                modifier = Modifier
                    .padding(start = marginMedium, top = marginMedium, end = marginMedium, bottom = 0.dp),
            )
            // The body text tracks the callback: "try again later" when there is no retry, and
            // refresh wording when the button is shown.
            MeowBody(
                text = stringResource(
                    id = if (onRetryClick == null) R.string.try_again_later else R.string.refresh_or_try_again_later,
                ),
                modifier = Modifier
                    .padding(start = marginMedium, top = marginSmall, end = marginMedium, bottom = 0.dp),
            )
            // The button is composed only for a non-null callback, which is passed straight
            // through as its click handler.
            onRetryClick?.let {
                MeowButton(
                    modifier = Modifier.padding(top = marginSmall),
                    buttonText = stringResource(id = R.string.refresh),
                    size = MeowButtonSize.SMALL,
                    variant = MeowButtonVariant.SECONDARY,
                    onClick = it,
                )
            }
        }
    }
}
