/*
 * Exposes the read side of ProfileScopeSelectedEvent traffic as a DataProvider, built by passing a
 * SharedEventDispatcher to ProfileViewPagerModule.provideProfileScopeSelectedEventProvider. The
 * updater factory takes the same kind of dispatcher, so when both receive the same dispatcher
 * instance, events pushed through the updater can reach readers of this provider.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.profile.ProfileScopeSelectedEvent;

public final class ProfileViewPagerModule_ProvideProfileScopeSelectedEventProviderFactory implements Factory<DataProvider<ProfileScopeSelectedEvent>> {
  private final ProfileViewPagerModule module;
  /**
   * The dispatcher given at construction; the same reference is passed to the module on every
   * get().
   */
  private final SharedEventDispatcher<ProfileScopeSelectedEvent> eventDispatcher;

  public ProfileViewPagerModule_ProvideProfileScopeSelectedEventProviderFactory(
      ProfileViewPagerModule module,
      SharedEventDispatcher<ProfileScopeSelectedEvent> eventDispatcher) {
    this.module = module;
    this.eventDispatcher = eventDispatcher;
  }

  @Override
  public DataProvider<ProfileScopeSelectedEvent> get() {
    return provideProfileScopeSelectedEventProvider(module, eventDispatcher);
  }

  public static DataProvider<ProfileScopeSelectedEvent> provideProfileScopeSelectedEventProvider(
      ProfileViewPagerModule instance,
      SharedEventDispatcher<ProfileScopeSelectedEvent> eventDispatcher) {
    // A null DataProvider from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileScopeSelectedEventProvider(eventDispatcher));
  }
}
