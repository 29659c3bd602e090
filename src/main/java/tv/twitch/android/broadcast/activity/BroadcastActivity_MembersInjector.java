/*
 * Writes each collaborator of a BroadcastActivity straight into the matching field, one static
 * method per field. Code that has a component and an activity, such as an implementation of
 * BroadcastActivity_GeneratedInjector, can use these methods to fill the activity after it is
 * constructed. The methods are independent of each other, so the order of the calls does not
 * matter, and none of them checks its argument for null.
 */
package tv.twitch.android.broadcast.activity;

import tv.twitch.android.app.broadcast.GameBroadcastServiceStatusProvider;
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider;
import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.BroadcastPhoneRequirementProvider;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider;
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider;
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider;

/**
 * Has no state and only static methods, so the same methods serve every activity instance.
 */
public final class BroadcastActivity_MembersInjector {
  /**
   * This is a plain field write that needs package access to BroadcastActivity. Calling it again
   * replaces the earlier value, so the last router passed in is the one the activity keeps.
   */
  public static void injectFragmentRouter(BroadcastActivity instance, IFragmentRouter fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  public static void injectActivityRouter(BroadcastActivity instance, BroadcastActivityRouter activityRouter) {
    instance.activityRouter = activityRouter;
  }

  public static void injectCurrentUserLiveStatusProvider(BroadcastActivity instance,
      CurrentUserLiveStatusProvider currentUserLiveStatusProvider) {
    instance.currentUserLiveStatusProvider = currentUserLiveStatusProvider;
  }

  public static void injectGameBroadcastServiceStatusProvider(BroadcastActivity instance,
      GameBroadcastServiceStatusProvider gameBroadcastServiceStatusProvider) {
    instance.gameBroadcastServiceStatusProvider = gameBroadcastServiceStatusProvider;
  }

  public static void injectStreamKeyProvider(BroadcastActivity instance,
      StreamKeyProvider streamKeyProvider) {
    instance.streamKeyProvider = streamKeyProvider;
  }

  public static void injectContentClassificationLabelDataProvider(BroadcastActivity instance,
      ContentClassificationLabelDataProvider contentClassificationLabelDataProvider) {
    instance.contentClassificationLabelDataProvider = contentClassificationLabelDataProvider;
  }

  public static void injectPhoneRequirementProvider(BroadcastActivity instance,
      BroadcastPhoneRequirementProvider phoneRequirementProvider) {
    instance.phoneRequirementProvider = phoneRequirementProvider;
  }

  /**
   * A null argument is stored as given, and the activity sees null in this field until something
   * assigns it again.
   */
  public static void injectGameBroadcastRequirementsProvider(BroadcastActivity instance,
      GameBroadcastRequirementsProvider gameBroadcastRequirementsProvider) {
    instance.gameBroadcastRequirementsProvider = gameBroadcastRequirementsProvider;
  }
}
