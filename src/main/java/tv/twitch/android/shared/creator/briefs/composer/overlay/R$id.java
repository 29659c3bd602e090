/*
 * Integer view identifiers, one public static int per named view in the Briefs composer overlay
 * layouts, that the overlay binding classes look up through ViewBindings.findChildViewById.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay;

public final class R$id {
    public static int actions_container = 2131427549;
    /**
     * back_button carries the same value as back_button in the creator info banner package's id
     * class.
     */
    public static int back_button = 2131427823;
    public static int background_selection_button = 2131427839;
    public static int background_selection_button_card = 2131427840;
    public static int background_selection_button_icon = 2131427841;
    public static int background_selection_button_image = 2131427842;
    public static int background_selection_button_image_border = 2131427843;
    public static int barrier = 2131427878;
    public static int emote_button = 2131429091;
    public static int fill_button = 2131429279;
    public static int info_button = 2131429771;
    public static int mention_button = 2131430043;
    public static int mute_button = 2131430279;
    public static int navigation_container = 2131430310;
    public static int text_button = 2131432085;
    public static int trim_button = 2131432236;
}
