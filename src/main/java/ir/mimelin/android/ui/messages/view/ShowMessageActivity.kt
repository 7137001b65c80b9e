/*
 * Displays one inbox message: onCreate reads the message from the intent extra "extra_message" and
 * copies its title, body and time into the layout's text views.
 */
package ir.mimelin.android.ui.messages.view

import android.os.Bundle
import android.text.util.Linkify
import app.account.MessagesResponse
import app.di.core.component.ToolbarBackListener
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import kotlinx.android.synthetic.main.activity_show_message.*

class ShowMessageActivity : BaseActivity() {

    companion object

    private var message: MessagesResponse.InboxMessage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_message)

        mToolbar.setIcon(R.drawable.ic_back)
        mToolbar.setOnActionIconClickListener(ToolbarBackListener(this))

        intent?.let {
            message = it.getSerializableExtra("extra_message") as MessagesResponse.InboxMessage?
        }

        // A missing extra yields null, so the views keep their layout text and the toolbar title
        // stays unset.
        message?.let {
            tvTitle.text = it.title
            tvDescription.text = it.body
            tvTime.text = it.decodedTime
            // Runs after the body is set because Linkify scans the text already in the view.
            Linkify.addLinks(tvDescription, Linkify.WEB_URLS)
            mToolbar.setTitle(getString(R.string.message_detail))
        }

    }
}
