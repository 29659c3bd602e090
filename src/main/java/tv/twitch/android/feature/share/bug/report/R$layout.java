/*
 * Integer identifier for the heap dump dialog's single layout resource.
 */
package tv.twitch.android.feature.share.bug.report;

public final class R$layout {
  public static int heap_dump_dialog = 2131624510;
}
