/*
 * Binds the creator home loading layout to typed fields. Besides a container and a progress bar,
 * its fields include a nested binding for the included creator mode toolbar. inflate creates the
 * views and then calls bind. bind finds each child by id and throws a NullPointerException naming
 * the first id it cannot find. The root is a ConstraintLayout, and the cast in bind throws if the
 * layout root is of any other type.
 */
package tv.twitch.android.shared.creator.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.home.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;

public final class CreatorHomeLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a binding object rather than a view, so callers reach the toolbar's own children through
   * it.
   */
  @NonNull
  public final CreatorModeToolbarBinding creatorModeToolbar;

  @NonNull
  public final ProgressBar progressBar;

  private CreatorHomeLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CreatorModeToolbarBinding creatorModeToolbar,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.creatorModeToolbar = creatorModeToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_home_loading_fragment, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed check skips the return and lands on the exception, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.creator_mode_toolbar;
      // Found as a plain View because only its root is needed here. The toolbar's own binding
      // takes it from there.
      View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorModeToolbar == null) {
        break missingId;
      }
      // Runs before the progress bar lookup, so any failure inside the toolbar binding surfaces
      // before a missing progress bar would be reported.
      CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CreatorHomeLoadingFragmentBinding((ConstraintLayout) rootView, container,
          binding_creatorModeToolbar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
