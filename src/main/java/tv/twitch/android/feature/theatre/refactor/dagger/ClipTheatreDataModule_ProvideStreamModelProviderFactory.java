/*
 * Dagger factory that returns ClipTheatreDataModule's DataProvider<StreamModel>. Unlike the
 * channel, clip and VOD providers, it takes no repository argument.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.streams.StreamModel;

public final class ClipTheatreDataModule_ProvideStreamModelProviderFactory implements Factory<DataProvider<StreamModel>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideStreamModelProviderFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<StreamModel> get() {
    return provideStreamModelProvider(module);
  }

  public static DataProvider<StreamModel> provideStreamModelProvider(ClipTheatreDataModule instance
      ) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamModelProvider());
  }
}
