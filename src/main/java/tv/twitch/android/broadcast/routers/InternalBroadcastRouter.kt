/*
 * Moves the user between the screens of the mobile broadcasting setup flow and the IRL broadcast
 * screen. The main entry point is routeToRequirement, which turns a GameBroadcastRequirement into
 * one fragment screen. It records a tracking medium first, and the shared route helper stamps that
 * medium into every bundle it builds. For each screen, route uses the tag of the current fragment
 * for two things: it does nothing if that screen is already showing, and it checks a per-screen
 * list of tags to decide whether to add the new fragment or replace the current one. A few public
 * methods skip route and call fragmentRouter directly: the quality-screen swaps, the ingest rerun
 * and the IRL paths. Before navigating, the flow pushes a BroadcastExperience value to
 * broadcastExperienceUpdater.
 */
package tv.twitch.android.broadcast.routers

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastExperience
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryFragment
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment
import tv.twitch.android.broadcast.onboarding.irl.PreBroadcastFragment
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigFragment
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressConfiguration
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityModel
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment
import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.GameBroadcastPhoneVerificationRequiredFragment
import tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired.GameBroadcastTwoFactorAuthRequiredFragment
import tv.twitch.android.broadcast.onboarding.streamtips.GameBroadcastStreamTipsFragment
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.IrlBroadcastRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.quality.QualitySettingsDestination

class InternalBroadcastRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val broadcastExperienceUpdater: DataUpdater<BroadcastExperience>,
    private val fragmentRouter: IFragmentRouter,
    private val irlBroadcastRouter: IrlBroadcastRouter,
    private val settingsRouter: SettingsRouter,
    private val broadcastPermissionHelper: BroadcastPermissionHelper,
    private val sharedPrefs: BroadcastingSharedPreferences,
    private val packageManager: PackageManager,
    private val broadcastingExperiment: MobileBroadcastingExperiment,
    private val contextName: String?,
) {

    /**
     * Set on each routeToRequirement call and read by route, so the last value, null included,
     * goes into every later routed bundle until the next requirement call.
     */
    private var trackingMedium: String? = null

    /**
     * Used by route when isAdd is true; the tag and bundle go to fragmentRouter unchanged.
     */
    private fun addFragment(
        fragment: Fragment,
        tag: String,
        bundle: Bundle,
    ) {
        fragmentRouter.addOrRecreateFragment(activity, fragment, tag, bundle)
    }

    /**
     * Pushes IrlBroadcast to the experience updater before showing the IRL screen. The medium
     * defaults to null, which is what routeToIrlBroadcastFromPre relies on.
     */
    private fun goToIrlBroadcastFragment(medium: String? = null) {
        broadcastExperienceUpdater.pushUpdate(BroadcastExperience.IrlBroadcast)
        irlBroadcastRouter.showIrlBroadcast(activity, medium)
    }

    /**
     * fragmentRouter takes the old tag before the new one. A null previousTag becomes an empty
     * string through orEmpty, because fragmentRouter needs a non-null tag.
     */
    private fun replaceFragment(
        fragment: Fragment,
        tag: String,
        previousTag: String?,
        bundle: Bundle,
    ) {
        fragmentRouter.replaceOrRecreateFragment(activity, fragment, previousTag.orEmpty(), tag, bundle)
    }

    /**
     * Here tag names the fragment being replaced and config.fragmentTag names its replacement.
     * This path skips route, so no "medium" is added and there is no same-tag guard.
     * config.arguments may be null.
     */
    private fun replaceFragmentAndNavigate(
        tag: String,
        config: NavigationConfig,
    ) {
        fragmentRouter.replaceOrRecreateFragment(
            activity,
            config.fragment,
            tag,
            config.fragmentTag,
            config.arguments
        )
    }

    /**
     * Shared path for the requirement screens. Example: the category screen with previousTag
     * "BroadcastSelectionFragmentTag" gets isAdd true and is added. The same call with previousTag
     * "GameBroadcastCategoryFragmentTag" returns before touching the bundle. The default Bundle()
     * is created fresh on each call.
     */
    private fun route(
        fragment: Fragment,
        tag: String,
        previousTag: String?,
        bundle: Bundle = Bundle(),
        isAdd: Boolean,
    ) {
        // The requested fragment is already the current one
        if (tag == previousTag) {
            return
        }

        // Written even when trackingMedium is null, and it overwrites any "medium" already in the
        // caller's bundle.
        bundle.putString("medium", trackingMedium)
        if (isAdd) {
            addFragment(fragment, tag, bundle)
        } else {
            replaceFragment(fragment, tag, previousTag, bundle)
        }
    }

    private fun routeToBroadcastInfo(
        previousFragmentTag: String?,
        result: IngestTestResult?,
    ) {
        // Added on top of the selection, category or either quality screen; from any other screen,
        // such as "IngestTestProgressFragmentTag", it replaces that screen. A null result is still
        // stored under "IngestTestResult".
        route(
            GameBroadcastInfoFragment(),
            "GameBroadcastInfoFragmentTag",
            previousFragmentTag,
            bundle = result.toBundle(),
            isAdd = previousFragmentTag in listOf(
                "BroadcastSelectionFragmentTag",
                "GameBroadcastCategoryFragmentTag",
                "SimpleQualityConfigFragmentTag",
                "BroadcastQualityFragmentTag"
            )
        )
    }

    private fun routeToBroadcastQualityAdvancedSettings(
        previousFragmentTag: String?,
        result: IngestTestResult?,
    ) {
        route(
            BroadcastQualityConfigFragment(),
            "BroadcastQualityFragmentTag",
            previousFragmentTag,
            bundle = result.toBundle(),
            isAdd = previousFragmentTag in listOf(
                "BroadcastSelectionFragmentTag",
                "GameBroadcastCategoryFragmentTag",
            )
        )
    }

    /**
     * Builds a new Bundle when result is null. It also records the previous tag under
     * PREVIOUS_FRAGMENT so the simple screen receives it; route then adds "medium" to the same
     * bundle.
     */
    private fun routeToBroadcastQualitySimpleSettings(
        previousFragmentTag: String?,
        result: IngestTestResult?,
    ) {
        val bundle = result?.toBundle() ?: Bundle()
        bundle.putString(PREVIOUS_FRAGMENT, previousFragmentTag)
        route(
            SimpleQualityConfigFragment(),
            "SimpleQualityConfigFragmentTag",
            previousFragmentTag,
            bundle = bundle,
            isAdd = previousFragmentTag in listOf(
                "BroadcastSelectionFragmentTag",
                "GameBroadcastCategoryFragmentTag",
            )
        )
    }

    /**
     * Only coming from the selection screen adds this fragment; any other previous screen is
     * replaced.
     */
    private fun routeToCategorySelectionFragment(previousFragmentTag: String?) {
        route(
            GameBroadcastCategoryFragment(),
            "GameBroadcastCategoryFragmentTag",
            previousFragmentTag,
            isAdd = previousFragmentTag in listOf("BroadcastSelectionFragmentTag")
        )
    }

    /**
     * Carries the InitialIngestTest configuration, unlike rerunIngestTest, which passes
     * IngestTestRerun.
     */
    private fun routeToIngestTestProgressFragment(previousFragmentTag: String?) {
        route(
            IngestTestProgressFragment(),
            "IngestTestProgressFragmentTag",
            previousFragmentTag,
            bundle = IngestTestProgressConfiguration.InitialIngestTest.toBundle(),
            isAdd = previousFragmentTag in listOf(
                "BroadcastSelectionFragmentTag",
                "GameBroadcastCategoryFragmentTag",
            )
        )
    }

    /**
     * The medium comes from the parameter, not trackingMedium. With addToBackStack false, the
     * fragment gets its arguments set directly and is shown through
     * addDefaultFragmentWithoutBackStack.
     */
    private fun routeToIrlPreBroadcastFragment(
        addToBackStack: Boolean,
        medium: String?,
    ) {
        val bundle = Bundle()
        bundle.putString("medium", medium)

        if (addToBackStack) {
            fragmentRouter.addOrRecreateFragment(
                activity,
                PreBroadcastFragment(),
                "PreBroadcastFragmentTag",
                bundle,
            )
        } else {
            fragmentRouter.addDefaultFragmentWithoutBackStack(
                activity,
                PreBroadcastFragment().apply {
                    this.arguments = bundle
                },
                "PreBroadcastFragmentTag"
            )
        }
    }

    /**
     * This tag has no "Tag" suffix, and it is the string compared against previousTag in route.
     */
    private fun routeToPhoneVerificationRequired(previousFragmentTag: String?) =
        route(
            GameBroadcastPhoneVerificationRequiredFragment(),
            "GameBroadcastPhoneVerificationRequiredFragment",
            previousFragmentTag,
            isAdd = previousFragmentTag in listOf("BroadcastSelectionFragmentTag"),
        )

    /**
     * When the updated quality experience is on, the stored preference is ignored and SIMPLE is
     * always chosen. Otherwise the last used destination decides. The when is an expression here,
     * so its two branches must cover every destination.
     */
    private fun routeToQualitySettings(
        previousFragmentTag: String?,
        result: IngestTestResult?,
    ) {
        return when (
            if (broadcastingExperiment.isUpdatedQualitySettingsExperience()) {
                QualitySettingsDestination.SIMPLE
            } else {
                sharedPrefs.lastUsedQualitySettingsDestination
            }
        ) {
            QualitySettingsDestination.SIMPLE -> {
                routeToBroadcastQualitySimpleSettings(previousFragmentTag, result)
            }

            QualitySettingsDestination.ADVANCED -> {
                routeToBroadcastQualityAdvancedSettings(previousFragmentTag, result)
            }
        }
    }

    /**
     * Only the selection screen as the previous screen leads to an add; otherwise the permissions
     * screen replaces the current one.
     */
    private fun routeToRequiredPermissions(previousFragmentTag: String?) {
        route(
            GameBroadcastPermissionsFragment(),
            "GameBroadcastPermissionsFragmentTag",
            previousFragmentTag,
            isAdd = previousFragmentTag in listOf("BroadcastSelectionFragmentTag")
        )
    }

    /**
     * The ineligibility model travels under "StreamIneligibilityModel" via the toBundle extension
     * below.
     */
    private fun routeToStreamIneligibility(
        previousFragmentTag: String?,
        model: GameBroadcastStreamIneligibilityModel,
    ) {
        route(
            GameBroadcastStreamIneligibilityFragment(),
            "GameBroadcastStreamIneligibilityFragment",
            previousFragmentTag,
            bundle = model.toBundle(),
            isAdd = previousFragmentTag in listOf("BroadcastSelectionFragmentTag")
        )
    }

    /**
     * Added over the selection or category screen, replacing anything else.
     */
    private fun routeToStreamTipsFragment(previousFragmentTag: String?) {
        route(
            GameBroadcastStreamTipsFragment(),
            "GameBroadcastStreamTipsFragmentTag",
            previousFragmentTag,
            isAdd = previousFragmentTag in listOf(
                "BroadcastSelectionFragmentTag",
                "GameBroadcastCategoryFragmentTag"
            )
        )
    }

    private fun routeToTwoFactorAuthRequired(previousFragmentTag: String?) {
        route(
            GameBroadcastTwoFactorAuthRequiredFragment(),
            "GameBroadcastTwoFactorAuthRequiredFragment",
            previousFragmentTag,
            isAdd = previousFragmentTag in listOf("BroadcastSelectionFragmentTag")
        )
    }

    /**
     * Shared by RequirementsUpdatePending, which passes no result, and EligibleToStream, which
     * passes the ingest result; both go through the nullable toBundle.
     */
    private fun routeToUpdatingRequirements(
        previousFragmentTag: String?,
        result: IngestTestResult? = null,
    ) {
        route(
            GameBroadcastUpdatingRequirementsFragment(),
            "GameBroadcastUpdatingRequirementsFragmentTag",
            previousFragmentTag,
            bundle = result.toBundle(),
            isAdd = previousFragmentTag in listOf("BroadcastSelectionFragmentTag")
        )
    }

    /**
     * Back navigation is left entirely to fragmentRouter, including the case where it finishes the
     * activity.
     */
    fun backToPrevious() {
        fragmentRouter.popBackStackOrFinishActivity(activity)
    }

    fun exitMobileBroadcasting() {
        activity.finish()
    }

    /**
     * Does nothing when the package manager returns no launch intent for the package.
     */
    fun launchAppWithPackageName(packageName: String) {
        packageManager.getLaunchIntentForPackage(packageName)?.let { activity.startActivity(it) }
    }

    /**
     * Skips route, so the rerun is always added, even over an ingest screen already showing, and
     * gets no "medium".
     */
    fun rerunIngestTest() {
        fragmentRouter.addOrRecreateFragment(
            activity,
            IngestTestProgressFragment(),
            "IngestTestProgressFragmentTag",
            IngestTestProgressConfiguration.IngestTestRerun.toBundle(),
        )
    }

    /**
     * Asks fragmentRouter to pop back to PreBroadcastFragmentTag inclusively, then shows the IRL
     * screen with no medium.
     */
    fun routeToIrlBroadcastFromPre() {
        fragmentRouter.popBackStackToTagInclusive(activity, "PreBroadcastFragmentTag")
        goToIrlBroadcastFragment()
    }

    /**
     * broadcastPermissionHelper decides whether the pre-broadcast screen comes first. The medium
     * reaches whichever screen is shown.
     */
    fun routeToIrlBroadcastStart(
        addToBackStack: Boolean,
        medium: String?,
    ) {
        if (broadcastPermissionHelper.shouldShowPreBroadcastFragment()) {
            routeToIrlPreBroadcastFragment(addToBackStack, medium)
        } else {
            goToIrlBroadcastFragment(medium)
        }
    }

    /**
     * contextName is passed through as given, null included.
     */
    fun routeToPhoneVerificationSettings(medium: String) {
        settingsRouter.showSettings(activity, SettingsDestination.PhoneNumberSettings, medium = medium, context = contextName)
    }

    /**
     * Pushes GameBroadcast and stores the medium before dispatching so route picks it up. Each
     * requirement maps to one screen. Example: QualitySettingsSelectionRequired after
     * "GameBroadcastCategoryFragmentTag", with the updated experience on, adds the simple quality
     * screen carrying the result, the previous tag and the medium.
     */
    fun routeToRequirement(
        prevFragmentTag: String,
        requirement: GameBroadcastRequirement,
        trackingMedium: String? = null,
    ) {
        broadcastExperienceUpdater.pushUpdate(BroadcastExperience.GameBroadcast)
        // The qualified this is needed because the parameter shadows the property of the same
        // name.
        this@InternalBroadcastRouter.trackingMedium = trackingMedium
        when (requirement) {
            is GameBroadcastRequirement.RequirementsUpdatePending -> {
                routeToUpdatingRequirements(prevFragmentTag)
            }

            is GameBroadcastRequirement.PhoneVerificationRequired -> {
                routeToPhoneVerificationRequired(prevFragmentTag)
            }

            is GameBroadcastRequirement.TwoFactorAuthRequired -> {
                routeToTwoFactorAuthRequired(prevFragmentTag)
            }

            is GameBroadcastRequirement.IneligibleToStream -> {
                routeToStreamIneligibility(prevFragmentTag, requirement.streamIneligibilityModel)
            }

            is GameBroadcastRequirement.MissingRequiredPermissions -> {
                routeToRequiredPermissions(prevFragmentTag)
            }

            is GameBroadcastRequirement.CategorySelectionRequired -> {
                routeToCategorySelectionFragment(prevFragmentTag)
            }

            is GameBroadcastRequirement.StreamTipsNotSeen -> {
                routeToStreamTipsFragment(prevFragmentTag)
            }

            is GameBroadcastRequirement.IngestTestNotComplete -> {
                routeToIngestTestProgressFragment(prevFragmentTag)
            }

            is GameBroadcastRequirement.QualitySettingsSelectionRequired -> {
                routeToQualitySettings(prevFragmentTag, requirement.ingestTestResult)
            }

            is GameBroadcastRequirement.BroadcastConfigRequired -> {
                routeToBroadcastInfo(prevFragmentTag, requirement.ingestTestResult)
            }

            is GameBroadcastRequirement.EligibleToStream -> {
                routeToUpdatingRequirements(prevFragmentTag, requirement.ingestTestResult)
            }
        }
    }

    /**
     * Replaces the fragment tagged "SimpleQualityConfigFragmentTag" with stream tips, passing no
     * arguments.
     */
    fun routeToStreamTipsFromBroadcastInfoFragment() {
        replaceFragmentAndNavigate(
            "SimpleQualityConfigFragmentTag",
            NavigationConfig(
                GameBroadcastStreamTipsFragment(),
                "GameBroadcastStreamTipsFragmentTag"
            )
        )
    }

    /**
     * Replaces the simple quality screen with the advanced one and carries the ingest result over.
     * No medium is added.
     */
    fun switchToAdvancedQualitySettings(result: IngestTestResult) {
        replaceFragmentAndNavigate(
            "SimpleQualityConfigFragmentTag",
            NavigationConfig(
                BroadcastQualityConfigFragment(),
                "BroadcastQualityFragmentTag",
                result.toBundle()
            )
        )
    }

    /**
     * The reverse of switchToAdvancedQualitySettings, from the advanced tag back to the simple
     * screen.
     */
    fun switchToSimpleQualitySettings(result: IngestTestResult) {
        replaceFragmentAndNavigate(
            "BroadcastQualityFragmentTag",
            NavigationConfig(
                SimpleQualityConfigFragment(),
                "SimpleQualityConfigFragmentTag",
                result.toBundle()
            )
        )
    }

    /**
     * The receiver is nullable, so this always returns a new Bundle whose "IngestTestResult" entry
     * may hold null.
     */
    private fun IngestTestResult?.toBundle() =
        Bundle().apply {
            putParcelable(
                "IngestTestResult",
                this@toBundle
            )
        }

    private fun GameBroadcastStreamIneligibilityModel.toBundle() =
        Bundle().apply {
            putParcelable(
                "StreamIneligibilityModel",
                this@toBundle
            )
        }

    private fun IngestTestProgressConfiguration.toBundle() =
        Bundle().apply {
            putParcelable(
                "IngestTestProgressConfig",
                this@toBundle
            )
        }

    companion object {

        /**
         * Bundle key under which the simple quality route stores the tag of the screen it came
         * from.
         */
        private const val PREVIOUS_FRAGMENT = "previousFragment"
    }

    /**
     * Describes the screen that replaces the current one in replaceFragmentAndNavigate. Arguments
     * default to null for screens that need none.
     */
    private data class NavigationConfig(
        val fragment: Fragment,
        val fragmentTag: String,
        val arguments: Bundle? = null,
    )
}
