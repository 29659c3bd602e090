package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.ViewerLandingDropsPagerFragment;

/**
 * Injector for ViewerLandingDropsPagerFragment; it adds nothing beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeViewerLandingDropsPagerFragment$ViewerLandingDropsPagerFragmentSubcomponent extends AndroidInjector<ViewerLandingDropsPagerFragment> {
}
