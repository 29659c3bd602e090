/*
 * Formats a phone number for the device's country and falls back to the unformatted input when
 * formatting fails.
 */
package tv.twitch.android.shared.login.components.phonenumber

import android.telephony.PhoneNumberUtils
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.util.LogArg

class PhoneNumberUtil @Inject constructor(
    private val localeUtil: LocaleUtil,
    private val crashReporterUtil: CrashReporterUtil
) {
    fun formatPhoneNumber(phoneNumber: String): String {
        return PhoneNumberUtils.formatNumber(phoneNumber, localeUtil.countryCodeIso)
            ?: run {
                crashReporterUtil.logNonFatalException(
                    IllegalArgumentException("format phone number failed"),
                    R.string.format_phone_number_failed_message,
                    LogArg.Unsafe(phoneNumber),
                    LogArg.Unsafe(localeUtil.countryCodeIso)
                )
                phoneNumber
            }
    }
}
