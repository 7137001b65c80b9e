/*
 * Fragment listing personal insurance types. onCreateView builds an InsuranceIntroductionView with
 * a header string and person icon, and setUp fills it with two items and attaches a click
 * listener. The presenter is a lateinit assigned from outside and is used here only to hide
 * loading when the view is destroyed.
 */
package app.vehicle.di.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.mimelin.android.R
import app.insurance.model.InsuranceListItem
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.ui.evrato.insurance.InsuranceIntroductionView
import app.util.Logger

class PersonalIntroductionFragment : BaseFragment(), PersonalIntroductionView {

    private val TAG = "PersonalIntroductionFragment"
    lateinit var mView: InsuranceIntroductionView
    /**
     * Read in onDestroyView; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PersonalPresenter<PersonalIntroductionView>

    /**
     * Backing list shared with the click listener, which indexes it by position.
     */
    private val items: ArrayList<InsuranceListItem> =
        ArrayList()

    companion object {

        fun newInstance(): PersonalIntroductionFragment {
            // The arguments bundle is empty but set, so arguments is non-null for this fragment.
            val args = Bundle()
            val fragment = PersonalIntroductionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(inflater.context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Loading is hidden before the base class tears down the view, so presenter must be
        // assigned by then.
        presenter.hideLoading()
        super.onDestroyView()
    }

    /**
     * setUp reads the lateinit mView, so this assignment must happen before it.
     */
    private fun createView(context: Context): View {
        mView =
            InsuranceIntroductionView(context)
        mView.setTextValues(context.getString(R.string.personal_insurances_introduction_header),
            "",
            R.drawable.ic_person_gray)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        Logger.log("$TAG , setUp")

        // Cleared first so that a repeated setUp does not duplicate entries.
        items.clear()
        items.add(
            InsuranceListItem(
                3,
                getString(R.string.travel_insurance),
                R.drawable.ic_plane_gray
            )
        )
        items.add(
            InsuranceListItem(
                1,
                getString(R.string.life_insurance),
                R.drawable.ic_heart_gray
            )
        )
        mView.setListData(items)
        // The position indexes into items, so it must stay below items.size, which is 2 here.
        mView.setOnItemClickListener { _, position ->
            items[position].getId()
        }
    }

}
