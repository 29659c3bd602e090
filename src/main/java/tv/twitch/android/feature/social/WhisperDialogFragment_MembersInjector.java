/*
 * Static setters that assign each of the four injected fields of WhisperDialogFragment directly;
 * because those fields are package-private, this class must stay in the same package.
 */
package tv.twitch.android.feature.social;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class WhisperDialogFragment_MembersInjector {
    public static void injectMDeeplinkUrlHelper(WhisperDialogFragment whisperDialogFragment, DeeplinkUrlHelper deeplinkUrlHelper) {
        whisperDialogFragment.mDeeplinkUrlHelper = deeplinkUrlHelper;
    }

    public static void injectMExperience(WhisperDialogFragment whisperDialogFragment, Experience experience) {
        whisperDialogFragment.mExperience = experience;
    }

    /**
     * The presenter set here is the one onAttach registers for lifecycle events, so it must be
     * assigned before then.
     */
    public static void injectMPresenter(WhisperDialogFragment whisperDialogFragment, WhispersPresenter whispersPresenter) {
        whisperDialogFragment.mPresenter = whispersPresenter;
    }

    public static void injectMTransitionHelper(WhisperDialogFragment whisperDialogFragment, TransitionHelper transitionHelper) {
        whisperDialogFragment.mTransitionHelper = transitionHelper;
    }
}
