/*
 * Holds integer view ids for the terms debug screen's controls as mutable static fields, set once
 * when the class is initialized.
 */
package tv.twitch.android.feature.tos.update.debug;

public final class R$id {
  public static int terms_debug_show_privacy;

  public static int terms_debug_show_sale;

  public static int terms_debug_show_sale_privacy;

  public static int terms_debug_show_service;

  public static int terms_debug_show_service_privacy;

  public static int terms_debug_show_service_sale;

  public static int terms_debug_show_service_sale_privacy;

  static {
    // The seven values are consecutive and assigned in declaration order, and views are matched by
    // these exact ids, so a field must keep its assigned value.
    R$id.terms_debug_show_privacy = 2131432060;
    R$id.terms_debug_show_sale = 2131432061;
    R$id.terms_debug_show_sale_privacy = 2131432062;
    R$id.terms_debug_show_service = 2131432063;
    R$id.terms_debug_show_service_privacy = 2131432064;
    R$id.terms_debug_show_service_sale = 2131432065;
    R$id.terms_debug_show_service_sale_privacy = 2131432066;
  }
}
