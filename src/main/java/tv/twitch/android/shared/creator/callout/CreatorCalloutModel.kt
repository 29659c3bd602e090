/*
 * Immutable description of one callout: string and drawable resource ids for its texts, pill and
 * image, plus the actions its close button and primary CTA send back to the presenter.
 */
package tv.twitch.android.shared.creator.callout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.twitch.android.core.ui.kit.patterns.Callout
import tv.twitch.android.core.ui.kit.primitives.PillType

data class CreatorCalloutModel(
    val calloutId: String,
    @StringRes val titleLabel: Int,
    @StringRes val bodyLabel: Int,
    @StringRes val primaryCtaLabel: Int,
    val pillType: PillType,
    @StringRes val pillLabel: Int,
    val imageType: Callout.ImageType,
    @DrawableRes val imageDrawable: Int,
    val closeAction: CreatorCalloutAction,
    val primaryCtaAction: CreatorCalloutAction,
)
