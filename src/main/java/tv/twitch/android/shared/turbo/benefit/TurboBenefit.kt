/*
 * Lists the Turbo benefits shown to users, each with an icon, an optional title and a description,
 * all as Android resource IDs.
 */
package tv.twitch.android.shared.turbo.benefit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.resources.R as CoreUiR
import tv.twitch.android.shared.turbo.R as TurboR

/**
 * Declaration order sets the row order, since the adapter binder builds items from values();
 * iconRes and descriptionRes must be valid IDs, while only titleRes may be null.
 */
enum class TurboBenefit(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int?,
    @StringRes val descriptionRes: Int
) {
    AdFreeViewing(
        iconRes = CoreUiR.drawable.glow_video,
        titleRes = R.string.turbo_benefit_ad_free_viewing,
        descriptionRes = R.string.turbo_benefit_ad_free_viewing_detail
    ),
    BroadcastStorage(
        iconRes = CoreUiR.drawable.glow_channel,
        titleRes = R.string.turbo_benefit_broadcast_storage,
        descriptionRes = R.string.turbo_benefit_broadcast_storage_detail
    ),
    Other(
        iconRes = TurboR.drawable.glow_turbo_benefits,
        titleRes = null, // title is not shown for this benefit
        descriptionRes = R.string.turbo_benefit_other,
    )
}
