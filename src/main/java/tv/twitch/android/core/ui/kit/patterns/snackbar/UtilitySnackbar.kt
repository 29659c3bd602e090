/*
 * Builds a snackbar whose colors, icon and action button follow a UtilitySnackbarType, on top of
 * the views and CTA handling of SnackbarBase. The constructor passes the base a Close CTA whenever
 * the caller gave none. The init block then styles the base's snackbar view, title, description,
 * text button and close button in one pass.
 */
package tv.twitch.android.core.ui.kit.patterns.snackbar

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.resources.R.color

/**
 * Utility Snackbar is a component that is used to provide or request information.
 * Utility Snackbar can have the intents of:
 * Information
 * Warning
 * Error
 * Success
 * The intent decides the background color, the icon and the variant of the action button.
 */
class UtilitySnackbar(
    context: Context,
    parentView: ViewGroup,
    utilitySnackbarType: UtilitySnackbarType,
    titleText: CharSequence,
    descriptionText: CharSequence? = null,
    cta: SnackbarCTA? = null,
    duration: SnackbarDuration
) : SnackbarBase(
    context,
    parentView,
    titleText,
    descriptionText,
    cta ?: SnackbarCTA.Close(),
    duration
) {
    private val context = context

    init {
        // One color is shared by the title, its icon, the description and the close button, so
        // every foreground element matches the tinted background.
        val textColor = ContextCompat.getColor(context, color.hinted_grey_1)
        snackbar.view.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, utilitySnackbarType.backgroundColor))
        title.setTextColor(textColor)
        title.compoundDrawablePadding =
            context.resources.getDimensionPixelSize(R.dimen.margin_8)
        // The type's icon sits at the start of the title. If the drawable lookup returns null,
        // ?.apply skips the tint and the title shows no icon.
        title.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, utilitySnackbarType.icon)
                ?.apply { setTint(textColor) },
            null,
            null,
            null
        )
        if (descriptionText == null && cta == null) { // Center the title when there is neither a description nor an action
            // Replacing the layout params drops any constraints the base layout gave the title.
            // The new params pin it to all four parent edges, with margin_8 on each side.
            title.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                context.resources.getDimensionPixelSize(R.dimen.margin_8).let { margins ->
                    setMargins(margins, margins, margins, margins)
                }
            }
        }
        if (descriptionText != null) {
            description.setTextColor(textColor)
        }
        // This branches on the caller's own cta parameter, not on the Close default handed to the
        // base, so null here means the caller passed nothing.
        when (cta) {
            is SnackbarCTA.Button -> {
                // The button color comes from the type, so WARN gives Button.Variant.WARN.
                textButton.variant = utilitySnackbarType.buttonVariant
                textButton.size = Button.Size.SMALL
                textButton.applyMargins(start = context.resources.getDimensionPixelSize(R.dimen.margin_8))
            }
            is SnackbarCTA.Close ->
                closeButton.imageTintList = ColorStateList.valueOf(textColor)
            null -> // hide close button if not provided
                closeButton.visibility = View.GONE
        }
    }
}
