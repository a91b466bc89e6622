/*
 * Screen where a registered user enters the OTP sent to their phone. validate builds a
 * form-encoded body with the VO id, OTP and app version, and a worker thread posts it to the
 * check-OTP URL. The reply is left in strResponse, and an empty message wakes handlOTP on the main
 * thread, which closes the progress dialog and branches on the reply's prefix. A "$200" reply
 * stores otpstatus 0 and offers Login. A quick double back press returns to Registration.
 */
package nk.bluefrog.mbk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.NetworkHandler;

public class PinValidation extends BluefrogActivity {
	ProgressDialog pd;
	Thread myTread;
	App app;
	TextView tv_mobile;
	EditText pin;
	String METHOD_NAME = "CheckOTP";
	String[] keys = { "MobileNo", "OTP", "Date" };
	String METHOD_NAMEP = "GenerateOTP";
	String[] keysP = { "MobileNo", "value" };

	/**
	 * Set in onStart and returned by instance(); null until the first onStart runs.
	 */
	private static PinValidation inst;

	public static PinValidation instance() {
		return inst;
	}

	
	private Handler handlOTP = new Handler() {
		public void handleMessage(Message msg) {
			closeMyDialog();
			// For a reply such as "$200 OK", substring(4) leaves "OK" after trimming.
			if (strResponse.startsWith("$200")) {
				strResponse = strResponse.substring(4).trim();
				HelperSharedPreferences.putSharedPreferencesInt(
						getApplicationContext(), "otpstatus", 0);
				Intent in = new Intent(PinValidation.this, Login.class);
				Helper.MyAlertBoxWithIntent(PinValidation.this,
						MBKLabels.GprsAlerts.gprsAlerts[0][4], 0, (app.getTypeface()), in);
			} else if (strResponse.startsWith("$100")) {
				// For "$100Invalid OTP<!-- ... -->", the text between the prefix and the "<!"
				// marker, "Invalid OTP", is shown.
				strResponse = strResponse.substring(4,
						strResponse.indexOf("<!")).trim();
				Helper.MyAlertBox(PinValidation.this, strResponse, 0,
						(app.getTypeface()));
			} else {
				Helper.MyAlertBox(PinValidation.this, strResponse, 0,
						(app.getTypeface()));
			}
		}
	};
	/**
	 * Written by the worker thread before it sends the message, and read by handlOTP after it.
	 */
	String strResponse = null;

	private Handler handPin = new Handler() {
		public void handleMessage(Message msg) {
			pd.dismiss();
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		inst = this;
	}

	boolean doubleBackToExitPressedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinlayout);
		app = (App) getApplication();
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_mobile.setText(app.getPhno());

		pin = (EditText) findViewById(R.id.pin);
		pin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's Done action runs the same check as the button.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					validate();
				}
				return false;
			}
		});
	}

	/**
	 * Takes a View so it can serve as a click handler.
	 */
	public void validation(View v) {
		validate();
	}

	public void showMyDialog(String msg) {
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		if (pd != null)
			pd.dismiss();
	}

	public void validate() {
		if (Helper.isViewEmptyOrZero(pin)) {
			Helper.setErrorToView(pin);
		} else {
			// For example "type=otp&vo_id=12&otp=4321&version=v1.2", sent by POST.
			String data = "type=otp" + "&vo_id=" + app.getVoID() + "&otp="
					+ pin.getText().toString().trim() + "&version=" + app.versionA;
			serverHitForOTPVerification(Helper.url_checkotp, data,
					NetworkHandler.METHOD_POST, "Please Wait...OTP Checking");
		}
	}


	public void serverHitForOTPVerification(final String url,
			final String data, final int method, String msg) {
		// The dialog is non-cancelable and stays up until handlOTP calls closeMyDialog.
		showMyDialog(msg);
		new Thread() {
			public void run() {
				NetworkHandler cnh = new NetworkHandler();
				// The network call runs off the main thread; the message carries no data, only the
				// signal that strResponse is ready.
				strResponse = cnh.sendCData(url, data, method);
				handlOTP.sendEmptyMessage(0);
			}
		}.start();
	}

	public void generatePin(View v) {

	}

	@Override
	public void onBackPressed() {
		// The first press only arms the flag and shows the toast; a second press within 3000 ms
		// opens Registration and finishes this screen.
		if (doubleBackToExitPressedOnce) {
			Intent intent = new Intent(PinValidation.this,
					Registration.class);
			startActivity(intent);
			finish();
		}
		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to Generate OTP.",Toast.LENGTH_SHORT).show();
		// Disarms the flag after 3 seconds, so presses further apart count as first presses.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 3000);
	}
}
