/*
 * Layout resource id constants for the language picker package, read at run time.
 */
package tv.twitch.android.shared.language.picker;

public final class R$layout {
    public static int adapter_item_language = 2131623985;
    public static int fragment_language_search = 2131624416;
}
