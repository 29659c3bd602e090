/*
 * Supplies a DataProvider<UserReportModel> from EmptyTheatreDataModule.provideReportModel, which
 * takes no inputs; the factory only delegates and null-checks.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.report.pub.UserReportModel;

public final class EmptyTheatreDataModule_ProvideReportModelFactory implements Factory<DataProvider<UserReportModel>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvideReportModelFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * A fresh module call per get(), with nothing cached.
   */
  @Override
  public DataProvider<UserReportModel> get() {
    return provideReportModel(module);
  }

  /**
   * Equivalent to the constructor; the module is not called yet.
   */
  public static EmptyTheatreDataModule_ProvideReportModelFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvideReportModelFactory(module);
  }

    /**
     * A null return from the module becomes a NullPointerException.
     */
    public static DataProvider<UserReportModel> provideReportModel(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.provideReportModel());
    }
}
