/*
 * Binds the creator content fragment layout: a content frame plus the creator mode toolbar
 * include. bind looks up the container before the toolbar, the reverse of the clips fragment
 * binding, so a layout missing both reports container.
 */
package tv.twitch.android.feature.creator.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.creator.content.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;

public final class CreatorContentFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Child frame found by id container; it is resolved first in bind.
   */
  public final FrameLayout container;

  public final CreatorModeToolbarBinding creatorModeToolbar;

  private CreatorContentFragmentBinding(ConstraintLayout rootView, FrameLayout container,
      CreatorModeToolbarBinding creatorModeToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.creatorModeToolbar = creatorModeToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreatorContentFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  public static CreatorContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatorContentFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.creator_mode_toolbar;
      View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorModeToolbar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding only after its view is found; a null result
      // never reaches this call because the break above skips it.
      CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

      return new CreatorContentFragmentBinding((ConstraintLayout) rootView, container,
          binding_creatorModeToolbar);
    }
    // id still holds the value from the last assignment, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
