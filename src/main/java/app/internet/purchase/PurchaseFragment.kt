/*
 * Lets the user enter or pick a phone number and SIM type, then shows internet packages as an
 * expandable list where one chosen package reveals the buy button. setUp binds input listeners and
 * builds both lists, then asks the presenter for saved and recent numbers, which come back through
 * showPackageSections. Package categories arrive through showPackageList as header rows.
 * toggleGroup inserts or removes each header's package rows right after it, and selectOption keeps
 * a single selected package across all groups. Both kinds of row share packageAdapter's item list,
 * so positions shift as groups open and close, and updateBuyButton re-checks the selection after
 * each change.
 */
package app.internet.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserPhoneNumber
import app.payment.PackageTransactionRequest
import app.payment.response.PackagesResponse.PackageCategory
import app.purchase.presenter.PurchasePresenter
import app.radio.model.RadioThumbModel
import app.ui.base.fragment.BaseFragment
import app.ui.widget.ItemsAdapter
import app.ui.widget.Operator
import app.ui.widget.RadioAdapter
import app.ui.widget.RecyclerTouchListener
import app.util.CommonUtils
import app.util.rotate
import ir.mimelin.android.R
import ir.mimelin.android.helper.RtlGridLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_purchase.*
import app.util.ViewExtensions.rotate

