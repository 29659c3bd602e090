package tv.twitch.android.search.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.search.SearchFragment
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment

/**
 * The search tab and the follow sheet it opens, each injected by its own subcomponent (see the
 * SearchFragmentsBindingModule_Contribute* modules) in the activity's component.
 */
@Module
abstract class SearchFragmentsBindingModule {
    @ContributesAndroidInjector(modules = [SearchFragmentModule::class, SearchCommonModule::class, ViewerModeMenuModule::class])
    abstract fun contributeSearchFragment(): SearchFragment

    @ContributesAndroidInjector(modules = [SearchFollowBottomSheetFragmentModule::class])
    abstract fun contributeSearchFollowBottomSheetFragment(): SearchFollowBottomSheetFragment
}
