/*
 * Writes the stream info presenter and the Experience into the StreamInfoFragment's
 * package-visible fields after construction, with no null checks.
 */
package tv.twitch.android.shared.creator.stream.info;

import tv.twitch.android.app.core.Experience;

public final class StreamInfoFragment_MembersInjector {
  public static void injectStreamInfoPresenter(StreamInfoFragment instance,
      StreamInfoPresenter streamInfoPresenter) {
    instance.streamInfoPresenter = streamInfoPresenter;
  }

  /**
   * Independent of injectStreamInfoPresenter, so the two may be called in either order.
   */
  public static void injectExperience(StreamInfoFragment instance, Experience experience) {
    instance.experience = experience;
  }
}
