/*
 * Lays out the logged-out welcome screen, which shows repeating category text lines above login
 * and sign-up buttons. The button clicks are wired once in init and push LoginButtonClicked or
 * SignUpButtonClicked. Rendering Initialized, and every configuration change, runs layoutViews. It
 * reads three string arrays and sets text, text size and guideline positions from the tablet and
 * landscape checks. Loading and Loaded only show or hide the spinner container.
 */
package tv.twitch.android.login.welcomeexp

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.updatePerc
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.login.LoggedOutViewEvent
import tv.twitch.android.login.LoggedOutViewState
import tv.twitch.android.login.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

class CategoryTextLoggedOutViewDelegate private constructor(
    context: Context,
    contentView: View,
    private val experience: Experience
) : RxViewDelegate<LoggedOutViewState, LoggedOutViewEvent>(context, contentView) {
    /**
     * Eight rows are fixed here; a left string array longer than eight makes layoutViews throw
     * IndexOutOfBoundsException, and a shorter one leaves the extra rows untouched.
     */
    private val leftTextViewList: List<TextView> = listOf(
        findView(R.id.category_text_left_1),
        findView(R.id.category_text_left_2),
        findView(R.id.category_text_left_3),
        findView(R.id.category_text_left_4),
        findView(R.id.category_text_left_5),
        findView(R.id.category_text_left_6),
        findView(R.id.category_text_left_7),
        findView(R.id.category_text_left_8)
    )
    /**
     * The same eight-row limit applies to the highlighted right array.
     */
    private val rightTextViewList: List<TextView> = listOf(
        findView(R.id.category_text_right_1),
        findView(R.id.category_text_right_2),
        findView(R.id.category_text_right_3),
        findView(R.id.category_text_right_4),
        findView(R.id.category_text_right_5),
        findView(R.id.category_text_right_6),
        findView(R.id.category_text_right_7),
        findView(R.id.category_text_right_8)
    )
    private val loadingSpinnerContainer = findView<ViewGroup>(R.id.loading_spinner)
    private val loginButton: View = findView(R.id.login_button)
    private val signUpButton: View = findView(R.id.sign_up_button)
    private val loginButtonGuideline: Guideline = findView(R.id.log_in_button_guideline)
    private val signUpButtonGuideline: Guideline = findView(R.id.sign_up_button_guideline)
    private val textGuideline: Guideline = findView(R.id.category_text_guideline)
    private val textEndGuideline: Guideline = findView(R.id.subtitle_end_text_guideline)
    /**
     * layoutViews sets only this view's text size, never its text.
     */
    private val subtitleText: TextView = findView(R.id.category_text_right_9)

    init {
        loginButton.setOnClickListener {
            pushEvent(LoggedOutViewEvent.LoginButtonClicked)
        }

        signUpButton.setOnClickListener {
            pushEvent(LoggedOutViewEvent.SignUpButtonClicked)
        }
    }

    constructor(
        inflater: LayoutInflater,
        container: ViewGroup?,
        experience: Experience
    ) : this(
        inflater.context,
        inflater.inflate(R.layout.logged_out_category_text, container, false),
        experience
    )

    /**
     * Tablet is checked before landscape, so a tablet in landscape still gets 40 and the doubled
     * column text.
     */
    private fun layoutViews() {
        val shouldShowTabletUI = experience.shouldShowTabletUI(context)
        val isLandscape = experience.isLandscapeMode(context)
        // Columns are used on tablets or in landscape, and each line's phrase is then repeated to
        // fill the wider row.
        val shouldShowColumns = shouldShowTabletUI || isLandscape
        val leftStringArray = context.resources.getStringArray(StringsR.array.welcome_exp_text_left_updated)
        val rightStringArray = context.resources.getStringArray(StringsR.array.welcome_exp_text_highlighted)
        val rightPlainStringArray = context.resources.getStringArray(StringsR.array.welcome_exp_text_right)

        val textSize =
            when {
                shouldShowTabletUI -> 40F
                isLandscape -> 18F
                else -> 34F
            }

        // setTextSize(Float) uses scaled sp units.
        subtitleText.setTextSize(textSize)

        leftStringArray.forEachIndexed { i, str ->
            leftTextViewList[i].let {
                // With "Music", this gives "Music Music " in column mode and "Music " otherwise;
                // the trailing space separates the phrases.
                val text = if (shouldShowColumns) "$str $str " else "$str "
                it.text = text
                it.setTextSize(textSize)
            }
        }

        // Each right line is a white highlighted phrase followed by its plain partner from
        // rightPlainStringArray at the same index, so both arrays must be at least as long as this
        // one.
        rightStringArray.forEachIndexed { i, str ->
            rightTextViewList[i].let {
                val spannableString = SpannableStringBuilder()
                val highlightText = SpannableString(str)
                val colorHighlight =
                    ForegroundColorSpan(ContextCompat.getColor(context, UiKitR.color.white))
                // The white span covers the whole highlighted phrase only; the plain text appended
                // after it keeps the view's own color.
                highlightText.setSpan(colorHighlight, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.append(highlightText)
                val plainStr = rightPlainStringArray[i]
                // With highlight "Art" and plain "Music", the row reads "Art Music Music" in
                // column mode and "Art Music" otherwise, with only "Art" in white.
                val plainText = if (shouldShowColumns) " $plainStr $plainStr" else " $plainStr"
                spannableString.append(plainText)
                it.text = spannableString
                it.setTextSize(textSize)
            }
        }

        // The login and sign-up values mirror each other around the center (0.3/0.7, 0.2/0.8,
        // 0.0/1.0), and the two flags are passed in to choose among them.
        loginButtonGuideline.updatePerc(shouldShowColumns, isLandscape, 0.3f, 0.2f, 0.0f)
        signUpButtonGuideline.updatePerc(shouldShowColumns, isLandscape, 0.7f, 0.8f, 1.0f)

        // The text guidelines use the same mirrored pairs, but the last pair, 0.125/0.875, keeps a
        // side margin where the buttons' 0.0/1.0 pair does not.
        textGuideline.updatePerc(shouldShowColumns, isLandscape, 0.3f, 0.2f, 0.125f)
        textEndGuideline.updatePerc(shouldShowColumns, isLandscape, 0.7f, 0.8f, 0.875f)
    }

    /**
     * Orientation and tablet checks can change with the configuration, so sizes and guidelines are
     * recomputed here.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        layoutViews()
    }

    /**
     * Loaded and Loading are compared by equality while Initialized is matched by type; any other
     * state leaves the view unchanged.
     */
    override fun render(state: LoggedOutViewState) {
        when {
            state == LoggedOutViewState.Loaded -> loadingSpinnerContainer.visibilityForBoolean(false)
            state == LoggedOutViewState.Loading -> loadingSpinnerContainer.visibilityForBoolean(true)
            state is LoggedOutViewState.Initialized -> layoutViews()
        }
    }

    companion object
}
