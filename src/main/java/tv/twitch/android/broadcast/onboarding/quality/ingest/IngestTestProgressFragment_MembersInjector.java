/*
 * Assigns an IngestTestProgressPresenter directly to the fragment's presenter field without
 * checking it.
 */
package tv.twitch.android.broadcast.onboarding.quality.ingest;

public final class IngestTestProgressFragment_MembersInjector {
  public static void injectPresenter(IngestTestProgressFragment instance,
      IngestTestProgressPresenter presenter) {
    instance.presenter = presenter;
  }
}
