/*
 * Dagger factory that derives the UserReportModel for the portal report dialog from a Fragment,
 * through the module's provideUserReportModel. Unlike the webview variants in this package, it
 * takes a plain androidx Fragment provider rather than a specific dialog fragment type.
 */
package tv.twitch.android.shared.report.impl.dagger;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.report.pub.UserReportModel;

public final class PortalReportDialogFragmentModule_ProvideUserReportModelFactory implements Factory<UserReportModel> {
    private final Provider<Fragment> fragmentProvider;
    private final PortalReportDialogFragmentModule module;

    public PortalReportDialogFragmentModule_ProvideUserReportModelFactory(PortalReportDialogFragmentModule module, Provider<Fragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override // javax.inject.Provider
    public UserReportModel get() {
        // The fragment is requested from the provider on every get() and then passed to the
        // module.
        return provideUserReportModel(this.module, this.fragmentProvider.get());
    }

    public static PortalReportDialogFragmentModule_ProvideUserReportModelFactory create(PortalReportDialogFragmentModule module, Provider<Fragment> fragmentProvider) {
        return new PortalReportDialogFragmentModule_ProvideUserReportModelFactory(module, fragmentProvider);
    }

    public static UserReportModel provideUserReportModel(PortalReportDialogFragmentModule module, Fragment fragment) {
        // A null model from the module throws a NullPointerException here rather than being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideUserReportModel(fragment));
    }
}
