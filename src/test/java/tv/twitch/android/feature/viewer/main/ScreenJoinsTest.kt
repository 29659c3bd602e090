/*
 * Runs one Robolectric test that opens each listed screen inside an instance of its host activity
 * while an account is signed in, and reports every screen that failed in one assertion. Each
 * Screen pairs a host activity class, an optional start intent and a lambda that either finds a
 * fragment a router has already attached or builds a bare one. The test builds one activity per
 * host class and reuses it, so screens with the same host pile up in one fragment manager in list
 * order. A bare fragment is then shown as a dialog or added through FragmentUtilWrapper. Because
 * the main looper is paused, the helpers idle it or run pending transactions before they look a
 * fragment up.
 */
package tv.twitch.android.feature.viewer.main

import android.os.Parcelable
import android.os.Bundle
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Date
import launcher.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.catalog.accentcolorgenerator.AccentColorDebugDialogFragment
import tv.twitch.android.catalog.router.CatalogRouterImpl
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.broadcast.activity.BroadcastActivity
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsSettingsActivity
import tv.twitch.android.broadcast.gamebroadcast.settings.messages.MessageBubblesSettingsFragment
import tv.twitch.android.broadcast.onboarding.irl.PreBroadcastFragment
import tv.twitch.android.feature.broadcast.irl.routing.IrlBroadcastRouterImpl
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressConfiguration
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityModel
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment
import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.GameBroadcastPhoneVerificationRequiredFragment
import tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired.GameBroadcastTwoFactorAuthRequiredFragment
import tv.twitch.android.broadcast.onboarding.streamtips.GameBroadcastStreamTipsFragment
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.drops.DropsPagerFragment
import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment
import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment
import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment
import tv.twitch.android.feature.social.WhisperRouterImpl
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragment
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.communitypoints.CommunityPointsEarnings
import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.shared.chat.ChatDialogRouterImpl
import tv.twitch.android.shared.chat.banned.ComposeUnbanRequestDialogFragment
import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment
import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogFragment
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment
import tv.twitch.android.shared.chat.moderation.ModerationActionBottomSheetFragment
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo
import tv.twitch.android.shared.chat.pub.model.messages.ChatFiltersTriggered
import tv.twitch.android.shared.community.debug.CommunityDebugDialogFragment
import tv.twitch.android.shared.community.debug.watchstreaks.WatchStreaksDebugMenuFragment
import tv.twitch.android.shared.community.points.presenters.CommunityPointsRewardsRouter
import tv.twitch.android.shared.community.points.presenters.PredictionRouter
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsRouter
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsState
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeDialogRouterImpl
import tv.twitch.android.shared.polls.voting.PollsVotingRouter
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuDialogFragment
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuRouter
import tv.twitch.android.shared.report.impl.webview.PortalReportDialogFragment
import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportDialogFragment
import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.feature.collections.CollectionItemsListFragment
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment
import tv.twitch.android.feature.profile.ChannelVideoListFragment
import tv.twitch.android.feature.profile.ProfileLoadingFragment
import tv.twitch.android.feature.profile.ProfileViewPagerFragment
import tv.twitch.android.feature.profile.schedule.ScheduleDetailFragment
import tv.twitch.android.feature.share.bug.report.heapdump.HeapDumpDialogFragment
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment
import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.feature.expandable.ads.ExpandableAdFragment
import tv.twitch.android.feature.expandable.ads.activity.ExpandableAdsActivity
import tv.twitch.android.feature.expandable.ads.routers.ExpandableAdsRouterImpl
import tv.twitch.android.feature.theatre.TheatreRouterImpl
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.models.Playable
import tv.twitch.android.feature.channelprefs.ChannelPreferencesActivity
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMainSettingsFragment
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityFragment
import tv.twitch.android.feature.channelprefs.channelsettings.ChannelSettingsFragment
import tv.twitch.android.feature.channelprefs.emotes.EmoteSettingsPrefixFragment
import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsFragment
import tv.twitch.android.feature.channelprefs.raids.RaidSettingsFragment
import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment
import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment
import tv.twitch.android.feature.creator.main.transitions.CreatorModeTransitionFragment
import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsFragment
import tv.twitch.android.feature.gueststar.GuestStarParticipationActivity
import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment
import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsBottomSheetFragment
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragment
import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipCreationState
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQualityParser
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.models.profile.ProfileCardResponse
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuDialogFragment
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload
import tv.twitch.android.shared.videos.list.GameVideoListFragment
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment
import tv.twitch.android.feature.onboarding.OnboardingFragment
import tv.twitch.android.feature.prime.linking.activity.PrimeLinkingActivity
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType
import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment
import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment
import tv.twitch.android.login.LoginActivity
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.settings.SettingsActivity
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragment
import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment
import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment
import tv.twitch.android.shared.commerce.notices.network.model.PriceChangeNoticeSubHeader
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeParcelableSubs
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticeBottomSheetFragment
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment
import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment
import tv.twitch.android.shared.email.unverified.EmailUnverifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedSuccessfullyFragment
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingDialogFragment
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.PasswordResetAccount
import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionDialogFragment
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogConfigMap
import tv.twitch.android.shared.onboarding.usereducation.UserEducationRouterImpl
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogConfig
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment
import tv.twitch.android.shared.subscriptions.web.SubscriptionWebViewFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment
import tv.twitch.android.feature.browse.router.BrowseRouterImpl
import tv.twitch.android.feature.browse.router.BrowseVerticalsRouterImpl
import tv.twitch.android.feature.category.CategoryFragment
import tv.twitch.android.feature.discovery.DynamicContentFragment
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogFragment
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateRouterImpl
import tv.twitch.android.feature.tos.update.debug.TermsAndPolicyDebugMenuFragment
import tv.twitch.android.models.Browse
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.search.SearchFragment
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment
import tv.twitch.android.search.router.SearchDialogRouter
import tv.twitch.android.settings.cookieconsent.CookieConsentRouter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.gamesearch.GamesSearchDialogFragment
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.recommendations.routers.RecommendationsRouterImpl
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.model.SubSection
import tv.twitch.android.shared.tags.TagsRouterImpl
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouterImpl
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragment
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.latency.injection.LatencyInjectionSettingsFragment
import tv.twitch.android.shared.player.debug.PlayerDebugSettingsFragment
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.settings.about.AboutUsFragment
import tv.twitch.android.settings.main.MainSettingsFragment
import tv.twitch.android.settings.account.AccountSettingsFragment
import tv.twitch.android.settings.chatfilters.ViewerChatFiltersSettingsFragment
import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentItem
import tv.twitch.android.settings.deletedisableaccount.DeleteAccountFragment
import tv.twitch.android.settings.deletedisableaccount.DisableAccountFragment
import tv.twitch.android.settings.editprofile.EditLinkRequest
import tv.twitch.android.settings.editprofile.EditProfileEditBioFragment
import tv.twitch.android.settings.editprofile.EditProfileEditDisplayNameFragment
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameCompleteFragment
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameFragment
import tv.twitch.android.settings.editprofile.EditProfileFragment
import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionFragment
import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment
import tv.twitch.android.settings.editprofile.EditSocialLinksFragment
import tv.twitch.android.settings.entityinformation.KftcEntityInformationFragment
import tv.twitch.android.settings.notifications.EmailNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.MobileNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.NotificationsSettingsFragment
import tv.twitch.android.settings.notifications.channels.ChannelNotificationSettingsFragment
import tv.twitch.android.settings.personalizedads.PersonalizedAdsFragment
import tv.twitch.android.settings.preferences.PreferencesSettingsFragment
import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment
import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment
import tv.twitch.android.settings.system.SystemSettingsFragment
import tv.twitch.android.shared.account.connection.settings.ConnectionsSettingsFragment
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragment
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragment
import tv.twitch.android.shared.gueststar.QueryOption
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.login.components.twofactorauth.disable.education.DisableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.login.components.twofactorauth.disable.success.DisableTwoFactorAuthSuccessFragment
import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment
import tv.twitch.android.shared.notifications.debug.NotificationsDebugFragment
import tv.twitch.android.models.Profile
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreFragment
import androidx.fragment.app.FragmentManager
import tv.twitch.android.feature.explore.category.ExploreCategoryFragment
import tv.twitch.android.feature.explore.categorylist.ExploreCategoryListFragment
import tv.twitch.android.feature.explore.cliplist.ExploreClipsListFragment
import tv.twitch.android.feature.explore.search.ExploreSearchFragment
import tv.twitch.android.feature.explore.streamlist.ExploreStreamsListFragment
import tv.twitch.android.feature.explore.videolist.ExploreSectionedVideoListFragment
import tv.twitch.android.feature.explore.videolist.ExploreVideoListFragment
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileHeaderFragment
import tv.twitch.android.feature.explore.browse.ExploreBrowseFragment
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileFragment
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileFragment
import tv.twitch.android.feature.viewer.landing.activity.ViewerActivityFragment
import tv.twitch.android.shared.inspection.InspectionRouterImpl
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListSortAndFilterFragment

