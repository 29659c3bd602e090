/*
 * Draws a banner: a cropped, rounded background image sits behind a column holding a black header
 * and a body paragraph whose wording depends on the variant. The body ends with a purple
 * learn-more span that carries a string annotation tagged "learn". When the text is tapped, the
 * click handler looks up that tag at the tapped character offset. As a result, onLearnMoreClick
 * runs only for taps inside that span. The annotation's value is never read; only its tag and its
 * range matter.
 */
package tv.twitch.android.shared.meow.components.subtember

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withStyle
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.R as UiKitR
import tv.twitch.android.core.ui.kit.resources.R as UiKitResourcesR
import tv.twitch.android.shared.meow.R
import tv.twitch.android.shared.meow.components.typography.MeowSubtitleDefault
import tv.twitch.android.shared.meow.components.typography.util.MeowTypography
import tv.twitch.android.shared.meow.components.typography.util.createAnnotatedString
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily

@Composable
fun MeowSubtemberBanner(
    modifier: Modifier = Modifier,
    variant: MeowSubtemberBannerVariant,
    onLearnMoreClick: () -> Unit = {}
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // matchParentSize does not take part in measuring the Box, so the banner's height comes
        // from the text column, and the image is stretched and cropped to fill it.
        Image(
            painter = painterResource(id = R.drawable.subtember2024_banner_bg),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clip(shape = RoundedCornerShape(dimensionResource(id = CoreResourcesR.dimen.corner_radius_extra_large))),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(dimensionResource(id = UiKitR.dimen.margin_8)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MeowSubtitleDefault(
                text = createAnnotatedString(StringsR.string.subtember_banner_header),
                modifier = Modifier.padding(bottom = dimensionResource(id = UiKitR.dimen.margin_8)),
                color = colorResource(id = UiKitResourcesR.color.black)
            )
            val text = AnnotatedString.Builder().apply {
                // Any variant other than GIFTS falls through to the bits wording; with the two
                // enum values shown, that means BITS.
                val textResId = if (variant == MeowSubtemberBannerVariant.GIFTS) {
                    StringsR.string.subtember_banner_body_gifts
                } else {
                    StringsR.string.subtember_banner_body_bits
                }
                append(createAnnotatedString(textResId))
                // The separating space is appended before the annotation is pushed, so it lies
                // outside the clickable range.
                append(" ")

                // The push opens the annotation range at the builder's current length, and the pop
                // below closes it, so the range covers exactly the learn-more text appended in
                // between.
                pushStringAnnotation("learn", "https://help.example")
                withStyle(
                    SpanStyle(
                        color = colorResource(id = UiKitResourcesR.color.twitch_purple)
                    )
                ) {
                    append(createAnnotatedString(StringsR.string.subtember_banner_learn_more))
                }
                pop()
            }.toAnnotatedString()

            ClickableText(
                text = text,
                style = TextStyle(
                    color = colorResource(id = UiKitResourcesR.color.black),
                    fontSize = MeowTypography.BODY_SMALL.fontSize,
                    fontWeight = MeowTypography.BODY_SMALL.fontWeight,
                    fontFamily = fontFamily
                ),
                onClick = { offset ->
                    // Only clicks on the "learn" annotated span trigger the callback
                    text.getStringAnnotations("learn", offset, offset)
                        .firstOrNull()?.let {
                            // Example: if the body plus space is 40 characters and the learn-more
                            // text is 10, taps at offsets 40 through 49 find the annotation and
                            // fire the callback, while a tap at offset 39 gets an empty list and
                            // does nothing.
                            onLearnMoreClick()
                        }
                }
            )
        }
    }
}
