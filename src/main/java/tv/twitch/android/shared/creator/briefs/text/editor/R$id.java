/*
 * Holds the integer view ids of the text editor layouts. The binding classes pass them to
 * ViewBindings.findChildViewById and, when a lookup fails, to getResourceName for the error
 * message.
 */
package tv.twitch.android.shared.creator.briefs.text.editor;

public final class R$id {
    public static int actions_container = 2131427549;
    public static int alignment_button = 2131427650;
    public static int background_button = 2131427831;
    public static int color_button = 2131428519;
    public static int color_button_border = 2131428520;
    public static int color_button_color_indicator = 2131428521;
    public static int compose_view = 2131428558;
    public static int contents_wrapper = 2131428618;
    public static int done_button = 2131428932;
    public static int emote_button = 2131429091;
    public static int font_button = 2131429393;
    public static int mention_button = 2131430043;
    public static int navigation_container = 2131430310;
    public static int picker_list_container = 2131430663;
    public static int selectable_color = 2131431506;
    public static int selectable_color_border = 2131431507;
    public static int selectable_font = 2131431508;
    public static int selectable_font_container = 2131431509;
    /**
     * selected_indicator is looked up by both ColorPickerItemBinding and FontPickerItemBinding, so
     * the two picker item layouts share this single id.
     */
    public static int selected_indicator = 2131431514;
    public static int style_actions_list = 2131431865;
    public static int text_container = 2131432086;
}
