/*
 * Assigns the presenter straight into the fragment's presenter field, so that field has to stay
 * reachable from this package and not private.
 */
package tv.twitch.android.shared.latency.injection;

public final class LatencyInjectionSettingsFragment_MembersInjector {
    public static void injectPresenter(LatencyInjectionSettingsFragment latencyInjectionSettingsFragment, LatencyInjectionSettingsPresenter presenter) {
        latencyInjectionSettingsFragment.presenter = presenter;
    }
}
