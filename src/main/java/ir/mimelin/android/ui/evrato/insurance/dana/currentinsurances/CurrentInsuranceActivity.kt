/*
 * Shows a screen listing current insurance requests, with a toolbar, pull-to-refresh and an empty
 * state. The activity builds its whole view tree in code, passes itself to a
 * CurrentInsurancesPresenter through showData and asks it to fetch. The presenter answers through
 * the CurrentInsurancesView methods showInsurances, showLoading and hideLoading. Results go into
 * InsuranceAdapter, which shares the activity's request list and turns each InsuranceRequest into
 * an InsuranceItemView row laid out with a ConstraintSet. Row taps and swipe refreshes go to
 * listener objects built with this activity.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R
import app.insurance.model.dto.InsuranceRequest
import app.ui.widget.DividerDecoration
import app.ui.widget.LayoutParamsFactory
import ir.mimelin.android.ui.base.view.BaseActivity
import app.di.insurance.dana.InsuranceType
import app.util.CommonUtils
import app.util.colorOf
import app.util.dpToPixels
import app.util.getActionBarHeight
import app.util.getCompatColor
import app.util.getCompatDrawable
import app.util.makeVisible
import app.util.setOnItemClickListener
import app.util.stringOf
import ir.mimelin.android.widget.CustomToolbar
import ir.mimelin.android.widget.EmptyStateView
import ir.mimelin.android.widget.HSTextView
import org.jetbrains.anko.topPadding
import app.di.insurance.dana.current.CurrentInsurancesPresenter
import app.di.insurance.dana.current.CurrentInsurancesView
import app.di.insurance.dana.current.InsuranceItemClickListener
import app.di.insurance.dana.current.InsuranceRefreshListener

class CurrentInsuranceActivity : BaseActivity(), CurrentInsurancesView {
	
	private lateinit var mRootLayout: FrameLayout
	
	lateinit var mRefreshLayout: SwipeRefreshLayout
	private lateinit var mRecyclerView: RecyclerView
	private lateinit var mToolbar: CustomToolbar
	private lateinit var mEmptyStateView: EmptyStateView
	
	lateinit var mPresenter: CurrentInsurancesPresenter<CurrentInsurancesView>
	
	/**
	 * Lazy because requests is declared below it: a plain initializer would run first and pass a
	 * null list. The adapter keeps the same list object, so its clear and addItems change requests
	 * too.
	 */
	val mAdapter: InsuranceAdapter by lazy { InsuranceAdapter(requests, this) }
	private val requests: ArrayList<InsuranceRequest> = ArrayList()
	
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(buildLayout())
		// buildLayout must run first because setupListeners uses the lateinit views. onAttach must
		// come before the first fetch that setupListeners starts. `mPresenter` must be assigned
		// before this point, or the lateinit access throws.
		mPresenter.showData(this)
		presenter = mPresenter
		setupListeners()
	}
	
	override fun onDestroy() {
		mPresenter.hideLoading()
		super.onDestroy()
	}
	
	private fun setupListeners() {
		mRecyclerView.setOnItemClickListener(InsuranceItemClickListener(this))
		mToolbar.setOnActionIconClickListener { finish() }
		mRefreshLayout.setOnRefreshListener(InsuranceRefreshListener(this))
		// Starts the first load only after the tap and refresh listeners are in place.
		mPresenter.fetchInsurances()
	}
	
	private fun buildLayout(): View {
		mRootLayout = FrameLayout(this).apply {
			setBackgroundColor(colorOf(R.color.background_screen))
			
			mToolbar = CustomToolbar(context)
			mToolbar.setTitle(R.string.insurance_toolbar)
			mToolbar.setIcon(R.drawable.ic_close)
			mToolbar.setBackgroundColor(colorOf(R.color.colorPrimary))
			
			mRecyclerView = RecyclerView(context).apply {
				clipToPadding = false
				// With clipToPadding off, this 64dp top padding leaves space above the first row
				// while still letting rows scroll through that space.
				topPadding = dpToPixels(64)
				val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
				this.layoutManager = layoutManager
				addItemDecoration(DividerDecoration(context, 0f))
				adapter = mAdapter
				setBackgroundColor(Color.WHITE)
			}
			
			mRefreshLayout = SwipeRefreshLayout(context).apply {
				setColorSchemeResources(R.color.md_blue_500, R.color.md_green_500, R.color.colorPrimary)
				addView(mRecyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
			}
			
			// The toolbar is exactly one action bar high. The refresh layout and divider below use
			// the same value as top margin, so both begin right under it.
			addView(mToolbar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getActionBarHeight()).apply {
				gravity = Gravity.TOP
			})
			
			addView(mRefreshLayout, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT.toFloat()).apply {
				topMargin = context.getActionBarHeight()
			})
			
			// thin border drawn right under the toolbar
			val dividerView = View(context).apply {
				setBackgroundResource(R.drawable.light_border_bottom)
			}
			
			addView(dividerView, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.MATCH_PARENT, 3f).apply {
				topMargin = context.getActionBarHeight()
			})
			
			mEmptyStateView = EmptyStateView(context).apply {
				setLogo(R.drawable.ic_box)
				setDescription(stringOf(R.string.insurance_current_empty_state))
				visibility = View.INVISIBLE
			}
			
			// Added last so it draws on top of the list, centered in the root frame.
			addView(mEmptyStateView, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT, Gravity.CENTER))
		}
		
		return mRootLayout
	}
	
	override fun showInsurances(currentRequests: ArrayList<InsuranceRequest>) {
		// An empty result clears any existing rows in the adapter and reveals the empty state.
		mAdapter.clear()
		if (currentRequests.isEmpty()) mEmptyStateView.makeVisible()
		else {
			// Hidden again so a non-empty result replaces an empty state left by an earlier load.
			mEmptyStateView.visibility = View.INVISIBLE
			mAdapter.addItems(currentRequests)
		}
	}
	
	override fun hideLoading() {
		// Stops the refresh spinner, whether a swipe or showLoading started it.
		mRefreshLayout.isRefreshing = false
	}
	
	override fun showLoading() {
		// Posting defers the change to the view's message queue, so a call made during onCreate
		// takes effect once the layout is attached.
		mRefreshLayout.post { mRefreshLayout.isRefreshing = true }
	}
	
	/**
	 * Holds the rows for the list. Both clear and addItems call notifyDataSetChanged, so the whole
	 * list is redrawn after each change.
	 */
	class InsuranceAdapter(
			private val items: ArrayList<InsuranceRequest>
			, private val context: Context
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		
		fun clear() {
			items.clear()
			notifyDataSetChanged()
		}
		
		/**
		 * There is one view type, so every holder wraps a new InsuranceItemView built with the
		 * adapter's context.
		 */
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = InsuranceViewHolder(InsuranceItemView(context))
		
		override fun getItemCount(): Int = items.size
		
		/**
		 * Missing fields get placeholders. For example, a request with no insuranceDetails shows
		 * "-" for type and status. Its icon is looked up with an empty type string, and a null
		 * fullName shows as an empty name.
		 */
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			
			(holder as InsuranceViewHolder).view.bind(
					items[position].info?.fullName ?: ""
					, InsuranceType.getTitle(items[position].insuranceDetails?.insuranceType) ?: "-"
					, CommonUtils.formatTimestamp(items[position].createdAt)
					, items[position].insuranceDetails?.statePersian ?: "-"
					, InsuranceType.getDrawableRes(items[position].insuranceDetails?.insuranceType ?: "")
			)
		}
		
		fun addItems(data: ArrayList<InsuranceRequest>) {
			items.addAll(data)
			notifyDataSetChanged()
		}
		
		/**
		 * Reads straight from the list, so a position outside 0 until size throws
		 * IndexOutOfBoundsException.
		 */
		fun getItem(position: Int): InsuranceRequest = items[position]
		
		class InsuranceViewHolder(val view: InsuranceItemView) : RecyclerView.ViewHolder(view)
	}
	
	class InsuranceItemView(context: Context) : ConstraintLayout(context) {
		
		private val icon: ImageView
		private val typeView: HSTextView
		private val nameView: HSTextView
		private val statusView: HSTextView
		private val timeView: HSTextView
		
		init {
			// ConstraintSet links views only by id, so the row and each child get a generated id
			// before any constraint is made.
			id = View.generateViewId()
			layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setBackgroundColor(Color.WHITE)
			
			icon = ImageView(context).apply {
				id = View.generateViewId()
				scaleType = ImageView.ScaleType.CENTER_INSIDE
				setColorFilter(context.getCompatColor(R.color.colorPrimary))
			}
			
			typeView = HSTextView(context, R.style.MediumText, 14f, R.color.md_blue_grey_500)
			nameView = HSTextView(context, R.style.RegularText, 14f, R.color.md_blue_grey_800)
			statusView = HSTextView(context, R.style.MediumText, 12f, R.color.colorPrimary)
			timeView = HSTextView(context, R.style.RegularText, 14f, R.color.md_blue_grey_800)
			for (text in arrayOf(typeView, nameView, statusView, timeView)) text.id = View.generateViewId()
			
			
			// The icon is fixed at 24dp square. The text views get width 0 so that their
			// constraints set their width.
			addView(icon, ConstraintLayout.LayoutParams(dpToPixels(24), dpToPixels(24)))
			addView(nameView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
			addView(typeView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
			addView(timeView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
			addView(statusView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
			
			// Cloned after every child is added, so the set starts from their current layout
			// params.
			val set = ConstraintSet()
			set.clone(this)
			// Uses absolute RIGHT and LEFT, not START and END, so the icon sits at the top right
			// with a 16dp inset whatever the layout direction.
			set.connect(icon.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, dpToPixels(16))
			set.connect(icon.id, ConstraintSet.TOP, id, ConstraintSet.TOP, dpToPixels(16))
			
			set.connect(typeView.id, ConstraintSet.TOP, icon.id, ConstraintSet.TOP, 0)
			// The type title sits left of the icon, 16dp away, with its top lined up with the
			// icon's top. The name is placed 6dp under it and shares its right edge.
			set.connect(typeView.id, ConstraintSet.RIGHT, icon.id, ConstraintSet.LEFT, dpToPixels(16))
			
			set.connect(nameView.id, ConstraintSet.RIGHT, typeView.id, ConstraintSet.RIGHT, 0)
			set.connect(nameView.id, ConstraintSet.TOP, typeView.id, ConstraintSet.BOTTOM, dpToPixels(6))
			
			// Status and time form a column on the left edge, 16dp in. Status lines up with the
			// icon's top, and time sits 16dp below status.
			set.connect(statusView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, dpToPixels(16))
			set.connect(statusView.id, ConstraintSet.TOP, icon.id, ConstraintSet.TOP, 0)
			
			set.connect(timeView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, dpToPixels(16))
			set.connect(timeView.id, ConstraintSet.TOP, statusView.id, ConstraintSet.BOTTOM, dpToPixels(16))
			
			set.applyTo(this)
		}
		
		/**
		 * Sets all five values on every call, so a recycled row never keeps text or an icon from
		 * an earlier request.
		 */
		fun bind(name: String, type: String, time: String, status: String, @DrawableRes iconResource: Int) {
			nameView.text = name
			typeView.text = type
			timeView.text = time
			statusView.text = status
			icon.setImageDrawable(context.getCompatDrawable(iconResource))
		}
	}
}
