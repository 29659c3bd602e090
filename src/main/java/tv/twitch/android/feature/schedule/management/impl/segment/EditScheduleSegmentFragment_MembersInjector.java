/*
 * Static helpers that fill EditScheduleSegmentFragment's presenter, date utility and experience
 * fields by direct assignment, one method per dependency, so those fields must be reachable from
 * this package.
 */
package tv.twitch.android.feature.schedule.management.impl.segment;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.util.CoreDateUtil;

public final class EditScheduleSegmentFragment_MembersInjector {
  public static void injectPresenter(EditScheduleSegmentFragment instance,
      EditScheduleSegmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCoreDateUtil(EditScheduleSegmentFragment instance,
      CoreDateUtil coreDateUtil) {
    instance.coreDateUtil = coreDateUtil;
  }

  public static void injectExperience(EditScheduleSegmentFragment instance, Experience experience) {
    instance.experience = experience;
  }
}
