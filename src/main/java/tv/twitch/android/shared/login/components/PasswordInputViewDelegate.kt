/*
 * Wraps a password field with a visibility toggle and an optional strength indicator made of a
 * label and a progress bar. A text watcher set up in init shows or hides the bar as the field goes
 * between empty and non-empty, while the parent supplies real strength through
 * setPasswordStrengthBar and errors through setError. The watcher and setPasswordStrengthBar share
 * currentStrength, so the neutral Default bar is applied only once per stretch of typing. With
 * strength disabled, the label and bar are hidden at construction and setPasswordStrengthBar does
 * nothing.
 */
package tv.twitch.android.shared.login.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate

/**
 * Contains a stack for a password view, including a label, information text view, and edit text.
 * @param passwordStrengthEnabled: passing true enables password strength bar to be dynamically updated
 * by the parent. See InputValidator.PasswordStrength to view strength states & colors.
 */
class PasswordInputViewDelegate(context: Context, root: View, private val passwordStrengthEnabled: Boolean = false) :
        InputViewDelegate(context, root) {
    private val passwordHolder: TextInputLayout = root.findViewById(R.id.password_holder)
    private val passwordStrengthText: TextView = root.findViewById(R.id.password_strength_text)
    private val passwordStrengthBar: ProgressBar = root.findViewById(R.id.password_strength_bar)

    /**
     * Bar progress values: Weak sets 30 and Strong 100, while Default and the error state use 0.
     */
    private val WEAK_PERCENTAGE = 30
    private val STRONG_PERCENTAGE = 100

    /**
     * Null until a strength is applied and again whenever the field is emptied; stays null when
     * strength is disabled because setPasswordStrengthBar returns before recording it.
     */
    private var currentStrength: InputValidator.PasswordStrength? = null

    init {
        passwordHolder.isPasswordVisibilityToggleEnabled = true

        // If getDrawable returns null, the tint is skipped and null is assigned as the toggle
        // drawable.
        val tintedDrawable = context.getDrawable(tv.twitch.android.core.resources.R.drawable.ic_password_visibility_selector)
                ?.apply { setTint(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.text_alt_2)) }
        passwordHolder.passwordVisibilityToggleDrawable = tintedDrawable

        if (!passwordStrengthEnabled) {
            passwordStrengthText.visibility = View.GONE
            passwordStrengthBar.visibility = View.GONE
        }

        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // no-op
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // only show progress bar with default color when user starts typing the password
                if (!s.isNullOrEmpty()) {
                    // Only the first character after an empty field applies Default; once any
                    // strength is recorded, later keystrokes leave the bar to the parent.
                    if (currentStrength == null) {
                        setPasswordStrengthBar(InputValidator.PasswordStrength.Default) }
                    } else {
                    // hide strength bar when there's no text because password strength cannot be
                    // calculated.
                    passwordStrengthBar.visibility = View.GONE
                    // Clearing the recorded strength re-arms Default: deleting all text then
                    // typing one character shows the 0-progress bar again.
                    currentStrength = null
                }
            }
        })
    }

    override fun setError(isError: Boolean, errorString: String?) {
        super.setError(isError, errorString)
        // After the base handling, an error swaps the strength label for an empty bar with the
        // weak-styled drawable, but only when strength is enabled and the field has text; with an
        // empty field the bar is left as it was.
        if (passwordStrengthEnabled && isError) {
            passwordStrengthText.visibility = View.GONE
            if (text.isNotEmpty()) {
                passwordStrengthBar.visibility = View.VISIBLE
                passwordStrengthBar.progress = 0
                passwordStrengthBar.progressDrawable = ContextCompat.getDrawable(context, tv.twitch.android.core.resources.R.drawable.password_strength_weak)
            }
        }
    }

    /**
     * Sets the current strength of the password.
     */
    fun setPasswordStrengthBar(strength: InputValidator.PasswordStrength) {
        if (!passwordStrengthEnabled) return

        // Each strength branch starts with setError(false), which in this override skips the
        // error-bar handling and only reaches the base implementation.
        when (strength) {
            InputValidator.PasswordStrength.Default -> {
                // Default is shown when user starts typing but not enough info to show strength bar
                setError(false)
                loadingIcon.visibility = View.GONE
                passwordStrengthText.visibility = View.GONE
                errorIcon.visibility = View.GONE
                passwordStrengthBar.visibility = View.VISIBLE
                passwordStrengthBar.progress = 0
            }
            InputValidator.PasswordStrength.Weak -> {
                setError(false)
                loadingIcon.visibility = View.GONE
                passwordStrengthText.visibility = View.VISIBLE
                passwordStrengthText.text = context.getString(tv.twitch.android.core.strings.R.string.weak)
                passwordStrengthText.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.yellow))
                errorIcon.visibility = View.VISIBLE
                errorIcon.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_signup_warning)
                passwordStrengthBar.visibility = View.VISIBLE
                // Weak pairs progress 30 with the medium-styled drawable; the weak-styled drawable
                // appears only through setError.
                passwordStrengthBar.progress = WEAK_PERCENTAGE
                passwordStrengthBar.progressDrawable = ContextCompat.getDrawable(context, tv.twitch.android.core.resources.R.drawable.password_strength_medium)
            }
            InputValidator.PasswordStrength.Strong -> {
                setError(false)
                loadingIcon.visibility = View.GONE
                passwordStrengthText.visibility = View.VISIBLE
                passwordStrengthText.text = context.getString(tv.twitch.android.core.strings.R.string.strong)
                passwordStrengthText.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.green))
                errorIcon.visibility = View.VISIBLE
                errorIcon.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_signup_check)
                passwordStrengthBar.visibility = View.VISIBLE
                passwordStrengthBar.progress = STRONG_PERCENTAGE
                passwordStrengthBar.progressDrawable = ContextCompat.getDrawable(context, tv.twitch.android.core.resources.R.drawable.password_strength_strong)
            }
            else -> {
                // no-op
            }
        }
        // Recorded for any strength, including values falling to else, which stops the watcher
        // from re-applying Default until the field is emptied.
        currentStrength = strength
    }
}
