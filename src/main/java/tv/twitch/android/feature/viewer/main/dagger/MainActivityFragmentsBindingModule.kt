package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.PreviewTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    // group B1: theatres (live, VOD, clip, preview), player screens and ads
    @FragmentScoped
    @ContributesAndroidInjector(modules = [PreviewTheatreFragmentModule::class, PlayerModule::class, ChatMessagesModule::class, QnaCommonModule::class, CommunityPointsModule::class, TheatreBindingsModule::class])
    abstract fun contributePreviewTheatreFragment(): PreviewTheatreFragment
}

