/*
 * Builds and runs a code-built form that collects vehicle details for third-party insurance and
 * writes each choice into one shared ThirdPartyInsuranceInfo. The info object is read from the
 * fragment arguments in onCreate, the views are built in createView, and onViewCreated hands
 * control to the presenter. The ThirdPartyDetailView callbacks store the option lists (companies,
 * years, discount years, damage types) and wire up the inputs. Picks come back through the two
 * onItemSelected overloads and onDateSet; each updates the matching input and the same field on
 * info. onResume paints the inputs again from info, so values stay after the user comes back to
 * this screen.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.RadioAdapter
import app.insurance.model.CarCompany
import app.insurance.model.CarConstructionYear
import app.insurance.model.DamageType
import app.insurance.model.DiscountYear
import app.radio.model.RadioThumbModel
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.SelectItemBottomSheet
import app.ui.model.ListItemModel
import app.insurance.vehicle.thirdparty.detail.CarCompanyClickListener
import app.insurance.vehicle.thirdparty.detail.CarModelClickListener
import app.insurance.vehicle.thirdparty.detail.ConstructionYearClickListener
import app.insurance.vehicle.thirdparty.detail.ConstructionYearPickerClickListener
import app.insurance.vehicle.thirdparty.detail.DamageHistoryClickListener
import app.insurance.vehicle.thirdparty.detail.DamageTypeClickListener
import app.insurance.vehicle.thirdparty.detail.DiscountYearBeforeDamageClickListener
import app.insurance.vehicle.thirdparty.detail.DiscountYearClickListener
import app.insurance.vehicle.thirdparty.detail.ThirdPartyDetailPresenter
import app.insurance.vehicle.thirdparty.detail.ThirdPartyDetailView
import app.insurance.vehicle.thirdparty.detail.VehicleDetailClickListener
import app.insurance.vehicle.thirdparty.detail.VehicleDetailSpanSizeLookup
import app.util.FontUtils
import app.util.Logger
import app.util.dpToPixels
import app.util.ResourceUtils.getColorInt
import com.alirezaafkar.sundatepicker.components.DateItem
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.helper.RtlGridLayoutManager
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.InputSelectable
import ir.mimelin.android.widget.ListItemView
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.bottomPadding

class VehicleDetailFragment : BaseFragment(), ThirdPartyDetailView,
    SelectItemBottomSheet.OnItemClickListener, RadioAdapter.OnItemSelectedListener, DateSetListener {

    companion object {}

    /**
     * Must be assigned before onViewCreated, because both onViewCreated and onDestroyView call it
     * directly and nothing in this class assigns it.
     */
    lateinit var presenter: ThirdPartyDetailPresenter<ThirdPartyDetailView>

    lateinit var scrollView: ScrollView
    lateinit var rootLayout: LinearLayout
    lateinit var inputCarCompany: InputSelectable
    lateinit var inputCarModel: InputSelectable
    lateinit var inputConstructionYear: InputSelectable
    lateinit var inputExpiry: InputSelectable
    lateinit var inputDiscountYear: InputSelectable
    lateinit var inputDiscountYearBeforeDamage: InputSelectable
    lateinit var inputDamageType: InputSelectable
    lateinit var hasDamageHistory: ListItemView
    private lateinit var carTypeRecyclerView: RecyclerView
    lateinit var tvCarType: TextView
    private lateinit var submit: HSButton

    /**
     * Created in setupCarTypes and null before that, which is why every use goes through a safe
     * call.
     */
    var adapter: RadioAdapter? = null

    /**
     * Each selection handler writes into this object. If the "info" argument is missing or has
     * another type, it stays null, every write through ?. is silently dropped and onResume fills
     * in nothing.
     */
    var info: ThirdPartyInsuranceInfo? = null

    // Ids telling which selection list a picked item came from
    val carCompanyId = 1
    val carModelId = 2
    val constructionYearId = 3
    val discountYearId = 4
    val discountYearBeforeDamageId = 5
    val damageTypeId = 6
    /**
     * These lists are replaced whole by the show* callbacks, using clear then addAll.
     * onItemSelected indexes them by the picked position, so a position from a list that has not
     * arrived yet throws IndexOutOfBoundsException.
     */
    val carCompanies = ArrayList<CarCompany>()
    val constructionYears = ArrayList<CarConstructionYear>()
    /**
     * Filled only by setupCarTypes with four fixed entries. The index of an entry here is the same
     * position the adapter reports and the value stored in lastSelectedCarType.
     */
    private val carTypes = ArrayList<RadioThumbModel>()
    val discountYears = ArrayList<DiscountYear>()
    val damageTypes = ArrayList<DamageType>()
    /**
     * -1 means no car type is selected. The value lets onItemSelected(position) ignore a tap on
     * the type that is already chosen.
     */
    private var lastSelectedCarType: Int = -1
    /**
     * One instance is reused for every date pick. Its year, month and day come from DateItem and
     * are overwritten on each onDateSet.
     */
    var dateHolder = DateHolder()


    /**
     * Rebuilds the car type grid and then restores the selection stored in info by matching
     * serverValue, not by object identity. Example: if info.carType has serverValue "3", the match
     * is at index 2, so index 2 is selected and info.carType is replaced by carTypes[2]. If
     * nothing matches, the selection and info.carType are both cleared. If info.carType is null,
     * lastSelectedCarType keeps its previous value.
     */
    fun setupCarTypes() {
        Logger.log("CAR TYPE 2: , ${info?.carType}  , lastSelected = $lastSelectedCarType")

        // Clearing first keeps a second call from adding the four entries twice.
        carTypes.clear()
        carTypes.add(RadioThumbModel(getString(R.string.personal), "", "1", "", "", 0, false, 1, 0))
        carTypes.add(RadioThumbModel(getString(R.string.inside_city_taxi), "", "2", "", "", 0, false, 1, 0))
        carTypes.add(RadioThumbModel(getString(R.string.city_taxi), "", "3", "", "", 0, false, 1, 0))
        carTypes.add(RadioThumbModel(getString(R.string.driving_instruction), "", "4", "", "", 0, false, 1, 0))

        carTypeRecyclerView.setHasFixedSize(true)
        // The grid has 6 spans; VehicleDetailSpanSizeLookup decides how many of them each item
        // takes.
        carTypeRecyclerView.layoutManager = RtlGridLayoutManager(context, 6)
        (carTypeRecyclerView.layoutManager as? RtlGridLayoutManager)?.spanSizeLookup = VehicleDetailSpanSizeLookup(this)

        // activity!! throws if the fragment is not attached when this runs.
        adapter = RadioAdapter(carTypes, activity!!)
        adapter?.setListener(this)
        carTypeRecyclerView.adapter = adapter

        info?.carType?.let { selectedCarType ->
            val ct = carTypes.firstOrNull { carType -> carType.serverValue == selectedCarType.serverValue }
            val pos = carTypes.indexOf(ct)

            Logger.log("CAR TYPE 1: , ${info?.carType} pos = $pos , lastSelected = $lastSelectedCarType")

            if (pos >= 0) {
                lastSelectedCarType = pos
                adapter?.selectPosition(lastSelectedCarType)
                // Storing the list's own entry makes info.carType the same object the adapter
                // shows, instead of the copy that was passed in through the arguments.
                info?.carType = carTypes[lastSelectedCarType]
            } else {
                lastSelectedCarType = -1
                info?.carType = null
            }
        }
        Logger.log("CAR TYPE 3: , ${info?.carType}  , lastSelected = $lastSelectedCarType")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole form state comes from the "info" argument; a failed cast gives null rather
        // than an exception.
        info = arguments?.getSerializable("info") as? ThirdPartyInsuranceInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // There is no XML layout; the whole hierarchy comes from createView.
        return createView(inflater.context)
    }

    override fun onDestroyView() {
        // Any loading indicator from the presenter is hidden before the view is torn down.
        presenter.hideLoading()
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        Logger.log("NAVIGATION TEST , mInfo=$info")
        // Each block below runs only when its field on info is non-null. Inputs whose field is
        // null keep their current state and are not reset.
        info?.carCompany?.let { carCompany ->
            inputCarCompany.apply {
                setValues(info?.carCompany?.companyName ?: "",
                    info?.carCompany?.iconUrl ?: "")
                setValueSelected(true)
            }
            // The model picker is enabled only once a company exists, matching the disabled state
            // set in setUp.
            inputCarModel.isEnabled = true
        }

        info?.carModel?.let { carModel ->
            inputCarModel.apply {
                setValues(info?.carModel?.displayName ?: "")
                setValueSelected(true)
            }
        }

        info?.carConstructionYear?.let { year ->
            inputConstructionYear.apply {
                setValues(info?.carConstructionYear?.yearValue ?: "")
                setValueSelected(true)
            }
        }

        info?.discountYear?.let {
            inputDiscountYear.apply {
                setValues(info?.discountYear?.getSubtitle() ?: "")
                setValueSelected(true)
            }
        }

        info?.discountYearBeforeDamage?.let {
            inputDiscountYearBeforeDamage.apply {
                setValues(info?.discountYearBeforeDamage?.getSubtitle() ?: "")
                setValueSelected(true)
            }
        }

        info?.damageType?.let {
            inputDamageType.apply {
                setValues(info?.damageType?.getSubtitle() ?: "")
                setValueSelected(true)
            }
        }

        // The expiry date also has to be non-empty, because onDateSet stores it as a string.
        // setNormalMode is called before the value is marked as selected, the same order onDateSet
        // uses.
        if (info?.carInsuranceExpiry != null && info?.carInsuranceExpiry != "") {
            inputExpiry.apply {
                setValues(info?.carInsuranceExpiry ?: "")
                setNormalMode()
                setValueSelected(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // presenter.showData runs before super.onViewCreated, so the presenter gets the fragment
        // once the views exist.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Every lateinit view field is assigned here, so any code that touches them before
     * onCreateView throws. The order of the addView calls is the top-to-bottom order on screen.
     */
    private fun createView(context: Context): View {
        rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The 56dp bottom padding matches the submit button height. With clipToPadding off,
            // children can still draw into the padded area while scrolling.
            bottomPadding = dpToPixels(56)
            clipToPadding = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            // A clickable root takes touches on empty space, so they do not reach views underneath
            // the fragment.
            isClickable = true
            inputCarCompany = InputSelectable(context)
            inputCarModel = InputSelectable(context)
            inputConstructionYear = InputSelectable(context)
            inputExpiry = InputSelectable(context, 2)
            inputDiscountYear = InputSelectable(context)
            inputDiscountYearBeforeDamage = InputSelectable(context)
            inputDamageType = InputSelectable(context)

            submit = HSButton(context, R.layout.view_button_with_loading, R.string.continue_to_details)
            with(submit) {
                setTextColor(getColorInt(context, R.color.colorPrimary))
                setStrokeColorResource(R.color.colorPrimary)
                strokeWidth = dpToPixels(1)
            }

            hasDamageHistory = ListItemView(context, 1, 1, 1).apply {
                setItem(ListItemModel().apply {
                    titleRes = R.string.did_damage
                    leftItemType = 3
                    rightItemType = 1
                    itemType = 1
                })
            }

            carTypeRecyclerView = RecyclerView(context).apply {
                // Right-to-left direction makes the car type grid fill from the right, together
                // with RtlGridLayoutManager.
                layoutDirection = View.LAYOUT_DIRECTION_RTL
                setHasFixedSize(true)
            }

            addView(inputCarCompany, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(16)
            })
            addView(inputCarModel, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            addView(inputConstructionYear, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            tvCarType = TextView(context).apply {
                text = getString(R.string.car_type)
                textSize = 12f
                setTextColor(getColorInt(context, R.color.colorTextHint))
                typeface = FontUtils.getRegularFont(context)
            }
            addView(tvCarType, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                gravity = Gravity.RIGHT
                topMargin = dpToPixels(8)
            })

            addView(carTypeRecyclerView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            addView(inputExpiry, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(16)
            })
            addView(hasDamageHistory, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            addView(inputDiscountYear, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            addView(inputDiscountYearBeforeDamage, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            addView(inputDamageType, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })
            addView(submit, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPixels(56)).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(16)
            })
        }

        // The ScrollView wraps the whole form so that long content scrolls. This view, not
        // rootLayout, is what onCreateView returns.
        scrollView = ScrollView(context).apply {
            setBackgroundColor(getColorInt(context, R.color.colorScrollBackground))
            addView(rootLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return scrollView
    }

    override fun showConstructionYears(list: ArrayList<CarConstructionYear>) {
        constructionYears.clear()
        constructionYears.addAll(list)
    }

    /**
     * Called by RadioAdapter when a car type is tapped. Tapping the type that is already selected
     * is a no-op, so the adapter and info are not updated again.
     */
    override fun onItemSelected(position: Int) {
        Logger.log("RadioTouch , click receive")

        if (lastSelectedCarType != position) {
            lastSelectedCarType = position
            adapter?.selectPosition(position)
            info?.carType = carTypes[position]
        }
    }

    override fun showDamageTypes(list: ArrayList<DamageType>) {
        damageTypes.clear()
        damageTypes.addAll(list)
    }

    override fun showDiscountYears(list: ArrayList<DiscountYear>) {
        discountYears.clear()
        discountYears.addAll(list)
    }

    override fun showCarCompanies(list: ArrayList<CarCompany>) {
        carCompanies.clear()
        carCompanies.addAll(list)
    }

    /**
     * Sets titles and hides the before-damage discount and damage type inputs. The model input
     * stays disabled until a company exists; onResume and the company branch of onItemSelected
     * enable it.
     */
    override fun setUp(view: View) {
        inputCarCompany.setTitle(getString(R.string.car_company))
        inputCarModel.setTitle(getString(R.string.car_model))
        inputConstructionYear.setTitle(getString(R.string.construction_year))
        inputExpiry.setTitle(getString(R.string.due_date))
        inputDiscountYear.setTitle(getString(R.string.discount_years))
        inputDiscountYearBeforeDamage.setTitle(getString(R.string.discount_years_befor_damage))
        inputDamageType.setTitle(getString(R.string.damage_type))

        inputDiscountYearBeforeDamage.visibility = View.GONE
        inputDamageType.visibility = View.GONE
        inputCarModel.isEnabled = false

        inputCarCompany.setOnClickListener(CarCompanyClickListener(this))
        inputCarModel.setOnClickListener(CarModelClickListener(this))
        inputConstructionYear.setOnClickListener(ConstructionYearClickListener(this))
        inputExpiry.setOnClickListener(ConstructionYearPickerClickListener(this))
        hasDamageHistory.setOnClickListener(DamageHistoryClickListener(this))
        inputDiscountYearBeforeDamage.setOnClickListener(DiscountYearBeforeDamageClickListener(this))
        inputDamageType.setOnClickListener(DamageTypeClickListener(this))
        inputDiscountYear.setOnClickListener(DiscountYearClickListener(this))
        submit.setOnClickListener(VehicleDetailClickListener(this))

        // setupCarTypes runs before presenter.showRetry, so the car type grid is ready before any
        // data arrives.
        setupCarTypes()
        presenter.showRetry()
    }

    /**
     * The picker's values are stored as day, month, year and then formatted once for the input and
     * once for info. Both calls give the same string because dateHolder does not change in
     * between.
     */
    override fun onDateSet(id: Int, time: Calendar?, year: Int, month: Int, day: Int) {
        dateHolder.setDate(day, month, year)
        inputExpiry.apply {
            setValues(dateHolder.formatDate())
            setNormalMode()
            setValueSelected(true)
        }
        info?.carInsuranceExpiry = dateHolder.formatDate()
    }

    /**
     * Dispatches a sheet pick by the list id set up in the fields. An id that matches no branch is
     * ignored, and pos must be a valid index into the list behind that id.
     */
    override fun onItemSelected(pos: Int, id: Int) {
        when (id) {
            // If the new company's companyId differs from the previous one, the model is cleared
            // in both the input and info. Example: previous id 5 and new id 7 reset the model;
            // picking id 5 again keeps it. With no previous company, the model is left unchanged.
            carCompanyId -> {
                inputCarCompany.setValues(carCompanies[pos].companyName,
                    carCompanies[pos].iconUrl)
                inputCarCompany.setValueSelected(true)
                inputCarModel.isEnabled = true
                info?.carCompany?.let { carCompany ->
                    if (carCompany.companyId !=
                        carCompanies[pos].companyId) {
                        inputCarModel.apply {
                            setValues("")
                            setValueSelected(false)
                        }
                        info?.carModel = null
                    }
                }
                Logger.log("BaseFragment , onItemClick . pos = $pos , carCompany = ${carCompanies[pos]}")
                info?.carCompany = carCompanies[pos]
            }

            carModelId -> {
                inputCarModel.apply {
                    // The model is read from the models of the company currently in info. With no
                    // company it shows an empty value and stores null, and a pos past the end of
                    // the models list throws.
                    setValues(info?.carCompany?.getModels()?.get(pos)?.displayName ?: "")
                    setValueSelected(true)
                }
                info?.carModel = info?.carCompany?.getModels()?.get(pos)
            }
            constructionYearId -> {
                inputConstructionYear.apply {
                    setValues(constructionYears[pos].yearValue)
                    setValueSelected(true)
                }
                // If no year exists yet, a new CarConstructionYear(1, "") is created; then only
                // its year is set. info therefore never holds an entry from constructionYears and
                // keeps its own object.
                if (info?.carConstructionYear == null)
                    info?.carConstructionYear =
                            CarConstructionYear(1, "")
                info?.carConstructionYear?.setYear(constructionYears[pos].yearValue)
            }

            discountYearId -> {
                inputDiscountYear.apply {
                    setValues(discountYears[pos].getSubtitle())
                    setValueSelected(true)
                }
                info?.discountYear = discountYears[pos]
            }
            // Uses the same discountYears list as the plain discount year input, so both sheets
            // are indexed against that list.
            discountYearBeforeDamageId -> {
                inputDiscountYearBeforeDamage.apply {
                    setValues(discountYears[pos].getSubtitle())
                    setValueSelected(true)
                }
                info?.discountYearBeforeDamage =
                        discountYears[pos]
            }
            damageTypeId -> {
                inputDamageType.apply {
                    setValues(damageTypes[pos].getSubtitle())
                    setValueSelected(true)
                }
                info?.damageType = damageTypes[pos]
            }
        }
    }

    /**
     * Formats the picked date as year/month/day. Only month and day are zero-padded: year 1400,
     * month 3, day 7 gives "1400/03/07", while month 12 stays "12". Locale.US keeps the digits
     * ASCII whatever the device locale is.
     */
    inner class DateHolder : DateItem() {
        fun formatDate(): String {
            return String.format(Locale.US, "%d/%s/%s", year,
                if (month < 10) "0${month}" else month.toString(),
                if (day < 10) "0${day}" else day.toString())
        }
    }
}
