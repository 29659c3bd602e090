/*
 * Holds the one string resource handle this search package declares.
 */
package tv.twitch.android.search;

public final class R$string {
    public static int single_section_doesnt_support_this_section_type = 2132086598;
}
