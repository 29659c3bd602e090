/*
 * Binds the clips fragment layout, which pairs a toolbar include with a frame that hosts child
 * content. inflate creates the tree and passes it to bind. bind finds the toolbar first and then
 * the container, and a missing one ends construction with a NullPointerException naming its
 * resource id.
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

public final class CreatorContentClipsFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding that wraps the included toolbar, created by bind from the view with id
   * creator_mode_toolbar.
   */
  public final CreatorModeToolbarBinding creatorModeToolbar;

  public final FrameLayout fragmentContainer;

  private CreatorContentClipsFragmentBinding(ConstraintLayout rootView,
      CreatorModeToolbarBinding creatorModeToolbar, FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.creatorModeToolbar = creatorModeToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreatorContentClipsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreatorContentClipsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the returned view is the layout root that bind
    // expects; attaching happens on the next line if requested.
    View root = inflater.inflate(R.layout.creator_content_clips_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatorContentClipsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.creator_mode_toolbar;
      View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorModeToolbar == null) {
        break missingId;
      }
      CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new CreatorContentClipsFragmentBinding((ConstraintLayout) rootView,
          binding_creatorModeToolbar, fragmentContainer);
    }
    // Order matters for the message: when both views are absent, only creator_mode_toolbar is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
