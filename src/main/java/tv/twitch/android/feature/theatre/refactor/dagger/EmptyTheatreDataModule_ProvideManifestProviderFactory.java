/*
 * Supplies a DataProvider<ManifestModel> from EmptyTheatreDataModule.provideManifestProvider,
 * which takes no inputs, and null-checks the result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.manifest.ManifestModel;

public final class EmptyTheatreDataModule_ProvideManifestProviderFactory implements Factory<DataProvider<ManifestModel>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvideManifestProviderFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module method once; no result is cached here.
   */
  @Override
  public DataProvider<ManifestModel> get() {
    return provideManifestProvider(module);
  }

  /**
   * Creates a factory bound to the module without invoking it.
   */
  public static EmptyTheatreDataModule_ProvideManifestProviderFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvideManifestProviderFactory(module);
  }

    /**
     * A null return surfaces as NullPointerException.
     */
    public static DataProvider<ManifestModel> provideManifestProvider(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.provideManifestProvider());
    }
}
