/*
 * Turns community points data into display values: a summed multiplier, the unlockable emote
 * variants, a rounded background, and icons that are either a remote URL or the local crystal ball
 * drawable. The URL-to-Icon choice made by getCommunityPointsIcon feeds both createChannelSettings
 * and setPointsIcon. updatePointsIcon chains that choice and setPointsIcon onto a
 * NetworkImageWidget. The class keeps no state between calls.
 */
package tv.twitch.android.shared.community.points.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import javax.inject.Inject

import tv.twitch.android.app.core.Utility
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.PointGainMultiplier
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType

class CommunityPointsUtil @Inject constructor() {

    /**
     * Starts from a base of 1.0 and adds each factor, so factors 0.2 and 0.1 give 1.3, and an
     * empty list gives 1.0.
     */
    fun calculateMultiplier(multipliers: List<PointGainMultiplier>): Double {
        return multipliers.map { it.factor }.fold(1.0) { total, factor -> total + factor.toDouble() }
    }

    fun calculateUnlockableEmotes(variants: List<EmoteVariant>): List<EmoteVariant> {
        return variants.filter { it.isUnlockable }
    }

    /**
     * A null color falls back to the twitch_purple_7 resource. A non-null string goes to
     * Color.parseColor, which throws IllegalArgumentException if it cannot parse it. Corners are
     * rounded by 4dp converted to pixels.
     */
    fun createBackgroundDrawable(context: Context, color: String?): GradientDrawable {
        val backgroundDrawable = GradientDrawable()
        val backgroundColor = color?.let {
            Color.parseColor(color)
        } ?: ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple_7)

        backgroundDrawable.setColor(backgroundColor)
        backgroundDrawable.cornerRadius = Utility.dpToPixels(4f)

        return backgroundDrawable
    }

    /**
     * The icon is derived from the same URL that is stored as imageUrl, so the two agree.
     */
    fun createChannelSettings(info: RewardClickInfo): ChannelSettings {
        return ChannelSettings(
            balance = info.balance,
            canRedeemRewardsForFree = info.canRedeemForFree,
            icon = getCommunityPointsIcon(info.communityPointsIconUrl),
            pointsName = info.pointsName,
            imageUrl = info.communityPointsIconUrl,
        )
    }

    /**
     * Only an empty string falls back to the local drawable. A string of spaces still becomes a
     * UserGeneratedIcon, unlike getCommunityPointsIconSpanArg, which checks for blank.
     */
    fun getCommunityPointsIcon(url: String): Icon =
        if (url.isNotEmpty()) {
            Icon.UserGeneratedIcon(url)
        } else {
            Icon.LocalIcon(R.drawable.ic_crystal_ball)
        }

    fun getCommunityPointsIconSpanArg(
        communityPointsIconUrl: String?,
        tintColor: Int? = null,
        iconResId: Int = R.drawable.ic_crystal_ball,
        mediaSpanType: MediaSpan.Type = MediaSpan.Type.Emote
    ): AnnotationSpanArgType {
        // A usable URL takes priority, so tintColor only has an effect when the URL is null or
        // blank. Otherwise the local drawable is used, tinted if a colour was given.
        return when {
            !communityPointsIconUrl.isNullOrBlank() -> AnnotationSpanArgType.RemoteImage(
                communityPointsIconUrl,
                mediaSpanType
            )
            tintColor != null -> AnnotationSpanArgType.LocalImageWithTint(iconResId, tintColor, mediaSpanType)
            else -> AnnotationSpanArgType.LocalImage(iconResId, mediaSpanType)
        }
    }

    fun setPointsIcon(
        view: NetworkImageWidget,
        icon: Icon,
        context: Context,
        colorResId: Int? = null
    ) {
        when (icon) {
            is Icon.UserGeneratedIcon -> {
                // Clearing the tint first stops a tint left on this view by an earlier LocalIcon
                // call from colouring the remote image.
                ImageViewCompat.setImageTintList(view, null)
                view.setImageURL(icon.url)
            }
            is Icon.LocalIcon -> {
                view.setImageResource(icon.iconResId)
                // Local icons are tinted with colorResId, or with the message_input_button_off
                // colour when none is given.
                ImageViewCompat.setImageTintList(
                    view,
                    ColorStateList.valueOf(ContextCompat.getColor(context, colorResId ?: tv.twitch.android.core.resources.R.color.message_input_button_off))
                )
            }
        }
    }

    fun updatePointsIcon(
        context: Context,
        view: NetworkImageWidget,
        imageUrl: String
    ) {
        // Passes no colorResId, so a local icon gets the default button-off tint.
        setPointsIcon(view, getCommunityPointsIcon(imageUrl), context)
    }

    companion object
}
