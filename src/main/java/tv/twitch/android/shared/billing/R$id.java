/*
 * Exposes seven view identifiers as public static int fields; since none is final, each may be
 * reassigned at runtime.
 */
package tv.twitch.android.shared.billing;

public final class R$id {
    public static int legal_text = 2131429910;
    public static int loaded_view = 2131429941;
    public static int loading_indicator = 2131429947;
    public static int postal_code_entry_edit_text = 2131430745;
    public static int postal_code_input_error = 2131430746;
    public static int skip_button = 2131431619;
    public static int submit_postal_code = 2131431910;
}
