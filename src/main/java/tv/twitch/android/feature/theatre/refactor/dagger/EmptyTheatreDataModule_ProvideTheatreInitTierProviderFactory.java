/*
 * Supplies a TheatreInitializationTierProvider by calling EmptyTheatreDataModule on every get(),
 * with no other dependencies and no caching in this class.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider;

public final class EmptyTheatreDataModule_ProvideTheatreInitTierProviderFactory implements Factory<TheatreInitializationTierProvider> {
  /**
   * The module is stored without a null check, so a null module fails only when get() calls
   * through it.
   */
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvideTheatreInitTierProviderFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public TheatreInitializationTierProvider get() {
    return provideTheatreInitTierProvider(module);
  }

  /**
   * Static, so a component can call the module without building this factory;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static TheatreInitializationTierProvider provideTheatreInitTierProvider(
      EmptyTheatreDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreInitTierProvider());
  }
}
