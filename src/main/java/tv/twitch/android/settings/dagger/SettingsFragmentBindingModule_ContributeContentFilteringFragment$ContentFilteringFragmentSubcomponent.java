package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment;

/**
 * Injector subcomponent that fills ContentFilteringFragment's injected fields.
 */
public interface SettingsFragmentBindingModule_ContributeContentFilteringFragment$ContentFilteringFragmentSubcomponent extends AndroidInjector<ContentFilteringFragment> {
}
