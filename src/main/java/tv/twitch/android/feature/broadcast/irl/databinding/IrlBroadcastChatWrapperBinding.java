/*
 * Binds the irl_broadcast_chat_wrapper layout to a chat message list
 * (IrlBroadcastChatRecyclerView) and a more-messages-below TextView under a ConstraintLayout root.
 * inflate delegates to bind, which checks the recycler view first and then the text. bind throws a
 * NullPointerException carrying the resource name of the first view that is absent.
 */
package tv.twitch.android.feature.broadcast.irl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.broadcast.irl.R;
import tv.twitch.android.feature.broadcast.irl.chat.IrlBroadcastChatRecyclerView;

public final class IrlBroadcastChatWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IrlBroadcastChatRecyclerView chatMessageRecyclerView;

  @NonNull
  public final TextView chatMoreMessagesBelowText;

  private IrlBroadcastChatWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull IrlBroadcastChatRecyclerView chatMessageRecyclerView,
      @NonNull TextView chatMoreMessagesBelowText) {
    this.rootView = rootView;
    this.chatMessageRecyclerView = chatMessageRecyclerView;
    this.chatMoreMessagesBelowText = chatMoreMessagesBelowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrlBroadcastChatWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent. The inflater gets no parent, so the layout's own root layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrlBroadcastChatWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.irl_broadcast_chat_wrapper, parent, false);
    // Attaching after inflating with false keeps root pointing at the inflated view. A null parent
    // here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrlBroadcastChatWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_recycler_view;
      IrlBroadcastChatRecyclerView chatMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_more_messages_below_text;
      TextView chatMoreMessagesBelowText = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreMessagesBelowText == null) {
        break missingId;
      }

      return new IrlBroadcastChatWrapperBinding((ConstraintLayout) rootView, chatMessageRecyclerView,
          chatMoreMessagesBelowText);
    }
    // Reached only after a break. getResourceName turns the failed ID into its full resource name
    // for the message, and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
