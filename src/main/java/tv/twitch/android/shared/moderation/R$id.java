/*
 * Integer view ids used by moderation code, naming the accept and report controls, the body, the
 * reason and rules-cited headlines, and the cited rules list.
 */
package tv.twitch.android.shared.moderation;

public final class R$id {
    public static int accept = 2131427460;
    public static int body = 2131427942;
    public static int reason = 2131431171;
    public static int reason_headline = 2131431172;
    public static int report = 2131431239;
    public static int rules_cited_headline = 2131431373;
    public static int rules_cited_list = 2131431374;
}
