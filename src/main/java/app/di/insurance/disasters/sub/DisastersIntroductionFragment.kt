/*
 * Shows an introduction screen for disaster insurance. createView builds an
 * InsuranceIntroductionView with a header text and image, and setUp fills that view's list with
 * two entries, fire and earthquake, each holding a numeric id, a label and an icon. setUp writes
 * to mView, so createView must have run first. onDestroyView asks the presenter to hide loading
 * before tearing the view down.
 */
package app.di.insurance.disasters.sub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.insurance.model.InsuranceListItem
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.InsuranceIntroductionView

class DisastersIntroductionFragment : BaseFragment(), DisastersView {

    private val TAG = "DisastersIntroductionFragment"

    /**
     * Backing list for the view's rows: a row's position is its index here, and the click listener
     * reads entries back by that index.
     */
    private var items = ArrayList<InsuranceListItem>()
    /**
     * Assigned only in createView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: InsuranceIntroductionView
    /**
     * Must be assigned from outside before onDestroyView runs, since that method calls it
     * unconditionally.
     */
    lateinit var presenter: DisastersPresenter<DisastersView>
    private var viewCache: HashMap<Int, View>? = null

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null yet holds no keys.
         */
        fun newInstance(): DisastersIntroductionFragment {
            val args = Bundle()
            val fragment = DisastersIntroductionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater.context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the presenter can act while the view still exists.
        presenter.hideLoading()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun createView(context: Context): View? {
        // Rebuilt on every onCreateView call, replacing any earlier instance held in mView.
        mView = InsuranceIntroductionView(context)
        val introduction = context.getString(R.string.disasters_insurances_introduction_header)
        mView.setTextValues(introduction, "", R.drawable.drawable_disasters)
        return mView
    }

    override fun setUp(view: View) {
        // Clearing first keeps a repeated setUp from appending a second copy of the two rows.
        items.clear()
        val fireInsurance = getString(R.string.fire_insurance)
        // Added first, so position 0 maps to id 3; the earthquake row at position 1 maps to id 1.
        items.add(InsuranceListItem(3, fireInsurance, R.drawable.drawable_fire))
        val earthquakeInsurance = getString(R.string.earthquake_insurance)
        items.add(InsuranceListItem(1, earthquakeInsurance, R.drawable.drawable_file_text))
        mView.setListData(items)
        // The lambda receives a row position and reads the matching entry, e.g. position 1 gives
        // id 1.
        mView.setOnItemClickListener { _, position ->
            items[position].getId()
        }
    }

    fun clearViewCache() {
        // The ?. call turns this into a no-op while viewCache is null.
        viewCache?.clear()
    }
}
