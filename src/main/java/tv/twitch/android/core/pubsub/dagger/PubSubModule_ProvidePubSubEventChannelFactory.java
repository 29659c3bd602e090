/*
 * Supplies the kotlinx coroutines Channel of PubSubEvent to Dagger's object graph by calling
 * PubSubModule.providePubSubEventChannel.
 */
package tv.twitch.android.core.pubsub.dagger;

import dagger.internal.Preconditions;

import tv.twitch.android.core.pubsub.models.PubSubEvent;

public final class PubSubModule_ProvidePubSubEventChannelFactory implements dagger.internal.Factory<kotlinx.coroutines.channels.Channel<PubSubEvent>> {
  private final PubSubModule module;

  public PubSubModule_ProvidePubSubEventChannelFactory(PubSubModule module) {
    this.module = module;
  }

  @Override
  public kotlinx.coroutines.channels.Channel<PubSubEvent> get() {
    // No channel is kept here, so each get() asks the module again; whether senders and receivers
    // end up on one channel rests on the module or the component's scoping.
    return providePubSubEventChannel(module);
  }

  public static PubSubModule_ProvidePubSubEventChannelFactory create(PubSubModule module) {
    return new PubSubModule_ProvidePubSubEventChannelFactory(module);
  }

    public static kotlinx.coroutines.channels.Channel<PubSubEvent> providePubSubEventChannel(PubSubModule pubSubModule) {
        return Preconditions.checkNotNullFromProvides(pubSubModule.providePubSubEventChannel());
    }
}
