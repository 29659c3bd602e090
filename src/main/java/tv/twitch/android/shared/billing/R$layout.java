/*
 * Exposes two layout identifiers as public static int fields.
 */
package tv.twitch.android.shared.billing;

public final class R$layout {
    public static int legal_footer_section = 2131624577;
    public static int postal_code_capture_dialog = 2131624793;
}
