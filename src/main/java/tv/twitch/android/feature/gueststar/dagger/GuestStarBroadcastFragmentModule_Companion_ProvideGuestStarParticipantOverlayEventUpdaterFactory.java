/*
 * Passes the participant overlay SharedEventDispatcher to a companion method that returns the
 * DataUpdater for those events, and checks the result for null.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent;

public final class GuestStarBroadcastFragmentModule_Companion_ProvideGuestStarParticipantOverlayEventUpdaterFactory implements Factory<DataUpdater<GuestStarParticipantOverlayEvent>> {
  /**
   * Read once per get(); no dispatcher is stored beyond this provider, so the provider decides
   * whether updates reach the same dispatcher the DataProvider factory uses.
   */
  private final Provider<SharedEventDispatcher<GuestStarParticipantOverlayEvent>> dispatcherProvider;

  public GuestStarBroadcastFragmentModule_Companion_ProvideGuestStarParticipantOverlayEventUpdaterFactory(
      Provider<SharedEventDispatcher<GuestStarParticipantOverlayEvent>> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataUpdater<GuestStarParticipantOverlayEvent> get() {
    return provideGuestStarParticipantOverlayEventUpdater(dispatcherProvider.get());
  }

  /**
   * Throws a NullPointerException rather than return null from the companion method.
   */
  public static DataUpdater<GuestStarParticipantOverlayEvent> provideGuestStarParticipantOverlayEventUpdater(
      SharedEventDispatcher<GuestStarParticipantOverlayEvent> dispatcher) {
    return Preconditions.checkNotNullFromProvides(GuestStarBroadcastFragmentModule.Companion.provideGuestStarParticipantOverlayEventUpdater(dispatcher));
  }
}
