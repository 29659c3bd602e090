/*
 * Renders the subscription pager's State into a ConstraintLayout that holds a ViewPager with a
 * linked TabLayout, and turns taps into ViewEvents for the presenter. render shows the view only
 * for State.Displayed. A Displayed state with a meowPagerConfig takes the meow path: the meow
 * constraint set, guideline percents from the config, icon-only tabs tinted with the creator
 * color, and a tab listener that pushes PageChanged. One without it takes the default path: the
 * default constraint set, a container chosen by PagerLayout, a header chosen by ViewStyle, and
 * icon-and-title tabs. Tabs come from the adapter through setupWithViewPager, so the tab loops
 * find nothing until setAdapter has supplied one. The meow tab listener is kept in a field across
 * renders so that each later setup can remove it.
 */
package tv.twitch.android.shared.subscriptions.pager

import android.content.Context
import android.content.res.ColorStateList
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.accessibility.setAccessibilityFocus
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.Event.ViewEvent
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.PagerLayout
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.State
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.ui.elements.tabs.IconTabViewHolder
import tv.twitch.android.shared.ui.elements.tabs.IconTitleTabViewHolder
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.core.resources.R as coreR
import tv.twitch.android.core.strings.R as stringsR
import tv.twitch.android.core.ui.kit.R as uiKitR
import tv.twitch.android.core.ui.kit.resources.R as uiR

/**
 * View delegate for the subscription pager.
 */
class SubscriptionPagerViewDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val colorUtil: ColorUtil
) : RxViewDelegate<State, ViewEvent>(context, inflater.inflate(R.layout.subscription_product_pager_view, null, false)) {

    /**
     * Root ConstraintLayout of the inflated pager; cloneConstraints swaps its whole constraint set
     * between the meow and default layouts on every Displayed render.
     */
    private val page: ConstraintLayout = contentView.findViewById(R.id.subscription_product_pager_view)
    /**
     * The four page guidelines frame the pager on the meow path, where setupMeowPager sets each
     * one from the MeowSubPagerConfig percents.
     */
    private val pageTopGuideline: Guideline = contentView.findViewById(R.id.page_top_guideline)
    private val pageBottomGuideline: Guideline = contentView.findViewById(R.id.page_bottom_guideline)
    private val pageStartGuideline: Guideline = contentView.findViewById(R.id.page_start_guideline)
    private val pageEndGuideline: Guideline = contentView.findViewById(R.id.page_end_guideline)
    /**
     * Scrim behind the page; tapping it counts as a dismiss, the same as the close buttons.
     */
    private val backgroundTint: View = contentView.findViewById(R.id.background_tint)

    /**
     * Header above the meow tabs; showDisplayedState marks it as a ViewPager decor view before
     * every setup.
     */
    private val meowTabLayoutHeaderContainer: View = contentView.findViewById(R.id.meow_header_container)
    private val meowHeaderText: TextView = contentView.findViewById(R.id.meow_header_title)
    private val meowDismiss: ImageView = contentView.findViewById(R.id.meow_dismiss_button)

    /**
     * Start and end guidelines bound the pager content horizontally on the default path;
     * setupPagerContainer moves them according to PagerLayout.
     */
    private val pagerGuidelineContentStart: Guideline = contentView.findViewById(R.id.subscription_product_pager_guideline_start)
    private val pagerGuidelineContentEnd: Guideline = contentView.findViewById(R.id.subscription_product_pager_guideline_end)

    /**
     * Portrait header used by every ViewStyle except OVERLAY; OVERLAY shows the landscape close
     * button and hype train pill instead.
     */
    private val portraitHeaderContainer: View = contentView.findViewById(R.id.header_container)
    /**
     * The id comes from the community points module's R class, not this module's.
     */
    private val headerText: TextView = contentView.findViewById(tv.twitch.android.shared.community.points.R.id.header_title)
    private val closeButton: ImageView = contentView.findViewById(R.id.dismiss_button)

    private val landscapeCloseButton: ImageView = contentView.findViewById(R.id.landscape_dismiss_button)
    private val landscapeHypeTrainPill: TextView = contentView.findViewById(R.id.hype_train_pill)
    private val tabLayout: TabLayout = contentView.findViewById(R.id.subscription_tabs)
    private val viewPager: ViewPager = contentView.findViewById(R.id.subscription_pager)
    /**
     * Listener added by the last setupMeowPageTypes call, kept so the next call can remove it
     * before adding a new one and the tab listeners do not pile up across renders.
     */
    private var meowTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Links the tabs to the pager once at construction, so tabs follow the adapter's pages even on
     * the meow path, which never relinks; setupTabs later clears listeners and relinks on the
     * default path.
     */
    init {
        tabLayout.setupWithViewPager(viewPager)
        // All three dismiss controls push the same DismissClicked event; the meow dismiss button
        // gets its listener later, in setupMeowPager.
        backgroundTint.setOnClickListener {
            eventDispatcher.pushEvent(ViewEvent.DismissClicked)
        }
        closeButton.setOnClickListener {
            eventDispatcher.pushEvent(ViewEvent.DismissClicked)
        }
        landscapeCloseButton.setOnClickListener {
            eventDispatcher.pushEvent(ViewEvent.DismissClicked)
        }
    }

    /**
     * Returns the fraction of the screen height taken by a 16:9 player that fills the screen
     * width, or null if either dimension is not positive. For example, 1080x2340 pixels gives
     * 1080*9/16 = 607 (integer division drops the .5) and 607/2340 ≈ 0.259. setupMeowPager uses
     * this as the top guideline percent so the page starts below the player.
     */
    private fun calculateTopGuideBasedOnPlayerRatio(): Float? {
        val screenHeight = context.resources.displayMetrics.heightPixels
        val videoHeight = context.resources.displayMetrics.widthPixels * 9 / 16
        if (videoHeight > 0 && screenHeight > 0) {
            return videoHeight.toFloat() / screenHeight.toFloat()
        }
        return null

    }

    /**
     * Clones the constraints from one of the two layout resources and applies them to page, which
     * resets positions and guidelines left by the previous style. Both setup paths call this
     * first, so guideline changes made afterwards override the layout's values.
     */
    private fun cloneConstraints(isMeowStyle: Boolean) {
        if (isMeowStyle) {
            ConstraintSet().apply {
                clone(context, R.layout.subscription_product_pager_view_meow)
                applyTo(page)
            }
        } else {
            ConstraintSet().apply {
                clone(context, R.layout.subscription_product_pager_view)
                applyTo(page)
            }
        }
    }

    /**
     * Builds the meow header and tab description text from the page type, subscription status and
     * config. Phone-sized configs (portrait, either landscape half, bottom sheet) get short
     * titles. Tablet and full landscape configs get titles that include channelDisplayName. For
     * example, an unsubscribed SubscribePageType on PORTRAIT_TABLET gives the subscribe_to_channel
     * string formatted with the channel name.
     */
    private fun getMeowPageTitle(isSubscribed: Boolean, pageType: SubscriptionPageType, meowSubPagerConfig: MeowSubPagerConfig, channelDisplayName: String): String =
        when (pageType) {
            // The when branches on an enum with no else, so adding a MeowSubPagerConfig value will
            // not compile until it is handled here.
            SubscriptionPageType.SubscribePageType -> {
                when (meowSubPagerConfig) {
                    MeowSubPagerConfig.PORTRAIT,
                    MeowSubPagerConfig.LANDSCAPE_LEFT_HALF,
                    MeowSubPagerConfig.LANDSCAPE_RIGHT_HALF,
                    MeowSubPagerConfig.BOTTOM_SHEET_DIALOG -> if (isSubscribed) {
                        context.getString(stringsR.string.your_subscription)
                    } else {
                        context.getString(stringsR.string.subscribe)
                    }
                    MeowSubPagerConfig.PORTRAIT_TABLET -> if (isSubscribed) {
                        context.getString(stringsR.string.your_subscription_to_username, channelDisplayName)
                    } else {
                        context.getString(stringsR.string.subscribe_to_channel, channelDisplayName)
                    }
                    MeowSubPagerConfig.LANDSCAPE_TABLET -> if (isSubscribed) {
                        context.getString(stringsR.string.your_subscription_to_username, channelDisplayName)
                    } else {
                        context.getString(stringsR.string.subscribe_to_channel, channelDisplayName)
                    }
                    MeowSubPagerConfig.LANDSCAPE_FULL -> if (isSubscribed) {
                        context.getString(stringsR.string.your_subscription_to_username, channelDisplayName)
                    } else {
                        context.getString(stringsR.string.subscribe_to_channel, channelDisplayName)
                    }
                }
            }
            // Gift pages ignore isSubscribed; only the config decides between the generic gift
            // title and the community title that names the channel.
            SubscriptionPageType.GiftPageType -> {
                when (meowSubPagerConfig) {
                    MeowSubPagerConfig.PORTRAIT,
                    MeowSubPagerConfig.LANDSCAPE_LEFT_HALF,
                    MeowSubPagerConfig.LANDSCAPE_RIGHT_HALF,
                    MeowSubPagerConfig.BOTTOM_SHEET_DIALOG -> context.getString(stringsR.string.gift_a_sub)
                    MeowSubPagerConfig.PORTRAIT_TABLET -> context.getString(stringsR.string.gift_sub_to_community_title, channelDisplayName)
                    MeowSubPagerConfig.LANDSCAPE_TABLET -> context.getString(stringsR.string.gift_sub_to_community_title, channelDisplayName)
                    MeowSubPagerConfig.LANDSCAPE_FULL -> context.getString(stringsR.string.gift_sub_to_community_title, channelDisplayName)
                }
            }
        }

    /**
     * Picks the tab icon drawable. Gift pages always get the gift icon. Subscribe pages get an
     * empty or filled star by subscription status only when useFilledStarDrawable is true, which
     * the meow tabs pass; the default tabs pass false and always show the filled star.
     */
    private fun getPageIcon(pageType: SubscriptionPageType, isSubscribed: Boolean, useFilledStarDrawable: Boolean): Int = when (pageType) {
        SubscriptionPageType.SubscribePageType -> {
            if (useFilledStarDrawable) {
                if (isSubscribed) {
                    coreR.drawable.ic_subscribe_button_star_filled
                } else {
                    coreR.drawable.ic_subscribe_button_star_empty
                }
            } else {
                coreR.drawable.ic_subscribe_button_star_filled
            }
        }
        SubscriptionPageType.GiftPageType -> coreR.drawable.ic_gift
    }

    /**
     * Tab title for the default path. Subscribe pages always use the subscribe string; gift pages
     * use a landscape-specific string only under ViewStyle.OVERLAY.
     */
    private fun getPageTitle(viewStyle: ViewStyle, pageType: SubscriptionPageType): String =
        when (pageType) {
            SubscriptionPageType.SubscribePageType -> context.getString(stringsR.string.subscribe)
            SubscriptionPageType.GiftPageType -> {
                when (viewStyle) {
                    ViewStyle.MEOW_PORTRAIT,
                    ViewStyle.MEOW_LANDSCAPE_FULL,
                    ViewStyle.MEOW_LANDSCAPE_TABLET,
                    ViewStyle.MEOW_PORTRAIT_TABLET,
                    ViewStyle.MEOW_LANDSCAPE_HALF,
                    ViewStyle.DEFAULT -> context.getString(stringsR.string.gift)
                    ViewStyle.OVERLAY -> context.getString(stringsR.string.gift_landscape)
                }
            }
        }

    /**
     * Replaces each meow tab's view with a tinted icon-only view and sets its content description
     * to the meow title, since these tabs carry no visible text. Selection changes rebuild the tab
     * view with the selected or unselected tint.
     */
    private fun setupMeowPageTypes(
        pageTypes: List<SubscriptionPageType>,
        isSubscribed: Boolean,
        creatorColorHex: String,
        meowSubPagerConfig: MeowSubPagerConfig,
        channelDisplayName: String
    ) {
        // This listener captures pageTypes and the other arguments from this call. setupTabs
        // clears listeners before the default path is used, and this method removes the listener
        // added by its previous call.
        meowTabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        meowTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Builds a fresh icon view with the selected tint instead of updating the existing
            // one, pushes PageChanged for the page at the tab's position, then gives a long-press
            // haptic pulse on the new view.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabViewHolder = IconTabViewHolder(context)
                tabViewHolder.bind(getPageIcon(pageTypes[tab.position], isSubscribed, true))
                tabViewHolder.setTabColor(colorUtil, creatorColorHex, true)
                eventDispatcher.pushEvent(ViewEvent.PageChanged(pageTypes[tab.position]))

                tab.customView = tabViewHolder
                tab.customView?.apply {
                    isHapticFeedbackEnabled = true
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }

            // Restores the unselected tint by swapping in another new icon view; unselecting
            // pushes no event.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabViewHolder = IconTabViewHolder(context)
                tabViewHolder.bind(getPageIcon(pageTypes[tab.position], isSubscribed, true))
                tabViewHolder.setTabColor(colorUtil, creatorColorHex, false)
                tab.customView = tabViewHolder
            }
        }.also { tabLayout.addOnTabSelectedListener(it) }

        // Tabs that do not exist yet (getTabAt returns null) are skipped. Each existing tab keeps
        // its current selection state in the initial tint.
        pageTypes.forEachIndexed { index, pageType ->
            val iconResId = getPageIcon(pageType, isSubscribed, true)

            tabLayout.getTabAt(index)?.let { tab ->
                val wasSelected = tab.isSelected
                // The old custom view is read before the new one is assigned, so it can be
                // detached from whatever parent still holds it afterwards.
                val previousTabView = tab.customView
                val tabViewHolder = IconTabViewHolder(context)
                tabViewHolder.bind(iconResId)
                tabViewHolder.setTabColor(colorUtil, creatorColorHex, wasSelected)
                tabViewHolder.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tab.customView = tabViewHolder
                tab.contentDescription = getMeowPageTitle(isSubscribed, pageType, meowSubPagerConfig, channelDisplayName)
                previousTabView?.removeFromParent()
            }
        }
    }

    /**
     * Sets up the meow style. The constraints are reset first, then the guidelines are placed,
     * then the backgrounds, tabs and header are applied. The slide-in animation runs only when the
     * state asks for it.
     */
    private fun setupMeowPager(
        initialPageType: SubscriptionPageType,
        channelDisplayName: String,
        isSlideAnimationEnabled: Boolean,
        meowSubPagerConfig: MeowSubPagerConfig,
        isSubscribed: Boolean,
        pageTypes: List<SubscriptionPageType>,
        creatorColorHex: String
    ) {
        // Must come before the guideline calls below, since applying the cloned set would
        // overwrite their percents.
        cloneConstraints(true)
        // Determine which page top guide value to set
        pageTopGuideline.setGuidelinePercent(run typeOf@{
            // When the config asks for it, the top guideline follows the player ratio, falling
            // back to the config's fixed percent if the display metrics give no usable size.
            if (meowSubPagerConfig.usePlayerAspectRatioAsPageTopGuidePercent) {
                calculateTopGuideBasedOnPlayerRatio()?.let { guidePercent ->
                    return@typeOf guidePercent
                } ?: run {
                    return@typeOf meowSubPagerConfig.pageTopGuidePercent
                }
            } else {
                return@typeOf meowSubPagerConfig.pageTopGuidePercent
            }
        })
        pageBottomGuideline.setGuidelinePercent(meowSubPagerConfig.pageBottomGuidePercent)
        pageStartGuideline.setGuidelinePercent(meowSubPagerConfig.pageStartGuidePercent)
        pageEndGuideline.setGuidelinePercent(meowSubPagerConfig.pageEndGuidePercent)
        // The page's own background is made transparent so that only the config's drawable behind
        // the pager shows.
        viewPager.background = ContextCompat.getDrawable(context, meowSubPagerConfig.pageBackground)
        page.setBackgroundColor(ContextCompat.getColor(context, uiR.color.transparent))
        setupMeowTabs(isSubscribed, pageTypes, creatorColorHex, meowSubPagerConfig, channelDisplayName)
        meowHeaderText.apply {
            text = getMeowPageTitle(isSubscribed, initialPageType, meowSubPagerConfig, channelDisplayName)
            visibility = View.VISIBLE
            // The pane title is read by accessibility services when this header's pane appears.
            ViewCompat.setAccessibilityPaneTitle(this, this.text)
        }
        // A new click listener is set on every meow render, replacing the previous one.
        meowDismiss.apply {
            setOnClickListener {
                eventDispatcher.pushEvent(ViewEvent.DismissClicked)
            }
            visibility = View.VISIBLE
        }
        // pageAnimation is optional; a null value skips the animation even when sliding is
        // enabled.
        if (isSlideAnimationEnabled) {
            meowSubPagerConfig.pageAnimation?.let { animation ->
                AnimationUtils.loadAnimation(context, animation)?.let { anim ->
                    viewPager.startAnimation(anim)
                }
            }
        }
    }

    /**
     * Restyles the TabLayout as a compact, centered icon strip without an indicator, then fills in
     * the icon tabs. A single page hides the strip entirely.
     */
    private fun setupMeowTabs(
        isSubscribed: Boolean,
        pageTypes: List<SubscriptionPageType>,
        creatorColorHex: String,
        meowSubPagerConfig: MeowSubPagerConfig,
        channelDisplayName: String
    ) {
        tabLayout.let {
            when {
                pageTypes.size == 1 -> {
                    it.visibility = View.GONE
                }
                else -> {
                    it.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Height comes from a dimension resource; the width wraps its content so the
                    // strip stays centered rather than filling the row.
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(R.dimen.icon_tab_layout_height)
                    val padding = it.resources.getDimensionPixelSize(
                        uiKitR.dimen.margin_8
                    )
                    // Padding is 8dp on the top, end and bottom, with none at the start.
                    it.setPadding(0, padding, padding, padding)
                    it.setBackgroundResource(R.drawable.tab_icon_background)
                    // Both calls remove the selection indicator; on this path the tab tint alone
                    // marks the selected tab.
                    it.setSelectedTabIndicatorHeight(0)
                    it.setSelectedTabIndicator(0)
                    it.tabMode = TabLayout.MODE_FIXED
                    it.tabGravity = TabLayout.GRAVITY_CENTER
                    setupMeowPageTypes(pageTypes, isSubscribed, creatorColorHex, meowSubPagerConfig, channelDisplayName)
                }
            }
        }
    }

    /**
     * Replaces each default-path tab's view with an icon-and-title view in a style picked from
     * viewStyle. OVERLAY also gets a bottom margin from a dimension resource; every other style
     * gets 0.
     */
    private fun setupPageTypes(pageTypes: List<SubscriptionPageType>, viewStyle: ViewStyle, isSubscribed: Boolean) {
        // Initialize tab view holders for each tab
        val (tabViewStyle, bottomMarginPixels) = when (viewStyle) {
            ViewStyle.MEOW_PORTRAIT,
            ViewStyle.MEOW_LANDSCAPE_FULL,
            ViewStyle.MEOW_LANDSCAPE_TABLET,
            ViewStyle.MEOW_PORTRAIT_TABLET,
            ViewStyle.MEOW_LANDSCAPE_HALF,
            ViewStyle.DEFAULT -> IconTitleTabViewHolder.Style.DEFAULT to 0
            ViewStyle.OVERLAY -> IconTitleTabViewHolder.Style.OVERLAY to context.resources.getDimensionPixelSize(R.dimen.landscape_subscription_overlay_tab_view_margin)
        }

        pageTypes.forEachIndexed { index, pageType ->
            val title = getPageTitle(viewStyle, pageType)
            val iconResId = getPageIcon(pageType, isSubscribed, false)

            // Missing tabs are skipped; the previous custom view is detached after the new one is
            // assigned, as on the meow path.
            tabLayout.getTabAt(index)?.let { tab ->
                val previousTabView = tab.customView
                val tabViewHolder = IconTitleTabViewHolder(context, tabViewStyle)
                tabViewHolder.bind(title, iconResId)
                tabViewHolder.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                tab.customView = tabViewHolder
                previousTabView?.removeFromParent()
                // Only the bottom value is passed, taken from the bottomMarginPixels chosen above.
                tab.view.applyMargins(null, null, null, bottomMarginPixels)
            }
        }
    }

    /**
     * Sets up the default style. Constraints are reset first, and the meow background drawable is
     * cleared from the pager so that nothing left from an earlier meow render shows through.
     */
    private fun setupPager(pagerStateDisplayed: State.Displayed) {
        cloneConstraints(false)
        viewPager.background = null
        setupPagerContainer(pagerStateDisplayed.pagerLayout)
        setupPagerHeader(
            pagerStateDisplayed.pagerLayout.viewStyle,
            pagerStateDisplayed.subscriptionProductsInfo.isSubscribed,
            pagerStateDisplayed.isHypeTrainActiveInCommunityHighlight,
            pagerStateDisplayed.subscriptionProductsInfo.channelDisplayName
        )
        setupTabs(
            pagerStateDisplayed.pagerLayout.viewStyle,
            pagerStateDisplayed.subscriptionProductsInfo.isSubscribed,
            pagerStateDisplayed.subscriptionProductsInfo.pageTypes
        )
    }

    /**
     * Sets the root background and places the content guidelines by layout. DEFAULT uses the base
     * background with fractions 0 and 1. CENTERED uses a translucent background with fractions 0.2
     * and 0.8, so content sits in the middle 60%. OVERLAY uses pixel offsets from a margin
     * dimension.
     */
    private fun setupPagerContainer(layout: PagerLayout) {
        when (layout) {
            PagerLayout.DEFAULT -> {
                contentView.setBackgroundResource(
                    coreR.color.background_base
                )
                pagerGuidelineContentStart.updatePosition(0, 0, 0f)
                pagerGuidelineContentEnd.updatePosition(0, 0, 1f)
            }
            PagerLayout.CENTERED -> {
                contentView.setBackgroundResource(uiR.color.opac_b_13)
                pagerGuidelineContentStart.updatePosition(0, 0, 0.2f)
                pagerGuidelineContentEnd.updatePosition(0, 0, 0.8f)
            }
            PagerLayout.OVERLAY -> {
                contentView.setBackgroundResource(uiR.color.opac_b_13)
                // getDimension returns a float, and toInt truncates it before it is passed as a
                // pixel offset.
                val overlayMargin = context.resources.getDimension(R.dimen.landscape_subscription_overlay_margin).toInt()
                pagerGuidelineContentStart.updatePosition(overlayMargin, 0, 0f)
                pagerGuidelineContentEnd.updatePosition(0, overlayMargin, 0f)
            }
        }
    }

    /**
     * Every style except OVERLAY shows the portrait header with a subscribed or subscribe-to title
     * naming the channel. OVERLAY hides that header, shows the landscape close button, and shows
     * the hype train pill only while a hype train is active.
     */
    private fun setupPagerHeader(viewStyle: ViewStyle, isSubscribed: Boolean, isHypeTrainActiveInCommunityHighlight: Boolean, channelDisplayName: String) {
        when (viewStyle) {
            ViewStyle.MEOW_PORTRAIT,
            ViewStyle.MEOW_LANDSCAPE_FULL,
            ViewStyle.MEOW_LANDSCAPE_TABLET,
            ViewStyle.MEOW_PORTRAIT_TABLET,
            ViewStyle.MEOW_LANDSCAPE_HALF,
            ViewStyle.DEFAULT -> {
                landscapeCloseButton.visibility = View.GONE
                portraitHeaderContainer.visibility = View.VISIBLE
                landscapeHypeTrainPill.visibility = View.GONE

                headerText.text = if (isSubscribed) {
                    context.getString(stringsR.string.subscribed_to_channel, channelDisplayName)
                } else {
                    context.getString(stringsR.string.subscribe_to_channel, channelDisplayName)
                }
            }
            ViewStyle.OVERLAY -> {
                portraitHeaderContainer.visibility = View.GONE
                landscapeCloseButton.visibility = View.VISIBLE
                landscapeHypeTrainPill.let {
                    if (isHypeTrainActiveInCommunityHighlight) {
                        it.text = it.context.getString(stringsR.string.contribute_to_hype_train, channelDisplayName)
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Default-path tab setup. It first hides the meow header controls. Then
     * clearOnTabSelectedListeners drops every listener, including the meow one and the pager link,
     * and setupWithViewPager re-adds the link so the tabs follow swipes again.
     */
    private fun setupTabs(viewStyle: ViewStyle, isSubscribed: Boolean, pageTypes: List<SubscriptionPageType>) {
        meowHeaderText.visibility = View.GONE
        meowDismiss.visibility = View.GONE

        tabLayout.let {
            it.clearOnTabSelectedListeners()
            it.setupWithViewPager(viewPager)
            when {
                // A single page hides the tab strip and skips styling and tab views.
                pageTypes.size == 1 -> {
                    it.visibility = View.GONE
                }

                else -> {
                    // Update Tab Layout style
                    when (viewStyle) {
                        ViewStyle.MEOW_PORTRAIT,
                        ViewStyle.MEOW_LANDSCAPE_FULL,
                        ViewStyle.MEOW_LANDSCAPE_TABLET,
                        ViewStyle.MEOW_PORTRAIT_TABLET,
                        ViewStyle.MEOW_LANDSCAPE_HALF,
                        ViewStyle.DEFAULT -> {
                            // The non-overlay styles get a full-width, filling tab strip on the
                            // base background, with a link-colored indicator of fixed height.
                            it.setBackgroundResource(coreR.color.background_base)
                            it.setSelectedTabIndicatorHeight(
                                it.resources.getDimensionPixelSize(R.dimen.tab_indicator_height)
                            )
                            // Passing null clears any indicator drawable so that the height and
                            // color set here take effect; the meow path sets the indicator to 0.
                            it.setSelectedTabIndicator(null)
                            it.setSelectedTabIndicatorColor(
                                ContextCompat.getColor(
                                    it.context,
                                    coreR.color.text_link
                                )
                            )
                            it.tabMode = TabLayout.MODE_FIXED
                            it.tabGravity = TabLayout.GRAVITY_FILL
                            it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                        // Overlay tabs sit on a transparent strip with a white indicator, no
                        // visible ripple, and a scrollable, centered layout.
                        ViewStyle.OVERLAY -> {
                            it.setBackgroundResource(uiR.color.transparent)
                            it.setSelectedTabIndicatorHeight(
                                it.resources.getDimensionPixelSize(R.dimen.tab_indicator_height)
                            )
                            it.setSelectedTabIndicator(null)
                            it.setSelectedTabIndicatorColor(
                                ContextCompat.getColor(it.context, uiR.color.white)
                            )
                            it.setTabRippleColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        it.context,
                                        uiR.color.transparent
                                    )
                                )
                            )
                            it.tabMode = TabLayout.MODE_SCROLLABLE
                            it.tabGravity = TabLayout.GRAVITY_CENTER
                        }
                    }
                    // Update tab views
                    setupPageTypes(pageTypes, viewStyle, isSubscribed)
                }
            }
        }
    }

    /**
     * Marks the meow header as a decor view, then takes the meow path if the state carries a meow
     * config and the default path otherwise. The view becomes visible only after setup, and
     * accessibility focus then moves to it.
     */
    private fun showDisplayedState(pagerStateDisplayed: State.Displayed) {
        (meowTabLayoutHeaderContainer.layoutParams as ViewPager.LayoutParams).isDecor = true
        pagerStateDisplayed.meowPagerConfig?.let { meowPagerConfig ->
            setupMeowPager(
                pagerStateDisplayed.pageType,
                pagerStateDisplayed.subscriptionProductsInfo.channelDisplayName,
                pagerStateDisplayed.slidePagerIn,
                meowPagerConfig,
                pagerStateDisplayed.subscriptionProductsInfo.isSubscribed,
                pagerStateDisplayed.subscriptionProductsInfo.pageTypes,
                pagerStateDisplayed.subscriptionProductsInfo.creatorColorHex
            )
        } ?: run {
            setupPager(pagerStateDisplayed)
        }
        contentView.visibility = View.VISIBLE
        contentView.setAccessibilityFocus()
    }

    /**
     * Hiding sets GONE, so the pager takes no layout space; the tab setup is left as it is.
     */
    private fun showHiddenState() {
        contentView.visibility = View.GONE
    }

    /**
     * Assigning the adapter lets the linked TabLayout rebuild its tabs from the adapter's pages,
     * which the tab setup methods then restyle.
     */
    fun setAdapter(pagerAdapter: PagerAdapter) {
        viewPager.adapter = pagerAdapter
    }

    /**
     * Ignores positions outside the adapter's range. With no adapter the count falls back to 0, so
     * every position is ignored. The page changes without a smooth scroll.
     */
    fun setPosition(position: Int) {
        if (position >= 0 && position < viewPager.adapter?.count ?: 0) {
            viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Only Displayed shows the pager; Error, Hidden, Initialized and ViewInflated all hide it.
     */
    override fun render(state: State) {
        when (state) {
            is State.Displayed -> {
                showDisplayedState(state)
            }
            is State.Error,
            is State.Hidden,
            is State.Initialized,
            is State.ViewInflated -> showHiddenState()
        }
    }
}
