/*
 * Shows the user's saved numbers and recent numbers in two vertical lists. The activity keeps
 * savedNumbers and recentNumbers in the same order as the rows of their adapters, so a row
 * position is also an index into its list. showNumbers rebuilds both lists and puts the user's own
 * number first among the saved ones. Row clicks go to listener classes, which can open edit, save
 * or delete bottom sheets through the companion helpers. Results under request codes 12486, 48654
 * and 21534 add or replace saved rows without a full reload.
 */
package ir.mimelin.android.ui.profile.tabs.others.numbers.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.HasSupportFragmentInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import android.widget.ImageView
import app.account.UserPhoneNumber
import app.di.numbers.AddNumberClickListener
import app.di.numbers.NumbersAdapter
import app.di.numbers.NumbersBackClickListener
import app.di.numbers.NumbersView
import app.di.numbers.RecentNumberClickListener
import app.di.numbers.RecentNumberDialogListener
import app.di.numbers.SavedNumberClickListener
import app.di.numbers.SavedNumberDialogListener
import app.profile.numbers.add.presenter.AddNumberPresenterContract
import app.ui.model.ListItemModel
import app.ui.model.MenuBottomSheetModel
import app.ui.sheet.ModelSheetDialog
import app.ui.widget.Operator
import app.util.ResourceUtils
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

class NumbersActivity : BaseActivity(), NumbersView, HasSupportFragmentInjector {

    @Inject
    lateinit var mPresenter: AddNumberPresenterContract<NumbersView>

