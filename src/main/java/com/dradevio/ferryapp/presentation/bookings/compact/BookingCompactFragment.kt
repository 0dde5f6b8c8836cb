/*
 * Shows a compact summary of one booking as tappable leg sections, amend, cancel and voucher
 * buttons, and an optional recommendation banner. onViewCreated subscribes to two view model
 * results, booking and recommendation, through small observer classes that call back into the
 * fragment's view and navigation helpers. If no booking has been bound yet, it also runs the
 * booking-by-id use case and adds that subscription to the view model's compositeDisposable, with
 * handlers that feed the view model. Binding stores the booking on the fragment, so a later view
 * creation in the same instance skips the reload. Each navigation passes either a web view URL or
 * the booking id in a Bundle.
 */
package com.dradevio.ferryapp.presentation.bookings.compact

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.BookingViewEntity
import com.dradevio.ferryapp.presentation.bookings.components.SectionTicketLegCompact
import com.dradevio.ferryapp.presentation.common.LegType
import com.dradevio.ferryapp.presentation.common.di.ViewModelInjectionFactory
import com.dradevio.ferryapp.presentation.common.ui.BaseFragment
import com.dradevio.ferryapp.presentation.common.ui.DialogListeners
import com.dradevio.ferryapp.presentation.common.ui.ScreenName
import com.dradevio.ferryapp.presentation.common.ui.TicketTear
import com.dradevio.ferryapp.presentation.recommendations.RecommendationViewEntity
import com.dradevio.ferryapp.presentation.util.setVisible
import io.reactivex.rxkotlin.subscribeBy

class BookingCompactFragment(val vmf: ViewModelInjectionFactory) : BaseFragment() {
    private val args: BookingCompactFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation arguments on first use, so it must not be touched before the
     * fragment has its arguments.
     */
    private val bookingId: Long by lazy { args.bookingId }

    private val viewModel: BookingCompactViewModel by viewModels { vmf }

    /**
     * Stays null until the first booking is bound, and onViewCreated uses that null to decide
     * whether to start loading.
     */
    internal var booking: BookingViewEntity? = null

    /** Lifecycle start **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreen(ScreenName.BOOKING_COMPACT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe call means no view is created when there is no container.
        return container?.inflate(R.layout.fragment_booking_compact)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are tied to the view lifecycle, so they stop firing once this view is
        // destroyed.
        viewModel.bookingResult.observe(viewLifecycleOwner,
            onLoading = LoadingObserver(this),
            onData = IndexedObserver(0, view),
            onError = ErrorObserver(this)
        )

        // A recommendation error only hides the banner. No loading observer is passed, so the
        // recommendation has no progress indicator.
        viewModel.recommendationResult.observe(viewLifecycleOwner, onError = RecommendationObserver(this), onData = IndexedObserver(1,  this), onLoading = null)

        if (booking == null) {
            viewModel.compositeDisposable.add(viewModel.getBookingByIdUseCase.execute(bookingId)
                .map(BookingByIdMapper(viewModel))
                .applySchedulers()
                .subscribeBy(
                    onNext = BookingSuccessHandler(viewModel),
                    onError = BookingErrorHandler(viewModel),
                    onComplete = BookingCompleteHandler(viewModel)
                ))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /** Lifecycle-end **/

    /** Navigation-start **/
    private fun navigateToAmend(url: String?) {
        // The URL is passed as given, including null, under "webViewUrl", but the amend button
        // only calls this when its URL is not blank.
        findNavController().navigate(R.id.action_navigation_booking_sailing_details_to_navigation_booking_amend,
            Bundle().apply {
                putString("webViewUrl", url)
            })
    }

    private fun navigateToCancel(url: String?) {
        findNavController().navigate(R.id.action_navigation_booking_sailing_details_to_navigation_booking_cancel,
            Bundle().apply {
                putString("webViewUrl", url)
            })
    }

    private fun navigateToDiscover(url: String) {
        findNavController().navigate(R.id.action_navigation_booking_sailing_details_to_navigation_discover,
            Bundle().apply {
                putString("webViewUrl", url)
            })
    }
    /** Navigation-end **/

    /** View-start **/
    private fun showDialog(message: String) {
        // When the fragment has no context the dialog is skipped. The message is parsed as HTML,
        // so markup in error text is rendered rather than shown literally.
        context?.let {
            AlertDialog.Builder(it).apply {
                setMessage(Html.fromHtml(message))
                setPositiveButton(R.string.ok, DialogListeners.dismiss)
                show()
            }
        }
    }

    /**
     * The leg type travels as its enum ordinal under the key "initalLegType", spelled as shown.
     * The receiver must read the same key, and reordering LegType changes which leg is opened.
     */
    private fun navigateToSailingDetails(legType: LegType) {
        findNavController().navigate(R.id.action_navigation_booking_sailing_details_to_navigation_booking_details, Bundle().apply {
            putInt("initalLegType", legType.ordinal)
            putLong("bookingId", bookingId)
        })
    }

    private fun launchVoucherRedeemInfo() {
        findNavController().navigate(R.id.action_navigation_booking_sailing_details_to_navigation_voucher_info, Bundle())
    }

