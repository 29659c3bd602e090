/*
 * Dagger factory that exposes ClipTheatreDataModule.provideClipReportModel() as a
 * DataProvider<UserReportModel>; get() calls the module afresh each time.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.report.pub.UserReportModel;

public final class ClipTheatreDataModule_ProvideClipReportModelFactory implements Factory<DataProvider<UserReportModel>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideClipReportModelFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<UserReportModel> get() {
    return provideClipReportModel(module);
  }

  public static DataProvider<UserReportModel> provideClipReportModel(ClipTheatreDataModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideClipReportModel());
  }
}
