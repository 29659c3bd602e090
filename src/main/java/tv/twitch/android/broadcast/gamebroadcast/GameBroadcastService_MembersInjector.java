/*
 * Static setters, each writing one dependency of GameBroadcastService directly into a field of the
 * given instance. None checks for null, returns a value or calls another method, so the eight
 * assignments are independent and can run in any order; the fields must be reachable from this
 * package for the writes to compile.
 */
package tv.twitch.android.broadcast.gamebroadcast;

import android.content.ContextWrapper;
import android.view.WindowManager;

import tv.twitch.android.app.core.AndroidVersion;
import tv.twitch.android.broadcast.gamebroadcast.overlay.OverlayWindowManagerHelper;
import tv.twitch.android.shared.broadcast.receivers.ScreenLockBroadcastReceiver;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class GameBroadcastService_MembersInjector {
  public static void injectGameBroadcastIntentHelper(GameBroadcastService instance,
      GameBroadcastIntentHelper gameBroadcastIntentHelper) {
    instance.gameBroadcastIntentHelper = gameBroadcastIntentHelper;
  }

  public static void injectGameBroadcastPresenter(GameBroadcastService instance,
      GameBroadcastPresenter gameBroadcastPresenter) {
    instance.gameBroadcastPresenter = gameBroadcastPresenter;
  }

  public static void injectOverlayWindowManagerHelper(GameBroadcastService instance,
      OverlayWindowManagerHelper overlayWindowManagerHelper) {
    instance.overlayWindowManagerHelper = overlayWindowManagerHelper;
  }

  public static void injectScreenLockBroadcastReceiver(GameBroadcastService instance,
      ScreenLockBroadcastReceiver screenLockBroadcastReceiver) {
    instance.screenLockBroadcastReceiver = screenLockBroadcastReceiver;
  }

  /**
   * The window manager, the overlay helper and the context wrapper are all taken from the caller
   * rather than from the service's own context.
   */
  public static void injectWindowManager(GameBroadcastService instance,
      WindowManager windowManager) {
    instance.windowManager = windowManager;
  }

  public static void injectTransitionHelper(GameBroadcastService instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }

  public static void injectAndroidVersion(GameBroadcastService instance,
      AndroidVersion androidVersion) {
    instance.androidVersion = androidVersion;
  }

  public static void injectContextWrapper(GameBroadcastService instance,
      ContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }
}
