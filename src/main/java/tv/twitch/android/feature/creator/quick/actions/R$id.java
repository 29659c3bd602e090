/*
 * Lists the int ids of the eight child views that the quick actions layout binding looks up: four
 * action containers, two spacers and two guidelines.
 */
package tv.twitch.android.feature.creator.quick.actions;

public final class R$id {
    public static int edit_stream_info_container = 2131429058;
    public static int horizontal_guideline = 2131429680;
    public static int horizontal_spacing = 2131429686;
    public static int raid_channel_container = 2131431121;
    public static int share_stream_container = 2131431558;
    public static int stream_marker_container = 2131431836;
    public static int vertical_spacing = 2131432409;
    public static int width_guideline = 2131432625;
}
