/*
 * Login screen for the VO. On create it reads the register row to show location, VO and phone
 * details, keeps the stored password and fills the language spinner. Picking a language stores it
 * in App and relabels the screen. login() checks the language and password, then needs at least
 * one row in ShgList. If the "PWD" shared-preference flag is set it opens ShgList directly.
 * Otherwise a worker thread calls the PWD status web service and hands the reply to a main-thread
 * Handler, which stores the flag and routes to ShgList or the PWD/women survey screen. The options
 * menu can copy the AMBK.db database file to external storage.
 */
package nk.bluefrog.mbk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.bk.PWDWOMENActivity;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.WebserviceCall;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends BluefrogActivity {

	Spinner spn_login_lang;
	EditText et_pwd_login;

	App app;
	MBKDBHelper mbkdbh;
	/**
	 * Password from column 11 of the register row. It stays null when there is no register row,
	 * and then isValidate rejects every password.
	 */
	String dbpwd;
	ProgressDialog pd;
	/**
	 * Written by the worker thread in serverHitForPWDWOMENSHG and read by the Handler only after
	 * sendEmptyMessage, so it holds the latest reply.
	 */
	String strResponse = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Must run before fieldsInitialize, which writes into app.
		setInitialSetup();

		fieldsInitialize();

		// Applies labels for the current language code, which is whatever App already holds
		// because no language has been picked yet on this screen.
		setViews();
	}

	private void setInitialSetup() {
		mbkdbh = new MBKDBHelper(this);
		app = (App) getApplication();
	}

	public void Exit(View v){
		Helper.MyExitBox(this);
	}

	private void fieldsInitialize(){
		String query =  "select * from register";
	    mbkdbh = new MBKDBHelper(this);
	    // Only the first register row is used. Columns 1 and 3 fill two text views, columns 5 to 8
	    // become the VO id, name, panch name and phone in App, and column 11 is the password.
	    String regData[] = mbkdbh.getRecordWithSingleArray(query);
	    if(regData!=null){
	    	TextView tv_login_distval = (TextView)findViewById(R.id.tv_login_distval);
	    	tv_login_distval.setText(regData[1].toString().trim());
	    	TextView tv_login_man_value = (TextView)findViewById(R.id.tv_login_man_value);
	    	tv_login_man_value.setText(regData[3].toString().trim());
	    	app.setVoID(regData[5].toString().trim());
	    	app.setVoName(regData[6].toString().trim());
	    	app.setVoPanchName(regData[7].toString().trim());
	    	app.setPhno(regData[8].toString().trim());
	    	TextView tv_login_vo_val = (TextView)findViewById(R.id.tv_login_vo_val);
	    	tv_login_vo_val.setText(app.getVoName());
	    	TextView tv_login_panchvalue = (TextView)findViewById(R.id.tv_login_panchvalue);
	    	tv_login_panchvalue.setText(app.getVoPanchName());
	    	TextView tv_login_phnovalue = (TextView)findViewById(R.id.tv_login_phnovalue);
	    	tv_login_phnovalue.setText(app.getPhno());
	    	TextView tv_login_versionval = (TextView)findViewById(R.id.tv_login_versionval);
	    	// substring(1) drops the leading letter, so "A4.4.2" is shown as "4.4.2".
	    	tv_login_versionval.setText(app.versionA.substring(1));
	    	dbpwd = regData[11].toString().trim();
	    	app.setSimnumber(Helper.getSimNumber(getApplicationContext()));
	    }else {
			// With no register row, alert 3 is shown in the current language and dbpwd stays null.
			Helper.MyAlertBox(Login.this,MBKLabels.Login.alerts[app.getLangCode()][3],0,app.getTypeface());
	    }

	    spn_login_lang = (Spinner) findViewById(R.id.spn_login_lang);
		Helper.setSpinnerData(this, spn_login_lang, MBKLabels.Login.langs,
				"SELECT");
		spn_login_lang
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the "SELECT" placeholder and is ignored. Position p stores
				// language p-1, so position 2 sets language 1 and relabels every view.
				if(position>0){
					app.setLangCode(spn_login_lang.getSelectedItemPosition()-1);
				setViews();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	    et_pwd_login = (EditText)findViewById(R.id.et_pwd_login);
	}

	/**
	 * Checks run in order and only the first failure is marked on its view. The password match
	 * trims both the typed text and the stored value, so " 1234 " matches "1234".
	 */
	private boolean isValidate(){
		boolean flag = false;
		if(Helper.isViewEmptyOrZero(spn_login_lang))
			Helper.setSPError(this, spn_login_lang);
		else if(Helper.isViewEmptyOrZero(et_pwd_login))
			Helper.setETError(et_pwd_login);
		else if(dbpwd == null || !et_pwd_login.getText().toString().trim().equals(dbpwd.trim()))
			Helper.setETError(et_pwd_login, MBKLabels.Login.alerts[app.getLangCode()][2]);
		else
			flag = true;

		return flag;
	}

	public void login(View view){
		if(isValidate()){

			// With zero rows the user is told to update the SHG list and stays on this screen.
			int tCount = mbkdbh.getCount("ShgList");

			if(tCount>0){
				// Once the server has answered 300 the flag is true, and later logins skip the
				// network check.
				if(HelperSharedPreferences.getSharedPreferencesBoolean(Login.this, "PWD",false)){
					startActivity(new Intent(this, ShgList.class));
					finish();
				}
				else {
					serverHitForPWDWOMENSHG();
				}
			}
			else{
				Helper.MyAlertBox(this, "No Shg's. Please Update the SHG List", app.getLangCode(), app.getTypeface());
			}
		}
	}


	/**
	 * Each call builds a new non-cancelable dialog and replaces pd, so closeMyDialog dismisses
	 * only the most recent one.
	 */
	public void showMyDialog(String msg) {
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		if (pd != null) {
			pd.dismiss();
		}
	}

	private void serverHitForPWDWOMENSHG() {
		showMyDialog("Please Wait! Checking PWD/Women SHG Status... ");
		// The web service call runs off the main thread. The Handler then does the UI work and
		// navigation back on the main thread.
		new Thread() {
			public void run() {
				WebserviceCall wsData = new WebserviceCall();
				strResponse = wsData.callCService(Helper.url_pwdstatus, "VOPWDStatusCheckMethod", "VO_ID", app.getVoID());
				handlSurveryData.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Built without a Looper argument, so it is bound to the thread that creates the activity, the
	 * main thread, where handleMessage runs.
	 */
	private Handler handlSurveryData= new Handler() {
		public void handleMessage(Message msg) {
			closeMyDialog();
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(strResponse);
				// Status "200" and any other unrecognised status clear the flag and open the
				// survey screen. Only "300" sets the flag and opens ShgList. A reply that is not
				// JSON or has no "status" key lands in the catch block: the flag is cleared, the
				// raw reply and the parse error are shown, and the user stays on Login.
				if(jsonObject.getString("status").trim().equals("200")) {
					HelperSharedPreferences.putSharedPreferencesBoolean(Login.this, "PWD", false);
					Helper.showToast(Login.this, "Please do PWD/WOMEN SHG Survey details");
					startActivity(new Intent(Login.this, PWDWOMENActivity.class));
					finish();
				}else if(jsonObject.getString("status").trim().equals("300")){
					HelperSharedPreferences.putSharedPreferencesBoolean(Login.this, "PWD", true);
					startActivity(new Intent(Login.this, ShgList.class));
					finish();
				}else{
					HelperSharedPreferences.putSharedPreferencesBoolean(Login.this, "PWD", false);
					Helper.showToast(Login.this, "Please do PWD/WOMEN SHG Survey details");
					startActivity(new Intent(Login.this, PWDWOMENActivity.class));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				HelperSharedPreferences.putSharedPreferencesBoolean(Login.this, "PWD", false);
				Helper.MyAlertBox(Login.this,strResponse+"\n"+e.getMessage(),0,null);
			}
		}
	};


	private void setViews() {
		// The order of these ids must match the column order of each MBKLabels.Login.labels row,
		// because id i takes label i; button_login therefore takes label 9.
		int tv_ids[] = new int[]{R.id.textView1,R.id.tv_title_login,R.id.tv_login_dist,R.id.tv_login_man,
				R.id.tv_login_vo,R.id.tv_login_panchLabel,R.id.tv_login_phnoLable,R.id.tv_login_version,
				R.id.tv_login_lang, R.id.button_login};


		for(int i=0;i<tv_ids.length;i++){
			View v = (View)findViewById(tv_ids[i]);

			// Button is a TextView subclass, so both TextViews and the login button take this
			// branch.
			if(v instanceof TextView){
				TextView tv = (TextView)findViewById(tv_ids[i]);
				tv.setTypeface(app.getTypeface());
				tv.setText(MBKLabels.Login.labels[app.getLangCode()][i]);
			}else{
				Button tv = (Button)findViewById(tv_ids[i]);
				tv.setTypeface(app.getTypeface());
				tv.setText(MBKLabels.Login.labels[app.getLangCode()][i]);
			}
		}

	}

	/**
	 * Back shows the exit box instead of simply finishing the activity.
	 */
	public void onBackPressed() {
		Helper.MyExitBox(this);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_backup) {
			backUpAlert();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void backUpAlert(){
		AlertDialog alert=new AlertDialog.Builder(this).create();
		alert.setTitle("Alert");
		alert.setMessage("You want to take Backup of TBK Data ?");
		alert.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.out.println("AMBK backup");
				// The backup file gets the same name as the database file.
				getDBBackUp("AMBK.db", "AMBK.db");
			}
		});

		alert.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.show();


	}


	/**
	 * Copies the named database file into an AMBK folder at the root of external storage, creating
	 * the folder if needed. Nothing happens, and nothing is shown, if the folder cannot be written
	 * or the database file does not exist. An existing backup with the same name is overwritten.
	 */
	public void getDBBackUp(String DBName, String outDBName) {
		File sd = null;
		Environment.getDataDirectory();
		 sd = new File(Environment.getExternalStorageDirectory().getPath()+"/AMBK");

		if (!sd.exists()) {
			sd.mkdirs();
		}
		if (sd.canWrite()) {
			String currentDBPath = getDatabasePath(DBName).getPath();
			String backupDBPath = 	outDBName;
			System.out.println("currentDBPath:" + currentDBPath);
			System.out.println("backupDBPath:" + backupDBPath);

			File currentDB = new File(currentDBPath);
			File backupDB = new File(sd + "/" + backupDBPath);
			if (currentDB.exists()) {
				System.out.println("S 1");
				try {

					FileChannel src = new FileInputStream(currentDB)
							.getChannel();
					FileChannel dst = new FileOutputStream(backupDB)
							.getChannel();
					// Copies src.size() bytes into dst starting at position 0, giving a
					// byte-for-byte copy of the database file.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();

					System.out.println("S 1");
					Helper.showToast(this, "Backup taken successfully in "
							+ backupDB.getAbsolutePath());
				}

				catch (FileNotFoundException e) {
					System.out.println("S C 1");
					e.printStackTrace();
				}

				catch (Exception e) {
					System.out.println("S C 2");
				}
			}
			System.out.println("S 1");
		}
	}

}
