/*
 * Dagger factory that builds the UserReportModel for the webview report dialog. It resolves the
 * WebViewReportDialogFragment from its provider and passes it to the module's
 * provideUserReportModel. It matches the RxMVP portal variant in this package except for the
 * fragment type it takes.
 */
package tv.twitch.android.shared.report.impl.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment;
import tv.twitch.android.shared.report.pub.UserReportModel;

public final class WebViewReportDialogFragmentModule_ProvideUserReportModelFactory implements Factory<UserReportModel> {
    private final WebViewReportDialogFragmentModule module;
    private final Provider<WebViewReportDialogFragment> webViewReportDialogFragmentProvider;

    public WebViewReportDialogFragmentModule_ProvideUserReportModelFactory(WebViewReportDialogFragmentModule module, Provider<WebViewReportDialogFragment> webViewReportDialogFragmentProvider) {
        this.module = module;
        this.webViewReportDialogFragmentProvider = webViewReportDialogFragmentProvider;
    }

    @Override // javax.inject.Provider
    public UserReportModel get() {
        // The provider is asked for the fragment on each call, and this factory keeps neither the
        // fragment nor the model.
        return provideUserReportModel(this.module, this.webViewReportDialogFragmentProvider.get());
    }

    public static WebViewReportDialogFragmentModule_ProvideUserReportModelFactory create(WebViewReportDialogFragmentModule module, Provider<WebViewReportDialogFragment> webViewReportDialogFragmentProvider) {
        return new WebViewReportDialogFragmentModule_ProvideUserReportModelFactory(module, webViewReportDialogFragmentProvider);
    }

    public static UserReportModel provideUserReportModel(WebViewReportDialogFragmentModule module, WebViewReportDialogFragment webViewReportDialogFragment) {
        // A null return from the module becomes a NullPointerException here, so this binding never
        // injects a null model.
        return Preconditions.checkNotNullFromProvides(module.provideUserReportModel(webViewReportDialogFragment));
    }
}
