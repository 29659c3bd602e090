package tv.twitch.android.shared.report.impl.dagger;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportDialogFragment;

/**
 * The portal report dialog of the RxMVP variant, injected by its own subcomponent (see
 * RxMVPPortalWebViewReportFragmentsBindingModule_ContributesRxMVPPortalWebViewReportDialogFragment$shared_report_impl_release).
 */
@Module
public abstract class RxMVPPortalWebViewReportFragmentsBindingModule {
  @ContributesAndroidInjector(modules = RxMVPPortalWebViewReportDialogFragmentModule.class)
  abstract RxMVPPortalWebViewReportDialogFragment contributesRxMVPPortalWebViewReportDialogFragment$shared_report_impl_release();
}
