package tv.twitch.android.feature.forced.updates.pub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlin.math.pow

import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * @param minAppVersionCode minimum app version supported
 * @param specificAppVersionCodesToUpdate specific versions at or above the min supported app version that need to be updated
 * @param specificDisallowedAppVersionCodes specific versions that are disallowed
 */
@Keep
class ForcedUpdateResponseModel (
    @SerializedName("min_app_ver")
    private val minAppVersionCode: AppVersionUpgrade,
    @SerializedName("specific_app_ver_to_update_arr")
    private val specificAppVersionCodesToUpdate: Array<AppVersionUpgrade>,
    @SerializedName("disallowed_ver_arr")
    private val specificDisallowedAppVersionCodes: Array<Int>
) {

    enum class UpgradeStatus {
        BelowMinVersionAndInTreatment, BelowMinVersionAndInControl,
        ShouldUpgradeVersionAndInTreatment, ShouldUpgradeVersionAndInControl,
        AppVersionInGoodStanding
    }

    /**
     * Check if the current version code is disallowed or not
     *
     * @param versionCode current app version code
     *
     * @return `true` if version code is not disallowed, `false` otherwise
     */
    fun isVersionCodeAllowed(versionCode: Int): Boolean = this.specificDisallowedAppVersionCodes.firstOrNull {
        // Returns false when any entry matches; an empty disallowed array allows every code.
        it == versionCode
    }?.let { false } ?: true

    /**
     * Check if the user should be prompted for an upgrade
     * The controlled rollout checks are returned as false
     *
     * @param versionCode current app version code
     *
     * @return `true` or false if entitled to a forced app upgrade
     */
    fun shouldPromptForUpgrade(versionCode: Int): Boolean {

        // only the last 7 digits of the version code are compared
        val truncatedAppVersionCode = versionCode % 10.0.pow(7.0).toInt()
        // 10.0.pow(7.0).toInt() is 10,000,000, so 123456789 becomes 3456789. A code with 7 or
        // fewer digits is unchanged. All later comparisons use the truncated value.
        Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "Checking Eligibility for adjusted versionCode: $truncatedAppVersionCode")

        Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "Checking Eligibility against minAppVersion: $minAppVersionCode")
        Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "Checking Eligibility against specificVersions: ${this.specificAppVersionCodesToUpdate.map { it.appVersionCode }.joinToString()}")
        Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "Checking Eligibility against disallowedVersions: ${this.specificDisallowedAppVersionCodes.joinToString()}")

        return with(truncatedAppVersionCode) {
            when {
                // Codes at or above the minimum check the specific-update list before the
                // disallowed list, so a code in both follows its rollout percentage. A disallowed
                // code below the minimum is handled by the minimum's rollout instead.
                this >= minAppVersionCode.appVersionCode -> {
                    // find returns the first matching entry, so with duplicate codes only the
                    // first entry's rollout counts.
                    this@ForcedUpdateResponseModel.specificAppVersionCodesToUpdate.find {
                        it.appVersionCode == truncatedAppVersionCode
                    }?.run {
                        when {
                            // A new random draw is made on each call, so repeated checks for the
                            // same version can give different answers.
                            this.isInPseudoBucket() -> {
                                Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "App Version is targeted for update & in treatment")
                                UpgradeStatus.ShouldUpgradeVersionAndInTreatment
                            }
                            else -> {
                                Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "App Version is targeted for update & in control")
                                UpgradeStatus.ShouldUpgradeVersionAndInControl
                            }
                        }
                    } ?: when {
                        this@ForcedUpdateResponseModel.specificDisallowedAppVersionCodes.find {
                            it == truncatedAppVersionCode
                        } != null -> {
                            // app version should be updated
                            // skip next percentage calculation & returns `true`
                            Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "App Version is disallowed, prompt upgrade")
                            // A disallowed code is always put in treatment, with no rollout draw.
                            UpgradeStatus.ShouldUpgradeVersionAndInTreatment
                        }
                        else -> {
                            // app version already up-to-date
                            Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "App Version is in good standing")
                            UpgradeStatus.AppVersionInGoodStanding
                        }
                    }
                }
                // Below the minimum, the rollout percentage of the min_app_ver entry decides
                // between treatment and control.
                minAppVersionCode.isInPseudoBucket() -> {
                    // app version does not meet policy, and in treatment
                    Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "App Version is too low, not supported & in treatment")
                    UpgradeStatus.BelowMinVersionAndInTreatment
                }
                else -> {
                    // app versions does not meet policy, and in control
                    Logger.d(LogTag.FORCED_UPDATE_ELIGIBILITY, "App Version is too low, not supported & in control")
                    UpgradeStatus.BelowMinVersionAndInControl
                }
            }
        }.let {
            // Only the two treatment statuses prompt. Control and good standing both return false.
            when(it) {
                // return false in control group, while user should be prompted in the treatment group.
                UpgradeStatus.BelowMinVersionAndInTreatment -> true
                // No prompt for users in control
                UpgradeStatus.BelowMinVersionAndInControl ->  false
                // return false in control group, while user should be prompted in the treatment group.
                UpgradeStatus.ShouldUpgradeVersionAndInTreatment -> true
                // No prompt for users in control
                UpgradeStatus.ShouldUpgradeVersionAndInControl -> false
                // No prompt for users meeting the min policy
                UpgradeStatus.AppVersionInGoodStanding -> false
            }
        }
    }
}
