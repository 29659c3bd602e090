/*
 * Supplies the FragmentResultPublisher that a WhisperSettingsDialogFragment uses for its
 * FragmentResult values, built by WhisperSettingsDialogFragmentModule from the fragment. The get()
 * path takes the fragment from its Provider on each call and passes it with the module to the
 * static provideResultPublisher. That static method can also be called directly when the module
 * and fragment are already at hand.
 */
package tv.twitch.android.feature.social.settings;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class WhisperSettingsDialogFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult>> {
    private final WhisperSettingsDialogFragmentModule module;
    private final Provider<WhisperSettingsDialogFragment> whisperSettingsDialogFragmentProvider;

    public WhisperSettingsDialogFragmentModule_ProvideResultPublisherFactory(WhisperSettingsDialogFragmentModule module, Provider<WhisperSettingsDialogFragment> whisperSettingsDialogFragmentProvider) {
        this.module = module;
        this.whisperSettingsDialogFragmentProvider = whisperSettingsDialogFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult> get() {
        // Each call re-reads the fragment Provider and asks the module again, so any reuse of the
        // publisher is up to the module.
        return provideResultPublisher(this.module, this.whisperSettingsDialogFragmentProvider.get());
    }

    public static WhisperSettingsDialogFragmentModule_ProvideResultPublisherFactory create(WhisperSettingsDialogFragmentModule module, Provider<WhisperSettingsDialogFragment> whisperSettingsDialogFragmentProvider) {
        return new WhisperSettingsDialogFragmentModule_ProvideResultPublisherFactory(module, whisperSettingsDialogFragmentProvider);
    }

    public static FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult> provideResultPublisher(WhisperSettingsDialogFragmentModule whisperSettingsDialogFragmentModule, WhisperSettingsDialogFragment whisperSettingsDialogFragment) {
        // A null return from the module becomes a NullPointerException here instead of reaching
        // the fragment's callers.
        return Preconditions.checkNotNullFromProvides(whisperSettingsDialogFragmentModule.provideResultPublisher(whisperSettingsDialogFragment));
    }
}
