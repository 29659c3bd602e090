package tv.twitch.android.feature.explore.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.explore.search.ExploreSearchFragment
import tv.twitch.android.search.dagger.SearchCommonModule

/**
 * The explore search screen, injected by its own subcomponent (see
 * ExploreFragmentsBindingModule_ContributeExploreSearchFragment) in the activity's component.
 */
@Module
abstract class ExploreFragmentsBindingModule {
    @ContributesAndroidInjector(modules = [ExploreSearchFragmentModule::class, SearchCommonModule::class])
    abstract fun contributeExploreSearchFragment(): ExploreSearchFragment
}
