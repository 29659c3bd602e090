/*
 * Static setters that put a LoggedOutFragment's presenter, container controller and Experience
 * into its fields; each assigns directly with no checks, so they can run in any order.
 */
package tv.twitch.android.login;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityContainerController;

public final class LoggedOutFragment_MembersInjector {
  public static void injectPresenter(LoggedOutFragment instance, LoggedOutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrimaryFragmentActivityContainerController(
      LoggedOutFragment instance,
      PrimaryFragmentActivityContainerController primaryFragmentActivityContainerController) {
    instance.primaryFragmentActivityContainerController = primaryFragmentActivityContainerController;
  }

  public static void injectExperience(LoggedOutFragment instance, Experience experience) {
    instance.experience = experience;
  }
}
