/*
 * View ids for the stories canvas background picker layouts; dismiss_button shares its value with
 * the shoutouts field of that name.
 */
package tv.twitch.android.shared.stories.background.canvas.picker;

public final class R$id {
    public static int background_item_container = 2131427836;
    public static int background_options_container = 2131427837;
    public static int dismiss_button = 2131428911;
    public static int header_container = 2131429624;
    public static int header_title = 2131429630;
    public static int list_container = 2131429926;
}
