/*
 * Declares the one call through which an ExpandableAdFragment receives its dependencies.
 */
package tv.twitch.android.feature.expandable.ads;

public interface ExpandableAdFragment_GeneratedInjector {
  void injectExpandableAdFragment(ExpandableAdFragment expandableAdFragment);
}
