/*
 * Makes WebViewReportDialogFragment injectable through the AndroidInjector factory map. The
 * subcomponent factory is stored under the fragment's class, and looking that class up builds a
 * subcomponent with WebViewReportDialogFragmentModule that injects the fragment.
 */
package tv.twitch.android.shared.report.impl.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment;

/**
 * Declaring the subcomponent here exposes its Factory to the binding below.
 */
@Module(subcomponents = WebViewReportFragmentsBindingModule_ContributesWebViewReportDialogFragment$shared_report_impl_release.WebViewReportDialogFragmentSubcomponent.class)
public abstract class WebViewReportFragmentsBindingModule_ContributesWebViewReportDialogFragment$shared_report_impl_release {
  /**
   * This is a holder of Dagger declarations only, so the private constructor blocks subclassing
   * from outside.
   */
  private WebViewReportFragmentsBindingModule_ContributesWebViewReportDialogFragment$shared_report_impl_release() {
  }

  /**
   * The entry's key is the fragment class, and the wildcard type lets it sit in a map shared with
   * other classes.
   */
  @Binds
  @IntoMap
  @ClassKey(WebViewReportDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewReportDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects WebViewReportDialogFragment, built per fragment instance.
   */
  @Subcomponent(modules = WebViewReportDialogFragmentModule.class)
  public interface WebViewReportDialogFragmentSubcomponent extends AndroidInjector<WebViewReportDialogFragment> {
    /**
     * Dagger writes the implementation of the inherited create method, which turns a fragment into
     * its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewReportDialogFragment> {
    }
  }
}
