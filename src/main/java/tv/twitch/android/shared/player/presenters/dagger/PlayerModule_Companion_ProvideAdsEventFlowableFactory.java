/*
 * Dagger factory that supplies the ad event stream. It pulls an EventDispatcher of AdEvent from
 * its provider on each get call. It hands that dispatcher to the companion module's
 * provideAdsEventFlowable, and the static method can also be called directly without a factory
 * instance.
 */
package tv.twitch.android.shared.player.presenters.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher;
import tv.twitch.android.shared.ads.models.AdEvent;

public final class PlayerModule_Companion_ProvideAdsEventFlowableFactory implements Factory<Flowable<AdEvent>> {
  private final Provider<EventDispatcher<AdEvent>> dispatcherProvider;

  public PlayerModule_Companion_ProvideAdsEventFlowableFactory(Provider<EventDispatcher<AdEvent>> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Flowable<AdEvent> provideAdsEventFlowable(EventDispatcher<AdEvent> eventDispatcher) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null Flowable.
    return Preconditions.checkNotNullFromProvides(PlayerModule.Companion.provideAdsEventFlowable(eventDispatcher));
  }

  @Override
  public Flowable<AdEvent> get() {
    return provideAdsEventFlowable(dispatcherProvider.get());
  }
}
