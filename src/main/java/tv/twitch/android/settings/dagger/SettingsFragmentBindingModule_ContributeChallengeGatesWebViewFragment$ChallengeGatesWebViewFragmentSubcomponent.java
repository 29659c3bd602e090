package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.challenge.gates.webview.ChallengeGatesWebViewFragment;

/**
 * Injector subcomponent for the challenge gates web view fragment shown within settings.
 */
public interface SettingsFragmentBindingModule_ContributeChallengeGatesWebViewFragment$ChallengeGatesWebViewFragmentSubcomponent extends AndroidInjector<ChallengeGatesWebViewFragment> {
}
