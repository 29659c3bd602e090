/*
 * Supplies a StreamType by calling the module's provideStreamType, which takes no inputs.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.streams.StreamType;

public final class BroadcastOverlayModule_ProvideStreamTypeFactory implements Factory<StreamType> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideStreamTypeFactory(BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public StreamType get() {
    // Each call asks the module again; this class caches nothing.
    return provideStreamType(module);
  }

  public static BroadcastOverlayModule_ProvideStreamTypeFactory create(BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideStreamTypeFactory(module);
  }

  public static StreamType provideStreamType(BroadcastOverlayModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null StreamType.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamType());
  }
}
