/*
 * Shows a read-only preview of a chosen third-party vehicle insurance and builds its whole layout
 * in code. onCreate pulls a ThirdPartyInsuranceInfo from the fragment arguments. onCreateView
 * calls createView, which fills every lateinit view field. setUp then writes the insurance and car
 * values into those fields, so it has to run after createView. The screen is a FrameLayout holding
 * a scrolling detail column, a fixed 78dp submit bar at the bottom and a thin shadow strip resting
 * on that bar; a submit tap goes to VehiclePreviewClickListener.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import app.ui.widget.LayoutParamsFactory
import app.ui.base.fragment.BaseFragment
import app.vehicle.di.thirdparty.preview.VehiclePreviewBase
import app.vehicle.di.thirdparty.preview.VehiclePreviewClickListener
import app.vehicle.di.thirdparty.preview.VehiclePreviewMvpView
import app.util.Logger
import app.util.dpToPixels
import app.util.ResourceUtils.getColorInt
import app.util.loadImage
import app.util.toSpannablePrice
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.ListItemViewV2

/**
 * Acts as the VehiclePreviewBase view. It takes its data from the "info" argument, and its views
 * exist only after onCreateView has run.
 */
class VehiclePreviewFragment : BaseFragment(), VehiclePreviewBase {

    companion object

    /**
     * Presenter
     */
    internal lateinit var presenter: VehiclePreviewMvpView<VehiclePreviewBase>

    /**
     * View's Items
     */
    lateinit var flRootLayout: FrameLayout

    lateinit var sv: ScrollView
    lateinit var llScrollViewContainer: LinearLayout

    lateinit var ivLogo: ImageView

    lateinit var tvInsuranceName: HSTextView

    /**
     * These rows are created empty in createView and get their labels, values and icons only in
     * setUp.
     */
    lateinit var livInsurancePrice: ListItemViewV2
    lateinit var livObligationCeil: ListItemViewV2
    lateinit var livInsurancePeriod: ListItemViewV2

    lateinit var tvCarInSpecifications: HSTextView
    lateinit var livCardModel: ListItemViewV2
    lateinit var livInsuranceExpireDate: ListItemViewV2
    lateinit var livDamageHistory: ListItemViewV2

    lateinit var tvTermsOfSale: HSTextView

    lateinit var tvTerms: HSTextView

    lateinit var llButtonContainer: LinearLayout
    lateinit var btnSubmit: HSButton

    lateinit var shadow: View


    /**
     * Model
     */
    var insuranceInfo: ThirdPartyInsuranceInfo? = null

    /**
     * Builds the hierarchy without XML and assigns every view field, so any code that touches
     * those fields must run after this returns. The layout depends on one shared height: the 78dp
     * bar, the scroll view's 78dp bottom margin and the shadow's 78dp bottom margin must stay
     * equal.
     */
    fun createView(context: Context): View {

        // A clickable root consumes taps, so they do not pass through to views stacked behind this
        // fragment.
        flRootLayout = FrameLayout(context).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.isClickable = true
            it.setBackgroundColor(getColorInt(context, R.color.gray))
        }

        sv = ScrollView(context).also {
            // The nested also blocks shadow `it`: here it is the column, and inside each
            // layout-params block it is the params. When editing, check which object a line is
            // touching.
            llScrollViewContainer = LinearLayout(context).also {
                it.orientation = LinearLayout.VERTICAL

                ivLogo = ImageView(context).also {
                    it.scaleType = ImageView.ScaleType.CENTER
                }
                it.addView(ivLogo, LayoutParamsFactory.createLinearParams(112, 112).also {
                    it.gravity = Gravity.CENTER_HORIZONTAL
                    it.topMargin = 16.dpToPixels
                })

                // Section headings get an 8dp top margin and only a right-side margin, so their
                // text lines up on the right edge.
                tvInsuranceName = HSTextView(context, R.font.bold, 15f, R.color.dark_gray)
                it.addView(tvInsuranceName, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = 8.dpToPixels
                    it.rightMargin = 16.dpToPixels
                })

                livInsurancePrice = ListItemViewV2(context)
                it.addView(livInsurancePrice, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                livObligationCeil = ListItemViewV2(context)
                it.addView(livObligationCeil, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                livInsurancePeriod = ListItemViewV2(context)
                it.addView(livInsurancePeriod, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                tvCarInSpecifications = HSTextView(context, R.font.bold, 15f, R.color.dark_gray).also {
                    it.setText(R.string.car_specifications)
                }
                it.addView(tvCarInSpecifications, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = 8.dpToPixels
                    it.rightMargin = 16.dpToPixels
                })

                livCardModel = ListItemViewV2(context)
                it.addView(livCardModel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                livInsuranceExpireDate = ListItemViewV2(context)
                it.addView(livInsuranceExpireDate, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                livDamageHistory = ListItemViewV2(context)
                it.addView(livDamageHistory, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                tvTermsOfSale = HSTextView(context, R.font.regular, 14f, R.color.bluish_gray).also {
                    it.setText(R.string.terms_of_sale)
                }
                it.addView(tvTermsOfSale, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = 8.dpToPixels
                    it.rightMargin = 16.dpToPixels
                })

                // The 16dp bottom padding keeps the last line of terms from sitting flush with the
                // end of the scrollable area.
                tvTerms = HSTextView(context, R.font.regular, 14f, R.color.gray_80).also {
                    it.setPadding(0, 0, 0, 16.dpToPixels)
                }
                it.addView(tvTerms, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = 8.dpToPixels
                    it.rightMargin = 16.dpToPixels
                    it.leftMargin = 16.dpToPixels
                })
            }

            it.addView(llScrollViewContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The 78dp bottom margin equals the bar height set below, so the end of the scroll content
        // stops above the bar instead of hiding under it.
        flRootLayout.addView(sv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.bottomMargin = 78.dpToPixels
        })

        llButtonContainer = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            it.clipToPadding = false
            // Centering vertically places the 48-high button in the middle of the 78dp bar,
            // leaving equal space above and below it.
            it.gravity = Gravity.CENTER_VERTICAL
            it.setBackgroundColor(Color.WHITE)

            btnSubmit = HSButton(context, R.attr.buttonStyle, R.string.submit).also {
                it.setBackColor(R.color.dark_gray)
                it.setTextColor(Color.WHITE)
            }
            it.addView(btnSubmit, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).also {
                it.leftMargin = 16.dpToPixels
                it.rightMargin = 16.dpToPixels
            })
        }
        // The bar is pinned to the bottom of the root. It is added after the scroll view, and a
        // FrameLayout draws later children on top.
        flRootLayout.addView(llButtonContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 78.dpToPixels).also {
            it.gravity = Gravity.BOTTOM
        })

