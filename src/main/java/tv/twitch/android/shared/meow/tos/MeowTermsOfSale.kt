/*
 * Shows a footnote with the legal notice that fits a commerce product type, inside a top-aligned
 * row. The product type picks a string resource, which becomes annotated text. A second lookup on
 * the same type builds a map from a string key to the caller's onClick. That map goes with the
 * text into annotationClickHandler to make the footnote's click handler.
 */
package tv.twitch.android.shared.meow.tos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.meow.components.typography.MeowFootnote
import tv.twitch.android.shared.meow.components.typography.util.annotationClickHandler
import tv.twitch.android.shared.meow.components.typography.util.createAnnotatedString
import tv.twitch.android.shared.subscriptions.CommerceProductType

/**
 * Wrapper component that displays the appropriate terms-of-sale legal notice
 * for the given [CommerceProductType], with the embedded policy link routed to [onClick].
 *
 * Renders nothing for Turbo and unknown product types.
 */
@Composable
fun MeowTermsOfSale(
    modifier: Modifier = Modifier,
    productType: CommerceProductType,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The when has no else branch, so adding a product type stops this from compiling until
        // the new type gets a notice or null.
        val legalNoticeRes = when (productType) {
            CommerceProductType.Subscriptions -> StringsR.string.subscription_legal_notice_overlay
            CommerceProductType.CommunityGift,
            CommerceProductType.StandardGift -> StringsR.string.gifting_legal_notice
            CommerceProductType.Bits -> StringsR.string.bits_legal_notice_meow
            CommerceProductType.Turbo -> null
            CommerceProductType.Unknown -> null
        }

        if (legalNoticeRes != null) {
            val legalNoticeText = createAnnotatedString(legalNoticeRes)

            MeowFootnote(
                text = legalNoticeText,
                color = colorResource(id = ResourcesR.color.text_alt_2),
                onClick = legalNoticeText.annotationClickHandler(getClickHandler(productType, onClick))
            )
        }
    }
}

/**
 * Bits uses a different key from the subscription and gift notices, so each map must match the
 * notice chosen above for the same type. Turbo and Unknown get an empty map, though their null
 * resource keeps them from reaching this call.
 */
@Composable
private fun getClickHandler(
    productType: CommerceProductType,
    onClick: () -> Unit = {},
): Map<String, () -> Unit> = when (productType) {
    CommerceProductType.Subscriptions,
    CommerceProductType.CommunityGift,
    CommerceProductType.StandardGift -> mapOf("terms_of_sale_url" to onClick)
    CommerceProductType.Bits -> mapOf("bits_acceptable_use_policy_url" to onClick)
    CommerceProductType.Turbo,
    CommerceProductType.Unknown -> emptyMap()
}
