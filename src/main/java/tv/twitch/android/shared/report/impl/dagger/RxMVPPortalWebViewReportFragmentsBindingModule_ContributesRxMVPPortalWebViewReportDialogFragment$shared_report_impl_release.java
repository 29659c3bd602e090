/*
 * Registers how RxMVPPortalWebViewReportDialogFragment is injected. The subcomponent's factory
 * goes into the map of AndroidInjector factories, keyed by the fragment's class. An injector that
 * looks up that class gets the factory, builds a subcomponent with
 * RxMVPPortalWebViewReportDialogFragmentModule, and injects the fragment.
 */
package tv.twitch.android.shared.report.impl.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportDialogFragment;

/**
 * Listing the subcomponent here puts its Factory in the graph so the binding below can use it.
 */
@Module(subcomponents = RxMVPPortalWebViewReportFragmentsBindingModule_ContributesRxMVPPortalWebViewReportDialogFragment$shared_report_impl_release.RxMVPPortalWebViewReportDialogFragmentSubcomponent.class)
public abstract class RxMVPPortalWebViewReportFragmentsBindingModule_ContributesRxMVPPortalWebViewReportDialogFragment$shared_report_impl_release {
  /**
   * The class only holds Dagger declarations, and the private constructor stops it from being
   * subclassed elsewhere.
   */
  private RxMVPPortalWebViewReportFragmentsBindingModule_ContributesRxMVPPortalWebViewReportDialogFragment$shared_report_impl_release() {
  }

  /**
   * The wildcard return type lets factories for different classes share one map; the ClassKey
   * picks the entry.
   */
  @Binds
  @IntoMap
  @ClassKey(RxMVPPortalWebViewReportDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RxMVPPortalWebViewReportDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects RxMVPPortalWebViewReportDialogFragment, created per fragment through
   * its Factory.
   */
  @Subcomponent(modules = RxMVPPortalWebViewReportDialogFragmentModule.class)
  public interface RxMVPPortalWebViewReportDialogFragmentSubcomponent extends AndroidInjector<RxMVPPortalWebViewReportDialogFragment> {
    /**
     * Dagger implements the create method inherited from AndroidInjector.Factory, which takes the
     * fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RxMVPPortalWebViewReportDialogFragment> {
    }
  }
}
