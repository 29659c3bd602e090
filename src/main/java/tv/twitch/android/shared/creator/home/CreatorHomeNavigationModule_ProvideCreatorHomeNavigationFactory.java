/*
 * Supplies the creator home NavigationResolver by asking the stored module for it on every get,
 * with no other inputs. Preconditions turns a null result from the module into an exception.
 */
package tv.twitch.android.shared.creator.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorHomeNavigationModule_ProvideCreatorHomeNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final CreatorHomeNavigationModule module;

  public CreatorHomeNavigationModule_ProvideCreatorHomeNavigationFactory(CreatorHomeNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // Nothing is cached here, so each call asks the module again.
    return provideCreatorHomeNavigation(module);
  }

  public static NavigationResolver<NavigationDestination> provideCreatorHomeNavigation(
      CreatorHomeNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeNavigation());
  }
}
