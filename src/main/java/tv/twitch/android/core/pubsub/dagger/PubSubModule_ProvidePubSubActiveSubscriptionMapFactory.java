/*
 * Supplies the map from Topic to its Subscribe command to Dagger's object graph, delegating to
 * PubSubModule.providePubSubActiveSubscriptionMap.
 */
package tv.twitch.android.core.pubsub.dagger;

import dagger.internal.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

import tv.twitch.android.core.pubsub.models.PubSubEvent;
import tv.twitch.android.core.pubsub.models.Topic;

public final class PubSubModule_ProvidePubSubActiveSubscriptionMapFactory implements dagger.internal.Factory<ConcurrentHashMap<Topic, PubSubEvent.Command.Subscribe>> {
  private final PubSubModule module;

  public PubSubModule_ProvidePubSubActiveSubscriptionMapFactory(PubSubModule module) {
    this.module = module;
  }

  @Override
  public ConcurrentHashMap<Topic, PubSubEvent.Command.Subscribe> get() {
    return providePubSubActiveSubscriptionMap(module);
  }

  public static PubSubModule_ProvidePubSubActiveSubscriptionMapFactory create(PubSubModule module) {
    return new PubSubModule_ProvidePubSubActiveSubscriptionMapFactory(module);
  }

    /**
     * Static entry point used by get() and by direct callers; checkNotNullFromProvides throws a
     * NullPointerException if the module returns null instead of a map, so a null never reaches an
     * injection site.
     */
    public static ConcurrentHashMap<Topic, PubSubEvent.Command.Subscribe> providePubSubActiveSubscriptionMap(PubSubModule pubSubModule) {
        return Preconditions.checkNotNullFromProvides(pubSubModule.providePubSubActiveSubscriptionMap());
    }
}
