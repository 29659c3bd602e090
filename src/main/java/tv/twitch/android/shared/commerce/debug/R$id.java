package tv.twitch.android.shared.commerce.debug;

/**
 * Integer identifiers for the switches of the commerce debug view, one field per switch, such as
 * hype_train_switch and debug_billing_client_switch. The fields are static but not final, so they
 * are not compile-time constants.
 */
public final class R$id {
    public static int billing_unavailable_dialog_override_switch = 2131427897;
    public static int celebrations_switch = 2131428280;
    public static int creator_goals_switch = 2131428724;
    public static int debug_billing_client_switch = 2131428800;
    public static int debug_purchase_api_switch = 2131428810;
    public static int debug_subscription_api_switch = 2131428816;
    public static int demo_portal_switch = 2131428846;
    public static int hype_train_switch = 2131429706;
    public static int paid_pinned_chat_use_debug_switch = 2131430571;
    public static int pinned_cheers_use_debug_switch = 2131430677;
    public static int resub_anniversary_switch = 2131431309;
    public static int theatre_overlay_subscribe_button_switch = 2131432112;
}
