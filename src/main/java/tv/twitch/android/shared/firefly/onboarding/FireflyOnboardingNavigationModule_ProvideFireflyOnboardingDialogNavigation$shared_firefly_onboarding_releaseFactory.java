/*
 * Supplies Dagger with a navigation resolver for the Firefly onboarding dialog. The module
 * instance comes in through the constructor or create. get then calls the static method, which
 * asks the module for the resolver and throws NullPointerException if it returns null.
 */
package tv.twitch.android.shared.firefly.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class FireflyOnboardingNavigationModule_ProvideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_releaseFactory implements Factory<NavigationResolver<NavigationDestination>> {
  /**
   * This is the factory's only dependency: the resolver takes no other inputs, so get needs no
   * providers.
   */
  private final FireflyOnboardingNavigationModule module;

  public FireflyOnboardingNavigationModule_ProvideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_releaseFactory(
      FireflyOnboardingNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_release(module);
  }

  public static NavigationResolver<NavigationDestination> provideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_release(
      FireflyOnboardingNavigationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_release());
  }

  /**
   * Static creation entry point equivalent to the constructor; each call returns a new factory
   * that wraps the given module, with no caching.
   */
  public static FireflyOnboardingNavigationModule_ProvideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_releaseFactory create(FireflyOnboardingNavigationModule module) {
    return new FireflyOnboardingNavigationModule_ProvideFireflyOnboardingDialogNavigation$shared_firefly_onboarding_releaseFactory(module);
  }
}
