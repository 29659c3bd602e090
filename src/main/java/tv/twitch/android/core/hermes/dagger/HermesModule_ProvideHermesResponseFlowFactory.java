/*
 * Supplies the MutableSharedFlow of HermesResponse from HermesModule.provideHermesResponseFlow and
 * turns a null result into a NullPointerException. get() holds no instance of its own, so every
 * call reaches the module method again.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

import tv.twitch.android.core.hermes.models.HermesResponse;

public final class HermesModule_ProvideHermesResponseFlowFactory implements Factory<MutableSharedFlow<HermesResponse>> {
  private final HermesModule module;

  public HermesModule_ProvideHermesResponseFlowFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<HermesResponse> get() {
    return provideHermesResponseFlow(module);
  }

  public static MutableSharedFlow<HermesResponse> provideHermesResponseFlow(HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHermesResponseFlow());
  }
}
