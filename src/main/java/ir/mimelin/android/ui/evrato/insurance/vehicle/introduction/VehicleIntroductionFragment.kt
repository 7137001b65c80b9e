/*
 * Shows an insurance introduction screen built in code from an InsuranceIntroductionView rather
 * than from a layout file. Once the view exists, the presenter gets this fragment through
 * showData. setUp fills four fixed insurance entries, gives them to the view and attaches a click
 * listener that wraps this fragment. showInsuranceDescriptions pushes the presenter's markup items
 * into the same view. Both the view and the presenter must be set before these methods run.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.introduction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.insurance.model.InsuranceListItem
import app.markup.MarkupResponse
import app.ui.base.fragment.BaseFragment
import app.vehicle.di.introduction.IntroductionButtonClickListener
import app.vehicle.di.introduction.IntroductionPresenter
import app.vehicle.di.introduction.IntroductionView
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.InsuranceIntroductionView

class VehicleIntroductionFragment : BaseFragment(),IntroductionView {
    companion object {

    }
    private val tag = "VehicleIntroductionFragment"
    private var items:ArrayList<InsuranceListItem> = ArrayList()
    /**
     * Assigned only in createView, so setUp and showInsuranceDescriptions throw
     * UninitializedPropertyAccessException if they run before onCreateView.
     */
    private lateinit var mView:InsuranceIntroductionView

    private val liveItems:ArrayList<MarkupResponse.MarkupItem> = ArrayList()
    /**
     * Not assigned in this class; it must be set before onViewCreated, or that method and
     * onDestroyView throw.
     */
    lateinit var presenter :IntroductionPresenter<IntroductionView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return createView(inflater.context)
    }

    fun createView(context: Context): View {
        mView = InsuranceIntroductionView(context)
        return mView
    }


    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is handed this fragment before super.onViewCreated runs.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View)
    {
        Logger.log("$tag , setUp")
        // Clearing first keeps the list at exactly four entries if setUp runs again.
        items.clear()
        // The ids come out as 2, 3, 1, 4 in list order, so the display order follows insertion
        // order, not id.
        items.add(InsuranceListItem(2,getString(R.string.third_party_insurance),R.drawable.ic_vitrine_item_insurance))
        items.add(InsuranceListItem(3,getString(R.string.vehicles_body),R.drawable.ic_vitrine_item_body_insurance))
        items.add(InsuranceListItem(1,getString(R.string.fire_insurance),R.drawable.fire))
        items.add(InsuranceListItem(4,getString(R.string.personal_insurances),R.drawable.personal))

        mView.setListData(items)
        mView.setOnItemClickListener(IntroductionButtonClickListener(this))
        presenter.showRetry()
    }

    override fun showInsuranceDescriptions(dataList: ArrayList<MarkupResponse.MarkupItem>) {
        Logger.log("setLiveIntroduction called "+dataList.size)
        // Clearing and refilling reuses the one list already passed to the view; an empty dataList
        // leaves it empty.
        liveItems.clear();
        liveItems.addAll(dataList)
        mView.setLiveItems(liveItems)

    }



}
