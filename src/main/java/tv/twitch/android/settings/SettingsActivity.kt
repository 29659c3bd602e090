/*
 * Settings host activity. onCreate inflates the layout, installs the toolbar as the action bar,
 * registers the injected result launchers and, on a fresh start only, adds the first screen chosen
 * by the injected destination. Toolbar navigation clicks and the system back press both go through
 * navigateSettingsBack, which pops the fragment back stack or finishes the activity. The toolbar
 * is state shared with the screens: they reach it through the ToolbarProvider members to change
 * its title and visibility, and those members work only after onCreate has assigned it.
 */
package tv.twitch.android.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.LandingRouter
import tv.twitch.android.settings.account.AccountSettingsFragment
import tv.twitch.android.settings.chatfilters.ViewerChatFiltersSettingsFragment
import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment
import tv.twitch.android.settings.editprofile.EditProfileEditBioFragment
import tv.twitch.android.settings.editprofile.EditProfileFragment
import tv.twitch.android.settings.editprofile.EditSocialLinksFragment
import tv.twitch.android.settings.main.MainSettingsFragment
import tv.twitch.android.settings.notifications.MobileNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.NotificationsSettingsFragment
import tv.twitch.android.settings.phonenumber.PhoneNumberSettingsFragment
import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment
import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel
import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.settings.SettingsBackStack
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment
import tv.twitch.android.util.ToastUtil

/**
 * Hosts the settings screens. It opens on the screen of the destination it was started with (the
 * main settings list by default); the intent's extras go to that screen as its arguments.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(), ToolbarProvider, SettingsBackStack {

    @Inject
    lateinit var accountManager: TwitchAccountManager

    @Inject
    lateinit var appSettingsManager: AppSettingsManager

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var landingRouter: LandingRouter

    @Inject
    lateinit var toastUtil: ToastUtil

    /**
     * Chooses the first screen in showDestination, and its toString() becomes that fragment's tag;
     * any value not matched there falls to the else branch.
     */
    @Inject
    lateinit var settingsDestination: SettingsDestination

    /**
     * The name qualifier selects the launcher model bound for this activity rather than any other
     * ActivityResultLaunchersModel in the graph.
     */
    @Inject
    @field:Named("SettingsActivityResultLaunchers")
    lateinit var activityResultLaunchers: ActivityResultLaunchersModel

    /**
     * Performs the fragment transactions here: adding the first screen without a back stack entry
     * and popping the back stack.
     */
    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    @Inject
    lateinit var pictureInPictureSettings: PictureInPictureSettings

    /**
     * lateinit and assigned in onCreate; reading toolbar or toolbarTitle, or calling
     * setToolbarVisibility, before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mToolbar: Toolbar

    /**
     * Hands screens the same toolbar instance that onCreate installed as the action bar.
     */
    override val toolbar: Toolbar
        get() = mToolbar

    /**
     * Reads and writes go straight to the toolbar's title, so the last screen to set it wins.
     */
    override var toolbarTitle: CharSequence?
        get() = mToolbar.title
        set(sequence) {
            mToolbar.title = sequence
        }

    /**
     * The steps run in order: the layout is set before findViewById so the actionBar view exists,
     * and mToolbar is assigned before showDestination so the first screen can already use the
     * ToolbarProvider members.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        mToolbar = findViewById(R.id.actionBar)
        setSupportActionBar(mToolbar)
        // Navigation icon clicks take the same path as the system back press, so both pop or
        // finish identically.
        mToolbar.setNavigationOnClickListener { navigateSettingsBack() }
        // Activity result registration must happen before the activity is started.
        activityResultLaunchers.registerForActivityResult()
        // After recreation the restored back stack already shows the destination.
        if (savedInstanceState == null) {
            showDestination()
        }
    }

    /**
     * The first screen is added without a back stack entry, so going back from it leaves the
     * activity; its tag is the destination's name, which later screens pop back to.
     */
    private fun showDestination() {
        // Each matched destination gets a fresh fragment instance; for example
        // SettingsDestination.Subscriptions yields a SubscriptionListFragment, and any destination
        // not listed gets MainSettingsFragment.
        val fragment: Fragment = when (settingsDestination) {
            SettingsDestination.Account -> AccountSettingsFragment()
            SettingsDestination.Notifications -> NotificationsSettingsFragment()
            SettingsDestination.PushNotifications -> MobileNotificationsSettingsFragment()
            SettingsDestination.SecurityPrivacy -> SecurityPrivacyFragment()
            SettingsDestination.ContentFiltering -> ContentFilteringFragment()
            SettingsDestination.EditProfile -> EditProfileFragment()
            SettingsDestination.EditBio -> EditProfileEditBioFragment()
            SettingsDestination.EditSocialLinks -> EditSocialLinksFragment()
            SettingsDestination.Subscriptions -> SubscriptionListFragment()
            SettingsDestination.PasswordConfirmation -> PasswordConfirmationFragment()
            SettingsDestination.PhoneNumberSettings -> PhoneNumberSettingsFragment()
            SettingsDestination.ViewerChatFilters -> ViewerChatFiltersSettingsFragment()
            SettingsDestination.StreamManager -> StreamManagerSettingsFragment()
            else -> MainSettingsFragment()
        }
        // If the intent has no extras, the fragment's arguments stay null, so each start screen
        // must cope with having none.
        fragment.arguments = intent.extras
        // Because this screen is outside the back stack, it is what remains when
        // backStackEntryCount falls to zero in navigateSettingsBack.
        fragmentRouter.addDefaultFragmentWithoutBackStack(this, fragment, settingsDestination.toString())
    }

    /**
     * Pops one screen; with none left to pop the activity finishes, handing the result intent (if
     * any) back to the screen that opened settings.
     */
    override fun navigateSettingsBack(resultIntent: Intent?) {
        // Counts only transactions added to the back stack; for example, the first screen plus one
        // pushed screen gives 1, so one back press pops to the first screen and the next press
        // finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            fragmentRouter.popBackStackIgnoringIllegalStateException(supportFragmentManager)
        } else {
            // With no result intent, setResult is not called here, so the caller gets the
            // activity's default RESULT_CANCELED unless a result was set earlier.
            if (resultIntent != null) {
                setResult(Activity.RESULT_OK, resultIntent)
            }
            finish()
        }
    }

    /**
     * Replaces the default handling so that back pops this activity's fragment stack and finishes
     * with the same result handling as the toolbar.
     */
    override fun onBackPressed() {
        navigateSettingsBack()
    }

    /**
     * Lets a screen show or hide the shared toolbar through the app's visibilityForBoolean
     * extension.
     */
    override fun setToolbarVisibility(visible: Boolean) {
        mToolbar.visibilityForBoolean(visible)
    }
}
