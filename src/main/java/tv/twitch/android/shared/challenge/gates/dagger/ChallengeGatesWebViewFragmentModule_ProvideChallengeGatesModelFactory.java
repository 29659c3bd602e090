/*
 * Supplies a ChallengeGatesModel through Dagger's Factory interface. Each get() call asks the
 * activity provider for a FragmentActivity and passes it, with the stored module, to the static
 * provideChallengeGatesModel. That method calls the module's own provides method and checks the
 * result for null. Because the helper is static, callers can also build the model from a module
 * and an activity without holding a factory instance.
 */
package tv.twitch.android.shared.challenge.gates.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.challenge.gates.ChallengeGatesModel;

public final class ChallengeGatesWebViewFragmentModule_ProvideChallengeGatesModelFactory implements Factory<ChallengeGatesModel> {
    private final Provider<FragmentActivity> activityProvider;
    private final ChallengeGatesWebViewFragmentModule module;

    public ChallengeGatesWebViewFragmentModule_ProvideChallengeGatesModelFactory(ChallengeGatesWebViewFragmentModule challengeGatesWebViewFragmentModule, Provider<FragmentActivity> provider) {
        this.module = challengeGatesWebViewFragmentModule;
        this.activityProvider = provider;
    }

    @Override
    public ChallengeGatesModel get() {
        return provideChallengeGatesModel(this.module, this.activityProvider.get());
    }

    /**
     * Dagger's checkNotNullFromProvides throws if the module returns null, so a null model never
     * reaches an injection site.
     */
    public static ChallengeGatesModel provideChallengeGatesModel(ChallengeGatesWebViewFragmentModule challengeGatesWebViewFragmentModule, FragmentActivity fragmentActivity) {
        ChallengeGatesModel provideChallengeGatesModel = challengeGatesWebViewFragmentModule.provideChallengeGatesModel(fragmentActivity);
        Preconditions.checkNotNullFromProvides(provideChallengeGatesModel);
        return provideChallengeGatesModel;
    }
}
