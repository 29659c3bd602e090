/*
 * Assigns the injected SpadeDebugManager directly to the dialog's package-visible
 * mSpadeDebugManager field.
 */
package tv.twitch.android.shared.inspection;

import tv.twitch.android.core.analytics.SpadeDebugManager;

public final class SpadeTrackingDialog_MembersInjector {

  public static void injectMSpadeDebugManager(SpadeTrackingDialog instance,
      SpadeDebugManager mSpadeDebugManager) {
    instance.mSpadeDebugManager = mSpadeDebugManager;
  }

}
