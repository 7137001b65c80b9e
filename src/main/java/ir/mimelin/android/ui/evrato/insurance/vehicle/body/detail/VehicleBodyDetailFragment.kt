/*
 * Shows a scrollable form for a vehicle's company, model, construction year, car price and
 * accessory price, plus summaries of the chosen covers and discounts, and records the entries in
 * the CarBodyInsuranceInfo passed as the "info" argument. createLayout builds the view tree in
 * code. setUp then titles the inputs and attaches click and text handlers, each given this
 * fragment. The presenter fills the company, year, bank, discount and insurance-company lists
 * through the VehicleBodyView callbacks, and bottom-sheet picks come back through onItemSelected,
 * which updates both the input and info. onResume writes info back into the inputs, so info is the
 * state shared by the handlers and the screen.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ScrollView
import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.SelectItemBottomSheet
import app.cars.ui.carmodel.CarBodyDialogClickListener
import app.cars.ui.carmodel.CarBodySubmitClickListener
import app.cars.ui.carmodel.VehicleBodyAccessoryPriceHandler
import app.cars.ui.carmodel.VehicleBodyCarPriceHandler
import app.cars.ui.carmodel.VehicleBodyCompanyClickListener
import app.cars.ui.carmodel.VehicleBodyCoversClickListener
import app.cars.ui.carmodel.VehicleBodyModelClickListener
import app.cars.ui.carmodel.VehicleBodyView
import app.cars.ui.carmodel.VehicleBodyYearClickListener
import app.cars.ui.carmodel.VehiclePresenter
import app.util.Logger
import app.util.ResourceUtils
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.PriceTextWatcher
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.CarBodyInsuranceInfo
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.InputSelectable
import ir.mimelin.android.widget.bannerslider.ArrowButton
import org.jetbrains.anko.bottomPadding

class VehicleBodyDetailFragment : BaseFragment(), VehicleBodyView, SelectItemBottomSheet.OnItemClickListener {

    /**
     * Item-type codes that onItemSelected compares itemType against to tell a company, model or
     * year pick apart; any other value changes nothing.
     */
    val companyType = 1
    val modelType = 2
    val yearType = 3

    /**
     * Every write to info goes through ?., so when it is null the inputs still change on a pick
     * but nothing is recorded.
     */
    var info: CarBodyInsuranceInfo? = null

    /**
     * These lateinit views are assigned only in createLayout; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mScrollView: ScrollView

    private lateinit var mRootLayout: LinearLayout

    lateinit var inputCarCompany: InputSelectable
    lateinit var inputCarModel: InputSelectable
    lateinit var inputConstructionYear: InputSelectable
    lateinit var inputCarPrice: InputSelectable
    lateinit var inputAccessoryPrice: InputSelectable
    private lateinit var llCovers: LinearLayout
    private lateinit var llDiscounts: LinearLayout
    private lateinit var btnChooseCovers: ArrowButton
    private lateinit var tvCovers: HSTextView
    private lateinit var btnChooseDiscounts: ArrowButton
    private lateinit var tvDiscounts: HSTextView
    private lateinit var submit: HSButton

    /**
     * Not assigned in this class; it must be set before onViewCreated, setUp or onDestroyView use
     * it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: VehiclePresenter<VehicleBodyView>

    /**
     * Backing lists for the pickers, declared val and refilled in place by the show callbacks;
     * onItemSelected indexes companyList and constructionYearList directly by the picked position.
     */
    val companyList = ArrayList<CarCompany>()
    val constructionYearList = ArrayList<CarConstructionYear>()
    val carBodyDiscounts = ArrayList<CarBodyDiscount>()
    val carThirdPartyDiscounts = ArrayList<CarThirdPartyDiscount>()
    val bankList = ArrayList<Bank>()
    val insuranceCompanyList = ArrayList<InsuranceCompany>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast yields null instead of throwing when the argument is missing or of another
        // type.
        info = arguments?.getSerializable("info") as? CarBodyInsuranceInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createLayout(inflater.context)
    }

    override fun onDestroyView() {
        // hideLoading runs while the view still exists, before the base class tears it down.
        presenter.hideLoading()
        super.onDestroyView()
    }

    /**
     * Each resume re-applies what info holds to the inputs, so selections survive leaving and
     * returning to this screen. The model input is enabled only when a company is known, which
     * undoes the disabling done in setUp.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("NAVIGATION TEST , mInfo=" + info)
        // Each field is restored only when info holds it, so an input with no stored value keeps
        // whatever it already shows.
        if (info?.carCompany != null) {
            inputCarCompany.setValues(info?.carCompany?.companyName ?: "", info?.carCompany?.iconUrl ?: "")
            inputCarCompany.setValueSelected(true)
            inputCarModel.setEnabled(true)
        }

        if (info?.carModel != null) {
            inputCarModel.setValues(info?.carModel?.displayName ?: "")
            inputCarModel.setValueSelected(true)
        }

        if (info?.carConstructionYear != null) {
            inputConstructionYear.setValues(info?.carConstructionYear?.yearValue ?: "")
            inputConstructionYear.setValueSelected(true)
        }

        if (info?.carPrice != "") {
            inputCarPrice.setValues(info?.carPrice ?: "")
            inputCarPrice.setValueSelected(true)
        }

        if (info?.accessoryPrice != "") {
            inputAccessoryPrice.setValues(info?.accessoryPrice ?: "")
            inputAccessoryPrice.setValueSelected(true)
        }

        // Summaries are rebuilt from info's maps on every resume, so any change to the cover or
        // discount selections appears after the next resume.
        updateCoversText()
        updateDiscountsText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is asked for data before the base onViewCreated runs; the show methods
        // below are the VehicleBodyView entry points where that data is stored.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Stores the given Bank items in bankList, replacing earlier contents; clearing and refilling
     * keeps the same ArrayList instance, so code holding that reference sees the new items.
     */
    override fun showCarModels(bankList: ArrayList<Bank>) {
        this.bankList.clear()
        this.bankList.addAll(bankList)
    }

    override fun showCarCompanies(list: ArrayList<CarCompany>) {
        companyList.clear()
        companyList.addAll(list)
    }

    override fun showBodyTypes(carBodyDiscounts: ArrayList<CarBodyDiscount>) {
        this.carBodyDiscounts.clear()
        this.carBodyDiscounts.addAll(carBodyDiscounts)
    }

    /**
     * Same replace-in-place pattern: the previous third-party discount entries are dropped before
     * the new ones are added.
     */
    override fun showCarPrices(carThirdPartyDiscounts: ArrayList<CarThirdPartyDiscount>) {
        this.carThirdPartyDiscounts.clear()
        this.carThirdPartyDiscounts.addAll(carThirdPartyDiscounts)
    }

    override fun showConstructionYears(list: ArrayList<CarConstructionYear>) {
        constructionYearList.clear()
        constructionYearList.addAll(list)
    }

    override fun showCoverages(insuranceCompanyList: ArrayList<InsuranceCompany>) {
        this.insuranceCompanyList.clear()
        this.insuranceCompanyList.addAll(insuranceCompanyList)
    }

    /**
     * Builds a vertical LinearLayout holding, in order, company, model, year, car price, accessory
     * price, the covers row and its summary, the discounts row and its summary, and the submit
     * button, then wraps it in a ScrollView returned as the fragment's root. It must run before
     * setUp or onResume touch the view fields.
     */
    fun createLayout(context: Context): View {
        mRootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Adds 56dp of empty space below the submit button inside the scrolled content;
            // clipToPadding false lets children draw into that padding.
            bottomPadding = ResourceUtils.dpToPixels(56)
            clipToPadding = false
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            isClickable = true
        }

        inputCarCompany = InputSelectable(context)
        inputCarModel = InputSelectable(context)
        inputConstructionYear = InputSelectable(context)
        // The two price inputs use the numeric constructor variant and are capped at 11
        // characters; setUp sets TYPE_CLASS_NUMBER on them again.
        inputCarPrice = InputSelectable(context, InputType.TYPE_CLASS_NUMBER, true)
        inputAccessoryPrice = InputSelectable(context, InputType.TYPE_CLASS_NUMBER, true)
        inputCarPrice.setMaxLength(11)
        inputAccessoryPrice.setMaxLength(11)
        inputCarPrice.addTextWatcher(PriceTextWatcher(context, 5f))
        inputAccessoryPrice.addTextWatcher(PriceTextWatcher(context, 5f))

        btnChooseCovers = ArrowButton(context, R.string.selection)
        btnChooseDiscounts = ArrowButton(context, R.string.selection)

        llCovers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(btnChooseCovers, LayoutParamsFactory.linearLayoutParams(LayoutParamsFactory.wrapContent(), 48))
            addView(HSTextView(context, R.font.font_list_title, 16f, R.color.colorMenuIcon).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                setText(R.string.label_insurance_car_choose_cover)
            }, LayoutParamsFactory.linearLayoutParams(0, LayoutParamsFactory.wrapContent()).apply { weight = 1f; leftMargin = ResourceUtils.dpToPixels(16) })
        }

        // Summary texts start hidden; updateCoversText and updateDiscountsText show them only when
        // at least one option is selected.
        tvCovers = HSTextView(context, R.font.font_list_title, 12f, R.color.colorMenuIcon).apply {
            visibility = View.GONE
        }

        llDiscounts = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(btnChooseDiscounts, LayoutParamsFactory.linearLayoutParams(LayoutParamsFactory.wrapContent(), 48))
            addView(HSTextView(context, R.font.font_list_title, 16f, R.color.colorMenuIcon).apply {
                setText(R.string.label_insurance_car_choose_discount)
            }, LayoutParamsFactory.linearLayoutParams(0, LayoutParamsFactory.wrapContent()).apply { weight = 1f; leftMargin = ResourceUtils.dpToPixels(16) })
        }

        tvDiscounts = HSTextView(context, R.font.font_list_title, 12f, R.color.colorMenuIcon).apply {
            visibility = View.GONE
        }

        submit = HSButton(context, R.attr.phulasRaisedButtonStyle, R.string.Insurance_Package_label_accept).apply {
            setTextColor(ResourceUtils.getColorInt(context, R.color.primary_text_dark))
            setStrokeColorResource(R.color.primary_text_dark)
            setStrokeWidth(ResourceUtils.dpToPixels(1))
        }

        mRootLayout.addView(inputCarCompany, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(16)
        })

        mRootLayout.addView(inputCarModel, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(inputConstructionYear, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(inputCarPrice, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(inputAccessoryPrice, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(llCovers, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(tvCovers, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(llDiscounts, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(tvDiscounts, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(8)
        })

        mRootLayout.addView(submit, LinearLayout.LayoutParams(MATCH_PARENT, ResourceUtils.dpToPixels(56)).apply {
            leftMargin = ResourceUtils.dpToPixels(16)
            rightMargin = ResourceUtils.dpToPixels(16)
            topMargin = ResourceUtils.dpToPixels(16)
        })

        mScrollView = ScrollView(context).apply {
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.white_five))
            addView(mRootLayout, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        return mScrollView
    }

    /**
     * Titles the inputs, disables the model input, and hands this fragment to each click and text
     * handler so they can reach its fields and info. presenter.showRetry is called only after
     * every handler is attached.
     */
    override fun setUp(view: View) {
        inputCarCompany.setTitle(getString(R.string.car_company))
        inputCarModel.setTitle(getString(R.string.car_model))
        inputConstructionYear.setTitle(getString(R.string.construction_year))
        inputCarPrice.setTitle(getString(R.string.car_price))
        inputAccessoryPrice.setTitle(getString(R.string.car_accessory_price))

        inputCarPrice.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputAccessoryPrice.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Model choices come from info.carCompany, so the model input stays disabled until
        // onResume or a company pick enables it.
        inputCarModel.setEnabled(false)

        inputCarCompany.setOnClickListener(
                VehicleBodyCompanyClickListener(this)
        )

        inputCarModel.setOnClickListener(
                VehicleBodyModelClickListener(this)
        )

        inputConstructionYear.setOnClickListener(
                VehicleBodyYearClickListener(this)
        )

        inputCarPrice.setTextListener(
                VehicleBodyCarPriceHandler(
                        this
                )
        )

        inputAccessoryPrice.setTextListener(
                VehicleBodyAccessoryPriceHandler(
                        this
                )
        )

        btnChooseCovers.setOnClickListener(
                VehicleBodyCoversClickListener(this)
        )

        btnChooseDiscounts.setOnClickListener(
                CarBodyDialogClickListener(this)
        )

        submit.setOnClickListener(
                CarBodySubmitClickListener(this)
        )

        presenter.showRetry()
    }

    /**
     * Dispatches a bottom-sheet pick by itemType. position indexes companyList,
     * constructionYearList or the stored company's model list, so it must be a valid index into
     * the matching list or an IndexOutOfBoundsException is thrown.
     */
    override fun onItemSelected(position: Int, itemType: Int) {
        if (itemType == companyType) {
            // Example: with a stored company of id 3, picking id 5 clears the model input and
            // info.carModel; picking id 3 again, or picking when no company was stored yet, keeps
            // the model.
            inputCarCompany.setValues(companyList[position].companyName, companyList[position].iconUrl)
            inputCarCompany.setValueSelected(true)
            inputCarModel.setEnabled(true)
            // A different company invalidates the previously chosen model
            if (info?.carCompany != null && info?.carCompany!!.companyId != companyList[position].companyId) {
                inputCarModel.setValues("")
                inputCarModel.setValueSelected(false)
                info?.carModel = null
            }
            Logger.log("BaseFragment , onItemClick . pos = " + position + " , carCompany = " + companyList[position])
            // info.carCompany is replaced only after the comparison above, which needs the old
            // company's id.
            info?.carCompany = companyList[position]
        } else if (itemType == modelType) {
            // Models are read from the stored company rather than a fragment list; when info or
            // its company is null the input shows an empty string and carModel becomes null.
            inputCarModel.setValues(info?.carCompany?.getModels()?.get(position)?.displayName ?: "")
            inputCarModel.setValueSelected(true)
            info?.carModel = info?.carCompany?.getModels()?.get(position)

        } else if (itemType == yearType) {
            inputConstructionYear.setValues(constructionYearList[position].yearValue)
            inputConstructionYear.setValueSelected(true)
            // The first year pick creates a CarConstructionYear holder before setYear writes the
            // chosen value; later picks reuse the existing object.
            if (info?.carConstructionYear == null) {
                info?.carConstructionYear = CarConstructionYear(1, "")
            }
            info?.carConstructionYear?.setYear(constructionYearList[position].yearValue)
        }
    }


    companion object

    /**
     * Joins the labels of the selected covers with newlines, in this fixed order. A cover counts
     * only when its map entry is exactly true, so a missing key, a false value, or a null map or
     * info leaves it out. firstItem holds the separator: empty until the first label is added,
     * then a newline, so the text never starts with one. Example: glass_break and transportation
     * true give the glass label, a newline, then the transportation label.
     */
    fun updateCoversText() {
        var text = ""

        var firstItem = ""

        if (info?.mSelectedCovers?.get("glass_break") == true) {
            text += "" + getString(R.string.Insurance_Package_car_item_glass)
            firstItem = "\n"
        }

        if (info?.mSelectedCovers?.get("acidic_spray") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_geographic_spots)
            firstItem = "\n"
        }

        if (info?.mSelectedCovers?.get("natural_disaster") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_natural_disaster)
            firstItem = "\n"
        }

        if (info?.mSelectedCovers?.get("accessory_robbery") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_accessory_robbery)
            firstItem = "\n"
        }

        if (info?.mSelectedCovers?.get("market_fluctuation") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_market_fluctuation)
            firstItem = "\n"
        }

        if (info?.mSelectedCovers?.get("transportation") == true) {
            // Last key, so the separator is not updated after it.
            text += firstItem + getString(R.string.Insurance_Package_car_item_transportation)
        }

        // With nothing selected the summary is hidden rather than left as an empty line; its
        // previous text stays in place while hidden.
        if (text == "") {
            tvCovers.visibility = View.GONE
        } else {
            tvCovers.visibility = View.VISIBLE
            tvCovers.text = text
        }
    }

    /**
     * Applies the same joining rule as updateCoversText to info's discount map and its keys.
     * Example: if only zero_kilometers and life_insurance are true, zero_kilometers is the first
     * label added, so it gets no leading newline, and the result is its label, one newline, then
     * the life insurance label.
     */
    fun updateDiscountsText() {
        var text = ""

        var firstItem = ""

        if (info?.mSelectedDiscounts?.get("imported") == true) {
            text += "" + getString(R.string.Insurance_Package_car_item_imported)
            firstItem = "\n"
        }

        if (info?.mSelectedDiscounts?.get("zero_kilometers") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_zero_kilometer)
            firstItem = "\n"
        }

        if (info?.mSelectedDiscounts?.get("have_body_discount") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_have_body_discount)
            firstItem = "\n"
        }

        if (info?.mSelectedDiscounts?.get("third_party_discount") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_discount_of_damage_obstacles)
            firstItem = "\n"
        }

        if (info?.mSelectedDiscounts?.get("life_insurance") == true) {
            text += firstItem + getString(R.string.Insurance_Package_car_item_discount_of_life_insurance)
            firstItem = "\n"
        }

        if (info?.mSelectedDiscounts?.get("long_term_account") == true) {
            // Last discount key, so no separator update follows it.
            text += firstItem + getString(R.string.Insurance_Package_car_item_discount_of_long_account)
        }

        if (text == "") {
            tvDiscounts.visibility = View.GONE
        } else {
            tvDiscounts.visibility = View.VISIBLE
            tvDiscounts.text = text
        }
    }
}
