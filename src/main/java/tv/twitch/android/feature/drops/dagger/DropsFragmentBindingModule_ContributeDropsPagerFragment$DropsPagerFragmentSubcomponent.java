package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.DropsPagerFragment;

/**
 * Injector for DropsPagerFragment; it adds nothing beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeDropsPagerFragment$DropsPagerFragmentSubcomponent extends AndroidInjector<DropsPagerFragment> {
}
