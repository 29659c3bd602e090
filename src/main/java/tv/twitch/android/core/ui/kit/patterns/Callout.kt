package tv.twitch.android.core.ui.kit.patterns

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.app.core.getParentView
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.Pill
import tv.twitch.android.core.ui.kit.primitives.PillSize
import tv.twitch.android.core.ui.kit.primitives.PillType
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.core.ui.kit.util.DismissibleComponent
import tv.twitch.android.core.ui.kit.util.useAttributes

/**
 * The Callout is a view designed to surface banners, an all-around view usually used to notify users of
 *      certain new or helpful tasks throughout the app.
 *
 * @param context context used to create the view
 * @param attrs view attributes defined in xml
 */
class Callout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DismissibleComponent {

    // region automatic state management

    /**
     * specifies whether to use an icon or an image; "IMAGE" option fits the provided image to
     *      the width of the callout view
     */
    @Suppress("unused")
    enum class ImageType {
        ICON,
        IMAGE
    }

    /**
     * specifies the type of pill to be used on the Callout
     * requires [calloutPillText] to be set
     */
    var calloutPillType: PillType = PillType.NEW
        set(type) {
            if (shouldShowPill()) {
                pill.pillType = type
            }
            field = type
        }

    /**
     * Callout pill text
     * Setting this attribute to null or empty will cause the Pill to be hidden
     */
    var calloutPillText: String? = ""
        set(text) {
            field = text

            if (!shouldShowPill()) {
                pill.visibility = GONE
                title.apply {
                    val params = layoutParams as LayoutParams
                    params.startToEnd = LayoutParams.UNSET
                    params.startToStart = PARENT_ID
                    layoutParams = params
                }
                title.applyMargins(start = 0)
            } else {
                pill.apply {
                    pillText = text
                    pillType = calloutPillType
                    visibility = VISIBLE
                }
                // After init has added its children, a newly shown pill is added here.
                if (pill.parent == null && closeButton.parent != null) {
                    addView(pill)
                }

                title.apply {
                    // Anchoring the title's start to the pill's end puts the pill inline before
                    // the title, with an 8 margin between them.
                    val params = layoutParams as LayoutParams
                    params.startToStart = LayoutParams.UNSET
                    params.startToEnd = pill.id
                    title.applyMargins(start = context.resources.getDimensionPixelSize(R.dimen.margin_8))
                    layoutParams = params
                }
            }
        }

    /**
     * Callout primary button text
     * Setting this attribute to null or empty will cause the button to be hidden
     * By default the primary button will be displayed alone and centered, but setting the secondary button's
     *      title will cause it to show up right next to the primary button
     */
    var calloutButtonPrimaryText: String? = ""
        set(text) {
            field = text

            if (shouldShowPrimaryButton()) {
                buttonPrimary.apply {
                    this.text = text
                    visibility = VISIBLE
                }
                // After init has added its children, a newly shown button is added here and
                // placed below the body or the image.
                if (buttonPrimary.parent == null && closeButton.parent != null) {
                    addView(buttonPrimary)
                    calloutImageType = calloutImageType
                }
            } else {
                buttonPrimary.visibility = GONE
            }
        }

    /**
     * Callout secondary button text
     * Setting this attribute to null or empty will cause the button to be hidden
     * Setting this text places the secondary button on the left of the primary button; it is only shown
     *      when the primary button text is set as well
     */
    var calloutButtonSecondaryText: String? = ""
        set(text) {
            field = text

            // The secondary button is never shown without the primary one, matching the init
            // block, which adds it only when both texts are set.
            if (shouldShowSecondaryButton() && shouldShowPrimaryButton()) {
                buttonSecondary.apply {
                    this.text = text
                    visibility = VISIBLE
                }

                // if user decides to add a left button, move the right button to the right of the left button
                buttonPrimary.apply {
                    val params = layoutParams as LayoutParams
                    params.startToStart = LayoutParams.UNSET
                    params.startToEnd = buttonSecondary.id
                    layoutParams = params
                }

                buttonSecondary.apply {
                    val params = layoutParams as LayoutParams
                    params.endToStart = buttonPrimary.id
                    layoutParams = params
                }
            }
        }

    /**
     * Callout title
     * Required
     */
    var calloutTitle: CharSequence = ""
        set(title) {
            field = title
            this.title.text = title
        }

    /*
        Callout body - can take simple strings or rich text from [CharSequence]
        Required
     */
    var calloutBody: CharSequence = ""
        set(body) {
            field = body
            this.body.text = body
        }

