/*
 * Integer view identifiers for the heap dump dialog's share and status views.
 */
package tv.twitch.android.feature.share.bug.report;

public final class R$id {
  public static int heap_dump_share = 2131429635;

  public static int heap_dump_status = 2131429636;
}
