/*
 * Holds the layout resource ids that the inflate methods of the matching binding classes pass to
 * LayoutInflater.inflate.
 */
package tv.twitch.android.shared.creator.briefs.text.editor;

public final class R$layout {
    public static int color_picker_item = 2131624146;
    public static int creator_briefs_text_editor = 2131624201;
    public static int font_picker_item = 2131624397;
    public static int text_editor_actions = 2131625109;
    public static int text_editor_navigation = 2131625110;
    public static int text_editor_picker_list = 2131625111;
}
