/*
 * Declares the one method a component uses to fill a PortraitClipTheatreFragment's injected
 * fields.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

public interface PortraitClipTheatreFragment_GeneratedInjector {
  void injectPortraitClipTheatreFragment(PortraitClipTheatreFragment portraitClipTheatreFragment);
}
