/*
 * Shows a full-screen dialog where the user types a name to start a whisper or add a channel. Each
 * text change cancels any pending lookup and schedules a search 300 ms later; results are fetched
 * on an IO thread, handled on the main thread, stripped of the signed-in user and listed as
 * channel rows. With an empty box, recent whisper threads appear instead unless the reason is
 * CHANNEL. A chosen result, thread or avatar, or typed text submitted with Enter, goes to the
 * listener with a target label and position, and the dialog then closes.
 */
package tv.twitch.android.feature.social;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import tv.twitch.android.core.adapters.TwitchAdapter;
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.social.list.WhisperListAdapterBinder;
import tv.twitch.android.feature.social.list.WhisperListRecyclerItem;
import tv.twitch.android.models.base.OfflineChannelModelBase;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.models.social.SearchReason;
import tv.twitch.android.models.social.UserSearchDialogFragmentListener;
import tv.twitch.android.provider.social.model.WhisperParticipantModel;
import tv.twitch.android.provider.social.model.WhisperThreadModel;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.search.pub.SearchApi;
import tv.twitch.android.shared.ui.cards.channel.CompactChannelRecyclerItem;
import tv.twitch.android.shared.ui.cards.channel.OfflineChannelClickedListener;

public class UserSearchDialogFragment extends TwitchDaggerDialogFragment implements
    DialogInterface.OnShowListener {

    /**
     * Field-injected dependencies; onCreateView reads the whisper list binder and chat thread
     * manager, so these must be set before the view is created.
     */
    @Inject SearchApi mSearchApi;

    @Inject TwitchAccountManager mTwitchAccountManager;
    @Inject WhisperListAdapterBinder mWhisperListAdapterBinder;
    @Inject PageViewTracker mPageViewTracker;
    @Inject ChatThreadManager mChatThreadManager;

    private EditText mInput;
    private ProgressBar mLoadingIndicator;
    private LinearLayout mNoResultsView;
    private RecyclerView mAutoCompleteList;
    private TwitchAdapter mAdapter;
    /**
     * Receives every selection; only the search-result click checks it for null, so the
     * recent-thread and Enter paths need it set before they can fire.
     */
    private UserSearchDialogFragmentListener mListener;
    /**
     * Holds search subscriptions; cleared in onDestroyView so results arriving after the view is
     * gone are not delivered to it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private RecyclerView mSuggestionsList;
    private View mClose;
    /**
     * Posts debounced search runs; each text change drops any run not yet started.
     */
    private Handler mSearchRequestHandler;
    /**
     * Decides the hint text and whether recent threads are shown; defaults to WHISPER when no
     * argument is present.
     */
    private SearchReason mSearchReason;

    /**
     * Stores the reason under the key show_recently_whispered, which onCreateView reads back. The
     * listener lives only on this instance, not in the arguments, so a fragment rebuilt from its
     * arguments starts without one.
     */
    public static DialogFragment create(UserSearchDialogFragmentListener listener, SearchReason reason) {
        UserSearchDialogFragment fragment = new UserSearchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("show_recently_whispered", reason);
        fragment.setArguments(bundle);
        fragment.setListener(listener);

        return fragment;
    }

    /**
     * Runs on the main thread. An empty result shows the no-results view; the list is then rebuilt
     * from scratch, skipping any entry whose name exactly equals the signed-in username
     * (case-sensitive, unlike the Enter check). For example, results alice, me, bob while signed
     * in as me give two rows.
     */
    private void onSearchComplete(List<ChannelModel> results) {

        if (results.size() == 0) {
            mNoResultsView.setVisibility(View.VISIBLE);
        } else {
            mNoResultsView.setVisibility(View.GONE);
        }

        mAutoCompleteList.setVisibility(View.VISIBLE);
        mAdapter.clear();
        for (ChannelModel model : results) {
            if (model.getName().equals(mTwitchAccountManager.getUsername())) {
                continue;
            }
            // Rows need an activity context; if the fragment has detached, every row is skipped
            // and the list stays empty.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                CompactChannelRecyclerItem item = new CompactChannelRecyclerItem(
                        activity,
                        model,
                        mSearchUserRecyclerItemListener);
                mAdapter.addItem(item);
            }
        }
        mLoadingIndicator.setVisibility(View.GONE);

    }

    /**
     * On failure only the spinner is hidden; results and the no-results view stay hidden as
     * performSearch left them.
     */
    private void onSearchError() {
        mLoadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Returns early when detached. Otherwise it hides suggestions, results and the no-results
     * view, shows the spinner, and queries with the full current text. Each call adds a new
     * subscription; earlier in-flight searches are not disposed here.
     */
    private void performSearch() {

        if ( getActivity() == null ) {
            return;
        }

        mSuggestionsList.setVisibility(View.GONE);
        mLoadingIndicator.setVisibility(View.VISIBLE);
        mNoResultsView.setVisibility(View.GONE);
        mAutoCompleteList.setVisibility(View.GONE);

        // Network work runs on the IO scheduler and the callbacks on the main thread, since they
        // touch views.
        mCompositeDisposable.add(mSearchApi.searchForUsers(mInput.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchComplete, (e) -> onSearchError()
                ));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers this fragment as show listener so onShow can stretch the window, and applies
        // the slide-up window animation.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this);
        dialog.getWindow().getAttributes().windowAnimations = tv.twitch.android.core.resources.R.style.SlideUpDialog;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(tv.twitch.android.feature.social.R.layout.new_whisper_dialog_fragment, container, false);
        Bundle args = getArguments();
        // Stays WHISPER unless the arguments carry the key that create writes.
        mSearchReason = SearchReason.WHISPER;
        if (args != null && args.containsKey("show_recently_whispered")) {
            mSearchReason = (SearchReason) args.getSerializable("show_recently_whispered");
        }

        mLoadingIndicator = v.findViewById(tv.twitch.android.feature.social.R.id.loading_indicator);
        mNoResultsView = v.findViewById(tv.twitch.android.feature.social.R.id.no_search_results);
        // Created without a looper, so it uses the thread creating the view, and debounced
        // searches run where views can be touched.
        mSearchRequestHandler = new Handler();
        mAdapter = new TwitchAdapter();
        mClose = v.findViewById(tv.twitch.android.feature.social.R.id.cancel);
        mClose.setOnClickListener(view -> {
            dismiss();
        });

        mAutoCompleteList = v.findViewById(tv.twitch.android.feature.social.R.id.autocomplete_list);
        mAutoCompleteList.setAdapter(mAdapter);
        mAutoCompleteList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAutoCompleteList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Fills the suggestions adapter with the current whisper threads; selections from it
        // report the target search_target_recently_whispered.
        mWhisperListAdapterBinder.setThreads(mChatThreadManager.getThreads(), new WhisperListRecyclerItem.Listener() {
            @Override
            public void onChannelAvatarClicked(WhisperParticipantModel user, int position) {
                // An avatar click reports position -1, while a thread click reports a 1-based
                // position.
                mListener.onUserSelected(user.getUsername(), "search_target_recently_whispered", -1);
                UserSearchDialogFragment.this.dismiss();
            }

            @Override
            public void onThreadClicked(WhisperThreadModel thread, int position) {
                // Reports every participant other than the signed-in user, compared ignoring case;
                // a two-person thread yields one callback. A thread at position 0 reports 1.
                for (WhisperParticipantModel other : thread.getParticipants()) {
                    if (other.getUsername().equalsIgnoreCase(mTwitchAccountManager.getUsername())) {
                        continue;
                    }
                    mListener.onUserSelected(other.getUsername(), "search_target_recently_whispered", position + 1);
                }
                UserSearchDialogFragment.this.dismiss();
            }

            @Override
            public boolean onThreadLongClicked(View v, WhisperThreadModel thread) {
                // Returning false leaves long-clicks unconsumed.
                return false;
            }
        });

        mSuggestionsList = v.findViewById(tv.twitch.android.feature.social.R.id.suggestions_list);
        mSuggestionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSuggestionsList.setAdapter(mWhisperListAdapterBinder.getAdapter());
        mSuggestionsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Channel searches never show recent threads, here or when the input is later cleared.
        mSuggestionsList.setVisibility(mSearchReason == SearchReason.CHANNEL ? View.GONE : View.VISIBLE);

        mInput = v.findViewById(tv.twitch.android.feature.social.R.id.search_input);
        mInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // The hint stays null for any reason other than CHANNEL or WHISPER.
        String inputHint = null;
        switch (mSearchReason){
            case CHANNEL: {
                inputHint = getString(tv.twitch.android.core.strings.R.string.add_a_channel);
                break;
            }
            case WHISPER: {
                inputHint = getString(tv.twitch.android.core.strings.R.string.start_a_whisper);
                break;
            }
        }
        mInput.setHint(inputHint);
        mInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Debounce: each change discards the pending search and hides stale results, so
                // only text left unchanged for 300 ms is searched. Typing a, ab, abc quickly
                // triggers one search, for abc.
                mSearchRequestHandler.removeCallbacksAndMessages(null);
                mAutoCompleteList.setVisibility(View.GONE);
                mNoResultsView.setVisibility(View.GONE);
                if(mInput.getText() != null && mInput.getText().length() > 0) {
                    mSearchRequestHandler.postDelayed(
                            () -> performSearch(),
                            300
                    );
                } else {
                    // Empty input hides the spinner and restores recent threads, except for
                    // channel searches.
                    mLoadingIndicator.setVisibility(View.GONE);
                    if (mSearchReason != SearchReason.CHANNEL){
                        mSuggestionsList.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Enter submits the typed text without a search, reporting it as search_target_manual and
        // closing the dialog. If it equals the signed-in username ignoring case, the key is
        // consumed and nothing else happens.
        mInput.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (mInput.getText() == null) {
                return false;
            }

            // Only the key-down Enter is consumed; the key-up and all other keys fall through.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (mInput.getText().length() > 0) {
                    if (mInput.getText().length() > 0 && !mTwitchAccountManager.getUsername().equalsIgnoreCase(mInput.getText().toString())) {
                        mListener.onUserSelected(mInput.getText().toString(), "search_target_manual", -1);
                        UserSearchDialogFragment.this.dismiss();
                    }
                }
                return true;
            }
            return false;
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // Disposes search subscriptions before the view is released, so their callbacks don't
        // reach released views.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog closes whenever the fragment pauses, so it is not shown again when the user
        // returns.
        UserSearchDialogFragment.this.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focuses the input and shows the soft keyboard implicitly; this step requires the
        // fragment to be attached to an activity.
        mInput.requestFocus();
        ((InputMethodManager)getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        if (getActivity() != null){
         // Records a chat_convo_create page view each time the dialog resumes.
         mPageViewTracker.pageView("chat_convo_create");
        }
    }

    /**
     * Handles taps on search result rows: reports the channel name under search_target_result with
     * a 1-based position, then dismisses even when no listener is set.
     */
    private final OfflineChannelClickedListener mSearchUserRecyclerItemListener = new OfflineChannelClickedListener() {
        @Override
        public void onChannelClicked(OfflineChannelModelBase channel, int position, boolean isClickable) {

            if(mListener != null) {
                mListener.onUserSelected(channel.getName(), "search_target_result", position + 1);
            }
            UserSearchDialogFragment.this.dismiss();
        }
    };

    /**
     * The listener is held only in this field.
     */
    public void setListener(UserSearchDialogFragmentListener listener) {
        mListener = listener;
    }

    // Let the dialog fill the screen once it is shown
    @Override
    public void onShow(DialogInterface dialog) {
        // Skips resizing when detached or when the dialog or its window is absent.
        if (getActivity() != null && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
