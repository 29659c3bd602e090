package tv.twitch.android.shared.report.impl.dagger;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment;

/**
 * The web view report dialog, injected by its own subcomponent (see
 * WebViewReportFragmentsBindingModule_ContributesWebViewReportDialogFragment$shared_report_impl_release).
 */
@Module
public abstract class WebViewReportFragmentsBindingModule {
  @ContributesAndroidInjector(modules = WebViewReportDialogFragmentModule.class)
  abstract WebViewReportDialogFragment contributesWebViewReportDialogFragment$shared_report_impl_release();
}
