package tv.twitch.android.core.activities.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.util.Logger

/**
 * The PermissionRequestLauncher is responsible for registering for permission
 * requests and allowing callers to trigger those requests during normal app
 * operation. If the system asks for a rationale, it shows a dialog that links
 * to the application settings for the configured set of permissions.
 *
 * ***USAGE***:
 * 1. Create your PermissionRequestLauncher with a [PermissionRequestLauncherModel]
 * containing the permission sets you want to request.
 * 2. Call `registerForActivityResults(...)` with your Activity.
 * 3. Optionally, listen to results using `permissionResultObserver()`
 * 4. Call `getPermissionResult(...)` to get the most up to date permission
 * status.
 * 5. Call `maybeRequestPermissions(...)` to request permissions when desired.
 */
class PermissionRequestLauncher @Inject constructor(
    private val permissionChecker: PermissionHelper.Checker,
    private val permissionRequestLauncherModel: PermissionRequestLauncherModel
) {

    private var permissionResultLaunchers: Map<LinkedHashSet<String>, ActivityResultLauncher<Array<String>>>? =
        null
    private val eventDispatcher = EventDispatcher<PermissionEvent>()

    fun maybeRequestPermissions(permission: String) =
        maybeRequestPermissions(linkedSetOf(permission))

    fun permissionEventObserver(): Flowable<PermissionEvent> = eventDispatcher.eventObserver()

    /**
     * Will only observe [PermissionEvent.PermissionResult] type events without having to cast types
     * afterwards
     */
    fun permissionResultObserver(): Flowable<PermissionEvent.PermissionResult> =
        permissionEventObserver().ofType(PermissionEvent.PermissionResult::class.java)

    /**
     * Registers with the provided Activity and prepares it.
     * This must be called during the Activity/Fragment initialization process (ex. [AppCompatActivity.onCreate])
     */
    fun registerForActivityResults(activity: FragmentActivity) {
        // A second registration would orphan the launchers bound to the first Activity, so it
        // fails fast instead.
        if (permissionResultLaunchers != null) {
            throw IllegalStateException("PermissionRequestLauncher is already registered with an Activity")
        } else {
            // Launchers are keyed by the exact permission set, so a later request only finds one
            // when its set equals a configured set, element for element.
            permissionResultLaunchers = permissionRequestLauncherModel.requestedPermissions.map {
                val permissions = it.permissions
                permissions to activity.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { permissionsResultMap ->
                    val permissionResult = getPermissionResult(permissionsResultMap)
                    // Allow or Deny is pushed before the result event, so subscribers see the
                    // click first.
                    dispatchAllowOrDenyClick(permissionResult, it.permissions)
                    eventDispatcher.pushEvent(permissionResult)
                }
            }.toMap()
        }
    }

    fun maybeRequestPermissions(
        permissions: LinkedHashSet<String>,
        showRationale: Boolean = true
    ) {
        // Order matters: granted wins, then a rationale case shows the settings dialog, and only
        // otherwise is the system prompt launched.
        if (permissionChecker.hasPermissionsGranted(permissions.toTypedArray())) {
            eventDispatcher.pushEvent(PermissionEvent.PermissionResult.Granted(permissions))
        } else if (permissionChecker.shouldShowRequestPermissionRationale(permissions.toTypedArray())) {
            // Denied is pushed before any dialog, so observers see the result even when no dialog
            // is configured or showRationale is false.
            eventDispatcher.pushEvent(PermissionEvent.PermissionResult.Denied(permissions, true))

            // Find the configured entry for this exact set of permissions
            val shouldShowDeepLinkToSettingsDialog = permissionRequestLauncherModel
                .requestedPermissions.find { it.permissions == permissions }

            if (shouldShowDeepLinkToSettingsDialog != null && showRationale) {
                eventDispatcher.pushEvent(PermissionEvent.SettingsDialogShown(permissions))

                permissionChecker.showGoToSettingsDialog(
                    shouldShowDeepLinkToSettingsDialog.rationaleString,
                    false
                ) {
                    eventDispatcher.pushEvent(PermissionEvent.GotoSettingsClicked(permissions))
                }
            } else {
                // Also reached when the set is configured but showRationale is false, so this log
                // is not proof of a missing entry.
                Logger.e("No matching permission(s) configured for this PermissionRequestLauncher: $permissions")
            }
        } else {
            requestPermissions(permissions)
        }
    }

    /**
     * Returns the most up to date [PermissionEvent.PermissionResult]
     * for a given permission
     *
     * @param permission permission to check
     */
    fun getPermissionResult(permission: String) = getPermissionResult(linkedSetOf(permission))

    /**
     * Returns the most up to date [PermissionEvent.PermissionResult]
     * for a given set of permissions
     *
     * @param permissions permissions to check
     */
    fun getPermissionResult(permissions: LinkedHashSet<String>): PermissionEvent.PermissionResult =
        when {
            // An empty set counts as granted because all() on an empty array is true.
            permissionChecker.hasPermissionsGranted(permissions.toTypedArray()) -> PermissionEvent.PermissionResult.Granted(
                permissions
            )
            permissionChecker.shouldShowRequestPermissionRationale(permissions.toTypedArray()) -> PermissionEvent.PermissionResult.Denied(
                permissions,
                true
            )
            else -> PermissionEvent.PermissionResult.Denied(permissions, false)
        }

    /**
     * An empty map has no false value and so yields Granted with an empty set.
     */
    private fun getPermissionResult(permissionsResultMap: Map<String, Boolean>) =
        if (permissionsResultMap.containsValue(false)) {
            // The canRequestAgain flag is null here because the system callback does not say
            // whether a rationale would now be shown.
            PermissionEvent.PermissionResult.Denied(LinkedHashSet(permissionsResultMap.keys), null)
        } else {
            PermissionEvent.PermissionResult.Granted(LinkedHashSet(permissionsResultMap.keys))
        }

    private fun dispatchAllowOrDenyClick(
        result: PermissionEvent.PermissionResult,
        permissions: LinkedHashSet<String>
    ) {
        when (result) {
            is PermissionEvent.PermissionResult.Granted ->
                eventDispatcher.pushEvent(PermissionEvent.AllowClicked(permissions))
            else -> eventDispatcher.pushEvent(PermissionEvent.DenyClicked(permissions))
        }
    }

    private fun requestPermissions(permissions: LinkedHashSet<String>) {
        // Nothing is launched or pushed when registration has not happened or the set has no
        // launcher, so the caller gets no event at all.
        permissionResultLaunchers?.get(permissions)?.let { launcher ->
            launcher.launch(permissions.toTypedArray())
            eventDispatcher.pushEvent(PermissionEvent.PermissionRequestLaunched(permissions))
        }
    }
}
