/*
 * View binding for whisper_list_layout. Both inflate overloads build the layout and hand its root
 * to bind, which finds the two required children and fails naming the first one that is missing.
 */
package tv.twitch.android.feature.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.social.R;

/**
 * Binds the whisper_list_layout layout: the container the thread list goes into and the
 * start-a-whisper button.
 */
public final class WhisperListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView startAWhisper;

  @NonNull
  public final FrameLayout whisperListContainer;

  private WhisperListLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView startAWhisper,
      @NonNull FrameLayout whisperListContainer) {
    this.rootView = rootView;
    this.startAWhisper = startAWhisper;
    this.whisperListContainer = whisperListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhisperListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhisperListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's root rather than the parent; adding the
    // view happens by hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whisper_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhisperListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the failing id in place; the button is
    // checked first and is the one reported when both children are missing.
    missingId: {
      id = R.id.start_a_whisper;
      TextView startAWhisper = ViewBindings.findChildViewById(rootView, id);
      if (startAWhisper == null) {
        break missingId;
      }

      id = R.id.whisper_list_container;
      FrameLayout whisperListContainer = ViewBindings.findChildViewById(rootView, id);
      if (whisperListContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new WhisperListLayoutBinding((FrameLayout) rootView, startAWhisper, whisperListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
