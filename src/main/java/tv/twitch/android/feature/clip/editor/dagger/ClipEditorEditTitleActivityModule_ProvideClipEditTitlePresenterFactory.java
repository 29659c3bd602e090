/*
 * Builds the title editing presenter for Dagger from fifteen inputs: the module plus fourteen
 * providers covering routing, the activity, the clip and its raw status, the player presenter, the
 * clip API, tracking, casting, the account, polling, landscape chat, dates and back-press
 * handling. The constructor only stores the providers, and nothing is resolved until get is
 * called. get then resolves every provider and passes the values to the static method, which
 * delegates to the module and rejects a null result. Because the provide method is public and
 * static, it can be called without a factory instance.
 */
package tv.twitch.android.feature.clip.editor.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.activities.backpress.BackPressManager;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.clip.editor.ClipEditorTracker;
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitlePresenter;
import tv.twitch.android.feature.clip.editor.network.ClipEditorApi;
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponse;
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponsePoller;
import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker;
import tv.twitch.android.shared.chromecast.IChromecastHelper;
import tv.twitch.android.shared.player.LandscapeChatHelper;
import tv.twitch.android.shared.player.presenters.ClipEditPlayerPresenter;
import tv.twitch.android.util.CoreDateUtil;

public final class ClipEditorEditTitleActivityModule_ProvideClipEditTitlePresenterFactory implements Factory<ClipEditorEditTitlePresenter> {
  /**
   * The module instance whose provide method does the actual construction; it is reused across
   * every get call.
   */
  private final ClipEditorEditTitleActivityModule module;

  private final Provider<IFragmentRouter> fragmentRouterProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ClipModel> clipModelProvider;

  /**
   * Resolves to the clip's raw status response, which the static method receives under the name
   * clipStatusResponse.
   */
  private final Provider<ClipRawStatusResponse> clipPropertiesResponseProvider;

  private final Provider<ClipEditPlayerPresenter> videoPlayerPresenterProvider;

  private final Provider<ClipEditorApi> clipEditorApiProvider;

  private final Provider<ClipEditorTracker> clipEditorTrackerProvider;

  private final Provider<IChromecastHelper> chromecastHelperProvider;

  private final Provider<TwitchAccountManager> accountProvider;

  private final Provider<PlayerOverlayTracker> playerTrackerProvider;

  private final Provider<ClipRawStatusResponsePoller> clipRawStatusResponsePollerProvider;

  private final Provider<LandscapeChatHelper> landscapeChatHelperProvider;

  private final Provider<CoreDateUtil> coreDateUtilProvider;

  private final Provider<BackPressManager> backPressManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation.
   */
  public ClipEditorEditTitleActivityModule_ProvideClipEditTitlePresenterFactory(
      ClipEditorEditTitleActivityModule module, Provider<IFragmentRouter> fragmentRouterProvider,
      Provider<FragmentActivity> activityProvider, Provider<ClipModel> clipModelProvider,
      Provider<ClipRawStatusResponse> clipPropertiesResponseProvider,
      Provider<ClipEditPlayerPresenter> videoPlayerPresenterProvider,
      Provider<ClipEditorApi> clipEditorApiProvider,
      Provider<ClipEditorTracker> clipEditorTrackerProvider,
      Provider<IChromecastHelper> chromecastHelperProvider,
      Provider<TwitchAccountManager> accountProvider,
      Provider<PlayerOverlayTracker> playerTrackerProvider,
      Provider<ClipRawStatusResponsePoller> clipRawStatusResponsePollerProvider,
      Provider<LandscapeChatHelper> landscapeChatHelperProvider,
      Provider<CoreDateUtil> coreDateUtilProvider,
      Provider<BackPressManager> backPressManagerProvider) {
    this.module = module;
    this.fragmentRouterProvider = fragmentRouterProvider;
    this.activityProvider = activityProvider;
    this.clipModelProvider = clipModelProvider;
    this.clipPropertiesResponseProvider = clipPropertiesResponseProvider;
    this.videoPlayerPresenterProvider = videoPlayerPresenterProvider;
    this.clipEditorApiProvider = clipEditorApiProvider;
    this.clipEditorTrackerProvider = clipEditorTrackerProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.accountProvider = accountProvider;
    this.playerTrackerProvider = playerTrackerProvider;
    this.clipRawStatusResponsePollerProvider = clipRawStatusResponsePollerProvider;
    this.landscapeChatHelperProvider = landscapeChatHelperProvider;
    this.coreDateUtilProvider = coreDateUtilProvider;
    this.backPressManagerProvider = backPressManagerProvider;
  }

  @Override
  public ClipEditorEditTitlePresenter get() {
    // Calls get on each provider once, left to right in parameter order. Whether a call returns a
    // fresh or a shared object depends on how each provider is scoped, and every call of this
    // method repeats all fourteen lookups.
    return provideClipEditTitlePresenter(module,fragmentRouterProvider.get(),activityProvider.get(),clipModelProvider.get(),clipPropertiesResponseProvider.get(),videoPlayerPresenterProvider.get(),clipEditorApiProvider.get(),clipEditorTrackerProvider.get(),chromecastHelperProvider.get(),accountProvider.get(),playerTrackerProvider.get(),clipRawStatusResponsePollerProvider.get(),landscapeChatHelperProvider.get(),coreDateUtilProvider.get(),backPressManagerProvider.get());
  }

  /**
   * Passes its fourteen dependencies through unchanged, and in the same order, to the module's
   * method of the same name.
   */
  public static ClipEditorEditTitlePresenter provideClipEditTitlePresenter(
      ClipEditorEditTitleActivityModule instance, IFragmentRouter fragmentRouter,
      FragmentActivity activity, ClipModel clipModel,
      ClipRawStatusResponse clipStatusResponse, ClipEditPlayerPresenter playerPresenter,
      ClipEditorApi clipsApi, ClipEditorTracker clipEditorTracker,
      IChromecastHelper chromecastHelper, TwitchAccountManager accountManager,
      PlayerOverlayTracker playerTracker,
      ClipRawStatusResponsePoller clipRawStatusResponsePoller,
      LandscapeChatHelper landscapeChatHelper, CoreDateUtil dateUtil,
      BackPressManager backPressManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null presenter.
    return Preconditions.<ClipEditorEditTitlePresenter>checkNotNullFromProvides(instance.provideClipEditTitlePresenter(fragmentRouter, activity, clipModel, clipStatusResponse, playerPresenter, clipsApi, clipEditorTracker, chromecastHelper, accountManager, playerTracker, clipRawStatusResponsePoller, landscapeChatHelper, dateUtil, backPressManager));
  }
}
