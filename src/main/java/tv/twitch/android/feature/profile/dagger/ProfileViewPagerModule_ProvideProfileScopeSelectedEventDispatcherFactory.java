/*
 * Supplies a SharedEventDispatcher for ProfileScopeSelectedEvent by calling
 * ProfileViewPagerModule.provideProfileScopeSelectedEventDispatcher with no inputs. Each get()
 * goes back to the module, so whether all users share one dispatcher depends on the module and on
 * how the provider is scoped.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.profile.ProfileScopeSelectedEvent;

public final class ProfileViewPagerModule_ProvideProfileScopeSelectedEventDispatcherFactory implements Factory<SharedEventDispatcher<ProfileScopeSelectedEvent>> {
  private final ProfileViewPagerModule module;

  public ProfileViewPagerModule_ProvideProfileScopeSelectedEventDispatcherFactory(ProfileViewPagerModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<ProfileScopeSelectedEvent> get() {
    return provideProfileScopeSelectedEventDispatcher(module);
  }

  public static SharedEventDispatcher<ProfileScopeSelectedEvent> provideProfileScopeSelectedEventDispatcher(
      ProfileViewPagerModule instance) {
    // Throws a NullPointerException if the module returns no dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileScopeSelectedEventDispatcher());
  }
}
