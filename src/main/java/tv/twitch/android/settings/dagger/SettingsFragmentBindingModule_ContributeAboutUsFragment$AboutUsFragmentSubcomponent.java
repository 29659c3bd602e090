package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.about.AboutUsFragment;

/**
 * Injector subcomponent that fills AboutUsFragment's injected fields.
 */
public interface SettingsFragmentBindingModule_ContributeAboutUsFragment$AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
}
