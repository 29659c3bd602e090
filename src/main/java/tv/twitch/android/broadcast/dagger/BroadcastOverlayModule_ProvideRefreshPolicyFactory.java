/*
 * Supplies a RefreshPolicy by calling the module's provideRefreshPolicy, which takes no inputs.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fetchers.RefreshPolicy;

public final class BroadcastOverlayModule_ProvideRefreshPolicyFactory implements Factory<RefreshPolicy> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideRefreshPolicyFactory(BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public RefreshPolicy get() {
    // Each call asks the module again; this class stores no policy of its own.
    return provideRefreshPolicy(module);
  }

  public static BroadcastOverlayModule_ProvideRefreshPolicyFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideRefreshPolicyFactory(module);
  }

  public static RefreshPolicy provideRefreshPolicy(BroadcastOverlayModule instance) {
    // A null result from the module causes a NullPointerException here instead of being returned,
    // so callers always receive a policy.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshPolicy());
  }
}
