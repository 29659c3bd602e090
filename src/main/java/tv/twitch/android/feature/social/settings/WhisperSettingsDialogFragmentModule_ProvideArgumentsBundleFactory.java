/*
 * Supplies a WhisperSettingsDialogFragment.FragmentArgumentsBundle to the injection graph by
 * asking WhisperSettingsDialogFragmentModule to build it from the fragment. The get() path takes
 * the fragment from its Provider on each call and passes both to the static
 * provideArgumentsBundle. That static method can also be called directly with an explicit module
 * and fragment.
 */
package tv.twitch.android.feature.social.settings;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperSettingsDialogFragmentModule_ProvideArgumentsBundleFactory implements Factory<WhisperSettingsDialogFragment.FragmentArgumentsBundle> {
    private final WhisperSettingsDialogFragmentModule module;
    private final Provider<WhisperSettingsDialogFragment> whisperSettingsDialogFragmentProvider;

    public WhisperSettingsDialogFragmentModule_ProvideArgumentsBundleFactory(WhisperSettingsDialogFragmentModule module, Provider<WhisperSettingsDialogFragment> whisperSettingsDialogFragmentProvider) {
        this.module = module;
        this.whisperSettingsDialogFragmentProvider = whisperSettingsDialogFragmentProvider;
    }

    @Override
    public WhisperSettingsDialogFragment.FragmentArgumentsBundle get() {
        // Nothing is cached here: each call fetches the fragment again and asks the module again.
        return provideArgumentsBundle(this.module, this.whisperSettingsDialogFragmentProvider.get());
    }

    public static WhisperSettingsDialogFragmentModule_ProvideArgumentsBundleFactory create(WhisperSettingsDialogFragmentModule module, Provider<WhisperSettingsDialogFragment> whisperSettingsDialogFragmentProvider) {
        return new WhisperSettingsDialogFragmentModule_ProvideArgumentsBundleFactory(module, whisperSettingsDialogFragmentProvider);
    }

    public static WhisperSettingsDialogFragment.FragmentArgumentsBundle provideArgumentsBundle(WhisperSettingsDialogFragmentModule whisperSettingsDialogFragmentModule, WhisperSettingsDialogFragment whisperSettingsDialogFragment) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
        // caller ever receives a null bundle.
        return Preconditions.checkNotNullFromProvides(whisperSettingsDialogFragmentModule.provideArgumentsBundle(whisperSettingsDialogFragment));
    }
}
