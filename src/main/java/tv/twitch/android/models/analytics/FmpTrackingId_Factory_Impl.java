/*
 * Adapts FmpTrackingId_Factory to the FmpTrackingId.Factory type: create(id, videoType) forwards
 * to the delegate, which adds the provider's screen name.
 */
package tv.twitch.android.models.analytics;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import tv.twitch.android.models.player.VideoType;

public final class FmpTrackingId_Factory_Impl extends FmpTrackingId.Factory {
  private final FmpTrackingId_Factory delegateFactory;

  FmpTrackingId_Factory_Impl(FmpTrackingId_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FmpTrackingId create(String id, VideoType videoType) {
    return delegateFactory.get(id, videoType);
  }

  /**
   * Both static methods wrap one new adapter in a Dagger InstanceFactory, so the returned provider
   * hands back that same instance each time. They differ only in the declared Provider type.
   */
  public static javax.inject.Provider<FmpTrackingId.Factory> create(FmpTrackingId_Factory delegateFactory) {
    return InstanceFactory.create(new FmpTrackingId_Factory_Impl(delegateFactory));
  }

  public static Provider<FmpTrackingId.Factory> createFactoryProvider(FmpTrackingId_Factory delegateFactory) {
    return InstanceFactory.create(new FmpTrackingId_Factory_Impl(delegateFactory));
  }
}
