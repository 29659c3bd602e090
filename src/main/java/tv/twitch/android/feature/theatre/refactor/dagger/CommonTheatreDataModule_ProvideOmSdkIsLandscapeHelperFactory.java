/*
 * Exposes an OmSdkIsLandscapeHelper to the graph by obtaining a TheatreOmSdkIsLandscapeHelper from
 * an injected Provider and passing it through
 * CommonTheatreDataModule.provideOmSdkIsLandscapeHelper, whose result is null-checked.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ads.pub.OmSdkIsLandscapeHelper;
import tv.twitch.android.shared.ads.pub.TheatreOmSdkIsLandscapeHelper;

public final class CommonTheatreDataModule_ProvideOmSdkIsLandscapeHelperFactory implements Factory<OmSdkIsLandscapeHelper> {
  private final CommonTheatreDataModule module;
  /**
   * Source of the concrete helper, which is requested only when get() runs.
   */
  private final Provider<TheatreOmSdkIsLandscapeHelper> theatreOmSdkIsLandscapeHelperProvider;

  public CommonTheatreDataModule_ProvideOmSdkIsLandscapeHelperFactory(CommonTheatreDataModule module, Provider<TheatreOmSdkIsLandscapeHelper> theatreOmSdkIsLandscapeHelperProvider) {
    this.module = module;
    this.theatreOmSdkIsLandscapeHelperProvider = theatreOmSdkIsLandscapeHelperProvider;
  }

  /**
   * Every call fetches the concrete helper and runs the module method again; this class keeps no
   * instance.
   */
  @Override
  public OmSdkIsLandscapeHelper get() {
    return provideOmSdkIsLandscapeHelper(module, theatreOmSdkIsLandscapeHelperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does not touch either argument.
   */
  public static CommonTheatreDataModule_ProvideOmSdkIsLandscapeHelperFactory create(CommonTheatreDataModule module, Provider<TheatreOmSdkIsLandscapeHelper> theatreOmSdkIsLandscapeHelperProvider) {
    return new CommonTheatreDataModule_ProvideOmSdkIsLandscapeHelperFactory(module, theatreOmSdkIsLandscapeHelperProvider);
  }

    /**
     * A null result from the module throws NullPointerException instead of being returned.
     */
    public static OmSdkIsLandscapeHelper provideOmSdkIsLandscapeHelper(CommonTheatreDataModule commonTheatreDataModule, TheatreOmSdkIsLandscapeHelper theatreOmSdkIsLandscapeHelper) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideOmSdkIsLandscapeHelper(theatreOmSdkIsLandscapeHelper));
    }
}
