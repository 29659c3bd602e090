/*
 * Builds and shows a centered alert dialog from Android views. The constructor stacks an optional
 * title, a description, a primary button and an optional secondary button in a vertical layout.
 * That layout goes inside a scroll view, which becomes the view of an AlertDialog with a custom
 * background. Each button passes this Alert to its handler, so the handler can call dismiss().
 * show() and dismiss() hand off to the same dialog.
 */
package tv.twitch.android.core.ui.kit.patterns

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.core.ui.kit.util.DismissibleComponent
import tv.twitch.android.util.NullableUtils

class Alert(
    context: Context,
    internal val titleText: CharSequence? = null,
    private val descriptionText: CharSequence,
    private val primaryAlertButton: DismissibleDialogButton,
    internal val secondaryAlertButton: DismissibleDialogButton? = null,
    private val isDestructive: Boolean = false
) : DismissibleComponent {

    /**
     * This is lazy, so the view is only built when alertDialog's setup adds it, which happens when
     * titleText is not null.
     */
    internal val title by lazy {
        TitleDefault(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)
            }
            text = titleText
            gravity = Gravity.CENTER
        }
    }

    /**
     * This must be declared above alertDialog. Properties initialize in order, and the layout adds
     * this view when it is built.
     */
    private val description = Body(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        text = descriptionText
        gravity = Gravity.CENTER
    }

    /**
     * This is also eager and declared before alertDialog, for the same reason as description.
     */
    private val buttonPrimary = Button(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_16)
        }
        // When isDestructive is true, the primary button uses the ALERT style, for example on a
        // delete confirmation.
        variant = if (isDestructive) {
            Button.Variant.ALERT
        } else {
            Button.Variant.PRIMARY
        }
        text = primaryAlertButton.buttonText
        setOnClickListener { primaryAlertButton.onClickListener.invoke(this@Alert) }
    }

    /**
     * This is lazy and is only added to the layout when secondaryAlertButton is present. The null
     * check below still leaves a styled button with no text or listener if it is read with no
     * secondary button.
     */
    internal val buttonSecondary by lazy {
        Button(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)
            }
            variant = Button.Variant.SECONDARY
            if (secondaryAlertButton != null) {
                text = secondaryAlertButton.buttonText
                setOnClickListener { secondaryAlertButton.onClickListener.invoke(this@Alert) }
            }
        }
    }

    /**
     * The views go into a vertical layout with the same padding on all sides, then into a scroll
     * view so long text can scroll, then into the dialog.
     */
    private val alertDialog: AlertDialog = LinearLayout(context).apply {
        val padding = context.resources.getDimensionPixelSize(R.dimen.margin_16)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(
            padding,
            padding,
            padding,
            padding
        )
        // Without a title, the description is the first child and there is no 8-unit gap above it.
        NullableUtils.ifNotNull(titleText) {
            addView(title)
        }
        addView(description)
        addView(buttonPrimary)
        // Reading buttonSecondary here is what triggers its lazy build.
        NullableUtils.ifNotNull(secondaryAlertButton) {
            addView(buttonSecondary)
        }
    }.let { view ->
        ScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            addView(view)
        }
    }.let { view ->
        AlertDialog.Builder(context)
            .setView(view)
            .create()
            .apply {
                // The window can be null, so the background is only replaced when it exists.
                window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.alert_background))
            }
    }

    /**
     * The dialog is created once at construction, so calling show() again after dismiss() shows
     * the same views.
     */
    fun show() = alertDialog.show()

    override fun dismiss() = alertDialog.dismiss()
}
