/*
 * Holds typed references to the explore_search layout, which has a ConstraintLayout root and five
 * required children: a back button, a barrier and three frame containers. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each child by id and
 * either returns a complete binding or throws when a child is absent. The public fields are final,
 * so callers only read them once the binding exists.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.feature.explore.R;

public final class ExploreSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonIcon backButton;

  @NonNull
  public final Barrier searchInputBarrier;

  @NonNull
  public final FrameLayout searchInputContainer;

  @NonNull
  public final FrameLayout searchSectionedContainer;

  @NonNull
  public final FrameLayout searchSuggestionsContainer;

  private ExploreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonIcon backButton,
      @NonNull Barrier searchInputBarrier, @NonNull FrameLayout searchInputContainer,
      @NonNull FrameLayout searchSectionedContainer,
      @NonNull FrameLayout searchSuggestionsContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInputBarrier = searchInputBarrier;
    this.searchInputContainer = searchInputContainer;
    this.searchSectionedContainer = searchSectionedContainer;
    this.searchSuggestionsContainer = searchSuggestionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root instead
    // of parent, which bind needs as its starting view. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.explore_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Children are checked in field order, so only the first absent one is reported. For example,
    // if back_button exists but search_input_barrier does not, id still holds
    // R.id.search_input_barrier at the break.
    missingId: {
      id = R.id.back_button;
      ButtonIcon backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_input_barrier;
      Barrier searchInputBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchInputBarrier == null) {
        break missingId;
      }

      id = R.id.search_input_container;
      FrameLayout searchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      id = R.id.search_sectioned_container;
      FrameLayout searchSectionedContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSectionedContainer == null) {
        break missingId;
      }

      id = R.id.search_suggestions_container;
      FrameLayout searchSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionsContainer == null) {
        break missingId;
      }

      return new ExploreSearchBinding((ConstraintLayout) rootView, backButton, searchInputBarrier,
          searchInputContainer, searchSectionedContainer, searchSuggestionsContainer);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // id/search_input_barrier rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
