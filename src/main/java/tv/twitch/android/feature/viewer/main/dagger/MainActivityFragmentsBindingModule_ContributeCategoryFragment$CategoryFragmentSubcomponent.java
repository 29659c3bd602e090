package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.category.CategoryFragment;

/**
 * Subcomponent that injects CategoryFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeCategoryFragment$CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
}
