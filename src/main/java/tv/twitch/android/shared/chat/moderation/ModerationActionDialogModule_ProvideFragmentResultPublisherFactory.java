package tv.twitch.android.shared.chat.moderation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

/**
 * Publishes moderation action events, backed by the bottom sheet fragment passed in.
 */
public final class ModerationActionDialogModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<ModerationActionEvent>> {
    public static FragmentResultPublisher<ModerationActionEvent> provideFragmentResultPublisher(ModerationActionDialogModule instance, ModerationActionBottomSheetFragment moderationActionBottomSheetFragment) {
        // A null publisher from the module throws at injection, not on first use.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentResultPublisher(moderationActionBottomSheetFragment));
    }
}
