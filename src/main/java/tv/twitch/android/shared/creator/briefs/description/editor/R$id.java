/*
 * Integer resource identifiers for the views in the description editor dialog layout, which its
 * view binding uses to look up each child view.
 */
package tv.twitch.android.shared.creator.briefs.description.editor;

public final class R$id {
    public static int description_text = 2131428850;
    public static int description_text_view = 2131428851;
    public static int description_title = 2131428852;
    public static int expiration_description = 2131429217;
    public static int expiration_options = 2131429219;
    public static int expiration_title = 2131429220;
    public static int toolbar = 2131432173;
}
