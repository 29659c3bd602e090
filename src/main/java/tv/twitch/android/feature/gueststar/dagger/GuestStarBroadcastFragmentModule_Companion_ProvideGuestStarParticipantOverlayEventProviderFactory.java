/*
 * Turns a SharedEventDispatcher of participant overlay events into a DataProvider of those events
 * by passing it to a companion method.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent;

public final class GuestStarBroadcastFragmentModule_Companion_ProvideGuestStarParticipantOverlayEventProviderFactory implements Factory<DataProvider<GuestStarParticipantOverlayEvent>> {
  /**
   * The dispatcher comes from another binding; the updater factory takes the same dispatcher type,
   * so whether both see one instance depends on how that binding is scoped.
   */
  private final Provider<SharedEventDispatcher<GuestStarParticipantOverlayEvent>> dispatcherProvider;

  public GuestStarBroadcastFragmentModule_Companion_ProvideGuestStarParticipantOverlayEventProviderFactory(
      Provider<SharedEventDispatcher<GuestStarParticipantOverlayEvent>> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataProvider<GuestStarParticipantOverlayEvent> get() {
    // The dispatcher is requested on every get(), before the companion method is called.
    return provideGuestStarParticipantOverlayEventProvider(dispatcherProvider.get());
  }

  /**
   * Fails with a NullPointerException if the companion method returns null.
   */
  public static DataProvider<GuestStarParticipantOverlayEvent> provideGuestStarParticipantOverlayEventProvider(
      SharedEventDispatcher<GuestStarParticipantOverlayEvent> dispatcher) {
    return Preconditions.checkNotNullFromProvides(GuestStarBroadcastFragmentModule.Companion.provideGuestStarParticipantOverlayEventProvider(dispatcher));
  }
}
