/*
 * A fragment base that turns each BaseView call into a call on the hosting activity, when that
 * activity is a BaseActivity. The host is looked up afresh on every call, so a detached fragment,
 * or one hosted elsewhere, gets no-ops and false from the boolean methods. Some methods forward
 * directly. Others go through BaseView's Kotlin default bodies, reached from Java as
 * BaseView.DefaultImpls; these call back into this fragment's own overrides and so still end at
 * the activity. Subclasses bind their views in setUp.
 */
package app.ui.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flight.booking.model.FlightInfo;
import app.flight.booking.model.PassengerDataRequest;
import app.flight.booking.model.UrlResponse;
import app.payment.BillTransactionRequest;
import app.payment.CharityTransactionRequest;
import app.payment.PhoneBillRequest;
import app.payment.GatewayResponse;
import app.payment.IncreaseCreditRequest;
import app.payment.MobileTopUpRequest;
import app.payment.PackageTransactionRequest;
import app.payment.Transaction;
import app.payment.WithdrawalRequest;
import app.payment.WithdrawalResponse;
import app.payment.response.BillInfoResponse;
import app.payment.response.BillListResponse;
import app.radio.model.PaymentSettings;
import app.token.TokenResponse;
import dagger.android.support.AndroidSupportInjection;
import ir.mimelin.android.ui.base.view.BaseActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: injected on attach, set up by setUp once its view exists, and a
 * BaseView that hands every call to its hosting BaseActivity (nothing happens while detached).
 */
public abstract class BaseFragment extends SupportFragment implements BaseView {

    /** What a host activity gives its fragments; BaseActivity implements it. */
    public interface OnFragmentInteractionListener extends BaseView {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // As in BaseActivity, a failed injection is only printed.
        try {
            AndroidSupportInjection.inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Injection runs before super.onAttach, so injected fields are set before the superclass's
        // attach code runs.
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUp gets the view from onCreateView, after the superclass's own onViewCreated work.
        setUp(view);
    }

    /** Binds the views; runs once the view is created. */
    protected void setUp(@NonNull View view) {
    }

