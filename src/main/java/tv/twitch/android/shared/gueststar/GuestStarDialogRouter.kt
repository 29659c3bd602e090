/*
 * Decides whether guest star features may go ahead, and builds the alert dialogs that explain why
 * not or ask for confirmation. Each method reads its strings from the activity and wraps the
 * button actions in TwitchAlertDialogButtonModel.Default callbacks. It then hands a title, a
 * message and two buttons to DialogRouter.showTwitchAlertDialog. The two maybeShow methods are
 * gates: they compare the running app or OS against a requirement, show a dialog only when the
 * check fails, and return whether they did. The confirmation dialogs keep no state and report a
 * positive choice only through the caller's listener.
 */
package tv.twitch.android.shared.gueststar

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences
import tv.twitch.android.util.MarketUtil

class GuestStarDialogRouter @Inject constructor(
  private val androidVersion: AndroidVersion,
  private val buildConfig: IBuildConfig,
  private val dialogRouter: DialogRouter,
  private val guestStarPreferences: GuestStarPreferences,
  private val marketUtil: MarketUtil,
) {

  /**
   * Returns true only when a dialog was shown, so a caller can stop its flow. The check is strict:
   * versionCode 500 against a stored minimum of 510 shows the dialog, while 510 against 510
   * returns false and shows nothing.
   */
  fun maybeShowAppVersionUnsupportedDialog(activity: FragmentActivity): Boolean {
    val currentVersionCode = buildConfig.versionCode
    val minVersionCode = guestStarPreferences.minimumSupportedVersion
    return if (currentVersionCode < minVersionCode) {
      val title = activity.getString(R.string.guest_star_app_version_restriction_title)
      val body = activity.getString(R.string.guest_star_app_version_restriction_description)

      // The store label follows the build flavor, but the button action is the same
      // marketUtil.launchAppStore call for both, passed the app's own package name.
      val isAmazonBuild = BuildConfigUtil.isAmazonBuild()
      val storeButtonText = if (isAmazonBuild) {
        activity.getString(R.string.guest_star_app_version_restriction_amazon_store_button_text)
      } else {
        activity.getString(R.string.guest_star_app_version_restriction_play_store_button_text)
      }
      val storeButton = TwitchAlertDialogButtonModel.Default(storeButtonText) { dialog ->
        dialog.dismiss()
        marketUtil.launchAppStore(activity, activity.packageName)
      }
      val dismissButton =
        TwitchAlertDialogButtonModel.Default(activity.getString(R.string.dismiss_talkback)) { dialog ->
          dialog.dismiss()
        }
      dialogRouter.showTwitchAlertDialog(
        activity = activity,
        title = title,
        message = body,
        positiveButton = storeButton,
        negativeButton = dismissButton,
      )
      true
    } else {
      false
    }
  }

  /**
   * Gates on the OS rather than the app version. It returns true and shows the dialog only when
   * androidVersion.atLeastQ() is false. Its positive button opens the system update settings
   * screen through an implicit intent action.
   */
  fun maybeShowDeviceUnsupportedDialog(activity: FragmentActivity): Boolean {
    return if (!androidVersion.atLeastQ()) {
      val title =
        activity.getString(R.string.guest_star_os_version_restriction_title)
      val body =
        activity.getString(R.string.guest_star_os_version_restriction_description)
      val updateButtonText =
        activity.getString(R.string.guest_star_os_version_restriction_button_text)
      val updateButton = TwitchAlertDialogButtonModel.Default(updateButtonText) { dialog ->
        dialog.dismiss()
        activity.startActivity(Intent("android.settings.SYSTEM_UPDATE_SETTINGS"))
      }
      val dismissButton =
        TwitchAlertDialogButtonModel.Default(activity.getString(R.string.dismiss_talkback)) { dialog ->
          dialog.dismiss()
        }
      dialogRouter.showTwitchAlertDialog(
        activity = activity,
        title = title,
        message = body,
        positiveButton = updateButton,
        negativeButton = dismissButton,
      )
      true
    } else {
      false
    }
  }

  fun showConfirmCancelRequestToJoinDialog(
    activity: FragmentActivity,
    confirmListener: () -> Unit,
  ) {
    val title = activity.getString(R.string.guest_star_cancellation_confirmation_title)
    val body = activity.getString(R.string.guest_star_cancellation_confirmation_body)
    // The caller's listener runs before the dialog is dismissed, and only from this button; the
    // text-styled secondary button only dismisses.
    val confirmButton = TwitchAlertDialogButtonModel.Default(
      activity.getString(R.string.guest_star_cancellation_confirmation_primary_button_text),
    ) {
      confirmListener()
      it.dismiss()
    }
    val nevermindButton = TwitchAlertDialogButtonModel.Default(
      activity.getString(R.string.guest_star_cancellation_confirmation_secondary_button_text),
      variant = Button.Variant.TEXT,
    ) {
      it.dismiss()
    }
    dialogRouter.showTwitchAlertDialog(
      activity = activity,
      title = title,
      message = body,
      positiveButton = confirmButton,
      negativeButton = nevermindButton,
    )
  }

  /**
   * Same shape as the cancellation dialog, with swap strings: confirmListener fires only from the
   * positive button, ahead of dismissal.
   */
  fun showSwapRequestDialog(
    activity: FragmentActivity,
    confirmListener: () -> Unit,
  ) {
    val title = activity.getString(R.string.swap_request_dialog_title)
    val body = activity.getString(R.string.swap_request_dialog_body)
    val confirmButton = TwitchAlertDialogButtonModel.Default(
      activity.getString(R.string.confirm_swap_request_text),
    ) {
      confirmListener()
      it.dismiss()
    }
    val cancelButton = TwitchAlertDialogButtonModel.Default(
      activity.getString(R.string.cancel_swap_request_text),
      variant = Button.Variant.TEXT,
    ) {
      it.dismiss()
    }
    dialogRouter.showTwitchAlertDialog(
      activity = activity,
      title = title,
      message = body,
      positiveButton = confirmButton,
      negativeButton = cancelButton,
    )
  }

  companion object
}
