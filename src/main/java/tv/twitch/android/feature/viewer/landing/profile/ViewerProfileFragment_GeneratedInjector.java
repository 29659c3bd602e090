/*
 * Declares the one method through which a component fills a ViewerProfileFragment's injected
 * fields.
 */
package tv.twitch.android.feature.viewer.landing.profile;

public interface ViewerProfileFragment_GeneratedInjector {
  void injectViewerProfileFragment(ViewerProfileFragment viewerProfileFragment);
}
