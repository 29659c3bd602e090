package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.broadcast.ingest.IngestTestResult;
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment;

public final class GameBroadcastInfoFragmentModule_ProvideIngestTestResultFactory implements Factory<IngestTestResult> {
  /**
   * The ingest test result is taken from the given fragment, so it must exist before this call.
   */
  public static IngestTestResult provideIngestTestResult(GameBroadcastInfoFragmentModule instance,
      GameBroadcastInfoFragment fragment) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideIngestTestResult(fragment));
  }
}
