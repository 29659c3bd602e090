package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment
}
