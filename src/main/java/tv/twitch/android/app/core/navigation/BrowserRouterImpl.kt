/*
 * Opens a link in an external app that handles web URLs, optionally after a warning dialog. The
 * launchBrowserWithUrl overloads turn a string resource into a string, and a string into a Uri.
 * They then hand off to launchBrowserWithUri, which shows a disclaimer dialog for non-Twitch hosts
 * when checkDeeplinkHost is set and otherwise goes straight to the package manager search.
 * onBrowserFailureOrCancelled runs when parsing throws, when the dialog is cancelled, or when no
 * candidate app could be started. It does not run after a successful launch.
 */
package tv.twitch.android.app.core.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class BrowserRouterImpl @Inject constructor(
    private val deeplinkUrlHelper: DeeplinkUrlHelper,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val androidVersion: AndroidVersion
) : BrowserRouter {

    private fun queryPackageManagerForBrowserIntent(
        activity: FragmentActivity,
        uri: Uri,
        onBrowserFailureOrCancelled: (() -> Unit)?,
        shouldPlayerEnterPiP: Boolean
    ) {
        // Find installed browsers using a generic web URL Intent
        val browserIntent = Intent(Intent.ACTION_VIEW)
        // This fixed https URL is used only to discover apps that handle web links; the real uri
        // is set on the intent later, once for each candidate.
        browserIntent.data = Uri.parse("https://www.google.com")
        // Flags are assigned, not added: with PiP requested the browser opens as a new task,
        // otherwise only FLAG_ACTIVITY_NO_USER_ACTION is set.
        if(shouldPlayerEnterPiP) {
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            browserIntent.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
        }

        // Android 13 and later take a ResolveInfoFlags object, while older releases take the int
        // form of the same MATCH_DEFAULT_ONLY query.
        val resolveInfoList =
            if (androidVersion.atLeastTiramisu())
                activity.packageManager.queryIntentActivities(
                    browserIntent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            else
                activity.packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)

        // Candidates are tried in the order the package manager returns them, and the first one
        // that starts wins.
        for (info in resolveInfoList) {
            // Skip app if not exported
            if (!info.activityInfo.exported) {
                continue
            }

            // Don't use ourselves, find next in list
            if (info.activityInfo.packageName == activity.packageName) {
                continue
            }

            // The same intent object is reused, so its data and package are overwritten on each
            // attempt.
            browserIntent.data = uri
            browserIntent.setPackage(info.activityInfo.packageName)

            try {
                activity.startActivity(browserIntent)
                // Returning here skips the failure callback at the end.
                return
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException moves on to the next candidate; any other
                // exception from startActivity propagates to the caller.
                continue
            }
        }

        // If reached this point then no browser found
        onBrowserFailureOrCancelled?.invoke()
    }

    private fun showTwitchDialogForBrowserWithUri(
        activity: FragmentActivity,
        uri: Uri,
        onBrowserFailureOrCancelled: (() -> Unit)?,
        shouldPlayerEnterPiP: Boolean
    ) {
        // The message shows the target URL in bold. Confirming runs the browser search and
        // cancelling reports through the callback, and each button dismisses the dialog first.
        TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(R.string.careful),
            message = annotationSpanHelper.createAnnotatedSpannable(
                R.string.browser_link_disclaimer,
                mapOf("targetUrl" to AnnotationSpanArgType.Bold),
                uri.toString()
            ),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.confirm),
                clickListener = { dialog ->
                    dialog.dismiss()
                    queryPackageManagerForBrowserIntent(activity, uri, onBrowserFailureOrCancelled, shouldPlayerEnterPiP)
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.cancel),
                clickListener = { dialog ->
                    dialog.dismiss()
                    onBrowserFailureOrCancelled?.invoke()
                }
            )
        ).show()
    }

    override fun launchBrowserWithUri(
        activity: FragmentActivity,
        uri: Uri,
        checkDeeplinkHost: Boolean,
        onBrowserFailureOrCancelled: (() -> Unit)?,
        shouldPlayerEnterPiP: Boolean
    ) {
        // With checkDeeplinkHost false the host is never examined and no dialog appears.
        if (checkDeeplinkHost && !deeplinkUrlHelper.isTwitchHost(uri)) {
            showTwitchDialogForBrowserWithUri(activity, uri, onBrowserFailureOrCancelled, shouldPlayerEnterPiP)
        } else {
            queryPackageManagerForBrowserIntent(activity, uri, onBrowserFailureOrCancelled, shouldPlayerEnterPiP)
        }
    }

    override fun launchBrowserWithUrl(
        activity: FragmentActivity,
        urlStringResId: Int,
        checkDeeplinkHost: Boolean,
        onBrowserFailureOrCancelled: (() -> Unit)?,
        shouldPlayerEnterPiP: Boolean
    ) {
        activity.getString(urlStringResId).let {
            launchBrowserWithUrl(activity, it, checkDeeplinkHost, onBrowserFailureOrCancelled, shouldPlayerEnterPiP)
        }
    }

    override fun launchBrowserWithUrl(
        activity: FragmentActivity,
        urlString: String?,
        checkDeeplinkHost: Boolean,
        onBrowserFailureOrCancelled: (() -> Unit)?,
        shouldPlayerEnterPiP: Boolean
    ) {
        // A null urlString makes parse throw, which is reported through the callback and yields
        // null, so nothing is launched. For example, passing null calls
        // onBrowserFailureOrCancelled once and then returns.
        val parsedUri = try {
            // parse throws a null pointer exception if the string is null
            Uri.parse(urlString)
        } catch (e: NullPointerException) {
            onBrowserFailureOrCancelled?.invoke()
            null
        }

        parsedUri?.let {
            launchBrowserWithUri(activity, it, checkDeeplinkHost, onBrowserFailureOrCancelled, shouldPlayerEnterPiP)
        }
    }

    companion object
}