/**
 * Each screen that the main activity's tabs, routers and deep links open, shown signed in, in the activity that
 * hosts it, as the app shows it: a dialog by its own show, any other fragment through the app's fragment router
 * (unless the entry's router has shown it already). Fails on an injection error ("No injector factory bound", a
 * component that lacks the screen's injector, a missing binding) or any other error while the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreenJoinsTest {
    /** [start] gives the intent that the host's router starts it with, for a host that reads one. */
    private class Screen(
        val host: Class<out FragmentActivity>,
        val start: ((Context) -> Intent)? = null,
        val show: (FragmentActivity) -> Fragment
    )

    /**
     * Host user for the guest-star screens that need one, given to the not-invited, call-end and
     * user-removed fragments below.
     */
    private val guestStarHost = GuestStarUserModel("2", "host", "Host", null, null)
    /**
     * Start intent for GuestStarParticipationActivity, built from a channel name and the
     * direct-link entry point. The test invokes it with the application context only when it first
     * builds that host. Every guest-star screen passes this same lambda, so the later ones reuse
     * the activity it started.
     */
    private val guestStarStart = { c: Context ->
        GuestStarParticipationActivity.buildIntent(c, QueryOption.ChannelName("host"), GuestStarGuestEntryPoint.DIRECT_LINK)
    }

    /**
     * Order matters: the first screen of each host class decides when that activity is built, and
     * every later screen of that class shares its fragment manager. Lambdas read fields such as
     * streamer, clip and resetAccount only when the test calls them, after construction. So those
     * fields can be declared below this list.
     */
    private val screens = listOf<Screen>(
        // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
        Screen(MainActivity::class.java) { activity ->
            activity.supportFragmentManager.findFragmentByTag("FollowingFragment") as FollowingFragment
        },
        Screen(MainActivity::class.java) { DynamicContentFragment.Discovery().apply { arguments = Bundle() } },
        Screen(MainActivity::class.java) { activity ->
            BrowseRouterImpl(FragmentUtilWrapper(), PlayerRouter(FragmentUtilWrapper())).showBrowse(activity, null, null, null, null)
            // The router commits without waiting, so shown idles the paused looper first and then
            // finds the fragment by the router's tag. If nothing is there, it throws an error that
            // the test records as a failure.
            activity.shown("BrowseFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            BrowseVerticalsRouterImpl(FragmentUtilWrapper())
                .showBrowseVertical(activity, "1", null, "Vertical", "vertical_page", Browse.Games.Top, null, null)
            // The tag looked up here ends in "1", the same id that was passed to
            // showBrowseVertical above.
            activity.shown("BrowseVerticalFragment1")
        },
        Screen(MainActivity::class.java) { CategoryFragment().apply { arguments = bundleOf("game" to "Chess", "categoryId" to "1") } },
        Screen(MainActivity::class.java) { SearchFragment().apply { arguments = Bundle() } },
        Screen(MainActivity::class.java) { activity ->
            val tracking = SearchTracker.SearchResultClickTrackingInfo(
                "1", SubSection.Channel, 0, 0, true, 1, "chess", "query", null, "channels", null, "2", null, "session",
                null, null, null, null,
            )
            // Follow properties for the channel named "streamer" with id 2, the same id and name
            // as the streamer field. They are passed with the tracking info into the bottom
            // sheet's Arguments.
            val follow = FollowProperties("streamer", 2, "Streamer", "search", FollowLocation.SearchResults)
            // The trailing { true } is the router's last parameter, a callback given as a lambda
            // that always returns true.
            SearchDialogRouter(FragmentUtilWrapper())
                .showSearchFollowDialog(activity, SearchFollowBottomSheetFragment.Arguments("search", follow, tracking)) { true }
            // Idles the looper so the bottom sheet's commit runs, then returns it by the tag the
            // router shows it under.
            activity.shown("SearchFollowBottomSheetFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            TagsRouterImpl(FragmentUtilWrapper()).showTagSearch(activity, null, emptyList(), TagScope.LIVE_CHANNELS) {}
            // An empty tag list, the live-channels scope and a no-op callback are enough for the
            // router to show the tag search.
            activity.shown("TagsRouter")
        },
        Screen(MainActivity::class.java) { activity ->
            RecommendationsRouterImpl(FragmentUtilWrapper()).showRecommendationReasons(
                activity, RecommendationInfo(type = RecommendationFeedbackType.CHANNEL, itemIdentifier = "1"), "request",
                object : RemoveItemListener { override fun onItemRequestedForRemoval(info: ItemRemovedTrackingInfo) {} },
            )
            // Reasons for a channel recommendation, with a listener that ignores removal requests.
            // The lookup tag is "Recommendations".
            activity.shown("Recommendations")
        },
        Screen(MainActivity::class.java) { activity ->
            ForcedUpdateRouterImpl(FragmentUtilWrapper()).showForcedUpdate(activity)
            // The tag comes from the dialog class's own constant, so the lookup follows it if the
            // constant changes.
            activity.shown(ForcedUpdateDialogFragment.FRAGMENT_TAG)
        },
        Screen(MainActivity::class.java) { activity ->
            CookieConsentRouter(FragmentUtilWrapper()).showCookieConsentDialog(activity)
            // Idles the looper so the cookie-consent dialog's commit lands, then finds it by its
            // tag.
            activity.shown("CookieConsentDialog")
        },
        Screen(MainActivity::class.java) { activity ->
            CatalogRouterImpl(FragmentUtilWrapper()).showCatalog(activity)
            // The catalog router is given a fresh FragmentUtilWrapper, and its drawer is found by
            // tag after the looper idles.
            activity.shown("CatalogDrawerFragmentTag")
        },
        Screen(MainActivity::class.java) { activity ->
            AccentColorDebugDialogFragment.show(FragmentUtilWrapper(), activity)
            // The lookup tag here is "CommerceDebugDialog". If the show call above leaves nothing
            // under that tag, shown throws and the screen is recorded as failed.
            activity.shown("CommerceDebugDialog")
        },
        Screen(MainActivity::class.java) { activity ->
            TermsAndPolicyDebugMenuFragment.show(FragmentUtilWrapper(), activity)
            // The debug menu's own show places it, and the lookup uses the menu's class name as
            // the tag.
            activity.shown("TermsAndPolicyDebugMenuFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            FragmentUtilWrapper().removeAndShowFragment(activity, CclGameSearchDialogFragment(), "CclGameSearchDialogFragmentTag")
            // removeAndShowFragment gets the tag explicitly, so the lookup uses the same literal
            // that was passed in.
            activity.shown("CclGameSearchDialogFragmentTag")
        },
        Screen(MainActivity::class.java) { activity ->
            FragmentUtilWrapper().removeAndShowFragment(activity, GamesSearchDialogFragment(), "DashboardGamesSearchTag")
            // Same pattern as the previous screen, with its own literal tag for the games search
            // dialog.
            activity.shown("DashboardGamesSearchTag")
        },
        Screen(MainActivity::class.java) { activity ->
            TagsRouterImpl(FragmentUtilWrapper()).showFreeformTagSearch(activity, emptyList(), EventDispatcher())
            // A fresh EventDispatcher and an empty tag list go to the freeform tag search. It is
            // then found by its tag.
            activity.shown("FreeformTagsSearchFragment")
        },

        // group B2: chat, whispers, moderation, report, community points, predictions, polls, drops
        Screen(MainActivity::class.java) { activity ->
            // The chat tab of a channel's profile, a child of the profile's pager with the channel in its arguments.
            val pager = Fragment()
            // A plain Fragment stands as the pager under the pager's tag. commitNow attaches it at
            // once, because childFragmentManager throws on a fragment that is not attached, and
            // the chat fragment is added to it next.
            activity.supportFragmentManager.beginTransaction().add(pager, "ProfileViewPagerFragment").commitNow()
            // The chat fragment gets the file-level channel model (id 1, name "channel") under
            // "channelInfo".
            val arguments = bundleOf("channelInfo" to channel)
            // apply sets the arguments before also adds the fragment, so they are in place when it
            // attaches.
            ChannelChatViewFragment().apply { this.arguments = arguments }.also {
                // commitNow leaves the chat fragment already added when it is returned, so the
                // test's loop skips showing it again.
                pager.childFragmentManager.beginTransaction().add(it, "ProfileChat").commitNow()
            }
        },
        Screen(MainActivity::class.java) { activity ->
            WhisperRouterImpl(FragmentUtilWrapper()).showThreadForId(activity, "1_2")
            // From here on the file-level shownFragment is used. It runs the fragment manager's
            // pending transactions instead of idling the whole looper, then looks up the tag.
            shownFragment(activity, "WhisperDialogTag")
        },
        Screen(MainActivity::class.java) { activity ->
            WhisperRouterImpl(FragmentUtilWrapper()).openWhisperUserList(activity, null, SearchReason.WHISPER)
            // The user list opened for whispering: a null first argument and SearchReason.WHISPER,
            // found under its own tag.
            shownFragment(activity, "UserSearchDialogFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            WhisperRouterImpl(FragmentUtilWrapper()).showWhisperListFragment(activity)
            // The whisper list is found by tag after the router's transaction runs.
            shownFragment(activity, "WhispersListFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            WhisperSettingsDialogFragment.create("1_2", false, WhisperParticipantModel("other", "Other", null, "2"), null)
        },
        Screen(MainActivity::class.java) { activity ->
            ModStrikeDialogRouterImpl(FragmentUtilWrapper()).showTimeoutStatusDialog(activity, "1", "2")
            // Timeout status dialog for the two id strings given; the warning variant follows with
            // the same arguments.
            shownFragment(activity, "ModStrikeTimeoutDialog")
        },
        Screen(MainActivity::class.java) { activity ->
            ModStrikeDialogRouterImpl(FragmentUtilWrapper()).showWarningStatusDialog(activity, "1", "2")
            // Same router and arguments as the previous screen, but the warning dialog is looked
            // up under its own tag.
            shownFragment(activity, "ModStrikeWarningDialog")
        },
        Screen(MainActivity::class.java) { activity ->
            ModerationActionBottomSheetFragment(2, 1, "m", "hi", false, false, true, false)
        },
        Screen(MainActivity::class.java) { activity -> ComposeUnbanRequestDialogFragment("1", null) },
        Screen(MainActivity::class.java) { activity ->
            ChatRestrictionsRouter(activity, FragmentUtilWrapper())
                .showChatRestrictionBottomSheet(ChatRestrictionsState(), ChatRestrictionsDisplayType.FOLLOWER) {}
            // This router takes the activity in its constructor, so the show call needs only the
            // state, the display type and an empty callback.
            shownFragment(activity, "ChatRestrictionsBottomSheetFragmentTag")
        },
        Screen(MainActivity::class.java) { activity ->
            ChatFilterConfirmationFragment.create(channel, "m", CensoredMessageTrackingInfo("hi", ChatFiltersTriggered()))
        },
        Screen(MainActivity::class.java) { activity -> ExtensionDetailDialogFragment.create(false, false, null, channel) },
        Screen(MainActivity::class.java) { activity ->
            ChatDialogRouterImpl(FragmentUtilWrapper(), TwitchAccountManager(activity))
                .showEmoteCardDialog(activity, "25", 1, "channel", "m", 2, "chat", "profile_chat", null) {}
            // The account manager is built on the activity. The emote card is found by tag once
            // pending transactions run.
            shownFragment(activity, "EmoteCardDialogTag")
        },
        Screen(MainActivity::class.java) { activity ->
            ChatDialogRouterImpl(FragmentUtilWrapper(), TwitchAccountManager(activity))
                .showIgnoreReasonDialog(activity, UserModel(id = 2, name = "other", displayName = "Other"))
            // Found by class rather than tag: the first fragment in the manager that is an
            // IgnoreReasonDialogFragment. first throws NoSuchElementException when there is none.
            shownFragment(activity, IgnoreReasonDialogFragment::class.java)
        },
        Screen(MainActivity::class.java) { activity ->
            ChatUserDialogFragment.showChatUserDialog(
                FragmentUtilWrapper(), activity, 1, 2, "other", false, false, null, emptySet(), null, null, null, null, null
            )
            // The dialog's static helper shows it through the wrapper. The class lookup then takes
            // the first ChatUserDialogFragment in the shared manager.
            shownFragment(activity, ChatUserDialogFragment::class.java)
        },
        Screen(MainActivity::class.java) { activity ->
            WebViewReportDialogFragment().apply { arguments = bundleOf("userReportInfo" to report) }
        },
        Screen(MainActivity::class.java) { activity ->
            RxMVPPortalWebViewReportDialogFragment().apply { arguments = bundleOf("userReportInfo" to report) }
        },
        Screen(MainActivity::class.java) { activity ->
            PortalReportDialogFragment().apply { arguments = bundleOf("userReportInfo" to report) }
        },
        Screen(MainActivity::class.java) { activity ->
            CommunityPointsRewardsRouter(FragmentUtilWrapper()).showRewardOptionsDialog(activity, channel)
            // The rewards sheet for the file-level channel, found under the tag the router uses.
            shownFragment(activity, "CommunityPointsBottomSheetDialogFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            CommunityPointsRewardsRouter(FragmentUtilWrapper()).showEarningsDialog(activity, CommunityPointsEarnings(), null)
            // Earnings built with an empty CommunityPointsEarnings and a null extra argument.
            shownFragment(activity, "CommunityPointsEarningsDialogFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            CommunityDebugDialogFragment.show(FragmentUtilWrapper(), activity)
            // A class lookup after the debug dialog's own show. Because the activity is shared, it
            // returns the first instance in the manager.
            shownFragment(activity, CommunityDebugDialogFragment::class.java)
        },
        Screen(MainActivity::class.java) { activity ->
            WatchStreaksDebugMenuFragment.show(FragmentUtilWrapper(), activity)
            // Same class-lookup pattern as the community debug dialog, for the watch-streaks debug
            // menu.
            shownFragment(activity, WatchStreaksDebugMenuFragment::class.java)
        },
        Screen(MainActivity::class.java) { activity ->
            PredictionRouter(FragmentUtilWrapper()).showPredictionOptionsDialog(activity, "p", channel)
            // Prediction options for the event id "p" in the file-level channel, found by tag.
            shownFragment(activity, "PredictionsBottomSheetDialogFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            PollsVotingRouter(FragmentUtilWrapper()).showPollsOptionsDialog(activity, channel, "poll")
            // Poll voting options for poll "poll" in the file-level channel, found by tag.
            shownFragment(activity, "PollsBottomSheetDialogFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            QnaHighlightOverflowMenuRouter(activity, FragmentUtilWrapper()).openOverflowMenu {}
            // The router takes the activity in its constructor. openOverflowMenu gets an empty
            // callback, and the dialog is found by class.
            shownFragment(activity, QnaHighlightOverflowMenuDialogFragment::class.java)
        },
        Screen(MainActivity::class.java) { activity -> DropsPagerFragment() },
        Screen(MainActivity::class.java) { activity ->
            DropCampaignFragment().apply { arguments = bundleOf("stringDropCampaignId" to "c") }
        },
        Screen(MainActivity::class.java) { activity ->
            GameCampaignsFragment().apply { arguments = bundleOf("parcelableGameCampaigns" to arrayListOf<UserDropCampaignModel>()) }
        },
        Screen(MainActivity::class.java) { activity ->
            val drop = DropDetailsModel.EarnableDrop(
                "Drop", "d", "Game", "https://icon", false, "https://link", null, false, "c", 10, 60, 0, 0, true, Date()
            )
            // The earnable drop is passed as a Parcelable under "parcelableDropDetailsModel".
            // Date() stamps it with the time the lambda runs.
            DropDetailsFragment().apply { arguments = bundleOf("parcelableDropDetailsModel" to drop) }
        },
        // group C: channel profile, follow, VOD and clip lists, collections, stories, clip editor, share
        Screen(MainActivity::class.java) {
            // Returned unattached, so the test loop adds it to MainActivity through
            // FragmentUtilWrapper under its class name, with these arguments.
            ProfileLoadingFragment().apply { arguments = bundleOf("channelId" to -1, "channelName" to "streamer") }
        },
        Screen(MainActivity::class.java) { profileTab(it, ProfileScope.HOME) },
        Screen(MainActivity::class.java) { profileTab(it, ProfileScope.ABOUT) },
        Screen(MainActivity::class.java) { profileTab(it, ProfileScope.SCHEDULE) },
        Screen(MainActivity::class.java) { profileTab(it, ProfileScope.VIDEOS) },
        Screen(MainActivity::class.java) { profileTab(it, ProfileScope.CLIPS) },
        Screen(MainActivity::class.java) { ScheduleDetailFragment().apply { arguments = bundleOf("scheduleId" to "1") } },
        Screen(MainActivity::class.java) {
            // The channel's video list, with the streamer model, the past-broadcasts flag and a
            // section header in its arguments.
            ChannelVideoListFragment().apply {
                // streamer is the shared ChannelModel with id 2; it is also used by the
                // collections, profile and VOD screens.
                arguments = bundleOf("channelInfo" to streamer, "pastBroadcasts" to true, "sectionHeader" to "Videos")
            }
        },
        Screen(MainActivity::class.java) {
            // A game's highlights list, keyed by game name; the loop adds it since it is returned
            // bare.
            GameVideoListFragment().apply { arguments = bundleOf("game" to "Chess", "highlights" to true) }
        },
        Screen(MainActivity::class.java) { VideoMoreOptionsMenuFragment.create(VodModel(id = "1", channel = streamer)) },
        Screen(MainActivity::class.java) {
            // The collections list gets only the streamer channel under "channelInfo".
            CollectionsListForChannelFragment().apply { arguments = bundleOf("channelInfo" to streamer) }
        },
        Screen(MainActivity::class.java) {
            // A collection with id "1" owned by the streamer, passed whole under "collection".
            CollectionItemsListFragment().apply { arguments = bundleOf("collection" to CollectionModel(id = "1", owner = streamer)) }
        },
        Screen(MainActivity::class.java) {
            // Viewer-mode stories theatre, opened on creator id "1" with no stories in the array.
            StoriesTheatreFragment().apply {
                // The stories array is typed Array<Parcelable> so bundleOf stores it as a
                // Parcelable array.
                arguments = bundleOf(
                    "storiesTheatreMode" to StoriesTheatreMode.Viewer,
                    "selectedStoryCreatorId" to "1",
                    "storiesModelArray" to arrayOf<Parcelable>(),
                )
            }
        },
        Screen(MainActivity::class.java) {
            // The story pager gets the same mode and creator id as the theatre above, but no
            // stories array.
            StoriesTheatreStoryPagerFragment().apply {
                // Only two keys are set; the pager's other inputs come from the activity it joins.
                arguments = bundleOf("storiesTheatreMode" to StoriesTheatreMode.Viewer, "selectedStoryCreatorId" to "1")
            }
        },
        Screen(MainActivity::class.java) { CreatorStoriesFragment().apply { arguments = bundleOf("medium" to "test") } },
        Screen(MainActivity::class.java) {
            // The share menu gets the clip field and that clip's own default asset, so the model
            // and the asset always agree.
            ShareClipMenuDialogFragment().apply { arguments = bundleOf("clipModel" to clip, "clipAsset" to clip.defaultAsset) }
        },
        Screen(MainActivity::class.java) {
            // Downloadable share wraps the same clip and asset in ShareableDownload.Clip before
            // bundling.
            ShareDownloadableMenuDialogFragment().apply {
                // ShareableDownload.Clip is bundled as one value under "shareableDownload".
                arguments = bundleOf("shareableDownload" to ShareableDownload.Clip(clip, clip.defaultAsset))
            }
        },
        Screen(MainActivity::class.java) { HeapDumpDialogFragment() },
        // The portrait clip theatre and its overlay, made by the resolver the navigator calls for the profile's clips list.
        Screen(MainActivity::class.java) {
            // The destination carries the clip field and Profile.Clips, and createFragment turns
            // that destination into the fragment with its arguments.
            PortraitClipTheatreFragment.createFragment(NavigationDestination.PortraitClipTheatre(clip, Profile.Clips))
        },

        // Group E: login extras, email, onboarding, monetisation
        forgotPassword("ForgotPasswordEntryFragment") { r, a -> r.showInitialStep(a, LOGIN) },
        forgotPassword("ForgotPasswordPrivilegedUserFragment") { r, a -> r.showPrivilegedUserStep(a, LOGIN) },
        forgotPassword("ForgotPasswordUsernameFragment") { r, a -> r.showUsernameStep(a, LOGIN, resetAccount) },
        forgotPassword("ForgotPasswordConfirmationFragment") { r, a -> r.showConfirmationStep(a, LOGIN, resetAccount, "viewer") },
        forgotPassword("PasswordResetCompletionFragment") { r, a ->
            r.showPasswordResetCompletionStep(a, LOGIN, "viewer", "https://img.example/v.png", "reset-token")
        },
        forgotPassword("ContactSupportFragment") { r, a -> r.showContactSupport(a) },
        Screen(SettingsActivity::class.java) { ChangePasswordFragment() },
        Screen(SettingsActivity::class.java) { PasswordConfirmationFragment().apply { arguments = bundleOf("medium" to "sms") } },
        twoFactor("TwoFactorAuthenticationEnable") { r, a -> r.showEnableTwoFactorAuthenticationEducation(a) },
        twoFactor("EnableTwoFactorAuthFragmentTag") { r, a -> r.showEnableTwoFactorAuthentication(a) },
        twoFactor("EnableTwoFactorAuthSuccessFragmentTag") { r, a -> r.showEnableTwoFactorAuthenticationSuccess(a) },
        twoFactor("VerifyTwoFactorAuthFragmentTag") { r, a -> r.showVerifyTwoFactorAuthentication(a, "+15555550100", false) },
        Screen(SettingsActivity::class.java) { EmailModificationFragment() },
        Screen(SettingsActivity::class.java) { EmailUnverifiedFragment() },
        Screen(SettingsActivity::class.java) { EmailVerifiedFragment() },
        Screen(SettingsActivity::class.java) { EmailVerifiedSuccessfullyFragment() },
        Screen(SettingsActivity::class.java) { VerifyEmailFragment().apply { arguments = bundleOf(DESTINATION to SETTINGS) } },
        Screen(SettingsActivity::class.java) {
            // Shares the DESTINATION key and SETTINGS value with the verify screens, and adds a
            // flag to return to the email-verify screen.
            ChangeEmailDialogFragment().apply { arguments = bundleOf(DESTINATION to SETTINGS, "shouldGoBackToEmailVerifyScreen" to true) }
        },
        Screen(SettingsActivity::class.java) { SubscriptionListFragment() },
        Screen(MainActivity::class.java) { VerifyAccountDialogFragment().apply { arguments = bundleOf(DESTINATION to SETTINGS) } },
        Screen(MainActivity::class.java) { AddEmailUpsellDialogFragment().apply { arguments = bundleOf("fromBranchLink" to false) } },
        Screen(MainActivity::class.java) { PhoneNumberSignUpFragment() },
        Screen(MainActivity::class.java) { a ->
            FragmentUtilWrapper().replaceFullScreenFragment(a, OnboardingFragment().apply { arguments = Bundle() }, OnboardingFragment.TAG)
            // executePendingTransactions forces the replace to commit before the tag lookup. The
            // !! throws a NullPointerException, recorded as a failure, when no fragment is under
            // OnboardingFragment.TAG.
            a.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag(OnboardingFragment.TAG)!! }
        },
        Screen(MainActivity::class.java) { a ->
            UserEducationRouterImpl(FragmentUtilWrapper()) { UserEducationDialogConfigMap(emptyMap()) }
                .showUserEducationDialog(a, UserEducationType.FOLLOWING, null)!!.also { a.supportFragmentManager.executePendingTransactions() }
        },
        Screen(MainActivity::class.java) {
            // The Firefly onboarding dialog is built from a destination for the discover-live feed
            // location.
            FireflyOnboardingDialogFragment.createFragment(NavigationDestination.FireflyOnboardingDialog(FeedLocation.DISCOVER_LIVE))
        },
        Screen(MainActivity::class.java) { BitsPurchaseDialogFragment.create(1, BitsPurchaseScreen.BITS_PICKER, "Get Bits", NO_CHAT) },
        Screen(MainActivity::class.java) {
            // The pager for subscriptionChannel (id 1), opened on the subscribe page with empty
            // tracking metadata and no chat mode.
            SubscriptionPagerDialogFragment.create(subscriptionChannel, SubscriptionPageType.SubscribePageType, SubscribeButtonTrackingMetadata(),
                SubscriptionScreen.CHAT_USER_DIALOG, NO_CHAT)
        },
        Screen(MainActivity::class.java) {
            // A product dialog for channel 1 "Streamer", configured as inside settings.
            SubscriptionProductDialogFragment.create(1, "Streamer", SubscriptionScreen.CHAT_USER_DIALOG, SubscriptionProductDialogConfig.WithinSettings)
        },
        Screen(MainActivity::class.java) {
            // createArgs builds the bundle from channel id, name and screen, so the keys are the
            // ones the fragment class itself defines.
            SubscriptionProductFragment().apply { arguments = SubscriptionProductFragment.createArgs(1, "Streamer", SubscriptionScreen.CHAT_USER_DIALOG) }
        },
        Screen(MainActivity::class.java) {
            // The web subscription page gets a URL, a channel id and a name; the loop adds it as a
            // plain fragment.
            SubscriptionWebViewFragment().apply {
                // The URL is a placeholder on example.com, so nothing here depends on a live page.
                arguments = bundleOf("url" to "https://www.example.com/subs/streamer", "channelId" to 1, "channelName" to "streamer")
            }
        },
        giftDialog(StandardGiftSubscriptionDialogFragment()),
        giftDialog(MeowStandardGiftSubscriptionDialogFragment()),
        Screen(MainActivity::class.java) {
            // The full-screen Turbo page, opened from subscription management.
            TurboSubscriptionFragment().apply { arguments = bundleOf("turboPurchaseScreen" to TurboPurchaseScreen.SUBSCRIPTION_MANAGEMENT) }
        },
        Screen(MainActivity::class.java) { TurboSubscriptionDialogFragment.create(TurboPurchaseScreen.THEATRE_UPSELL) },
        Screen(MainActivity::class.java) {
            // The postal code dialog for the subscriptions product type; as a DialogFragment it is
            // shown by the loop's show call.
            PostalCodeCaptureDialogFragment().apply { arguments = bundleOf("commerceProductType" to CommerceProductType.Subscriptions) }
        },
        Screen(MainActivity::class.java) {
            // One subscription and one price-change subheader, each in a one-element array, are
            // the sheet's only input.
            PriceIncreaseNoticeBottomSheetFragment.create(
                arrayOf(PriceIncreaseNoticeParcelableSubs(null, "Streamer", null, 1, "cursor")),
                arrayOf(PriceChangeNoticeSubHeader(1, "$4.99", "$5.99"))
            )
        },
        Screen(MainActivity::class.java) {
            // The disclosure lists one label for the channel "streamer"; the tracking model has id
            // 1 and null fields elsewhere.
            MatureContentDisclosureBottomSheetFragment.create("streamer", listOf("Gambling"), MatureContentViewerTrackingModel(1, null, null, category = null))
        },
        Screen(MainActivity::class.java) { MatureTagSelectionDialogFragment() },
        Screen(MainActivity::class.java) { CommerceDebugDialogFragment() },
        Screen(PrimeLinkingActivity::class.java) { a -> a.supportFragmentManager.findFragmentByTag("PrimeLinkingLoginFragment")!! },
        Screen(PrimeLinkingActivity::class.java) {
            // The error screen is shown in the Prime linking host for the login-error type, passed
            // as a Serializable.
            PrimeLinkingErrorFragment().apply { arguments = bundleOf("SerializableErrorStateType" to PrimeLinkingErrorType.LoginError) }
        },
        Screen(PrimeLinkingActivity::class.java) { PrimeLinkingProgressFragment().apply { arguments = bundleOf("StringAmazonAccessToken" to "token") } },
        Screen(PrimeLinkingActivity::class.java) { PrimeLinkingSubscribeFragment().apply { arguments = PrimeLinkingSubscribeFragment.createArgs(true) } },
        // group B1: theatres (live, VOD, clip, preview), player screens and ads, each made as the theatre router makes it
        Screen(MainActivity::class.java) { theatre(StreamModel(id = 1, channel = ChannelModel(id = 2, name = "streamer"))) },
        Screen(MainActivity::class.java) { theatre(VodModel(id = "v1", channel = ChannelModel(id = 2, name = "streamer"), title = "A video")) },
        Screen(MainActivity::class.java) { theatre(clip()) },
        Screen(MainActivity::class.java) {
            // putStringArray is used because bundleOf would store the array by its own rules; the
            // key holds one game id string.
            PreviewTheatreFragment().apply { arguments = Bundle().apply { putStringArray("OBSelectedGames", arrayOf("1")) } }
        },
        Screen(MainActivity::class.java) { activity -> expandableAd(activity) },
        Screen(MainActivity::class.java) { activity ->
            AdsDebugSettingsDialogFragment.show(FragmentUtilWrapper(), activity)
            // The ads debug dialog places itself, and shown idles the looper before finding it
            // under "AdsDebugSettings".
            activity.shown("AdsDebugSettings")
        },
        Screen(MainActivity::class.java) { activity ->
            PlayerDebugSettingsFragment.show(FragmentUtilWrapper(), activity)
            // Player debug settings show through their own helper and are found under the class
            // name tag.
            activity.shown("PlayerDebugSettingsFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            LatencyInjectionSettingsFragment.show(FragmentUtilWrapper(), activity)
            // Latency injection settings show the same way, under "LatencyInjectionSettings".
            activity.shown("LatencyInjectionSettings")
        },
        Screen(MainActivity::class.java) {
            // The DSA wrapper dialog gets its input under the router's own key constant, so the
            // key matches the one the router uses.
            DSAWrapperDialogFragment().apply {
                // A Bundle built by hand because putParcelable takes the key constant directly.
                arguments = Bundle().apply {
                    // The input joins an ad record (30 as its duration-like field and a preroll
                    // label) with a client naming the channel; only the fields shown are set.
                    putParcelable(
                        DSADialogRouterImpl.DSA_INPUT_KEY,
                        DSAUrlInput(
                            DSAUrlInput.Ad(null, null, 1, null, "ad", "creative", null, 30, "preroll", null, "session"),
                            DSAUrlInput.Client(channel = "streamer")
                        )
                    )
                }
            }
        },

        // group D: settings, notification centre, channel preferences, creator, stream manager, schedule, broadcast
        Screen(SettingsActivity::class.java) { MainSettingsFragment() },
        Screen(SettingsActivity::class.java) { AccountSettingsFragment() },
        Screen(SettingsActivity::class.java) { ContentFilteringFragment() },
        Screen(SettingsActivity::class.java) { PreferencesSettingsFragment() },
        Screen(SettingsActivity::class.java) { NotificationsSettingsFragment() },
        Screen(SettingsActivity::class.java) { MobileNotificationsSettingsFragment() },
        Screen(SettingsActivity::class.java) { EmailNotificationsSettingsFragment() },
        Screen(SettingsActivity::class.java) { ChannelNotificationSettingsFragment() },
        Screen(SettingsActivity::class.java) { StreamManagerSettingsFragment() },
        Screen(SettingsActivity::class.java) { ConnectionsSettingsFragment() },
        Screen(SettingsActivity::class.java) { SystemSettingsFragment() },
        Screen(SettingsActivity::class.java) { AboutUsFragment.createDialog() },
        Screen(SettingsActivity::class.java) { SecurityPrivacyFragment() },
        Screen(SettingsActivity::class.java) { PersonalizedAdsFragment() },
        Screen(SettingsActivity::class.java) { DisableTwoFactorAuthEducationFragment() },
        Screen(SettingsActivity::class.java) { DisableTwoFactorAuthSuccessFragment() },
        Screen(SettingsActivity::class.java) {
            // The phone number goes in as a plain string under "2faPhoneNumber".
            UpdateContactPhoneNumberFragment().apply { arguments = bundleOf("2faPhoneNumber" to "+15555550100") }
        },
        Screen(SettingsActivity::class.java) { KftcEntityInformationFragment() },
        Screen(SettingsActivity::class.java) { RecommendationsSettingsPerTypeFragment.Category() },
        Screen(SettingsActivity::class.java) { RecommendationsSettingsPerTypeFragment.Channel() },
        Screen(SettingsActivity::class.java) { RecommendationsSettingsPerTypeFragment.Videos() },
        Screen(SettingsActivity::class.java) { DeleteAccountFragment() },
        Screen(SettingsActivity::class.java) { DisableAccountFragment() },
        Screen(SettingsActivity::class.java) { EditProfileFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditBioFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditDisplayNameFragment() },
        Screen(SettingsActivity::class.java) { EditProfileUsernameInstructionFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditUsernameFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditUsernameCompleteFragment() },
        Screen(SettingsActivity::class.java) { EditSocialLinksFragment() },
        Screen(SettingsActivity::class.java) {
            // The link details screen opens in add-new mode, the object given under
            // "EditLinkRequest".
            EditSocialLinkDetailsFragment().apply { arguments = bundleOf("EditLinkRequest" to EditLinkRequest.AddNewLinkRequest) }
        },
        Screen(SettingsActivity::class.java) { ViewerChatFiltersSettingsFragment() },
        Screen(SettingsActivity::class.java) {
            // Cookie-consent details for a certified IAB entry, passed under the page key.
            CookieConsentDetailsFragment().apply {
                // IabDetail is one CookieConsentItem case; isCertified is set true here.
                arguments = bundleOf("cookieConsentDetailPageKey" to CookieConsentItem.IabDetail(isCertified = true))
            }
        },
        Screen(MainActivity::class.java) { SettingsMenuDialogFragment() },
        Screen(MainActivity::class.java) { NotificationsDebugFragment() },
        Screen(MainActivity::class.java) { CreatorDebugDialogFragment() },
        Screen(MainActivity::class.java) { CreatorModeTransitionFragment.create() },
        Screen(MainActivity::class.java) { CreatorContentFragment() },
        Screen(MainActivity::class.java) { CreatorContentClipsFragment() },
        Screen(MainActivity::class.java) { CreatorAnalyticsFragment() },
        Screen(MainActivity::class.java) { CreatorAnalyticsAllStreamSummariesListFragment() },
        Screen(MainActivity::class.java) { CreatorAnalyticsStreamSummaryFragment() },
        Screen(MainActivity::class.java) {
            // The picker is built through its destination with isCreatorDashboard true.
            CreatorCreateOptionsPickerDialogFragment.createFragment(NavigationDestination.CreatorOptionsPicker(isCreatorDashboard = true))
        },
        Screen(MainActivity::class.java) { CreatorHomeFeedTipsPanelFeedbackDialogFragment.create("card") },
        Screen(MainActivity::class.java) { CclGameSearchDialogFragment() },
        Screen(MainActivity::class.java) { StreamInfoFragment.create(UserModel(id = 1, name = "viewer", displayName = "Viewer"), null, true, null) },
        Screen(MainActivity::class.java) { ScheduleManagementFragment().apply { arguments = bundleOf("medium" to null, "content" to null) } },
        Screen(MainActivity::class.java) {
            // A segment starting at Date(0), the epoch, inside the schedule "schedule"; the other
            // fields are flags and titles.
            EditScheduleSegmentBottomSheetFragment.create(
                "schedule",
                ScheduleSegmentItem(Date(0), null, null, false, false, "Segment", "segment", false, false, "segment")
            )
        },
        Screen(MainActivity::class.java) { ScheduleMoreOptionsBottomSheetFragment.create() },
        Screen(MainActivity::class.java) {
            // A local asset, separate from the clip field, built positionally with a fixed
            // creation timestamp string.
            val asset = ClipAsset(
                1.0, "asset", ClipAssetType.Source, "2024-01-01T00:00:00Z", ThumbnailUrlsModel(), null, null,
                ClipCreationState.CREATED, ClipQualityParser(), null
            )
            // A local clip of the viewer's (broadcaster id 1) that holds the asset above as its
            // default asset.
            val clip = ClipModel(
                "https://clips/clip", "clip", "Clip", "clip", 30, 0, null, null, null, "Viewer", "viewer", 1, null,
                false, null, null, false, null, isFeatured = false, defaultAsset = asset
            )
            // The clip manager gets the clip and its asset under separate keys, plus the medium
            // string.
            CreatorContentClipManagerFragment().apply {
                // The asset appears both inside the clip and under "clipAsset", so both refer to
                // one object.
                arguments = bundleOf("clipModel" to clip, "clipAsset" to asset, "medium" to "creator_content")
            }
        },
        Screen(ChannelPreferencesActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag("ChannelPreferencesMainTag")!!
        },
        Screen(ChannelPreferencesActivity::class.java) { ChannelSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostMainSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostPriorityFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostListFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostListEditDialogFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostListSearchDialogFragment() },
        Screen(ChannelPreferencesActivity::class.java) { RaidSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { CreatorRaidSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { EmotesSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { EmoteSettingsPrefixFragment() },
        Screen(BroadcastActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag("BroadcastSelectionFragmentTag")!!
        },
        Screen(BroadcastActivity::class.java) {
            // bundleOf stores a null value under "medium", so the key is present but empty.
            GameBroadcastUpdatingRequirementsFragment().apply { arguments = bundleOf("medium" to null) }
        },
        Screen(BroadcastActivity::class.java) { GameBroadcastPermissionsFragment() },
        Screen(BroadcastActivity::class.java) { GameBroadcastPhoneVerificationRequiredFragment() },
        Screen(BroadcastActivity::class.java) { GameBroadcastTwoFactorAuthRequiredFragment() },
        Screen(BroadcastActivity::class.java) {
            // The ineligibility screen gets a model with one message and an empty list.
            GameBroadcastStreamIneligibilityFragment().apply {
                // The model is bundled under "StreamIneligibilityModel" as a single value.
                arguments = bundleOf("StreamIneligibilityModel" to GameBroadcastStreamIneligibilityModel("Not eligible", emptyList()))
            }
        },
        Screen(BroadcastActivity::class.java) {
            // The ingest test progress screen opens in its initial-test configuration.
            IngestTestProgressFragment().apply {
                // InitialIngestTest is one IngestTestProgressConfiguration case, passed as the
                // whole config.
                arguments = bundleOf("IngestTestProgressConfig" to IngestTestProgressConfiguration.InitialIngestTest)
            }
        },
        Screen(BroadcastActivity::class.java) {
            // Simple quality config reads its ingest result from the default params constant
            // defined in BroadcastingConstants.
            SimpleQualityConfigFragment().apply { arguments = bundleOf("IngestTestResult" to BroadcastingConstants.DEFAULT_INGEST_PARAMS) }
        },
        Screen(BroadcastActivity::class.java) { GameBroadcastStreamTipsFragment() },
        Screen(BroadcastActivity::class.java) { PreBroadcastFragment() },
        Screen(BroadcastActivity::class.java) { a ->
            IrlBroadcastRouterImpl(FragmentUtilWrapper()).showIrlBroadcast(a, null)
            // The IRL broadcast router shows its fragment in the broadcast host, and shown idles
            // the looper before the tag lookup.
            a.shown("IrlBroadcastFragmentTag")
        },
        Screen(StreamControlsSettingsActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag("StreamControlsMainSettingsFragmentTag")!!
        },
        Screen(StreamControlsSettingsActivity::class.java) { MessageBubblesSettingsFragment() },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { a ->
            // The session's request fails here (no backend); once its answer is in, the onboarding presenter, as meant,
            // replaces its screen with the not-invited one, so either screen shows the activity's router at work.
            a.supportFragmentManager.findFragmentByTag("GuestStarAckOnboardingFragment")
                ?: a.supportFragmentManager.findFragmentByTag("GuestStarNotInvitedFragment")!!
        },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { a ->
            a.supportFragmentManager.findFragmentByTag("GuestStarHostPreviewFragment")!!
        },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { GuestStarNotInvitedFragment.create(guestStarHost) },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { GuestStarCallEndFragment.create(guestStarHost) },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) {
            // The removed-user screen gets a model made from a session id, the shared host user,
            // an empty list and false.
            GuestStarUserRemovedFragment().apply {
                // The model is bundled whole under "GuestStarUserRemovedModel".
                arguments = bundleOf(
                    "GuestStarUserRemovedModel" to GuestStarUserRemovedModel("session", guestStarHost, emptyList(), false)
                )
            }
        },
        // group H: the viewer landing's explore screens (each list a tab of its screen) and the channel profile header, shown in the main activity
        Screen(MainActivity::class.java) { explore(it, ExploreBrowseFragment(), ExploreBrowseFragment.createBundle(NavigationDestination.ViewerExplore()), ExploreCategoryListFragment::class.java) },
        Screen(MainActivity::class.java) { explore(it, ExploreCategoryFragment(), category(null), ExploreCategoryFragment::class.java) },
        Screen(MainActivity::class.java) { explore(it, ExploreCategoryFragment(), category(null), ExploreStreamsListFragment::class.java) },
        Screen(MainActivity::class.java) { explore(it, ExploreCategoryFragment(), category(FilterableContentType.Videos), ExploreSectionedVideoListFragment::class.java) },
        Screen(MainActivity::class.java) { explore(it, ExploreCategoryFragment(), category(FilterableContentType.Clips), ExploreClipsListFragment::class.java) },
        Screen(MainActivity::class.java) {
            // A category's upload list, keyed by slug and name, with the UPLOAD request type and
            // no further filter.
            val videos = NavigationDestination.CategoryVideosList("chess", "Chess", "Uploads", VodRequestType.UPLOAD, null)
            // Here the requested type is the screen's own class, so explore's search returns the
            // top-level fragment itself.
            explore(it, ExploreVideoListFragment(), ExploreVideoListFragment.createBundle(videos), ExploreVideoListFragment::class.java)
        },
        Screen(MainActivity::class.java) { ExploreSearchFragment().apply { arguments = bundleOf("RecentSearch" to null) } },
        Screen(MainActivity::class.java) { ChannelProfileHeaderFragment().apply { arguments = Bundle() } },
        // the viewer landing's channel profile, profile and activity tabs (main activity, as above), the profile clips' sort sheet, the debug portal and Savant dialogs
        Screen(MainActivity::class.java) {
            // A default profile response for the streamer with the creator-colour hero preset and
            // no colour int.
            val profile = ProfileResponseModel.DefaultProfileResponse(streamer, ProfileCardResponse(heroPreset = HeroPreset.CreatorColour, creatorColorInt = null))
            // The destination wraps that response as its launch option, so no fetch is named here.
            val destination = NavigationDestination.ChannelProfile(NavigationDestination.ChannelProfile.LaunchOption.ProfileResponse(profile))
            // The nav graph's createBundle turns the destination into the arguments the profile
            // fragment is given.
            ChannelProfileFragment().apply { arguments = ChannelProfileFragment.NavGraph.createBundle(destination) }
        },
        Screen(MainActivity::class.java) { ViewerProfileFragment().apply { arguments = Bundle() } },
        Screen(MainActivity::class.java) { ViewerActivityFragment().apply { arguments = Bundle() } },
        Screen(MainActivity::class.java) { ProfileClipsListSortAndFilterFragment.createFragment(NavigationDestination.ProfileClipsListSortAndFilterBottomSheet(2)) },
        Screen(MainActivity::class.java) { a -> InspectionRouterImpl(FragmentUtilWrapper()).showDebugPortalFragmentDialog(a); a.shown("DebugPortalFragmentDialogFragment") },
        Screen(MainActivity::class.java) { a -> InspectionRouterImpl(FragmentUtilWrapper()).showSavantSettingsDebugDialog(a); a.shown("SavantSettingsDebugDialogFragment") },
    )

    /**
     * An explore screen with the arguments that its navigation resolver gives it, shown in the main activity (the viewer
     * landing that hosts them is started by nothing); returns the screen of the type that it shows, at any depth.
     */
    private fun explore(a: FragmentActivity, screen: Fragment, arguments: Bundle, type: Class<out Fragment>): Fragment {
        // The screen is added to MainActivity under its simple class name with the resolver's
        // bundle. addOrRecreateFragment also receives that bundle.
        FragmentUtilWrapper().addOrRecreateFragment(a, screen.apply { this.arguments = arguments }, screen.javaClass.simpleName, arguments)
        // The looper is paused, so idling runs the add and lets the screen build its child tabs
        // before the search.
        ShadowLooper.idleMainLooper()
        // Depth-first: each fragment in a manager is returned if it is of the type, otherwise its
        // children are searched, and firstNotNullOfOrNull stops at the first match. For
        // ExploreCategoryFragment with ExploreStreamsListFragment, the category screen is not a
        // match, so its children are searched and the list is returned. Every fragment in the
        // shared activity is searched in list order, earlier screens included.
        fun find(fm: FragmentManager): Fragment? =
            fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else find(it.childFragmentManager) }
        // No match raises an IllegalStateException naming the type, which the test records against
        // the host name.
        return find(a.supportFragmentManager) ?: error("no ${type.simpleName} shown")
    }

    /**
     * Bundles a Chess category (id "1") opened on the given content type. Two screens pass null,
     * and the others pass Videos or Clips for their tab.
     */
    private fun category(type: FilterableContentType?) = ExploreCategoryFragment.createBundle(
        NavigationDestination.ViewerCategory("Chess", "1", type, null, null, null, null)
    )

    /** The theatre fragment for a model, with its arguments, as the theatre router makes them. */
    private fun theatre(model: Playable): Fragment =
        TheatreRouterImpl.TheatreModeFragmentProvider(TheatreRouterImpl.TheatreModeFragmentFactory()).create(model).first.apply {
            // The provider's create returns a pair whose first element is the fragment. Its
            // arguments come from the router's bundle factory with the two optional inputs null.
            arguments = TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory().create(model, null, null)
        }

    /**
     * The expandable ad's page: the ads router starts the ad activity with the page's html, and the activity routes
     * to the ad's fragment.
     */
    private fun expandableAd(activity: FragmentActivity): Fragment {
        // The ads router starts the ad activity. Under Robolectric the start is only recorded, not
        // run.
        ExpandableAdsRouterImpl().launchExpandableAdViewActivityBehindTheatre(activity, "<html><body>An ad</body></html>")
        // nextStartedActivity takes the recorded intent, the one carrying the page's html.
        val intent = shadowOf(activity).nextStartedActivity
        // A separate ad activity is built from that intent and set up through resume. It is not
        // kept in the test's hosts map.
        val adActivity = Robolectric.buildActivity(ExpandableAdsActivity::class.java, intent).setup().get()
        // Idling lets the activity's own routing add the ad fragment before the search.
        ShadowLooper.idleMainLooper()
        // first throws NoSuchElementException if no ExpandableAdFragment is there. The fragment
        // returned is added to the ad activity, so the loop does not add it again.
        return adActivity.supportFragmentManager.fragments.first { it is ExpandableAdFragment }
    }

    /** A clip of the streamer's, with its one asset. */
    private fun clip() = ClipModel(
        webClipUrl = "https://clips.twitch.tv/AClip", clipSlugId = "AClip", title = "A clip", trackingId = "t",
        duration = 30, viewCount = 1, game = null, gameId = null, gameDisplayName = null,
        broadcasterDisplayName = "Streamer", broadcasterName = "streamer", broadcasterId = 2, broadcasterLogo = null,
        broadcasterIsPartner = false, vodId = null, videoOffsetSeconds = null, isBroadcasterLive = false,
        liveStreamViewerCount = null, isFeatured = false,
        defaultAsset = ClipAsset(
            aspectRatio = 16.0 / 9, id = "a1", type = ClipAssetType.Source, createdAtString = "2024-01-01T00:00:00Z",
            thumbnails = ThumbnailUrlsModel(), curatorDisplayName = null, curatorLogo = null,
            clipCreationState = ClipCreationState.CREATED, clipQualityParser = ClipQualityParser(),
            playBackAccessTokenModel = null
        )
    )

    /**
     * The channel with id 2 used as the streamer across profile, video, collection and share
     * screens.
     */
    private val streamer = ChannelModel(id = 2, name = "streamer", displayName = "Streamer")

    /**
     * The clip shared by the share menus and the portrait clip theatre. The theatre screen builds
     * its own through clip().
     */
    private val clip = ClipModel(
        webClipUrl = "https://clips.example/clip", clipSlugId = "clip", title = "Clip", trackingId = "1", duration = 30,
        viewCount = 1, game = null, gameId = null, gameDisplayName = null, broadcasterDisplayName = "Streamer",
        broadcasterName = "streamer", broadcasterId = 2, broadcasterLogo = null, broadcasterIsPartner = false, vodId = null,
        videoOffsetSeconds = null, isBroadcasterLive = false, liveStreamViewerCount = null, isFeatured = false,
        defaultAsset = ClipAsset(
            1.0, "1", ClipAssetType.Source, "", ThumbnailUrlsModel(), null, null, ClipCreationState.CREATED,
            ClipQualityParser(), null,
        ),
    )

    /** The channel's profile pager opened on a tab, as the profile router shows it: returns the tab's fragment. */
    private fun profileTab(activity: FragmentActivity, scope: ProfileScope): Fragment {
        // The same profile response shape as the channel-profile screen, wrapped for the pager.
        val profile = ProfileResponseModel.DefaultProfileResponse(streamer, ProfileCardResponse(heroPreset = HeroPreset.CreatorColour, creatorColorInt = null))
        // createArgs takes the profile and an extra bundle naming the tab scope by its enum name.
        val pager = ProfileViewPagerFragment().apply {
            arguments = ProfileViewPagerFragment.createArgs(profile, bundleOf("profileScope" to scope.name))
        }
        // Each scope gets its own tag, for example "profile_VIDEOS" for ProfileScope.VIDEOS, so
        // the five pagers do not replace one another in the shared activity.
        FragmentUtilWrapper().addOrRecreateFragment(activity, pager, "profile_$scope", pager.arguments)
        // Idling lets the pager attach and resume its page before its children are read.
        ShadowLooper.idleMainLooper()
        // The tab returned is the pager's resumed child, the one on screen. If no child is
        // resumed, the error lists every child found.
        return pager.childFragmentManager.fragments.firstOrNull { it.isResumed } ?: error("no $scope tab in ${pager.childFragmentManager.fragments}")
    }


    /**
     * The account for the forgot-password username and confirmation steps: an email account type
     * and address.
     */
    private val resetAccount = PasswordResetAccount(AccountType.Email, "viewer@mail.example")
    /**
     * The channel for the subscription pager: id 1, login "streamer", display "Streamer".
     */
    private val subscriptionChannel = SubscriptionChannelModel(1, "streamer", "Streamer")

    /** A forgot-password step shown on the login screen through its router, as the login presenter starts it. */
    private fun forgotPassword(tag: String, show: (ForgotPasswordRouter, FragmentActivity) -> Unit) = Screen(LoginActivity::class.java) { a ->
        show(ForgotPasswordRouter(FragmentUtilWrapper()), a)
        // Pending transactions are run so the router's commit lands. The !! then throws a
        // NullPointerException when the step is missing under its tag.
        a.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag(tag)!! }
    }

    /** A two-factor step shown in settings through its router. */
    private fun twoFactor(tag: String, show: (TwoFactorAuthRouterImpl, FragmentActivity) -> Unit) = Screen(SettingsActivity::class.java) { a ->
        show(TwoFactorAuthRouterImpl(FragmentUtilWrapper()), a)
        // Same lookup as forgotPassword, but in SettingsActivity with the two-factor router.
        a.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag(tag)!! }
    }

    /** A gift subscription sheet with the arguments the subscription router gives it. */
    private fun giftDialog(dialog: Fragment) = Screen(MainActivity::class.java) {
        // The dialog instance is created when the list is built, and its arguments are set only
        // when this lambda runs.
        dialog.apply { arguments = bundleOf("channelId" to 1, "loginUsername" to "streamer", "displayName" to "Streamer") }
    }

    /**
     * Values used by several screens above; they are created with the class, so the list's screens
     * can refer to them.
     */
    private companion object {
        /**
         * The destination after a password reset confirmation, shared by the forgot-password
         * steps.
         */
        val LOGIN = ForgotPasswordRouter.PostConfirmationDestination.Login
        /**
         * The argument key given to both verify screens and the change-email dialog.
         */
        const val DESTINATION = "verifyAccountDestination"
        /**
         * The post-verification destination stored under DESTINATION.
         */
        val SETTINGS = EmailRouter.PostVerifyAccountDestination.Settings
        /**
         * The chat mode passed to the Bits and subscription pager dialogs.
         */
        val NO_CHAT = ChatModeMetadata.NoChat
    }

    /** The fragment that a router just showed under the tag. */
    private fun FragmentActivity.shown(tag: String): Fragment {
        // With the looper paused, queued commits run only when it is idled, so idling comes before
        // the lookup.
        ShadowLooper.idleMainLooper()
        // A missing tag throws an IllegalStateException naming the tag, which the test catches per
        // screen.
        return supportFragmentManager.findFragmentByTag(tag) ?: error("nothing shown under $tag")
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() {
        // Runs after the test even when the assertion fails, so the token and user set at the
        // start do not carry over.
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    /**
     * A single test walks the whole list, so one failing screen does not stop the others.
     */
    @Test
    fun eachScreenShowsInItsHost() {
        // The application instance is used for the providers, the account and the start intents.
        val app = RuntimeEnvironment.getApplication()
        // Called before any host activity is built, since every host below is created after it.
        AppStart.installProviders(app)
        // The account is set before any activity exists, so each host starts signed in as this
        // user.
        TwitchAccountManager(app).apply {
            // The auth token string marks the account signed in for the screens that read it.
            authToken = "token"
            // The signed-in user has id 1, the same id that StreamInfoFragment's screen passes.
            updateWithUserModel(UserModel(id = 1, name = "viewer", displayName = "Viewer"))
        }
        // One activity per host class; the first screen of a class builds it, and later screens
        // reuse it.
        val hosts = mutableMapOf<Class<*>, FragmentActivity>()
        // Each entry reads "name: exception", and all are printed together in the final assertion.
        val failures = mutableListOf<String>()
        // Screens run in list order, so each one sees the fragments left by earlier screens with
        // the same host.
        for (screen in screens) {
            // The host's name labels a failure until the screen returns a fragment; then the
            // fragment's class name replaces it.
            var name = screen.host.simpleName
            // Any Throwable is caught per screen, so errors such as !! NullPointerExceptions or
            // first's NoSuchElementException become entries, not aborts.
            try {
                // Built with the screen's start intent, or none. setup() runs the activity through
                // resume, and getOrPut keeps it for later screens.
                val activity = hosts.getOrPut(screen.host) { Robolectric.buildActivity(screen.host, screen.start?.invoke(app)).setup().get() }
                // May return a fragment already added by a router or helper, or a bare one that
                // still needs showing.
                val fragment = screen.show(activity)
                // The class name also serves as the tag when the loop shows the fragment itself.
                name = fragment.javaClass.name
                // Fragments already added by a router, helper or commitNow are left as they are.
                if (!fragment.isAdded) {
                    // Dialogs are shown the way a dialog shows itself, not added into the layout.
                    if (fragment is DialogFragment) {
                        // show commits without waiting, so the fragment is added only after the
                        // looper idles below.
                        fragment.show(activity.supportFragmentManager, name)
                    } else {
                        // Other fragments go through the app's fragment router with their own
                        // arguments, under the class-name tag.
                        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, name, fragment.arguments)
                    }
                }
                // Runs the commits queued by show or the router, so isAdded reflects the result.
                ShadowLooper.idleMainLooper()
                // check throws an IllegalStateException with "not shown" when the fragment did not
                // attach.
                check(fragment.isAdded) { "not shown" }
            } catch (e: Throwable) {
                // Recorded with the name known at the time it failed: the host's name, or the
                // fragment's class name.
                failures += "$name: $e"
            }
        }
        // Passes only when no screen failed; otherwise the message lists each failure on its own
        // line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}

/**
 * File-level channel with id 1, used by chat, community points, predictions, polls and extension
 * screens.
 */
private val channel = ChannelModel(id = 1, name = "channel", displayName = "Channel")

/**
 * The chat report given to all three report dialogs under "userReportInfo".
 */
private val report = UserReportModel(ReportContentType.CHAT_REPORT, "m", "2", "other", "Other", "chat", 1)

/** The fragment that a router of the app has just shown under the tag. */
private fun shownFragment(activity: FragmentActivity, tag: String): Fragment {
    // Runs the manager's pending transactions now, without idling the rest of the looper.
    activity.supportFragmentManager.executePendingTransactions()
    // A missing tag throws an IllegalStateException naming the tag.
    return checkNotNull(activity.supportFragmentManager.findFragmentByTag(tag)) { "nothing shown under $tag" }
}

/** The fragment of the class that a router of the app has just shown. */
private fun shownFragment(activity: FragmentActivity, type: Class<out Fragment>): Fragment {
    // Same as the tag variant: pending transactions are run before the search.
    activity.supportFragmentManager.executePendingTransactions()
    // Returns the first fragment of the type in the manager's list. In a shared host, that can be
    // an instance an earlier screen added.
    return activity.supportFragmentManager.fragments.first { type.isInstance(it) }
}

