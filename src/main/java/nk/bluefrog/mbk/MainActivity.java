/*
 * Splash screen that shows the app version and release date, then sends the user on at the first
 * touch. The Register row count is read once at startup. If a row exists, fields 5 to 8 of it are
 * cached on App and the stored "otpstatus" preference picks Registration, Login or PinValidation.
 * With no row, the user always goes to Registration. It also holds a routine that deletes an app
 * database file and copies a same-named asset over it.
 */
package nk.bluefrog.mbk;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class MainActivity extends BluefrogActivity {
	App app;
	TextView tv_version,tv_releaseDate;
	MBKDBHelper mbkdb;
	private static final int REQUEST_CODE = 0;
	/**
	 * A snapshot of the Register row count taken in startApp; the touch handler reads this value
	 * rather than querying again.
	 */
	int exist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);
		mbkdb = new MBKDBHelper(this);
		app = (App) getApplication();
		startApp();
	}

	private void startApp() {
		app.getInitialSetup(this);
		exist = mbkdb.getCount("Register");
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_releaseDate = (TextView) findViewById(R.id.tv_releaseDate);
		// substring(1) drops the first character of versionA, so a value such as "v1.2" shows as
		// "version:1.2".
		tv_version.setText("version:" + app.versionA.substring(1));
		tv_releaseDate.setText("Release Date: "+ app.releaseDate);
		// Touching the splash screen moves on to registration, login or PIN validation
		FrameLayout rl = (FrameLayout) findViewById(R.id.spalsh);
		rl.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (exist > 0) {
					String query = "select * from register";
					String[] regData = mbkdb.getRecordWithSingleArray(query);
					// Columns 5 to 8 of the register row are trimmed and stored on App before
					// routing, so the next screen can read them; PinValidation uses the id and the
					// phone number.
					app.setVoID(regData[5].toString().trim());
					app.setVoName(regData[6].toString().trim());
					app.setVoPanchName(regData[7].toString().trim());
					app.setPhno(regData[8].toString().trim());

					// A missing preference reads as -1 and goes to Registration, 0 goes to Login
					// (PinValidation writes 0 after a successful check), and any other value goes
					// to PinValidation.
					if (HelperSharedPreferences.getSharedPreferencesInt(
							MainActivity.this, "otpstatus", -1) == -1) {
						Intent intent = new Intent(MainActivity.this,
								Registration.class);
						startActivity(intent);
					} else if (HelperSharedPreferences.getSharedPreferencesInt(
							MainActivity.this, "otpstatus", -1) == 0) {
						Intent intent = new Intent(MainActivity.this,
								Login.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(MainActivity.this,
								PinValidation.class);
						startActivity(intent);
					}

				} else {
					Intent intent = new Intent(MainActivity.this,
							Registration.class);
					startActivity(intent);
				}
				// The touch is reported as not consumed.
				return false;
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The backup item is consumed here with no further action.
		if (id == R.id.action_backup) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Builds the path to the app's private databases folder, deletes any existing file of that
	 * name, toasts whether one was there, then copies the same-named asset into place; the literal
	 * 1 as duration equals Toast.LENGTH_LONG.
	 */
	public void replaceNewDB(String packageName,String DBName) {

		String DB_PATH = "/data/data/" + packageName.trim() + "/databases/";
		String DB_NAME = DBName;
		boolean mDataBaseExist = isDataBaseExists(DB_PATH, DB_NAME);
		Toast.makeText(getApplicationContext(),"DB replaced value:"+mDataBaseExist,1).show();
		try {
			copyDataBase(DB_PATH, DB_NAME);
		} catch (IOException e) {
			throw new Error("ErrorCopyingDataBase");
		}
	}

	/**
	 * Deletes the file when present and returns true only in that case, so the result means "a
	 * file existed before", not "exists now".
	 */
	private boolean isDataBaseExists(String DB_PATH, String DB_NAME) {
		boolean res = false;
		File dbFile = new File(DB_PATH + DB_NAME);
		if (dbFile.exists()) {
			System.out.println("deleted DB :");
			dbFile.delete();
			res = true;
		}
		return res;
	}

	/**
	 * Any exception inside is caught and printed, not rethrown to the caller.
	 */
	private void copyDataBase(String DB_PATH, String DB_NAME) throws IOException {
		try {
			InputStream mInput = getApplicationContext().getAssets().open(
					DB_NAME);
			System.out.println("step -1");
			String outFileName = DB_PATH + DB_NAME;
			System.out.println("outFileNameG:" + outFileName);
			File dbFile = new File(outFileName);			
			dbFile.createNewFile();
			OutputStream mOutput = new FileOutputStream(outFileName);
			System.out.println("step -2");
			byte[] mBuffer = new byte[1024];
			int mLength;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read.
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
			mOutput.close();
			mInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back shows the helper's exit box instead of closing the splash screen.
		Helper.MyExitBox(MainActivity.this);
	}
}
