/*
 * Integer layout resource ids for the two quick actions overlay orientations; the binding's
 * inflate loads the portrait one.
 */
package tv.twitch.android.feature.creator.broadcast.overlay.quick.actions;

public final class R$layout
{
    public static int broadcast_overlay_quick_actions_landscape_layout = 2131624058;
    public static int broadcast_overlay_quick_actions_portrait_layout = 2131624059;
}
