/*
 * Provides a DataProvider of UserReportModel built from StreamReportModelProvider: get() resolves
 * that provider, and LiveChannelDataModule exposes it through the generic DataProvider interface.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.StreamReportModelProvider;
import tv.twitch.android.shared.report.pub.UserReportModel;

public final class LiveChannelDataModule_ProvideStreamReportModelFactory implements Factory<DataProvider<UserReportModel>> {
  private final LiveChannelDataModule module;

  /**
   * Holds a Provider of StreamReportModelProvider, so the name covers two layers of providing; the
   * outer one is resolved on each get().
   */
  private final Provider<StreamReportModelProvider> modelProvider;

  public LiveChannelDataModule_ProvideStreamReportModelFactory(LiveChannelDataModule module,
      Provider<StreamReportModelProvider> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DataProvider<UserReportModel> get() {
    return provideStreamReportModel(module, modelProvider.get());
  }

  /**
   * The inner StreamReportModelProvider is passed resolved; only the module's returned
   * DataProvider is checked for null.
   */
  public static DataProvider<UserReportModel> provideStreamReportModel(LiveChannelDataModule instance,
      StreamReportModelProvider modelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamReportModel(modelProvider));
  }
}