    /**
     * Callout icon or image; This attribute should be used with the [calloutImageType] attribute
     * A resource of 0 (zero) causes the image container to be hidden
     */
    var calloutImage: Int = 0
        set(resource) {
            field = resource

            if (shouldShowImage()) {
                image.setImageResource(resource)
                // After init has added its children, a newly shown image is added here in its
                // container and arranged for the current image type.
                if (imageContainer.parent == null && closeButton.parent != null) {
                    imageContainer.addView(image)
                    addView(imageContainer)
                    calloutImageType = calloutImageType
                }
            }
        }

    /**
     * Callout image type
     */
    var calloutImageType: ImageType = ImageType.ICON
        set(type) {
            // Buttons hang below the body by default. With IMAGE type the image sits under the
            // body, so the buttons hang below the image instead.
            val bodyId = body.id
            var id = bodyId

            if (shouldShowImage()) {
                if (type == ImageType.ICON) {
                    setupCalloutIcon()
                } else {
                    setupCalloutImage()
                    id = imageContainer.id
                }
            }

            if (shouldShowPrimaryButton()) {
                buttonPrimary.apply {
                    val params = layoutParams as LayoutParams
                    params.topToBottom = id
                    layoutParams = params
                }
            }

            if (shouldShowSecondaryButton()) {
                buttonSecondary.apply {
                    val params = layoutParams as LayoutParams
                    params.topToBottom = id
                    layoutParams = params
                }
            }

            // The field is assigned only after layout is rearranged; nothing above reads
            // calloutImageType.
            field = type
        }

    // endregion

    // region view elements

