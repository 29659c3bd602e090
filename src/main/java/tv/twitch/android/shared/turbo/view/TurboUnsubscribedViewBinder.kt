/*
 * Binds the Turbo subscribe screen layout to the presenter's Unsubscribed state and forwards user
 * taps as presenter view events. Init gives the benefits RecyclerView a vertical
 * LinearLayoutManager and spacing decoration once. Its adapter arrives later through setAdapter,
 * taken from a TurboBenefitsAdapterBinder; until then the list shows nothing. bind switches the
 * subscribe button between a disabled processing look and an enabled priced button, and sets up a
 * tappable terms-of-sale line.
 */
package tv.twitch.android.shared.turbo.view

import android.text.method.LinkMovementMethod
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter
import tv.twitch.android.shared.turbo.benefit.TurboBenefitsAdapterBinder
import tv.twitch.android.shared.turbo.databinding.TurboUnsubscribedViewBinding
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class TurboUnsubscribedViewBinder(
    private val viewBinding: TurboUnsubscribedViewBinding,
    private val eventDispatcher: EventDispatcher<TurboSubscriptionPresenter.Event.View>
) {
    init {
        // Set once here so repeated bind calls do not stack extra item decorations.
        with(viewBinding.turboBenefitsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListOrGridSpacingItemDecoration(context))
        }
    }

    /**
     * Returns the root for the caller to attach. While processing, the terms text keeps whatever
     * an earlier bind left.
     */
    fun bind(state: TurboSubscriptionPresenter.State.Unsubscribed): View {
        with(viewBinding) {
            // The spinner drawable replaces the label, and the content description keeps the
            // button announced by screen readers.
            if (state.isPurchaseProcessing) {
                turboSubscribeButton.apply {
                    text = EMPTY_STRING
                    isEnabled = false
                    icon = CircularDrawableFactory.createCircularDrawable(context)
                    contentDescription =
                        context.getString(R.string.sub_transaction_processing_subtitle)
                }
            } else {
                // The same StringResource is shown on the button and sent with
                // PurchaseButtonClicked, so the presenter sees the price the user saw.
                val buttonString = StringResource.fromStringId(
                    R.string.turbo_subscribe_button,
                    state.offer.googleOffer.formattedPrice
                )
                turboSubscribeButton.apply {
                    text = buttonString.getString(context)
                    isEnabled = true
                    // Clears icon and description from any earlier processing bind, because the
                    // views are reused.
                    icon = null
                    contentDescription = null

                    setOnClickListener {
                        eventDispatcher.pushEvent(
                            TurboSubscriptionPresenter.Event.View.PurchaseButtonClicked(
                                buttonString
                            )
                        )
                    }
                }

                // The annotation named by TURBO_SUBSCRIPTION_TERMS_OF_SALE_URL_ARG becomes a bold
                // clickable span that only pushes TermsOfSaleClicked.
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
                    // Needed for the clickable span to receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    visibility = View.VISIBLE
                }
            }

        }

        return viewBinding.root
    }

    /**
     * Only the adapter object is taken; the binder's other state stays with the caller.
     */
    fun setAdapter(adapterBinder: TurboBenefitsAdapterBinder) {
        viewBinding.turboBenefitsRecyclerView.adapter = adapterBinder.adapter
    }

    private companion object {
        const val EMPTY_STRING = ""
        const val TURBO_SUBSCRIPTION_TERMS_OF_SALE_URL_ARG = "terms_of_sale_url"
    }
}
