/*
 * Sets the five injected fields of TurboSubscriptionFragment, with one static method per field.
 * Each method assigns its value directly with no null check, so a null argument leaves that field
 * null. The fields must stay reachable from this package, and no call order is imposed.
 */
package tv.twitch.android.shared.turbo.fragment;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker;
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter;
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

/**
 * Never instantiated in the shown code; every member is static.
 */
public final class TurboSubscriptionFragment_MembersInjector {
  public static void injectPresenter(TurboSubscriptionFragment instance,
      TurboSubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnnotationSpanHelper(TurboSubscriptionFragment instance,
      AnnotationSpanHelper annotationSpanHelper) {
    instance.annotationSpanHelper = annotationSpanHelper;
  }

  public static void injectPurchaseTracker(TurboSubscriptionFragment instance,
      CommercePurchaseTracker purchaseTracker) {
    instance.purchaseTracker = purchaseTracker;
  }

  public static void injectHasCollapsibleActionBar(TurboSubscriptionFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  public static void injectMenuItemProvider(TurboSubscriptionFragment instance,
      PrimaryFragmentActivityMenuItemProvider menuItemProvider) {
    instance.menuItemProvider = menuItemProvider;
  }
}
