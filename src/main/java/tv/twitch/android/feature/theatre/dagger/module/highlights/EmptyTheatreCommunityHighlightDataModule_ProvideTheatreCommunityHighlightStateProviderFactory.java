/*
 * Supplies Dagger with a DataProvider of highlight state by asking the
 * EmptyTheatreCommunityHighlightDataModule it holds. Both get() and the static provide method go
 * through the same module call, and the result is checked for null before anyone receives it.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState;

public final class EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory implements Factory<DataProvider<TheatreCommunityHighlightState>> {
  private final EmptyTheatreCommunityHighlightDataModule module;

  public EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory(EmptyTheatreCommunityHighlightDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<TheatreCommunityHighlightState> get() {
    // Each call asks the module again, because this factory keeps no copy of an earlier result.
    return provideTheatreCommunityHighlightStateProvider(module);
  }

  public static EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory create(EmptyTheatreCommunityHighlightDataModule module) {
    return new EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory(module);
  }

    public static DataProvider<TheatreCommunityHighlightState> provideTheatreCommunityHighlightStateProvider(EmptyTheatreCommunityHighlightDataModule emptyTheatreCommunityHighlightDataModule) {
        // If the module returns null, this throws NullPointerException here, so the null never
        // reaches an injection site.
        return Preconditions.checkNotNullFromProvides(emptyTheatreCommunityHighlightDataModule.provideTheatreCommunityHighlightStateProvider());
    }
}
