/*
 * Binds a layout whose only tracked child is a frame that holds the clips list. inflate builds the
 * tree, and bind checks for that frame and casts the root to ConstraintLayout.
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

public final class CreatorContentClipsLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout clipsListContainer;

  private CreatorContentClipsLayoutBinding(ConstraintLayout rootView,
      FrameLayout clipsListContainer) {
    this.rootView = rootView;
    this.clipsListContainer = clipsListContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, which leaves the caller to add getRoot() to
   * a container later.
   */
  public static CreatorContentClipsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreatorContentClipsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_content_clips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatorContentClipsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single lookup, the id reported on failure is always clips_list_container.
      id = R.id.clips_list_container;
      FrameLayout clipsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipsListContainer == null) {
        break missingId;
      }

      return new CreatorContentClipsLayoutBinding((ConstraintLayout) rootView, clipsListContainer);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, here
    // naming clips_list_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
