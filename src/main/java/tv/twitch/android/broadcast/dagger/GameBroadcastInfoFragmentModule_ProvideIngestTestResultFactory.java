/*
 * Supplies an IngestTestResult by passing a GameBroadcastInfoFragment to the module's
 * provideIngestTestResult and rejecting a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.broadcast.ingest.IngestTestResult;
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment;

public final class GameBroadcastInfoFragmentModule_ProvideIngestTestResultFactory implements Factory<IngestTestResult> {
  private final GameBroadcastInfoFragmentModule module;
  /**
   * The fragment is resolved only inside get(), so constructing this factory does not require a
   * fragment instance yet.
   */
  private final Provider<GameBroadcastInfoFragment> fragmentProvider;

  public GameBroadcastInfoFragmentModule_ProvideIngestTestResultFactory(GameBroadcastInfoFragmentModule module, Provider<GameBroadcastInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public IngestTestResult get() {
    return provideIngestTestResult(this.module, this.fragmentProvider.get());
  }

  public static GameBroadcastInfoFragmentModule_ProvideIngestTestResultFactory create(GameBroadcastInfoFragmentModule module, Provider<GameBroadcastInfoFragment> fragmentProvider) {
    return new GameBroadcastInfoFragmentModule_ProvideIngestTestResultFactory(module, fragmentProvider);
  }

  public static IngestTestResult provideIngestTestResult(GameBroadcastInfoFragmentModule instance,
      GameBroadcastInfoFragment fragment) {
    // Throws a NullPointerException if the module method yields null, which keeps the injected
    // IngestTestResult non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideIngestTestResult(fragment));
  }
}
