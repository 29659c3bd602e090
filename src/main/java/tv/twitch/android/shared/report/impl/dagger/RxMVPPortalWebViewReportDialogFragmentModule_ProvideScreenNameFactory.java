/*
 * Dagger factory that supplies the screen name string for the RxMVP portal webview report dialog.
 * It calls the module's provideScreenName, which takes no inputs. get() and the static method
 * share that one path, and a null name throws a NullPointerException.
 */
package tv.twitch.android.shared.report.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxMVPPortalWebViewReportDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final RxMVPPortalWebViewReportDialogFragmentModule module;

    public RxMVPPortalWebViewReportDialogFragmentModule_ProvideScreenNameFactory(RxMVPPortalWebViewReportDialogFragmentModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provideScreenName(this.module);
    }

    public static RxMVPPortalWebViewReportDialogFragmentModule_ProvideScreenNameFactory create(RxMVPPortalWebViewReportDialogFragmentModule module) {
        return new RxMVPPortalWebViewReportDialogFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(RxMVPPortalWebViewReportDialogFragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenName());
    }
}
