/*
 * Hands out a DataProvider of VideoMetadataModel taken from EmptyTheatreDataModule. Each get()
 * calls the module again, so reusing one instance must come from the module or the binding's
 * scope, not from this class.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel;

public final class EmptyTheatreDataModule_ProvidesVideoMetadataModelProviderFactory implements Factory<DataProvider<VideoMetadataModel>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvidesVideoMetadataModelProviderFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<VideoMetadataModel> get() {
    return providesVideoMetadataModelProvider(module);
  }

  /**
   * Throws NullPointerException when the module method returns null, so a null binding never
   * reaches an injected constructor.
   */
  public static DataProvider<VideoMetadataModel> providesVideoMetadataModelProvider(
      EmptyTheatreDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesVideoMetadataModelProvider());
  }
}
