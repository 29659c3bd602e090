/*
 * Supplies the experiment cache to Dagger: get delegates to the static provideExperimentCache,
 * which calls the companion module's provider and throws if it returns null.
 */
package tv.twitch.android.shared.experiments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExperimentsModule_Companion_ProvideExperimentCacheFactory implements Factory<ExperimentCache> {
  @Override
  public ExperimentCache get() {
    return provideExperimentCache();
  }

  public static ExperimentCache provideExperimentCache() {
    return Preconditions.checkNotNullFromProvides(ExperimentsModule.Companion.provideExperimentCache());
  }
}
