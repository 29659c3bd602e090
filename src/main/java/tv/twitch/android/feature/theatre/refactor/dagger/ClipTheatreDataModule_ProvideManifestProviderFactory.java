/*
 * Dagger factory that exposes ClipTheatreDataModule.provideManifestProvider() as a
 * DataProvider<ManifestModel>; each get() call reaches the module again.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.manifest.ManifestModel;

public final class ClipTheatreDataModule_ProvideManifestProviderFactory implements Factory<DataProvider<ManifestModel>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideManifestProviderFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<ManifestModel> get() {
    return provideManifestProvider(module);
  }

  public static DataProvider<ManifestModel> provideManifestProvider(ClipTheatreDataModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideManifestProvider());
  }
}
