/*
 * Declares one Dagger Android injector for each fragment and dialog fragment that the main
 * activity can host. Dagger keys each abstract method on its return type only and generates a
 * subcomponent for it. That subcomponent installs the listed modules on top of the parent
 * component's bindings and is seeded with the fragment instance. At runtime the dispatching
 * injector looks up the factory by the fragment's exact class, builds a fresh subcomponent and
 * fills the fragment's @Inject members, so each injected fragment gets its own graph. Methods
 * marked @FragmentScoped give that subcomponent the scope, so a @FragmentScoped binding is built
 * once per fragment and shared only within it.
 */
package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.catalog.accentcolorgenerator.AccentColorDebugDialogFragment
import tv.twitch.android.catalog.ui.CatalogDrawerFragment
import tv.twitch.android.feature.browse.BrowseFragment
import tv.twitch.android.feature.browse.dagger.BrowseArgumentsModule
import tv.twitch.android.feature.browse.dagger.BrowseFragmentModule
import tv.twitch.android.feature.browse.dagger.BrowseVerticalFragmentModule
import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment
import tv.twitch.android.feature.category.CategoryFragment
import tv.twitch.android.feature.category.dagger.CategoryFragmentModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment
import tv.twitch.android.feature.creator.stories.dagger.CreatorStoriesFragmentModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment
import tv.twitch.android.feature.profile.dagger.ChannelChatViewModule
import tv.twitch.android.feature.social.dagger.WhispersListFragmentModule
import tv.twitch.android.feature.social.list.WhispersListContainerFragment
import tv.twitch.android.feature.social.list.WhispersListFragment
import tv.twitch.android.feature.theatre.dagger.module.highlights.EmptyTheatreCommunityHighlightDataModule
import tv.twitch.android.shared.bits.dagger.ChatCommerceRequestDataModule
import tv.twitch.android.shared.callouts.dagger.PrivateCalloutsModule
import tv.twitch.android.shared.callouts.dagger.PrivateCalloutsUpdateModule
import tv.twitch.android.shared.chat.dagger.ChatHeaderDataModule
import tv.twitch.android.shared.chat.dagger.ChatHeaderModule
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule
import tv.twitch.android.shared.chat.dagger.ChatModule
import tv.twitch.android.shared.chat.dagger.ChatRulesModule
import tv.twitch.android.shared.chat.dagger.ColumnChatMetadataDataModule
import tv.twitch.android.shared.chat.dagger.CommonChatDataModule
import tv.twitch.android.shared.chat.dagger.CommunityHighlightModule
import tv.twitch.android.shared.chat.dagger.EmptyChatDataProviderModule
import tv.twitch.android.shared.community.debug.CommunityDebugDialogFragment
import tv.twitch.android.shared.community.debug.watchstreaks.WatchStreaksDebugMenuFragment
import tv.twitch.android.shared.community.points.dagger.CommunityPointsBottomSheetModule
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule
import tv.twitch.android.shared.community.points.dagger.PredictionsBottomSheetModule
import tv.twitch.android.shared.community.points.ui.CommunityPointsBottomSheetDialogFragment
import tv.twitch.android.shared.community.points.ui.CommunityPointsEarningsDialogFragment
import tv.twitch.android.shared.community.points.ui.PredictionsBottomSheetDialogFragment
import tv.twitch.android.shared.creator.goals.CreatorGoalsModule
import tv.twitch.android.shared.extensions.dagger.ExtensionsModule
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
import tv.twitch.android.shared.hypetrain.HypeTrainModule
import tv.twitch.android.shared.leaderboards.dagger.LeaderboardsModule
import tv.twitch.android.shared.messageinput.impl.dagger.ChatDrawersDataModule
import tv.twitch.android.shared.messageinput.impl.dagger.MessageInputDataModule
import tv.twitch.android.shared.one.chat.dagger.OneChatDisabledModule
import tv.twitch.android.shared.polls.PollsBottomSheetDialogFragment
import tv.twitch.android.shared.polls.dagger.PollsBottomSheetModule
import tv.twitch.android.shared.qna.impl.dagger.QnaHighlightOverflowMenuDialogFragmentModule
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuDialogFragment
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule
import tv.twitch.android.shared.qna.pub.noop.QnaNoopModule
import tv.twitch.android.shared.raids.CommonRaidsDataModule
import tv.twitch.android.shared.sub.highlight.SubHighlightsDataModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksModule
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksTheaterDebugDialogFragment
import tv.twitch.android.feature.profile.ChannelVideoListFragment
import tv.twitch.android.feature.profile.MainVideoListForChannelFragment
import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment
import tv.twitch.android.feature.profile.ProfileLoadingFragment
import tv.twitch.android.feature.profile.ProfileViewPagerFragment
import tv.twitch.android.feature.profile.about.ProfileInfoFragment
import tv.twitch.android.feature.profile.dagger.ChannelVideoListFragmentModule
import tv.twitch.android.feature.profile.dagger.MainVideoListModule
import tv.twitch.android.feature.profile.dagger.ProfileClipsFeedListFragmentModule
import tv.twitch.android.feature.profile.dagger.ProfileHeaderModule
import tv.twitch.android.feature.profile.dagger.ProfileHomeFragmentModule
import tv.twitch.android.feature.profile.dagger.ProfileInfoFragmentModule
import tv.twitch.android.feature.profile.dagger.ProfileLoadingFragmentModule
import tv.twitch.android.feature.profile.dagger.ProfileScheduleFragmentModule
import tv.twitch.android.feature.profile.dagger.ProfileViewPagerFragmentModule
import tv.twitch.android.feature.profile.dagger.ScheduleDetailFragmentModule
import tv.twitch.android.feature.profile.home.ProfileHomeFragment
import tv.twitch.android.feature.profile.schedule.ProfileScheduleFragment
import tv.twitch.android.feature.profile.schedule.ScheduleDetailFragment
import tv.twitch.android.feature.share.bug.report.heapdump.HeapDumpDialogFragment
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment
import tv.twitch.android.feature.stories.theatre.creatorpager.dagger.StoriesTheatreCreatorPagerModule
import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment
import tv.twitch.android.feature.stories.theatre.storypager.dagger.StoriesTheatreStoryPagerModule
import tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger.CreatorBriefsBottomBannerModule
import tv.twitch.android.shared.creator.briefs.player.options.menu.dagger.CreatorBriefsPlayerOptionsMenuModule
import tv.twitch.android.shared.creator.briefs.player.overlay.dagger.CreatorBriefsPlayerOverlayModule
import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment
import tv.twitch.android.shared.share.clip.menu.dagger.ShareClipMenuDialogFragmentModule
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuDialogFragment
import tv.twitch.android.shared.share.downloadable.menu.dagger.ShareDownloadableMenuDialogFragmentModule
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule
import tv.twitch.android.shared.videos.list.GameVideoListFragment
import tv.twitch.android.shared.videos.list.GameVideoListFragmentModule
import tv.twitch.android.shared.videos.list.VideoListFragmentModule
import tv.twitch.android.shared.videos.list.dagger.VideoMoreOptionsMenuFragmentModule
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment
import tv.twitch.android.feature.onboarding.OnboardingFragment
import tv.twitch.android.feature.onboarding.dagger.OnboardingFragmentModule
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragment
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragmentModule
import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionDialogFragment
import tv.twitch.android.shared.onboarding.dagger.UserEducationDialogFragmentModule
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment
import tv.twitch.android.shared.subscriptions.dagger.StandardGiftSubscriptionDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionInfoDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionListFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionPagerDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionProductDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionProductFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.TurboSubscriptionDialogFragmentModule
import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment
import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog
import tv.twitch.android.shared.subscriptions.web.SubscriptionWebViewFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragmentModule
import tv.twitch.android.feature.discovery.DynamicContentFragment
import tv.twitch.android.feature.discovery.dagger.DiscoveryFragmentModule
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogFragment
import tv.twitch.android.feature.tos.update.debug.TermsAndPolicyDebugMenuFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogFragment
import tv.twitch.android.shared.clips.list.ClipsFeedArgumentsModule
import tv.twitch.android.shared.games.list.dagger.GamesListModule
import tv.twitch.android.shared.gamesearch.GamesSearchDialogFragment
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import tv.twitch.android.shared.recommendations.dagger.RecommendationsFeedbackReasonsFragmentModule
import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment
import tv.twitch.android.shared.streams.list.dagger.StreamsListModule
import tv.twitch.android.shared.tags.dagger.TagSearchFragmentModule
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchFragment
import tv.twitch.android.shared.tags.search.TagSearchFragment
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.theatre.dagger.module.ChannelModelModule
import tv.twitch.android.feature.theatre.dagger.module.ClipTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.CommonTheatreModeFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.PreviewTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.TheatreArgumentsModule
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule
import tv.twitch.android.feature.theatre.dagger.module.TheatrePlayerOverrideStateModule
import tv.twitch.android.feature.theatre.dagger.module.VodAdsModule
import tv.twitch.android.feature.theatre.dagger.module.VodTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.highlights.TheatreCommunityHighlightDataModule
import tv.twitch.android.feature.theatre.dagger.module.subscription.BaseSubscriptionTheatreModule
import tv.twitch.android.feature.theatre.dagger.module.subscription.DefaultSubscriptionTheatreModule
import tv.twitch.android.feature.theatre.dagger.module.subscription.LegacyDefaultSubscriptionTheatreModule
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.feature.theatre.refactor.dagger.ClipTheatreDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.CommonTheatreDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyCommerceDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreChatDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.StreamSettingsDataModule
import tv.twitch.android.shared.ads.dagger.SharedAdsModule
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragmentModule
import tv.twitch.android.shared.chromecast.CastModule
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule
import tv.twitch.android.shared.gueststar.dagger.GuestStarModule
import tv.twitch.android.shared.gueststar.dagger.GuestStarRequestToJoinPubsubClientModule
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule
import tv.twitch.android.shared.latency.injection.LatencyInjectionModule
import tv.twitch.android.shared.latency.injection.LatencyInjectionSettingsFragment
import tv.twitch.android.shared.mature.content.dagger.ClipMatureContentFilteringModule
import tv.twitch.android.shared.mature.content.dagger.MatureContentDataModule
import tv.twitch.android.shared.one.chat.dagger.OneChatDataModule
import tv.twitch.android.shared.player.debug.PlayerDebugSettingsFragment
import tv.twitch.android.shared.player.overlay.dagger.CommonOverlayDataModule
import tv.twitch.android.shared.theatre.data.pub.TheatreCommerceRequestModule
import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment
import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragmentModule
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragmentModule
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsModule
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragmentModule
import tv.twitch.android.feature.creator.main.transitions.CreatorModeTransitionFragment
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragmentModule
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsBottomSheetFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsFragmentModule
import tv.twitch.android.feature.schedule.management.impl.dagger.EditScheduleSegmentFragmentModule
import tv.twitch.android.feature.schedule.management.impl.dagger.ScheduleManagementFragmentModule
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragment
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragmentModule
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment
import tv.twitch.android.shared.creator.analytics.stream.summary.dagger.CreatorAnalyticsStreamSummaryFragmentModule
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsListModule
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsSortPopupMenuModule
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragmentModule
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragmentModule
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragment
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragment
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragmentModule
import tv.twitch.android.feature.stream.manager.StreamManagerFragment
import tv.twitch.android.shared.creator.home.homeloading.CreatorHomeLoadingFragment
import tv.twitch.android.shared.creator.home.homeloading.CreatorHomeLoadingFragmentModule
import tv.twitch.android.shared.creator.home.CreatorHomeFragmentModule
import tv.twitch.android.shared.creator.home.homev2.CreatorHomeFragmentModuleV2
import tv.twitch.android.shared.creator.home.feed.actions.panel.CreatorHomeFeedActionsPanelModule
import tv.twitch.android.shared.creator.home.feed.hero.panel.CreatorHomeFeedHeroPanelModule
import tv.twitch.android.shared.creator.home.feed.shortcuts.panel.CreatorHomeFeedShortcutsPanelModule
import tv.twitch.android.shared.creator.home.feed.tips.panel.CreatorHomeFeedTipsPanelModule
import tv.twitch.android.feature.stream.manager.StreamManagerFragmentModule
import tv.twitch.android.feature.creator.raid.channel.panel.RaidChannelPanelModule
import tv.twitch.android.shared.raidable.channels.search.input.RaidableChannelsSearchInputModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreViewStateDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.DefaultTheatreCommunityHighlightsConfigModule
import tv.twitch.android.shared.notifications.debug.NotificationsDebugFragment



