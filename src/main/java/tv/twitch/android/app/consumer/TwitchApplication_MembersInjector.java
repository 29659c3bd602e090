/*
 * Injects the delegate by writing directly to the applicationDelegate field of TwitchApplication,
 * not through a setter.
 */
package tv.twitch.android.app.consumer;

public final class TwitchApplication_MembersInjector {
  public static void injectApplicationDelegate(TwitchApplication instance,
      ApplicationDelegate applicationDelegate) {
    instance.applicationDelegate = applicationDelegate;
  }
}
