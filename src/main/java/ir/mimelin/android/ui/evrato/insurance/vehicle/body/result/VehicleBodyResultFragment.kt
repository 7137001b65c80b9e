/*
 * Shows a vehicle body insurance result screen: a fixed list of insurance offers under a top bar
 * with two filters, all built in code with no layout XML. onCreateView runs createLayout, which
 * assigns the view fields. setUp must run after that, because it attaches the adapter to
 * rvInsurances and fills the insurances and obligations lists with hard-coded entries. Tapping the
 * obligation filter opens a SelectItemBottomSheet over obligations, and its onItemSelected
 * callback, matched by request code, stores the chosen ceiling and shows it on the filter. The
 * adapter's onItemDelete callback copies the chosen offer into the CarBodyInsuranceInfo read from
 * the arguments in onCreate.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.body.result

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insurance.model.InsuranceDetailModel
import app.insurance.model.ObligationCeil
import app.ui.widget.LayoutParamsFactory
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.SelectItemBottomSheet
import app.insurance.list.adapter.InsuranceListAdapter
import app.vehicle.di.body.result.BodyResultPresenter
import app.vehicle.di.body.result.BodyResultView
import app.util.ResourceUtils
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.CarBodyInsuranceInfo
import ir.mimelin.android.ui.useful.FilterItemView

/**
 * Acts as the presenter's view, as the listener for both bottom sheet selections and as the
 * listener for the offer adapter's item actions.
 */