/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    // Group B2: chat, whispers and community (channel points, predictions, polls, Q&A, watch streaks)
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            ChannelChatViewModule::class, ChatModule::class, CommonChatDataModule::class,
            ChatMessagesModule::class, ChatRulesModule::class, ChatHeaderDataModule::class,
            ChatHeaderModule::class, ColumnChatMetadataDataModule::class, CommunityHighlightModule::class,
            EmptyChatDataProviderModule::class, MessageInputDataModule::class, ChatDrawersDataModule::class,
            CommunityPointsModule::class, WatchStreaksModule::class, PrivateCalloutsModule::class,
            PrivateCalloutsUpdateModule::class, OneChatDisabledModule::class, QnaDataModule::class,
            QnaCommonModule::class, QnaNoopModule::class, ChatCommerceRequestDataModule::class,
            ExtensionsModule::class, LeaderboardsModule::class,
            SubHighlightsDataModule::class, CommonRaidsDataModule::class, HypeTrainModule::class,
            SubscriptionsDataModule::class, CreatorGoalsModule::class,
            EmptyTheatreCommunityHighlightDataModule::class,
        ]
    )
    /**
     * Installing the whole chat stack here, not in the parent, gives each chat view fragment its
     * own chat graph: a scoped chat binding is one object shared by this fragment's presenters,
     * but two chat view fragments never share one.
     */
    abstract fun contributeChannelChatViewFragment(): ChannelChatViewFragment

    @ContributesAndroidInjector(modules = [CommunityPointsBottomSheetModule::class])
    abstract fun contributeCommunityPointsBottomSheetFragment(): CommunityPointsBottomSheetDialogFragment

    /**
     * With no modules, the subcomponent adds only the fragment instance, so every dependency the
     * fragment injects must come from the activity-level graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommunityPointsEarningsDialogFragment(): CommunityPointsEarningsDialogFragment

    /**
     * Like the earnings dialog, this debug dialog draws every dependency from the parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommunityDebugDialogFragment(): CommunityDebugDialogFragment

    /**
     * The container and the list fragment below get sibling subcomponents, so nothing that
     * WhispersListFragmentModule binds is visible to the container.
     */
    @ContributesAndroidInjector
    abstract fun contributeWhispersListContainerFragment(): WhispersListContainerFragment

    /**
     * The list fragment is injected on its own, with its module, even when it sits inside the
     * container.
     */
    @ContributesAndroidInjector(modules = [WhispersListFragmentModule::class])
    abstract fun contributeWhispersListFragment(): WhispersListFragment

    /**
     * Predictions and polls each bring their own bottom-sheet module and are unscoped, so their
     * bindings are rebuilt on every injection.
     */
    @ContributesAndroidInjector(modules = [PredictionsBottomSheetModule::class])
    abstract fun contributePredictionsBottomSheetDialogFragment(): PredictionsBottomSheetDialogFragment

    /**
     * A new poll sheet instance means a new subcomponent, so no poll state held in these bindings
     * carries over between sheets.
     */
    @ContributesAndroidInjector(modules = [PollsBottomSheetModule::class])
    abstract fun contributePollsBottomSheetDialogFragment(): PollsBottomSheetDialogFragment

    /**
     * The overflow menu is injected separately from the chat view, so it cannot reach the chat
     * view's scoped objects through Dagger.
     */
    @ContributesAndroidInjector(modules = [QnaHighlightOverflowMenuDialogFragmentModule::class])
    abstract fun contributeQnaHighlightOverflowMenuDialogFragment(): QnaHighlightOverflowMenuDialogFragment

    /**
     * A debug dialog with no modules of its own, resolved entirely from the parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeWatchStreaksTheaterDebugDialogFragment(): WatchStreaksTheaterDebugDialogFragment

    /**
     * The same holds for this debug menu. Dagger requires each fragment class to be contributed
     * only once per component, so adding it again elsewhere in this graph would be a duplicate
     * binding.
     */
    @ContributesAndroidInjector
    abstract fun contributeWatchStreaksDebugMenuFragment(): WatchStreaksDebugMenuFragment
    // group C: channel profile, follow, VOD and clip lists, collections, stories, clip editor, share
    @ContributesAndroidInjector(modules = [ProfileLoadingFragmentModule::class])
    abstract fun contributeProfileLoadingFragment(): ProfileLoadingFragment

    /**
     * VideoPlayArgsModule is also installed for the channel video list, clips feed, browse and
     * category fragments; each installation yields separate bindings, not a shared instance.
     */
    @ContributesAndroidInjector(modules = [ProfileViewPagerFragmentModule::class, ProfileHeaderModule::class, VideoPlayArgsModule::class])
    abstract fun contributeProfileViewPagerFragment(): ProfileViewPagerFragment

    /**
     * The schedule detail fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [ScheduleDetailFragmentModule::class])
    abstract fun contributeScheduleDetailFragment(): ScheduleDetailFragment

    /**
     * PlayerModule appears in many subcomponents in this file. Each one builds its own player
     * bindings, so the profile home's player objects are separate from any theatre's.
     */
    @ContributesAndroidInjector(modules = [ProfileHomeFragmentModule::class, PlayerModule::class])
    abstract fun contributeProfileHomeFragment(): ProfileHomeFragment

    /**
     * The profile info fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [ProfileInfoFragmentModule::class])
    abstract fun contributeProfileInfoFragment(): ProfileInfoFragment

    /**
     * The profile schedule fragment gets its own module, separate from the schedule detail
     * fragment above.
     */
    @ContributesAndroidInjector(modules = [ProfileScheduleFragmentModule::class])
    abstract fun contributeProfileScheduleFragment(): ProfileScheduleFragment

    /**
     * This main video list pairs its own module with the video play arguments module, not with
     * VideoListFragmentModule.
     */
    @ContributesAndroidInjector(modules = [MainVideoListModule::class, VideoPlayArgsModule::class])
    abstract fun contributeMainVideoListForChannelFragment(): MainVideoListForChannelFragment

    /**
     * The channel and game video lists both install VideoListFragmentModule and differ only in
     * their type-specific module, so a change to the shared module reaches both.
     */
    @ContributesAndroidInjector(modules = [ChannelVideoListFragmentModule::class, VideoListFragmentModule::class])
    abstract fun contributeChannelVideoListFragment(): ChannelVideoListFragment

    /**
     * Only the return type ProfileClipsFeedListFragment matters to the lookup; the method name
     * differs from the class and is not used.
     */
    @ContributesAndroidInjector(modules = [ProfileClipsFeedListFragmentModule::class, VideoPlayArgsModule::class, PlayerModule::class])
    abstract fun contributeClipsFeedListFragment(): ProfileClipsFeedListFragment

    /**
     * The injector is keyed on StoriesTheatreFragment; the method name does not take part in the
     * lookup.
     */
    @ContributesAndroidInjector(modules = [StoriesTheatreCreatorPagerModule::class])
    abstract fun contributeCreatorBriefsTheatreFragment(): StoriesTheatreFragment

    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            StoriesTheatreStoryPagerModule::class,
            CreatorBriefsPlayerOverlayModule::class,
            CreatorBriefsBottomBannerModule::class,
            CreatorBriefsPlayerOptionsMenuModule::class,
            PlayerModule::class,
        ]
    )
    /**
     * The method name differs from the return type StoriesTheatreStoryPagerFragment, which is what
     * Dagger uses as the injector key.
     */
    abstract fun contributeCreatorBriefsCreatorPlayerPageFragment(): StoriesTheatreStoryPagerFragment

    /**
     * The creator stories fragment is injected with its own module only.
     */
    @ContributesAndroidInjector(modules = [CreatorStoriesFragmentModule::class])
    abstract fun contributeCreatorBriefsCreatorFragment(): CreatorStoriesFragment

    /**
     * The clip share menu and the downloadable share menu each carry their own module and get
     * separate subcomponents.
     */
    @ContributesAndroidInjector(modules = [ShareClipMenuDialogFragmentModule::class])
    abstract fun contributeShareClipMenuDialogFragment(): ShareClipMenuDialogFragment

    /**
     * Because it is unscoped, every opening of this dialog builds a new subcomponent.
     */
    @ContributesAndroidInjector(modules = [ShareDownloadableMenuDialogFragmentModule::class])
    abstract fun contributeShareDownloadableMenuDialogFragment(): ShareDownloadableMenuDialogFragment

    /**
     * Game video lists reuse VideoListFragmentModule together with their own module, mirroring the
     * channel video list.
     */
    @ContributesAndroidInjector(modules = [GameVideoListFragmentModule::class, VideoListFragmentModule::class])
    abstract fun contributeGameVideoListFragment(): GameVideoListFragment

    /**
     * The video options menu fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [VideoMoreOptionsMenuFragmentModule::class])
    abstract fun contributeVideoMoreOptionsMenuFragment(): VideoMoreOptionsMenuFragment

    /**
     * The "bind" prefix differs from the other methods but has no effect; the return type alone
     * registers the heap dump dialog.
     */
    @ContributesAndroidInjector
    abstract fun bindHeapDumpDialogFragment(): HeapDumpDialogFragment
    // Group E: onboarding, user education, and the purchase screens (subscriptions, gifts, Turbo, billing)
    @ContributesAndroidInjector(modules = [OnboardingFragmentModule::class])
    abstract fun contributeOnboardingFragment(): OnboardingFragment

    /**
     * The user education dialog is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [UserEducationDialogFragmentModule::class])
    abstract fun contributeUserEducationDialogFragment(): UserEducationDialogFragment

    /**
     * The commerce debug dialog is resolved from the parent graph alone.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommerceDebugDialogFragment(): CommerceDebugDialogFragment

    /**
     * The postal code dialog is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [PostalCodeCaptureDialogFragmentModule::class])
    abstract fun contributePostalCodeCaptureDialogFragment(): PostalCodeCaptureDialogFragment

    /**
     * The pager dialog, product dialog and product fragment each install SubscriptionsDataModule
     * under their own scope, so two of them open at once hold separate subscription data objects.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [SubscriptionPagerDialogFragmentModule::class, SubscriptionsDataModule::class])
    abstract fun contributeSubscriptionPagerDialogFragment(): SubscriptionPagerDialogFragment

    /**
     * The product dialog repeats the pager's pattern: its own module plus the shared subscription
     * data module, scoped to this dialog.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [SubscriptionProductDialogFragmentModule::class, SubscriptionsDataModule::class])
    abstract fun contributeSubscriptionProductDialogFragment(): SubscriptionProductDialogFragment

    /**
     * The product fragment is a third, independent installation of the subscription data module.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [SubscriptionProductFragmentModule::class, SubscriptionsDataModule::class])
    abstract fun contributeSubscriptionProductFragment(): SubscriptionProductFragment

    /**
     * The subscription info dialog gets its own module and no subscription data module, so it does
     * not see the scoped subscription data of the dialogs above.
     */
    @ContributesAndroidInjector(modules = [SubscriptionInfoDialogFragmentModule::class])
    abstract fun contributeSubscriptionInfoDialog(): SubscriptionInfoDialog

    /**
     * The web view fragment has no modules, so its dependencies come from the parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeSubscriptionWebViewFragment(): SubscriptionWebViewFragment

    /**
     * The gift subscription dialog is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [StandardGiftSubscriptionDialogFragmentModule::class])
    abstract fun contributeStandardGiftSubscriptionDialogFragment(): StandardGiftSubscriptionDialogFragment

    /**
     * The subscription list fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [SubscriptionListFragmentModule::class])
    abstract fun contributeSubscriptionListFragment(): SubscriptionListFragment

    /**
     * The Turbo fragment and the Turbo dialog are separate injector entries with separate modules.
     */
    @ContributesAndroidInjector(modules = [TurboSubscriptionFragmentModule::class])
    abstract fun contributeTurboSubscriptionFragment(): TurboSubscriptionFragment

    /**
     * The dialog's module comes from the subscriptions package, not the Turbo one, though the
     * dialog class does.
     */
    @ContributesAndroidInjector(modules = [TurboSubscriptionDialogFragmentModule::class])
    abstract fun contributeTurboSubscriptionDialogFragment(): TurboSubscriptionDialogFragment

    /**
     * The mature tag selection dialog takes everything from the parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeMatureTagSelectionDialogFragment(): MatureTagSelectionDialogFragment
    /**
     * Browse installs the most list-related modules in this group, and under a scope, so its
     * streams list, games list and player share scoped instances within one browse fragment.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [BrowseFragmentModule::class, BrowseArgumentsModule::class, ViewerModeMenuModule::class, StreamsListModule::class, VideoPlayArgsModule::class, GamesListModule::class, PlayerModule::class])
    abstract fun contributeBrowseFragment(): BrowseFragment

    /**
     * The vertical browse fragment shares ViewerModeMenuModule with browse, following and
     * discovery, but each gets its own copy.
     */
    @ContributesAndroidInjector(modules = [BrowseVerticalFragmentModule::class, ViewerModeMenuModule::class])
    abstract fun contributeBrowseVerticalFragment(): BrowseVerticalFragment

    /**
     * The catalog drawer fragment has no modules of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeCatalogDrawerFragment(): CatalogDrawerFragment

    /**
     * The category fragment is the only one here that installs ClipsFeedArgumentsModule, next to
     * the streams list and player modules it shares with browse.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [CategoryFragmentModule::class, StreamsListModule::class, VideoPlayArgsModule::class, ClipsFeedArgumentsModule::class, PlayerModule::class])
    abstract fun contributeCategoryFragment(): CategoryFragment

    /**
     * The CCL game search dialog is resolved from the parent graph only.
     */
    @ContributesAndroidInjector
    abstract fun contributeCclGameSearchFragment(): CclGameSearchDialogFragment

    /**
     * The cookie consent sheet is resolved from the parent graph only.
     */
    @ContributesAndroidInjector
    abstract fun contributeCookieConsentDialogFragment(): CookieConsentBottomSheetDialogFragment

    /**
     * The accent color debug dialog is resolved from the parent graph only.
     */
    @ContributesAndroidInjector
    abstract fun contributeAccentColorDialogFragment(): AccentColorDebugDialogFragment

    /**
     * The lookup uses the exact class DynamicContentFragment.Discovery, so any other subtype of
     * DynamicContentFragment would need its own method; this one does not cover it.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [DiscoveryFragmentModule::class, ViewerModeMenuModule::class, PlayerModule::class])
    abstract fun contributeDiscoveryFragment(): DynamicContentFragment.Discovery

    /**
     * The forced update dialog has no modules, so it must work with parent-level bindings only.
     */
    @ContributesAndroidInjector
    abstract fun contributeForcedUpdateDialogFragment(): ForcedUpdateDialogFragment

    /**
     * The feedback reasons fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [RecommendationsFeedbackReasonsFragmentModule::class])
    abstract fun contributeRecommendationsFeedbackReasonsFragment(): RecommendationsFeedbackReasonsFragment

    /**
     * The terms and policy debug menu is resolved from the parent graph only.
     */
    @ContributesAndroidInjector
    abstract fun contributeTermsAndPolicyDebugMenuFragment(): TermsAndPolicyDebugMenuFragment

    /**
     * Tag search gets its own module; freeform tag search below has none, so the two do not share
     * bindings.
     */
    @ContributesAndroidInjector(modules = [TagSearchFragmentModule::class])
    abstract fun contributeTagSearchFragment(): TagSearchFragment

    /**
     * The freeform tags search fragment has no modules of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeFreeformTagsSearchFragment(): FreeformTagsSearchFragment

    /**
     * The games search dialog has no modules of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeGamesSearchFragment(): GamesSearchDialogFragment

    // group B1: theatres (live, VOD, clip, preview), player screens and ads
    @FragmentScoped
    @ContributesAndroidInjector(modules = [PreviewTheatreFragmentModule::class, PlayerModule::class, ChatMessagesModule::class, QnaCommonModule::class, CommunityPointsModule::class, TheatreBindingsModule::class])
    abstract fun contributePreviewTheatreFragment(): PreviewTheatreFragment

    /**
     * The VOD theatre graph is scoped to one fragment. Beyond the modules it shares with the clip
     * theatre, it installs VodTheatreFragmentModule, VodAdsModule, ChannelModelModule,
     * EmptyTheatreDataModule, SharedAdsModule, MatureContentDataModule and
     * StreamSettingsDataModule.
     */
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            VodTheatreFragmentModule::class,
            VodAdsModule::class,
            CommonTheatreModeFragmentModule::class,
            TheatreArgumentsModule::class,
            ChannelModelModule::class,
            TheatrePlayerOverrideStateModule::class,
            EmptyTheatreDataModule::class,
            EmptyTheatreChatDataModule::class,
            EmptyCommerceDataModule::class,
            SharedAdsModule::class,
            SubscriptionsDataModule::class,
            LegacyDefaultSubscriptionTheatreModule::class,
            DefaultSubscriptionTheatreModule::class,
            BaseSubscriptionTheatreModule::class,
            CastModule::class,
            MatureContentDataModule::class,
            ProdGuestStarChannelPubSubClientModule::class,
            GuestStarRequestToJoinPubsubClientModule::class,
            GuestStarDebugEventsEnabledModule::class,
            GuestStarModule::class,
            TheatreCommunityHighlightDataModule::class,
            TheatreCommerceRequestModule::class,
            CommonChatDataModule::class,
            ChatModule::class,
            PlayerModule::class,
            CommonOverlayDataModule::class,
            StreamSettingsDataModule::class,
            CommonTheatreDataModule::class,
            TheatreBindingsModule::class,
            MessageInputDataModule::class
        ]
    )
    /**
     * The key is the nested class TheatreModeFragment.Vod, so a VOD theatre instance is injected
     * only through this entry and never through the clip entry.
     */
    abstract fun contributeVodTheatreModeFragment(): TheatreModeFragment.Vod

    /**
     * The clip theatre shares most modules with VOD. It alone adds ClipTheatreFragmentModule,
     * ClipTheatreDataModule, ClipMatureContentFilteringModule, OneChatDataModule,
     * ChatDrawersDataModule and CommunityHighlightModule, so a new binding both theatres need must
     * be provided in both lists.
     */
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            ClipTheatreFragmentModule::class,
            ClipTheatreDataModule::class,
            ClipMatureContentFilteringModule::class,
            CommonTheatreModeFragmentModule::class,
            TheatreArgumentsModule::class,
            TheatrePlayerOverrideStateModule::class,
            EmptyTheatreChatDataModule::class,
            EmptyCommerceDataModule::class,
            SubscriptionsDataModule::class,
            LegacyDefaultSubscriptionTheatreModule::class,
            DefaultSubscriptionTheatreModule::class,
            BaseSubscriptionTheatreModule::class,
            CastModule::class,
            ProdGuestStarChannelPubSubClientModule::class,
            GuestStarRequestToJoinPubsubClientModule::class,
            GuestStarDebugEventsEnabledModule::class,
            GuestStarModule::class,
            OneChatDataModule::class,
            TheatreCommunityHighlightDataModule::class,
            TheatreCommerceRequestModule::class,
            MessageInputDataModule::class,
            ChatDrawersDataModule::class,
            CommunityHighlightModule::class,
            CommonChatDataModule::class,
            ChatModule::class,
            PlayerModule::class,
            CommonOverlayDataModule::class,
            CommonTheatreDataModule::class,
            TheatreBindingsModule::class
        ]
    )
    /**
     * TheatreModeFragment.Clip gets its own injector, separate from the Vod subtype and from the
     * preview theatre.
     */
    abstract fun contributeClipTheatreModeFragment(): TheatreModeFragment.Clip

    /**
     * The DSA wrapper dialog is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [DSAWrapperDialogFragmentModule::class])
    abstract fun contributeDSAWrapperDialogFragment(): DSAWrapperDialogFragment

    /**
     * The ads debug dialog is resolved from the parent graph only.
     */
    @ContributesAndroidInjector
    abstract fun contributeAdsDebugSettingsDialogFragment(): AdsDebugSettingsDialogFragment

    /**
     * The player debug fragment has no modules, so it does not see any theatre's PlayerModule
     * bindings.
     */
    @ContributesAndroidInjector
    abstract fun contributePlayerDebugSettingsFragment(): PlayerDebugSettingsFragment

    /**
     * The latency settings fragment installs LatencyInjectionModule here, so those bindings exist
     * only in this fragment's graph.
     */
    @ContributesAndroidInjector(modules = [LatencyInjectionModule::class])
    abstract fun contributeLatencyInjectionSettingsFragment(): LatencyInjectionSettingsFragment

    // group D: settings menu, notifications debug, creator mode, stream info, schedule
    @ContributesAndroidInjector(modules = [SettingsMenuDialogFragmentModule::class])
    abstract fun contributeSettingsMenuDialogFragment(): SettingsMenuDialogFragment

    /**
     * The notifications debug fragment is resolved from the parent graph only.
     */
    @ContributesAndroidInjector
    abstract fun contributeNotificationsDebugFragment(): NotificationsDebugFragment

    /**
     * The creator mode transition fragment has no modules of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreatorModeTransitionFragment(): CreatorModeTransitionFragment

    /**
     * Creator content and creator content clips install the same three clip modules, each under
     * its own scope, so their clip lists and sort menus never share an instance.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [CreatorContentFragmentModule::class, CreatorContentClipsModule::class, CreatorClipsListModule::class, CreatorClipsSortPopupMenuModule::class])
    abstract fun contributeCreatorContentFragment(): CreatorContentFragment

    /**
     * The clips fragment differs from the content fragment above only in its first module.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [CreatorContentClipsFragmentModule::class, CreatorContentClipsModule::class, CreatorClipsListModule::class, CreatorClipsSortPopupMenuModule::class])
    abstract fun contributeCreatorContentClipsFragment(): CreatorContentClipsFragment

    /**
     * The clip manager brings its own PlayerModule copy and is unscoped, unlike the two content
     * fragments above it.
     */
    @ContributesAndroidInjector(modules = [CreatorContentClipManagerFragmentModule::class, PlayerModule::class])
    abstract fun contributeClipManagerFragment(): CreatorContentClipManagerFragment

    /**
     * Both analytics fragments take everything from the parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreatorAnalyticsFragment(): CreatorAnalyticsFragment

    /**
     * The all-summaries list fragment has no module of its own, while the single stream summary
     * below does.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreatorAnalyticsAllStreamSummariesListFragment(): CreatorAnalyticsAllStreamSummariesListFragment

    /**
     * The stream summary fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [CreatorAnalyticsStreamSummaryFragmentModule::class])
    abstract fun contributeCreatorAnalyticsStreamSummaryFragment(): CreatorAnalyticsStreamSummaryFragment

    /**
     * The create options picker dialog is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [CreatorCreateOptionsPickerDialogFragmentModule::class])
    abstract fun contributeCreatorCreateOptionsOptionsPickerDialogFragment(): CreatorCreateOptionsPickerDialogFragment

    /**
     * The feedback dialog is injected with its own module, separate from
     * CreatorHomeFeedTipsPanelModule, which is installed on the home loading fragment.
     */
    @ContributesAndroidInjector(modules = [CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule::class])
    abstract fun contributeCreatorHomeFeedTipsPanelFeedbackDialogFragment(): CreatorHomeFeedTipsPanelFeedbackDialogFragment

    /**
     * The creator debug dialog is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [CreatorDebugDialogFragmentModule::class])
    abstract fun contributeCreatorDebugDialogFragment(): CreatorDebugDialogFragment

    /**
     * The stream info fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [StreamInfoFragmentModule::class])
    abstract fun contributeStreamInfoFragment(): StreamInfoFragment

    /**
     * The schedule management fragment is injected with its own module.
     */
    @ContributesAndroidInjector(modules = [ScheduleManagementFragmentModule::class])
    abstract fun contributeScheduleManagementFragment(): ScheduleManagementFragment

    /**
     * The segment edit fragment and the segment edit bottom sheet have distinct modules and
     * separate graphs.
     */
    @ContributesAndroidInjector(modules = [EditScheduleSegmentFragmentModule::class])
    abstract fun contributeEditScheduleSegmentFragment(): EditScheduleSegmentFragment

    /**
     * The bottom sheet version of segment editing gets its own module, not the fragment's.
     */
    @ContributesAndroidInjector(modules = [EditScheduleSegmentBottomSheetFragmentModule::class])
    abstract fun contributeEditScheduleSegmentBottomSheetFragment(): EditScheduleSegmentBottomSheetFragment

    /**
     * The module's name says Fragment while the class is a bottom sheet fragment; only the class
     * matters for the lookup.
     */
    @ContributesAndroidInjector(modules = [ScheduleMoreOptionsFragmentModule::class])
    abstract fun contributeScheduleMoreOptionsBottomSheetFragment(): ScheduleMoreOptionsBottomSheetFragment

    /**
     * The stream manager installs every module of the channel chat view except
     * ChannelChatViewModule, in the same order. It adds its own fragment and raid panel modules,
     * the raidable channels search, view-state, highlights-config, commerce-request and player
     * modules, so chat wiring changes usually belong in both lists.
     */
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            StreamManagerFragmentModule::class,
            RaidChannelPanelModule::class,
            ChatModule::class,
            CommonChatDataModule::class,
            ChatMessagesModule::class,
            ChatRulesModule::class,
            ChatHeaderDataModule::class,
            ChatHeaderModule::class,
            ColumnChatMetadataDataModule::class,
            CommunityHighlightModule::class,
            EmptyChatDataProviderModule::class,
            MessageInputDataModule::class,
            ChatDrawersDataModule::class,
            CommunityPointsModule::class,
            WatchStreaksModule::class,
            PrivateCalloutsModule::class,
            PrivateCalloutsUpdateModule::class,
            OneChatDisabledModule::class,
            QnaDataModule::class,
            QnaCommonModule::class,
            QnaNoopModule::class,
            ChatCommerceRequestDataModule::class,
            ExtensionsModule::class,
            LeaderboardsModule::class,
            SubHighlightsDataModule::class,
            CommonRaidsDataModule::class,
            HypeTrainModule::class,
            SubscriptionsDataModule::class,
            CreatorGoalsModule::class,
            EmptyTheatreCommunityHighlightDataModule::class,
            RaidableChannelsSearchInputModule::class,
            EmptyTheatreViewStateDataModule::class,
            DefaultTheatreCommunityHighlightsConfigModule::class,
            TheatreCommerceRequestModule::class,
            PlayerModule::class
        ]
    )
    abstract fun contributeStreamManagerFragment(): StreamManagerFragment

    @ContributesAndroidInjector(
        modules = [
            CreatorHomeLoadingFragmentModule::class,
            CreatorHomeFragmentModule::class,
            CreatorHomeFragmentModuleV2::class,
            CreatorHomeFeedActionsPanelModule::class,
            CreatorHomeFeedHeroPanelModule::class,
            CreatorHomeFeedShortcutsPanelModule::class,
            CreatorHomeFeedTipsPanelModule::class,
            PlayerModule::class
        ]
    )
    /**
     * Each injection of CreatorHomeLoadingFragment rebuilds all of the bindings above, because no
     * scope keeps them.
     */
    abstract fun contributeCreatorHomeLoadingFragment(): CreatorHomeLoadingFragment
}
