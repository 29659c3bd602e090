/*
 * Attribute array for ObscuredNetworkImageWidget, plus the index of its single entry within that
 * array.
 */
package tv.twitch.android.shared.preview.blur;

public final class R$styleable {
    public static int[] ObscuredNetworkImageWidget = new int[]{2130969573};
    public static int ObscuredNetworkImageWidget_maintainAspectRatio = 0;
}
