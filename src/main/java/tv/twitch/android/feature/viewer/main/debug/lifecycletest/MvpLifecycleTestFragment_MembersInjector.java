/*
 * Two static setters that store a presenter and a fragment router straight into a
 * MvpLifecycleTestFragment's fields, with no checks and no required order.
 */
package tv.twitch.android.feature.viewer.main.debug.lifecycletest;

import tv.twitch.android.routing.routers.IFragmentRouter;

public final class MvpLifecycleTestFragment_MembersInjector {
  public static void injectPresenter(MvpLifecycleTestFragment instance,
      MvpLifecycleTestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFragmentRouter(MvpLifecycleTestFragment instance,
      IFragmentRouter fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }
}
