/*
 * Static setters that assign each of the overlay fragment's six injected fields: screen name,
 * navigator, message factory, blocked-users manager, report router and clip model. Each one writes
 * its argument straight into the field with no null check or validation. Because they are
 * independent, the injecting code can call them in any order. A field only holds a value once its
 * setter has run.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.navigator.Navigator;
import tv.twitch.android.shared.blocking.BlockedUsersManager;
import tv.twitch.android.shared.chat.chomments.ChommentMessageFactory;
import tv.twitch.android.shared.report.pub.ReportDialogRouter;

public final class PortraitClipTheatreOverlayFragment_MembersInjector {
  public static void injectScreenName(PortraitClipTheatreOverlayFragment instance,
      String screenName) {
    // screenName is a plain String, so the value set here is whatever String binding the component
    // supplies.
    instance.screenName = screenName;
  }

  public static void injectNavigator(PortraitClipTheatreOverlayFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectChommentMessageFactory(PortraitClipTheatreOverlayFragment instance,
      ChommentMessageFactory chommentMessageFactory) {
    instance.chommentMessageFactory = chommentMessageFactory;
  }

  public static void injectBlockedUsersManager(PortraitClipTheatreOverlayFragment instance,
      BlockedUsersManager blockedUsersManager) {
    instance.blockedUsersManager = blockedUsersManager;
  }

  public static void injectReportDialogRouter(PortraitClipTheatreOverlayFragment instance,
      ReportDialogRouter reportDialogRouter) {
    instance.reportDialogRouter = reportDialogRouter;
  }

  public static void injectClipModel(PortraitClipTheatreOverlayFragment instance,
      ClipModel clipModel) {
    // The clip model is stored as given. The injector does not build or check it.
    instance.clipModel = clipModel;
  }
}
