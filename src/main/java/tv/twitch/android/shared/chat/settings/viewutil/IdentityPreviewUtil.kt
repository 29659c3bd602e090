/*
 * Builds the styled text that previews a user's chat identity: a run of badge images followed by
 * the bold, optionally colored display name. Each badge becomes its set id text with an image span
 * laid over it, plus a trailing space. The pieces are joined in a builder and frozen into an
 * immutable SpannedString.
 */
package tv.twitch.android.shared.chat.settings.viewutil

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.chat.settings.models.ChatAppearanceViewModel
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.UrlDrawable

object IdentityPreviewUtil {

    /**
     * The image span covers only the id characters, leaving the appended space unstyled so
     * consecutive badges stay separated.
     */
    private fun badgeSpan(badgeModel: BadgeModel): SpannableString {
        val text = badgeModel.setId
        val urlDrawable = UrlDrawable(badgeModel.imageUrl, MediaSpan.Type.Badge)
        val spannableBadgeString = SpannableString("$text ")
        spannableBadgeString.setSpan(
            CenteredImageSpan(urlDrawable),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableBadgeString
    }

    private fun getUsernameSpan(text: String, usernameColor: Int?): Spanned {
        val spannableDisplayName: Spannable = SpannableString(text)
        // With no color, the name keeps the surrounding text color and gets only the bold style.
        if (usernameColor != null) {
            spannableDisplayName.setSpan(
                ForegroundColorSpan(usernameColor),
                0,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        spannableDisplayName.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableDisplayName
    }

    fun getBadgesSpan(badgeModels: List<BadgeModel>): Spanned {
        return SpannedString(SpannableStringBuilder().apply {
            badgeModels.forEach { append(badgeSpan(it)) }
        })
    }

    fun getIdentityPreview(model: ChatAppearanceViewModel): Spanned {
        return SpannedString(SpannableStringBuilder().apply {
            append(getBadgesSpan(model.displayBadges))
            append(getUsernameSpan(model.displayName, model.adjustedNameColor))
        })
    }
}
