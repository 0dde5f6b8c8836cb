/*
 * A card view that shows a barcode string as text and as a bitmap drawn with ZXing, and that can
 * optionally collapse and expand its detail panel. The constructor reads the XML attributes,
 * inflates the layout, picks the background and applies the starting expanded state. It wires the
 * toggle clicks only when the card is expandable. toggleExpanded flips the flag, starts a delayed
 * transition on the parent, notifies the listener, ends any onboarding and then redraws through
 * expandedStateChange. setData renders the barcode and sets up onboarding, and SavedState carries
 * the expanded flag across state saves.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.loadAttributes
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

import java.util.regex.Pattern

class CompBarcode : ConstraintLayout {

    private val cardTitle: String?
    private var expandable: Boolean
    /**
     * This is the only state written to SavedState, and every change to it is followed by
     * expandedStateChange so the views match it.
     */
    private var expanded: Boolean
    /**
     * Read only in the constructor, where it picks which view gets the white background.
     */
    private var bottomTear: Boolean
    /**
     * Inflating with attachToRoot true returns the root passed in, which is this view itself, so
     * backgrounds and tints set on root apply to the whole card.
     */
    private val root: View

    /**
     * Stays null for cards that are not expandable, because it is created only in the expandable
     * branch.
     */
    private var moreOptionsHint: AnimatedVectorDrawableCompat? = null

    private var expandedStateChangedListener: ((Boolean) -> Unit)? = null
    private var onMoreInfoListener: ((CompBarcodeData) -> Unit)? = null
    private var onboardingDoneListener: (() -> Unit)? = null

    /**
     * Inflated once and reused for every toggle; toggleExpanded changes only its duration.
     */
    private val toggle: Transition

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CompBarcode, defStyleAttr, 0
        )
        cardTitle = typedArray.getString(R.styleable.CompBarcode_cardTitle)
        expandable = typedArray.getBoolean(R.styleable.CompBarcode_expandable, false)
        expanded = typedArray.getBoolean(R.styleable.CompBarcode_expanded, false)
        bottomTear = typedArray.getBoolean(R.styleable.CompBarcode_bottomTear, false)
        // Every attribute must be read before recycle, which releases the typed array.
        typedArray.recycle()

        root = LayoutInflater.from(context).inflate(R.layout.comp_barcode, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        loadAttributes(this, attrs)

        findViewById<TextView>(R.id.tv_comp_barcode_title).text = cardTitle

        toggle = TransitionInflater.from(context).inflateTransition(R.transition.collapsible_card_toggle)

        // With a bottom tear, only the expanded content gets a white background. Otherwise the
        // whole card gets the rounded-bottom drawable, which the tint in expandedStateChange then
        // colours.
        if (bottomTear) {
            findViewById<ConstraintLayout>(R.id.expanded_content)
                .background = ContextCompat.getDrawable(context, R.color.white)
        } else {
            root.background = ContextCompat.getDrawable(
                context, R.drawable.bg_roundc_bottom_white
            )
        }

        // Runs once here so the visibility and icon match the expanded attribute before any toggle
        // happens.
        expandedStateChange()

        // Cards that are not expandable get no toggle clicks; setData gives their top-right icon a
        // more-info click instead.
        if (expandable) {
            findViewById<ConstraintLayout>(R.id.title_container).setOnClickListener {
                toggleExpanded()
            }

            findViewById<ImageView>(R.id.top_right_icon).setOnClickListener {
                toggleExpanded()
            }

            // The callback restarts the drawable each time it ends, so the hint loops once
            // started.
            moreOptionsHint = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_hint).apply {
                this?.registerAnimationCallback(HintAnimationCallback(this@CompBarcode))
            }

            findViewById<ImageView>(R.id.more_options_hint)
                .setImageDrawable(moreOptionsHint)

        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    companion object {
        @JvmStatic
        fun isBarcodeValid(barcode: String): Boolean {
            // The whole string must be one or more ASCII letters or digits: "AB12" passes, while
            // "AB-12" and "" fail.
            val pattern = Pattern.compile("[A-Za-z0-9]+")
            return pattern.matcher(barcode).matches()
        }
    }

    // Replays the hint animation each time it finishes
    private class HintAnimationCallback(private val compBarcode: CompBarcode) : Animatable2Compat.AnimationCallback() {
        /**
         * Restarts whenever the animation ends, whether or not the hint view is still visible.
         */
        override fun onAnimationEnd(drawable: Drawable?) {
            compBarcode.moreOptionsHint?.start()
        }
    }

    /**
     * When shown, the hint appears and animates at once, and the onboarding overlay appears 2000
     * ms later. When hidden, both views go at once.
     */
    private fun setupOnboarding(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.more_options_hint).visibility = View.VISIBLE
            moreOptionsHint?.start()

            findViewById<ConstraintLayout>(R.id.comp_barcode_onboarding).postDelayed({
                findViewById<ConstraintLayout>(R.id.comp_barcode_onboarding).visibility = View.VISIBLE
            }, 2000)

        } else {
            findViewById<ConstraintLayout>(R.id.comp_barcode_onboarding).visibility = View.GONE
            findViewById<ImageView>(R.id.more_options_hint).visibility = View.GONE
        }
    }

    private fun expandedStateChange() {

        // Expanded gives a visible panel with a white tint; collapsed gives a GONE panel and
        // subtitle with a light_blue_20 tint.
        val expandedPanelVisibility = if (expanded) View.VISIBLE else View.GONE
        val expandedColorRes = if (expanded) R.color.white else R.color.light_blue_20

        root.backgroundTintList = ContextCompat.getColorStateList(context, expandedColorRes)
        findViewById<ConstraintLayout>(R.id.expanded_content).visibility = expandedPanelVisibility
        findViewById<TextView>(R.id.tv_comp_barcode_subtitle).visibility = expandedPanelVisibility
        findViewById<ImageView>(R.id.top_right_icon).setImageDrawable(getTopRightIconDrawable())
    }

    private fun getTopRightIconDrawable(): Drawable? {
        // The order of the cases matters: a card that is not expandable always shows the info
        // icon, whatever its expanded flag says.
        return when {
            !expandable -> getDrawable(R.drawable.ic_info_24dp)
            expanded -> getDrawable(R.drawable.ic_cancel)
            else -> getDrawable(R.drawable.ic_more_vert_white_24dp)
        }
    }

    private fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * State is restored by toggling only when it differs, so it goes through the same transition
     * and listener path as a click. Any other state type is passed up unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            if (expanded != state.expanded) {
                toggleExpanded()
            }
        } else {
            super.onRestoreInstanceState(state)
        }

    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            expanded = this@CompBarcode.expanded
        }
    }

    fun setOnExpandedStateChangedListener(listener: (Boolean) -> Unit) {
        expandedStateChangedListener = listener
    }

    fun setOnMoreInfoListener(listener: (CompBarcodeData) -> Unit) {
        onMoreInfoListener = listener
    }

    fun setOnboardingDoneListener(listener: () -> Unit) {
        onboardingDoneListener = listener
    }

    fun toggleExpanded() {
        expanded = !expanded

        // Expanding animates over 300 ms and collapsing over 200 ms.
        toggle.duration = if (expanded) 300L else 200L

        // This must come before the view changes in expandedStateChange so the transition captures
        // the start and end states.
        TransitionManager.beginDelayedTransition(root.parent as ViewGroup, toggle)

        expandedStateChangedListener?.invoke(expanded)

        // Toggling while the overlay is visible counts as finishing onboarding: both onboarding
        // views are hidden and the done listener fires.
        if (findViewById<ConstraintLayout>(R.id.comp_barcode_onboarding).visibility == View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.comp_barcode_onboarding).visibility = View.GONE
            findViewById<ImageView>(R.id.more_options_hint).visibility = View.GONE
            onboardingDoneListener?.invoke()
        }
        expandedStateChange()
    }

    fun setData(data: CompBarcodeData) {

        findViewById<TextView>(R.id.tv_barcode).text = data.barcode

        val multiFormatWriter = MultiFormatWriter()
        try {

            // Types 2 and 3 both map to CODE_39, and unknown values such as 7 or -1 fall back to
            // CODABAR.
            val format = when(data.barcodeType){
                0 -> BarcodeFormat.CODABAR
                1 -> BarcodeFormat.CODE_128
                2, 3 -> BarcodeFormat.CODE_39
                4 -> BarcodeFormat.EAN_13
                5 -> BarcodeFormat.ITF
                else -> BarcodeFormat.CODABAR
            }

            // A WriterException from encode is caught below, so the image view keeps whatever
            // bitmap it had before.
            val bitmapMatrix = multiFormatWriter.encode(
                data.barcode,
                format,
                context.resources.getDimensionPixelSize(R.dimen.comp_barcode_image_width),
                context.resources.getDimensionPixelSize(R.dimen.comp_barcode_image_height),
                null
            )

            // The size is taken from the matrix rather than the requested dimensions, so the pixel
            // array and bitmap match what was encoded.
            val width = bitmapMatrix.width
            val height = bitmapMatrix.height

            // The pixels are stored row-major as y * width + x; with a width of 300, pixel (5, 2)
            // lands at index 605.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (bitmapMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            // The try expression yields this bitmap, or null from the catch branch.
            bitmap

        } catch (exception: WriterException) {
            exception.printStackTrace()
            null
        }?.let {
            findViewById<ImageView>(R.id.iv_barcode).setImageBitmap(it)
        }

        setupOnboarding(data.showOnboarding)

        // The listener is set again on each call, so the more-info callback always receives the
        // latest data.
        if(!expandable) {
            findViewById<ImageView>(R.id.top_right_icon).setOnClickListener {
                onMoreInfoListener?.invoke(data)
            }
        }
    }

    /**
     * Holds the expanded flag alongside the base view state.
     */
    class SavedState : BaseSavedState {

        var expanded: Boolean = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Reads the single byte written after the super state, in the same order writeToParcel
            // uses: nonzero means expanded.
            expanded = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (expanded) 1 else 0).toByte())
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Parcelable needs to
         * rebuild SavedState.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * barcodeType selects the format in setData, and showOnboarding drives setupOnboarding.
     */
    data class CompBarcodeData(
        val barcodeType: Int,
        val barcode: String,
        val showOnboarding: Boolean = false
    )

}
