package tv.twitch.android.feature.social.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class WhisperSettingsDialogFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult>> {
    public static FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult> provideResultPublisher(WhisperSettingsDialogFragmentModule whisperSettingsDialogFragmentModule, WhisperSettingsDialogFragment whisperSettingsDialogFragment) {
        // A null publisher from the module fails here with an exception instead of reaching
        // whatever depends on this binding.
        return Preconditions.checkNotNullFromProvides(whisperSettingsDialogFragmentModule.provideResultPublisher(whisperSettingsDialogFragment));
    }
}
