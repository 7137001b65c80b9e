/*
 * Builds and shows a bottom-sheet dialog summarising a payment transaction, configured through
 * chained setters that only store flags and data. The layout is inflated and its buttons are wired
 * at construction. Nothing is bound until show(), which runs bindContent to fill the title, color,
 * status icon, note, button visibility and detail rows, then attaches the view to the dialog and
 * expands it. When a transaction is set, it decides the title, color and icon; otherwise the
 * stored title, accent color and icon are used. dismiss() closes the dialog and drops it.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.payment.Transaction
import app.ui.model.TitledItemModel
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R

class TransactionBottomSheet(private val context: Context) {

    /**
     * Inflated once in initView and reused by every show(); all view lookups below go through it
     * and are null-safe.
     */
    private var contentView: View? = null
    private var dialog: BottomSheetDialog? = null
    /**
     * Looked up from the content view's parent on each show(), so it is only valid after the
     * dialog has that view.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Public, and also set by setListener, which returns this for chaining.
     */
    var listener: ButtonListener? = null
    /**
     * When non-null, drives the title, title color and status icon in bindContent instead of
     * title, accentColor and iconRes.
     */
    var transaction: Transaction? = null
    private var showButtons = true
    private var compact = false
    private var secondaryMode = false
    private var warningMode = false
    /**
     * Only affects the title: with a transaction, true shows the transaction's own title instead
     * of the success or failure string.
     */
    private var failed = false
    private var hideTitle = false
    private var closeEnabled = false
    private var errorText: String? = null
    private var title: String? = null
    /**
     * Color resource id, not a resolved color int; it tints the title and status icon only when no
     * transaction is set.
     */
    @ColorRes
    private var accentColor: Int? = null
    /**
     * Drawable resource id for the status icon when no transaction is set; card_t_default is used
     * if this is null.
     */
    @DrawableRes
    private var iconRes: Int? = null

    /**
     * Detail rows rendered in insertion order by bindContent; the list is public and mutable, so
     * callers may also edit it directly.
     */
    val rows = arrayListOf<TitledItemModel>()

    /**
     * Inflating in init means setClickListeners finds the buttons before any setter runs.
     */
    init {
        initView()
    }

    fun getContext(): Context = context

    private fun initView() {
        // Inflated with a null parent, so the dialog supplies the container when show() sets it as
        // content.
        contentView = View.inflate(context, R.layout._v_transaction_bottomsheet, null)
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)

        setClickListeners()

    }

    fun setCompact(compact: Boolean): TransactionBottomSheet {
        this.compact = compact
        return this
    }

    fun show() {
        // Binding happens here and not in the setters, so setter order does not matter and every
        // flag set before show() is applied.
        bindContent()

        // The !! relies on init having inflated the view.
        dialog?.setContentView(contentView!!)

        // Must follow setContentView: before that call the view has no parent, and
        // BottomSheetBehavior.from needs the dialog's sheet container that now wraps the view.
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        // Opens the sheet at full height instead of the default peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        dialog?.show()
    }

    fun setListener(listener: ButtonListener): TransactionBottomSheet {
        Logger.log("setButtonListener")
        this.listener = listener
        return this
    }

    /**
     * Each listener receives this sheet, so it can reach the listener, transaction and context
     * through it. Buttons missing from the layout are skipped by the null-safe lookup.
     */
    fun setClickListeners() {

        contentView?.findViewById<View?>(R.id.quickPayButton)
            ?.setOnClickListener(QuickAccessClickListener(this))
        contentView?.findViewById<View?>(R.id.repeatPayButton)
            ?.setOnClickListener(RepeatClickListener(this))
        contentView?.findViewById<View?>(R.id.copyTrackingButton)
            ?.setOnClickListener(CopyClickListener(this))
        contentView?.findViewById<View?>(R.id.detailsButton)
            ?.setOnClickListener(OpenDetailClickListener(this))
        contentView?.findViewById<View?>(R.id.authorizePayButton)
            ?.setOnClickListener(AuthorizeClickListener(this))
        contentView?.findViewById<View?>(R.id.shareButton)
            ?.setOnClickListener(ShareClickListener(this))
        contentView?.findViewById<View?>(R.id.downloadButton)
            ?.setOnClickListener(DownloadClickListener(this))


        // Attached whatever closeEnabled is; bindContent only hides this button when close is
        // disabled.
        contentView?.findViewById<View?>(R.id.closeButton)
            ?.setOnClickListener(DeleteClickListener(this))
    }

    /**
     * Each step below writes to the shared content view, and later steps override earlier ones;
     * this matters most for button visibility.
     */
    private fun bindContent() {

        // With a transaction, failed wins, then payed picks a type-specific success string, and
        // otherwise a type-specific failure string is used. Without a transaction, the stored
        // title or payment_details_title is used. Example: transactionType "withdrawal", payed
        // false and failed false gives withdraw_failed_title.
        contentView?.findViewById<TextView>(R.id.titleTextView)?.text =
            transaction?.let {
                if (failed) {
                    it.title
                } else if (it.paymentDetails?.payed == true) {
                    if (transaction?.transactionType == "bill")
                        context.getString(R.string.bill_payment_success_title)
                    else if (transaction?.transactionType == "charity")
                        // The charity type shares the bill success string.
                        context.getString(R.string.bill_payment_success_title)
                    else if (transaction?.transactionType == "addCredit")
                        context.getString(R.string.credit_success_title)
                    else if (transaction?.transactionType == "moneyTransfer")
                        context.getString(R.string.money_transfer_success_title)
                    else if (transaction?.transactionType == "withdrawal")
                        context.getString(R.string.withdraw_dialog_success_title)
                    else
                        context.getString(R.string.payment_success_title)
                } else {
                    if (transaction?.transactionType == "addCredit")
                        context.getString(R.string.credit_failed_title)
                    else if (transaction?.transactionType == "withdrawal")
                        context.getString(R.string.withdraw_failed_title)
                    else
                        context.getString(R.string.payment_details_title)
                }
            } ?: title ?: context.getString(R.string.payment_details_title)

        // The color ignores the failed flag: payed gives green, a withdrawal gives colorPrimary
        // and anything else gives red. accentColor, or colorBlueDark, applies only when there is
        // no transaction.
        contentView?.findViewById<TextView>(R.id.titleTextView)?.setTextColor(
            transaction?.let {
                if (it.paymentDetails?.payed == true)
                    ResourceUtils.getColorInt(context, R.color.colorGreen)
                else if (transaction?.isWithdrawalTransaction == true)
                    ResourceUtils.getColorInt(context, R.color.colorPrimary)
                else ResourceUtils.getColorInt(context, R.color.colorRed)
            } ?: ResourceUtils.getColorInt(context, accentColor ?: R.color.colorBlueDark)
        )

        // Without a transaction (or without the status view) the configured icon and tint are used
        transaction?.let {
            if (it.paymentDetails?.payed == true) {
                contentView?.findViewById<ImageView>(R.id.ivStatus)
                    ?.setImageDrawable(
                        ResourceUtils.getCompatDrawable(
                            context,
                            R.drawable.card_t_successful
                        )
                    )
            } else if (transaction?.isWithdrawalTransaction == true) {
                contentView?.findViewById<ImageView>(R.id.ivStatus)
                    ?.setImageDrawable(
                        ResourceUtils.getCompatDrawable(
                            context,
                            R.drawable.card_t_withdraw
                        )
                    )
                // Only the withdrawal icon is tinted here; the other transaction branches keep
                // whatever tint the view already has.
                contentView?.findViewById<ImageView>(R.id.ivStatus)?.setColorFilter(
                    ResourceUtils.getColorInt(context, R.color.colorPrimary)
                )
            } else {
                contentView?.findViewById<ImageView>(R.id.ivStatus)
                    ?.setImageDrawable(
                        ResourceUtils.getCompatDrawable(
                            context,
                            R.drawable.card_t_unsucessful
                        )
                    )
            }
        } ?: run {
            contentView?.findViewById<ImageView>(R.id.ivStatus)?.setImageDrawable(
                ResourceUtils.getCompatDrawable(
                    context,
                    iconRes ?: R.drawable.card_t_default
                )
            )
            accentColor?.let {
                contentView?.findViewById<ImageView>(R.id.ivStatus)?.setColorFilter(
                    ResourceUtils.getColorInt(context, it)
                )
            }
        }

        // The note view is only made visible when error text was set; otherwise its visibility
        // from the layout is left unchanged.
        errorText?.let {
            contentView?.findViewById<TextView>(R.id.noteTextView)?.visibility = VISIBLE
            contentView?.findViewById<TextView>(R.id.noteTextView)?.text = it
            // White note text is used for withdrawals only; other transactions keep the layout's
            // note color.
            if (transaction?.isWithdrawalTransaction == true) {
                contentView?.findViewById<TextView>(R.id.noteTextView)
                    ?.setTextColor(ResourceUtils.getColorInt(context, R.color.white))
            }
        }

        if (hideTitle)
            contentView?.findViewById<TextView>(R.id.titleTextView)?.visibility = GONE

        // The visibility blocks run in a fixed order and each may override the previous one, while
        // buttons no block touches keep their layout visibility. Example: showButtons true with
        // compact true first makes quickPayButton VISIBLE, then GONE.
        if (showButtons) {
            contentView?.findViewById<View?>(R.id.quickPayButton)?.run {
                visibility = VISIBLE
            }
        } else {
            contentView?.findViewById<View?>(R.id.quickPayButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.repeatPayButton)?.run {
                visibility = GONE
            }
        }
        if (compact) {
            contentView?.findViewById<View?>(R.id.quickPayButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.repeatPayButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.copyTrackingButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.detailsButton)?.run {
                visibility = VISIBLE
            }
        }

        if (secondaryMode) {
            contentView?.findViewById<View?>(R.id.quickPayButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.repeatPayButton)?.run {
                visibility = GONE
            }

            contentView?.findViewById<View?>(R.id.copyTrackingButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.authorizePayButton)?.run {
                visibility = VISIBLE
            }
        }

        if (warningMode) {
            contentView?.findViewById<View?>(R.id.quickPayButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.repeatPayButton)?.run {
                visibility = GONE
            }

            contentView?.findViewById<View?>(R.id.copyTrackingButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.shareButton)?.run {
                visibility = VISIBLE
            }
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!closeEnabled) {
            contentView?.findViewById<View?>(R.id.closeButton)?.run {
                visibility = View.INVISIBLE
            }
        }

        // Runs after every mode flag above, so for airline tickets these settings win.
        if (transaction?.isAirlineTicket == true) {
            contentView?.findViewById<View?>(R.id.quickPayButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.repeatPayButton)?.run {
                visibility = GONE
            }

            contentView?.findViewById<View?>(R.id.copyTrackingButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.shareButton)?.run {
                visibility = GONE
            }
            contentView?.findViewById<View?>(R.id.downloadButton)?.run {
                visibility = VISIBLE
            }
        }

        // index is the position in rows, not among rendered rows, so skipped rows still count for
        // the top divider and the stripe color.
        rows.forEachIndexed { index, titledItemModel ->
            if ((titledItemModel.description == null ||
                        titledItemModel.description == "") && !titledItemModel.visible == true
            )
                // Skips a row whose description is null or empty and which is not marked visible;
                // a visible row is kept even without a description.
                return@forEachIndexed

            // A leading divider is added only when the first row is rendered; if row 0 is skipped,
            // the list starts without one.
            if (index == 0)
                addDivider()

            val item =
                View.inflate(context, R.layout._v_vertically_listitem, null)
            item.findViewById<TextView>(R.id.tvTitle).text = titledItemModel.title
            // Visible rows show the spannable text, and the others show the plain description.
            item.findViewById<TextView>(R.id.tvData).text = if (titledItemModel.visible == true) titledItemModel.spannable else titledItemModel.description
            // Every row gets the fixed height from restaurant_menu_height and the full container
            // width.
            item.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.restaurant_menu_height)
            )
            // Alternating stripe: even indices use grayVeryLight and odd ones grayLight, so rows
            // 0, 1 and 2 give very light, light and very light.
            item.findViewById<View>(R.id.viewButtom).setBackgroundColor(
                ResourceUtils.getColorInt(
                    context, if (index % 2 == 0)
                        R.color.grayVeryLight
                    else R.color.grayLight
                )
            )

            titledItemModel.iconRes?.let {
                item.findViewById<View>(R.id.ivStatus).visibility = VISIBLE
                item.findViewById<ImageView>(R.id.ivStatus)
                    .setImageDrawable(ResourceUtils.getCompatDrawable(context, it))
            }
            // If both iconRes and iconUrl are set, the image Glide loads from the URL replaces the
            // resource drawable in the same view.
            titledItemModel.iconUrl?.let {
                item.findViewById<View>(R.id.ivStatus).visibility = VISIBLE
                item.findViewById<ImageView>(R.id.ivStatus).clearColorFilter()
                Glide.with(context)
                    .load(it)
                    .into(item.findViewById<ImageView>(R.id.ivStatus))
            }

            // trailingRes is passed to FontUtils.getFont and sets the data text's typeface.
            titledItemModel.trailingRes?.let {
                item.findViewById<TextView>(R.id.tvData).typeface =
                    FontUtils.getFont(context, it)
            }

            // Clickable rows get selectable dark red text and a visible copy icon whose click goes
            // to CoverSubmitClickListener with the row model and this sheet.
            if (titledItemModel.clickable) {
                item.findViewById<TextView>(R.id.tvData).setTextIsSelectable(true)
                item.findViewById<TextView>(R.id.tvData)
                    .setTextColor(ResourceUtils.getColorInt(context, R.color.colorRedDark))
                item.findViewById<ImageView>(R.id.ivCopy).visibility = VISIBLE
                item.findViewById<ImageView>(R.id.ivCopy)
                    .setOnClickListener(CoverSubmitClickListener(titledItemModel, this))
            }

            // selected only makes the text selectable, without the color or the copy icon.
            if (titledItemModel.selected) {
                item.findViewById<TextView>(R.id.tvData).setTextIsSelectable(true)
            }

            contentView?.findViewById<LinearLayout>(R.id.rowsContainerLinearLayout)
                ?.addView(item)

            // Each rendered row is followed by a divider.
            addDivider()
        }


    }

    /**
     * Full-width line whose height comes from the one_dp dimension, filled with grayLinesDeep.
     */
    private fun createDivider(): ImageView {
        val imageView = ImageView(context)
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.one_dp)
        )
        imageView.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.grayLinesDeep))
        return imageView
    }

    fun setTransaction(transaction: Transaction?): TransactionBottomSheet {
        this.transaction = transaction
        return this
    }

    fun setShowButtons(showButtons: Boolean): TransactionBottomSheet {
        this.showButtons = showButtons
        return this
    }


    /**
     * Rows are only rendered on the next show(); adding one after show() does not update an open
     * dialog.
     */
    fun addRow(item: TitledItemModel): TransactionBottomSheet {
        rows.add(item)
        return this
    }

    fun addRows(items: ArrayList<TitledItemModel>): TransactionBottomSheet {
        rows.addAll(items)
        return this
    }

    private fun addDivider() {
        contentView?.findViewById<LinearLayout>(R.id.rowsContainerLinearLayout)
            ?.addView(createDivider())
    }

    /**
     * Callbacks a caller implements; this class only stores the instance and never calls these
     * methods itself.
     */
    interface ButtonListener {
        fun onCancel()

        fun onConfirm()
        fun onClose()

        fun onRowsSelected(transaction: Transaction?, selectedItems: ArrayList<TitledItemModel>)
        fun onAddQuickAccessClick(transaction: Transaction?)
        fun onReject(transaction: Transaction?)
        fun onRetry(transaction: Transaction?)
        fun onError(errorCode: String)
    }

    fun setSecondaryMode(secondaryMode: Boolean): TransactionBottomSheet {
        this.secondaryMode = secondaryMode
        return this
    }

    /**
     * Used only when no transaction is set, since any transaction produces its own title.
     */
    fun setTitle(title: String): TransactionBottomSheet {
        this.title = title
        return this
    }

    fun setIconRes(@DrawableRes iconRes: Int): TransactionBottomSheet {
        this.iconRes = iconRes
        return this
    }

    fun setHideTitle(hidden: Boolean): TransactionBottomSheet {
        this.hideTitle = hidden
        return this
    }

    fun setCloseEnabled(enabled: Boolean): TransactionBottomSheet {
        this.closeEnabled = enabled
        return this
    }

    fun setErrorText(error: String): TransactionBottomSheet {
        this.errorText = error
        return this
    }

    /**
     * Takes a color resource id, which bindContent resolves with ResourceUtils.getColorInt.
     */
    fun setAccentColor(@ColorRes color: Int): TransactionBottomSheet {
        this.accentColor = color

        return this
    }

    fun setFailed(failed: Boolean): TransactionBottomSheet {
        this.failed = failed
        return this
    }

    fun setWarningMode(warning: Boolean): TransactionBottomSheet {
        this.warningMode = warning
        return this
    }

    /**
     * Setting dialog to null after dismissing it means later dialog calls through this instance
     * are skipped by the null-safe accesses.
     */
    fun dismiss() {
        dialog?.dismiss()
        this.dialog = null
    }
}
