/*
 * Runs a card-to-card payment screen as an Activity. onCreate reads the token, order id,
 * destination card and amount from the launching intent, shows a progress dialog that cannot be
 * cancelled, and sends device details through PaymentClient. onResult takes one of three paths: it
 * finishes with result code 3 and the error, warns about a rooted device, or loads RSA data from
 * the cart and opens CardToCardDialog. onDelivered returns result code 1 or 2 with the delivered
 * data. The static fields are public and are overwritten by each onCreate, so they hold the most
 * recent launch's values and dialog.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import app.model.Location;
import app.model.Cart;
import app.payment.api.PaymentClient;
import app.payment.crypto.AmountFormatWatcher;
import app.payment.crypto.RsaCrypto;
import app.payment.callback.ResultCallback;
import app.payment.callback.TokenCallback;
import app.payment.ui.CardToCardDialog;
import app.payment.ui.ErrorDialogClickListener;
import app.payment.ui.ResultCloseListener;
import app.payment.ui.RootedConfirmListener;

import ir.normebex.mpl.pecpayment.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class CardToCardInitiator extends Activity implements ResultCallback, TokenCallback {


	/**
	 * Set to the activity in each onCreate before PaymentClient.getInstance(context) reads it, and
	 * returned by getAppContext.
	 */
	public static Context context;
	/**
	 * Assigned by showPaymentDialog. onRequestPermissionsResult reads its sharingLayout.
	 */
	public static CardToCardDialog paymentDialog;
	/**
	 * destinationCard stays "" and amount stays -1 unless an intent passes the checks at the end
	 * of onCreate. Each onCreate resets them first, so a later launch with rejected extras does not
	 * keep the earlier launch's values.
	 */
	public static String token, destinationCard="";
	public static int amount = -1;
	/**
	 * Boxed from getIntExtra with default 0, so a missing OrderID extra becomes 0 rather than
	 * null.
	 */
	public static Integer orderId;
	/**
	 * Shown in onCreate with cancelling disabled, so only its negative button or a dismiss call
	 * closes it. onResult and onDestroy both dismiss it.
	 */
	public ProgressDialog progressDialog;

	public static Context getAppContext() {

		return CardToCardInitiator.context;
	}

	// Returns the first non-loopback IPv4 address, or an empty string
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ip = inetAddress.getHostAddress();
						boolean isIPv4 = ip.indexOf(':') < 0;

						if (isIPv4) {
							return ip;

						}
					}
				}
			}

		} catch (Exception ex) {
		}
		// Reached when no interface has a non-loopback IPv4 address, or when enumeration throws
		// and the empty catch swallows the exception.
		return "";
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(CardToCardInitiator.this, new Crashlytics());
		context = this;
		// The client is initialised here, before getInstance is called at the end of the try
		// block.
		PaymentClient.init(this);
		if (Build.VERSION.SDK_INT >= 11) {
			progressDialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
		} else {
			progressDialog = new ProgressDialog(this);
		}
		Intent intent = getIntent();
		try {
			token = intent.getStringExtra("Token");
			orderId = intent.getIntExtra("OrderID", 0);

			// Packs device details into a Location. The token becomes the address, the Android ID
			// the region, and "Android-" plus the OS release the postal field. Manufacturer and
			// model, joined with no separator, become the zone, and the local IPv4 address or ""
			// becomes the district.
			Location location = new Location();
			location.setAddress(token);
			location.setRegion(Settings.Secure.getString(
					this.getContentResolver(), Settings.Secure.ANDROID_ID));
			location.setPostal("Android-" + Build.VERSION.RELEASE);
			location.setZone(Build.MANUFACTURER + Build.MODEL);
			location.setDistrict(getLocalIpAddress());


			progressDialog.setMessage("در حال اتصال به درگاه ، لطفا منتظر بمانید ...");
			progressDialog.setCancelable(false);

			progressDialog.setButton(Dialog.BUTTON_NEGATIVE,"بی خیال",new ResultCloseListener(this));

			progressDialog.show();

			// Runs last in the try, after the progress dialog is visible. onResult, the
			// ResultCallback this class implements, dismisses that dialog when it is called.
			PaymentClient.getInstance(context).sendClientInfo(location);

		} catch (Exception e) {
			// Any exception above ends in only a short toast. The intent checks below still run.
			Toast.makeText(context, "خطایی رخ داده", Toast.LENGTH_SHORT).show();
		}

		destinationCard = "";
		amount = -1;
		if(intent.getStringExtra("destinationCard")!=null){
			String card=intent.getStringExtra("destinationCard");
			// The card is kept only when it is exactly 16 characters long and matches the numeric
			// pattern. Otherwise destinationCard stays "".
			if(card.length()==16&&card.matches("-?\\d+(\\.\\d+)?")){
				destinationCard = intent.getStringExtra("destinationCard");
			}
		}

		// Amounts below 10000, and a missing extra (read as -1), leave amount at -1.
		if(intent.getIntExtra("amount",-1)>=10000){
			amount=intent.getIntExtra("amount",-1);
		}


	}

	@Override
	public void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * A nonzero errorType finishes with result code 3, carrying errorType and OrderID. With
	 * errorType 0, the cart's name goes to RsaCrypto.parseRsaXml and the payment dialog opens,
	 * unless the device is reported rooted and the "rooted" preference is not "yes". In that case
	 * API 11 and later show a warning whose continue button goes to RootedConfirmListener, while
	 * older versions finish with code 3.
	 */
	@Override
	public final void onResult(Cart cart, int errorType) {

		progressDialog.dismiss();
		if (errorType != 0) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("errorType", errorType);
			resultIntent.putExtra("OrderID", orderId);
			setResult(3, resultIntent);
			CardToCardInitiator.this.finish();
		}else {
			if (AmountFormatWatcher.isDeviceRooted()) {
				SharedPreferences pecRootedState = getSharedPreferences("pec.root.satate", Context.MODE_PRIVATE);
				// Defaults to "no", so the warning appears until "yes" is stored under this key.
				String rooted = pecRootedState.getString("rooted", "no");
				if(rooted.equals("yes")) {
					RsaCrypto.parseRsaXml(cart.getName());
					showPaymentDialog(token, orderId, cart);
				}else{
					if (Build.VERSION.SDK_INT >= 11) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
						builder.setTitle("هشدار").setMessage(R.string.rooted)
								.setPositiveButton("انصراف", new ErrorDialogClickListener(this,errorType)).setNegativeButton("ادامه", new RootedConfirmListener(this,cart)).show();
					} else {
						Toast.makeText(context, R.string.root_string, Toast.LENGTH_SHORT).show();
						// errorType is always 0 in this branch, so the caller gets code 3 with
						// errorType 0.
						Intent resultIntent = new Intent();
						resultIntent.putExtra("errorType", errorType);
						resultIntent.putExtra("OrderID", orderId);
						setResult(3, resultIntent);
						CardToCardInitiator.this.finish();
					}
				}
			} else {
				RsaCrypto.parseRsaXml(cart.getName());
				showPaymentDialog(token, orderId, cart);
			}
		}
	}

	/**
	 * Opens the dialog, makes it non-cancellable, then resizes its window. On a 1080-pixel-wide
	 * display, lp.width = 1080 * 9 / 10 = 972, with the multiplication done before the integer
	 * division.
	 */
	public final void showPaymentDialog(String token, int orderId, Cart cart) {
		paymentDialog = new CardToCardDialog(CardToCardInitiator.context, this, cart, token, orderId, this);
		paymentDialog.show();
		paymentDialog.setCancelable(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = paymentDialog.getWindow();
		// Copying the window's current attributes first means setAttributes changes only width and
		// height.
		lp.copyFrom(window.getAttributes());

		Point screenSize = new Point();
		int screenWidth, screenHeight;

		Display d = ((WindowManager) CardToCardInitiator.context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= 13) {
			d.getSize(screenSize);
		}
		screenWidth = screenSize.x;
		screenHeight = screenSize.y;
		// Set the width of the dialog to 90% of the screen width
		lp.width = screenWidth * 9 / 10;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}

	/**
	 * responseCode 201 maps to result code 2 and any other code to 1; for example, 200 gives 1.
	 * The extras carry the data, message and status in every case.
	 */
	@Override
	public final void onDelivered(String result, String message, int responseCode) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("enData", result);
		resultIntent.putExtra("message", message);
		resultIntent.putExtra("status", responseCode);
		setResult(responseCode == 201 ? 2 : 1, resultIntent);
		finish();

	}

	/**
	 * Request code 1 with its first permission granted shares a screenshot of
	 * paymentDialog.sharingLayout. Other codes, denials and empty results do nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					CardToCardDialog.shareScreenshot(this,paymentDialog.sharingLayout);
				}
			}
		}
	}

}
