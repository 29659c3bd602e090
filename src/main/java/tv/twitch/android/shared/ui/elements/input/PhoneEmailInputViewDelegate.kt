/*
 * Lets one text field switch between email entry and phone entry, where phone mode adds a country
 * code picker that is inflated on first use. The constructor's mode is applied in init, and later
 * calls to useEmail or usePhoneNumber switch the mode. The stored inputMode decides how getText
 * and setText read and write the value. Listeners fire on typed edits and on country changes, and
 * the border is drawn on the container that wraps the picker and the field.
 */
package tv.twitch.android.shared.ui.elements.input

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hbb20.CountryCodePicker
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.shared.ui.elements.R as ElementsR
import tv.twitch.android.util.getVisibility

/**
 * Phone number entry combines a country code picker with the input field from [InputViewDelegate]
 * for the rest of the phone number.
 */
class PhoneEmailInputViewDelegate(
    root: View,
    inputMode: InputMode? = null,
) : InputViewDelegate(root.context, root) {
    private val staticCountryCode: TextView = root.findViewById(ElementsR.id.static_country_code)
    private val countryCodeStub: ViewStub = root.findViewById(ElementsR.id.country_code_stub)
    private val inputContainer: LinearLayout = root.findViewById(ElementsR.id.input_container)

    /**
     * The getter prefers the picker's full number with plus, so it reads the raw field text only
     * before phone mode has first been used. The setter does nothing until the picker exists. An
     * empty value also makes the picker detect the locale country again.
     */
    var phoneNumberE164: String
        get() = countryCodePicker?.fullNumberWithPlus ?: input.text.toString()
        set(value) {
            countryCodePicker?.fullNumber = value
            if (value.isEmpty()) {
                countryCodePicker?.detectLocaleCountry(true)
            }
        }

    private var countryCodePicker: CountryCodePicker? = null
    private var inputMode: InputMode? = null
    private var onTextChanged: ((CharSequence) -> Unit)? = null

    /**
     * Property initializers run in declaration order, so this block must stay below them. If it
     * came first, the mode it sets would be reset to null. Here, inputMode is the constructor
     * parameter, not the field.
     */
    init {
        when (inputMode) {
            InputMode.Email -> useEmail()
            InputMode.Phone -> usePhoneNumber()
            null -> { }
        }
    }

    override fun getText(): CharSequence {
        return when (inputMode) {
            InputMode.Email -> input.text.toString()
            InputMode.Phone -> phoneNumberE164
            // With no mode chosen, the text reads as empty.
            null -> ""
        }
    }

    override fun setText(value: CharSequence) {
        when (inputMode) {
            InputMode.Email -> input.setText(value)
            InputMode.Phone -> phoneNumberE164 = value.toString()
            null -> { }
        }
    }

    override fun addTextChangedListener(onTextChanged: (CharSequence) -> Unit) {
        // This is kept in a field so that the picker's country change listener can call the same
        // callback.
        this.onTextChanged = onTextChanged
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This passes getText rather than s, so in phone mode the listener gets the full
                // number with country code, not just the typed digits.
                this@PhoneEmailInputViewDelegate.onTextChanged?.invoke(text)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun updateBorderAndExplanationState(hasFocus: Boolean) {
        // Error takes precedence over focus, and focus over the unfocused look. The text and
        // colour change only when a string is present, while visibility is recomputed every time.
        when {
            hasError -> {
                errorExplanation?.let {
                    explanationText.text = it
                    explanationText.setTextColor(
                        ContextCompat.getColor(context, KitR.color.text_error))
                }
                explanationText.visibility = errorExplanation.getVisibility()
                inputContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_input_border_error)
            }
            hasFocus -> {
                explanationTextString?.let {
                    explanationText.text = it
                    explanationText.setTextColor(
                        ContextCompat.getColor(context, R.color.text_alt_2))
                }
                explanationText.visibility = explanationTextString.getVisibility()
                inputContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_input_border_focused)
            }
            else -> {
                explanationText.visibility = View.GONE
                inputContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_input_border_unfocused)
            }
        }
    }

    fun useEmail() {
        // The early return makes repeated calls do nothing, so label, hint and input type are not
        // reset.
        if (inputMode == InputMode.Email) return
        inputMode = InputMode.Email
        // Detaching stops the picker from treating the email field as a carrier number.
        countryCodePicker?.deregisterCarrierNumberEditText()
        countryCodePicker?.visibility = View.GONE
        staticCountryCode.visibility = View.GONE

        setLabel(StringsR.string.email)
        setExplanationText(context.getString(StringsR.string.email_description))
        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    fun usePhoneNumber() {
        if (inputMode == InputMode.Phone) return
        inputMode = InputMode.Phone
        // A ViewStub can be inflated only once, so the picker is created on the first switch to
        // phone and reused afterwards.
        if (countryCodePicker == null) {
            countryCodePicker = countryCodeStub.inflate() as CountryCodePicker
            staticCountryCode.text = countryCodePicker?.selectedCountryCodeWithPlus
            // A country change alters the full number without any edit to the field, so the
            // listener is notified here as well.
            countryCodePicker?.setOnCountryChangeListener {
                staticCountryCode.text = countryCodePicker?.selectedCountryCodeWithPlus
                onTextChanged?.invoke(text)
            }
        }
        // Registering the field lets the picker combine its digits with the selected country code.
        countryCodePicker?.registerCarrierNumberEditText(input)
        countryCodePicker?.visibility = View.VISIBLE
        staticCountryCode.visibility = View.VISIBLE

        setLabel(StringsR.string.phone_number)
        setExplanationText(context.getString(StringsR.string.phone_number_explanation_text))
        setInputType(InputType.TYPE_CLASS_PHONE)
    }

    sealed class InputMode {
        data object Email : InputMode()
        data object Phone : InputMode()
    }
}