class VehicleBodyResultFragment : BaseFragment(), BodyResultView, SelectItemBottomSheet.OnItemClickListener,
    InsuranceListAdapter.OnItemActionListener {
    /**
     * The position is used as an index into insurances, which matches adapter positions because
     * setUp hands the adapter this list in the same order. Nothing happens when no info argument
     * was passed, and an out-of-range position throws.
     */
    override fun onItemDelete(position: Int) {
        insuranceInfo?.insuranceDetailModel = insurances[position]
    }

    override fun onItemClick(position: Int) {
    }

    /**
     * The view fields are assigned only in createLayout, so reading them before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRootLayout: FrameLayout
    lateinit var mFiltersContainer: LinearLayout
    lateinit var fvObligation: FilterItemView
    lateinit var fvValidityDuration: FilterItemView
    lateinit var rvInsurances: RecyclerView
    /**
     * Stays null until setUp creates it.
     */
    var insuranceAdapter: InsuranceListAdapter? = null
    var selectedObligation: ObligationCeil? = null
    /**
     * Null when the fragment was started without a serializable info argument of this type.
     */
    private var insuranceInfo: CarBodyInsuranceInfo? = null
    /**
     * This class never assigns it, so it must be set before onDestroyView calls hideLoading.
     */
    lateinit var presenter: BodyResultPresenter<BodyResultView>
    private val insurances = arrayListOf<InsuranceDetailModel>()
    private val obligations = arrayListOf<ObligationCeil>()

    /**
     * onItemSelected compares against these codes to tell which sheet sent the result. Only the
     * obligation code is passed to a sheet here.
     */
    val obligationRequestCode = 1
    private val durationRequestCode = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast yields null instead of throwing when the argument is missing or has
        // another type.
        insuranceInfo = arguments?.getSerializable("info") as? CarBodyInsuranceInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createLayout(inflater.context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Any loading indicator is hidden while the view still exists, before super tears it down.
        presenter.hideLoading()
        super.onDestroyView()
    }

    private fun createLayout(context: Context): View {
        mRootLayout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // A clickable root consumes touches on empty areas, so they do not reach views behind
            // this fragment.
            isClickable = true
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.gray))
        }

        addFilters(mRootLayout)
        rvInsurances = RecyclerView(context).apply {
            clipToPadding = false
            // With clipToPadding off, the first card starts 8dp below the bar but can still scroll
            // up through that padding.
            setPadding(0, ResourceUtils.dpToPixels(8), 0, 0)
        }
        mRootLayout.addView(
            rvInsurances, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent, LayoutParamsFactory.matchParent.toFloat()
            ).apply {
                // This margin must equal the 52dp filter bar height set in addFilters, or the list
                // overlaps the bar or leaves a gap.
                topMargin = ResourceUtils.dpToPixels(52)
            }
        )
        // The shadow is added after the list, so FrameLayout draws it over the list's top edge,
        // right under the 52dp bar.
        mRootLayout.addView(
            View(context).apply {
                setBackgroundResource(R.drawable.bottom_shadow)
            }, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent, ResourceUtils.dpToPixelsAsFloat(5)
            ).apply {
                gravity = Gravity.TOP
                topMargin = ResourceUtils.dpToPixels(52)
            }
        )
        return mRootLayout
    }

    private fun addFilters(rootLayout: FrameLayout) {
        mFiltersContainer = LinearLayout(context)
            .apply {
                orientation = LinearLayout.HORIZONTAL
                // Obligation Damages Amount
                fvObligation = FilterItemView(this.context)
                    .apply {
                        setValues(R.string.insurance_filter_obligation, context.getString(R.string.select),
                            R.drawable.ic_obligation_damages_amount)
                        setOnClickListener { onObligationSelected() }
                    }
                // Validity Duration
                fvValidityDuration = FilterItemView(this.context)
                    .apply {
                        setValues(R.string.insurance_filter_validity_duration, context.getString(R.string.select),
                            R.drawable.ic_validity_duration)
                        setOnClickListener { onDurationSelected() }
                    }

                // Both filters have zero width and weight 1, so each takes half the bar. The
                // validity filter is added first, so it comes first in layout order.
                this.addView(fvValidityDuration, LayoutParamsFactory.createLinearParams(0, LayoutParamsFactory.matchParent).apply {
                    weight = 1f
                })
                this.addView(fvObligation, LayoutParamsFactory.createLinearParams(0, LayoutParamsFactory.matchParent).apply {
                    weight = 1f
                })
            }
        // This 52 is the bar height that the list and shadow margins in createLayout rely on.
        rootLayout.addView(mFiltersContainer, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.matchParent, 52, Gravity.TOP))
    }

    fun onObligationSelected() {
        // The !! throws if the fragment is not attached to an activity when the filter is tapped.
        val selectItemBottomSheet = SelectItemBottomSheet(activity!!, obligationRequestCode)
        selectItemBottomSheet.setTitle(getString(R.string.select_obligation_ceil))
        // Passes the previously chosen ceiling's id, or null when none is chosen yet, so the sheet
        // can mark the current choice.
        selectItemBottomSheet.setSelectedId(selectedObligation?.obligationId)
        // The result comes back through onItemSelected, tagged with obligationRequestCode.
        selectItemBottomSheet.setOnItemClickListener(this)
        // Items come from setUp. Before that runs, the sheet opens with an empty list.
        selectItemBottomSheet.setItems(obligations)
        selectItemBottomSheet.show()
    }

    fun onDurationSelected() {
    }

    override fun onItemSelected(position: Int, requestCode: Int) {
        if (requestCode == obligationRequestCode) {
            // The position indexes obligations in the order they were added in setUp, not by
            // id.
            selectedObligation = obligations[position]
            // Only the filter label changes; the offer list is not filtered or reloaded.
            fvObligation.setValue(selectedObligation?.getSubtitle())
        } else if (requestCode == durationRequestCode) {
        }
    }

    override fun setUp(view: View) {
        // All steps here need rvInsurances, so setUp must run after createLayout has built the
        // view.
        rvInsurances.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        insuranceAdapter = InsuranceListAdapter(view.context)
        insuranceAdapter?.listener = this
        rvInsurances.adapter = insuranceAdapter
        // Clearing first keeps a repeated setUp from listing the offers twice.
        insurances.clear()
        // Fixed sample offers shown in the list
        (InsuranceDetailModel(
                1,
                "دانا",
                "https://www.azki.com/blog/wp-content/uploads/2018/03/dana-insurance.png",
                true,
                22,
                9810000,
                120000,
                obligationCeil = ObligationCeil(1, "50000000"),
                validityDuration = "یک ساله",
                canBuyInstallment = true
        )
                .apply { getDetails() }).also {
            // Every offer is built, has getDetails called on it inside apply, and is then
            // appended, so list order is the order written here.
            insurances.add(it)
        }
        (InsuranceDetailModel(
                2,
                "ایران",
                "https://www.azki.com/blog/wp-content/uploads/2018/03/iran-insurance.png",
                false,
                priceToman = 120000,
                priceWithoutDiscount = 120000,
                obligationCeil = ObligationCeil(1, "60000000"),
                validityDuration = "یک ساله",
                canBuyInstallment = true
        )
                .apply { getDetails() })
                .also {
                    insurances.add(it)
                }
        (InsuranceDetailModel(
                3,
                "البرز",
                "https://www.azki.com/blog/wp-content/uploads/2018/03/alborz_insurance.png",
                true,
                44,
                110000,
                150000,
                obligationCeil = ObligationCeil(1, "30000000"),
                validityDuration = "یک ساله",
                canBuyInstallment = false
        )
                .apply { getDetails() })
                .also {
                    insurances.add(it)
                }
        (InsuranceDetailModel(
                4,
                "دی",
                "https://www.azki.com/blog/wp-content/uploads/2018/04/dey-insurance1.png",
                true, 33, 99000, 130000, obligationCeil = ObligationCeil(1, "35000000"), validityDuration = "یک ساله",
                canBuyInstallment = false
        ).apply { getDetails() })
                .also {
                    insurances.add(it)
                }
        (InsuranceDetailModel(
                5,
                "سامان",
                "https://www.azki.com/blog/wp-content/uploads/2018/07/Saman-insurance1.png",
                false,
                priceToman = 145000,
                priceWithoutDiscount = 145000,
                obligationCeil = ObligationCeil(1, "80000000"),
                validityDuration = "یک ساله",
                canBuyInstallment = false
        )
                .apply { getDetails() })
                .also {
                    insurances.add(it)
                }
        (InsuranceDetailModel(
                6,
                "آسیا",
                "https://www.azki.com/blog/wp-content/uploads/2018/03/Asia-insurance.png",
                false,
                priceToman = 1250000,
                priceWithoutDiscount = 1250000,
                obligationCeil = ObligationCeil(1, "50000000"),
                validityDuration = "یک ساله",
                canBuyInstallment = true
        )
                .apply { getDetails() })
                .also {
                    insurances.add(it)
                }
        (InsuranceDetailModel(
                7,
                "پاسارگاد",
                "https://www.azki.com/blog/wp-content/uploads/2018/03/pasargad-insurance.png",
                false,
                priceToman = 2000000,
                priceWithoutDiscount = 2000000,
                obligationCeil = ObligationCeil(1, "100000000"),
                validityDuration = "یک ساله",
                canBuyInstallment = false
        )
                .apply { getDetails() })
                .also {
                    insurances.add(it)
                }

        // The adapter gets the list only after all seven offers are added, so it shows them in
        // that order.
        insuranceAdapter?.replaceItems(insurances)

        (ObligationCeil(1, "50000")).also {
            // Ceilings are appended with ids 1 to 13 in ascending amount, so sheet position p
            // holds id p + 1. For example, position 8 is id 9 with amount 50000000.
            obligations.add(it)
        }
        (ObligationCeil(2, "200000")).also {
            obligations.add(it)
        }
        (ObligationCeil(3, "500000")).also {
            obligations.add(it)
        }
        (ObligationCeil(4, "1000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(5, "2000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(6, "5000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(7, "10000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(8, "20000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(9, "50000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(10, "100000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(11, "200000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(12, "500000000")).also {
            obligations.add(it)
        }
        (ObligationCeil(13, "800000000")).also {
            obligations.add(it)
        }
    }

    companion object
}
