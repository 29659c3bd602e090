package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.catalog.ui.CatalogDrawerFragment;

/**
 * Subcomponent that injects CatalogDrawerFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeCatalogDrawerFragment$CatalogDrawerFragmentSubcomponent extends AndroidInjector<CatalogDrawerFragment> {
}
