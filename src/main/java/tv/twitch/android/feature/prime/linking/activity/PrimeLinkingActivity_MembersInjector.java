/*
 * Static helpers that assign already resolved dependencies straight into the activity's fields,
 * one helper per field. Direct assignment means the router and presenter fields must be visible to
 * this class and cannot be private.
 */
package tv.twitch.android.feature.prime.linking.activity;

import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter;

public final class PrimeLinkingActivity_MembersInjector {
  public static void injectPrimeLinkingRouter(PrimeLinkingActivity instance,
      InternalPrimeLinkingRouter primeLinkingRouter) {
    instance.primeLinkingRouter = primeLinkingRouter;
  }

  public static void injectPresenter(PrimeLinkingActivity instance,
      PrimeLinkingActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