    @Nullable
    public BaseActivity getBaseActivity() {
        // instanceof is false for null, so no host and a host of another type both give null.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Each forwarder calls getBaseActivity again rather than keeping the result.
     */
    public void hideKeyboard() { if (getBaseActivity() != null) getBaseActivity().hideKeyboard(); }

    /**
     * Without a BaseActivity host this is false, whatever the real permission state.
     */
    public boolean hasPermission(@NonNull String permission) { return getBaseActivity() != null && getBaseActivity().hasPermission(permission); }

    @Override public void showLoading() { if (getBaseActivity() != null) getBaseActivity().showLoading(); }

    @Override public void hideProgress() { hideLoading(); }

    /**
     * The default calls showLoading on this fragment, so it reaches the activity's showLoading, or
     * a subclass override of it.
     */
    @Override public void showProgress() { BaseView.DefaultImpls.showProgress(this); }

    /** As showProgress reaches showLoading, hideProgress reaches this, which a fragment may override. */
    @Override public void hideLoading() { if (getBaseActivity() != null) getBaseActivity().hideProgress(); }

    /**
     * Snackbar, logged and error messages each go to their own activity method.
     */
    @Override public void showSnackbarMessage(@NonNull String message) { if (getBaseActivity() != null) getBaseActivity().showSnackbarMessage(message); }

    @Override public void showLoggedMessage(@NonNull String message) { if (getBaseActivity() != null) getBaseActivity().showLoggedMessage(message); }

    /**
     * The default calls showLoggedMessage here, so plain messages reach the activity's
     * showLoggedMessage.
     */
    @Override public void showMessage(@NonNull String message) { BaseView.DefaultImpls.showMessage(this, message); }

    @Override public void showErrorMessage(@NonNull String message) { if (getBaseActivity() != null) getBaseActivity().showErrorMessage(message); }

    @Override public void showError(@NonNull String error, int productCode) { if (getBaseActivity() != null) getBaseActivity().showError(error, productCode); }

    /**
     * The default calls showError, passing code as the product code.
     */
    @Override public void showErrorCode(@NonNull String message, int code) { BaseView.DefaultImpls.showErrorCode(this, message, code); }

    @Override public void showResMessage(int res) { if (getBaseActivity() != null) getBaseActivity().showResMessage(res); }

    @Override public void showStringResource(int messageId) { if (getBaseActivity() != null) getBaseActivity().showStringResource(messageId); }

    @Override public void showMessageResource(int message) { if (getBaseActivity() != null) getBaseActivity().showMessageResource(message); }

    /**
     * showErrorResId and showIoError both end at showResMessage with the same id.
     */
    @Override public void showErrorResId(int res) { BaseView.DefaultImpls.showErrorResId(this, res); }

    @Override public void showIoError(int res) { BaseView.DefaultImpls.showIoError(this, res); }

    /**
     * From Java the flag must always be passed, because Kotlin's default of false is not visible
     * here.
     */
    @Override public void showMustLoginDialog(boolean comeback) { if (getBaseActivity() != null) getBaseActivity().showMustLoginDialog(comeback); }

    /**
     * The default calls showMustLoginDialog with the same flag, so no internet shows the
     * activity's login dialog.
     */
    @Override public void showNoInternet(boolean comeback) { BaseView.DefaultImpls.showNoInternet(this, comeback); }

    @Override public void openSplashOnTokenExpire() { if (getBaseActivity() != null) getBaseActivity().openSplashOnTokenExpire(); }

    /**
     * The default calls openSplashOnTokenExpire.
     */
    @Override public void onSessionExpired() { BaseView.DefaultImpls.onSessionExpired(this); }

    @Override public void openUrl(@NonNull String url, boolean isInApp) { if (getBaseActivity() != null) getBaseActivity().openUrl(url, isInApp); }

    /**
     * Returns false when there is no BaseActivity host.
     */
    @Override public boolean copyToClipboard(@NonNull String text) { return getBaseActivity() != null && getBaseActivity().copyToClipboard(text); }

    @Override public void registerWidgets() { if (getBaseActivity() != null) getBaseActivity().registerWidgets(); }

    @Override public void showResultDialog(@Nullable Transaction transaction) { if (getBaseActivity() != null) getBaseActivity().showResultDialog(transaction); }

    @Override public void showInQueueDialog(@NonNull WithdrawalRequest request, @Nullable WithdrawalResponse response) { if (getBaseActivity() != null) getBaseActivity().showInQueueDialog(request, response); }

    @Override public void openMplActivity(@Nullable TokenResponse token) { if (getBaseActivity() != null) getBaseActivity().openMplActivity(token); }

    @Override public void downloadTicket(@NonNull Transaction transaction, @Nullable UrlResponse urlResponse) { if (getBaseActivity() != null) getBaseActivity().downloadTicket(transaction, urlResponse); }

    @Override public void downloadFromUrl(@NonNull String identifier, @Nullable String url) { if (getBaseActivity() != null) getBaseActivity().downloadFromUrl(identifier, url); }

    /**
     * Each invoice method forwards its arguments unchanged. Without a host the request is dropped
     * and nothing is shown.
     */
    @Override public void showTopUpInvoice(@NonNull MobileTopUpRequest request, @Nullable GatewayResponse details, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showTopUpInvoice(request, details, setting); }

    @Override public void showAddCreditInvoice(@NonNull IncreaseCreditRequest request, @Nullable GatewayResponse details, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showAddCreditInvoice(request, details, setting); }

    @Override public void showBillInvoice(@NonNull CharityTransactionRequest request, @Nullable GatewayResponse details, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showBillInvoice(request, details, setting); }

    @Override public void showFlightInvoice(@NonNull PassengerDataRequest request, @NonNull FlightInfo flightInfo, @Nullable GatewayResponse details, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showFlightInvoice(request, flightInfo, details, setting); }

    @Override public void showNetPackageInvoice(@NonNull PackageTransactionRequest request, @Nullable GatewayResponse details, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showNetPackageInvoice(request, details, setting); }

    @Override public void showBillPayInvoice(@NonNull BillTransactionRequest request, @Nullable BillInfoResponse.BillInfo info, @Nullable GatewayResponse gateways, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showBillPayInvoice(request, info, gateways, setting); }

    @Override public void showChargeInvoice(@NonNull PhoneBillRequest request, @Nullable BillListResponse.BillItem info, @Nullable GatewayResponse details, @NonNull PaymentSettings setting) { if (getBaseActivity() != null) getBaseActivity().showChargeInvoice(request, info, details, setting); }

    @Override public void showBillInfoDetail(@NonNull BillTransactionRequest request, @Nullable BillInfoResponse.BillInfo info) { if (getBaseActivity() != null) getBaseActivity().showBillInfoDetail(request, info); }
}
