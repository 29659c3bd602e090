/*
 * Declares the one method a component uses to fill a PortraitClipTheatreOverlayFragment's injected
 * fields.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

public interface PortraitClipTheatreOverlayFragment_GeneratedInjector {
  void injectPortraitClipTheatreOverlayFragment(
      PortraitClipTheatreOverlayFragment portraitClipTheatreOverlayFragment);
}
