/*
 * Shows the insurance section's introduction menu: a fixed list of five entries plus live markup
 * items, both drawn by an InsuranceIntroductionView. setUp rebuilds the fixed list, gives it to
 * the view, attaches a click listener that holds this fragment, and then calls
 * presenter.showRetry(). Live items reach the fragment through showIntroductionItems, which
 * replaces the previous set. onDestroyView tells the presenter to hide loading before the view is
 * torn down.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.introduction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.mimelin.android.R
import app.insurance.model.InsuranceListItem
import app.markup.MarkupResponse.MarkupItem
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.ui.evrato.insurance.InsuranceIntroductionView
import app.util.Logger
import javax.inject.Inject
import app.di.insurance.dana.introduction.DanaIntroductionItemClickListener
import app.di.insurance.dana.introduction.DanaIntroductionPresenter
import app.di.insurance.dana.introduction.DanaIntroductionView

class DanaIntroductionFragment : BaseFragment(), DanaIntroductionView {

  private val tag = "DanaIntroductionFragment"

  private lateinit var mView: InsuranceIntroductionView

  @Inject lateinit var presenter: DanaIntroductionPresenter<DanaIntroductionView>

  var menuItems: ArrayList<InsuranceListItem> = ArrayList()

  private val liveItems = ArrayList<MarkupItem>()

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return createView(inflater.context)
  }

  override fun onDestroyView() {
    // Called before super, while the view still exists.
    presenter.hideLoading()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    presenter.showData(this)
    super.onViewCreated(view, savedInstanceState)
  }

  private fun createView(context: Context): View {
    // mView is only assigned here, so setUp and showIntroductionItems need onCreateView to have
    // run first.
    mView = InsuranceIntroductionView(context)
    return mView
  }

  override fun setUp(view: View) {
    Logger.log("$tag , setUp")

    // Clearing first means repeated setUp calls rebuild the list and do not append duplicates.
    menuItems.clear()
    // The numbers run 2, 3, 1, 4, 5 in display order, so an entry's position and its number
    // differ. Fire insurance, for example, is third but numbered 1.
    menuItems.add(
        InsuranceListItem(
            2,
            getString(R.string.third_party_insurance),
            R.drawable.ic_driver_2
        )
    )
    menuItems.add(
        InsuranceListItem(
            3,
            getString(R.string.vehicles_body),
            R.drawable.ic_accident_2
        )
    )
    menuItems.add(
        InsuranceListItem(
            1,
            getString(R.string.fire_insurance),
            R.drawable.ic_info_2
        )
    )
    menuItems.add(
        InsuranceListItem(
            4,
            getString(R.string.personal_insurances),
            R.drawable.ic_dossier_2
        )
    )
    menuItems.add(
        InsuranceListItem(
            5,
            getString(R.string.my_insurances),
            R.drawable.ic_login_2
        )
    )

    mView.setListData(menuItems)

    mView.setOnItemClickListener(DanaIntroductionItemClickListener(this))

    presenter.showRetry()
  }


  override fun showIntroductionItems(dataList: ArrayList<MarkupItem>) {
    Logger.log("setLiveIntroduction called"+ " "+dataList.size)
    // The same liveItems instance is refilled rather than replaced. An empty dataList clears every
    // live item.
    liveItems.clear()
    liveItems.addAll(dataList)
    mView.setLiveItems(liveItems)
  }

}
