/*
 * Supplies the SharedEventDispatcher for participant overlay events from a companion method that
 * takes no inputs, so this factory holds no fields.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent;

public final class GuestStarBroadcastFragmentModule_Companion_ProvideGuestStarParticipantOverlayEventDispatcherFactory implements Factory<SharedEventDispatcher<GuestStarParticipantOverlayEvent>> {
  @Override
  public SharedEventDispatcher<GuestStarParticipantOverlayEvent> get() {
    // Each call invokes the companion method again; whether the same dispatcher comes back depends
    // on that method, not on this class.
    return provideGuestStarParticipantOverlayEventDispatcher();
  }

  public static SharedEventDispatcher<GuestStarParticipantOverlayEvent> provideGuestStarParticipantOverlayEventDispatcher(
      ) {
    return Preconditions.checkNotNullFromProvides(GuestStarBroadcastFragmentModule.Companion.provideGuestStarParticipantOverlayEventDispatcher());
  }
}
