/*
 * The activity component must implement this, since Hilt_ViewerLandingActivity.inject() casts to
 * it.
 */
package tv.twitch.android.feature.viewer.landing;

public interface ViewerLandingActivity_GeneratedInjector {
    void injectViewerLandingActivity(ViewerLandingActivity viewerLandingActivity);
}
