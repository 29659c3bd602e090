/*
 * Renders the cookie consent bottom sheet from presenter state and reports button and link taps as
 * view events through eventDispatcher. For each Shown state, render caps the height of the
 * scrolling button area, lays out the button container for the current orientation, and turns the
 * reject button into a close button for denied-underage users. It then picks the body copy. Hidden
 * leaves the views as they are. Both ConstraintSets are built once, at construction, and are
 * reused on every render.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * The View delegate for the cookie consent bottom sheet dialog.
 */
class CookieConsentBottomSheetDialogViewDelegate(context: Context, root: View) :
    RxViewDelegate<CookieConsentBottomSheetDialogPresenter.State, CookieConsentBottomSheetDialogPresenter.Event.View>(
        context,
        root
    ) {

    /**
     * Builds spannables in which annotated parts of a string resource become clickable regions.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    private val acceptButton: Button = root.findViewById(R.id.cookie_consent_accept_button)
    private val customizeButton: Button = root.findViewById(R.id.cookie_consent_customize_button)
    private val rejectButton: Button = root.findViewById(R.id.cookie_consent_reject_button)
    private val consentMessage: TextView = root.findViewById(R.id.cookie_consent_body)
    private val buttonsContainer: ConstraintLayout = root.findViewById(R.id.cookie_consent_buttons)
    private val buttonsContainerParent: ScrollView =
        root.findViewById(R.id.cookie_consent_buttons_container)
    private val parent: ConstraintLayout = root.findViewById(R.id.cookie_consent_parent)

    /**
     * Cloned from the container as inflated, before any set has been applied to it, so render can
     * restore this layout after landscapeConstraintSet has been applied.
     */
    private val portraitConstraintSet: ConstraintSet = ConstraintSet().also {
        it.clone(buttonsContainer)
    }
    /**
     * Only the constraints are read from this layout resource; they are later applied to the
     * existing buttonsContainer views.
     */
    private val landscapeConstraintSet = ConstraintSet().also {
        it.clone(context, tv.twitch.android.settings.R.layout.cookie_consent_dialog_buttons_view_land)
    }

    init {
        acceptButton.setOnClickListener {
            eventDispatcher.pushEvent(CookieConsentBottomSheetDialogPresenter.Event.View.AcceptClicked)
        }
        customizeButton.setOnClickListener {
            eventDispatcher.pushEvent(CookieConsentBottomSheetDialogPresenter.Event.View.CustomizeClicked)
        }
        rejectButton.setOnClickListener {
            eventDispatcher.pushEvent(CookieConsentBottomSheetDialogPresenter.Event.View.RejectClicked)
        }
        // Without a movement method, the clickable spans set in setConsentMessage would be drawn
        // but would not react to taps.
        consentMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs on every Shown render because heightPixels changes with rotation. For example, a 2001
     * px tall display gives 2001 * 0.4 = 800.4, which toInt truncates to an 800 px cap.
     */
    private fun refreshRatioConstraints() {
        // limit the height of `buttonsContainerParent` to at most 40% of the display height
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)

        constraintSet.constrainMaxHeight(
            buttonsContainerParent.id,
            (context.resources.displayMetrics.heightPixels * 0.4).toInt()
        )
        // Applies the clone of parent's current constraints, now with the added max height, back
        // onto parent.
        constraintSet.applyTo(parent)
    }

    /**
     * Underage copy takes priority over the DMA flag, so isDeniedUnderage = true with
     * shouldShowDmaCopy = true still shows the underage message. When both are false, the
     * GDPR-only message is used.
     */
    private fun setConsentMessage(isDeniedUnderage: Boolean, shouldShowDmaCopy: Boolean) {
        val messageRes = if (isDeniedUnderage) {
            CoreStringsR.string.cookie_consent_underage_bottom_sheet_dialog_message
        } else if (shouldShowDmaCopy) {
            CoreStringsR.string.cookie_consent_bottom_sheet_dialog_message
        } else {
            CoreStringsR.string.cookie_consent_bottom_sheet_dialog_message_gdpr_only
        }
        // The map keys must match the annotation names in the string resource. Each span only
        // pushes NoticeLinkClicked with its URL; this view opens nothing itself.
        consentMessage.text = annotationSpanHelper.createAnnotatedSpannable(
            messageRes,
            mapOf(
                "cookie_notice_url" to AnnotationSpanArgType.BoldClickable {
                    eventDispatcher.pushEvent(
                        CookieConsentBottomSheetDialogPresenter.Event.View.NoticeLinkClicked(
                            "https://www.video-platform.example/p/legal/cookie-notice/"
                        )
                    )
                },
                "privacy_notice_url" to AnnotationSpanArgType.BoldClickable {
                    eventDispatcher.pushEvent(
                        CookieConsentBottomSheetDialogPresenter.Event.View.NoticeLinkClicked(
                            "https://www.video-platform.example/p/legal/privacy-policy/"
                        )
                    )
                }
            )
        )
    }

    private fun updateView(
        layout: ConstraintLayout,
        isLandscape: Boolean,
        isDeniedUnderage: Boolean,
    ) {
        refreshRatioConstraints()

        // The landscape branch puts default_margin on the right and zeroes the top, while portrait
        // does the reverse. Left and bottom padding are kept. Both branches set top and right, so
        // a rotation leaves no stale padding from the other orientation.
        if (isLandscape) {
            customizeButton.setPadding(
                customizeButton.paddingLeft,
                0,
                layout.context.resources.getDimensionPixelSize(CoreResourcesR.dimen.default_margin),
                customizeButton.paddingBottom
            )
            rejectButton.setPadding(
                rejectButton.paddingLeft,
                0,
                layout.context.resources.getDimensionPixelSize(CoreResourcesR.dimen.default_margin),
                rejectButton.paddingBottom
            )
            landscapeConstraintSet.applyTo(layout)
        } else {
            customizeButton.setPadding(
                customizeButton.paddingLeft,
                layout.context.resources.getDimensionPixelSize(CoreResourcesR.dimen.default_margin),
                0,
                customizeButton.paddingBottom
            )
            rejectButton.setPadding(
                rejectButton.paddingLeft,
                layout.context.resources.getDimensionPixelSize(CoreResourcesR.dimen.default_margin),
                0,
                rejectButton.paddingBottom
            )
            portraitConstraintSet.applyTo(layout)
        }

        // The else branch restores the label, variant and visibility on purpose, because the same
        // views are re-rendered for every state. Without it, a change away from underage would
        // keep the close button and the hidden buttons.
        if (isDeniedUnderage) {
            rejectButton.text = layout.context.getString(CoreStringsR.string.close)
            rejectButton.variant = Button.Variant.PRIMARY
            customizeButton.visibility = View.GONE
            acceptButton.visibility = View.GONE
        } else {
            rejectButton.text =
                layout.context.getString(CoreStringsR.string.cookie_consent_dialog_reject_text)
            rejectButton.variant = Button.Variant.SECONDARY
            customizeButton.visibility = View.VISIBLE
            acceptButton.visibility = View.VISIBLE
        }
    }

    /**
     * Hidden is ignored, so the views keep whatever the last Shown state set.
     */
    override fun render(state: CookieConsentBottomSheetDialogPresenter.State) {
        when (state) {
            is CookieConsentBottomSheetDialogPresenter.State.Shown -> {
                // Layout and button setup run before the message text is replaced. Both use the
                // same isDeniedUnderage flag, so the buttons and the copy stay consistent.
                updateView(buttonsContainer, state.isLandscape, state.isDeniedUnderage)
                setConsentMessage(state.isDeniedUnderage, state.shouldShowDmaCopy)
            }
            is CookieConsentBottomSheetDialogPresenter.State.Hidden -> Unit
        }
    }

    companion object
}
