/*
 * Builds the subscription call-to-action section from a loaded presenter state. It shows up to
 * three interval offer tiles, the Prime toggle, icon and prompt, the subscribe and cancel buttons
 * and the terms-of-sale notice, then moves the section into the container named by the view model
 * and makes it visible. render runs the setup steps in a fixed order, and the order matters:
 * setupTosTextAndClick reads the subscribe text visibility that setupSubButtonAndClick has just
 * set. Every user action reaches the presenter only as an Event.View passed to pushEvent; this
 * class keeps no selection state of its own beyond the fixed tile list built at construction.
 */
package tv.twitch.android.shared.subscriptions.sections

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import tv.twitch.android.app.core.applyTopMargin
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall
import tv.twitch.android.shared.subscriptions.databinding.SubscriptionCtaSectionBinding
import tv.twitch.android.shared.subscriptions.databinding.SubscriptionOfferSectionBinding
import tv.twitch.android.shared.subscriptions.models.config.CancelButtonConfig
import tv.twitch.android.shared.subscriptions.models.config.OfferSelectorConfig
import tv.twitch.android.shared.subscriptions.models.config.PrimeConfig
import tv.twitch.android.shared.subscriptions.models.config.PrimePromptTextConfig
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.sections.accessibility.SubscriptionsCtaSectionMonthSelectorAccessibilityDelegateCompat
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * viewBinding holds the section's own views. offerViewBinding holds the interval tiles and
 * accordion header. transitionHelper animates only the reparenting done in moveToContainer.
 */