    private fun showRecommendation(recommendation: RecommendationViewEntity) {
        context?.let {
            // The image, text and click target are all set before the banner is made visible.
            Glide.with(it).load(recommendation.imageUrl).into(requireView().findViewById<ImageView>(R.id.recomm_bg))
            requireView().findViewById<TextView>(R.id.recomm_text).text = recommendation.text
            requireView().findViewById<ImageView>(R.id.recomm_bg).setOnClickListener(RecommendationClickListener(this, recommendation))
            recommendationVisibility(View.VISIBLE)
        }
    }

    /**
     * These four views make up the banner and are always shown or hidden together.
     */
    private fun recommendationVisibility(visibility: Int) {
        requireView().findViewById<TicketTear>(R.id.recomm_top_tear).visibility = visibility
        requireView().findViewById<ImageView>(R.id.recomm_bg).visibility = visibility
        requireView().findViewById<FrameLayout>(R.id.recomm_body).visibility = visibility
        requireView().findViewById<TicketTear>(R.id.recomm_bottom_tear).visibility = visibility
    }
    /** View-end **/

    /** Observers-start **/
    class LoadingObserver(private val fragment: BookingCompactFragment) : Observer<Boolean> {
        override fun onChanged(isLoading: Boolean) {
            // The booking spinner is visible exactly while the loading flag is true.
            fragment.requireView().findViewById<ProgressBar>(R.id.pb_booking_compact).setVisible(isLoading)
        }
    }

    /**
     * Index 0 binds the booking into the target view; index 1 shows the target fragment's
     * recommendation, or hides it when there is none.
     */
    inner class IndexedObserver<T>(private val index: Int, private val target: Any) : Observer<T> {
        /**
         * The casts are unchecked, and an index other than 0 or 1 does nothing. For example, with
         * index 1 and a null value, the banner is hidden.
         */
        override fun onChanged(value: T) {
            when (index) {
                0 -> bindBooking(target as View, value as BookingViewEntity)
                1 -> (value as RecommendationViewEntity?)?.let {
                    (target as BookingCompactFragment).showRecommendation(it)
                } ?: recommendationVisibility(View.GONE)
            }
        }

        /**
         * Each leg gets its own section appended to ll_booking_legs, and existing children are not
         * removed first. Tapping a leg with hasReturnLeg opens the details on RETURN, and any
         * other leg opens on OUTBOUND.
         */
        private fun bindBooking(view: View, booking: BookingViewEntity) {
            this@BookingCompactFragment.booking = booking
            val legs = view.findViewById<LinearLayout>(R.id.ll_booking_legs)
            for (leg in booking.legs) {
                legs.addView(SectionTicketLegCompact(view.context).apply {
                    // A null topMessageShowReturnRouteMessageFlag is treated as false by the ==
                    // true comparison.
                    setData(SectionTicketLegCompact.LegData(leg, booking.bookingDate,
                        booking.topMessageShowReturnRouteMessageFlag == true, booking.hasVoucher))
                    setOnClickListener {
                        navigateToSailingDetails(if (leg.hasReturnLeg) LegType.RETURN else LegType.OUTBOUND)
                    }
                })
            }
            // As on the details screen, an action that is not allowed or has no redirect URL is
            // deactivated and does nothing.
            view.findViewById<Button>(R.id.btn_amend_booking).run {
                isActivated = booking.isBookingAllowAmend && !booking.changeBookingRedirectUrl.isNullOrBlank()
                // isActivated is read at click time. For example, if amend is allowed but the URL
                // is blank, isActivated is false and the tap is ignored.
                setOnClickListener { if (isActivated) navigateToAmend(booking.changeBookingRedirectUrl) }
            }
            view.findViewById<Button>(R.id.btn_cancel_booking).run {
                isActivated = booking.isBookingAllowCancel && !booking.cancelBookingRedirectUrl.isNullOrBlank()
                setOnClickListener { if (isActivated) navigateToCancel(booking.cancelBookingRedirectUrl) }
            }
            view.findViewById<Button>(R.id.btn_voucher_info).run {
                // The voucher info button's visibility follows hasVoucher, and its tap opens the
                // voucher info screen with an empty Bundle.
                setVisible(booking.hasVoucher)
                setOnClickListener { launchVoucherRedeemInfo() }
            }
        }
    }

    class ErrorObserver(private val fragment: BookingCompactFragment) : Observer<Throwable> {
        override fun onChanged(error: Throwable) {
            // Falls back to the throwable's toString when it has no message, so the dialog always
            // has text.
            fragment.showDialog(error.message ?: error.toString())
        }
    }

    class RecommendationObserver(private val fragment: BookingCompactFragment) : Observer<Throwable> {
        override fun onChanged(error: Throwable) {
            // Every recommendation error hides the banner without telling the user.
            fragment.recommendationVisibility(View.GONE)
        }
    }

    class RecommendationClickListener(
        private val fragment: BookingCompactFragment,
        private val recommendation: RecommendationViewEntity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Opens the discover screen with the URL captured when the banner was shown.
            fragment.navigateToDiscover(recommendation.url)
        }
    }
    /** Observers-end **/


}
