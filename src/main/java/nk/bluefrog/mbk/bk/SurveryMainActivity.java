/*
 * Runs a hub screen for the current SHG's four surveys: animal husbandry, LH, livelihood and
 * occupational. Each tile is marked done and disabled when local state already shows it finished:
 * a shared-preferences boolean keyed by the SHG id for animal, and a flag value of "2" in the
 * Livelihood table for the others. Tapping a tile not yet done starts a worker thread that calls
 * the web service and stores the reply in strResponse. A main-thread Handler then reads that
 * reply, records "$102" as done or "$103" as not done, and in the second case opens that survey's
 * screen. onClickNext reaches the main menu only after all four are done, checking them in a fixed
 * order.
 */
package nk.bluefrog.mbk.bk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.WebserviceCall;

/**
 * The layout binds Fire and onClickNext by name, so those two methods must stay public and keep
 * their View parameter.
 */
public class SurveryMainActivity extends AppCompatActivity{

	/**
	 * Reads and writes the Livelihood table, one row per SHG id, which holds the completion flags
	 * for the LH, livelihood and occupational surveys.
	 */
	MBKDBHelper mbkdbh;
	App app;
	TextView tv_livehood, tv_occupational, tv_lh, tv_animal;
	/**
	 * Written by whichever worker thread ran last and read by the matching Handler after
	 * sendEmptyMessage, so the Handler always inspects the reply that triggered it.
	 */
	String strResponse = null;
	/**
	 * Replaced on every showMyDialog call, so closeMyDialog dismisses only the most recently shown
	 * dialog.
	 */
	ProgressDialog pd;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survery_main);

		// Created before findViews, which queries the database and the App's SHG id straight away.
		mbkdbh = new MBKDBHelper(this);
		app = (App) getApplication();

		findViews();
	}



	/**
	 * Restores the done state of each tile from local data without any network call, so tiles
	 * finished earlier appear disabled as soon as the screen opens.
	 */
	private void findViews(){
		tv_livehood = (TextView) findViewById(R.id.tv_livehood);
		tv_occupational = (TextView) findViewById(R.id.tv_occupational);
		tv_lh = (TextView) findViewById(R.id.tv_lh);
		tv_animal = (TextView) findViewById(R.id.tv_animal);

		// The preference defaults to false, so an SHG that has never been checked is shown as
		// not having finished the animal husbandry survey and its tile starts enabled.
		if (HelperSharedPreferences.getSharedPreferencesBoolean(SurveryMainActivity.this, app.getShgId(), false) == true){
			tv_animal.setVisibility(View.VISIBLE);
			findViewById(R.id.fl_animal).setEnabled(false);
			findViewById(R.id.fl_animal).setClickable(false);
		}

		// A count greater than zero means a row exists for this SHG with the flag at "2"; a
		// missing row or any other value leaves the tile enabled.
		if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag_lh"}, new String[]{app.getShgId(), "2"}) > 0){
			tv_lh.setVisibility(View.VISIBLE);
			findViewById(R.id.fl_lh).setEnabled(false);
			findViewById(R.id.fl_lh).setClickable(false);
		}
		if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag"}, new String[]{app.getShgId(), "2"}) > 0){
			tv_livehood.setVisibility(View.VISIBLE);
			findViewById(R.id.fl_livehood).setEnabled(false);
			findViewById(R.id.fl_livehood).setClickable(false);
		}
		if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag_occp"}, new String[]{app.getShgId(), "2"}) > 0){
			tv_occupational.setVisibility(View.VISIBLE);
			findViewById(R.id.fl_occupational).setEnabled(false);
			findViewById(R.id.fl_occupational).setClickable(false);
		}
	}



	/**
	 * Checks local state again before going to the server, so a tile already known to be done is
	 * only disabled. The switch has no default case, so views with other ids do nothing.
	 */
	public void Fire(View target){
		switch (target.getId()){
			case R.id.fl_animal:
				if (HelperSharedPreferences.getSharedPreferencesBoolean(SurveryMainActivity.this, app.getShgId(), false) == true){
					tv_animal.setVisibility(View.VISIBLE);
					findViewById(R.id.fl_animal).setEnabled(false);
					findViewById(R.id.fl_animal).setClickable(false);
				} else{
					serverHitForAnimalsurvey();
				}
				break;
			case R.id.fl_lh:
				if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag_lh"}, new String[]{app.getShgId(), "2"}) > 0){
					tv_lh.setVisibility(View.VISIBLE);
					findViewById(R.id.fl_lh).setEnabled(false);
					findViewById(R.id.fl_lh).setClickable(false);
				} else{
					serverHitForLHsurvey();
				}
				break;
			case R.id.fl_livehood:
				if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag"}, new String[]{app.getShgId(), "2"}) > 0){
					tv_livehood.setVisibility(View.VISIBLE);
					findViewById(R.id.fl_livehood).setEnabled(false);
					findViewById(R.id.fl_livehood).setClickable(false);
				} else{
					serverHitforCheckLivelihood();
				}
				break;
			case R.id.fl_occupational:
				if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag_occp"}, new String[]{app.getShgId(), "2"}) > 0){
					tv_occupational.setVisibility(View.VISIBLE);
					findViewById(R.id.fl_occupational).setEnabled(false);
					findViewById(R.id.fl_occupational).setClickable(false);
				} else{
					serverHitForOccupational();
				}
				break;
		}

	}

	/**
	 * Shows a non-cancelable dialog on the UI thread, then runs the blocking web call on a new
	 * thread; handlLHSurveryData closes the dialog. The three other serverHit methods follow the
	 * same pattern with different service methods and handlers.
	 */
	private void serverHitForLHsurvey(){
		showMyDialog("Please Wait! Checking LH Survey Details for this shg: " + app.getShgName());
		new Thread(){
			@Override
			public void run(){
				WebserviceCall call = new WebserviceCall();
				strResponse = call.callCService(Helper.url_livelihood, "Disease_DataCheck", "ShgID", app.getShgId());
				System.out.println("strResponse:::" + strResponse);
				handlLHSurveryData.sendEmptyMessage(0);
			}
		}.start();
	}
	private void serverHitforCheckLivelihood(){
		showMyDialog("Please Wait! Checking Livelihood for this shg: " + app.getShgName());
		new Thread(){
			@Override
			public void run(){
				WebserviceCall call = new WebserviceCall();
				strResponse = call.callCService(Helper.url_livelihood, "Livelyhood_DataCheck", "ShgID", app.getShgId());
				System.out.println("strResponse:::" + strResponse);
				handlCheckLivelihoodData.sendEmptyMessage(0);
			}
		}.start();
	}

	private void serverHitForOccupational(){
		showMyDialog("Please Wait! Checking Occupational Details for this shg: " + app.getShgName());
		new Thread(){
			@Override
			public void run(){
				WebserviceCall call = new WebserviceCall();
				strResponse = call.callCService(Helper.url_livelihood, "Occupation_DataCheck", "ShgID", app.getShgId());
				System.out.println("strResponse:::" + strResponse);
				handlOccupationalData.sendEmptyMessage(0);
			}
		}.start();
	}

	public void showMyDialog(String msg){
		pd = new ProgressDialog(SurveryMainActivity.this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();

	}
	/**
	 * Guards the case where no dialog has been shown yet, since pd starts as null.
	 */
	public void closeMyDialog(){
		if (pd != null){
			pd.dismiss();
		}
	}

	private void serverHitForAnimalsurvey(){
		showMyDialog("Please Wait! Checking Animal Husbandry Survey Details for this shg: " + app.getShgName());
		new Thread(){
			@Override
			public void run(){
				WebserviceCall call = new WebserviceCall();
				strResponse = call.callCService(Helper.url_livelihood, "Animal_Husbendry_DataCheck", "ShgID", app.getShgId());
				System.out.println("strResponse:::" + strResponse);
				handlAnimalSurveryData.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * A no-argument Handler created in a field initializer is bound to the thread that builds the
	 * activity, the main thread, so its body may touch views.
	 */
	private Handler handlLHSurveryData = new Handler(){
		@Override
		public void handleMessage(Message msg){
			closeMyDialog();
			if (strResponse.startsWith("$102")){
				// Updates the existing row for this SHG, or inserts a new seven-value row with the
				// SHG id first and "2" in the sixth position.
				if (mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId()) > 0){
					mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_lh"}, new String[]{"2"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
				} else{
					mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{app.getShgId(), "", "", "", "", "2", ""});
				}
				tv_lh.setVisibility(View.VISIBLE);
				findViewById(R.id.fl_lh).setEnabled(false);
				findViewById(R.id.fl_lh).setClickable(false);
			} else if (strResponse.startsWith("$103")){
				if (mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId()) > 0){
					mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_lh", "form_str_lh"}, new String[]{"0", ""}, new String[]{"shg_id"}, new String[]{app.getShgId()});
				} else{
					mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{app.getShgId(), "", "", "", "", "0", ""});
				}
				Helper.showToast(SurveryMainActivity.this, "Please do LH Survey details");
				startActivity(new Intent(SurveryMainActivity.this, LHSurveryActivity.class));
				finish();
			} else{
				Helper.MyAlertBox(SurveryMainActivity.this, strResponse, 0, null);
			}
		}
	};

	private Handler handlCheckLivelihoodData = new Handler(){
		@Override
		public void handleMessage(Message msg){
			closeMyDialog();
			// Uses contains instead of startsWith, so a reply is treated as done if "102" appears
			// anywhere in it, and "102" is tested before "103". For example, "x103102" counts as
			// done.
			if (strResponse.contains("102")){
				if (mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId()) > 0){
					mbkdbh.updateByValues("Livelihood", new String[]{"form_flag"}, new String[]{"2"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
				} else{
					// For a new row, this inserts "2" in the second position and "2" in the sixth
					// position, while the LH branches above set only the sixth position.
					mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{app.getShgId(), "2", "", "0", "", "2", ""});
				}
				tv_livehood.setVisibility(View.VISIBLE);
				findViewById(R.id.fl_livehood).setEnabled(false);
				findViewById(R.id.fl_livehood).setClickable(false);
			} else if (strResponse.contains("103")){
				if (mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId()) > 0){
					mbkdbh.updateByValues("Livelihood", new String[]{"form_flag"}, new String[]{"0"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
				} else{
					mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{app.getShgId(), "0", "", "0", "", "2", ""});
				}
				Helper.showToast(SurveryMainActivity.this, "Please do Livelihood First");
				startActivity(new Intent(SurveryMainActivity.this, LivelihoodActivity.class));
				finish();
			} else{
				Helper.MyAlertBox(SurveryMainActivity.this, strResponse, 0, null);
			}
		}
	};

	/**
	 * Unlike the LH and livelihood handlers, this one only updates an existing Livelihood row and
	 * never inserts one.
	 */
	private Handler handlOccupationalData = new Handler(){
		@Override
		public void handleMessage(Message msg){
			closeMyDialog();
			if (strResponse.startsWith("$102")){
				mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_occp"}, new String[]{"2"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
				tv_occupational.setVisibility(View.VISIBLE);
				findViewById(R.id.fl_occupational).setEnabled(false);
				findViewById(R.id.fl_occupational).setClickable(false);
			} else if (strResponse.startsWith("$103")){
				// Saves the text after the four-character prefix as form_str_occp. For example,
				// "$103abc" stores "abc", which onClickNext later uses to decide whether the
				// occupational screen can be reopened.
				mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_occp", "form_str_occp"}, new String[]{"0", strResponse.substring(4)}, new String[]{"shg_id"}, new String[]{app.getShgId()});
				Helper.showToast(SurveryMainActivity.this, "Please do Occupational details");
				startActivity(new Intent(SurveryMainActivity.this, OccupationalActivity.class));
				finish();
			} else{
				Helper.MyAlertBox(SurveryMainActivity.this, strResponse, 0, null);
			}
		}
	};

	/**
	 * Animal husbandry status is kept in shared preferences under the SHG id instead of in the
	 * Livelihood table.
	 */
	private Handler handlAnimalSurveryData = new Handler(){
		@Override
		public void handleMessage(Message msg){
			closeMyDialog();

			if (strResponse.startsWith("$102")){
				HelperSharedPreferences.putSharedPreferencesBoolean(SurveryMainActivity.this, app.getShgId(), true);
				tv_animal.setVisibility(View.VISIBLE);
				findViewById(R.id.fl_animal).setEnabled(false);
				findViewById(R.id.fl_animal).setClickable(false);
			} else if (strResponse.startsWith("$103")){
				// Writing false instead of leaving the key unset keeps the tile enabled on the
				// next visit, because findViews reads the same key with a default of false.
				HelperSharedPreferences.putSharedPreferencesBoolean(SurveryMainActivity.this, app.getShgId(), false);
				Helper.showToast(SurveryMainActivity.this, "Please do Animal Husbandry Survey details");
				startActivity(new Intent(SurveryMainActivity.this, AnimalSurveyActivity.class));
				finish();
			} else{
				Helper.MyAlertBox(SurveryMainActivity.this, strResponse, 0, null);
			}
		}
	};





	/**
	 * Checks the surveys in a fixed order: animal husbandry, then LH, then livelihood, then
	 * occupational. It shows a toast for the first one not done, and goes to MainMenuBk only when
	 * all four are done.
	 */
	public void onClickNext(View v){
		if (HelperSharedPreferences.getSharedPreferencesBoolean(SurveryMainActivity.this, app.getShgId(), false) == true){
			String checkFlag = mbkdbh.getValueByIds("Livelihood", "form_flag_lh", new String[]{"shg_id"}, new String[]{app.getShgId()});
			// form_flag_lh is null-checked before trim, and a null result is treated like any
			// value other than "2".
			if (checkFlag != null && checkFlag.trim().equals("2")){
				if (mbkdbh.getValueByIds("Livelihood", "form_flag", new String[]{"shg_id"}, new String[]{app.getShgId()}).trim().equals("2")){
					if (mbkdbh.getValueByIds("Livelihood", "form_flag_occp", new String[]{"shg_id"}, new String[]{app.getShgId()}).trim().equals("2")){
						startActivity(new Intent(SurveryMainActivity.this, MainMenuBk.class));
						finish();
					} else{
						// Reads the first row's form_str_occp. A non-empty value means an earlier
						// "$103" reply was saved, so the occupational screen opens directly; an
						// empty value only shows a toast.
						List<String> ldbSavedData = (List) mbkdbh.getTableColDataByCond("Livelihood", "form_str_occp", new String[]{"shg_id"}, new String[]{app.getShgId()}).get(0);
						if (!ldbSavedData.get(0).toString().trim().equals("")){
							startActivity(new Intent(SurveryMainActivity.this, OccupationalActivity.class));
							finish();
						} else{
							Helper.showToast(SurveryMainActivity.this, "Please do Occupational details");
						}
					}
				} else{
					Helper.showToast(SurveryMainActivity.this, "Please do Livelihood First");
				}
			} else{
				Helper.showToast(SurveryMainActivity.this, "Please do LH Survey details");
			}
		} else{
			Helper.showToast(SurveryMainActivity.this, "Please do Animal Husbandry Survey details");
		}
	}

}
