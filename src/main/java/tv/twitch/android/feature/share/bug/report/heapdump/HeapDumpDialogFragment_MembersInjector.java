/*
 * Sets HeapDumpDialogFragment's presenter field by direct assignment, with no null check on the
 * value.
 */
package tv.twitch.android.feature.share.bug.report.heapdump;

public final class HeapDumpDialogFragment_MembersInjector {
  public static void injectPresenter(HeapDumpDialogFragment instance,
      HeapDumpDebugPresenter presenter) {
    instance.presenter = presenter;
  }
}
