/*
 * Supplies a HashMap keyed by Topic with Integer values from
 * HermesModule.provideHermesTopicSubscriptionCountMap. The factory adds only a null check: get()
 * and the static method both call the module and throw a NullPointerException on null, and nothing
 * is stored between calls.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import tv.twitch.android.core.hermes.models.Topic;

public final class HermesModule_ProvideHermesTopicSubscriptionCountMapFactory implements Factory<HashMap<Topic, Integer>> {
  private final HermesModule module;

  public HermesModule_ProvideHermesTopicSubscriptionCountMapFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public HashMap<Topic, Integer> get() {
    return provideHermesTopicSubscriptionCountMap(module);
  }

  public static HashMap<Topic, Integer> provideHermesTopicSubscriptionCountMap(HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHermesTopicSubscriptionCountMap());
  }
}
