/*
 * Fills SettingsActivity's nine injected collaborators, one static setter per field. Each setter
 * writes its argument straight into a non-private field with no null check, and calling it again
 * overwrites the earlier value. The setters touch separate fields, so they can run in any order.
 */
package tv.twitch.android.settings;

import javax.inject.Named;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.settings.SettingsDestination;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.routing.routers.LandingRouter;
import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel;
import tv.twitch.android.shared.pip.PictureInPictureSettings;
import tv.twitch.android.shared.preferences.AppSettingsManager;
import tv.twitch.android.util.ToastUtil;

public final class SettingsActivity_MembersInjector {
    public static void injectAccountManager(SettingsActivity instance,
            TwitchAccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAppSettingsManager(SettingsActivity instance,
            AppSettingsManager appSettingsManager) {
        instance.appSettingsManager = appSettingsManager;
    }

    public static void injectExperimentHelper(SettingsActivity instance,
            ExperimentHelper experimentHelper) {
        instance.experimentHelper = experimentHelper;
    }

    public static void injectLandingRouter(SettingsActivity instance,
            LandingRouter landingRouter) {
        instance.landingRouter = landingRouter;
    }

    public static void injectToastUtil(SettingsActivity instance, ToastUtil toastUtil) {
        instance.toastUtil = toastUtil;
    }

    /**
     * Assigned like the rest, with no check on which destination is passed.
     */
    public static void injectSettingsDestination(SettingsActivity instance,
            SettingsDestination settingsDestination) {
        instance.settingsDestination = settingsDestination;
    }

    /**
     * The SettingsActivityResultLaunchers qualifier marks which ActivityResultLaunchersModel
     * binding belongs here, so the value must come from the binding under that name, not from an
     * unqualified one.
     */
    @Named("SettingsActivityResultLaunchers")
    public static void injectActivityResultLaunchers(SettingsActivity instance,
            ActivityResultLaunchersModel activityResultLaunchers) {
        instance.activityResultLaunchers = activityResultLaunchers;
    }

    public static void injectFragmentRouter(SettingsActivity instance,
            IFragmentRouter fragmentRouter) {
        instance.fragmentRouter = fragmentRouter;
    }

    public static void injectPictureInPictureSettings(SettingsActivity instance,
            PictureInPictureSettings pictureInPictureSettings) {
        instance.pictureInPictureSettings = pictureInPictureSettings;
    }
}
