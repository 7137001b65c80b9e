/*
 * A fragment that builds its whole screen in code: a fixed-height row with two filter items across
 * the top, a thin shadow strip under it, and a list of insurance offers filling the rest. onCreate
 * reads the insurance info from the arguments, onCreateView creates every view, and setUp, which
 * must run after the views exist, attaches the adapter and fills both the offer list and the
 * obligation options. Tapping the obligation filter opens a bottom sheet over those options; the
 * sheet reports back through onItemSelected with a request code, which stores the choice and
 * relabels the filter. A list item action copies the chosen offer into the info object and passes
 * it to the hosting VehicleActivity.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insurance.model.InsuranceDetailModel
import app.insurance.model.ObligationCeil
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.SelectItemBottomSheet
import app.insurance.list.adapter.InsuranceListAdapter
import app.vehicle.di.thirdparty.result.VehicleResultBase
import app.vehicle.di.thirdparty.result.VehicleResultMvpView
import app.util.CommonUtils
import app.util.ResourceUtils
import app.ui.widget.LayoutParamsFactory
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity

class VehicleResultFragment : BaseFragment(),
    VehicleResultBase, SelectItemBottomSheet.OnItemClickListener,
    InsuranceListAdapter.OnItemActionListener {

    /**
     * Not assigned in this class, so it must be set before the view is destroyed; onDestroyView
     * calls it, and reading an unassigned lateinit throws.
     */
    lateinit var presenter: VehicleResultMvpView<VehicleResultBase>

    /**
     * Stays null when the arguments are missing or hold something other than
     * ThirdPartyInsuranceInfo under "info"; onItemDelete then does nothing.
     */
    private var insuranceInfo: ThirdPartyInsuranceInfo? = null

    /**
     * The sheet hands these codes back in onItemSelected to say which picker a choice came from,
     * so the two must stay distinct.
     */
    private val obligationRequestCode = 1
    private val durationRequestCode = 2

    private lateinit var rootLayout: FrameLayout
    private lateinit var filtersContainer: LinearLayout
    private lateinit var obligationFilter: FilterItemView
    private lateinit var validityDurationFilter: FilterItemView
    private lateinit var insuranceList: RecyclerView

    private var adapter: InsuranceListAdapter? = null

    /**
     * onItemDelete reads positions against this list, so it must hold the same items in the same
     * order as the adapter.
     */
    private val insurances = ArrayList<InsuranceDetailModel>()

    /**
     * The sheet receives this list, and onItemSelected uses the position it returns as an index
     * into it, so the two must not change between show and callback.
     */
    private val obligationOptions = ArrayList<ObligationCeil>()
    private var selectedObligation: ObligationCeil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null instead of throwing when the stored value has another type.
        insuranceInfo = (arguments?.getSerializable("info") as? ThirdPartyInsuranceInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The container is ignored; the layout is built entirely in code and gets its own
        // match-parent params.
        return buildContentView(inflater.context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs before the superclass teardown so the presenter's loading indicator is gone before
        // the views are released.
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onItemDelete(position: Int) {
        // Both steps are skipped when insuranceInfo is null; the position must be inside
        // insurances or the lookup throws.
        insuranceInfo?.insuranceDetailModel = insurances[position]
        insuranceInfo?.let { (baseActivity as? VehicleActivity)?.showThirdPartyInfo(it) }
    }

    private fun buildContentView(context: Context): View {
        rootLayout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            // A clickable root consumes touches, so taps on empty areas do not reach views lying
            // beneath this fragment.
            isClickable = true
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.gray_lightest))
            addFilterRow(this)
            insuranceList = RecyclerView(context).apply {
                // With clipToPadding off, the first card starts 8dp down yet scrolled items can
                // still draw into that padding.
                clipToPadding = false
                setPadding(0, ResourceUtils.dpToPixels(8), 0, 0)
            }
            this.addView(insuranceList, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent, LayoutParamsFactory.matchParent.toFloat()).apply {
                // 52 is the same figure given as the filter row height, so the list starts just
                // under the row.
                topMargin = ResourceUtils.dpToPixels(52)
            })
            // Added after the list so FrameLayout draws it on top, laying a 5dp shadow over the
            // list's top edge below the filter row.
            this.addView(View(context).apply {
                setBackgroundResource(R.drawable.shadow_bottom)
            }, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent, ResourceUtils.dpToPixelsAsFloat(5)).apply {
                gravity = Gravity.TOP
                topMargin = ResourceUtils.dpToPixels(52)
            })
        }
        return rootLayout
    }

    private fun addFilterRow(container: FrameLayout) {
        filtersContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            obligationFilter = FilterItemView(context).apply {
                // The first label shows 50,000 formatted through credit_value; selectedObligation
                // stays null until the user picks from the sheet.
                setValues(R.string.obligation_ceil,
                    String.format(context.getString(R.string.credit_value),
                        CommonUtils.formatNumber(50_000L)), R.drawable.ic_arrow_drop_left)
                setOnClickListener { openObligationPicker() }
            }
            validityDurationFilter = FilterItemView(context).apply {
                setValues(R.string.validity_duration,
                    "یک ساله", R.drawable.ic_arrow_drop_down)
                setOnClickListener { openValidityPicker() }
            }
            // Zero width with weight 1 on each makes the two filters split the row evenly; the
            // order of these addView calls sets their order in the row.
            addView(validityDurationFilter,
                LayoutParamsFactory.createLinearParams(0, LayoutParamsFactory.matchParent).apply {
                    weight = 1f
                })
            addView(obligationFilter,
                LayoutParamsFactory.createLinearParams(0, LayoutParamsFactory.matchParent).apply {
                    weight = 1f
                })
        }
        container.addView(filtersContainer, LayoutParamsFactory.createFrameParams(
            LayoutParamsFactory.matchParent, 52, Gravity.TOP))
    }

    fun openObligationPicker() {
        // activity!! throws if the fragment is not attached; when nothing has been picked yet, the
        // selected id passed is null.
        SelectItemBottomSheet(
            activity!!, obligationRequestCode).apply {
            setTitle(getString(R.string.select_obligation_ceil))
            setSelectedId(selectedObligation?.getIconRes())
            setOnItemClickListener(this@VehicleResultFragment)
            setItems(obligationOptions)
            show()
        }
    }

    fun openValidityPicker() {
    }

    override fun onItemClick(position: Int) {
    }

    override fun onItemSelected(position: Int, requestCode: Int) {
        when (requestCode) {
            // position comes from the sheet that was given obligationOptions, so it indexes that
            // list directly; e.g. position 2 selects the entry with id 3 and value "500000".
            obligationRequestCode -> {
                selectedObligation = obligationOptions[position]
                obligationFilter.setValue(selectedObligation?.getSubtitle())
            }
            durationRequestCode -> {

            }
        }
    }

    override fun setUp(view: View) {
        // Runs against views made in onCreateView; calling setUp first would hit uninitialized
        // lateinit properties.
        insuranceList.layoutManager = LinearLayoutManager(view.context, RecyclerView
            .VERTICAL, false)
        adapter = InsuranceListAdapter(view.context).apply {
            listener = this@VehicleResultFragment
        }
        insuranceList.adapter = adapter
        // add dummy data
        insurances.clear()
        insurances += InsuranceDetailModel(1, "دانا",
            "https://www.azki.com/blog/wp-content/uploads/2018/03/dana-insurance.png",
            true, 22, 9810000, 120000, obligationCeil = ObligationCeil(1, "50000000"), validityDuration = "یک ساله", canBuyInstallment = true).apply { getDetails() }
        insurances += InsuranceDetailModel(2, "ایران",
            "https://www.azki.com/blog/wp-content/uploads/2018/03/iran-insurance.png",
            false, priceToman = 120000, priceWithoutDiscount = 120000, obligationCeil = ObligationCeil(1, "60000000"), validityDuration = "یک ساله", canBuyInstallment = true).apply { getDetails() }
        insurances += InsuranceDetailModel(3, "البرز",
            "https://www.azki.com/blog/wp-content/uploads/2018/03/alborz_insurance.png",
            true, 44, 110000, 150000, obligationCeil = ObligationCeil(1, "30000000"), validityDuration = "یک ساله", canBuyInstallment = false).apply { getDetails() }
        insurances += InsuranceDetailModel(4, "دی",
            "https://www.azki.com/blog/wp-content/uploads/2018/04/dey-insurance1.png",
            true, 33, 99000, 130000, obligationCeil = ObligationCeil(1, "35000000"), validityDuration = "یک ساله", canBuyInstallment = false).apply { getDetails() }
        insurances += InsuranceDetailModel(5, "سامان",
            "https://www.azki.com/blog/wp-content/uploads/2018/07/Saman-insurance1.png",
            false, priceToman = 145000, priceWithoutDiscount = 145000, obligationCeil = ObligationCeil(1, "80000000"), validityDuration = "یک ساله", canBuyInstallment = false).apply { getDetails() }
        insurances += InsuranceDetailModel(6, "آسیا",
            "https://www.azki.com/blog/wp-content/uploads/2018/03/Asia-insurance.png",
            false, priceToman = 1250000, priceWithoutDiscount = 1250000, obligationCeil = ObligationCeil(1, "50000000"), validityDuration = "یک ساله", canBuyInstallment = true).apply { getDetails() }
        insurances += InsuranceDetailModel(7, "پاسارگاد",
            "https://www.azki.com/blog/wp-content/uploads/2018/03/pasargad-insurance.png",
            false, priceToman = 2000000, priceWithoutDiscount = 2000000, obligationCeil = ObligationCeil(1, "100000000"), validityDuration = "یک ساله", canBuyInstallment = false).apply { getDetails() }
        // Every model has had getDetails() called before the adapter receives the list.
        adapter?.replaceItems(insurances)

        // Cleared for the same reason; the thirteen options carry ids 1 to 13 in ascending order
        // of value, and a sheet position is that id minus one.
        obligationOptions.clear()
        obligationOptions.add(ObligationCeil(1, "50000"))
        obligationOptions.add(ObligationCeil(2, "200000"))
        obligationOptions.add(ObligationCeil(3, "500000"))
        obligationOptions.add(ObligationCeil(4, "1000000"))
        obligationOptions.add(ObligationCeil(5, "2000000"))
        obligationOptions.add(ObligationCeil(6, "5000000"))
        obligationOptions.add(ObligationCeil(7, "10000000"))
        obligationOptions.add(ObligationCeil(8, "20000000"))
        obligationOptions.add(ObligationCeil(9, "50000000"))
        obligationOptions.add(ObligationCeil(10, "100000000"))
        obligationOptions.add(ObligationCeil(11, "200000000"))
        obligationOptions.add(ObligationCeil(12, "500000000"))
        obligationOptions.add(ObligationCeil(13, "800000000"))
    }

    companion object
}