    /** View holding the callout's close button **/
    private val closeButton = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
        }
        setImageResource(R.drawable.input_clear_icon)
        contentDescription = resources.getString(StringsR.string.close)
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.callout_close_color))
    }

    /** view holding the Callout's primary button **/
    private val buttonPrimary by lazy {
        Button(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            }
            variant = tv.twitch.android.core.ui.kit.primitives.Button.Variant.PRIMARY
        }
    }

    /** view holding the Callout's secondary button **/
    private val buttonSecondary by lazy {
        Button(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)
                rightMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)
                startToStart = PARENT_ID
            }
            variant = tv.twitch.android.core.ui.kit.primitives.Button.Variant.SECONDARY
        }
    }

    // secondary callout visuals -- private

    /** view holding the [AppCompatImageView] which holds the Callout image or icon **/
    private val imageContainer: CardView by lazy {
        CardView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            )
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.callout_background))
            cardElevation = 0f
            radius = context.resources.getDimensionPixelSize(R.dimen.corner_radius_large).toFloat()
        }
    }


    /** view holding the Callout's image or icon **/
    private val image:AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            // default visual configuration
            id = View.generateViewId()
            adjustViewBounds = true
        }
    }

    /** view holding the Callout's pill **/
    private val pill:Pill by lazy {
        Pill(context).apply {
            id = View.generateViewId()

            pillSize = PillSize.SMALL

            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = PARENT_ID
                topToTop = this@Callout.title.id
                topMargin = context.resources.getDimensionPixelSize(CoreR.dimen.default_margin_half)
            }

            layoutParams = params
        }
    }

    /** view holding the Callout's title **/
    private val title = TitleDefault(context).apply {
        id = View.generateViewId()
        text = calloutTitle
        layoutParams = LayoutParams(
            0, //MATCH_CONSTRAINT
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = context.resources.getDimensionPixelSize(R.dimen.margin_8)

            startToStart = PARENT_ID
            topToTop = PARENT_ID

            endToStart = closeButton.id
        }
    }

    /** view holding the Callout's body **/
    private val body = Body(context).apply {
        id = View.generateViewId()
        text = calloutBody
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)

            startToStart = PARENT_ID
            topToBottom = title.id
        }
    }

    // endregion

    // region init

    init {
        // The same 16 dimension is used as padding on all four sides.
        val padding = context.resources.getDimensionPixelSize(R.dimen.margin_16)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.callout_background)
        setPadding(padding, padding, padding, padding)

        // These setters run before any child is added below, so they only configure layout params
        // and content. Which views get added then depends on the values set here.
        useAttributes(attrs, R.styleable.Callout) {
            calloutBody = getText(R.styleable.Callout_calloutBodyText)

            calloutButtonPrimaryText = getString(R.styleable.Callout_calloutButtonPrimaryText)
            calloutButtonSecondaryText = getString(R.styleable.Callout_calloutButtonSecondaryText)

            calloutPillText = getString(R.styleable.Callout_calloutPillText)
            // The attribute's integer is used as the PillType ordinal; a missing attribute reads
            // as -1 and falls back to NEW. The text is set on the line above first, because this
            // setter only applies the type when the pill is shown.
            calloutPillType = getInt(R.styleable.Callout_calloutPillType, -1).takeIf { it >= 0 }?.let { PillType.values()[it] } ?: PillType.NEW

            calloutTitle = getText(R.styleable.Callout_calloutTitle)

            calloutImage = getResourceId(R.styleable.Callout_calloutImage, 0)
            // Runs after calloutImage is set, because this setter only arranges the image when
            // shouldShowImage() is true, and it moves the buttons below the body or the image. The
            // integer maps to the ImageType ordinal, with -1 meaning ICON.
            calloutImageType = getInt(R.styleable.Callout_calloutImageType, -1).takeIf { it >= 0 }?.let { ImageType.values()[it] } ?: ImageType.ICON
        }

        addView(closeButton)

        if (shouldShowImage()) {
            imageContainer.addView(image)
            addView(imageContainer)
        }

        if (shouldShowPill()) {
            addView(pill)
        }

        addView(title)
        addView(body)

        // only add secondary button if both buttons are up
        if (shouldShowSecondaryButton() && shouldShowPrimaryButton()) {
            addView(buttonSecondary)
        }

        if (shouldShowPrimaryButton()) {
            addView(buttonPrimary)
        }
    }

    /**
     * sets up the callout based on [ImageType.ICON] type
     */
    private fun setupCalloutIcon() {
        // setup the image
        image.apply {
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // setup image container
        imageContainer.apply {
            val params = layoutParams as LayoutParams
            params.topMargin = 0
            params.endToEnd = LayoutParams.UNSET
            params.topToTop = PARENT_ID
            params.startToStart = PARENT_ID
            layoutParams = params
        }

        // calculate margin
        val margin =
            if (shouldShowImage()) {
                context.resources.getDimensionPixelSize(R.dimen.margin_16)
            } else {
                0
            }

        //  setup title
        title.apply {
            val params = layoutParams as LayoutParams
            params.topToBottom = imageContainer.id
            params.topMargin = margin

            params.topToTop = LayoutParams.UNSET

            layoutParams = params
        }
    }

    /**
     * sets up the callout based on [ImageType.IMAGE] type
     */
    private fun setupCalloutImage() {
        // setup the image
        image.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // setup image container
        imageContainer.apply {
            val params = layoutParams as LayoutParams
            params.topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_8)
            params.startToStart = PARENT_ID
            params.endToEnd = PARENT_ID
            params.topToBottom = body.id
            layoutParams = params
        }

        // setup title
        title.apply {
            val params = layoutParams as LayoutParams
            // Clears the link to the container that ICON mode may have set, so the title can
            // anchor to the top of the parent.
            params.topToBottom = LayoutParams.UNSET
            params.topToTop = PARENT_ID
            params.topMargin = 0
            layoutParams = params
        }
    }

    /**
     * A resource id of 0 means no image.
     */
    private fun shouldShowImage(): Boolean {
        return calloutImage != 0
    }

    /**
     * Both null and empty text count as hidden. The same rule applies to the two button checks
     * below.
     */
    private fun shouldShowPill(): Boolean {
        return calloutPillText?.isNotEmpty() == true
    }

    private fun shouldShowPrimaryButton(): Boolean {
        return calloutButtonPrimaryText?.isNotEmpty() == true
    }

    private fun shouldShowSecondaryButton(): Boolean {
        return calloutButtonSecondaryText?.isNotEmpty() == true
    }

    // endregion

    // region external calls

    /** Dismisses calloutView by removing itself from its parent **/
    override fun dismiss() {
        getParentView()?.removeView(this)
    }

    /**
     * The callout passes itself to the listener so the caller can call dismiss(). The same holds
     * for the CTA listeners below.
     */
    fun setOnCloseListener(listener: (DismissibleComponent) -> Unit) {
        closeButton.setOnClickListener {
            listener(this)
        }
    }

    fun setOnPrimaryCTAClickListener(listener: (DismissibleComponent) -> Unit) {
        buttonPrimary.setOnClickListener {
            listener(this)
        }
    }

    /**
     * Calling this creates the lazy secondary button even if it is never added to the layout.
     */
    fun setOnSecondaryCTAClickListener(listener: (DismissibleComponent) -> Unit) {
        buttonSecondary.setOnClickListener {
            listener(this)
        }
    }

    // endregion
}
