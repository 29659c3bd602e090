/*
 * Exposes the write side of ProfileScopeSelectedEvent traffic as a DataUpdater, built by passing a
 * SharedEventDispatcher to ProfileViewPagerModule.provideProfileScopeSelectedEventUpdater. Paired
 * with the provider factory, it lets one part of the profile screen publish events that another
 * part reads, provided both were given the same dispatcher.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.profile.ProfileScopeSelectedEvent;

public final class ProfileViewPagerModule_ProvideProfileScopeSelectedEventUpdaterFactory implements Factory<DataUpdater<ProfileScopeSelectedEvent>> {
  private final ProfileViewPagerModule module;
  /**
   * Held for the life of the factory and handed to the module unchanged on each get().
   */
  private final SharedEventDispatcher<ProfileScopeSelectedEvent> eventDispatcher;

  public ProfileViewPagerModule_ProvideProfileScopeSelectedEventUpdaterFactory(
      ProfileViewPagerModule module,
      SharedEventDispatcher<ProfileScopeSelectedEvent> eventDispatcher) {
    this.module = module;
    this.eventDispatcher = eventDispatcher;
  }

  @Override
  public DataUpdater<ProfileScopeSelectedEvent> get() {
    return provideProfileScopeSelectedEventUpdater(module, eventDispatcher);
  }

  public static DataUpdater<ProfileScopeSelectedEvent> provideProfileScopeSelectedEventUpdater(
      ProfileViewPagerModule instance,
      SharedEventDispatcher<ProfileScopeSelectedEvent> eventDispatcher) {
    // Throws a NullPointerException if the module returns null for the updater.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileScopeSelectedEventUpdater(eventDispatcher));
  }
}
