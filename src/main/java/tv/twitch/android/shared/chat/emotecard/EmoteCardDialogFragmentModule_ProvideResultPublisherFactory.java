/*
 * Derives a FragmentResultPublisher of EmoteCardDialogFragment.FragmentResult from an
 * EmoteCardDialogFragment. get() takes the fragment from its provider, and the module's
 * provideResultPublisher maps it to a publisher that must not be null.
 */
package tv.twitch.android.shared.chat.emotecard;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class EmoteCardDialogFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult>> {
    private final EmoteCardDialogFragmentModule module;
    /**
     * The fragment is fetched on each get() and handed to the module; this class keeps no fragment
     * reference of its own.
     */
    private final Provider<EmoteCardDialogFragment> emoteCardDialogFragmentProvider;

    public EmoteCardDialogFragmentModule_ProvideResultPublisherFactory(EmoteCardDialogFragmentModule module, Provider<EmoteCardDialogFragment> emoteCardDialogFragmentProvider) {
        this.module = module;
        this.emoteCardDialogFragmentProvider = emoteCardDialogFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult> get() {
        // No publisher is cached, so each call asks both the fragment provider and the module
        // again.
        return provideResultPublisher(this.module, this.emoteCardDialogFragmentProvider.get());
    }

    public static EmoteCardDialogFragmentModule_ProvideResultPublisherFactory create(EmoteCardDialogFragmentModule module, Provider<EmoteCardDialogFragment> emoteCardDialogFragmentProvider) {
        return new EmoteCardDialogFragmentModule_ProvideResultPublisherFactory(module, emoteCardDialogFragmentProvider);
    }

    public static FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult> provideResultPublisher(EmoteCardDialogFragmentModule instance, EmoteCardDialogFragment emoteCardDialogFragment) {
        // checkNotNullFromProvides throws NullPointerException if the module yields no publisher.
        return Preconditions.checkNotNullFromProvides(instance.provideResultPublisher(emoteCardDialogFragment));
    }
}