    /**
     * Both adapters are null until setupRecyclerViews runs. The ?. calls elsewhere simply do
     * nothing before then.
     */
    private var savedAdapter: NumbersAdapter? = null
    private var recentAdapter: NumbersAdapter? = null

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Index 0 is always the user's own number, which matches row 0 of savedAdapter.
     */
    private val savedNumbers = ArrayList<UserPhoneNumber>()
    private val recentNumbers = ArrayList<UserPhoneNumber>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_numbers)

        // The presenter is handed this view before the widgets are set up.
        mPresenter.showData(this)
        setupViews()
    }

    private fun setupViews() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(NumbersBackClickListener(this))
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(AddNumberClickListener(this))

        setupRecyclerViews()
        // Called after setupRecyclerViews, so both adapters exist from this point on.
        mPresenter.showRetry()
    }

    private fun setupRecyclerViews() {

        findViewById<RecyclerView>(R.id.rvSaved).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Both adapters start empty, and showNumbers fills them.
        savedAdapter = NumbersAdapter(arrayListOf(), this)
        findViewById<RecyclerView>(R.id.rvSaved).adapter = savedAdapter


        findViewById<RecyclerView>(R.id.rvRecently).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recentAdapter = NumbersAdapter(arrayListOf(), this)
        findViewById<RecyclerView>(R.id.rvRecently).adapter = recentAdapter

        // Each list gets its own click listener class, so the saved list and the recent list can
        // react differently.
        savedAdapter?.itemClickListener = SavedNumberClickListener(this)
        recentAdapter?.itemClickListener = RecentNumberClickListener(this)

    }


    /**
     * The edit item has id 10100 and the delete item has id 10110. The recent sheet uses the same
     * delete id.
     */
    private fun showSavedNumberOptions(phoneNumber: UserPhoneNumber, position: Int) {

        ModelSheetDialog(this).apply {

            setOnItemClickListener( SavedNumberDialogListener(this@NumbersActivity,position,phoneNumber) )
            addItem(MenuBottomSheetModel(R.color.colorMenuIcon, R.drawable.ic_edit_24, R.string.edit, 10100))
            addItem(MenuBottomSheetModel(R.color.colorDeleteIcon, R.drawable.ic_bin_24, R.string.delete, 10110))

            show()
        }
    }

    /**
     * The recent sheet offers save_number with id 13025 instead of edit, plus the shared delete id
     * 10110.
     */
    private fun showRecentNumberOptions(phoneNumber: UserPhoneNumber, position: Int) {

        ModelSheetDialog(this).apply {
            setOnItemClickListener(RecentNumberDialogListener(this@NumbersActivity,position,phoneNumber))

            addItem(MenuBottomSheetModel(R.color.colorMenuIcon, R.drawable.ic_cross_24, R.string.save_number, 13025))
            addItem(MenuBottomSheetModel(R.color.colorDeleteIcon, R.drawable.ic_bin_24, R.string.delete, 10110))

            show()
        }

    }


    /**
     * Both adapters and both backing lists are cleared first, so a repeated call rebuilds them
     * instead of adding duplicate rows.
     */
    override fun showNumbers(saved: ArrayList<UserPhoneNumber> , recently: ArrayList<UserPhoneNumber>,userPhone:String) {
        savedAdapter?.clear()
        recentAdapter?.clear()

        savedNumbers.clear()
        recentNumbers.clear()

        // the user's own number is always the first saved entry
        val ownNumber = UserPhoneNumber(phoneNumber = userPhone, nickname = getString(R.string.me))
        // The own number is built from userPhone with the "me" nickname and placed ahead of the
        // saved entries.
        savedNumbers.add( ownNumber)
        savedNumbers.addAll(saved)
        recentNumbers.addAll(recently)


        // An operator icon of 0 means there is no icon for the prefix, so the generic SIM card
        // icon is used instead.
        val operatorIcon = Operator.getOperatorIcon(Operator.fromPhoneNumber(userPhone))

        val icon = if (operatorIcon == 0) R.drawable.ic_simcard_24
        else operatorIcon

        // The own-number row is built here rather than by onAccept. It uses leftItemType 1 and has
        // no "more" icon, so it gets no options menu.
        val savedModels = arrayListOf(ListItemModel(
                rightIconRes = icon,
                title = userPhone,
                subTitle = getString(R.string.me),
                titleColor = R.color.colorListTitle,
                rightItemType = 2,
                leftItemType = 1,
                textItemType = 1,
                itemType = 2
        ))

        // This iterates `saved` and not savedNumbers, because savedNumbers already holds the own
        // number, which has its row above.
        saved.forEach { phoneNumber ->
            savedModels.add(onAccept(phoneNumber))
        }

        savedAdapter?.addAll(savedModels)

        // With no recent numbers the whole card is hidden and no recent rows are built.
        if (recentNumbers.size == 0)
            findViewById<CardView>(R.id.cvRecently).visibility = View.GONE
        else {

            val recentlyModels = ArrayList<ListItemModel>()

            recently.forEach { phoneNumber ->
                recentlyModels.add(onAccept(phoneNumber))
            }

            recentAdapter?.addAll(recentlyModels)

        }
    }

    /**
     * Builds one list row from a number. The icon lookup tries the number's prefix first, then the
     * provider name (null is treated as ""), and finally the SIM card icon. For example, a number
     * whose prefix maps to no operator but whose provider names one gets that provider's icon.
     */
    private fun onAccept(phoneNumber: UserPhoneNumber): ListItemModel {

        // icon by number prefix, then by operator name, then a generic icon
        var operatorIcon = Operator.getOperatorIcon(Operator.fromPhoneNumber(phoneNumber.phoneNumber))
        if (operatorIcon == 0) {
            operatorIcon = Operator.getOperatorIcon(Operator.fromValue(phoneNumber.provider ?: ""))
            if (operatorIcon == 0)
                operatorIcon = R.drawable.ic_simcard_24
        }

        val icon = operatorIcon

        // The left icon is the "more" icon, tinted with colorDelete.
        val delete = R.drawable.ic_more_24

        val itemModel = ListItemModel(
                rightIconRes = icon,
                title = phoneNumber.phoneNumber,
                leftIconRes = delete,
                leftIconColor = ResourceUtils.getColorInt(this, R.color.colorDelete),
                titleColor = R.color.colorListTitle,
                rightItemType = 2,
                leftItemType = 2,
                textItemType = 1
        ).apply {


            // Any nickname other than the empty string, including null, gives the two-line type 2
            // with the nickname as subtitle. Only "" gives type 1.
            if (phoneNumber.nickname != "") {
                itemType = 2
                subTitle = phoneNumber.nickname

                isSingleLineTitle = true

            } else
                itemType = 1
        }
        return itemModel

    }

    /**
     * Removes from recentNumbers and from recentAdapter at the same index, which keeps the list
     * and the rows aligned.
     */
    override fun removeNumberAt(position: Int) {
        recentNumbers.removeAt(position)
        recentAdapter?.removeItem(position)
    }

    /**
     * Removes from the saved list and its adapter together, where position 0 is the own number.
     */
    override fun showNumberRemoved(position: Int) {
        savedNumbers.removeAt(position)
        savedAdapter?.removeItem(position)
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK) {

            // A successful result without data or extras only shows the saved message, and no list
            // changes.
            if(data == null || data.extras == null)
                showResMessage(R.string.successfully_saved)
            else {
                // Example: recent row 2 is saved with the same phone. removeRecentNumber(it, 2) is
                // requested, and the number is appended to the saved list in either case.
                if (requestCode == 12486) {

                    var phoneNumber = data?.getSerializableExtra("param_object") as UserPhoneNumber?
                    val position = data.getIntExtra("param_position", -1)


                    phoneNumber?.let {
                        if (position != -1 && it.phoneNumber == recentNumbers[position].phoneNumber)
                            mPresenter.removeRecentNumber(it, position)

                        savedNumbers.add(it)
                        savedAdapter?.addItem(onAccept(it))

                    }

                }
                // Replaces only the saved adapter row at pos with a fresh model. Nothing happens
                // when pos is -1 or the object is missing.
                if (requestCode == 48654) {
                    val phoneNumber = data?.getSerializableExtra("param_object") as UserPhoneNumber?
                    val position = data?.getIntExtra("param_position", -1)

                    position?.let { pos ->
                        if (pos != -1) {
                            phoneNumber?.let {
                                savedAdapter?.updateItem(onAccept(it), pos)
                            }
                        }
                    }

                }

                // Appends the returned number to the end of both the saved list and its adapter.
                if (requestCode == 21534) {

                    val phoneNumber = data?.getSerializableExtra("param_object") as UserPhoneNumber?

                    phoneNumber?.let {
                        savedNumbers.add(it)
                        savedAdapter?.addItem(onAccept(it))
                    }

                }
            }
        }
    }


    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector


    override fun onDestroy() {
        // hideLoading is called before super.onDestroy, matching AddNumberActivity.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    companion object {
        /**
         * Returns the activity's own list object and not a copy, so changes made by the caller
         * show up in the activity.
         */
        fun getRecentNumbers(activity: NumbersActivity): ArrayList<UserPhoneNumber> {
            return activity.recentNumbers
        }

        fun getSavedNumbers(activity: NumbersActivity): ArrayList<UserPhoneNumber> {
            return activity.savedNumbers
        }

        /**
         * Gives outside classes access to the private sheet builders, with position being the
         * clicked row's index.
         */
        fun showSavedNumberOptionsFor(
            activity: NumbersActivity,
            phoneNumber: UserPhoneNumber,
            position: Int
        ) {
            activity.showSavedNumberOptions(phoneNumber, position)
        }

        fun showRecentNumberOptionsFor(
            activity: NumbersActivity,
            phoneNumber: UserPhoneNumber,
            position: Int
        ) {
            activity.showRecentNumberOptions(phoneNumber, position)
        }
    }
}
