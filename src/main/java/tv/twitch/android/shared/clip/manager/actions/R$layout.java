package tv.twitch.android.shared.clip.manager.actions;

/**
 * Integer ids of the three clip action button layouts that the delete, download and share bindings
 * inflate.
 */
public final class R$layout {
  public static int delete_clip_button = 2131624255;

  public static int download_clip_button = 2131624302;

  public static int share_clip_button = 2131624946;
}
