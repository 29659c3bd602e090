package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.entityinformation.KftcEntityInformationFragment;

/**
 * Injector for KftcEntityInformationFragment; it fills the fragment's injected members on
 * injection.
 */
public interface SettingsFragmentBindingModule_ContributeKftcEntityInformationFragment$KftcEntityInformationFragmentSubcomponent extends AndroidInjector<KftcEntityInformationFragment> {
}
