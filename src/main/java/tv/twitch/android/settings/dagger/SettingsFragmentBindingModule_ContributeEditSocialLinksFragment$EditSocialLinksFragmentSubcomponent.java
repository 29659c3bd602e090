package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditSocialLinksFragment;

/**
 * Injector for EditSocialLinksFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributeEditSocialLinksFragment$EditSocialLinksFragmentSubcomponent extends AndroidInjector<EditSocialLinksFragment> {
}
