/*
 * Resource ID of the brief-type menu layout that the binding's inflate methods load.
 */
package tv.twitch.android.shared.creator.briefs.type.menu;

public final class R$layout {
    public static int briefs_type_menu = 2131624042;
}
