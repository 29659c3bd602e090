/*
 * Binds a FrameLayout that holds a sort-and-filter ButtonIcon and two TextView badges. Unlike the
 * other bindings here, it has no inflate method, so it is built only by bind from a view that
 * already exists, as ViewerExploreTabBinding does for its nested container.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.feature.explore.R;

public final class SortAndFilterButtonLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind must be a FrameLayout, or the cast in the constructor call fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView defaultSortAndFilterBadge;

  @NonNull
  public final TextView sortAndFilterBadge;

  @NonNull
  public final ButtonIcon sortAndFilterButton;

  private SortAndFilterButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView defaultSortAndFilterBadge, @NonNull TextView sortAndFilterBadge,
      @NonNull ButtonIcon sortAndFilterButton) {
    this.rootView = rootView;
    this.defaultSortAndFilterBadge = defaultSortAndFilterBadge;
    this.sortAndFilterBadge = sortAndFilterBadge;
    this.sortAndFilterButton = sortAndFilterButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortAndFilterButtonLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Both badges are looked up before the button, so a missing badge is reported even when the
    // button is also absent.
    missingId: {
      id = R.id.default_sort_and_filter_badge;
      TextView defaultSortAndFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (defaultSortAndFilterBadge == null) {
        break missingId;
      }

      id = R.id.sort_and_filter_badge;
      TextView sortAndFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterBadge == null) {
        break missingId;
      }

      id = R.id.sort_and_filter_button;
      ButtonIcon sortAndFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterButton == null) {
        break missingId;
      }

      return new SortAndFilterButtonLayoutBinding((FrameLayout) rootView, defaultSortAndFilterBadge,
          sortAndFilterBadge, sortAndFilterButton);
    }
    // When this runs from ViewerExploreTabBinding.bind, the exception passes straight through it,
    // so the message names a child of this container and not of the outer layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
