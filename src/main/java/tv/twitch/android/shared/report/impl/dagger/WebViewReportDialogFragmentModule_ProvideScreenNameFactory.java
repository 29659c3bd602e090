/*
 * Dagger factory that supplies the webview report dialog's screen name by calling the module's
 * no-argument provideScreenName. get() and direct callers both go through the static method, which
 * throws a NullPointerException if the module returns null.
 */
package tv.twitch.android.shared.report.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewReportDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final WebViewReportDialogFragmentModule module;

    public WebViewReportDialogFragmentModule_ProvideScreenNameFactory(WebViewReportDialogFragmentModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provideScreenName(this.module);
    }

    public static WebViewReportDialogFragmentModule_ProvideScreenNameFactory create(WebViewReportDialogFragmentModule module) {
        return new WebViewReportDialogFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(WebViewReportDialogFragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenName());
    }
}
