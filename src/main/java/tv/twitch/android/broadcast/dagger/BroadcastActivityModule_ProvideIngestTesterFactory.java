/*
 * Supplies the IngestTester type. It resolves an IvsIngestTester from ingestTesterProvider and
 * hands it to the module's provideIngestTester, which returns the IngestTester that callers
 * receive.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.app.broadcast.ingest.IngestTester;
import tv.twitch.android.shared.broadcast.ivs.sdk.ingest.IvsIngestTester;

public final class BroadcastActivityModule_ProvideIngestTesterFactory implements Factory<IngestTester> {
  private final BroadcastActivityModule module;

  /**
   * Queried once per get call; this class keeps no IvsIngestTester of its own.
   */
  private final Provider<IvsIngestTester> ingestTesterProvider;

  public BroadcastActivityModule_ProvideIngestTesterFactory(BroadcastActivityModule module,
      Provider<IvsIngestTester> ingestTesterProvider) {
    this.module = module;
    this.ingestTesterProvider = ingestTesterProvider;
  }

  @Override
  public IngestTester get() {
    // The IvsIngestTester is resolved before the module runs, so a failure in that provider
    // surfaces here before the module is called.
    return provideIngestTester(module, ingestTesterProvider.get());
  }

  public static BroadcastActivityModule_ProvideIngestTesterFactory create(
      BroadcastActivityModule module, Provider<IvsIngestTester> ingestTesterProvider) {
    return new BroadcastActivityModule_ProvideIngestTesterFactory(module, ingestTesterProvider);
  }

  public static IngestTester provideIngestTester(BroadcastActivityModule instance,
      IvsIngestTester ingestTester) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIngestTester(ingestTester));
  }
}
