/*
 * Shows the community gift subscription page: a loading spinner, a no-results view, or a list of
 * gift offers with an optional toggle for gifting anonymously. The presenter's states arrive
 * through render and go to one of three render methods. Those methods share the product container
 * and the currentViewStyle field. Loading and Error clear that container, so the next Loaded state
 * attaches a content layout again for its view style. Item views and the anonymous toggle send
 * events back through eventDispatcher.
 */
package tv.twitch.android.shared.subscriptions.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.list.NoContentViewDelegate

/**
 * Built through create, which inflates the root layout; the root must contain the no_results,
 * loading_indicator and community_gift_product_view_container views, since lookups run while
 * fields initialize.
 */
class CommunityGiftSubscriptionViewDelegate(
    context: Context,
    root: View,
    private val experience: Experience,
) : RxViewDelegate<CommunityGiftSubscriptionPresenter.State, CommunityGiftSubscriptionPresenter.Event.View>(
    context,
    root
) {
    private val noContentViewContainer: ViewGroup = root.findViewById(R.id.no_results)
    private val loadingIndicator: ProgressBar = root.findViewById(R.id.loading_indicator)
    private val giftSubscriptionProductViewContainer: ViewGroup =
        root.findViewById(R.id.community_gift_product_view_container)

    // The content view used for the DEFAULT and MEOW view styles
    private val defaultGiftSubscriptionProductView: ViewGroup by lazy {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(
            R.layout.community_gift_content_default,
            contentView as ViewGroup,
            false
        ) as ViewGroup
    }

    // The content view used for the OVERLAY view style
    private val overlayGiftSubscriptionProductView: ViewGroup by lazy {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(
            R.layout.community_gift_content_overlay,
            contentView as ViewGroup,
            false
        ) as ViewGroup
    }
    private val giftAdapter: TwitchAdapter = TwitchAdapter()

    /**
     * These references are bound by attachContentViewForStyle and point into whichever content
     * layout is attached at the moment. Reading them before any Loaded state would throw for the
     * lateinit fields.
     */
    private lateinit var giftDescriptionText: TextView
    private lateinit var giftCommunityRecyclerView: RecyclerView
    /**
     * Kept nullable and accessed with safe calls, so a content layout without these views still
     * renders.
     */
    private var anonymousGiftingSection: Group? = null
    private var anonymousGiftingButton: SwitchCompat? = null

    private var noContentViewDelegate: NoContentViewDelegate? = null

    /**
     * A null value means no content layout is attached. removePageContent resets it to null, which
     * forces the next Loaded render to attach a layout again.
     */
    private var currentViewStyle: SubscriptionPagerPresenter.ViewStyle? = null

    /**
     * The no-content view is inflated and added once. After that, only its container's visibility
     * changes.
     */
    init {
        createAndAttachNoContentView()
    }

    /**
     * Clearing first leaves the container holding only the chosen layout. Each lazy layout is
     * inflated once and reused whenever the style switches back to it.
     */
    private fun attachContentViewForStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        removePageContent()

        // Every style except OVERLAY shares the default layout.
        val contentViewForStyle = when (viewStyle) {
            SubscriptionPagerPresenter.ViewStyle.DEFAULT, SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF -> defaultGiftSubscriptionProductView
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> overlayGiftSubscriptionProductView
        }

        giftDescriptionText = contentViewForStyle.findViewById(R.id.gift_description_text)
        giftCommunityRecyclerView = contentViewForStyle.findViewById(R.id.community_gift_list)
        // One adapter serves both layouts, so the gift items survive a layout switch until the
        // next setAdapterItems call.
        giftCommunityRecyclerView.adapter = giftAdapter
        anonymousGiftingSection = contentViewForStyle.findViewById(R.id.anonymous_gifting_section)
        anonymousGiftingButton = contentViewForStyle.findViewById(R.id.anonymous_gifting_toggle)
        contentViewForStyle.removeFromParentAndAddTo(giftSubscriptionProductViewContainer)

        currentViewStyle = viewStyle
    }

    private fun createAndAttachNoContentView() {
        val inflater = LayoutInflater.from(context)
        val noContentViewDelegate = NoContentViewDelegate.create(
            inflater,
            noContentViewContainer,
            NoContentConfig.createDefaultConfig(inflater.context)
        )
        noContentViewContainer.addView(noContentViewDelegate.contentView)

        this.noContentViewDelegate = noContentViewDelegate
    }

    private fun maybeChangeContentViewBasedOnStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        // Skipping the rebind for an unchanged style avoids detaching and reattaching the same
        // layout on every Loaded state.
        if (viewStyle == currentViewStyle) return

        attachContentViewForStyle(viewStyle)
    }

    private fun removePageContent() {
        giftSubscriptionProductViewContainer.removeAllViews()
        currentViewStyle = null
    }

    /**
     * The gift layout is removed, so only the no-results view shows.
     */
    private fun renderErrorState() {
        removePageContent()
        setNoResultsVisible(true)
        setLoadingIndicatorVisible(false)
    }

    /**
     * maybeChangeContentViewBasedOnStyle must run before the bound views are read. It is what
     * initializes giftDescriptionText and the other references.
     */
    private fun renderLoadedState(loadedState: CommunityGiftSubscriptionPresenter.State.Loaded) {
        setBackgroundColorForViewStyle(loadedState.viewStyle)
        setNoResultsVisible(false)
        setLoadingIndicatorVisible(false)
        maybeChangeContentViewBasedOnStyle(loadedState.viewStyle)

        val displayedGifts = loadedState.displayedGifts
        val channelDisplayName = loadedState.channelDisplayName
        val isAnonymousGiftOptionAvailable = loadedState.isAnonymousGiftOptionAvailable
        val isAnonymousGiftOptionSelected = loadedState.isAnonymousGiftOptionSelected
        val viewStyle = loadedState.viewStyle

        // The description uses the largest quantity offered. For quantities 1, 5, null and 10,
        // nulls are dropped and the count is 10. With no gifts or no quantities, the count is 0.
        val maxGiftAmount = displayedGifts.map { it.displayOffer.quantity }.filterNotNull().maxOrNull() ?: 0
        // maxGiftAmount both selects the plural form and fills the first format argument. The
        // channel name fills the second.
        giftDescriptionText.text = context.resources.getQuantityString(tv.twitch.android.core.strings.R.plurals.community_gift_description, maxGiftAmount, maxGiftAmount, channelDisplayName)

        // The whole item list is rebuilt on each Loaded state. Each item receives the current
        // anonymous choice and eventDispatcher.
        giftAdapter.setAdapterItems(displayedGifts.map {
            CommunityGiftRecyclerItem(
                context,
                it,
                eventDispatcher,
                experience,
                isAnonymousGiftOptionSelected,
                when (viewStyle) {
                    // Only OVERLAY gets the overlay item style. Every MEOW variant renders items
                    // like DEFAULT.
                    SubscriptionPagerPresenter.ViewStyle.DEFAULT -> CommunityGiftRecyclerItem.ViewStyle.DEFAULT
                    SubscriptionPagerPresenter.ViewStyle.OVERLAY -> CommunityGiftRecyclerItem.ViewStyle.OVERLAY
                    SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
                    SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
                    SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
                    SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
                    SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF ->
                        CommunityGiftRecyclerItem.ViewStyle.DEFAULT
                }
            )
        })

        anonymousGiftingSection?.visibilityForBoolean(isAnonymousGiftOptionAvailable)
        anonymousGiftingButton?.let {
            // The listener is removed before isChecked is set. This keeps the programmatic update
            // from pushing a GiftAnonymouslyOptionToggled event back to the presenter.
            it.setOnCheckedChangeListener(null)
            it.isChecked = isAnonymousGiftOptionSelected
            // Only changes made by the user reach the presenter from here. The presenter's next
            // state then sets the checked value again.
            it.setOnCheckedChangeListener { _, isChecked ->
                eventDispatcher.pushEvent(
                    CommunityGiftSubscriptionPresenter.Event.View.GiftAnonymouslyOptionToggled(
                        isChecked
                    )
                )
            }
        }
    }

    /**
     * The gift layout is removed, so only the spinner shows while data loads.
     */
    private fun renderLoadingState() {
        removePageContent()
        setNoResultsVisible(false)
        setLoadingIndicatorVisible(true)
    }

    /**
     * Sets the root view's background color based on our current ViewStyle.
     * ViewStyle.OVERLAY is the only one that needs a transparent background.
     */
    private fun setBackgroundColorForViewStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        @ColorRes val colorRes = when (viewStyle) {
            SubscriptionPagerPresenter.ViewStyle.OVERLAY ->
                tv.twitch.android.core.ui.kit.resources.R.color.transparent
            SubscriptionPagerPresenter.ViewStyle.DEFAULT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF ->
                tv.twitch.android.core.resources.R.color.background_base
        }
        // The color applies to the whole root view, not just the gift layout.
        contentView.setBackgroundResource(colorRes)
    }

    private fun setLoadingIndicatorVisible(visible: Boolean) {
        loadingIndicator.visibilityForBoolean(visible)
    }

    private fun setNoResultsVisible(visible: Boolean) {
        noContentViewContainer.visibilityForBoolean(visible)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // Rebinding every item lets item views pick up resources for the new configuration without
        // a new state.
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Initialized is treated as loading.
     */
    override fun render(state: CommunityGiftSubscriptionPresenter.State) {
        when (state) {
            is CommunityGiftSubscriptionPresenter.State.Initialized -> renderLoadingState()
            is CommunityGiftSubscriptionPresenter.State.Loaded -> renderLoadedState(state)
            is CommunityGiftSubscriptionPresenter.State.Error -> renderErrorState()
        }
    }

    companion object {
        /**
         * The root is inflated with attachToRoot set to false, so the caller is responsible for
         * adding contentView to a parent.
         */
        fun create(
            activity: FragmentActivity,
            parent: ViewGroup?,
            experience: Experience
        ): CommunityGiftSubscriptionViewDelegate {
            val root =
                LayoutInflater.from(activity).inflate(R.layout.community_gift_product_view, parent, false)
            return CommunityGiftSubscriptionViewDelegate(activity, root, experience)

        }
    }
}
