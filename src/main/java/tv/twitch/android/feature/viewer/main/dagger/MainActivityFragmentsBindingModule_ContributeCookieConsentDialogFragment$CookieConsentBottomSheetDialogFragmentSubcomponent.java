package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogFragment;

/**
 * Subcomponent that injects CookieConsentBottomSheetDialogFragment under the
 * CookieConsentDialogFragment binding name.
 */
public interface MainActivityFragmentsBindingModule_ContributeCookieConsentDialogFragment$CookieConsentBottomSheetDialogFragmentSubcomponent extends AndroidInjector<CookieConsentBottomSheetDialogFragment> {
}
