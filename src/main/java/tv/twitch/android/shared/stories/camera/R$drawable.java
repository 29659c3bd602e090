/*
 * Holds the int resource ids of the flash on and flash off icons.
 */
package tv.twitch.android.shared.stories.camera;

public final class R$drawable {
    public static int ic_flash_off = 2131231774;
    public static int ic_flash_on = 2131231775;
}
