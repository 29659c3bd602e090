/*
 * View id constants for the language picker package; they are not final, so they are read at run
 * time and cannot be switch case labels.
 */
package tv.twitch.android.shared.language.picker;

public final class R$id {
    public static int language = 2131429856;
    public static int language_picker_click_layout = 2131429859;
    public static int language_search_content_container = 2131429861;
    public static int language_search_view = 2131429864;
    public static int language_value = 2131429867;
}
