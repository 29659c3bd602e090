/*
 * Dagger factory that obtains the UserReportModel for the RxMVP portal webview report dialog. It
 * takes the dialog fragment from its provider and hands it to the module's provideUserReportModel.
 * get() resolves the fragment and calls the static provideUserReportModel, which callers that
 * already hold the fragment can use directly. The factory keeps only the module and the provider,
 * so it holds no per-call state.
 */
package tv.twitch.android.shared.report.impl.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportDialogFragment;
import tv.twitch.android.shared.report.pub.UserReportModel;

public final class RxMVPPortalWebViewReportDialogFragmentModule_ProvideUserReportModelFactory implements Factory<UserReportModel> {
    private final RxMVPPortalWebViewReportDialogFragmentModule module;
    private final Provider<RxMVPPortalWebViewReportDialogFragment> portalWebViewReportDialogFragmentProvider;

    public RxMVPPortalWebViewReportDialogFragmentModule_ProvideUserReportModelFactory(RxMVPPortalWebViewReportDialogFragmentModule module, Provider<RxMVPPortalWebViewReportDialogFragment> portalWebViewReportDialogFragmentProvider) {
        this.module = module;
        this.portalWebViewReportDialogFragmentProvider = portalWebViewReportDialogFragmentProvider;
    }

    @Override // javax.inject.Provider
    public UserReportModel get() {
        return provideUserReportModel(this.module, this.portalWebViewReportDialogFragmentProvider.get());
    }

    public static RxMVPPortalWebViewReportDialogFragmentModule_ProvideUserReportModelFactory create(RxMVPPortalWebViewReportDialogFragmentModule module, Provider<RxMVPPortalWebViewReportDialogFragment> portalWebViewReportDialogFragmentProvider) {
        return new RxMVPPortalWebViewReportDialogFragmentModule_ProvideUserReportModelFactory(module, portalWebViewReportDialogFragmentProvider);
    }

    public static UserReportModel provideUserReportModel(RxMVPPortalWebViewReportDialogFragmentModule module, RxMVPPortalWebViewReportDialogFragment portalWebViewReportDialogFragment) {
        // checkNotNullFromProvides turns a null model from the module into a NullPointerException,
        // so any UserReportModel injected from this binding is never null.
        return Preconditions.checkNotNullFromProvides(module.provideUserReportModel(portalWebViewReportDialogFragment));
    }
}
