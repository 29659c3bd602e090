/*
 * Writes dependencies directly into five fields of a ChallengeGatesWebViewFragment, one static
 * method per field: the activity, settings router, presenter, view delegate factory and latency
 * tracker. Each method only assigns, so it does no null check, and calling it again replaces the
 * earlier value. The fields must be visible to this package for these assignments to compile. The
 * methods do not depend on each other, so they can run in any order.
 */
package tv.twitch.android.shared.challenge.gates.webview;

import androidx.fragment.app.FragmentActivity;

import tv.twitch.android.routing.routers.SettingsRouter;
import tv.twitch.android.shared.analytics.LatencyTracker;

public final class ChallengeGatesWebViewFragment_MembersInjector {
    public static void injectFragmentActivity(ChallengeGatesWebViewFragment challengeGatesWebViewFragment, FragmentActivity fragmentActivity) {
        challengeGatesWebViewFragment.fragmentActivity = fragmentActivity;
    }

    public static void injectSettingsRouter(ChallengeGatesWebViewFragment challengeGatesWebViewFragment, SettingsRouter settingsRouter) {
        challengeGatesWebViewFragment.settingsRouter = settingsRouter;
    }

    public static void injectPresenter(ChallengeGatesWebViewFragment challengeGatesWebViewFragment, ChallengeGatesWebViewPresenter challengeGatesWebViewPresenter) {
        challengeGatesWebViewFragment.presenter = challengeGatesWebViewPresenter;
    }

    public static void injectViewDelegateFactory(ChallengeGatesWebViewFragment challengeGatesWebViewFragment, ChallengeGatesWebViewViewDelegateFactory challengeGatesWebViewViewDelegateFactory) {
        challengeGatesWebViewFragment.viewDelegateFactory = challengeGatesWebViewViewDelegateFactory;
    }

    public static void injectLatencyTracker(ChallengeGatesWebViewFragment challengeGatesWebViewFragment, LatencyTracker latencyTracker) {
        challengeGatesWebViewFragment.latencyTracker = latencyTracker;
    }
}
