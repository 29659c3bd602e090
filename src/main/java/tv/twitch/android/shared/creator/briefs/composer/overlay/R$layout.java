/*
 * Integer identifiers of the three overlay layouts loaded by the binding classes' inflate methods.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay;

public final class R$layout {
    public static int briefs_overlay_actions = 2131624031;
    public static int briefs_overlay_navigation = 2131624033;
    public static int briefs_overlay_view = 2131624034;
}