        shadow = View(context).also {
            it.setBackgroundResource(R.drawable.shape_gradient_gray_vertical)
        }
        // Gravity BOTTOM with a 78dp bottom margin puts this 3dp strip just above the bar's top
        // edge. Added last, it draws over the scroll content.
        flRootLayout.addView(shadow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3.dpToPixels).also {
            it.gravity = Gravity.BOTTOM
            it.bottomMargin = 78.dpToPixels
        })

        return flRootLayout

    }

    /**
     * The safe cast `as?` leaves insuranceInfo null when the "info" argument is missing or of
     * another type. setUp then shows blank values instead of failing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        insuranceInfo = this.arguments?.getSerializable("info") as? ThirdPartyInsuranceInfo
    }

    /**
     * Only the inflater's context is used; the container and saved state are ignored because the
     * tree is built in code.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater.context)
    }

    /**
     * Every model read goes through a safe call. Fields that end in an elvis fallback show an
     * empty string when their data is null.
     */
    override fun setUp(view: View) {
        Logger.log("BaseFragment , model = $insuranceInfo")
        val context = view.context
        val detailModel = insuranceInfo?.insuranceDetailModel

        // A null detail model produces an empty URL, which is passed to loadImage unchanged.
        val logoImageUrl = detailModel?.getLogoUrl() ?: ""
        ivLogo.loadImage(context, logoImageUrl)

        tvInsuranceName.text = getString(R.string.insurance_general_selection, detailModel?.getName() ?: "")

        // The price is turned into a String before formatting, while the obligation ceiling is
        // formatted from its value property. Both use toSpannablePrice.
        livInsurancePrice.setValues(getString(R.string.insurance_price), detailModel?.getPriceToman()?.toString()?.toSpannablePrice() ?: "", R.drawable.ic_money_white_12dp)
        livInsurancePrice.setIconColor(R.color.dark_gray)
        livObligationCeil.setValues(getString(R.string.the_ceilings_of_obligations), detailModel?.getObligationCeil()?.value?.toSpannablePrice() ?: "", 0)
        livObligationCeil.setIconColor(R.color.dark_gray)
        livInsurancePeriod.setValues(getString(R.string.validity_duration), detailModel?.getValidityDuration() ?: "", R.drawable.ic_time_black_12dp)
        livInsurancePeriod.setIconColor(R.color.dark_gray)

        // The car summary has the form "company model - year text - type". The year goes through
        // the product_year format string.
        livCardModel.setValues(getString(R.string.car_specifications), "${insuranceInfo?.carCompany?.companyName} ${insuranceInfo?.carModel?.displayName} - ${getString(R.string.product_year, insuranceInfo?.carConstructionYear?.yearValue)} - ${insuranceInfo?.carType?.displayText}", R.drawable.ic_car_white_12dp)
        livCardModel.setIconColor(R.color.dark_gray)

        livInsuranceExpireDate.setValues(getString(R.string.date_of_expire_previus_insurance), insuranceInfo?.carInsuranceExpiry ?: "", R.drawable.ic_calendar_black_12dp)
        livInsuranceExpireDate.setIconColor(R.color.dark_gray)

        // A null hasDamageHistory counts as false. When it is true, the text pairs the pre-damage
        // discount year with the damage type name; otherwise it pairs the no-damage string with
        // the current discount year.
        val hasDamageHistoryText =
                if ((insuranceInfo?.hasDamageHistory ?: false) == true) "${getString(R.string.before_damage_discount_year, insuranceInfo?.discountYearBeforeDamage?.discountYearText)} - ${insuranceInfo?.damageType?.typeName}"
                else "${getString(R.string.vehicle_has_not_damage)} - ${insuranceInfo?.discountYear?.discountYearText}"
        livDamageHistory.setValues(getString(R.string.damage_history), hasDamageHistoryText, R.drawable.ic_time_black_12dp, true)
        livDamageHistory.setIconColor(R.color.dark_gray)

        // The listener is given this fragment as its VehiclePreviewBase and is attached again each
        // time setUp runs.
        btnSubmit.setOnClickListener(VehiclePreviewClickListener(this))

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The presenter is told to hide loading before the view is torn down. It must be assigned by
     * then, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
    }

}
