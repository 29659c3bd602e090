/*
 * One mutable static int resource id, naming the expandable ad raw resource.
 */
package tv.twitch.android.shared.display.ads;

public final class R$raw {
    public static int expandable_ad = 2132017222;
}
