/*
 * Builds the profile "others" tab: static version text, an optional update row, two preference
 * switches, and rows and icons that open screens or links. OthersPresenter is field-injected, and
 * setUp asks it to push the stored settings back through the OthersView callbacks in this class.
 * Every click goes through a small private listener class that holds this fragment and calls back
 * into its views, its presenter, openUrl or openDownloadLink. The two switch listeners flip the
 * switch first and then save its new state through the presenter, so the screen and the stored
 * settings stay in step.
 */
package app.di.feature.inject

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.radio.model.PaymentSettings
import app.ui.base.fragment.BaseFragment
import app.profile.others.presenter.OthersPresenter
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_others.*
import org.jetbrains.anko.support.v4.startActivity

class OthersFragment : BaseFragment(), OthersView {

    companion object {

        fun newInstance(): OthersFragment {
            return OthersFragment()
        }
    }

    /**
     * Dagger sets this field; any lifecycle callback below that runs before injection would throw
     * UninitializedPropertyAccessException, since the property is lateinit.
     */
    @Inject lateinit var mPresenter: OthersPresenter<OthersView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_others, container, false)
    }

    override fun onDestroyView() {
        Logger.log("OthersFragment onDestroyView")
        // The presenter is told to hide loading before super tears down the view hierarchy.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter receives this fragment before the base class's onViewCreated runs.
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Order matters: the version label is filled first, then showRetry sets both switches and the
     * update row from stored settings, and only then are click listeners attached.
     */
    override fun setUp(view: View) {
        tvVersion.text = getString(R.string.text_version, "2.4.7")
        mPresenter.showRetry()
        setupClickListeners()
    }

    override fun showUpdateInfo(setting: PaymentSettings) {
        // Both fields are required because openDownloadLink tries the URI first and falls back to
        // the URL. If either is null, GONE removes the row from the layout rather than leaving an
        // empty gap.
        if (setting.updateUri != null && setting.updateUrl != null) {
            livUpdate.setSubTitle(getString(R.string.text_version, "2.4.7"))
            // The download label is padded with two spaces on each side before it is styled.
            livUpdate.styleLeftText("  " + getString(R.string.text_download_update) + "  ")
            livUpdate.setOnClickListener(UpdateClickListener(this, setting))
        } else {
            livUpdate.visibility = View.GONE
        }
    }

    override fun setPayWithOneClickChecked(payWithOneClick: Boolean) {
        livPayWithOneClick.setSwitchCheck(payWithOneClick)
    }

    override fun setInAppBrowserChecked(checked: Boolean) {
        livInAppBrowser.setSwitchCheck(checked)
    }

    /**
     * Each row or icon gets its own listener instance, which keeps only a reference to this
     * fragment and reads views and the presenter through it when clicked.
     */
    fun setupClickListeners() {
        livEditUserInfo.setOnClickListener(EditUserInfoClickListener(this))

        livChangePassword.setOnClickListener(ChangePasswordClickListener(this))

        livShortcuts.setOnClickListener(ShortcutsClickListener(this))

        livSavedNumbers.setOnClickListener(SavedNumbersClickListener(this))

        livInAppBrowser.setOnClickListener(InAppBrowserClickListener(this))

        livPayWithOneClick.setOnClickListener(PayWithOneClickListener(this))

        livCommonQuestion.setOnClickListener(CommonQuestionClickListener(this))

        livAbout.setOnClickListener(AboutClickListener(this))

        livTerms.setOnClickListener(TermsClickListener(this))

        livSupport.setOnClickListener(SupportClickListener(this))

        ivTelegram.setOnClickListener(TelegramClickListener(this))

        ivAparat.setOnClickListener(AparatClickListener(this))

        ivInstagram.setOnClickListener(InstagramClickListener(this))

        ivTwitter.setOnClickListener(TwitterClickListener(this))

        ivWeb.setOnClickListener(WebClickListener(this))

        tvCopyright.setOnClickListener(CopyrightClickListener(this))

    }

    // Opens the update URI, falling back to the web URL when no app can handle it.
    fun openDownloadLink(setting: PaymentSettings) {
        try {
            // Both fields were checked for null in showUpdateInfo before this path was wired to
            // the update row.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(setting.updateUri)))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(setting.updateUrl)))
        }
    }

    /**
     * Holds the PaymentSettings given to showUpdateInfo and passes it to openDownloadLink on every
     * click.
     */
    private class UpdateClickListener internal constructor(
        internal val fragment: OthersFragment,
        internal val setting: PaymentSettings
    ): View.OnClickListener {

        override fun onClick(v: View?) {
            fragment.openDownloadLink(setting)
        }
    }

    /**
     * The navigation listeners open their screen with Anko's reified startActivity, with no
     * extras.
     */
    private class EditUserInfoClickListener internal constructor(
            internal val fragment: OthersFragment
    ): View.OnClickListener {

        override fun onClick(v: View?) {
            fragment.startActivity<EditUserInfoActivity>()
        }
    }

    private class ChangePasswordClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.startActivity<ChangePasswordActivity>()
        }
    }

    private class ShortcutsClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.startActivity<ShortcutsActivity>()
        }
    }

    private class SavedNumbersClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.startActivity<NumbersActivity>()
        }
    }

    /**
     * The toggle logic lives in the listener, not the switch view.
     */
    private class InAppBrowserClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            // Flip first, then read the switch back, so the saved value is the one now shown.
            // Example: the switch is off (false), setInAppBrowserChecked(true) turns it on,
            // isSwitchChecked reads true, and the presenter stores true.
            fragment.setInAppBrowserChecked(!fragment.livInAppBrowser.isSwitchChecked)
            fragment.mPresenter.setInAppBrowser(fragment.livInAppBrowser.isSwitchChecked)
        }
    }

    private class PayWithOneClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            // Same flip-then-persist order as the in-app browser toggle; the presenter writes this
            // value into the settings' payWithCredit field.
            fragment.setPayWithOneClickChecked(!fragment.livPayWithOneClick.isSwitchChecked)
            fragment.mPresenter.setPayWithOneClick(fragment.livPayWithOneClick.isSwitchChecked)
        }
    }

    private class CommonQuestionClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        /**
         * The FAQ, about, terms and support links pass true as openUrl's second argument; the
         * social and site links below pass false.
         */
        override fun onClick(view: View?) {
            fragment.openUrl("https://sampleapp.example/faq", true)
        }
    }

    private class AboutClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://sampleapp.example/about", true)
        }
    }

    private class TermsClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://sampleapp.example/terms", true)
        }
    }

    private class SupportClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://sampleapp.example/support", true)
        }
    }

    private class TelegramClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        /**
         * The social-network icons open their profile pages with false as openUrl's second
         * argument.
         */
        override fun onClick(view: View?) {
            fragment.openUrl("https://t.me/sampleapp", false)
        }
    }

    private class AparatClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://aparat.com/sampleapp", false)
        }
    }

    private class InstagramClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://instagram.com/sampleapp", false)
        }
    }

    private class TwitterClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://twitter.com/sampleapp", false)
        }
    }

    private class WebClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://sampleapp.example/", false)
        }
    }

    private class CopyrightClickListener internal constructor(
            internal val fragment: OthersFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            fragment.openUrl("https://sampleapp.example", false)
        }
    }
}
