/*
 * Component contract used by the Hilt base class to inject the activity.
 */
package tv.twitch.android.feature.prime.linking.activity;

public interface PrimeLinkingActivity_GeneratedInjector {
  void injectPrimeLinkingActivity(PrimeLinkingActivity primeLinkingActivity);
}
