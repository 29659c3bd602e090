package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment
import tv.twitch.android.feature.creator.stories.dagger.CreatorStoriesFragmentModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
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
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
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

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    // group C: channel profile, follow, VOD and clip lists, collections, stories, clip editor, share
    @ContributesAndroidInjector(modules = [ProfileLoadingFragmentModule::class])
    abstract fun contributeProfileLoadingFragment(): ProfileLoadingFragment

    @ContributesAndroidInjector(modules = [ProfileViewPagerFragmentModule::class, ProfileHeaderModule::class, VideoPlayArgsModule::class])
    abstract fun contributeProfileViewPagerFragment(): ProfileViewPagerFragment

    @ContributesAndroidInjector(modules = [ScheduleDetailFragmentModule::class])
    abstract fun contributeScheduleDetailFragment(): ScheduleDetailFragment

    @ContributesAndroidInjector(modules = [ProfileHomeFragmentModule::class])
    abstract fun contributeProfileHomeFragment(): ProfileHomeFragment

    @ContributesAndroidInjector(modules = [ProfileInfoFragmentModule::class])
    abstract fun contributeProfileInfoFragment(): ProfileInfoFragment

    @ContributesAndroidInjector(modules = [ProfileScheduleFragmentModule::class])
    abstract fun contributeProfileScheduleFragment(): ProfileScheduleFragment

    @ContributesAndroidInjector(modules = [MainVideoListModule::class, VideoPlayArgsModule::class])
    abstract fun contributeMainVideoListForChannelFragment(): MainVideoListForChannelFragment

    @ContributesAndroidInjector(modules = [ChannelVideoListFragmentModule::class, VideoListFragmentModule::class])
    abstract fun contributeChannelVideoListFragment(): ChannelVideoListFragment

    @ContributesAndroidInjector(modules = [ProfileClipsFeedListFragmentModule::class, VideoPlayArgsModule::class])
    abstract fun contributeClipsFeedListFragment(): ProfileClipsFeedListFragment

    @ContributesAndroidInjector(modules = [StoriesTheatreCreatorPagerModule::class])
    abstract fun contributeCreatorBriefsTheatreFragment(): StoriesTheatreFragment

    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            StoriesTheatreStoryPagerModule::class,
            CreatorBriefsPlayerOverlayModule::class,
            CreatorBriefsBottomBannerModule::class,
            CreatorBriefsPlayerOptionsMenuModule::class,
        ]
    )
    abstract fun contributeCreatorBriefsCreatorPlayerPageFragment(): StoriesTheatreStoryPagerFragment

    @ContributesAndroidInjector(modules = [CreatorStoriesFragmentModule::class])
    abstract fun contributeCreatorBriefsCreatorFragment(): CreatorStoriesFragment

    @ContributesAndroidInjector(modules = [ShareClipMenuDialogFragmentModule::class])
    abstract fun contributeShareClipMenuDialogFragment(): ShareClipMenuDialogFragment

    @ContributesAndroidInjector(modules = [ShareDownloadableMenuDialogFragmentModule::class])
    abstract fun contributeShareDownloadableMenuDialogFragment(): ShareDownloadableMenuDialogFragment

    @ContributesAndroidInjector(modules = [GameVideoListFragmentModule::class, VideoListFragmentModule::class])
    abstract fun contributeGameVideoListFragment(): GameVideoListFragment

    @ContributesAndroidInjector(modules = [VideoMoreOptionsMenuFragmentModule::class])
    abstract fun contributeVideoMoreOptionsMenuFragment(): VideoMoreOptionsMenuFragment

    @ContributesAndroidInjector
    abstract fun bindHeapDumpDialogFragment(): HeapDumpDialogFragment
}
