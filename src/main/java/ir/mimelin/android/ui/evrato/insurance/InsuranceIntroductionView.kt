/*
 * Builds an insurance introduction screen in code: a vertical list of live items fills the view
 * above a fixed bottom panel that holds a title and a horizontal list of insurance types. Callers
 * push data through setListData and setLiveItems, which each clear the matching adapter and then
 * hand it the new list. Clicks are reported only for the horizontal list. setTextValues layers a
 * description view over the top edge of the screen. Every child is created and sized once in init,
 * which ends by attaching layout managers and adapters.
 */
package ir.mimelin.android.ui.evrato.insurance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.insurance.model.InsuranceListItem
import app.markup.MarkupResponse
import app.ui.dialogs.content.ContentAdapter
import app.insurance.list.adapter.InsuranceTypesAdapter
import app.util.dpToPixels
import app.util.getColorInt
import app.util.getCustomFont
import app.util.setOnItemClickListener
import app.ui.widget.LayoutParamsFactory

import ir.mimelin.android.R
import ir.mimelin.android.ui.useful.InsuranceIntroductionDescriptionView

class InsuranceIntroductionView @JvmOverloads constructor(
        context: Context

) : FrameLayout(context) {
    private val verticalList: RecyclerView
    private val horizontalList: RecyclerView
    private val bottomPanel: LinearLayout
    private val divider: View
    private val titleView: TextView
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val horizontalAdapter: InsuranceTypesAdapter=InsuranceTypesAdapter(context)
    private val verticalAdapter: ContentAdapter=ContentAdapter(context)

    init {
        val topMargin = 8.dpToPixels()
        paint.style = Paint.Style.FILL
        paint.alpha = 255
        // These fill-parent params hold only until a parent adds this view with params of its own,
        // which replace them.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // vertical list for the live items
        verticalList = RecyclerView(context).apply {
            // With clipToPadding off, items scroll through the 8dp top and bottom padding instead
            // of being cut at its edge, while the first and last items still rest 8dp in.
            clipToPadding = false
            setPadding(0, topMargin, 0, topMargin)
        }

        addView(verticalList, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // Stops the list 184dp above the bottom. That clears the 168dp panel and leaves a 16dp
            // band, and the 5dp divider sits on the same 184dp line, covering the list's lowest
            // 5dp.
            bottomMargin = 184.dpToPixels()
        })

        //bottom
        bottomPanel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColorInt(R.color.colorPrimary))
        }
        divider = View(context).apply {
            setBackgroundResource(R.drawable.shape_shadow_top)
        }

        addView(bottomPanel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                168.dpToPixels()
        ).apply {
            // Gravity BOTTOM pins the 168dp panel to the lower edge whatever the view's height.
            gravity = Gravity.BOTTOM
        })

        // Added after the list, so it draws above the list where the two overlap.
        addView(divider, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                5.dpToPixels()
        ).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = 184.dpToPixels()
        })

        // text title for bottom
        titleView = TextView(context).apply {
            text = context.getString(R.string.insurance_choose_type)
            typeface = context.getCustomFont()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(context.getColorInt(R.color.white))
        }

        bottomPanel.addView(titleView, LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.MATCH_PARENT,
                LayoutParamsFactory.WRAP_CONTENT
        ).apply {
            // Keeps the title 16dp off the right edge; no left margin is set.
            rightMargin = 16.dpToPixels()
        })

        horizontalList = RecyclerView(context).apply {
            clipToPadding = false
            setPadding(8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels())
        }
        // Width wraps the items, and the centre gravity below centres the list in the panel when
        // it is narrower. The height is passed to LayoutParamsFactory as the raw number 124.
        bottomPanel.addView(horizontalList, LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.WRAP_CONTENT,
                124
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })

        // Runs last, after both lists exist, because it sets their layout managers and adapters.
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        // The third argument turns on reverse layout, so types are laid out from the end edge: in
        // a left-to-right layout the first item appears at the right.
        horizontalList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        horizontalList.adapter = horizontalAdapter

        verticalList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        verticalList.adapter = verticalAdapter
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Clearing before replaceTypes leaves the horizontal list showing only the new data;
     * setLiveItems uses the same order for the vertical list.
     */
    fun setListData(data: ArrayList<InsuranceListItem>) {
        horizontalAdapter.apply {
            clearTypes()
            replaceTypes(data)
        }
    }

    fun setLiveItems(liveItems: ArrayList<MarkupResponse.MarkupItem>) {
        verticalAdapter.apply {
            clearItems()
            setItems(liveItems)
        }
    }

    /**
     * Each call adds a new description view rather than updating an earlier one, so two calls
     * leave two views. Being added last, it draws over the top of the vertical list.
     */
    fun setTextValues(headerText: String, desc: String, logoRes: Int) {
        addView(InsuranceIntroductionDescriptionView(context).apply { setValues(headerText, desc, logoRes) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Only taps on the horizontal type list reach the callback, which gets the tapped view and its
     * position.
     */
    fun setOnItemClickListener(callback: (view: View, position: Int) -> Unit) {
        horizontalList.setOnItemClickListener(callback)
    }

}
