/*
 * Renders a subscription product screen from presenter `State`: a loading spinner, a loaded
 * product page, or an error page with an optional retry. The root layout holds a header, a
 * no-content view, a loading indicator and an empty content container. On the `Loaded` state, one
 * of three lazily inflated page layouts, chosen by `ViewStyle`, is moved into that container. The
 * page's section holders, emote grid and legal text are then bound to the state. Each time a page
 * is attached, a `ContentAttached` event hands the page's CTA and badge containers to the
 * presenter. `Config` decides whether the header may appear and which background is used.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.accessibility.headingForAccessibility
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.databinding.SubscriberBadgeSectionBinding
import tv.twitch.android.shared.subscriptions.databinding.SubscriptionCtaSectionBinding
import tv.twitch.android.shared.subscriptions.databinding.SubscriptionOfferSectionBinding
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductPresenter.State
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.sections.SubscriberBadgeSectionViewDelegate
import tv.twitch.android.shared.subscriptions.sections.SubscriptionCtaSectionViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.list.NoContentViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * `config` drives header visibility and background color, `urlSpanHelper` rewrites the links in
 * the legal notice, and `transitionHelper` is only passed on to the CTA section delegate built in
 * `init`.
 */
class SubscriptionProductViewDelegate(
    context: Context,
    root: View,
    private val config: Config,
    private val urlSpanHelper: ISpanHelper,
    private val transitionHelper: TransitionHelper,
) : RxViewDelegate<State, SubscriptionProductPresenter.Event.View>(context, root) {
    private val closeButton: ImageView
    /**
     * Null means no page is attached. `attachContentViewForStyle` sets it and `removePageContent`
     * clears it, so it always matches what the container shows.
     */
    private var currentViewStyle: ViewStyle? = null
    /**
     * These `lateinit` views and holders are assigned only in `attachContentViewForStyle`, so they
     * must not be read until a page has been attached at least once.
     */
    private lateinit var emotesRecyclerView: RecyclerView
    private lateinit var emotesSectionTitle: TextView
    private val headerText: TextView
    private lateinit var legalTextView: TextView
    private val noContentViewContainer: ViewGroup
    private var noContentViewDelegate: NoContentViewDelegate? = null
    private lateinit var productActionsSectionViewHolder: SubscriptionProductActionsSectionViewHolder
    private lateinit var productBenefitsSectionViewHolder: SubscriptionProductBenefitsSectionViewHolder
    /**
     * Built once in `init` from the root's `cta_section`. It is public so the owner can drive it
     * directly.
     */
    val ctaSectionViewDelegate: SubscriptionCtaSectionViewDelegate
    val subBadgeSectionViewDelegate: SubscriberBadgeSectionViewDelegate
    private val subscriptionProductViewContainer: ViewGroup
    /**
     * Inflated on first use with `contentView` supplying layout params but not attached (`false`).
     * The same instance is reused every time this style is attached again.
     */
    private val defaultSubscriptionProductView: ViewGroup by lazy {
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.subscription_product_content_default,
            contentView as ViewGroup,
            false
        ) as ViewGroup
    }

    private val emotesAdapter = TwitchAdapter()
    private val header: View
    private val loadingIndicator: ProgressBar
    private val meowLandscapeFullSubscriptionProductView: ViewGroup by lazy {
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.subscription_product_content_meow_landscape_full,
            contentView as ViewGroup,
            false
        ) as ViewGroup
    }
    private val overlaySubscriptionProductView: ViewGroup by lazy {
        LayoutInflater.from(
            context
        ).inflate(R.layout.subscription_product_content_overlay, contentView as ViewGroup, false) as ViewGroup
    }

    /**
     * Rebuilds the page for a style by clearing the container and picking a layout. The three wide
     * styles (landscape full, landscape tablet, portrait tablet) share one layout; portrait,
     * landscape half and `DEFAULT` share another. The holders are recreated because the chosen
     * view may differ from the last one.
     */
    private fun attachContentViewForStyle(viewStyle: ViewStyle) {
        removePageContent()
        val inflatedView = when (viewStyle) {
            ViewStyle.MEOW_LANDSCAPE_FULL, ViewStyle.MEOW_LANDSCAPE_TABLET, ViewStyle.MEOW_PORTRAIT_TABLET -> meowLandscapeFullSubscriptionProductView
            ViewStyle.MEOW_PORTRAIT, ViewStyle.MEOW_LANDSCAPE_HALF, ViewStyle.DEFAULT -> defaultSubscriptionProductView
            ViewStyle.OVERLAY -> overlaySubscriptionProductView
        }
        productActionsSectionViewHolder = SubscriptionProductActionsSectionViewHolder(context, inflatedView)
        productBenefitsSectionViewHolder =
            SubscriptionProductBenefitsSectionViewHolder(context, inflatedView)
        // Wide styles get a 16dp horizontal inset from the kit dimension; every other style gets
        // none.
        val margin = when (viewStyle) {
            ViewStyle.MEOW_LANDSCAPE_FULL, ViewStyle.MEOW_LANDSCAPE_TABLET, ViewStyle.MEOW_PORTRAIT_TABLET -> context.resources.getDimensionPixelSize(
                tv.twitch.android.core.ui.kit.R.dimen.margin_16
            )
            ViewStyle.MEOW_PORTRAIT, ViewStyle.MEOW_LANDSCAPE_HALF, ViewStyle.DEFAULT, ViewStyle.OVERLAY -> 0
        }
        inflatedView.setPadding(margin, 0, margin, 0)
        emotesSectionTitle = inflatedView.findViewById(R.id.product_emotes_title)
        emotesRecyclerView = inflatedView.findViewById(R.id.product_emotes_container)
        // The span count is recomputed on each layout so the emote grid fills the available width.
        emotesRecyclerView.layoutManager = object : GridLayoutManager(context, 1) {
            // Both sizes are read once, when the layout manager is created for this page.
            private val emoteMarginPx: Int =
                context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin_large)
            private val emoteSizePx: Int = context.resources.getDimensionPixelSize(
                tv.twitch.android.core.resources.R.dimen.subscriber_emote_palette_column_width
            )

            // The span count is set from the current width just before `super` lays out children,
            // so a resize or rotation changes the column count on the next layout pass.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                val numColumns = Utility.getElementsPerRow(this.width.toFloat(), this.emoteMarginPx.toFloat(), 0.0f, this.emoteSizePx.toFloat())
                this.spanCount = numColumns
                super.onLayoutChildren(recycler, state)
            }
        }
        emotesRecyclerView.adapter = emotesAdapter
        legalTextView = inflatedView.findViewById(R.id.legal_text)
        // The view is placed in the container before `currentViewStyle` is recorded and before
        // `ContentAttached` is pushed, so the presenter receives containers that are already on
        // screen.
        inflatedView.removeFromParentAndAddTo(subscriptionProductViewContainer)
        this.currentViewStyle = viewStyle
        val ctaInPageContainer = ViewDelegateContainer(inflatedView.findViewById<ViewGroup>(R.id.cta_in_page_container))
        val subBadgeContainer =
            ViewDelegateContainer(inflatedView.findViewById<ViewGroup>(R.id.subscriber_badge_section_container))
        // The presenter uses these two containers to attach its CTA and badge view delegates. The
        // event fires again whenever the page is rebuilt, since the containers then belong to a
        // new or re-added view.
        pushEvent(SubscriptionProductPresenter.Event.View.ContentAttached(ctaInPageContainer, subBadgeContainer))
    }

    /**
     * Called once from `init`. Error renders only swap the config on this delegate instead of
     * recreating it.
     */
    private fun createAndAttachNoContentView() {
        val layoutInflater = LayoutInflater.from(context)
        val viewDelegate = NoContentViewDelegate.create(
            layoutInflater,
            noContentViewContainer,
            NoContentConfig.createDefaultConfig(layoutInflater.context)
        )
        noContentViewContainer.addView(viewDelegate.contentView)
        noContentViewDelegate = viewDelegate
    }

    /**
     * Repeated `Loaded` renders with the same style keep the existing page and holders. A
     * different style tears the page down and rebuilds it.
     */
    private fun maybeChangeContentViewBasedOnStyle(newViewStyle: ViewStyle) {
        if (newViewStyle == this.currentViewStyle) {
            return
        }
        attachContentViewForStyle(newViewStyle)
    }

    /**
     * Clearing `currentViewStyle` here matters. After a loading or error render, the next `Loaded`
     * render must reattach the page even if its style is the same as before.
     */
    private fun removePageContent() {
        subscriptionProductViewContainer.removeAllViews()
        this.currentViewStyle = null
    }

    /**
     * The header text is built with `isSubscribed` null, which `setHeaderText` treats as not
     * subscribed. For example, a channel named "abc" shows the `subscribe_to_channel` string
     * formatted with "abc".
     */
    private fun renderErrorState(state: State.Error) {
        removePageContent()
        setLoadingIndicatorVisible(false)
        setupHeaderSection(shouldShowHeader(state.viewStyle), null, state.channelDisplayName)
        // `OVERLAY` uses white text because that style's background is transparent unless the
        // config is `Windowed`.
        val textColor = when (state.viewStyle) {
            ViewStyle.MEOW_PORTRAIT, ViewStyle.MEOW_LANDSCAPE_FULL, ViewStyle.MEOW_LANDSCAPE_HALF, ViewStyle.DEFAULT, ViewStyle.MEOW_LANDSCAPE_TABLET, ViewStyle.MEOW_PORTRAIT_TABLET -> tv.twitch.android.core.resources.R.color.text_base
            ViewStyle.OVERLAY -> tv.twitch.android.core.ui.kit.resources.R.color.white
        }
        val errorType = state.errorType
        val noContentViewConfigs = when (errorType) {
            // Only the generic error offers a retry (the `true` argument). Its listener hides both
            // the no-content view and the spinner, then pushes `RetryClicked`, leaving the
            // presenter to send the next state.
            SubscriptionErrorType.GENERIC -> NoContentConfig.createDefaultErrorConfig(
                context,
                true
            ).copy(
                titleColor = textColor,
                bodyColor = textColor,
                buttonTextColor = textColor,
                listener = {
                    setNoResultsVisible(false)
                    setLoadingIndicatorVisible(false)
                    pushEvent(
                        SubscriptionProductPresenter.Event.View.RetryClicked
                    )
                }
            )
            // Here the body names the channel and no retry listener is set.
            SubscriptionErrorType.SUBSCRIPTION_NOT_AVAILABLE -> NoContentConfig.createDefaultErrorConfig(
                context,
                false
            ).copy(
                body = context.getString(
                    tv.twitch.android.core.strings.R.string.subscription_not_available,
                    state.channelDisplayName
                ),
                titleColor = textColor,
                bodyColor = textColor,
                buttonTextColor = textColor
            )
        }
        // The delegate is created in `init`, so this safe call always reaches it.
        this.noContentViewDelegate?.updateNoContentConfig(noContentViewConfigs)
        setNoResultsVisible(true)
    }

    /**
     * `maybeChangeContentViewBasedOnStyle` must run before any bind below, because it is what
     * assigns the `lateinit` holders and views.
     */
    private fun renderLoadedState(state: State.Loaded) {
        setNoResultsVisible(false)
        setLoadingIndicatorVisible(false)
        maybeChangeContentViewBasedOnStyle(state.viewStyle)
        setupHeaderSection(
            shouldShowHeader(state.viewStyle),
            state.product.model.isSubscribed(),
            state.product.model.channelDisplayName
        )
        productActionsSectionViewHolder.bind(
            state.product,
            state.emotes,
            state.subscribedColorResId,
            state.subscribedDrawableResId,
            state.googlePlayPurchasesEnabled
        )
        productBenefitsSectionViewHolder.bind(state.product.model, state.emotes)
        // With an empty emote list, the title and grid are hidden, but the adapter is still reset
        // to an empty list so stale emotes are cleared.
        emotesSectionTitle.visibilityForBoolean((!state.emotes.isEmpty()))
        emotesSectionTitle.headingForAccessibility()
        emotesRecyclerView.visibilityForBoolean((!state.emotes.isEmpty()))
        // Each `ChannelEmoteUiModel` becomes one `SubscriptionEmoteAdapterItem`, keeping list
        // order.
        emotesAdapter.setAdapterItems(
            state.emotes.asSequence()
                .map { emote: ChannelEmoteUiModel -> SubscriptionEmoteAdapterItem(
                    context,
                    emote
                ) }.toList()
        )
        // The legal notice is only filled in while the KFTC flag is on. When the flag is off, the
        // view is just hidden and keeps its last text.
        legalTextView.visibilityForBoolean(state.isKftcEnabled)
        if (state.isKftcEnabled) {
            legalTextView.text = Html.fromHtml(
                context.resources.getString(
                    tv.twitch.android.core.strings.R.string.subs_legal_notice_kftc_updated_v77
                )
            )
            // The cast requires `context` to be a `FragmentActivity`. The companion factory passes
            // one, but any other `Context` would make this cast throw a `ClassCastException`.
            urlSpanHelper.replaceClickableSpansWithTwitchURLSpans(
                context as FragmentActivity, legalTextView
            )
            // Without this movement method, the rewritten link spans would render but not respond
            // to taps.
            legalTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Both header arguments are null, so the header may become visible while keeping whatever
     * title it last showed.
     */
    private fun renderLoading(viewStyle: ViewStyle) {
        removePageContent()
        setNoResultsVisible(false)
        setLoadingIndicatorVisible(true)
        setupHeaderSection(shouldShowHeader(viewStyle), null, null)
    }

    /**
     * A null `name` leaves the title unchanged. `isSubscribed` is compared with `TRUE`, so both
     * null and false choose the subscribe string.
     */
    private fun setHeaderText(isSubscribed: Boolean?, name: String?) {
        if (name != null) {
            headerText.text = if (java.lang.Boolean.TRUE == isSubscribed) {
                context.getString(
                    tv.twitch.android.core.strings.R.string.subscribed_to_channel,
                    name
                )
            } else {
                context.getString(
                    tv.twitch.android.core.strings.R.string.subscribe_to_channel,
                    name
                )
            }
        }
    }

    private fun setLoadingIndicatorVisible(visible: Boolean) {
        loadingIndicator.visibilityForBoolean(visible)
    }

    private fun setNoResultsVisible(visible: Boolean) {
        noContentViewContainer.visibilityForBoolean(visible)
    }

    /**
     * Both the whole header and the close button push `DismissClicked`. Their listeners are
     * reassigned on every render that shows the header.
     */
    private fun setupHeaderSection(showHeader: Boolean, isSubscribed: Boolean?, channelDisplayName: String?) {
        if (showHeader) {
            header.visibility = View.VISIBLE
            header.setOnClickListener {
                pushEvent(
                    SubscriptionProductPresenter.Event.View.DismissClicked
                )
            }
            closeButton.setOnClickListener { pushEvent(SubscriptionProductPresenter.Event.View.DismissClicked) }
            setHeaderText(isSubscribed, channelDisplayName)
        } else {
            header.visibility = View.GONE
        }
    }

    /**
     * The header is shown only for the `DEFAULT` style with `showHeader` set. `Config.Overlay`
     * passes false, so it never shows a header.
     */
    private fun shouldShowHeader(viewStyle: ViewStyle): Boolean {
        return viewStyle == ViewStyle.DEFAULT && config.showHeader
    }

    /**
     * A `Windowed` config always uses `background_body`. Otherwise `DEFAULT` gets
     * `background_base` and every other style is transparent. For example, a `Fullscreen` config
     * with `MEOW_PORTRAIT` gets a transparent background.
     */
    override fun render(state: State) {
        val backgroundResource = if (config is Config.Windowed) {
            tv.twitch.android.core.resources.R.color.background_body
        } else {
            when (state.viewStyle) {
                ViewStyle.MEOW_LANDSCAPE_FULL, ViewStyle.MEOW_LANDSCAPE_HALF, ViewStyle.MEOW_PORTRAIT_TABLET, ViewStyle.MEOW_LANDSCAPE_TABLET, ViewStyle.MEOW_PORTRAIT, ViewStyle.OVERLAY -> tv.twitch.android.core.ui.kit.resources.R.color.transparent
                else -> tv.twitch.android.core.resources.R.color.background_base
            }
        }
        contentView.setBackgroundResource(backgroundResource)
        when (state) {
            is State.Initialized -> {
                renderLoading(state.viewStyle)
            }
            is State.Loaded -> {
                renderLoadedState(state)
            }
            is State.Error -> {
                renderErrorState(state)
            }
        }
    }

    companion object {
        /**
         * The root is inflated without being attached to `parent`. The caller is responsible for
         * adding the delegate's view.
         */
        fun createSubscriptionProductViewDelegate(
            activity: FragmentActivity,
            parent: ViewGroup?,
            config: Config,
            urlSpanHelper: ISpanHelper,
            transitionHelper: TransitionHelper,
        ): SubscriptionProductViewDelegate {
            val view = LayoutInflater.from(activity).inflate(R.layout.subscription_product_view, parent, false)
            return SubscriptionProductViewDelegate(
                activity,
                view,
                config,
                urlSpanHelper,
                transitionHelper
            )
        }
    }

    /**
     * Field assignment order matters: `noContentViewContainer` must be set before
     * `createAndAttachNoContentView` runs at the end.
     */
    init {
        val ctaSectionBinding = SubscriptionCtaSectionBinding.bind(findView(R.id.cta_section))
        // Both the CTA and the offer bindings are bound to the same `cta_section` view.
        val offerSectionBinding = SubscriptionOfferSectionBinding.bind(findView(R.id.cta_section))
        ctaSectionViewDelegate =
            SubscriptionCtaSectionViewDelegate(ctaSectionBinding, offerSectionBinding, transitionHelper)
        val subBadgeBinding = SubscriberBadgeSectionBinding.bind(findView(R.id.sub_badge_section))
        subBadgeSectionViewDelegate = SubscriberBadgeSectionViewDelegate(subBadgeBinding)
        noContentViewContainer = root.findViewById(R.id.no_results)
        loadingIndicator = root.findViewById(R.id.loading_indicator)
        subscriptionProductViewContainer = root.findViewById(R.id.subscription_product_content_container)
        header = root.findViewById(R.id.header_container)
        closeButton = header.findViewById(R.id.dismiss_button)
        headerText = header.findViewById(tv.twitch.android.shared.community.points.R.id.header_title)
        createAndAttachNoContentView()
    }

    /**
     * `Fullscreen` is full width in both orientations and `Windowed` is half width in both.
     * `Overlay` is full width in portrait, half in landscape, animated, and has no header.
     */
    sealed class Config(
        private val portraitWidth: Width,
        private val landscapeWidth: Width,
        showHeader: Boolean,
        val animated: Boolean,
    ) {
        /**
         * `showHeader` is declared `open` so the data subclasses can expose it as their own
         * constructor property.
         */
        open val showHeader = showHeader

        data class Fullscreen(override val showHeader: Boolean) : Config(Width.FULL, Width.FULL, showHeader, false)
        object Overlay : Config(Width.FULL, Width.HALF, false, true)
        data class Windowed(override val showHeader: Boolean) : Config(Width.HALF, Width.HALF, showHeader, false)
        /**
         * `scale` is the fraction of the available width, for example `HALF` is 0.5.
         */
        enum class Width(val scale: Float) {
            HALF(0.5f), FULL(1.0f);
        }
    }
}
