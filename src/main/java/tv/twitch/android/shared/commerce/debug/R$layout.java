package tv.twitch.android.shared.commerce.debug;

/**
 * Integer layout identifier for the commerce debug view. It is static and not final.
 */
public final class R$layout {
    public static int commerce_debug_view = 2131624147;
}
