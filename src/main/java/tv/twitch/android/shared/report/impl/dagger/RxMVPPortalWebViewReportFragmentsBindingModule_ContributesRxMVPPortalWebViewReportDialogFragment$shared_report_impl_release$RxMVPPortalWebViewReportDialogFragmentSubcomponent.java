package tv.twitch.android.shared.report.impl.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportDialogFragment;

/**
 * Subcomponent that injects RxMVPPortalWebViewReportDialogFragment, created per fragment through
 * its Factory.
 */
public interface RxMVPPortalWebViewReportFragmentsBindingModule_ContributesRxMVPPortalWebViewReportDialogFragment$shared_report_impl_release$RxMVPPortalWebViewReportDialogFragmentSubcomponent extends AndroidInjector<RxMVPPortalWebViewReportDialogFragment> {

    /**
     * Factory used by Android injection to build this subcomponent for a given fragment instance.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<RxMVPPortalWebViewReportDialogFragment> {
    }
}
