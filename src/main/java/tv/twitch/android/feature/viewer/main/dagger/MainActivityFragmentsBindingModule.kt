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
import tv.twitch.android.feature.discovery.DynamicContentFragment
import tv.twitch.android.feature.discovery.dagger.DiscoveryFragmentModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogFragment
import tv.twitch.android.feature.tos.update.debug.TermsAndPolicyDebugMenuFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogFragment
import tv.twitch.android.shared.clips.list.ClipsFeedArgumentsModule
import tv.twitch.android.shared.games.list.dagger.GamesListModule
import tv.twitch.android.shared.gamesearch.GamesSearchDialogFragment
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import tv.twitch.android.shared.recommendations.dagger.RecommendationsFeedbackReasonsFragmentModule
import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment
import tv.twitch.android.shared.streams.list.dagger.StreamsListModule
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule
import tv.twitch.android.shared.tags.dagger.TagSearchFragmentModule
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchFragment
import tv.twitch.android.shared.tags.search.TagSearchFragment

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [BrowseFragmentModule::class, BrowseArgumentsModule::class, ViewerModeMenuModule::class, StreamsListModule::class, VideoPlayArgsModule::class, GamesListModule::class, PlayerModule::class])
    abstract fun contributeBrowseFragment(): BrowseFragment

    @ContributesAndroidInjector(modules = [BrowseVerticalFragmentModule::class, ViewerModeMenuModule::class])
    abstract fun contributeBrowseVerticalFragment(): BrowseVerticalFragment

    @ContributesAndroidInjector
    abstract fun contributeCatalogDrawerFragment(): CatalogDrawerFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [CategoryFragmentModule::class, StreamsListModule::class, VideoPlayArgsModule::class, ClipsFeedArgumentsModule::class, PlayerModule::class])
    abstract fun contributeCategoryFragment(): CategoryFragment

    @ContributesAndroidInjector
    abstract fun contributeCclGameSearchFragment(): CclGameSearchDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeCookieConsentDialogFragment(): CookieConsentBottomSheetDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeAccentColorDialogFragment(): AccentColorDebugDialogFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [DiscoveryFragmentModule::class, ViewerModeMenuModule::class, PlayerModule::class])
    abstract fun contributeDiscoveryFragment(): DynamicContentFragment.Discovery

    @ContributesAndroidInjector
    abstract fun contributeForcedUpdateDialogFragment(): ForcedUpdateDialogFragment

    @ContributesAndroidInjector(modules = [RecommendationsFeedbackReasonsFragmentModule::class])
    abstract fun contributeRecommendationsFeedbackReasonsFragment(): RecommendationsFeedbackReasonsFragment

    @ContributesAndroidInjector
    abstract fun contributeTermsAndPolicyDebugMenuFragment(): TermsAndPolicyDebugMenuFragment

    @ContributesAndroidInjector(modules = [TagSearchFragmentModule::class])
    abstract fun contributeTagSearchFragment(): TagSearchFragment

    @ContributesAndroidInjector
    abstract fun contributeFreeformTagsSearchFragment(): FreeformTagsSearchFragment

    @ContributesAndroidInjector
    abstract fun contributeGamesSearchFragment(): GamesSearchDialogFragment
}
