/*
 * Supplies an IngestTestResult. It resolves the BroadcastQualityConfigFragment from
 * fragmentProvider and passes it to the module's provideIngestTestResult, so the result is taken
 * from that fragment.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.app.broadcast.ingest.IngestTestResult;
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigFragment;

public final class BroadcastQualityConfigFragmentModule_ProvideIngestTestResultFactory implements Factory<IngestTestResult> {
  private final BroadcastQualityConfigFragmentModule module;

  /**
   * Resolved on every get call, so the fragment must be obtainable from the provider each time an
   * IngestTestResult is requested.
   */
  private final Provider<BroadcastQualityConfigFragment> fragmentProvider;

  public BroadcastQualityConfigFragmentModule_ProvideIngestTestResultFactory(
      BroadcastQualityConfigFragmentModule module,
      Provider<BroadcastQualityConfigFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public IngestTestResult get() {
    // The fragment is resolved first and the module is then asked for a new result; this class
    // caches nothing between calls.
    return provideIngestTestResult(module, fragmentProvider.get());
  }

  public static BroadcastQualityConfigFragmentModule_ProvideIngestTestResultFactory create(
      BroadcastQualityConfigFragmentModule module,
      Provider<BroadcastQualityConfigFragment> fragmentProvider) {
    return new BroadcastQualityConfigFragmentModule_ProvideIngestTestResultFactory(module, fragmentProvider);
  }

  public static IngestTestResult provideIngestTestResult(
      BroadcastQualityConfigFragmentModule instance, BroadcastQualityConfigFragment fragment) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIngestTestResult(fragment));
  }
}
