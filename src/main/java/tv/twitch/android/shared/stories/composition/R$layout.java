/*
 * Layout resource IDs that the composition bindings pass to LayoutInflater.inflate.
 */
package tv.twitch.android.shared.stories.composition;

public final class R$layout {
    public static int story_composition_delete_overlay = 2131625008;
    public static int story_composition_view = 2131625009;
}
