/*
 * Supplies Dagger with a DataProvider of highlight events by asking the
 * EmptyTheatreCommunityHighlightDataModule it holds. Both get() and the static provide method go
 * through the same module call, and the result is checked for null before anyone receives it.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent;

public final class EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory implements Factory<DataProvider<TheatreCommunityHighlightEvent>> {
  private final EmptyTheatreCommunityHighlightDataModule module;

  public EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory(EmptyTheatreCommunityHighlightDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<TheatreCommunityHighlightEvent> get() {
    // Each call asks the module again, because this factory keeps no copy of an earlier result.
    return provideTheatreCommunityHighlightEventProvider(module);
  }

  public static EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory create(EmptyTheatreCommunityHighlightDataModule module) {
    return new EmptyTheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory(module);
  }

    public static DataProvider<TheatreCommunityHighlightEvent> provideTheatreCommunityHighlightEventProvider(EmptyTheatreCommunityHighlightDataModule emptyTheatreCommunityHighlightDataModule) {
        // If the module returns null, this throws NullPointerException here, so the null never
        // reaches an injection site.
        return Preconditions.checkNotNullFromProvides(emptyTheatreCommunityHighlightDataModule.provideTheatreCommunityHighlightEventProvider());
    }
}
