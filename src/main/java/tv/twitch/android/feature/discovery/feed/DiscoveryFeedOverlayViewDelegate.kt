/*
 * Renders the overlay presenter's state onto one container holding two overlays: a playing overlay
 * shown over the feed item and a completed overlay shown once the maximum watch duration is
 * reached. Click listeners are registered once at construction, and each click emits a
 * payload-free View event through pushEvent for the presenter to handle. On every Loaded state,
 * render reconfigures both overlays from the same state and then makes exactly one of them
 * visible. animateNudge works apart from render. Its caller supplies the text and how long it
 * stays on screen.
 */
package tv.twitch.android.feature.discovery.feed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicatorType
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedCompletedOverlayBinding
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedOverlayContainerBinding
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedPlayingOverlayBinding
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.viewer.pub.FeedContentType
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.NumberFormatUtil

class DiscoveryFeedOverlayViewDelegate(
    private val binding: DiscoveryFeedOverlayContainerBinding
) : RxViewDelegate<DiscoveryFeedOverlayPresenter.State, DiscoveryFeedOverlayPresenter.Event.View>(binding.root) {

    private val playingTagsViewDelegate = TagRowViewDelegate(
        context,
        binding.playingOverlay.tagsContainer
    )
    /**
     * Fills the completed overlay's tag row from the model's tags on every Loaded render.
     */
    private val completedTagsViewDelegate = TagRowViewDelegate(
        context,
        binding.completedOverlay.tagsContainer
    )

    /**
     * Slots inside the playing overlay that other view delegates can be attached to. The explicit
     * signals slot is shown or hidden by content type in configurePlayingOverlay.
     */
    val followButtonContainer = binding.playingOverlay.followButtonContainer.toContainer()
    val explicitSignalsContainer = binding.playingOverlay.explicitSignalsContainer.toContainer()

    /**
     * Runs after the property initializers above, so the listeners are set once for the delegate's
     * lifetime and render never registers them again.
     */
    init {
        setupClickListeners()
    }

    /**
     * Inside this block, bare names refer to the playing overlay. The completed overlay's buttons
     * must be reached through binding.completedOverlay.
     */
    private fun setupClickListeners() = with(binding.playingOverlay) {
        overflowButton.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.OverflowMenuClick) }
        statusContainer.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.ChannelStatusClick) }
        channelText.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.ChannelNameClick) }
        titleText.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.TitleClick) }
        shareButton.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.ShareClicked) }
        binding.completedOverlay.watchButton.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.WatchButtonClicked) }
        binding.completedOverlay.followButton.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.CompletedOverlayFollowButtonClicked) }
        indicatorsBarLayout.brandedContentIndicator.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.BrandedContentClicked) }
        indicatorsBarLayout.matureContentIndicator.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.MatureContentTagClicked) }
        muteButton.setOnClickListener { pushEvent(DiscoveryFeedOverlayPresenter.Event.View.MuteButtonClicked) }
    }

    /**
     * The binding parameter shadows the class property of the same name, so the class binding must
     * be reached through a qualified this.
     */
    private fun configurePlayingOverlay(
        state: DiscoveryFeedOverlayPresenter.State.Loaded,
        binding: DiscoveryFeedPlayingOverlayBinding
    ) = with(binding) {
        val feedItem = state.feedItem
        val isStream = feedItem is FeedItem.ContentItem.StreamItem
        val videoModel = state.model

        // The playing overlay's own tag row is hidden on every render.
        tagsContainer.visibilityForBoolean(false)

        // A null branded-content flag is treated as false.
        setInteractionsBar(
            categoryTitle = state.liveGameName,
            hasBrandedContent = videoModel.hasBrandedContent ?: false,
            cclLabels = feedItem.cclLabels,
            isStream = isStream
        )

        titleText.text = videoModel.title
        channelText.text = videoModel.broadcasterDisplayName
        // Hidden first so a count from an earlier state never stays on screen. It is only shown
        // again when the item is live and has a count, which is abbreviated in a localized way
        // before display.
        viewerCountText.isVisible = false
        if (state.isLive) {
            state.liveViewerCount?.let {
                val localizedVal =
                    NumberFormatUtil.api24PlusLocalizedAbbreviation(it.toInt())
                viewerCountText.setTextAndVisible(localizedVal)
            }
        } else {
            viewerCountText.isVisible = false
        }
        partnerBadge.visibilityForBoolean(videoModel.isBroadcasterPartner)

        channelAvatar.setAvatarUrl(videoModel.broadcasterLogo)
        // Status indicator visibility follows the model's isBroadcasterLive, while the viewer
        // count above follows state.isLive.
        setContentTypeTextVisible(
            contentType = videoModel.contentType,
            isLive = videoModel.isBroadcasterLive,
            binding = this
        )
        setA11yLabels(
            binding = this,
            isLive = videoModel.isBroadcasterLive,
            isPartner = videoModel.isBroadcasterPartner,
            broadcasterName = videoModel.broadcasterName,
            liveGameName = state.liveGameName
        )

        // Both when blocks cover every FeedContentType, so adding a content type needs a branch
        // here and in the block below. Stream gives a bottom margin of 0 and Clips gives
        // default_margin. The start margin is always default_margin and the top and end margins
        // are always 0.
        val marginBottom = when (videoModel.contentType) {
            FeedContentType.Stream -> 0
            FeedContentType.Clips -> context.resources.getDimensionPixelSize(R.dimen.default_margin)
        }

        indicatorsBarLayout.indicatorsBarScrollview.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(
                context.resources.getDimensionPixelSize(
                    R.dimen.default_margin
                ), 0, 0, marginBottom
            )
        }

        // Explicit signals are shown for clips and hidden for streams.
        explicitSignalsContainer.isVisible = when (videoModel.contentType) {
            FeedContentType.Stream -> false
            FeedContentType.Clips -> true
        }

        // The qualified this reaches the class binding, because the parameter named binding
        // shadows it.
        this@DiscoveryFeedOverlayViewDelegate.binding.playingOverlay.muteButton.isVisible =
            state.isMuteButtonEnabled
        // Runs on every render, so the icon always tracks the current muted flag.
        setMuteButton(state.isMuted)
    }

    private fun configureCompletedOverlay(
        state: DiscoveryFeedOverlayPresenter.State.Loaded,
        binding: DiscoveryFeedCompletedOverlayBinding
    ) = with(binding) {
        // Configured on every Loaded render even while this overlay is hidden, so it is already
        // filled when maxWatchDurationReached flips.
        channelAvatar.setAvatarUrl(state.model.broadcasterLogo)
        channelName.text = state.model.broadcasterDisplayName
        // Hidden first so an earlier item's count never stays visible when there is no live count.
        viewerCountLabel.isVisible = false
        state.liveViewerCount?.let {
            val viewerCount = NumberFormatUtil.api24PlusLocalizedAbbreviation(it.toInt())
            val viewerCountText =
                root.context.getString(StringsR.string.mdf_with_viewer_count_label, viewerCount)
            viewerCountLabel.setTextAndVisible(viewerCountText)
        }
        streamTitle.text = state.liveStreamTitle
        completedTagsViewDelegate.bindTags(state.model.tags)
        // A null game name becomes empty text.
        categoryText.text = state.model.gameDisplayName.orEmpty()
        categoryText.isSelected = true

        // The follow button is hidden once the user already follows the channel.
        followButton.visibilityForBoolean(!state.isUserFollowing)
    }

    /**
     * Accessibility descriptions use broadcasterName, not the display name shown in channelText.
     * liveGameName may be null and is passed to the category format string as it is.
     */
    private fun setA11yLabels(
        binding: DiscoveryFeedPlayingOverlayBinding,
        isLive: Boolean,
        isPartner: Boolean,
        broadcasterName: String,
        liveGameName: String?
    ) = with(binding) {
        indicatorsBarLayout.categoryIndicator.contentDescription =
            context.getString(
                StringsR.string.mdf_overlay_category_content_description,
                liveGameName
            )

        // Partners get the verified-creator description; other channels get the bare broadcaster
        // name.
        channelText.contentDescription = if (isPartner) {
            context.getString(
                StringsR.string.mdf_overlay_verified_creator_content_description,
                broadcasterName
            )
        } else broadcasterName

        statusContainer.contentDescription = if (isLive) {
            context.getString(
                StringsR.string.mdf_overlay_live_status_content_description,
                broadcasterName
            )
        } else {
            context.getString(
                StringsR.string.mdf_overlay_offline_status_content_description,
                broadcasterName
            )
        }
    }

    private fun setContentTypeTextVisible(
        contentType: FeedContentType,
        isLive: Boolean,
        binding: DiscoveryFeedPlayingOverlayBinding
    ) = with(binding.channelStatusIndicator) {
        // The indicator type is always LIVE, and the indicator's visibility alone carries the live
        // or offline status.
        indicatorType = ChannelStatusTextIndicatorType.LIVE
        binding.channelStatusIndicator.visibilityForBoolean(isLive)
    }

    /**
     * Reads the class binding directly rather than taking a binding parameter.
     */
    private fun setInteractionsBar(
        categoryTitle: String?,
        hasBrandedContent: Boolean,
        cclLabels: List<ContentLabel>,
        isStream: Boolean
    ) = with(binding.playingOverlay.indicatorsBarLayout) {
        categoryIndicator.text = categoryTitle
        categoryIndicator.isSelected = true
        // The branded indicator needs both branded content and a stream item. The mature indicator
        // appears when the item has any content classification labels.
        brandedContentIndicator.visibilityForBoolean(hasBrandedContent && isStream)
        matureContentIndicator.visibilityForBoolean(cclLabels.isNotEmpty())
    }

    override fun render(state: DiscoveryFeedOverlayPresenter.State) {
        // Init changes no views, so the overlays keep whatever they showed before.
        when (state) {
            is DiscoveryFeedOverlayPresenter.State.Init -> {}
            is DiscoveryFeedOverlayPresenter.State.Loaded -> {
                // An expanded title gets unlimited lines and a collapsed one gets 2.
                binding.playingOverlay.titleText.setMaxLines(if (state.isMetadataExpanded) Integer.MAX_VALUE else 2)
                configurePlayingOverlay(
                    state = state,
                    binding = binding.playingOverlay,
                )
                configureCompletedOverlay(
                    state = state,
                    binding = binding.completedOverlay
                )
                // These two calls use opposite flags, so one overlay is visible and the other
                // hidden.
                binding.playingOverlay.root.visibilityForBoolean(!state.maxWatchDurationReached)
                binding.completedOverlay.root.visibilityForBoolean(state.maxWatchDurationReached)
            }
        }
    }

    fun animateNudge(duration: Long, text: StringResource?) {
        // A null text does nothing. Otherwise the container fades in, and when that fade ends, a
        // fade-out starts after duration as its start delay. The nudge therefore stays on screen
        // for the fade-in plus duration plus the fade-out.
        text?.let { safeText ->
            binding.playingOverlay.nudgeToEnterText.text = safeText.getString(context)
            AnimationUtil.setViewVisibilityWithAlphaAnimation(
                view = binding.playingOverlay.nudgeToEnterContainer,
                isVisible = true,
                onEnd = {
                    AnimationUtil.setViewVisibilityWithAlphaAnimation(
                        view = binding.playingOverlay.nudgeToEnterContainer,
                        isVisible = false,
                        startDelay = duration
                    )
                }
            )
        }
    }

    private fun setMuteButton(isMuted: Boolean) = with(binding.playingOverlay.muteButton) {
        // The description names the action a tap performs. When muted the button reads as unmute,
        // and otherwise as mute.
        if (isMuted) {
            setImageResource(R.drawable.ic_volume_mute)
            contentDescription =
                context.getString(StringsR.string.unmute_button_text)
        } else {
            setImageResource(R.drawable.ic_volume_max)
            contentDescription =
                context.getString(StringsR.string.mute_button_text)
        }
    }
}