class PurchaseFragment : BaseFragment(), PackageView,
    RadioAdapter.OnItemSelectedListener {

    /**
     * Holds the request whose packages are currently listed; it is replaced only when
     * showPackageList receives a non-null list.
     */
    internal var request: PackageTransactionRequest? = null

    companion object Factory {
        fun newInstance(bundle: Bundle?): PurchaseFragment = PurchaseFragment()
    }

    /**
     * Being lateinit, it must be injected before onCreate reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: PurchasePresenter<PackageView>

    internal var simTypeAdapter: RadioAdapter? = null
    internal var packageAdapter: ItemsAdapter? = null

    /**
     * Scans every row and shows cvBuyButton if any package row's package is selected, otherwise
     * hides it; header rows have no child and are skipped. Only GONE and VISIBLE are switched, so
     * an INVISIBLE button is left as it is. For example, collapsing the group that held the
     * selected package clears its selection, so the button is hidden.
     */
    private fun updateBuyButton() {

        var containsSelected = false
        packageAdapter?.items?.forEach {
            if (it.child != null) {
                if (it.child?.isSelected == true) containsSelected = true
            }
        }

        if (containsSelected) {
            if (cvBuyButton.visibility == View.GONE) {
                cvBuyButton.visibility = View.VISIBLE
            }
        } else {
            if (cvBuyButton.visibility == View.VISIBLE) {
                cvBuyButton.visibility = View.GONE
            }
        }

    }

    /**
     * Called when fragment created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call makes this a no-op when no base activity is available.
        getBaseActivity()?.presenter = mPresenter
    }

    /**
     * Inflates the fragment view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_purchase, container, false)

    /**
     * Called when fragment view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called when fragment view destroyed
     */
    override fun onDestroyView() {
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    /**
     * Initialize views and listeners
     */
    override fun setUp(view: View) {
        // The lists and listeners are set up before showRetry, because the presenter may answer at
        // once through showPackageSections, which writes into etPhone.
        bindPhoneListeners()
        setupSimTypeList()
        setupPackageList()
        etPhone.requestFocus()
        // In PurchasePresenterImpl this returns without calling the view unless the data manager
        // is in server mode.
        mPresenter.showRetry()
    }

    private fun bindPhoneListeners() {
        etPhone.mListener = PhoneNumberInputListener(this)
        etPhone.mTextChangeListener = TransportSwitchResetListener(this)
        transportSwitch.setOnClickListener(TransportToggleListener(this))
        rgTransport.mCheckedChangeListener = OperatorSelectionListener(this)
        btnBuy.setOnClickListener(SubmitPhoneClickListener(this))
        btnGetPackages.setOnClickListener(PhoneContinueClickListener(this))
    }

    private fun setupPackageList() {

        // Not fixed size, because rows are inserted and removed whenever a category is expanded or
        // collapsed.
        rvPackages?.setHasFixedSize(false)
        rvPackages?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvPackages?.addOnItemTouchListener(
            RecyclerTouchListener(activity, rvPackages, PackageItemClickListener(this))
        )
        // The `!!` throws NullPointerException if no base activity is available when the list is
        // built.
        packageAdapter = ItemsAdapter(arrayListOf(), getBaseActivity()!!)
        rvPackages.adapter = packageAdapter
    }

    private fun setupSimTypeList() {
        val items = ArrayList<RadioThumbModel>()
        // Default options: prepaid is checked and postpaid is not, the same pair that
        // updateSimTypes restores for a null operator.
        items.add(
            RadioThumbModel(
                displayText = getString(Operator.SimcardType.PREPAID.simTypeFa),
                serverValue = Operator.SimcardType.PREPAID.value,
                checked = true,
                radioType = 1
            )
        )
        items.add(
            RadioThumbModel(
                displayText = getString(Operator.SimcardType.POSTPAID.simTypeFa),
                serverValue = Operator.SimcardType.POSTPAID.value,
                checked = false,
                radioType = 1
            )
        )

        rvSimType?.setHasFixedSize(true)
        // A 12-span grid, where TransportSpanSizeLookup decides how many spans each option takes;
        // the cast below throws ClassCastException unless RtlGridLayoutManager is a
        // GridLayoutManager.
        rvSimType?.layoutManager = RtlGridLayoutManager(context, 12)
        (rvSimType?.layoutManager as GridLayoutManager).spanSizeLookup =
            TransportSpanSizeLookup(this)

        simTypeAdapter = RadioAdapter(items, getBaseActivity()!!)
        simTypeAdapter?.setListener(TransportSelectionListener(this))
        rvSimType.adapter = simTypeAdapter
    }

    /**
     * Rebuilds the SIM type options for an operator: each of its simcardTypes becomes an option,
     * checked only if it is PREPAID. An operator offering only POSTPAID ends with nothing checked,
     * and one with null simcardTypes leaves the list empty. A null operator restores the default
     * prepaid and postpaid pair. The adapter is refreshed once, after all items are added.
     */
    internal fun updateSimTypes(item: Operator?) {
        simTypeAdapter?.clearItems()
        if (item != null) {
            item.simcardTypes?.let {
                it.forEach { simType ->
                    simTypeAdapter?.getItems()?.add(
                        RadioThumbModel(
                            displayText = getString(simType.simTypeFa),
                            serverValue = simType.value,
                            checked = simType == Operator.SimcardType.PREPAID,
                            radioType = 1
                        )
                    )
                }
            }
        } else {
            simTypeAdapter?.getItems()?.add(
                RadioThumbModel(
                    displayText = getString(Operator.SimcardType.PREPAID.simTypeFa),
                    serverValue = Operator.SimcardType.PREPAID.value,
                    checked = true,
                    radioType = 1
                )
            )
            simTypeAdapter?.getItems()?.add(
                RadioThumbModel(
                    displayText = getString(Operator.SimcardType.POSTPAID.simTypeFa),
                    serverValue = Operator.SimcardType.POSTPAID.value,
                    checked = false,
                    radioType = 1
                )
            )
        }
        simTypeAdapter?.notifyDataSetChanged()
    }

    override fun showPackageSections(
        saved: ArrayList<UserPhoneNumber>,
        recently: ArrayList<UserPhoneNumber>,
        userPhone: String,
    ) {
        // Puts the user's own number, nicknamed with R.string.me, first in the saved list; this
        // mutates the list the caller passed in.
        saved.add(
            0,
            UserPhoneNumber(
                phoneNumber = userPhone,
                nickname = getString(R.string.me)
            )
        )
        etPhone.setSuggestionListPhone(saved, recently)
        etPhone.mAddNumberListener = AddNumberClickListener(this)
    }

    override fun showPackageList(request: PackageTransactionRequest, packageList: ArrayList<PackageCategory>?) {

        // A null list returns early, leaving the previous rows and request in place.
        if (packageList == null) return
        this.request = request

        packageAdapter?.clearItems()
        // Each category becomes one header row of type 1; package rows of type 2 are added only
        // when toggleGroup expands it.
        packageList.forEach {
            // header row of a package category
            packageAdapter?.items?.add(InternetPackageRowModel(type = 1, group = it))
        }
        // Only header rows exist now, so no package is selected and the buy button is hidden.
        updateBuyButton()
    }

    /**
     * Only header rows (type 1) respond. group.isSelected serves as the expanded flag, and the
     * arrow is rotated to match. This relies on a group's package rows sitting directly after its
     * header, one per entry of group.packages.
     */
    fun toggleGroup(groupPosition: Int, parent: View?) {

        val p = packageAdapter?.getItem(groupPosition) ?: return
        if (p.type != 1) return

        val parentCategory = packageAdapter?.getItem(groupPosition)
        val group = parentCategory?.group ?: return

        if (group.isSelected) {
            group.isSelected = false
            parent?.findViewById<View>(R.id.imageview_package_arrow)?.let {
                rotate(it, 180f, 360f)
            }
            // Rows are removed from the last one back, so earlier indices do not shift: a header
            // at 3 with two packages at rows 4 and 5 removes row 5 first, then row 4. Packages are
            // also deselected so a hidden package cannot keep the buy button shown.
            for (i in group.packages.indices.reversed()) {
                group.packages[i].isSelected = false
                packageAdapter?.items?.removeAt(groupPosition + i + 1)
                packageAdapter?.notifyItemRemoved(groupPosition + i + 1)
            }
            updateBuyButton()
        } else {
            group.isSelected = true
            parent?.findViewById<View>(R.id.imageview_package_arrow)?.let {
                rotate(it, 360f, 180f)
            }
            // Packages are inserted in order after the header: with the header at 3, the first
            // goes to row 4 and the second to row 5.
            var index = 0
            group.packages.forEach {
                packageAdapter?.items?.add(
                    groupPosition + index + 1,
                    InternetPackageRowModel(type = 2, child = it)
                )
                packageAdapter?.notifyItemInserted(index + groupPosition + 1)
                index++
            }
        }
    }

    override fun onItemSelected(itemPosition: Int) {
    }

    /**
     * Here groupPosition is the tapped row's index in the adapter list. Only package rows react,
     * and tapping the package that is already selected does nothing.
     */
    fun selectOption(groupPosition: Int, itemView: View) {
        val item = packageAdapter?.items?.get(groupPosition)
        if (item?.type == 2) {
            // The `!!` relies on every type 2 row carrying a child, as toggleGroup creates them.
            if (item.child?.isSelected!!) return
            var i = 0
            // One pass clears any selected package in any group and selects the tapped row, so at
            // most one package stays selected: with row 5 selected and row 7 tapped, row 5 is
            // cleared and row 7 is set.
            packageAdapter?.items?.forEach { rowItem ->
                if (rowItem.type == 2 && rowItem.child != null) {
                    if (rowItem.child?.isSelected!!) {
                        // Deselect previously selected item
                        rowItem.child?.isSelected = false
                        packageAdapter?.notifyItemChanged(i)
                    }
                    if (!rowItem.child?.isSelected!! && i == groupPosition) {
                        rowItem.child?.isSelected = true
                        packageAdapter?.notifyItemChanged(i)
                    }
                }
                i += 1
            }

            updateBuyButton()
        }
    }

    /**
     * Called when user picked a contact to select a phone number
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val info = getBaseActivity()?.getContactFromIntent(data)
                // display info in edit text
                if (info != null && CommonUtils.isMobileNumber(info.phoneNumber)) {
                    etPhone.setPhoneText(info)
                } else {
                    showErrorMessage(getString(R.string.incorrect_selected_number))
                }
            }
        } else if (requestCode == 15332 && resultCode == Activity.RESULT_OK) {
            // When request 15332 returns RESULT_OK, the saved and recent numbers are loaded again.
            mPresenter.showRetry()
        }
    }
}
