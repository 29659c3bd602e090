/*
 * Renders a channel profile card from a ProfileCardState and turns taps on it into
 * ProfileCardViewEvents pushed through RxViewDelegate. Each render first refreshes the shared
 * elements: banner, avatar, name, badges, bio, social links, referral button and follower count.
 * Follow, notifications and subscribe buttons are then shown and styled for another user's
 * profile, or hidden for one's own. The bio is truncated after layout with a bold "more" suffix,
 * and a tap restores the full text. That relies on fullBioText and bioIsExpanded, which persist
 * across renders. Instances come from the companion create, which inflates the layout, or from the
 * injected Factory, which wraps an existing root.
 */
package tv.twitch.android.feature.profile.profilecard

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.feature.profile.R
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.view.DynamicHorizontalContainerViewDelegate
import tv.twitch.android.util.NumberFormatUtil

/**
 * The root must contain every view id looked up in the fields below. Experience drives the banner
 * size, and MeowSubsExperiment decides whether a subscribed user sees a gift action.
 */
class NewProfileCardViewDelegate(
    root: View,
    private val experience: Experience,
    private val meowSubsExperiment: MeowSubsExperiment
) : RxViewDelegate<ProfileCardState, ProfileCardViewEvent>(root) {

    private val banner = root.findViewById<NetworkImageWidget>(R.id.banner)
    private val profileIcon = root.findViewById<AvatarStories>(R.id.profile_icon)
    private val liveIndicator = root.findViewById<TextView>(R.id.live_indicator)
    private val name = root.findViewById<TextView>(R.id.channel_name)
    private val verifiedPartnerView = root.findViewById<View>(R.id.verified_partner_view)
    private val participatingDJView = root.findViewById<View>(R.id.participating_dj_view)
    private val channelStatusDescription = root.findViewById<TextView>(R.id.channel_status_description)
    private val bio = root.findViewById<TextView>(R.id.bio)
    private val followers = root.findViewById<TextView>(R.id.follower_count)
    /**
     * Wraps the link LinearLayout. Its rows are rebuilt by bindElements in addSocialMediaLinks on
     * every render.
     */
    private val socialMediaLinkContainer = DynamicHorizontalContainerViewDelegate(context, root.findViewById<LinearLayout>(R.id.social_media_link_container))
    private val viewReferralLinkButton = root.findViewById<View>(R.id.view_referral_link)

    // Other actions
    private val otherUserActionContainer = root.findViewById<ConstraintLayout>(R.id.other_user_action_container)
    private val follow = root.findViewById<View>(R.id.follow_button)
    private val followImage = root.findViewById<ImageView>(R.id.follow_button_image)
    private val followCaret = root.findViewById<ImageView>(R.id.follow_button_caret)
    private val followText = root.findViewById<TextView>(R.id.follow_button_text)
    private val notifications = root.findViewById<View>(R.id.notifications_button)
    private val notificationImage = root.findViewById<ImageView>(R.id.notification_button_image)
    private val subscribe = root.findViewById<View>(R.id.subscribe_button)
    private val subscribeImage = root.findViewById<ImageView>(R.id.subscribe_button_image)
    private val subscribeText = root.findViewById<TextView>(R.id.subscribe_button_text)

    /**
     * The experiment is queried once, on first use inside render. The result is then reused for
     * the life of this delegate, so later experiment changes are not seen here.
     */
    private val subsOrGiftSubsExperimentEnabled by lazy { meowSubsExperiment.meowSubsOrGiftSubsEnabled() }

    /**
     * Keeps the untruncated bio, because bio.text may be replaced by a shortened copy ending in
     * "more". expandBio restores the text from here.
     */
    private var fullBioText: String? = null
    /**
     * Only expandBio sets this, and nothing here sets it back. Once expanded, later renders never
     * add the "more" suffix again.
     */
    private var bioIsExpanded = false

    /**
     * Only listeners that don't depend on state are set here. The subscribe and avatar listeners
     * are set during render, because they capture the current state or model.
     */
    init {
        viewReferralLinkButton.setOnClickListener { pushEvent(ProfileCardViewEvent.ViewReferralLinkClicked) }
        // Any tap on the bio pushes the event and expands it, even when the text was never
        // truncated.
        bio.setOnClickListener {
            pushEvent(ProfileCardViewEvent.ViewMoreBioClicked)
            expandBio()
        }
        follow.setOnClickListener { pushEvent(ProfileCardViewEvent.FollowButtonClicked) }
        notifications.setOnClickListener { pushEvent(ProfileCardViewEvent.NotificationsButtonClicked) }
    }

    /**
     * Both branches call updateSharedProfileCardElements first. Only UserProfile touches the
     * action buttons' styling and chain weights.
     */
    override fun render(state: ProfileCardState) {
        when (state) {
            is ProfileCardState.UserProfile -> {
                updateSharedProfileCardElements(state.model)

                // Other user actions
                follow.visibility = View.VISIBLE
                follow.isEnabled = state.isFollowButtonEnabled
                // Following swaps the emphasis. Follow becomes a secondary icon-plus-caret button
                // and subscribe becomes primary. When not following it is the reverse: follow is
                // primary with its label, and subscribe is secondary.
                if (state.isFollowing) {
                    follow.setBackgroundResource(CoreR.drawable.secondary_button_bg)
                    followImage.setImageResource(CoreR.drawable.unfollow_button_selector)
                    followImage.setColorFilter(ContextCompat.getColor(context, CoreR.color.text_base))
                    followCaret.visibility = View.VISIBLE
                    followText.visibility = View.GONE

                    subscribe.setBackgroundResource(CoreR.drawable.primary_button_bg)
                    subscribeImage.setColorFilter(ContextCompat.getColor(context, CoreR.color.primary_button_text_colors))
                    subscribeText.setTextColor(ContextCompat.getColor(context, CoreR.color.primary_button_text_colors))
                } else {
                    follow.setBackgroundResource(CoreR.drawable.primary_button_bg)
                    followImage.setImageResource(CoreR.drawable.follow_button_selector)
                    followImage.setColorFilter(ContextCompat.getColor(context, CoreR.color.primary_button_text_colors))
                    followCaret.visibility = View.GONE
                    followText.visibility = View.VISIBLE

                    subscribe.setBackgroundResource(CoreR.drawable.secondary_button_bg)
                    subscribeImage.setColorFilter(ContextCompat.getColor(context, CoreR.color.text_base))
                    subscribeText.setTextColor(ContextCompat.getColor(context, CoreR.color.text_base))
                }

                // Notifications can only be managed once the user follows, so the button is hidden
                // otherwise.
                notifications.visibilityForBoolean(state.isFollowing)

                if (state.notificationsEnabled) {
                    notificationImage.setImageResource(CoreR.drawable.ic_notification_enabled)
                } else {
                    notificationImage.setImageResource(CoreR.drawable.ic_notification_disabled)
                }

                subscribe.visibilityForBoolean(state.canSubscribe)

                // This picks the label resource, which is reused for tracking below. Subscribed
                // with the experiment on gives gift_a_sub, subscribed without it gives subscribed,
                // and not subscribed gives subscribe whatever the experiment says.
                val subscribeString = if (state.isSubscribed) {
                    if (subsOrGiftSubsExperimentEnabled) {
                        subscribeImage.setImageResource(CoreR.drawable.ic_gift)
                        StringsR.string.gift_a_sub
                    } else {
                        subscribeImage.setImageResource(CoreR.drawable.ic_subscribe_button_star_filled)
                        StringsR.string.subscribed
                    }
                } else {
                    subscribeImage.setImageResource(CoreR.drawable.ic_subscribe_button_star_empty)
                    StringsR.string.subscribe
                }
                subscribeText.text = context.getString(subscribeString)

                // The listener is replaced on every render and captures this state, so a click
                // reports the most recently rendered isSubscribed value and label.
                subscribe.setOnClickListener {
                    if (state.isSubscribed && subsOrGiftSubsExperimentEnabled) {
                        pushEvent(
                            ProfileCardViewEvent.GiftSubsButtonClicked(
                                SubscribeButtonTrackingMetadata(StringResource.fromStringId(subscribeString))
                            )
                        )
                    } else {
                        pushEvent(
                            ProfileCardViewEvent.SubscriptionButtonClicked(
                                state.isSubscribed,
                                SubscribeButtonTrackingMetadata(StringResource.fromStringId(subscribeString))
                            )
                        )
                    }
                }

                // Rebuilds the horizontal chain of follow, notifications and subscribe with
                // per-state weights. The canSubscribe check comes first, so a follower who can't
                // subscribe gets 1,1,0. A follower who can subscribe gets 1,1,2, so subscribe
                // takes 2 of 4 shares. A non-follower gets 1,0,1, matching the hidden
                // notifications button.
                with (ConstraintSet()) {
                    clone(otherUserActionContainer)
                    val weights = when {
                        !state.canSubscribe -> floatArrayOf(1f, 1f, 0f)
                        state.isFollowing -> floatArrayOf(1f, 1f, 2f)
                        else -> floatArrayOf(1f, 0f, 1f)
                    }
                    createHorizontalChain(
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        intArrayOf(R.id.follow_button, R.id.notifications_button, R.id.subscribe_button),
                        weights,
                        ConstraintSet.CHAIN_SPREAD
                    )
                    applyTo(otherUserActionContainer)
                }
            }
            is ProfileCardState.OwnProfile -> {
                // Nothing can be followed or subscribed on one's own card, so all three action
                // buttons are hidden. The chain is left as it was.
                updateSharedProfileCardElements(state.model)

                follow.visibility = View.GONE
                notifications.visibility = View.GONE
                subscribe.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the banner's layout params with full width and a height from one of two dimensions.
     * The smaller one is used only when the device is a phone in landscape.
     */
    override fun onConfigurationChanged() {
        val smallSize = experience.isPhoneAndLandscapeMode(context)

        val bannerLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(if (smallSize) CoreR.dimen.profile_banner_size_small else CoreR.dimen.profile_banner_size)
        )

        banner.layoutParams = bannerLayoutParams
    }

    private fun updateSharedProfileCardElements(model: ProfileCardViewModel) {
        setupBanner(model)
        setupProfileAvatar(model)

        name.text = model.channelName
        verifiedPartnerView.visibilityForBoolean(model.showVerifiedPartnerView)
        participatingDJView.visibilityForBoolean(model.showParticipatingDJView)
        channelStatusDescription.text = model.channelStatusDescriptionText
        // A null or empty bio hides the view. The model text is still stored as fullBioText.
        bio.visibilityForBoolean(!model.bioText.isNullOrEmpty())
        bio.text = model.bioText
        fullBioText = model.bioText

        // Must run after bio.text is set, because the truncation check reads the laid-out text.
        addViewMoreToBioIfNeeded()
        addSocialMediaLinks(model.socialMediaLinks)


        viewReferralLinkButton.visibilityForBoolean(model.showReferralLinkButton)
        // The plural form is chosen from the raw count, while the number shown is the abbreviated
        // one. The resulting string is parsed as HTML with legacy mode.
        followers.text = HtmlCompat.fromHtml(context.resources.getQuantityString(
            StringsR.plurals.number_followers_bolded,
            model.followerCount,
            NumberFormatUtil.api24PlusLocalizedAbbreviation(model.followerCount)), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * A custom image is used only when the preset is CustomBannerImage and the URL is not blank.
     * Otherwise the banner gets the creator color, or twitch_purple if none, with an opac_b_1
     * ColorDrawable set as its image on top.
     */
    private fun setupBanner(model: ProfileCardViewModel) {
        val heroPreset = model.heroPreset
        val imageUrl = model.bannerImageUrl

        if (heroPreset == HeroPreset.CustomBannerImage && !imageUrl.isNullOrBlank()) {
            banner.setImageURL(imageUrl)
        } else {
            banner.setBackgroundColor(model.creatorColor ?: ContextCompat.getColor(context, KitR.color.twitch_purple))
            banner.setImageDrawable(ColorDrawable(ContextCompat.getColor(context, KitR.color.opac_b_1)))
        }
    }

    private fun setupProfileAvatar(model: ProfileCardViewModel) {
        when (val profileModel = model.profileAvatarModel) {
            is ProfileAvatarModel.Default -> setupDefaultProfileAvatar(profileModel)
            is ProfileAvatarModel.Stories -> setupStoriesProfileAvatar(profileModel)
        }
    }

    /**
     * Shows the live ring, an accessible avatar and the stream badge text only while live. A tap
     * pushes WatchChannelClicked whether live or not.
     */
    private fun setupDefaultProfileAvatar(defaultModel: ProfileAvatarModel.Default) {
        profileIcon.setAvatarUrl(defaultModel.profileImageUrl)
        profileIcon.storyStatus = AvatarStoryStatus.NONE

        if (defaultModel.isLive) {
            profileIcon.background = ContextCompat.getDrawable(context, CoreR.drawable.online_circle_around_profile)
            profileIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            liveIndicator.visibility = View.VISIBLE
            liveIndicator.text = context.getString(defaultModel.streamBadgeTextResId)
        } else {
            profileIcon.background = ContextCompat.getDrawable(context, CoreR.drawable.offline_circle_around_profile)
            profileIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            liveIndicator.visibility = View.GONE
        }

        profileIcon.setOnClickListener {
            pushEvent(ProfileCardViewEvent.WatchChannelClicked)
        }
    }

    /**
     * Story avatars drop the live ring and indicator entirely. A tap passes both the avatar view
     * and the stories model in the event.
     */
    private fun setupStoriesProfileAvatar(stories: ProfileAvatarModel.Stories) {
        profileIcon.setAvatarUrl(stories.profileImageUrl)
        profileIcon.storyStatus = stories.storyStatus
        profileIcon.background = null
        liveIndicator.visibility = View.GONE
        profileIcon.setOnClickListener {
            pushEvent(ProfileCardViewEvent.ChannelStoryClicked(profileIcon, stories))
        }
    }

    /**
     * Posted so that it runs after layout. If bio.layout is still null, nothing happens. When the
     * last line is ellipsized, text is cut to leave room for "more" plus one character. Example:
     * the last line ends at 120 with 15 ellipsized characters, giving 105. A 4-character "more"
     * then keeps 100 characters before the bold suffix. A negative length leaves the text
     * unchanged.
     */
    private fun addViewMoreToBioIfNeeded() {
        bio.post {
            bio.layout?.let {
                if (it.getEllipsisCount(bio.lineCount - 1) > 0 && !bioIsExpanded) {
                    val lengthBeforeEllipsis = it.getLineEnd(bio.lineCount - 1) - it.getEllipsisCount(bio.lineCount - 1)
                    val stringToShow = context.getString(StringsR.string.more)
                    val lengthOfBioToShow = lengthBeforeEllipsis - (stringToShow.length + 1)
                    if (lengthOfBioToShow >= 0) {
                        val subSequence = bio.text.subSequence(0, lengthOfBioToShow)
                        val ssb = SpannableStringBuilder().apply {
                            append(subSequence)
                            append(stringToShow, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        bio.text = SpannedString(ssb)
                    }
                }
            }
        }
    }

    /**
     * Raises maxLines and restores the stored text. Setting the flag stops later posted checks
     * from truncating the bio again.
     */
    private fun expandBio() {
        bio.maxLines = 10
        bio.text = fullBioText
        bioIsExpanded = true
    }

    /**
     * Each bound element gets a fresh SocialMediaLinkViewDelegate in the container. Clicks report
     * the link and its position from indexOf, so equal duplicate links all report the first
     * matching index.
     */
    private fun addSocialMediaLinks(socialMediaLinks: List<SocialMediaLink>) {
        socialMediaLinkContainer.bindElements(socialMediaLinks, {
            val delegate = SocialMediaLinkViewDelegate(context, socialMediaLinkContainer.container)
            delegate.bind(it) { link ->
                pushEvent(ProfileCardViewEvent.SocialMediaLinkClicked(link, socialMediaLinks.indexOf(link)))
            }
            delegate
        })
    }

    /**
     * Inflates profile_card without a parent, so the caller is responsible for attaching the
     * returned view.
     */
    companion object {
        fun create(inflater: LayoutInflater, experience: Experience, meowSubsExperiment: MeowSubsExperiment): NewProfileCardViewDelegate {
            val root = inflater.inflate(R.layout.profile_card, null, false)
            return NewProfileCardViewDelegate(root, experience, meowSubsExperiment)
        }
    }

    /**
     * Injectable creator for callers that already hold a root view containing the profile_card
     * views. It supplies the same Experience and experiment to every delegate it creates.
     */
    class Factory @Inject constructor(
        private val experience: Experience,
        private val meowSubsExperiment: MeowSubsExperiment
    ) {
        fun create(root: View): NewProfileCardViewDelegate {
            return NewProfileCardViewDelegate(root, experience, meowSubsExperiment)
        }
    }
}
