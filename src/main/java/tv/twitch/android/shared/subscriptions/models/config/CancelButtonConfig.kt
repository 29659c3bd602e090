package tv.twitch.android.shared.subscriptions.models.config

import androidx.annotation.StringRes
import tv.twitch.android.core.resources.R

/**
 * The base values are computed from the subclass, so callers can read the button resources without
 * checking which variant they hold. Hide leaves all three null. Show fills both styling resources
 * even when its string id is null.
 */
sealed class CancelButtonConfig(
    open val cancelButtonStringResId: Int?,
    val backgroundResId: Int?,
    val textColorResId: Int?
) {

    /**
     * Hide the cancel button
     */
    object Hide : CancelButtonConfig(
        cancelButtonStringResId = null,
        backgroundResId = null,
        textColorResId = null
    )

    /**
     * Show a cancel button
     * @param cancelButtonStringResId the thing to say on the button
     * @param isOverlay whether to render it in overlay mode or not. overlay changes the background and text colour of the button
     */
    data class Show(
        @StringRes override val cancelButtonStringResId: Int?,
        val isOverlay: Boolean
    ) : CancelButtonConfig(
        cancelButtonStringResId = cancelButtonStringResId,
        backgroundResId = if (isOverlay) R.drawable.primary_button_bg else R.drawable.secondary_button_bg,
        textColorResId = if (isOverlay)
            tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14 else
            tv.twitch.android.core.resources.R.color.secondary_button_text_colors
    )
}
