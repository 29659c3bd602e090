/*
 * Shows a one-time notice dialog for a KisaEntry before running a callback, but only for the
 * "ko-kr" and "en-kr" API language codes. The acknowledgement is stored in
 * PermissionNoticeSharedPreferences, so the dialog keeps appearing until the user presses OK once.
 * After that, or for any other language, the callback runs at once.
 */
package tv.twitch.android.shared.permissions

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.permissions.KisaEntry
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.KisaDialogRouter

class KisaDialogRouterImpl @Inject constructor(
    private val localeUtil: LocaleUtil,
    private val dialogRouter: DialogRouter,
    private val permissionSharedPrefs: PermissionNoticeSharedPreferences
) : KisaDialogRouter {

    override fun maybeShowingKisaNoticeAndThen(
        fragmentActivity: FragmentActivity,
        kisaEntry: KisaEntry,
        andThen: () -> Unit
    ) {
        // An entry that is already acknowledged skips the language check and runs the callback
        // right away.
        if (permissionSharedPrefs.isKisaEntryAcknowledged(kisaEntry)) {
            andThen()
            return
        }
        val stringResourceId: Int = when (localeUtil.apiLanguageCodeFromLocale) {
            "ko-kr" -> kisaEntry.toKisaKoKrString()
            "en-kr" -> kisaEntry.toKisaEnKrString()
            else -> {
                andThen()
                return
            }
        }
        val noticeText = fragmentActivity.getString(stringResourceId)
        val positiveButtonText = fragmentActivity.getString(R.string.ok_confirmation)

        // On this path, andThen runs only from the positive button listener, after the entry has
        // been marked acknowledged.
        dialogRouter.showNoticeDialog(
            fragmentActivity,
            false,
            noticeText,
            positiveButtonText,
            DialogInterface.OnClickListener { _, _ ->
                permissionSharedPrefs.saveKisaEntryAcknowledged(kisaEntry)
                andThen()
            }
        )
    }
}
