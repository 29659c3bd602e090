/*
 * Binds the scrollable creator content layout, whose root is a NestedScrollView. It holds two
 * nested button bindings, for all clips and all stories, plus frames for a briefs shelf and a
 * clips sublist. bind resolves the two button includes first and builds each nested binding as
 * soon as its view is found, then finds the two frames. The first missing id ends the process with
 * a NullPointerException.
 */
package tv.twitch.android.feature.creator.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.creator.content.R;

public final class CreatorContentLayoutBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Nested binding whose icon and title fields are set by AllClipsButtonLayoutBinding.bind.
   */
  public final AllClipsButtonLayoutBinding allClipsButton;

  public final AllStoriesButtonLayoutBinding allStoriesButton;

  public final FrameLayout briefsShelfContainer;

  public final FrameLayout clipsSublistContainer;

  private CreatorContentLayoutBinding(NestedScrollView rootView,
      AllClipsButtonLayoutBinding allClipsButton, AllStoriesButtonLayoutBinding allStoriesButton,
      FrameLayout briefsShelfContainer, FrameLayout clipsSublistContainer) {
    this.rootView = rootView;
    this.allClipsButton = allClipsButton;
    this.allStoriesButton = allStoriesButton;
    this.briefsShelfContainer = briefsShelfContainer;
    this.clipsSublistContainer = clipsSublistContainer;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static CreatorContentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreatorContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatorContentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.all_clips_button;
      View allClipsButton = ViewBindings.findChildViewById(rootView, id);
      if (allClipsButton == null) {
        break missingId;
      }
      // The nested bind can throw on its own. If the include lacks its icon, the message names
      // icon rather than all_clips_button, and an include root that is not a CardView gives
      // ClassCastException.
      AllClipsButtonLayoutBinding binding_allClipsButton = AllClipsButtonLayoutBinding.bind(allClipsButton);

      id = R.id.all_stories_button;
      View allStoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (allStoriesButton == null) {
        break missingId;
      }
      AllStoriesButtonLayoutBinding binding_allStoriesButton = AllStoriesButtonLayoutBinding.bind(allStoriesButton);

      id = R.id.briefs_shelf_container;
      FrameLayout briefsShelfContainer = ViewBindings.findChildViewById(rootView, id);
      if (briefsShelfContainer == null) {
        break missingId;
      }

      id = R.id.clips_sublist_container;
      FrameLayout clipsSublistContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipsSublistContainer == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to pass.
      return new CreatorContentLayoutBinding((NestedScrollView) rootView, binding_allClipsButton,
          binding_allStoriesButton, briefsShelfContainer, clipsSublistContainer);
    }
    // Only views checked in this method reach this point; failures from the nested button binds
    // throw from inside those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
