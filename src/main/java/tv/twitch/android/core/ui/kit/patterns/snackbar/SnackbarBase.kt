/*
 * Builds a custom Material snackbar: a padded ConstraintLayout holds a title, an optional
 * description under it, and on the right either a text button or a close icon, chosen by the
 * SnackbarCTA. The views are wired together in init and only then handed to CustomSnackbar, which
 * shows them inside parentView. Kotlin runs property initializers and init blocks in declaration
 * order, so snackbar must stay declared after init to wrap the finished layout. show, dismiss and
 * setOnDismissedListener all forward to that one snackbar.
 */
package tv.twitch.android.core.ui.kit.patterns.snackbar

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.snackbar.BaseTransientBottomBar
import tv.twitch.android.core.ui.kit.R as KitR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.core.ui.kit.util.DismissibleComponent

/**
 * Implements DismissibleComponent so the close icon and button callbacks can hide the bar through
 * dismiss.
 */
open class SnackbarBase(
    context: Context,
    parentView: ViewGroup,
    private val titleText: CharSequence,
    internal val descriptionText: CharSequence? = null,
    internal val cta: SnackbarCTA,
    private val duration: SnackbarDuration
) : DismissibleComponent {
    private val content: ConstraintLayout = ConstraintLayout(context).apply {
        val padding = context.resources.getDimensionPixelSize(KitR.dimen.margin_8)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Width 0 means match constraints, so the title fills whatever horizontal space its start and
     * end anchors leave; init later moves its end and may drop its bottom anchor.
     */
    internal val title: TitleSmall = TitleSmall(context).apply {
        // A runtime id is needed because init and the description use title.id as a constraint
        // target.
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            0,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            val margin = context.resources.getDimensionPixelSize(KitR.dimen.margin_8)
            setMargins(margin, margin, margin, margin)
        }
        text = titleText
        setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.text_base))
    }

    /**
     * Lazy, so it is built only when init sees a non-null descriptionText; it takes its start, end
     * and width from the title.
     */
    internal val description: BodySmall by lazy {
        BodySmall(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = title.id
                startToStart = title.id
                endToEnd = title.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = context.resources.getDimensionPixelSize(KitR.dimen.space_0_5)
                bottomMargin = context.resources.getDimensionPixelSize(KitR.dimen.margin_8)
            }
            text = descriptionText
            setTextColor(
                ContextCompat.getColor(
                    context,
                    tv.twitch.android.core.resources.R.color.text_base
                )
            )
        }
    }

    /**
     * Lazy, and only touched in init when cta is Close, so a snackbar with a text button never
     * creates this view.
     */
    internal val closeButton: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val margin = context.resources.getDimensionPixelSize(KitR.dimen.margin_8)
                marginEnd = margin
            }
            setImageResource(tv.twitch.android.core.ui.kit.resources.R.drawable.close)
            imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        tv.twitch.android.core.resources.R.color.text_base
                    )
                )
            contentDescription = resources.getString(tv.twitch.android.core.strings.R.string.close)
            // Runs the Close callback first, then hides the bar; the safe cast turns the callback
            // into a no-op for any other cta.
            setOnClickListener {
                (cta as? SnackbarCTA.Close)?.onClickListener?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Created only for a Button cta; its label and click handler come from the wrapped
     * DismissibleDialogButton.
     */
    internal val textButton: Button by lazy {
        Button(context).apply {
            id = View.generateViewId()
            variant = Button.Variant.TEXT
            size = Button.Size.DEFAULT
            text = (cta as? SnackbarCTA.Button)?.dismissibleDialogButton?.buttonText
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Hands this SnackbarBase to the callback instead of dismissing, so the bar stays up
            // unless the callback calls dismiss.
            setOnClickListener {
                (cta as? SnackbarCTA.Button)?.dismissibleDialogButton?.onClickListener?.invoke(
                    this@SnackbarBase
                )
            }
        }
    }

    init {
        content.addView(title)
        // Exactly one of the two lazy buttons is built here; the when needs no else because
        // SnackbarCTA is sealed.
        val rightSideButton = when (cta) {
            is SnackbarCTA.Button -> textButton
            is SnackbarCTA.Close -> closeButton
        }
        // Tying the title's end to the button's start keeps long titles from running under the
        // button.
        title.updateLayoutParams<ConstraintLayout.LayoutParams> { endToStart = rightSideButton.id }
        content.addView(rightSideButton)
        if (descriptionText != null) {
            // The description sits below the title, so the title no longer anchors to the bottom.
            title.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            content.addView(description)
        }
    }

    /**
     * Created after init has filled content, so the bar wraps the final view tree.
     */
    internal val snackbar: CustomSnackbar = CustomSnackbar(parentView, content)

    inner class CustomSnackbar(parent: ViewGroup, content: View) : BaseTransientBottomBar<CustomSnackbar>(parent, content, SnackbarContentViewCallback(content)) {
        init {
            setAnimationMode(ANIMATION_MODE_SLIDE)
            ViewCompat.setBackground(this.view, ContextCompat.getDrawable(context, KitR.drawable.alert_background))
            this.view.elevation = context.resources.getDimensionPixelSize(KitR.dimen.tw_elevation_4).toFloat()
            // Clears the bar's own padding so only content's margin_8 padding spaces the children.
            this.view.setPadding(0, 0, 0, 0)
            setDuration(this@SnackbarBase.duration.length)
        }
    }

    override fun dismiss() {
        snackbar.dismiss()
    }

    fun show() {
        snackbar.show()
    }

    /**
     * Each call adds another callback and none is ever removed, so two calls run both lambdas on
     * dismissal; event is the BaseCallback dismiss reason.
     */
    fun setOnDismissedListener(onDismissed: (Int) -> Unit) {
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<CustomSnackbar>() {
            override fun onDismissed(transientBottomBar: CustomSnackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                onDismissed(event)
            }
        })
    }

    companion object
}
