/*
 * Holds the integer resource identifier of the profile navigation graph in a single static field.
 */
package tv.twitch.android.feature.profile;

public final class R$navigation {
    public static int profile_navigation = 2131886089;
}
