package tv.twitch.android.shared.chat.emotecard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

/**
 * Publishes emote card results, backed by the emote card fragment passed in.
 */
public final class EmoteCardDialogFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult>> {
    public static FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult> provideResultPublisher(EmoteCardDialogFragmentModule instance, EmoteCardDialogFragment emoteCardDialogFragment) {
        // A null publisher from the module throws here, not when a result is sent.
        return Preconditions.checkNotNullFromProvides(instance.provideResultPublisher(emoteCardDialogFragment));
    }
}
