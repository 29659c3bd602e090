/*
 * Keeps the field's border and the line below it in step with three inputs: the error flag, focus
 * and the explanation text. Focus changes, setError and setExplanationText all go through
 * updateBorderAndExplanationState. That method picks the error look first, then the focused look,
 * then the unfocused one. A focus listener set from outside is called after that update. The
 * remaining methods wrap the EditText, the label and the optional loading indicator for callers.
 */
package tv.twitch.android.shared.ui.elements.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.core.resources.R;

/**
 * A text field with a label above it and an explanation line below it. The explanation shows
 * while the field has focus; an error replaces it with the error text and a red border.
 */
public class InputViewDelegate extends BaseViewDelegate {
    protected final EditText input;
    protected final TextView explanationText;
    private final TextView label;
    @Nullable
    private final View loadingIndicator;
    /** Status icons beside the field, present only in layouts that have them; subclasses drive them. */
    protected final View loadingIcon;
    protected final ImageView errorIcon;

    /** The explanation shown while the field has focus and no error. */
    @Nullable
    protected String explanationTextString;
    /** The message shown while the field is in error. */
    @Nullable
    protected String errorExplanation;
    /**
     * Read by updateBorderAndExplanationState; setError is the only place that changes it.
     */
    private boolean hasError;
    /**
     * Kept here and not set on the EditText, because the constructor's listener takes the
     * EditText's single focus listener slot and forwards to this one.
     */
    @Nullable
    private View.OnFocusChangeListener onFocusChangeListener;

    public InputViewDelegate(@NonNull Context context, @NonNull View root) {
        super(context, root);
        input = root.findViewById(tv.twitch.android.shared.ui.elements.R.id.input);
        label = root.findViewById(tv.twitch.android.shared.ui.elements.R.id.input_label);
        explanationText = root.findViewById(tv.twitch.android.shared.ui.elements.R.id.explanation_text);
        loadingIndicator = root.findViewById(tv.twitch.android.shared.ui.elements.R.id.loading_indicator);
        loadingIcon = root.findViewById(tv.twitch.android.shared.ui.elements.R.id.loading_icon);
        errorIcon = root.findViewById(tv.twitch.android.shared.ui.elements.R.id.error_icon);
        // Runs on every focus change, so the border and explanation follow focus even while no
        // error is set.
        input.setOnFocusChangeListener((view, hasFocus) -> {
            updateBorderAndExplanationState(hasFocus);
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(view, hasFocus);
            }
        });
    }

    public CharSequence getText() {
        // Returns a String copy, so later edits in the field do not change the value a caller
        // already holds.
        return input.getText().toString();
    }

    public void setText(@NonNull CharSequence value) {
        // Setting text this way notifies the text watchers just like typing, so listeners added
        // through addTextChangedListener are called.
        input.setText(value);
    }

    /**
     * The callback gets the whole text after each change.
     */
    public void addTextChangedListener(@NonNull Function1<? super CharSequence, Unit> onTextChanged) {
        // Calls back from onTextChanged with getText(), so the callback sees the full new text
        // rather than only the changed range.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChanged.invoke(getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void addTextChangedListener(@NonNull TextWatcher textWatcher) {
        input.addTextChangedListener(textWatcher);
    }

    public boolean getHasError() {
        return hasError;
    }

    /**
     * Puts the field in or out of error; an error message, if given, replaces the explanation.
     */
    public void setError(boolean isError, @Nullable String errorString) {
        // Example: setError(true, "Too short") stores the message, while setError(false, "x")
        // stores null, so a cleared error leaves no old message behind for a later setError(true)
        // without text.
        hasError = isError;
        errorExplanation = isError ? errorString : null;
        // A loading indicator shown by showLoading is hidden whenever an error is set or cleared.
        hideLoading();
        // Redraws at once with the current focus, since no focus event will come to do it.
        updateBorderAndExplanationState(input.hasFocus());
    }

    public void setError(boolean isError) {
        setError(isError, null);
    }

    public void resetError() {
        setError(false, null);
    }

    public String getLabel() {
        return label.getText().toString();
    }

    public void setLabel(@Nullable String text) {
        label.setText(text);
    }

    public void setLabel(@StringRes int textRes) {
        label.setText(textRes);
    }

    public void setLabelStyle(@StyleRes int styleRes) {
        TextViewCompat.setTextAppearance(label, styleRes);
    }

    public void setExplanationText(@Nullable String text) {
        // The new text shows right away only while the field has focus and no error; otherwise it
        // waits for the next focus change.
        explanationTextString = text;
        updateBorderAndExplanationState(input.hasFocus());
    }

    /**
     * Runs the action when the keyboard's done key is pressed.
     */
    public void setKeyboardDoneAction(@NonNull Function0<Unit> action) {
        // Both the IME option and the listener are set, so the keyboard offers a done key and
        // pressing it runs the action.
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                action.invoke();
                // Returning true consumes the done key, so the keyboard's default done handling
                // does not run.
                return true;
            }
            return false;
        });
    }

    public void setInputType(int inputType) {
        input.setInputType(inputType);
    }

    public void requestFocus() {
        input.requestFocus();
    }

    public boolean isEnabled() {
        return input.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    public void showLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    public void setOnFocusChangeListener(@Nullable View.OnFocusChangeListener listener) {
        onFocusChangeListener = listener;
    }

    /**
     * The field no longer takes typing; a tap runs the listener instead (e.g. to open a picker).
     */
    public void overrideTextInputClickListener(@NonNull View.OnClickListener listener) {
        // Once the field is not focusable, taps give no cursor or keyboard and no longer move
        // focus, so the focus look stays unfocused.
        input.setFocusable(false);
        input.setClickable(true);
        input.setOnClickListener(listener);
    }

    public void applyAutofill(@NonNull String autofillHint) {
        input.setAutofillHints(autofillHint);
        input.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * An error takes priority over focus.
     */
    protected void updateBorderAndExplanationState(boolean hasFocus) {
        // Without an error or focus, the explanation line is hidden whatever explanationTextString
        // holds, and the unfocused border is set.
        if (hasError) {
            showExplanation(errorExplanation, tv.twitch.android.core.ui.kit.resources.R.color.text_error);
            input.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_input_border_error));
        } else if (hasFocus) {
            showExplanation(explanationTextString, R.color.text_alt_2);
            input.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_input_border_focused));
        } else {
            explanationText.setVisibility(View.GONE);
            input.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_input_border_unfocused));
        }
    }

    private void showExplanation(@Nullable String text, int colorRes) {
        // An empty or null message hides the line instead of showing a blank row; for example, an
        // error set without a message only switches the border to the error border.
        if (TextUtils.isEmpty(text)) {
            explanationText.setVisibility(View.GONE);
        } else {
            explanationText.setText(text);
            explanationText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            explanationText.setVisibility(View.VISIBLE);
        }
    }
}
