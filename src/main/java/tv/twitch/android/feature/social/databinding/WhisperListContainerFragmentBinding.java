/*
 * View binding for whisper_list_container_fragment. inflate builds the layout and passes its root
 * to bind. bind looks up each required child by id, wraps the nested creator toolbar in its own
 * binding class, and throws with the missing child's resource name when a child is absent. getRoot
 * returns the LinearLayout root.
 */
package tv.twitch.android.feature.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.social.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;

/**
 * Binds the whisper_list_container_fragment layout: the creator toolbar above the container that
 * holds the whispers list fragment.
 */
public final class WhisperListContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreatorModeToolbarBinding creatorModeToolbar;

  @NonNull
  public final FragmentContainerView whisperListContainer;

  private WhisperListContainerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CreatorModeToolbarBinding creatorModeToolbar,
      @NonNull FragmentContainerView whisperListContainer) {
    this.rootView = rootView;
    this.creatorModeToolbar = creatorModeToolbar;
    this.whisperListContainer = whisperListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhisperListContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhisperListContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than the parent,
    // so bind receives the right view; the parent only supplies layout params. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.whisper_list_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhisperListContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to a single throw, and id holds the id looked up last. The
    // toolbar is checked first, so it is the one reported when both children are missing.
    missingId: {
      id = R.id.creator_mode_toolbar;
      View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorModeToolbar == null) {
        break missingId;
      }
      // The toolbar's own children are checked by CreatorModeToolbarBinding.bind, not here.
      CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

      id = R.id.whisper_list_container;
      FragmentContainerView whisperListContainer = ViewBindings.findChildViewById(rootView, id);
      if (whisperListContainer == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new WhisperListContainerFragmentBinding((LinearLayout) rootView,
          binding_creatorModeToolbar, whisperListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
