/*
 * Edits the meeting settings stored for the current shg_id: a planned amount for each of four
 * savings kinds, and a weekly, fortnightly or monthly schedule. On start it counts the group's
 * MeetingSetting rows. If a row exists, its $-delimited form_str is split back into the fields;
 * otherwise the fields show hints. Picking a frequency radio button sets rgIndex and shows only
 * that frequency's spinner panel. rgIndex then steers validation and decides which spinner
 * positions frameString writes. Saving validates, updates or inserts the encoded string, and shows
 * an alert that leads to the next screen chosen by the app's list flag.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;

public class MeetingSetting extends Activity implements RadioGroup.OnCheckedChangeListener,AdapterView.OnItemSelectedListener{

	EditText et_genSavingsMeeting, et_healthSavingsMeeting,
			et_educatnSavingsMeeting, et_otherSavingsMeeting;
	RadioGroup rg_meetingFreq;
	Spinner sp_firstmeetData,sp_secondmeetingDate ,sp_meetingDate;
	LinearLayout ll_weekly, ll_fortnigthly, ll_monthly;
	Spinner sp_meetingDay;
	/**
	 * 1 weekly, 2 fortnightly, 3 monthly, kept in step by onCheckedChanged; it starts at weekly,
	 * so a form with no radio change validates and saves the weekly day spinner.
	 */
	int rgIndex = 1;
	/**
	 * Row count for this shg_id, read once at start; above zero means saving updates that row
	 * instead of inserting a new one.
	 */
	int findRecordIndex;
	MBKDBHelper mbkdb;
	App app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingsettingsform);
		mbkdb = new MBKDBHelper(this);
		app = (App) getApplication();
		initialize();
	}

	private void initialize() {
		// findViews must run first: it registers the radio listener and fills the spinners that
		// initializeFields then selects into.
		findViews();
		initializeFields();
	}

	public void saveBtn(View v) {
		if (isValidate()) {
			if (findRecordIndex > 0) {
				mbkdb.updateByValues("MeetingSetting",
						new String[] { "form_str" },
						new String[] { frameString() },
						new String[] { "shg_id" },
						new String[] { app.getShgId() });
			} else {
				mbkdb.insertintoTable("MeetingSetting",
						MBKTables.MeetingSetting.meetingsetting,
						new String[] { app.getShgId(), frameString() });
			}
			// Both branches show the same saved alert; only the next screen differs,
			// StartupBalanceList when the list flag is SDF and MainMenuBk otherwise.
			if (app.getListFlag().equals("SDF")) {
				Helper.MyAlertBoxWithIntent(
						this,
						MBKLabels.MeetingSetting.alerts[app.getLangCode()][1],
						app.getLangCode(), app.getTypeface(),
						new Intent(this, StartupBalanceList.class));
			} else {
				Helper.MyAlertBoxWithIntent(
						this,
						MBKLabels.MeetingSetting.alerts[app.getLangCode()][1],
						app.getLangCode(), app.getTypeface(),
						new Intent(this, MainMenuBk.class));
			}
		}
	}

	/**
	 * Always goes to MainMenuBk and closes this screen, whatever the list flag.
	 */
	public void onBackPressed() {
		startActivity(new Intent(this, MainMenuBk.class));
		finish();
	}

	/**
	 * Builds MWMS$shg$startupDate$gen,health,education,other$freq$pos[$pos2]$, where each pos is
	 * the spinner position minus one to step past the SELECT row. For example, monthly with date 5
	 * (position 5) ends in $2$4$. initializeFields reads these fields by index after splitting on
	 * $, so their order must not change.
	 */
	private String frameString() {
		StringBuilder sb = new StringBuilder();
		sb.append("MWMS$");
		sb.append(app.getShgId() + "$");
		sb.append(app.getStartupDate() + "$");
		sb.append(et_genSavingsMeeting.getText().toString().trim() + ",");
		sb.append(et_healthSavingsMeeting.getText().toString().trim() + ",");
		sb.append(et_educatnSavingsMeeting.getText().toString().trim() + ",");
		sb.append(et_otherSavingsMeeting.getText().toString().trim() + "$");
		// frequency
		sb.append((rgIndex-1) + "$");
		if (rgIndex == 1)
			sb.append(sp_meetingDay.getSelectedItemPosition() - 1 + "$");
		else if (rgIndex == 2){
			// Second date example: 20 sits at position 5 of the 16-to-30 list, so 4 is written.
			sb.append(sp_firstmeetData.getSelectedItemPosition() - 1 + "$");
			sb.append(sp_secondmeetingDate.getSelectedItemPosition() - 1 + "$");
		}			
		else if (rgIndex == 3)
			sb.append(sp_meetingDate.getSelectedItemPosition() - 1 + "$");
		
		System.out.println("sb:" + sb.toString().trim());
		return sb.toString().trim();
	}

	/**
	 * Checks run in order and stop at the first failure, which marks that view and returns false.
	 * Only the spinner of the selected frequency is checked, so hidden panels are never required.
	 * Only the general savings amount must be above zero; the other three pass once
	 * Helper.isViewValidate accepts them.
	 */
	private boolean isValidate() {
		boolean flag = false;
		if (rgIndex == 1 && Helper.isViewEmptyOrZero(sp_meetingDay)){
			Helper.setSPError(this, sp_meetingDay);
		}
		else if(rgIndex == 2 && Helper.isViewEmptyOrZero(sp_firstmeetData))
			Helper.setSPError(this, sp_firstmeetData);
		else if(rgIndex == 2 && Helper.isViewEmptyOrZero(sp_secondmeetingDate))
			Helper.setSPError(this, sp_secondmeetingDate);
		else if(rgIndex == 3 && Helper.isViewEmptyOrZero(sp_meetingDate))
			Helper.setSPError(this, sp_meetingDate);
		else if (!Helper.isViewValidate(new View[] { et_genSavingsMeeting,
				et_healthSavingsMeeting, et_educatnSavingsMeeting,
				et_otherSavingsMeeting }, this, app.getLangCode(),
				app.getTypeface()))
			flag = false;
		else if (Integer.parseInt(et_genSavingsMeeting.getText().toString()
				.trim()) <= 0)
			Helper.setETError(et_genSavingsMeeting);
		else
			flag = true;
		return flag;
	}

	private void initializeFields() {
		findRecordIndex = mbkdb.getCountByValues("MeetingSetting",
				new String[] { "shg_id" }, new String[] { app.getShgId() });
		if (findRecordIndex > 0) {
			// Indexes follow frameString: [3] holds the four comma-separated amounts, [4] the
			// frequency code, and [5] (plus [6] for fortnightly) the stored positions, each given
			// one back to step past SELECT.
			String[] recordData = mbkdb
					.getTableColDataByCond("MeetingSetting", "form_str",
							new String[] { "shg_id" },
							new String[] { app.getShgId() }).get(0).get(0)
					.toString().trim().split("\\$");
			int freqIndex;
			int weekDayIndex, monthDateIndex;
			// set the frequency
			if(Integer.parseInt(recordData[4]) == 0){
				freqIndex = Integer.parseInt(recordData[5]);
				// set the weekDays
				weekDayIndex = freqIndex;
				// check fires onCheckedChanged, which sets rgIndex and the visible panel to match
				// the saved frequency.
				rg_meetingFreq.check(R.id.rb_weekly);
				sp_meetingDay.setSelection(weekDayIndex + 1);
			}else if(Integer.parseInt(recordData[4]) == 1){
				int firstPosition = Integer.parseInt(recordData[5]);
				int sedondPosition = Integer.parseInt(recordData[6]);
				rg_meetingFreq.check(R.id.rb_fortnightly);	
				sp_firstmeetData.setSelection(firstPosition + 1);	
				sp_secondmeetingDate.setSelection(sedondPosition + 1);	
			}else if(Integer.parseInt(recordData[4]) == 2){
					freqIndex = Integer.parseInt(recordData[5]);
					// month date
					monthDateIndex = freqIndex;
					rg_meetingFreq.check(R.id.rb_monthly);
					sp_meetingDate.setSelection(monthDateIndex + 1);
				}
			
			

			// set savings amt
			String temp[] = recordData[3].split("\\,");
			Helper.setValues(new View[] { et_genSavingsMeeting,
					et_healthSavingsMeeting, et_educatnSavingsMeeting,
					et_otherSavingsMeeting }, temp);
			// An existing row labels the button Update; otherwise it reads Save.
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
		} else {
			Helper.setETHint(new View[] { et_genSavingsMeeting,
					et_healthSavingsMeeting, et_educatnSavingsMeeting,
					et_otherSavingsMeeting });
			setButton(MBKLabels.Button.Save[app.getLangCode()]);
		}
	}

	private void setButton(String text) {
		Button bt = (Button) findViewById(R.id.bt_save);
		bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(text);
	}

	private void findViews() {
		rg_meetingFreq = (RadioGroup) findViewById(R.id.rg_meetingFreq);
		rg_meetingFreq.setOnCheckedChangeListener(this);

		ll_weekly = (LinearLayout) findViewById(R.id.ll_weekly);
		ll_fortnigthly = (LinearLayout) findViewById(R.id.ll_fortnigthly);
		ll_monthly = (LinearLayout) findViewById(R.id.ll_monthly);

		sp_meetingDay = (Spinner) findViewById(R.id.sp_meetingDay);
		sp_meetingDay.setOnItemSelectedListener(this);
		loadMeetingDay();
		
		//first meeting date for fortnight
		sp_firstmeetData = (Spinner)findViewById(R.id.sp_firstmeetData);
		sp_firstmeetData.setOnItemSelectedListener(this);
		loadfirstMeetingDay();
		//second meeting date for fortnight 
		sp_secondmeetingDate = (Spinner)findViewById(R.id.sp_secondmeetingDate);
		sp_secondmeetingDate.setOnItemSelectedListener(this);
		loadSecondMeetingDay();
		//meeting date for monthly
		sp_meetingDate = (Spinner) findViewById(R.id.sp_meetingDate);
		sp_meetingDate.setOnItemSelectedListener(this);
		loadMeetingDate();

		et_genSavingsMeeting = (EditText) findViewById(R.id.et_genSavingsMeeting);
		et_healthSavingsMeeting = (EditText) findViewById(R.id.et_healthSavingsMeeting);
		et_educatnSavingsMeeting = (EditText) findViewById(R.id.et_educatnSavingsMeeting);
		et_otherSavingsMeeting = (EditText) findViewById(R.id.et_otherSavingsMeeting);

		int ids[] = new int[] { R.id.tv_meetfreq, R.id.tv_meetingDate,
				R.id.tv_meetingDay, R.id.tv_firstmeetData, R.id.tv_secondmeetData,R.id.tv_genSavingsMeeting,
				R.id.tv_healthSavingsMeeting, R.id.tv_educatnSavingsMeeting,
				R.id.tv_otherSavingsMeeting, R.id.rb_weekly,
				R.id.rb_fortnightly, R.id.rb_monthly, R.id.tv_title };
		Helper.setLabels(this, ids, MBKLabels.MeetingSetting.labels[app.getLangCode()],
				app.getTypeface(), app.getLangCode());
	}

	private void loadMeetingDay() {
		// Uses weeklyTypes[0] whatever the language code; its position is shifted by one on save
		// and load, like the date spinners.
		Helper.setSpinnerData(this, sp_meetingDay, MBKLabels.MeetingSetting.weeklyTypes[0], "SELECT ");
	}
	/*
	 * first meeting date for fortnight
	 */
	private void loadfirstMeetingDay() {

		// The closed spinner draws its text in white, while dropdown rows keep the default look.
		// Position 0 is SELECT, so positions 1 to 15 hold dates 1 to 15.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item) {

			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);

				((TextView) v).setTextColor(Color.WHITE);

				return v;
			}

			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);

				return v;
			}
		};
		aa.add("SELECT");	
		for (int pos = 1; pos <= 15; pos++) {
			aa.add(pos + "");
		}

		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_firstmeetData.setAdapter(aa);

	}
	private void loadSecondMeetingDay() {

		// Same adapter as the first date, but here position n holds date n+15, covering 16 to 30.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item) {

			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);

				((TextView) v).setTextColor(Color.WHITE);

				return v;
			}

			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);

				return v;
			}
		};
		aa.add("SELECT");	
		for (int pos = 16; pos <= 30; pos++) {
			aa.add(pos + "");
		}

		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_secondmeetingDate.setAdapter(aa);

	}

	private void loadMeetingDate() {

		// Monthly dates 1 to 30 sit at positions 1 to 30, after SELECT.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item) {

			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);

				((TextView) v).setTextColor(Color.WHITE);

				return v;
			}

			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);

				return v;
			}
		};
		aa.add("SELECT");	
		for (int pos = 1; pos <= 30; pos++) {
			aa.add(pos + "");
		}

		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_meetingDate.setAdapter(aa);

	}

	/**
	 * Selections are read with getSelectedItemPosition at save time, so nothing is done here.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Maps the button to rgIndex and shows only that frequency's panel; an id other than the three
	 * leaves rgIndex and visibility unchanged.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {

		case R.id.rb_fortnightly:
			rgIndex = 2;
			ll_fortnigthly.setVisibility(View.VISIBLE);
			ll_weekly.setVisibility(View.GONE);
			ll_monthly.setVisibility(View.GONE);
			break;
		case R.id.rb_monthly:
			rgIndex = 3;
			ll_monthly.setVisibility(View.VISIBLE);
			ll_fortnigthly.setVisibility(View.GONE);
			ll_weekly.setVisibility(View.GONE);
			
			break;
		case R.id.rb_weekly:
			rgIndex = 1;
			ll_weekly.setVisibility(View.VISIBLE);
			ll_fortnigthly.setVisibility(View.GONE);
			ll_monthly.setVisibility(View.GONE);
			break;
		}
		System.out.println("rgIndex:" + rgIndex);
	}
}
