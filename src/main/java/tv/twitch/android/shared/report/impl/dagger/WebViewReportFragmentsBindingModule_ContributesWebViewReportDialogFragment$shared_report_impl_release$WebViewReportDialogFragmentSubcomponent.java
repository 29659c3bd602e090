package tv.twitch.android.shared.report.impl.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment;

/**
 * Subcomponent that injects WebViewReportDialogFragment, built per fragment instance.
 */
public interface WebViewReportFragmentsBindingModule_ContributesWebViewReportDialogFragment$shared_report_impl_release$WebViewReportDialogFragmentSubcomponent extends AndroidInjector<WebViewReportDialogFragment> {

    /**
     * Factory used by Android injection to create this subcomponent for each fragment.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WebViewReportDialogFragment> {
    }
}
