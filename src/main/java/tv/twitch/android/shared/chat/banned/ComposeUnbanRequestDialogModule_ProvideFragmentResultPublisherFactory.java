package tv.twitch.android.shared.chat.banned;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

/**
 * Supplies the publisher that the unban dialog uses to send its RequestUpdatedEvent result back to
 * the listener.
 */
public final class ComposeUnbanRequestDialogModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent>> {
    public static FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent> provideFragmentResultPublisher(ComposeUnbanRequestDialogModule composeUnbanRequestDialogModule, ComposeUnbanRequestDialogFragment composeUnbanRequestDialogFragment) {
        // A null publisher from the module throws at once instead of failing later when a result
        // is sent.
        return Preconditions.checkNotNullFromProvides(composeUnbanRequestDialogModule.provideFragmentResultPublisher(composeUnbanRequestDialogFragment));
    }
}
