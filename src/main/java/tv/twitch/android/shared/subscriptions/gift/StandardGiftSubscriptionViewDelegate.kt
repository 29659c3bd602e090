/*
 * Renders the screen for gifting a standard subscription to one recipient, driven by presenter
 * State objects. render picks between a loading state, which fills only the header name and shows
 * the progress bar, and a loaded state, which binds the header images, title, plural description,
 * price button and promotion line. User actions go back to the presenter through eventDispatcher
 * as View events: toggling the anonymous switch and tapping the purchase button. The button icon
 * changes only when the presenter renders again with the new anonymous flag, because toggling
 * itself only pushes an event.
 */
package tv.twitch.android.shared.subscriptions.gift

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.Price
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR

class StandardGiftSubscriptionViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<StandardGiftSubscriptionPresenter.State, StandardGiftSubscriptionPresenter.Event.View>(
    context,
    root
) {
    private val headerText: TextView = findView(R.id.recipient_display_name)
    private val headerAvatar: NetworkImageWidget = findView(R.id.recipient_avatar)
    private val headerBanner: NetworkImageWidget = findView(R.id.recipient_banner)
    private val bodyContainer: ViewGroup = findView(R.id.standard_gift_body)
    private val bodyTitleText: TextView = findView(R.id.title_text)
    private val bodyDescriptionText: TextView = findView(R.id.description_text)
    private val purchaseButton: TextView = findView(R.id.purchase_button)
    private val promotionText: TextView = findView(R.id.promotion_text)
    private val loadingProgress: ProgressBar = findView(R.id.loading_indicator)
    private val anonymousGiftingSwitch: SwitchCompat = findView(R.id.anonymous_gifting_toggle)

    /**
     * Inflates the layout with attachToRoot false, so the container only supplies layout params
     * and the caller must add the root view itself.
     */
    constructor(context: Context, container: ViewGroup?) :
        this(context, LayoutInflater.from(context).inflate(R.layout.subscription_standard_gift_view, container, false))

    override fun render(state: StandardGiftSubscriptionPresenter.State) {
        when (state) {
            is StandardGiftSubscriptionPresenter.State.Loading -> {
                bindLoading(state.recipientUsername, state.recipientDisplayName)
            }
            is StandardGiftSubscriptionPresenter.State.Loaded -> {
                bindLoaded(state)
            }
        }
    }

    /**
     * Each call rebinds every loaded view and replaces both listeners, so repeated renders do not
     * stack handlers.
     */
    private fun bindLoaded(state: StandardGiftSubscriptionPresenter.State.Loaded) {
        updateLoadingState(false)

        val viewModel = state.viewModel
        val response = viewModel.response
        val recipientDisplayName = DisplayNameFormatter.nullableInternationalizedDisplayName(
            context,
            response.recipientDisplayName,
            response.recipientUsername
        )
        val channelDisplayName = DisplayNameFormatter.nullableInternationalizedDisplayName(
            context,
            response.channelDisplayName,
            response.channelUsername
        )
        headerText.text = recipientDisplayName
        headerAvatar.setImageURL(response.recipientProfileImageUrl)
        headerBanner.setImageURL(response.recipientBannerImageUrl)
        bodyTitleText.text = context.getString(StringsR.string.standard_gift_title, recipientDisplayName)
        // emoteCount is passed twice: first to choose the plural form, then as the second format
        // argument after the channel name. For example, a count of 1 selects the singular form in
        // English.
        bodyDescriptionText.text = context.resources.getQuantityString(
            StringsR.plurals.standard_gift_tier_1_description,
            response.emoteCount,
            channelDisplayName,
            response.emoteCount
        )

        // The listener is removed before isChecked is set, so this programmatic change does not
        // push a GiftAnonymouslyToggled event that would feed back into the presenter. The
        // listener is attached again afterwards.
        anonymousGiftingSwitch.setOnCheckedChangeListener(null)
        anonymousGiftingSwitch.isChecked = state.isAnonymousGiftOptionSelected
        anonymousGiftingSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(StandardGiftSubscriptionPresenter.Event.View.GiftAnonymouslyToggled(isChecked))
        }

        val purchaseButtonString = context.getString(
            StringsR.string.standard_gift_purchase_button,
            viewModel.price.displayPrice
        )

        // With the anonymous option selected, the label gets a leading icon span; otherwise it is
        // the plain formatted price string.
        purchaseButton.text = if (state.isAnonymousGiftOptionSelected) {
            createTitleWithAnonymousIcon(purchaseButtonString)
        } else {
            purchaseButtonString
        }

        // The promotion line is shown for a promotion price and hidden otherwise, so a later
        // non-promotion render does not keep an outdated discount visible.
        if (viewModel.price is Price.Promotion) {
            promotionText.setTextAndVisible(
                context.getString(
                    StringsR.string.standard_gift_promotion_text,
                    viewModel.price.discountPercent,
                    viewModel.price.regularPrice.displayPrice
                )
            )
        } else {
            promotionText.visibilityForBoolean(false)
        }

        // The listener captures the viewModel from this render, so a click reports the most
        // recently bound price. The StringResource uses the same string id and price, so the event
        // carries the button label without the icon.
        purchaseButton.setOnClickListener {
            eventDispatcher.pushEvent(
                StandardGiftSubscriptionPresenter.Event.View.GiftSubscriptionClicked(
                    viewModel,
                    StringResource.fromStringId(StringsR.string.standard_gift_purchase_button, viewModel.price.displayPrice)
                )
            )
        }
    }

    /**
     * Only the header name is updated here; the body keeps whatever was bound before, but it is
     * hidden by updateLoadingState.
     */
    private fun bindLoading(username: String, displayName: String?) {
        updateLoadingState(true)
        headerText.text = DisplayNameFormatter.nullableInternationalizedDisplayName(context, displayName, username)
    }

    private fun createTitleWithAnonymousIcon(title: String): SpannableString {
        // The icon is sized to the button's line height so it matches the text. For example, a
        // line height of 48 px gives 48 by 48 bounds.
        val iconSizePx = purchaseButton.lineHeight
        val iconDrawable = ContextCompat.getDrawable(context, CoreResourcesR.drawable.ic_gift_anonymous)
        val imageSpan = iconDrawable?.let {
            it.setBounds(0, 0, iconSizePx, iconSizePx)
            CenteredImageSpan(it)
        }
        // the leading dot is replaced by the icon span; the spaces separate it from the title
        return SpannableString(".   $title").apply {
            // The span covers index 0 up to 1, which is just the leading dot.
            setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The progress bar and the body container always take opposite visibility, so exactly one of
     * them is shown.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        loadingProgress.visibilityForBoolean(isLoading)
        bodyContainer.visibilityForBoolean(!isLoading)
    }
}
