package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment;

/**
 * Injector for EditSocialLinkDetailsFragment; it supplies the fragment's injected fields on
 * injection.
 */
public interface SettingsFragmentBindingModule_ContributeEditSocialLinkDetailsFragment$EditSocialLinkDetailsFragmentSubcomponent extends AndroidInjector<EditSocialLinkDetailsFragment> {
}
