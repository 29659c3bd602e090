/*
 * Holds the layout resource id of the headliner ad layout.
 */
package tv.twitch.android.shared.headliner.ads;

import androidx.annotation.LayoutRes;

public final class R$layout {

    @LayoutRes
    public static int headliner_ad = 0x7f0e023d;
}
