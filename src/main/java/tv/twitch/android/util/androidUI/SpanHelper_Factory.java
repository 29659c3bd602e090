/*
 * Dagger factory that makes SpanHelper objects from two Providers. get draws an
 * ExperimentHelperImpl and an ImageSpanHelper from the providers on every call and passes them to
 * newInstance, which calls the SpanHelper constructor. create only wraps the two providers in a
 * new factory.
 */
package tv.twitch.android.util.androidUI;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.twitch.android.shared.experiments.ExperimentHelperImpl;
import tv.twitch.android.shared.ui.elements.span.ImageSpanHelper;

public final class SpanHelper_Factory implements Factory<SpanHelper> {
  private final Provider<ExperimentHelperImpl> experimentHelperProvider;

  private final Provider<ImageSpanHelper> imageSpanHelperProvider;

  public SpanHelper_Factory(Provider<ExperimentHelperImpl> experimentHelperProvider,
      Provider<ImageSpanHelper> imageSpanHelperProvider) {
    this.experimentHelperProvider = experimentHelperProvider;
    this.imageSpanHelperProvider = imageSpanHelperProvider;
  }

  @Override
  public SpanHelper get() {
    // The providers are asked on each call, so whether instances are shared depends on their
    // bindings and not on this factory.
    return newInstance(experimentHelperProvider.get(), imageSpanHelperProvider.get());
  }

  public static SpanHelper_Factory create(Provider<ExperimentHelperImpl> experimentHelperProvider,
      Provider<ImageSpanHelper> imageSpanHelperProvider) {
    return new SpanHelper_Factory(experimentHelperProvider, imageSpanHelperProvider);
  }

  /**
   * Lets a SpanHelper be built directly when both dependencies are already at hand, without any
   * providers.
   */
  public static SpanHelper newInstance(ExperimentHelperImpl experimentHelper,
      ImageSpanHelper imageSpanHelper) {
    return new SpanHelper(experimentHelper, imageSpanHelper);
  }
}
