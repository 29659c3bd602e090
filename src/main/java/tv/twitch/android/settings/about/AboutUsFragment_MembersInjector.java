/*
 * Sets each of AboutUsFragment's three @Inject fields from a supplied value, one static method per
 * field, so that an injector can fill a fragment instance field by field. The fields are
 * package-visible, which lets these setters in the same package write to them directly.
 */
package tv.twitch.android.settings.about;

import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class AboutUsFragment_MembersInjector {
    public static void injectMBuildConfig(AboutUsFragment instance, IBuildConfig mBuildConfig) {
        instance.mBuildConfig = mBuildConfig;
    }

    public static void injectMPlayerSelectionExperiment(AboutUsFragment instance, PlayerSelectionExperiment mPlayerSelectionExperiment) {
        instance.mPlayerSelectionExperiment = mPlayerSelectionExperiment;
    }

    public static void injectMTransitionHelper(AboutUsFragment instance, TransitionHelper mTransitionHelper) {
        instance.mTransitionHelper = mTransitionHelper;
    }
}
