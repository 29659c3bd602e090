/*
 * Static setters, one per field, that copy each dependency of a LoginActivity into the field of
 * the same name. Every setter stands alone: it assigns the argument as given, null included, reads
 * no other field and returns nothing, so the caller alone decides the order. Calling a setter
 * again simply replaces the earlier value.
 */
package tv.twitch.android.login;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.routing.routers.InspectionRouter;
import tv.twitch.android.shared.login.components.pub.ILoginManager;
import tv.twitch.android.util.KeyboardStateProvider;

public final class LoginActivity_MembersInjector {
  /**
   * Takes the concrete LoginRouterImpl rather than an interface type, so whatever supplies it must
   * provide that exact class or a subclass.
   */
  public static void injectLoginRouter(LoginActivity instance, LoginRouterImpl loginRouter) {
    instance.loginRouter = loginRouter;
  }

  public static void injectFragmentRouter(LoginActivity instance, IFragmentRouter fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  public static void injectCredentialsListenersHolder(LoginActivity instance,
      CredentialsListenersHolder credentialsListenersHolder) {
    instance.credentialsListenersHolder = credentialsListenersHolder;
  }

  public static void injectLoginManager(LoginActivity instance, ILoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectAccountManager(LoginActivity instance,
      TwitchAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectExperimentHelper(LoginActivity instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  /**
   * The activity type is stored as a value like any other dependency.
   */
  public static void injectPrimaryFragmentActivityType(LoginActivity instance,
      PrimaryFragmentActivityType primaryFragmentActivityType) {
    instance.primaryFragmentActivityType = primaryFragmentActivityType;
  }

  public static void injectKeyboardStateProvider(LoginActivity instance,
      KeyboardStateProvider keyboardStateProvider) {
    instance.keyboardStateProvider = keyboardStateProvider;
  }

  public static void injectInspectionRouter(LoginActivity instance,
      InspectionRouter inspectionRouter) {
    instance.inspectionRouter = inspectionRouter;
  }

  /**
   * LoggedOutFragment's injector has a setter of the same shape, so both screens receive an
   * Experience through their own field.
   */
  public static void injectExperience(LoginActivity instance, Experience experience) {
    instance.experience = experience;
  }
}
