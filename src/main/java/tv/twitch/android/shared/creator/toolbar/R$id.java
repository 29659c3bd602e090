/*
 * Maps the creator toolbar's child view names to int resource ids used by
 * CreatorModeToolbarBinding.bind.
 */
package tv.twitch.android.shared.creator.toolbar;

public final class R$id {
    public static int profile_pic_status_indicator = 2131431024;
    public static int profile_pic_toolbar = 2131431025;
    public static int profile_pic_toolbar_image = 2131431026;
    public static int profile_pic_toolbar_image_container = 2131431027;
    public static int toolbar_custom_view_container = 2131432176;
}
