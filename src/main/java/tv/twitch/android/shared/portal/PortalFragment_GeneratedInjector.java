/*
 * Injection contract through which PortalFragment receives its dependencies.
 */
package tv.twitch.android.shared.portal;

public interface PortalFragment_GeneratedInjector {
  void injectPortalFragment(PortalFragment portalFragment);
}
