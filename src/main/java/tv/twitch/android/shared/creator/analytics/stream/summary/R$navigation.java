/*
 * Holds the single integer identifier for this package's navigation graph resource.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary;

public final class R$navigation {
    public static int creator_analytics_navigation = 2131886082;
}
