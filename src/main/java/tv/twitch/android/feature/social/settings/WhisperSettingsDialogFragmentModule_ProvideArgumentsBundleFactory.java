package tv.twitch.android.feature.social.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperSettingsDialogFragmentModule_ProvideArgumentsBundleFactory implements Factory<WhisperSettingsDialogFragment.FragmentArgumentsBundle> {
    public static WhisperSettingsDialogFragment.FragmentArgumentsBundle provideArgumentsBundle(WhisperSettingsDialogFragmentModule whisperSettingsDialogFragmentModule, WhisperSettingsDialogFragment whisperSettingsDialogFragment) {
        // Rejects a null from the module method with an exception, so this binding never supplies
        // a null arguments bundle.
        return Preconditions.checkNotNullFromProvides(whisperSettingsDialogFragmentModule.provideArgumentsBundle(whisperSettingsDialogFragment));
    }
}
