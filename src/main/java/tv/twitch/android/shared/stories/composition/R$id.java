/*
 * Resource ID constants for the views in the story composition layouts; the bindings in this
 * module look children up by these values.
 */
package tv.twitch.android.shared.stories.composition;

public final class R$id {
    public static int composition = 2131428561;
    public static int delete_button = 2131428834;
    public static int delete_container = 2131428837;
    public static int player_container = 2131430698;
    public static int prompt_text = 2131431075;
    public static int static_noise_overlay = 2131431741;
    public static int story_background_wrapper = 2131431795;
}