class SubscriptionCtaSectionViewDelegate(
    private val viewBinding: SubscriptionCtaSectionBinding,
    private val offerViewBinding: SubscriptionOfferSectionBinding,
    private val transitionHelper: TransitionHelper
) :
    RxViewDelegate<SubscriptionCtaSectionPresenter.State, SubscriptionCtaSectionPresenter.Event.View>(viewBinding.getRoot()) {
    /**
     * offerKey is the key used to look up the tile's offer in viewModel.product.offerModels.
     * offerTileContentDescription is the interval wording that is later formatted into the tile's
     * spoken description together with the price.
     */
    private class IntervalOfferViewHolder(
        val offerKey: String,
        val title: TextView,
        val price: TextView,
        val selector: View,
        val offerTileContentDescription: String
    )

    /**
     * Fixed to one, three and six months, in that order, and never rebuilt after init. A product
     * offer under any other key therefore gets no tile.
     */
    private val availableIntervalOfferViewHolders: List<IntervalOfferViewHolder>

    init {
        availableIntervalOfferViewHolders =
            listOf<IntervalOfferViewHolder>(
                IntervalOfferViewHolder(
                    "one_month_offer",
                    offerViewBinding.oneMonthTitle,
                    offerViewBinding.oneMonthPrice,
                    offerViewBinding.oneMonthSelector,
                    context.getString(StringsR.string.one_month_subscription_tile_content_description)
                ), IntervalOfferViewHolder(
                    "three_months_offer",
                    offerViewBinding.threeMonthsTitle,
                    offerViewBinding.threeMonthsPrice,
                    offerViewBinding.threeMonthsSelector,
                    context.getString(StringsR.string.three_months_subscription_tile_content_description)
                ),
                IntervalOfferViewHolder(
                    "six_months_offer",
                    offerViewBinding.sixMonthsTitle,
                    offerViewBinding.sixMonthsPrice,
                    offerViewBinding.sixMonthsSelector,
                    context.getString(StringsR.string.six_months_subscription_tile_content_description)
                )
            )

        /**
         * A single delegate instance is shared by all three selector tiles, so any accessibility
         * behaviour it adds applies to every tile alike.
         */
        val offerTileAccessibilityDelegate: SubscriptionsCtaSectionMonthSelectorAccessibilityDelegateCompat =
            SubscriptionsCtaSectionMonthSelectorAccessibilityDelegateCompat()
        ViewCompat.setAccessibilityDelegate(offerViewBinding.oneMonthSelector, offerTileAccessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(offerViewBinding.threeMonthsSelector, offerTileAccessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(offerViewBinding.sixMonthsSelector, offerTileAccessibilityDelegate)
    }

    /**
     * Inset styles place both guidelines default_margin_large pixels in from the edges, while the
     * full-width styles put them at 0. The else branch changes nothing, so any other style keeps
     * whatever guideline offsets are already set.
     */
    private fun adjustGuidelineForViewStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        when (viewStyle) {
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.DEFAULT -> {
                val marginSide: Int =
                    context.getResources().getDimensionPixelSize(R.dimen.default_margin_large)
                viewBinding.startGuideline.setGuidelineBegin(marginSide)
                viewBinding.endGuideline.setGuidelineEnd(marginSide)
            }

            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> {
                viewBinding.startGuideline.setGuidelineBegin(0)
                viewBinding.endGuideline.setGuidelineEnd(0)
            }

            else -> {}
        }
    }

    /**
     * Color, top margin and font are each applied only when the config supplies a resource. A
     * missing value leaves the styling from the layout or from an earlier render in place. The
     * text is shown in every case, so callers must set the text first.
     */
    private fun adjustPrimeSubForViewStyleAndShow(primePromptTextConfig: PrimePromptTextConfig) {
        val primeSubText: TitleExtraSmall = viewBinding.primeSubText
        primePromptTextConfig.primePromptColorRes?.let { primeSubText.setTextColor(ContextCompat.getColor(primeSubText.getContext(), it)) }
        primePromptTextConfig.topMarginRes?.let { primeSubText.applyTopMargin(primeSubText.getContext().getResources().getDimensionPixelSize(it)) }
        primePromptTextConfig.primePromptFontRes?.let { primeSubText.setTypeface(ResourcesCompat.getFont(primeSubText.getContext(), it)) }
        viewBinding.primeSubText.setVisibility(View.VISIBLE)
    }

    /**
     * Only a positive resolved size is applied, and applying it also zeroes the left, top and
     * right padding. A resource that resolves to 0 leaves the root's current padding unchanged,
     * including padding set by a previous render.
     */
    private fun adjustSectionPadding(@DimenRes paddingRes: Int) {
        val padding: Int = context.getResources().getDimensionPixelSize(paddingRes)
        if (padding > 0) {
            viewBinding.getRoot().setPadding(0, 0, 0, padding)
        }
    }

    /**
     * Both branches set the same style-dependent color and differ only in width. WRAP_CONTENT
     * sizes the text to its content, while 0 leaves its width to the parent layout's rules. The
     * layout params must already exist, because the !! throws if they are null.
     */
    private fun adjustTosColorAndAlignmentForViewStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        val colorRes: Int = getTosTextColorResId(viewStyle)
        val termsOfSaleText: TextView = viewBinding.termsOfSaleText

        when (viewStyle) {
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.DEFAULT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET -> {
                termsOfSaleText.setTextColor(ContextCompat.getColor(termsOfSaleText.getContext(), colorRes))
                val layoutParams: ViewGroup.LayoutParams? = termsOfSaleText.getLayoutParams()
                layoutParams!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                termsOfSaleText.setLayoutParams(layoutParams)
            }

            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> {
                termsOfSaleText.setTextColor(ContextCompat.getColor(termsOfSaleText.getContext(), colorRes))
                val layoutParams: ViewGroup.LayoutParams? = termsOfSaleText.getLayoutParams()
                layoutParams!!.width = 0
                termsOfSaleText.setLayoutParams(layoutParams)
            }

            else -> {}
        }
    }

    /**
     * Binds one tile from the offer stored under its key. When no offer exists the method returns
     * before touching any view, so that tile keeps its earlier text, listener and visibility.
     */
    private fun bindOfferInterval(
        offerViewHolder: IntervalOfferViewHolder,
        viewModel: SubsCtaSectionViewModel,
        offerSelectorConfig: OfferSelectorConfig
    ) {
        val offerModel: GoogleOfferModel<Offer.Subscription>? =
            viewModel.product.offerModels.get(offerViewHolder.offerKey)
        if (offerModel == null) {
            return
        }

        // The title is made visible only inside the color branch, so with no textColorRes its
        // visibility is left as it was.
        val title: TextView = offerViewHolder.title
        offerSelectorConfig.textColorRes?.let {
            title.setTextColor(ContextCompat.getColor(title.getContext(), it))
            title.setVisibility(View.VISIBLE)
        }

        val price: TextView = offerViewHolder.price
        price.setTextAndVisibilityIfValid(offerModel.price.displayPrice)
        offerSelectorConfig.textColorRes?.let { price.setTextColor(ContextCompat.getColor(price.getContext(), it)) }

        val selector: View = offerViewHolder.selector
        offerSelectorConfig.intervalSelectorBackgroundRes?.let {
            offerViewHolder.selector.setBackground(
                ContextCompat.getDrawable(selector.getContext(), it)
            )
            selector.setVisibility(View.VISIBLE)
        }
        // A tile is selected only when Prime is not selected and its model equals selectedOffer.
        // For example, if primeSelected is true, no tile is selected even when selectedOffer
        // matches one of them.
        selector.setSelected(!viewModel.primeSelected && viewModel.selectedOffer == offerModel)
        // The listener captures this render's offerModel and replaces the listener from any
        // previous render.
        selector.setOnClickListener(
            object : View.OnClickListener {
                public override fun onClick(v: View?) {
                    pushEvent(SubscriptionCtaSectionPresenter.Event.View.OfferClicked(offerModel))
                }
            }
        )

        selector.setContentDescription(
            selector.getContext().getString(
                StringsR.string.subscription_renewal_tile_content_description,
                offerViewHolder.offerTileContentDescription,
                offerModel.price.displayPrice
            )
        )
    }

    /**
     * Only the "sign_up" annotation in the string becomes a bold clickable span, and tapping it
     * pushes ConnectAmazonClicked. The span responds to taps only because maybeShowPrimeSubPrompt
     * installs LinkMovementMethod on the text view.
     */
    private fun createSignUpLink(): Spannable {
        return AnnotationSpanHelper(context).createAnnotatedSpannable(
            StringsR.string.prime_subscribe_not_connected_prompt_sign_up,
            mapOf(
                "sign_up" to AnnotationSpanArgType.BoldClickable {
                    pushEvent(SubscriptionCtaSectionPresenter.Event.View.ConnectAmazonClicked)
                }
            )
        )
    }

    /**
     * Hides the header, all three selector tiles and the bottom spacer. This is the counterpart of
     * setupOfferSelector(viewModel, config), which makes the spacer visible again.
     */
    private fun disableOfferSelector() {
        offerViewBinding.accordionHeaderText.setVisibility(View.GONE)
        offerViewBinding.oneMonthSelector.setVisibility(View.GONE)
        offerViewBinding.threeMonthsSelector.setVisibility(View.GONE)
        offerViewBinding.sixMonthsSelector.setVisibility(View.GONE)
        offerViewBinding.selectorBottomSpacer.setVisibility(View.GONE)
    }

    /**
     * Because this when is used as an expression, it must list every style. Only OVERLAY takes its
     * grey from the UI kit resources; every other style uses text_alt_2.
     */
    private fun getTosTextColorResId(viewStyle: SubscriptionPagerPresenter.ViewStyle): Int {
        return when (viewStyle) {
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.DEFAULT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET -> R.color.text_alt_2

            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14
        }
    }

    /**
     * The drawable is replaced only when a resource is given. A null resource hides the icon but
     * leaves the old drawable set on it.
     */
    private fun maybeShowPrimeSubIcon(@DrawableRes primePromptIconRes: Int?) {
        primePromptIconRes?.let {
            viewBinding.primeSubIcon.setImageDrawable(ContextCompat.getDrawable(context, it))
        }
        val primeSubIcon: NetworkImageWidget = viewBinding.primeSubIcon
        primeSubIcon.visibilityForBoolean(primePromptIconRes != null)
    }

    /**
     * A null prompt hides the text and skips all styling. Otherwise the text is either the prompt
     * alone, or the prompt, a space and the sign-up span, for example "prompt" + " " + link. In
     * both cases it is then styled and shown.
     */
    private fun maybeShowPrimeSubPrompt(config: PrimePromptTextConfig) {
        val primePrompt: String? = config.primePromptStringRes?.getString(context)
        if (primePrompt == null) {
            viewBinding.primeSubText.setVisibility(View.GONE)
            return
        }

        if (config.enableSignUpLink) {
            val signUpLink: Spannable = createSignUpLink()
            val primeSubText: TextView = viewBinding.primeSubText
            primeSubText.setText(TextUtils.concat(*arrayOf<CharSequence?>(primePrompt, " ", signUpLink)))
            // Without LinkMovementMethod the clickable span would render but would not receive
            // taps.
            primeSubText.setMovementMethod(LinkMovementMethod.getInstance())
        } else {
            viewBinding.primeSubText.setText(primePrompt)
        }
        adjustPrimeSubForViewStyleAndShow(config)
    }

    /**
     * Reparents the root only when its current parent is not the target ViewGroup. Repeated
     * renders into the same container therefore start no transition and do no remove/add.
     */
    private fun moveToContainer(container: ViewDelegateContainer) {
        if (viewBinding.getRoot().getParent() != container.viewGroup) {
            // The delayed transition is started on the root before it is moved, so the layout
            // change that follows can be animated.
            transitionHelper.beginDelayedTransition(viewBinding.getRoot())
            viewBinding.getRoot().removeFromParentAndAddTo(container.viewGroup)
        }
    }

    /**
     * Padding is adjusted before the move. The container is then made visible as well as the root,
     * since a hidden container would keep the section hidden.
     */
    private fun moveToContainerAndShow(viewModel: SubsCtaSectionViewModel) {
        adjustSectionPadding(viewModel.sectionConfig.sectionBottomPaddingResId)
        moveToContainer(viewModel.ctaContainer)
        viewModel.ctaContainer.viewGroup.setVisibility(View.VISIBLE)
        viewBinding.getRoot().setVisibility(View.VISIBLE)
    }

    private fun setupCancelButtonAndClick(viewModel: SubsCtaSectionViewModel) {
        val cancelButton: TextView = viewBinding.cancelButton
        // Text is null when no string resource id is configured. The click listener below is
        // installed either way.
        val cancelText: String? = viewModel.sectionConfig.cancelButtonConfig.cancelButtonStringResId
            ?.let { StringResource.Companion.fromStringId(it).getString(cancelButton.getContext()) }

        cancelButton.setTextAndVisibilityIfValid(cancelText)
        cancelButton.setOnClickListener { pushEvent(SubscriptionCtaSectionPresenter.Event.View.CancelSubClicked) }
        updateCancelButtonForViewStyle(viewModel.sectionConfig.cancelButtonConfig)
    }

    /**
     * showMultiMonthOffers decides between binding every tile and hiding the whole selector.
     */
    private fun setupOfferSelector(viewModel: SubsCtaSectionViewModel) {
        val offerSelectorConfig: OfferSelectorConfig = viewModel.sectionConfig.offerSelectorConfig
        if (offerSelectorConfig.showMultiMonthOffers) {
            setupOfferSelector(viewModel, offerSelectorConfig)
        } else {
            disableOfferSelector()
        }
    }

    private fun setupPrimeSubAndToggle(primeConfig: PrimeConfig) {
        setupPrimeToggle(primeConfig.primePromptToggleIsOverlay)
        maybeShowPrimeSubIcon(primeConfig.primePromptTextConfig.primePromptIcon)
        maybeShowPrimeSubPrompt(primeConfig.primePromptTextConfig)
    }

    /**
     * A null flag means no toggle: it is hidden and its listener is left unchanged. A non-null
     * flag selects overlay styling and makes the toggle visible.
     */
    private fun setupPrimeToggle(primePromptToggleIsOverlay: Boolean?) {
        if (primePromptToggleIsOverlay == null) {
            viewBinding.primeSubToggle.setVisibility(View.GONE)
            return
        }

        val primeSubToggle: Toggle = viewBinding.primeSubToggle
        primeSubToggle.isOverlay = primePromptToggleIsOverlay
        primeSubToggle.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                public override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Reports every checked change to the presenter as PrimeToggled carrying the
                    // new checked value.
                    pushEvent(SubscriptionCtaSectionPresenter.Event.View.PrimeToggled(isChecked))
                }
            }
        )
        primeSubToggle.setVisibility(View.VISIBLE)
    }

    private fun setupSubButtonAndClick(viewModel: SubsCtaSectionViewModel) {
        // The subscribed-with-Prime views are driven by showSubscribedWithPrime, not by the user's
        // current Prime selection.
        updateSubscribedWithPrime(viewModel.sectionConfig.primeConfig.showSubscribedWithPrime)

        val subText: String? = viewModel.sectionConfig.subscribeButtonConfig.subscribeButtonText
            ?.getString(context)

        viewBinding.subscribeButtonText.setTextAndVisibilityIfValid(subText)
        viewBinding.subscribeButtonIcon.visibilityForBoolean(viewModel.sectionConfig.subscribeButtonConfig.showIcon)

        viewModel.sectionConfig.subscribeButtonConfig.topMarginResId?.let {
            viewBinding.subscribeButtonText.applyTopMargin(context.getResources().getDimensionPixelSize(it))
        }

        // The click handler and the visible background are set up only when there is button text.
        // With null text the background keeps its earlier listener and visibility.
        if (subText != null) {
            setupSubscribeButtonClick(viewModel, subText)
        }
    }

    /**
     * The SubClicked event carries the primeSelected value captured from this render's view model.
     * It stays current only because each render installs a new listener.
     */
    private fun setupSubscribeButtonClick(viewModel: SubsCtaSectionViewModel, subText: String) {
        val subscribeButtonBackground: View = viewBinding.subscribeButtonBackground
        subscribeButtonBackground.setOnClickListener {
            pushEvent(SubscriptionCtaSectionPresenter.Event.View.SubClicked(viewModel.primeSelected))
        }
        subscribeButtonBackground.setVisibility(View.VISIBLE)
        // The button label doubles as the background's content description, so the tappable area
        // announces the same text that is displayed.
        subscribeButtonBackground.setContentDescription(subText)
    }

    /**
     * Depends on setupSubButtonAndClick having run first. If the subscribe text is not visible,
     * the legal notice is hidden and nothing else is set.
     */
    private fun setupTosTextAndClick(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        if (viewBinding.subscribeButtonText.getVisibility() != View.VISIBLE) {
            viewBinding.termsOfSaleText.setVisibility(View.GONE)
            return
        }
        adjustTosColorAndAlignmentForViewStyle(viewStyle)

        val termsOfSaleText: TextView = viewBinding.termsOfSaleText
        // Only the "terms_of_sale_url" annotation becomes clickable, and tapping it pushes
        // TermsOfSaleClicked rather than opening anything directly.
        termsOfSaleText.setText(
            AnnotationSpanHelper(termsOfSaleText.getContext())
                .createAnnotatedSpannable(
                    StringsR.string.subscription_legal_notice,
                    mapOf(
                        "terms_of_sale_url" to AnnotationSpanArgType.BoldClickable {
                            pushEvent(SubscriptionCtaSectionPresenter.Event.View.TermsOfSaleClicked)
                        }
                    )
                )
        )
        termsOfSaleText.setMovementMethod(LinkMovementMethod.getInstance())
        termsOfSaleText.setVisibility(View.VISIBLE)
    }

    private fun updateCancelButtonForViewStyle(cancelButtonConfig: CancelButtonConfig) {
        val cancelButton: TextView = viewBinding.cancelButton
        // The background id is typed as Number and converted with toInt before use. With no id,
        // the current background is kept.
        val cancelButtonBackgroundRes: Number? = cancelButtonConfig.backgroundResId
        cancelButtonBackgroundRes?.let {
            cancelButton.setBackgroundResource(it.toInt())
        }

        cancelButtonConfig.textColorResId?.let {
            cancelButton.setTextColor(ContextCompat.getColor(cancelButton.getContext(), it))
        }
    }

    /**
     * All three subscribed-with-Prime views share one visibility, so they always appear or
     * disappear together.
     */
    private fun updateSubscribedWithPrime(primeSelected: Boolean) {
        viewBinding.subscribedWithPrimeBackground.visibilityForBoolean(primeSelected)
        viewBinding.subscribedWithPrimeIcon.visibilityForBoolean(primeSelected)
        viewBinding.subscribedWithPrimeText.visibilityForBoolean(primeSelected)
    }

    /**
     * Init and every other non-Loaded state return early, leaving the views exactly as the last
     * Loaded render left them. For a Loaded state, every part of the section is configured before
     * it is moved and shown.
     */
    override fun render(state: SubscriptionCtaSectionPresenter.State) {
        if (state == SubscriptionCtaSectionPresenter.State.Init) return
        if (state !is SubscriptionCtaSectionPresenter.State.Loaded) return
        adjustGuidelineForViewStyle(state.viewModel.pagerViewStyle)
        setupOfferSelector(state.viewModel)
        setupPrimeSubAndToggle(state.viewModel.sectionConfig.primeConfig)
        setupSubButtonAndClick(state.viewModel)
        setupCancelButtonAndClick(state.viewModel)
        setupTosTextAndClick(state.viewModel.pagerViewStyle)
        moveToContainerAndShow(state.viewModel)
    }

    /**
     * The accordion header is colored and shown only when textColorRes is set, and it is hidden
     * otherwise. Every tile is then bound from the same config, and the spacer is made visible to
     * undo disableOfferSelector.
     */
    private fun setupOfferSelector(viewModel: SubsCtaSectionViewModel, offerSelectorConfig: OfferSelectorConfig) {
        val accordionTextColor: TextView? = offerSelectorConfig.textColorRes?.let { res ->
            offerViewBinding.accordionHeaderText.apply {
                setTextColor(ContextCompat.getColor(getContext(), res))
                setVisibility(View.VISIBLE)
            }
        }

        // accordionTextColor is the header view returned by apply, so it is null exactly when no
        // color resource is configured.
        if (accordionTextColor == null) {
            offerViewBinding.accordionHeaderText.setVisibility(View.GONE)
        }

        for (offerViewHolder: IntervalOfferViewHolder in availableIntervalOfferViewHolders) {
            bindOfferInterval(offerViewHolder, viewModel, offerSelectorConfig)
        }
        offerViewBinding.selectorBottomSpacer.setVisibility(View.VISIBLE)
    }
}
