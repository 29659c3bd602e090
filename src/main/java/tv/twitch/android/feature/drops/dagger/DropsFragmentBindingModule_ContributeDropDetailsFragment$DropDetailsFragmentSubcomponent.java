package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment;

/**
 * Injector for DropDetailsFragment; it adds nothing beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeDropDetailsFragment$DropDetailsFragmentSubcomponent extends AndroidInjector<DropDetailsFragment> {
}
