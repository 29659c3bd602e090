package tv.twitch.android.feature.social.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.social.WhisperDialogFragment;

/**
 * Dagger subcomponent that injects members into WhisperDialogFragment.
 */
public interface SocialDialogModule_ContributeWhisperDialogFragment$WhisperDialogFragmentSubcomponent extends AndroidInjector<WhisperDialogFragment> {
}
