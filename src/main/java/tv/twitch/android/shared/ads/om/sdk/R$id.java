/*
 * Holds one int identifier in a public static field for other code to read.
 */
package tv.twitch.android.shared.ads.om.sdk;

public final class R$id {

    public static int tag_obstructing_view = 0x7f0b1259;

}
