package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment;

/**
 * Supplies the publisher that the chat filter confirmation fragment uses to send its
 * FragmentResult to the caller.
 */
public final class ChatFiltersConfirmationFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult>> {
    public static FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult> provideResultPublisher(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, ChatFilterConfirmationFragment chatFilterConfirmationFragment) {
        // A null publisher from the module throws at once instead of failing later when a result
        // is sent.
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideResultPublisher(chatFilterConfirmationFragment));
    }
}
