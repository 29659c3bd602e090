/*
 * Supplies a DataProvider<StreamModel> from EmptyTheatreDataModule.provideStreamModelProvider, a
 * module method without inputs, and rejects a null result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.streams.StreamModel;

public final class EmptyTheatreDataModule_ProvideStreamModelProviderFactory implements Factory<DataProvider<StreamModel>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvideStreamModelProviderFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get() and keeps no instance between calls.
   */
  @Override
  public DataProvider<StreamModel> get() {
    return provideStreamModelProvider(module);
  }

  /**
   * Stores the module without calling it.
   */
  public static EmptyTheatreDataModule_ProvideStreamModelProviderFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvideStreamModelProviderFactory(module);
  }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static DataProvider<StreamModel> provideStreamModelProvider(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.provideStreamModelProvider());
    }
}
