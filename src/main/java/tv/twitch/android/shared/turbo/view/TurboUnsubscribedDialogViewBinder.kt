/*
 * Binds the Turbo subscribe dialog layout to the presenter's Unsubscribed state and reports user
 * taps as presenter view events. Construction wires the close icon and both benefit containers to
 * push close, expand and collapse events, and starts a staggered entrance animation for the three
 * benefit images. bind switches the subscribe button between a disabled processing look and an
 * enabled priced button with a tappable terms-of-sale line. setupBenefitView is a separate public
 * call that chooses which benefit panel shows and sizes the root from display height, density and
 * font scale. The presenter owns all state; this class only reflects it and forwards events.
 */
package tv.twitch.android.shared.turbo.view

import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import tv.twitch.android.app.core.Display
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter
import tv.twitch.android.shared.turbo.databinding.TurboUnsubscribedDialogViewBinding
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class TurboUnsubscribedDialogViewBinder(
    private val viewBinding: TurboUnsubscribedDialogViewBinding,
    private val eventDispatcher: EventDispatcher<TurboSubscriptionPresenter.Event.View>
) {
    /**
     * Used only by setupBenefitView to read the default display's resolution.
     */
    private val displayUtil: Display = Display()

    init {
        viewBinding.turboCloseIcon.setOnClickListener {
            eventDispatcher.pushEvent(
                TurboSubscriptionPresenter.Event.View.CloseButtonClicked
            )
        }

        // Runs once at construction, so the images animate in when the dialog is created, not on
        // every bind.
        applyTransformAnimationForBenefitImages()

        // A tap on the simple panel only asks the presenter to expand; the panels swap only when
        // setupBenefitView is called again with showDetails true.
        with(viewBinding.turboBenefitsView.turboBenefitSimpleContainer) {
            isClickable = true
            setOnClickListener {
                eventDispatcher.pushEvent(
                    TurboSubscriptionPresenter.Event.View.BenefitViewExpanded
                )
            }
        }
        with(viewBinding.turboBenefitsDetailView.turboBenefitDetailContainer) {
            isClickable = true
            setOnClickListener {
                eventDispatcher.pushEvent(
                    TurboSubscriptionPresenter.Event.View.BenefitViewCollapsed
                )
            }
        }
    }

    /**
     * Each image gets a zero-duration chain toward 1.5x scale, 150 px lower and transparent, then
     * a 400 ms chain back to normal size, position and full opacity. translationY is in pixels,
     * not dp.
     */
    private fun applyTransformAnimationForBenefitImages() {
        with(viewBinding.turboBenefitsView) {
            // Post-incremented inside setStartDelay, so the delays are 10, 110 and 210 ms for the
            // ad-free, emote and VOD images in that order.
            var index: Long = 0
            for (view in arrayOf(turboBenefitImageAdFree, turboBenefitImageEmote, turboBenefitImageVod)) {
                view.animate()
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .translationY(150f)
                    .alpha(0f)
                    .setDuration(0).start()

                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationY(0f)
                    .setDuration(400)
                    .alpha(1f)
                    .setStartDelay(10 + 100 * index++)
                    .start()
            }
        }
    }

    /**
     * Returns the root so the caller can attach it. In the processing branch the terms-of-sale
     * text is left untouched, keeping whatever an earlier bind set.
     */
    fun bind(state: TurboSubscriptionPresenter.State.Unsubscribed): View {
        with(viewBinding) {
            // With no label while processing, the content description lets screen readers announce
            // the pending transaction, and the circular drawable serves as the progress indicator.
            if (state.isPurchaseProcessing) {
                turboSubscribeButton.apply {
                    text = EMPTY_STRING
                    isEnabled = false
                    icon = CircularDrawableFactory.createCircularDrawable(context)
                    contentDescription =
                        context.getString(R.string.sub_transaction_processing_subtitle)
                }
            } else {
                // The formatted store price is inserted into the button string. The same
                // StringResource goes into PurchaseButtonClicked, so the presenter receives the
                // exact label that was shown.
                val buttonString = StringResource.fromStringId(
                    R.string.turbo_subscribe_button,
                    state.offer.googleOffer.formattedPrice
                )
                turboSubscribeButton.apply {
                    text = buttonString.getString(context)
                    isEnabled = true
                    // Clears the icon and description a previous processing bind may have set,
                    // since the same views are reused across binds.
                    icon = null
                    contentDescription = null

                    // Replaced on each bind so a click always carries the current price label.
                    setOnClickListener {
                        eventDispatcher.pushEvent(
                            TurboSubscriptionPresenter.Event.View.PurchaseButtonClicked(
                                buttonString
                            )
                        )
                    }
                }

                // The annotation keyed by TURBO_SUBSCRIPTION_TERMS_OF_SALE_URL_ARG becomes a bold
                // clickable span that pushes TermsOfSaleClicked to the presenter rather than
                // opening anything itself.
                termsOfSaleText.apply {
                    text = AnnotationSpanHelper(context)
                        .createAnnotatedSpannable(
                            R.string.turbo_subscription_terms_of_sale,
                            mapOf(
                                TURBO_SUBSCRIPTION_TERMS_OF_SALE_URL_ARG
                                            to AnnotationSpanArgType.BoldClickable {
                                    eventDispatcher.pushEvent(
                                        TurboSubscriptionPresenter.Event.View.TermsOfSaleClicked
                                    )
                                }
                            )
                        )
                    // Without LinkMovementMethod the clickable span would not receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    visibility = View.VISIBLE
                }
            }
        }

        return viewBinding.root
    }

    /**
     * Handle switching between detail and simple view of current benefits. Also handle
     * large font sizes.
     *
     * @param showDetails true if the detail view should be shown, false otherwise
     * @param wrapContent true if the layout should wrap its content, false otherwise
     */
    fun setupBenefitView(showDetails: Boolean, wrapContent: Boolean) {
        with(viewBinding) {
            // Adjust benefit detail layout height based on resolution
            val context = turboBenefitsView.turboBenefitSimpleContainer.context
            val metrics: DisplayMetrics = context.resources.displayMetrics
            val resolution = displayUtil.getResolutionOfDefaultDisplay(context)
            val totalHeight = resolution.height
            val fontScale = root.context.resources.configuration.fontScale
            // 24dp subtracted from the display height
            val buttonMargin = (24 * metrics.density).toInt()

            with(root.layoutParams) {
                height = when {
                    wrapContent -> ConstraintLayout.LayoutParams.WRAP_CONTENT
                    else -> totalHeight - buttonMargin
                }
            }
            if (showDetails) {
                turboBenefitsView.turboBenefitSimpleContainer.visibility = View.GONE
                turboBenefitsDetailViewScroll.visibility = View.VISIBLE
                // Clipping keeps detail content inside the root's fixed bounds.
                root.clipChildren = true
                // A height of 0 in ConstraintLayout means match constraints, so the scroll view
                // fills whatever space its constraints leave inside the root.
                turboBenefitsDetailViewScroll.layoutParams.height = when {
                    wrapContent -> ConstraintLayout.LayoutParams.WRAP_CONTENT
                    else -> 0
                }
            } else {
                // For example, fontScale 1.15 with wrapContent false hides all three images and
                // turns on clipping; at 1.0 the images stay visible and nothing is clipped.
                val largeFont = fontScale >= 1.1
                turboBenefitsView.turboBenefitSimpleContainer.visibility = View.VISIBLE
                turboBenefitsDetailViewScroll.visibility = View.GONE
                root.clipChildren = !wrapContent && largeFont
                for (view in arrayOf(
                        turboBenefitsView.turboBenefitImageAdFree,
                        turboBenefitsView.turboBenefitImageEmote,
                        turboBenefitsView.turboBenefitImageVod
                    )
                ) {
                    view.visibility = when {
                        largeFont && !wrapContent -> View.GONE
                        else -> View.VISIBLE
                    }
                }
                // Same rule as the detail scroll: wrap when the root wraps, otherwise stretch to
                // constraints.
                turboBenefitsView.turboBenefitSimpleContainer.layoutParams.height =
                    when {
                        wrapContent -> ConstraintLayout.LayoutParams.WRAP_CONTENT
                        else -> 0
                    }
            }
        }
    }

    private companion object {
        const val TURBO_SUBSCRIPTION_TERMS_OF_SALE_URL_ARG = "terms_of_sale_url"
        const val EMPTY_STRING = ""
    }
}
