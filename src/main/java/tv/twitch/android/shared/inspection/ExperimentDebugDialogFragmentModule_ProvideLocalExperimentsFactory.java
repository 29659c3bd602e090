/*
 * Exposes the module's list of RemoteConfigurable experiments as a Dagger Factory. get calls the
 * module every time, so whether callers share one list or each get a fresh one is up to the
 * module.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.provider.experiments.RemoteConfigurable;

public final class ExperimentDebugDialogFragmentModule_ProvideLocalExperimentsFactory implements Factory<List<RemoteConfigurable>> {
  private final ExperimentDebugDialogFragmentModule module;

  public ExperimentDebugDialogFragmentModule_ProvideLocalExperimentsFactory(
      ExperimentDebugDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public List<RemoteConfigurable> get() {
    return provideLocalExperiments(module);
  }

  public static ExperimentDebugDialogFragmentModule_ProvideLocalExperimentsFactory create(
      ExperimentDebugDialogFragmentModule module) {
    return new ExperimentDebugDialogFragmentModule_ProvideLocalExperimentsFactory(module);
  }

  public static List<RemoteConfigurable> provideLocalExperiments(
      ExperimentDebugDialogFragmentModule instance) {
    // Only the list itself is checked for null; its elements are not, and an empty list passes
    // through.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalExperiments());
  }
}
