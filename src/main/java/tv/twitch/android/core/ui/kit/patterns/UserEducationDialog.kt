/*
 * Builds a dialog with an image, a title, a description and one or two buttons, stacked in a
 * ConstraintLayout inside a ScrollView. The views are created as property initializers in
 * declaration order, and each one is constrained to the id of the view above it.
 * updateButtonLayout then places the buttons in a row, or a single button at full width. Button
 * handlers get this object as a DismissibleComponent, so they can close the dialog. The dismiss
 * listener runs however the dialog closes.
 */
package tv.twitch.android.core.ui.kit.patterns

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.core.ui.kit.R.drawable
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.models.UserEducationDialogImage
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraLarge
import tv.twitch.android.core.ui.kit.util.DismissibleComponent
import tv.twitch.android.util.NullableUtils

/**
 * A dialog showing an image, a title and a description.
 *
 * Instructions are provided inside the description message and confirmation options are
 * presented to the user at the bottom of the dialog.
 */
class UserEducationDialog(
    private val context: Context,
    private val image: UserEducationDialogImage,
    private val titleText: CharSequence,
    private val descriptionText: CharSequence,
    private val primaryCTAButton: DismissibleDialogButton,
    private val secondaryCTAButton: DismissibleDialogButton? = null,
    private val dismissListener: (() -> Unit)? = null

) : DismissibleComponent {

    /**
     * Must be initialized before title, whose topToBottom reads imageView.id; the call works here
     * because image and context are constructor properties, which are set first.
     */
    private val imageView = getDialogImage()

    private val title = TitleExtraLarge(context).apply {
        // A generated id is needed because the description's constraints refer to this view by id.
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(dimen.margin_8)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = imageView.id
        }
        text = this@UserEducationDialog.titleText
    }

    private val description = Body(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(dimen.margin_8)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = title.id
        }
        text = descriptionText
    }

    /**
     * Only the size and top margin are set here; the horizontal and vertical constraints are added
     * later in updateButtonLayout.
     */
    private val buttonPrimary = Button(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(dimen.margin_16)
        }
        variant = Button.Variant.PRIMARY
        text = primaryCTAButton.buttonText
        setOnClickListener {
            // The handler gets the dialog itself, so it can call dismiss() after handling the
            // click.
            primaryCTAButton.onClickListener.invoke(this@UserEducationDialog)
        }
    }

    /**
     * Lazy, so this button is built only when it is first used; every access is inside a check
     * that secondaryCTAButton is non-null, so with one button it is never created.
     */
    private val buttonSecondary: Button by lazy {
        Button(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(dimen.margin_16)
            }
            variant = Button.Variant.SECONDARY
            if (secondaryCTAButton != null) {
                text = secondaryCTAButton.buttonText
                setOnClickListener {
                    secondaryCTAButton.onClickListener.invoke(this@UserEducationDialog)
                }
            }
        }
    }

    /**
     * Declared after every view it adds, so all of them already exist when this initializer runs.
     */
    private val alertDialog: AlertDialog =
        ConstraintLayout(context).apply {
            val padding = context.resources.getDimensionPixelSize(dimen.margin_24)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            // Only the button constraints change here. They point to views by id, so this can run
            // before the views are added.
            updateButtonLayout()

            addView(imageView)
            addView(title)
            addView(description)
            addView(buttonPrimary)
            NullableUtils.ifNotNull(secondaryCTAButton) { addView(buttonSecondary) }
        }.let { contentLayout ->
            val scrollView = ScrollView(context)
            scrollView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            scrollView.addView(contentLayout)

            AlertDialog.Builder(context)
                .setView(scrollView)
                .setOnDismissListener { dismissListener?.invoke() }
                .create()
                .apply {
                    window?.setBackgroundDrawable(
                        ContextCompat.getDrawable(context, drawable.alert_background)
                    )
                }
        }

    /**
     * Each case gives the view an id, because title hangs below imageView.id. Icon makes a fixed
     * square anchored top-start. Image and CustomLayout span the full width at their own height.
     */
    private fun getDialogImage() = when (image) {
        is UserEducationDialogImage.Icon -> {
            AppCompatImageView(context).apply {
                id = View.generateViewId()
                contentDescription = image.contentDescription
                setImageResource(image.imageResId)
                val imageSize = resources.getDimensionPixelSize(dimen.user_education_dialog_spot_image_size)
                layoutParams = ConstraintLayout.LayoutParams(imageSize, imageSize).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
        is UserEducationDialogImage.Image -> {
            AppCompatImageView(context).apply {
                id = View.generateViewId()
                contentDescription = image.contentDescription
                setImageResource(image.imageResId)
                scaleType = image.scaleType
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
        is UserEducationDialogImage.CustomLayout -> {
            LayoutInflater.from(context)
                .inflate(image.layoutResId, null, false)
                .apply {
                    // An id already set on the inflated layout's root is kept, so it still matches
                    // any references to it inside that layout.
                    if (id == View.NO_ID) id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
        }
    }

    /**
     * With two buttons, the secondary goes on the left and the primary on the right. Their start
     * and end constraints point at each other, forming a chain. Both use MATCH_CONSTRAINT, so they
     * split the row equally after the margins. The gap between them is two margin_8 values, one
     * from each button. With one button, the primary spans the full width below the description.
     */
    private fun updateButtonLayout() {
        NullableUtils.ifNotNull(secondaryCTAButton) {
            val padding = context.resources.getDimensionPixelSize(dimen.margin_8)
            buttonSecondary.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = description.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = buttonPrimary.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = padding
            }
            buttonPrimary.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = description.id
                startToEnd = buttonSecondary.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = padding
            }
        } ?: buttonPrimary.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = description.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * dismiss() releases the dialog's window and triggers the builder's dismiss listener, so that
     * listener isn't called here directly.
     */
    override fun dismiss() {
        alertDialog.dismiss()
    }

    fun show() {
        alertDialog.show()
    }
}
