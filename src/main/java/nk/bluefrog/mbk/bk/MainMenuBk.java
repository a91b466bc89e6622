/*
 * Main bookkeeping menu for one self-help group (SHG), whose id, language code, dates and meeting
 * number live on the shared App object. Taps are routed to member, startup-balance,
 * meeting-setting, meeting-entry, send, report and calculator screens, with ShgMaster.shgDateFlag
 * (SBD, MSD, MCD) and getShgStatus deciding which route is allowed. Starting a meeting goes
 * through a date dialog. A worker thread then runs distributeData, which splits the stored
 * shgSdString into Saving, ShgLoans and MemberLoans rows. Back on the UI thread, the SHG is marked
 * MSD and zero-repayment rows are written, or everything is cleared if distributeData raised
 * duplicateLoanStrings or cclproblem. clearMeetingRMS wipes the meeting tables and turns every MSD
 * flag into MCD; it runs before each distribution, after a failed one, and when the user chooses
 * to erase an in-progress meeting.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.SummaryTables;
import nk.bluefrog.mbk.reports.ReportsMainMenu;

/**
 * Menu screen. Every navigation branch except reports finishes this Activity after starting the
 * next screen, so Back from that screen does not return here.
 */
public class MainMenuBk extends Activity{
	/**
	 * Shared application state read and written throughout: SHG id and name, language code (1
	 * selects the non-English labels and the custom typeface), startup and meeting dates, meeting
	 * number, and list and screen flags.
	 */
	App app;
	/**
	 * Database helper used for every table count, read, insert, update and delete in this class.
	 */
	MBKDBHelper mbkdh;
	
	/**
	 * formAlerts[0] is shown for a rejected startup date, [1] for a rejected meeting date and [2]
	 * as the progress text. meetAlert[0] and [1] form the first erase prompt, and meetAlert[2] is
	 * the second one.
	 */
	String[] formAlerts,meetAlert;
	/**
	 * Text filled by checkBK and shown by shgwiseupdate in front of the erase warning.
	 */
	String bkPending;
	
	/**
	 * Written by distributeData on the worker thread and read afterwards in the UI runnable to
	 * choose between finishing the meeting setup and rolling it back.
	 */
	boolean duplicateLoanStrings=false,cclproblem=false;
	/**
	 * Progress dialog opened by showMyDialog and closed by closeMyDialog; it stays null until the
	 * first meeting distribution starts.
	 */
	ProgressDialog pd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helper and app must be set before findViews, because findViews reads the language
		// code and typeface from app.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bk_menu);
		mbkdh = new MBKDBHelper(this);
		app=(App)getApplication();
		findViews();
		setLabels();
	}
	
	/**
	 * Picks the alert strings by language code: exactly 1 selects the non-English arrays, and any
	 * other value falls back to English.
	 */
	private void setLabels(){
	if( app.getLangCode()==1){
		formAlerts=new String[]{"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c40 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f",
                                "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c24\u0c47\u0c26\u0c47\u0c28\u0c3f \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f ",
                                "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c35\u0c47\u0c1a\u0c3f \u0c09\u0c02\u0c21\u0c02\u0c21\u0c3f ... \u0c21\u0c47\u0c1f\u0c3e \u0c2a\u0c4d\u0c30\u0c3e\u0c38\u0c46\u0c38\u0c4d \u0c05\u0c35\u0c41\u0c24\u0c4b\u0c02\u0c26\u0c3f ...",
                                " \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c1f\u0c48\u0c2a\u0c4d \u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f."};
		meetAlert=new String[]{"\u0c38\u0c02\u0c18\u0c02 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36\u0c02 \u0c07\u0c28\u0c4d \u0c2a\u0c4d\u0c30\u0c4b\u0c17\u0c4d\u0c30\u0c46\u0c38\u0c4d \u0c32\u0c4b \u0c09\u0c02\u0c26\u0c3f ...",
                               "\u0c2e\u0c40\u0c30\u0c41 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36\u0c02 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c02 \u0c38\u0c47\u0c35\u0c4d \u0c1a\u0c47\u0c2f\u0c3e\u0c32\u0c28\u0c41\u0c15\u0c41\u0c02\u0c1f\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c3e?",
                               "\u0c38\u0c02\u0c18\u0c02 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36\u0c02 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c02 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f\u0c17\u0c3e \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c2c\u0c21\u0c41\u0c24\u0c41\u0c02\u0c26\u0c3f.\u0c2e\u0c40\u0c30\u0c41 \u0c15\u0c4a\u0c28\u0c38\u0c3e\u0c17\u0c3e\u0c32\u0c28\u0c3f \u0c05\u0c28\u0c41\u0c15\u0c41\u0c02\u0c1f\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c3e?",
                               "\u0c21\u0c47\u0c1f\u0c3e \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c26\u0c3f ",
                               "\u0c05\u0c35\u0c41\u0c28\u0c41",
                               "\u0c15\u0c3e\u0c26\u0c41"};
	}else{
		formAlerts=new String[]{"Please Enter Valid Date","Please Enter valid meeting Date.",
				"Please wait... Data is processing...",
				"Please select meeting type."};
	
		meetAlert=new String[]{" Shg Meeting in progress...",
				"Do You Want To Save The Meeting Information? ","Shg Meeting Information Will Be Completely Erased.Do You Want To Continue?",
				"Data successfully deleted","Yes","No"};	
	}
	}
	
	private void findViews() {
		// The order of these ids must match the order of MBKLabels.MainMenuBk.labels for the
		// current language, because Helper.setLabels pairs them by position.
		int[] ids = { R.id.textView1, R.id.tv_bkmenu_memberInformation,
				R.id.tv_bkmenu_StartupBalanceEntry, R.id.tv_bkmenu_MeetingSettings,
				R.id.tv_bkmenu_MeetingInformationsEntry,
			R.id.tv_bkmenu_Send,R.id.tv_bkmenu_Report,R.id.tv_bkmenu_Cal};
		Helper.setLabels(this, ids, MBKLabels.MainMenuBk.labels[app .getLangCode()], app.getTypeface(), app.getLangCode());
	}
	/**
	 * Dispatches a tap on one of the menu rows by the view id of the tapped container.
	 */
	public void Fire(View v) {
		switch(v.getId())
		{
		case R.id.ll_bkmenu_memberInformation:
			// Both flags are set to MMML on the shared App before MemberList starts.
			app.setListFlag("MMML");
			app.setScreenFlag("MMML");
			startActivity(new Intent(MainMenuBk.this,MemberList.class));
			finish();
			break;
		case R.id.ll_bkmenu_StartupBalanceEntry:
			gotoStartupBalance();
			break;
		case R.id.ll_bkmenu_MeetingSettings:
			gotoMeetingSettings();
			break;
		case R.id.ll_bkmenu_MeetingInformationsEntry:
			gotoMeetingInformation();
			break;
		case R.id.ll_bkmenu_Send:
			startActivity(new Intent(MainMenuBk.this,SendList.class));
			finish();
			break;
			
		case R.id.ll_bkmenu_Report:
			// Reports open only for a positive SHG status; otherwise an alert with a fixed English
			// message is shown.
			if (app.getShgStatus()>0) {
				startActivity(new Intent(this, ReportsMainMenu.class));
			}else {

				Helper.MyAlertBox(this, "No Meeting Reports! For New Shg Group",app.getLangCode(),	app.getTypeface());
			}
			break;	
		case R.id.ll_bkmenu_Cal:
			startActivity(new Intent(this,LoanCalculatorActivity.class));
			finish();
			break;
		}
	}

	/**
	 * Startup balances can be entered only while getShgStatus() is zero or less. If ShgMaster
	 * already carries SBD for this SHG, the stored current meet date becomes both the startup and
	 * meeting date. The user then goes to StartupBalanceList if a MeetingSetting row exists, or to
	 * MeetingSetting with list flag SDF if not. Without an SBD row, the startup date dialog opens
	 * instead.
	 */
	private void gotoStartupBalance() {
		if(app.getShgStatus()>0){
			Helper.MyAlertBox(MainMenuBk.this,MBKLabels.MainMenuBk.alerts[app.getLangCode()][0],app.getLangCode(),app.getTypeface());
		}else{
			// Startup entry is treated as meeting number 0.
			app.setMeetNumber(0);
			if(mbkdh.getCountByValues("ShgMaster",new String[]{"shgid","shgDateFlag"}, new String[] { app.getShgId(),"SBD" })>0)
			{
				// get(0) relies on the SBD count above being positive. Index 1 is
				// shgCurrentMeetDate because of the order in the requested column list.
				List<String> temp = mbkdh.getTableColDataByCond("ShgMaster","shgDateFlag,shgCurrentMeetDate,shgLastMeetDate",new String[]{"shgid"},new String[]{app.getShgId()}).get(0);
				app.setStartupDate(temp.get(1));
				app.setMeetDate(temp.get(1));
				int meetSetting = mbkdh.getCountByValues("MeetingSetting",
						new String[] { "shg_id" },
						new String[] { app.getShgId() });
				if (meetSetting > 0) {
					startActivity(new Intent(MainMenuBk.this,StartupBalanceList.class));
					finish();
				} else {
					app.setListFlag("SDF");
					startActivity(new Intent(MainMenuBk.this,MeetingSetting.class));
					finish();
				}
			}
			else
			{
				getDateForm(this,"SDF","Startup Date Form");
			}
		}
	}
	
	/**
	 * Meeting entry needs a positive SHG status and a MeetingSetting row for this SHG. If the SHG
	 * is already in the MSD state, its stored dates and meeting id are restored and the list opens
	 * directly. Otherwise the method checks whether any SHG is mid-meeting before offering a new
	 * meeting date.
	 */
	private void gotoMeetingInformation(){
		if(app.getShgStatus()>0){
			int meetSetting = mbkdh.getCountByValues("MeetingSetting", new String[]{"shg_id"}, new String[]{app.getShgId()});
			if(meetSetting >0){
				List<String> temp = mbkdh.getTableColDataByCond("ShgMaster", "shgDateFlag,shgCurrentMeetDate,shgLastMeetDate," +
						"shgCurrentMeetId",new String[]{"shgid"},new String[]{app.getShgId()}).get(0);
				
				// MSD is written only after distributeData finished, so the meeting tables already
				// hold this SHG's rows and can be resumed.
				if(temp.get(0).toString().trim().equals("MSD")){
					app.setMeetDate(temp.get(1).toString().trim());
					app.setStartupDate(temp.get(2).toString().trim());
					// A blank shgCurrentMeetId resumes as meeting 1; otherwise the stored number
					// is parsed and would throw on non-numeric text.
					if(temp.get(3).toString().trim().equals("")){
						app.setMeetNumber(1);
					}else{
						app.setMeetNumber(Integer.parseInt(temp.get(3).toString().trim()));
					}
					startActivity(new Intent(this,MeetingInformationList.class));
					finish();
				}else{
					app.setStartupDate(temp.get(2).toString().trim());
					// This query filters only on shgDateFlag, so it finds an MSD row for any SHG
					// on the device, not just the current one.
					List<List<String>> tempMSD = mbkdh.getTableColDataByCond("ShgMaster","shgMembers",new String[]{"shgDateFlag"},new String[]{"MSD"});
					
					if(tempMSD.size()>0){
						Helper.showToast(this, "in progress...");
					// The name shown in the prompt is taken from the first MSD row's shgMembers:
					// the part before the first '$', then the second '|' field of that. For
					// example, "a|Name|b$rest" yields "Name".
					meetingAlert(tempMSD.get(0).get(0).toString().trim().split("\\$")[0].split("\\|")[1]);
					}else{
						// Get the Date Form
						getDateForm(this,"MDF","Meeting Date Form");
					}
				}
			}else{
				Helper.MyAlertBox(MainMenuBk.this,MBKLabels.MainMenuBk.alerts[app.getLangCode()][4],app.getLangCode(),app.getTypeface());
			}
			
		}else{
			Helper.MyAlertBox(MainMenuBk.this,MBKLabels.MainMenuBk.alerts[app.getLangCode()][5],app.getLangCode(),app.getTypeface());
		}
	}
	
	private void meetingAlert(String msg){
		
		 // The extracted text is joined directly to meetAlert[0], followed by a newline and the
		 // question in meetAlert[1].
		 MyFirstAlert(this,app.getLangCode(),app.getTypeface(),msg+meetAlert[0]+"\n"+meetAlert[1]);
	}
	
	/**
	 * First of two prompts about an in-progress meeting. Yes only closes the dialog and keeps the
	 * existing data. No opens MySecondAlert, which asks about erasing.
	 */
	public void MyFirstAlert(final Activity activity,final int langCode, final Typeface tff, String shgName) {
		final Dialog dlg = new Dialog(activity);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.exit);
		Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
		Button btn_no = (Button) dlg.findViewById(R.id.noButton);
		TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
		TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);
		ImageView iv_icon = (ImageView) dlg.findViewById(R.id.iv_icon);
		iv_icon.setVisibility(View.GONE);
		// Only language codes 0 and 1 set texts; any other value leaves the layout's own texts on
		// the buttons and labels.
		if (langCode == 0) {
			btn_yes.setText("Yes");
			btn_no.setText("No");
			tv_title.setText("Clear Meeting Information Data!");
			tv_msg.setText(shgName);
		} else if (langCode == 1) {
			btn_yes.setTypeface(tff);
			btn_yes.setText("\u0c05\u0c35\u0c41\u0c28\u0c41");
			btn_no.setTypeface(tff);
			btn_no.setText("\u0c15\u0c3e\u0c26\u0c41");
			tv_title.setTypeface(tff);
			tv_title.setText("Clear Meeting Information Data!");
			tv_msg.setTypeface(tff);
			tv_msg.setText(shgName);
		}
		dlg.show();
		// Made non-cancelable, so only the two buttons can close it.
		dlg.setCancelable(false);
		btn_yes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dlg.dismiss();
				// The follow-up prompt is built from app's current language and typeface, not from
				// the parameters passed in.
				MySecondAlert(MainMenuBk.this,app.getLangCode(),app.getTypeface(),meetAlert[2]);
			}
		});
	}

/**
 * Erase confirmation. Yes clears all meeting tables and MSD flags through clearMeetingRMS, then
 * reopens the meeting date dialog in MDF mode. No just closes.
 */
public void MySecondAlert(final Activity activity,final int langCode, final Typeface tff, String msg) {
	final Dialog dlg = new Dialog(activity);
	dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dlg.setContentView(R.layout.exit);
	Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
	Button btn_no = (Button) dlg.findViewById(R.id.noButton);
	TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
	TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);
	if (langCode == 0) {
		btn_yes.setText("Yes");
		btn_no.setText("No");
		tv_title.setText("Message!");
		tv_msg.setText(msg);
	} else if (langCode == 1) {
		btn_yes.setTypeface(tff);
		btn_yes.setText("\u0c05\u0c35\u0c41\u0c28\u0c41");
		btn_no.setTypeface(tff);
		btn_no.setText("\u0c15\u0c3e\u0c26\u0c41");
		tv_title.setTypeface(tff);
		tv_title.setText("\u0c38\u0c02\u0c26\u0c47\u0c36\u0c02!");
		tv_msg.setTypeface(tff);
		tv_msg.setText(msg);
	}
	dlg.show();
	dlg.setCancelable(false);
	btn_yes.setOnClickListener(new View.OnClickListener() {

		public void onClick(View arg0) {
			try{
				// clearMeetingRMS runs before dismiss, so if it throws, the catch leaves this
				// dialog on screen and the date form does not open.
				clearMeetingRMS();
				dlg.dismiss();
				getDateForm(MainMenuBk.this,"MDF","Meeting Date Form");
			}catch (Exception e) {
			}
		}
	});
	btn_no.setOnClickListener(new View.OnClickListener() {

		public void onClick(View arg0) {
			dlg.dismiss();
		}
	});
}
	
	/**
	 * Meeting settings open only for a positive SHG status, with list flag MMS; otherwise alert
	 * index 2 is shown.
	 */
	private void gotoMeetingSettings(){
		if(app.getShgStatus()>0){
			app.setListFlag("MMS");
			startActivity(new Intent(MainMenuBk.this,MeetingSetting.class));
			finish();
		}else{
			Helper.MyAlertBox(MainMenuBk.this,MBKLabels.MainMenuBk.alerts[app.getLangCode()][2],app.getLangCode(),app.getTypeface());
		}
	}

	
	/**
	 * Date entry dialog with two modes chosen by flag. SDF asks for a startup date, starting from
	 * today. Any other flag, such as MDF, asks for a meeting date, starting from a date Helper
	 * derives from the startup date, and also shows the startup date. Accepting the date either
	 * saves it and opens MeetingSetting, or starts the background distribution of the SHG's stored
	 * data.
	 */
	public void getDateForm(final Context ctx,final String flag,final String title){
		final Dialog dlg =new Dialog(ctx);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dateform_dialog);
		// The dialog is shown before its views are looked up and filled in.
		dlg.show();
		
		TextView df_title = (TextView) dlg.findViewById(R.id.df_title);
		
		TextView df_lastmeetdate = (TextView) dlg.findViewById(R.id.df_lastmeetdate),
		df_currentmeetdateLab=(TextView) dlg.findViewById(R.id.df_currentmeetdateLab);
		
		final DatePicker df_currentmeetdateVal=(DatePicker) dlg.findViewById(R.id.df_currentmeetdateVal);
		
		Button next=(Button) dlg.findViewById(R.id.next);
		
		String[] formLabels;
		if (app.getLangCode() == 1) {
		
			df_title .setTypeface(app.getTypeface());
			df_lastmeetdate.setTypeface(app.getTypeface());
			df_currentmeetdateLab.setTypeface(app.getTypeface());
			
			next.setTypeface(app.getTypeface());
			formLabels = new String[]{
					"\u0c2a\u0c4d\u0c30\u0c3e\u0c30\u0c02\u0c2d \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40"
			};
		} else {
			formLabels = new String[]{
					"Startup Balances Date",
					"Meeting Date",
					"Last Transaction Date"
			};
		}
		
		// Today's date is only used as the picker's starting value in SDF mode.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		
		if(flag.equals("SDF")){
		df_title.setText(title);
		
		df_lastmeetdate.setVisibility(View.GONE);
		
		df_currentmeetdateLab.setText(formLabels[0]);
			df_currentmeetdateVal.updateDate(year, month, day);
		
		}else{
		df_title.setText(title);
		// formLabels[2] labels the stored startup date shown above the picker.
		df_lastmeetdate.setText(formLabels[2]+":"+Helper.getSDateString(app.getStartupDate()));
		df_currentmeetdateLab.setText(formLabels[1]);
		// The suggested meeting date is read as year-month-day split on '-', and the month is
		// reduced by one because DatePicker months count from 0. For example, "2014-07-15" becomes
		// updateDate(2014, 6, 15).
		String[] date=Helper.getDateString(Helper.getMeetingDate(app.getStartupDate(),mbkdh,app)).split("\\-");
		
			df_currentmeetdateVal.updateDate(Integer.parseInt(date[0]),Integer.parseInt(date[1])-1,Integer.parseInt(date[2]));
		}
		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Read only when Next is pressed, so the value is whatever the picker shows at
				// that moment.
				String meetDate=Helper.getDateString(df_currentmeetdateVal);
				
				Log.d("Date Form", "seleted Date for Meeting"+meetDate);
				System.out.println("meetDate:" + meetDate);
				if(flag.equals("SDF")){
					// A startup date is accepted only if compareDates returns true against the
					// current time and false against a fixed cutoff date. Any other result shows
					// formAlerts[0] and leaves the dialog open.
					boolean flag= Helper.compareDates(Helper.getDateField(meetDate),new Date());
					if(flag){
						boolean flag1= Helper.compareDates(Helper.getDateField(meetDate),Helper.getDateField("2012-05-30"));
						if(!flag1){
							app.setStartupDate(meetDate);
							app.setMeetDate(meetDate);
							
							// A row count, not an index. ShgMaster is updated only if this SHG
							// already has a row.
							int recordIndex=mbkdh.getCountByValues("ShgMaster", new String[]{"shgid"}, new String[]{app.getShgId()});
							if(recordIndex>0){
									// Storing SBD with the date lets gotoStartupBalance skip this
									// dialog next time and reuse the date.
									mbkdh.updateByValues("ShgMaster", new String[]{"shgDateFlag","shgCurrentMeetDate"},
												new String[]{"SBD",meetDate}, new String[]{"shgid"}, new String[]{app.getShgId()});
									}
							app.setListFlag("SDF");
							Intent in=new Intent(MainMenuBk.this,MeetingSetting.class);
				       		startActivity(in);
				       		finish();
							// The dialog is dismissed after finish(), and it still closes because
							// the Activity has not been destroyed yet.
							dlg.dismiss();
						}else{
							Helper.MyAlertBox(ctx,formAlerts[0],app.getLangCode(),app.getTypeface());
						}
					}else{
						Helper.MyAlertBox(ctx,formAlerts[0],app.getLangCode(),app.getTypeface());
					}
				}else{
					Runtime.getRuntime().gc();
					// The meeting date is stored on app before validation, because isFutureDate
					// below reads it back through app.getMeetDate().
					app.setMeetDate(meetDate);
					boolean flag= Helper.compareDates(Helper.getDateField(meetDate),new Date());
				    if(flag){
				    	// Both checks must pass: compareDates against now, and isFutureDate of the
				    	// startup date against the meeting date. Either failure shows
				    	// formAlerts[1] and leaves the dialog open.
				    	boolean flag1 = Helper.isFutureDate(Helper.getDateField(app.getStartupDate()),Helper.getDateField(app.getMeetDate()));
				    	Log.d("Date From", "flag:"+flag1);
				    	if(flag1){
				    		// The pSHGRPData preference is blanked before a new meeting's data is
				    		// built.
				    		HelperSharedPreferences.putSharedPreferencesString(MainMenuBk.this.getApplicationContext(),"pSHGRPData","");
				    		app.setMeetDate(meetDate);
				    		// The progress dialog opens on the UI thread before the worker starts.
				    		// The runnable below closes it on both the success and the failure
				    		// path.
				    		showMyDialog(formAlerts[2]);
				    		// Distribution runs off the UI thread; the result is applied on the UI thread
				    		final  Thread thread = new Thread(){
				    			public void run() {
				    		// get(0).get(0) expects a ShgMaster row with a shgSdString for this
				    		// SHG. distributeData clears the meeting tables first and then
				    		// rebuilds them from this string.
				    		distributeData(((String)(mbkdh.getTableColDataByCond("ShgMaster","shgSdString",new String[]{"shgid"},new String[]{app.getShgId()})).get(0).get(0)).toString().trim());
				    		System.out.println("distribution completed");
				    		runOnUiThread(new Runnable() {
															
															public void run() {
																// Runs after distribution. Setting MSD here is what
																// lets gotoMeetingInformation resume this meeting
																// later. On the failure path, clearMeetingRMS
																// immediately turns the same flag into MCD.
																int recordIndex=mbkdh.getCountByValues("ShgMaster", new String[]{"shgid"}, new String[]{app.getShgId()});
																System.out.println("Step 1:"+recordIndex);
																if(recordIndex>0){
																	mbkdh.updateByValues("ShgMaster", new String[]{"shgDateFlag","shgCurrentMeetDate"},
																			new String[]{"MSD",app.getMeetDate()}, new String[]{"shgid"}, new String[]{app.getShgId()});
																	System.out.println("Step 2: updated");
																}
																
																	System.out.println("Step 3:"+duplicateLoanStrings);
																	System.out.println("Step 4:"+cclproblem);
																// Only with no duplicate and no negative CCL loan
																// are zero repayments written and the meeting list
																// opened.
																if(!duplicateLoanStrings && !cclproblem){
																	System.out.println("Step 5");
								    								// Enter Zeroes For Repayments Of Loans
								    								getZeroRepaymentsForLoans();
								    								closeMyDialog();
								    								dlg.dismiss();
								    								System.out.println("Step 10");
								    								startActivity(new Intent(MainMenuBk.this,MeetingInformationList.class));
								    								finish();
								    							}else{
								    								// Rolls back: the rows just distributed are deleted
								    								// and the MSD flag set above becomes MCD.
								    								clearMeetingRMS();
									    								// A negative OCCL balance sets both flags, so the
									    								// CCL message takes precedence over the duplicate
									    								// message.
									    								if(cclproblem){
									    									if(app.getLangCode()==0){
									    										Helper.showToast(MainMenuBk.this, "Negative CCL Loans Are Found In This Shg:"+app.getShgName()+".So, Please Contact Customer Care.");	
									    									}else{
									    										Helper.showToast(MainMenuBk.this, "\u0c28\u0c46\u0c17\u0c1f\u0c3f\u0c35\u0c4d \u0c38\u0c3f\u0c38\u0c3f\u0c0e\u0c32\u0c4d \u0c0b\u0c23\u0c3e\u0c32\u0c41 \u0c08 \u0c38\u0c02\u0c18\u0c02 :"+app.getShgName()+" \u0c32\u0c4b \u0c26\u0c4a\u0c30\u0c3f\u0c15\u0c3f\u0c28\u0c35\u0c3f .\u0c15\u0c28\u0c41\u0c15, \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c15\u0c38\u0c4d\u0c1f\u0c2e\u0c30\u0c4d \u0c15\u0c47\u0c30\u0c4d \u0c28\u0c41 \u0c38\u0c02\u0c2a\u0c4d\u0c30\u0c26\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f.");
									    									}
									    								}else{
									    									if(app.getLangCode()==0){
									    										Helper.showToast(MainMenuBk.this, "Duplicate Loans Are Found In This Shg:"+app.getShgName()+".So, Please Contact Customer Care.");	
									    									}else{
									    										Helper.showToast(MainMenuBk.this, "\u0c21\u0c42\u0c2a\u0c4d\u0c32\u0c3f\u0c15\u0c47\u0c1f\u0c4d \u0c05\u0c2a\u0c4d\u0c2a\u0c41\u0c32\u0c41 \u0c08 \u0c38\u0c02\u0c18\u0c02 :"+app.getShgName()+" \u0c32\u0c4b \u0c26\u0c4a\u0c30\u0c3f\u0c15\u0c3f\u0c28\u0c35\u0c3f .\u0c15\u0c28\u0c41\u0c15, \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c15\u0c38\u0c4d\u0c1f\u0c2e\u0c30\u0c4d \u0c15\u0c47\u0c30\u0c4d \u0c28\u0c41 \u0c38\u0c02\u0c2a\u0c4d\u0c30\u0c26\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f.");
									    									}
									    								}
							    	
							    								// On this path the date dialog stays open behind the
							    								// toast, so the user can pick again.
							    								closeMyDialog();
								    								
							    							}
															}
														});
				    			}
				    		};
				    		thread.start();
				    		
				    		}else{
				    			Helper.MyAlertBox(ctx,formAlerts[1],app.getLangCode(),app.getTypeface());
				    		}
				    	}else{
				    		Helper.MyAlertBox(ctx,formAlerts[1],app.getLangCode(),app.getTypeface());
				    	}
				}
				}
		});
	}
	
	/**
	 * Each call creates a new dialog and replaces the pd reference; closeMyDialog dismisses only
	 * the latest one.
	 */
	public void showMyDialog(String msg){
		pd=new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}
	
	public void closeMyDialog(){
		// The null check covers a call made before any progress dialog was shown.
		if(pd != null){
			pd.dismiss();
			}
	}
	
	/**
	 * Writes zero-repayment rows for group loans first, then for member loans, using
	 * app.getMeetDate() as the meeting date.
	 */
	private void getZeroRepaymentsForLoans(){
		System.out.println("Step 6: Zeor");
		insertZeroRepaymentsForSHG();
		
		System.out.println("Step 7: Zeor");
		insertZeroRepaymentsForMembers();
	System.out.println("Step 8: Zeor");
	}
	
	/**
	 * Reads the ShgLoans rows with meet_flag SD that distributeData just inserted for this SHG and
	 * builds a repayment string for each. OCCL rows become MRCL strings, and SLSL rows become MSLR
	 * strings unless their loan code is one of five excluded codes. Each string is upserted into
	 * ShgLoanRepayment, keyed on SHG id, form flag, loan code, account number and sanctioned date.
	 * Rows with any other prefix are skipped.
	 */
	private void insertZeroRepaymentsForSHG(){
		List<List<String>> tableColDataByCond = mbkdh.getTableColDataByCond("ShgLoans", "form_str", new String[]{"shg_id","meet_flag"}, new String[]{app.getShgId(),"SD"});

		if(tableColDataByCond.size() > 0){
			String shgID=app.getShgId();
			String slString;
			String[] temp,tempp,demandValues;
			int emiNumber,indexMRCL,indexMSLR,maxRec=tableColDataByCond.size(),demandPri,demandInt,loanRepaid;
			for(int i=0;i<maxRec;i++){
				slString=tableColDataByCond.get(i).get(0).toString().trim();
				// The prefix test has no trailing '$', unlike in distributeData, so it also
				// matches SHG ids that merely start with this id.
				if(slString.startsWith("OCCL$" + shgID)){
					temp=slString.split("\\$");
					emiNumber=0;
					// The header order is code temp[2], sanctioned date temp[4], then account
					// temp[3]. The key lookup below uses temp[3] as the account number and temp[4]
					// as the sanctioned date.
					String data="MRCL$"+shgID+"$"+temp[2]+"$"+temp[4]+"$"+temp[3]+"$";
						indexMRCL = mbkdh.getCountByValues("ShgLoanRepayment",
								new String[]{ "shg_id", "form_flag", "loan_code","loan_account_no","loan_sanctioned_date"},
								new String[] { shgID,"MRCL",temp[2],temp[3],temp[4]});
					
					data+=temp[40];
					// Field 40 minus field 39. For example, 50000 and 30000 give 20000. Both raw
					// fields are also written into the string around this value.
					loanRepaid=Integer.parseInt(temp[40])-Integer.parseInt(temp[39]);
					data+="$"+loanRepaid;	
					// The EMI number comes from the sanctioned date in temp[4], read with '-' as
					// the separator, measured against the meeting date.
					emiNumber =LoanFunctions.getEMINumber(temp[4], "-", app.getMeetDate());
					data+="$"+emiNumber;
					data+="$"+temp[39];


					// The demand comes back as "principal^interest". A missing part or non-numeric
					// text throws here.
					demandValues=LoanFunctions.getCCLShgDemandValues(app.getMeetDate(),slString).toString().trim().split("\\^");
					demandPri=Integer.parseInt(demandValues[0].trim());
					demandInt=Integer.parseInt(demandValues[1].trim());
					System.gc();
					data+="$"+demandPri;
					data+="$"+demandInt;
					// The zero written here, together with the "0" passed first and last to the
					// repay-values call, is what makes these zero-repayment rows.
					data+="$"+0;

					// The result is split on '$', and its fields are appended in the order 0 to 5,
					// then 9, then 6 to 8. Changing this order shifts every later position in the
					// stored string.
					tempp=LoanFunctions.getNewCCLShgRepayValues("0",slString,app.getMeetDate(), ""+emiNumber,""+0).toString().trim().split("\\$");

					data+="$"+tempp[0];
					data+="$"+tempp[1];
					data+="$"+tempp[2];
					data+="$"+tempp[3];
					data+="$"+tempp[4];
					data+="$"+tempp[5];
					data+="$"+tempp[9];
					data+="$"+tempp[6];
					data+="$"+tempp[7];
					data+="$"+tempp[8];
					data+="$"+temp[4];
					data+="$"+0;
					// The available limit is field 41 plus zero, so it equals field 41.
					int totLimitAvailable=Integer.parseInt(temp[41])+Integer.parseInt("0");
					data+="$"+totLimitAvailable;
					System.gc();
					System.out.println("MRCL Data: "+data);
					// An existing row keeps its key columns and has only form_str replaced; a new
					// row gets the key values followed by the string.
					if (indexMRCL > 0) {
						mbkdh.updateByValues("ShgLoanRepayment", new String[] { "form_str" },new String[] { data }, new String[] {"shg_id", "form_flag", "loan_code","loan_account_no","loan_sanctioned_date"},
										new String[] { shgID,"MRCL",temp[2],temp[3],temp[4]});
			
					} else {
						mbkdh.insertintoTable("ShgLoanRepayment",
								MBKTables.ShgLoanRepayment.shgloanrepayment,
								new String[] { shgID, "MRCL",temp[2],temp[3],temp[4] ,data });
	
					}
				}else if(slString.startsWith("SLSL$" + shgID)){
					// SLSL strings are parsed with SummaryTables.getChangeArray rather than split.
					// Here the loan code is at index 1, the account number at index 3 and the
					// sanctioned date at index 4.
					temp=SummaryTables.getChangeArray(slString);
					// SLSL loans with any of these five codes get no MSLR row, and only a console
					// message is printed.
					if(!(temp[1].trim().equals("SN"))&& !(temp[1].trim().equals("NRLM"))&& !(temp[1].trim().equals("SCSP-SERP"))&& !(temp[1].trim().equals("TSP-SERP"))&& !(temp[1].trim().equals("IWMP"))){
					
					String data="MSLR$"+shgID+"$"+temp[1]+"$"+temp[2];
					data+="$"+temp[3]+"$";

					indexMSLR = mbkdh.getCountByValues("ShgLoanRepayment",
							new String[]{ "shg_id", "form_flag", "loan_code","loan_account_no","loan_sanctioned_date"},
							new String[] { shgID,"MSLR",temp[1],temp[3],temp[4]});
				
				
				data+=temp[5];
				// Field 5 minus field 10. For example, 20000 and 12000 give 8000.
				loanRepaid=Integer.parseInt(temp[5])-Integer.parseInt(temp[10]);
				data+="$"+loanRepaid;	
				emiNumber =LoanFunctions.getEMINumber(temp[4], "-", app.getMeetDate());
				data+="$"+emiNumber;
				data+="$"+temp[10];
				

				demandValues=LoanFunctions.getShgDemandValues(app.getMeetDate(),slString).split("\\^");
				demandPri=Integer.parseInt(demandValues[0].trim());
				demandInt=Integer.parseInt(demandValues[1].trim());
				System.gc();
				data+="$"+demandPri;
				data+="$"+demandInt;
				data+="$"+0;

				// The same fixed field order as the MRCL string is used: 0 to 5, 9, then 6 to 8.
				tempp=LoanFunctions.getNewShgRepayValues("0",slString,app.getMeetDate(), ""+emiNumber,""+0).split("\\$");

				data+="$"+tempp[0];
				data+="$"+tempp[1];
				data+="$"+tempp[2];
				data+="$"+tempp[3];
				data+="$"+tempp[4];
				data+="$"+tempp[5];
				data+="$"+tempp[9];
				data+="$"+tempp[6];
				data+="$"+tempp[7];
				data+="$"+tempp[8];
				data+="$"+temp[4];
				data+="$"+0;
				System.gc();
				System.out.println("MSLR Data: "+data);
				if (indexMSLR > 0) {
					mbkdh.updateByValues("ShgLoanRepayment", new String[] { "form_str" },new String[] { data }, new String[] {"shg_id", "form_flag", "loan_code","loan_account_no","loan_sanctioned_date"},
									new String[] { shgID,"MSLR",temp[1],temp[3],temp[4]});
		
				} else {
					mbkdh.insertintoTable("ShgLoanRepayment",
							MBKTables.ShgLoanRepayment.shgloanrepayment,
							new String[] { shgID, "MSLR",temp[1],temp[3],temp[4] ,data });

				}
				}else{
					System.out.println("No Repayment From Mobile App.");
				}
				}
			}
		}
	}
	
	/**
	 * Writes one zero-repayment MMLR row per SAML or MAML member loan with meet flag SD. The same
	 * five loan codes as the SHG loans are skipped.
	 */
	private void insertZeroRepaymentsForMembers(){
		// The rows come from MemberLoans for this SHG with meet_flag SD; MAML records were stored
		// there with form flag SAML but keep their own MAML prefix in form_str.
		List<List<String>> tableColDataByCond = mbkdh.getTableColDataByCond("MemberLoans", "form_str", new String[]{"shg_id","meet_flag"}, new String[]{app.getShgId(),"SD"});

		if(tableColDataByCond.size() > 0){
			String shgID=app.getShgId();
			String mlString;
			String[] temp,tempp,demandValues;
			int emiNumber,indexMMLR,demandPri,demandInt,loanRepaid,maxRec=tableColDataByCond.size();
			for(int i=0;i<maxRec;i++){
				mlString=tableColDataByCond.get(i).get(0).toString().trim();
				System.out.println("mlString: "+mlString);
				// Both prefixes are accepted, so rows that came from SAML and from MAML records
				// are handled alike.
				if(mlString.startsWith("SAML$"+ shgID)||mlString.startsWith("MAML$"+ shgID)){
							temp=SummaryTables.getChangeArray(mlString);
							// In member strings the loan code is at index 2, the member id at
							// index 1 and the sanctioned date at index 4.
							if(!(temp[2].trim().equals("SN"))&& !(temp[2].trim().equals("NRLM"))&& !(temp[2].trim().equals("SCSP-SERP"))&& !(temp[2].trim().equals("TSP-SERP"))&& !(temp[2].trim().equals("IWMP"))){
								emiNumber =LoanFunctions.getEMINumber(temp[4], "-", app.getMeetDate());
								demandValues=LoanFunctions.getMemberDemandValues(app.getMeetDate(),mlString).split("\\^");
								demandPri=Integer.parseInt(demandValues[0].trim());
								demandInt=Integer.parseInt(demandValues[1].trim());
								// Field 6 minus field 11. For example, 10000 and 4000 give 6000.
								loanRepaid=Integer.parseInt(temp[6])-Integer.parseInt(temp[11]);
								String data="MMLR$"+shgID+"$"+temp[1]+"$"+temp[2];
								data+="$"+temp[3]+"$";
								// The existing-row check keys on member id, loan code and
								// sanctioned date, so one MMLR row is kept per member loan.
								indexMMLR = mbkdh.getCountByValues(
										"MemberLoanRepayment",
										new String[] { "form_flag", "shg_id","member_id", "loan_code", "loan_sanctioned_date" },
										new String[] {"MMLR",shgID, temp[1],temp[2],temp[4]});
	
								data+=temp[6];
								data+="$"+loanRepaid;
								data+="$"+emiNumber;
								// CCL member loans take field 12 into this position, while other
								// codes take field 11.
								if(temp[2].trim().equals("CCL")){
									data+="$"+temp[12];
								}else{
									data+="$"+temp[11];
								}
								data+="$"+demandPri;
								data+="$"+demandInt;
								data+="$"+0;
								tempp=LoanFunctions.getNewMemberRepayValues("0",mlString,app.getMeetDate(), ""+emiNumber,"0").split("\\$");

							data+="$"+tempp[0];
							data+="$"+tempp[1];
							data+="$"+tempp[2];
							data+="$"+tempp[3];
							data+="$"+tempp[4];
							data+="$"+tempp[5];
							data+="$"+tempp[9];
							data+="$"+tempp[6];
							data+="$"+tempp[7];
							data+="$"+tempp[8];
							data+="$"+temp[4];
							data+="$"+0;
								
								System.gc();
								System.out.println("MMLR Data: "+data);
								if (indexMMLR > 0) {
									mbkdh.updateByValues("MemberLoanRepayment", new String[] { "form_str" },new String[] { data }, new String[] {"form_flag", "shg_id","member_id", "loan_code", "loan_sanctioned_date" },
											new String[] {"MMLR",shgID, temp[1],temp[2],temp[4]});
								} else {
									// The values are positional against the column array in
									// MBKTables, so here the loan code comes before the member id,
									// unlike in the lookup key.
									mbkdh.insertintoTable("MemberLoanRepayment",MBKTables.MemberLoanRepayment.memberloanrepayment,
														new String[] {shgID, "MMLR",temp[2],temp[1], temp[4],data});
								}
							}
					}
				}	
			}
	}
	
	/**
	 * Empties the six meeting tables; each call passes only a table name, with no SHG condition.
	 */
	public void clearTableData()
	{
		mbkdh.deleteAll("MeetingInformation");
		mbkdh.deleteAll("ShgLoanRepayment");
		mbkdh.deleteAll("MemberLoanRepayment");
		mbkdh.deleteAll("ShgLoans");
		mbkdh.deleteAll("MemberLoans");
		mbkdh.deleteAll("Saving");
	}
	
	/**
	 * Clears the meeting tables. Every ShgMaster row whose flag starts with MSD is then moved to
	 * MCD, and that SHG's img_ and gps_ preferences are blanked. This removes the in-progress
	 * marker for all such SHGs, not just the current one.
	 */
	private void clearMeetingRMS() {
		clearTableData();
		
		List<List<String>> ldata = mbkdh.getTableColData("ShgMaster", "UID,shgDateFlag,shgid");
			if (ldata.size() > 0) {
				int size = ldata.size();
				for (int i = 0; i < size; i++) {
					List<String> temp = ldata.get(i);
					if (temp.get(1).toString().trim().startsWith("MSD")) {
						HelperSharedPreferences.putSharedPreferencesString(this,
								"img_" + temp.get(2).toString().trim(),"");
						HelperSharedPreferences.putSharedPreferencesString(this,
								"gps_" + temp.get(2).toString().trim(),"");
						// The update is keyed on UID rather than shgid, so each MSD row found is
						// updated on its own.
						mbkdh.updateByValues("ShgMaster",new String[] { "shgDateFlag" },
								new String[] { "MCD" },
								new String[] { "UID" }, new String[] {
										 temp.get(0)
												.toString().trim()});
					}
				}
			}
		
	}

	@Override
	public void onBackPressed() {
			// Back always returns to the SHG list and finishes this menu.
			startActivity(new Intent(this,ShgList.class));
			finish();
	}
	
	/**
	 * Rebuilds the meeting tables from the SHG's stored string. Records are separated by '^' and
	 * fields by '$', and each record is dispatched on its "CODE$shgId$" prefix. The twelve saving
	 * codes are upserted into Saving, one row per code, with field 2 as trans_tot. Loan records go
	 * to ShgLoans or MemberLoans with meet_flag SD, while non-positive balances are summed instead
	 * and folded into the SLGF or SABD totals at the end. Records for other SHGs, and unknown
	 * codes, are skipped.
	 */
	private void distributeData(String mainData) {
		// Clearing first makes the duplicate checks below see only rows from this same string, so
		// a repeated record in the string is what trips duplicateLoanStrings.
		clearMeetingRMS();
		Runtime.getRuntime().gc();
		String shgID=app.getShgId();
		
		String[] data=mainData.split("\\^");
		
		String record;
		
		int  indexSLGS,indexSLHS,indexSLES,indexSLOS,indexSLSS,indexSVOS,indexSAID,indexSABD,indexSLGF,indexSIPC,indexVERC,indexSEXL,
			indexSLSL,indexSAML, indexOCCL, negMembLoanBal=0,negShgLoanBal=0,checkcnt=0;	//For Loans
	
		String[] temp,tempGF,tempBD;
		
	for (int i = 0; i < data.length; i++) {
		record=data[i].trim();
		// Split once for the saving branches, which all use field 2; the loan branches split the
		// same record again.
		temp = record.split("\\$");

		System.out.println("Step 5 record:"+record);
			// The meeting number is chosen by field count. For 5 fields it is field 4 plus 1, so
			// "SD$g$a$b$7" gives 8. For 10 fields it is field 8 plus 1, or 1 if that field is
			// blank. For 9 fields it is field 8 plus 1. Any other count leaves the previous
			// number.
			if(record.startsWith("SD$" + shgID + "$")||record.startsWith("RD$" + shgID + "$")){
				temp = record.split("\\$");
				System.out.println("SD len:"+temp.length);
				if (temp.length == 5) {
			   		 app.setMeetNumber(Integer.parseInt(temp[4].trim())+1);
				} else if (temp.length == 10) {
					if(temp[8].trim().equals("")){
						app.setMeetNumber(1);
					}else{
						app.setMeetNumber(Integer.parseInt(temp[8].trim())+1);
					}
				} else if (temp.length == 9) {
					app.setMeetNumber(Integer.parseInt(temp[8].trim())+1);
				}
				// Saved as shgCurrentMeetId so gotoMeetingInformation restores the same number
				// when resuming.
				mbkdh.updateByValues("ShgMaster", new String[]{"shgCurrentMeetId"}, new String[]{""+app.getMeetNumber()}, new String[]{"shgid"}, new String[]{shgID});
	    
				System.out.println("MeetNumar: "+app.getMeetNumber());
			}else if(record.startsWith("SLGS$" + shgID + "$")){
				 System.out.println("DD-SLGS "+record);
					// Saving branches follow one pattern: if a row exists for this SHG and code,
					// its string and total are updated, otherwise one is inserted with field 2 as
					// trans_tot. Because the tables were cleared, the update path is reached only
					// when the same code repeats in the string.
					indexSLGS = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SLGS" });
					if(indexSLGS>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SLGS" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SLGS",temp[2],record});
					}
			}else if(record.startsWith("SLHS$" + shgID + "$")){
				 System.out.println("DD-SLHS "+record);
					indexSLHS = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SLHS" });
					if(indexSLHS>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SLHS" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SLHS",temp[2],record});
					}
			}else if(record.startsWith("SLES$" + shgID + "$")){
				 System.out.println("DD-SLES "+record);
					indexSLES = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SLES" });
					if(indexSLES>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SLES" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SLES",temp[2],record});
					}
			}else if(record.startsWith("SLOS$" + shgID + "$")){
				 System.out.println("DD-SLOS "+record);
					indexSLOS = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SLOS" });
					if(indexSLOS>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SLOS" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SLOS",temp[2],record});
					}
			}else if(record.startsWith("SLSS$" + shgID + "$")){
				 System.out.println("DD-SLSS "+record);
					indexSLSS = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SLSS" });
					if(indexSLSS>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SLSS" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SLSS",temp[2],record});
					}
			}else if(record.startsWith("SVOS$" + shgID + "$")){
				 System.out.println("DD-SVOS "+record);
					indexSVOS = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SVOS" });
					if(indexSVOS>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SVOS" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SVOS",temp[2],record});
					}
			}else if(record.startsWith("SAID$" + shgID + "$")){
				 System.out.println("DD-SAID "+record);
					indexSAID = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SAID" });
					if(indexSAID>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SAID" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SAID",temp[2],record});
					}
			}else if(record.startsWith("SABD$" + shgID + "$")){
				 System.out.println("DD-SABD "+record);
					indexSABD = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SABD" });
					if(indexSABD>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SABD" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SABD",temp[2],record});
					}
			}else if(record.startsWith("SLGF$" + shgID + "$")){
				 System.out.println("DD-SLGF "+record);
					indexSLGF = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SLGF" });
					if(indexSLGF>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SLGF" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SLGF",temp[2],record});
					}
			}else if(record.startsWith("SIPC$" + shgID + "$")){
				 System.out.println("DD-SIPC "+record);
					indexSIPC = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SIPC" });
					if(indexSIPC>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SIPC" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SIPC",temp[2],record});
					}
			}else if(record.startsWith("VERC$" + shgID + "$")){
				 System.out.println("DD-VERC "+record);
					indexVERC = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"VERC" });
					if(indexVERC>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"VERC" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"VERC",temp[2],record});
					}
			}else if(record.startsWith("SEXL$" + shgID + "$")){
				 System.out.println("DD-SEXL "+record);
					indexSEXL = mbkdh.getCountByValues("Saving",new String[]{"shg_id","form_flag"}, new String[] { shgID,"SEXL" });
					if(indexSEXL>0){
						mbkdh.updateByValues("Saving", new String[] { "form_str","trans_tot" }, new String[] {record,temp[2]},new String[] {"shg_id","form_flag" }, new String[] { shgID,"SEXL" });
					}else{
						mbkdh.insertintoTable("Saving", MBKTables.Saving.saving,new String[]{shgID,"SEXL",temp[2],record});
					}
			}else if(record.startsWith("SLSL$" + shgID + "$")||record.startsWith("MLSL$" + shgID + "$")){
				 System.out.println("DD-SLSL "+record);
				 temp = record.split("\\$");
				 // Field 11 is the balance. Zero or negative balances are not stored and are added
				 // to negShgLoanBal. Positive balances are inserted, keyed on code temp[2],
				 // account temp[4] and date temp[5], unless a matching row exists, which raises
				 // duplicateLoanStrings. MLSL records are stored with form flag SLSL as well.
				 if(Integer.parseInt(temp[11])<=0){
					 System.out.println("Loan Balances Empty: "+temp[11]);
					 negShgLoanBal+=Integer.parseInt(temp[11]);
				 }else{
					indexSLSL = mbkdh.getCountByValues("ShgLoans",new String[]{"shg_id","loan_code","loan_account_no","loan_sanctioned_date"}, new String[] { shgID,temp[2],temp[4],temp[5]});
					if(indexSLSL>0){
						duplicateLoanStrings=true;
					}else{
						mbkdh.insertintoTable("ShgLoans", MBKTables.ShgLoans.shgloans, new String[] {
							shgID, "SLSL",temp[2],temp[4],temp[5],temp[6],temp[11],record,"SD" });
					}
				}		
			}else if(record.startsWith("OCCL$" + shgID + "$")){
				 System.out.println("DD-OCCL/ODCL "+record);
				 temp = record.split("\\$");
				if(record.startsWith("OCCL$"+shgID+"$")){
					// Check for Negative Loan Balances Here...
					if(Integer.parseInt(temp[40])<0){
						System.out.println("set step 2: "+i);
						duplicateLoanStrings=true;
						cclproblem=true;
						System.out.println("Loan Balances Empty: "+temp[40]);
						negShgLoanBal+=Integer.parseInt(temp[40]);
					}else{
						indexOCCL = mbkdh.getCountByValues("ShgLoans",new String[]{"shg_id","loan_code","loan_account_no","loan_sanctioned_date"}, new String[]{shgID,temp[2],temp[3],temp[4]});
						if(indexOCCL>0){
							duplicateLoanStrings=true;
						}else{
							// The stored balance column takes field 20 while the negative check
							// above uses field 40.
							mbkdh.insertintoTable("ShgLoans",MBKTables.ShgLoans.shgloans, new String[] {
								shgID, "OCCL",temp[2],temp[3],temp[4],temp[38],temp[20],record,"SD" });
						}
					}
				}
			}else if(record.startsWith("SAML$" + shgID + "$")){
				 System.out.println("DD-SAML"+record);
				 temp = record.split("\\$");
				 // Field 12 is the member loan balance. Zero or negative balances go into
				 // negMembLoanBal instead of the table. The duplicate key also includes the
				 // trimmed loan number in temp[4], so two loans with the same code and date can
				 // coexist when their numbers differ.
				 if(Integer.parseInt(temp[12])<=0){
					 System.out.println("Loan Balances Empty: "+temp[12]);
					 negMembLoanBal+=Integer.parseInt(temp[12]);
				 }else{
					indexSAML = mbkdh.getCountByValues("MemberLoans",new String[]{"shg_id","member_id","loan_code","loan_sanctioned_date","loan_number"}, new String[] {shgID,temp[2],temp[3],temp[5],temp[4].trim()});
					if(indexSAML>0){
						duplicateLoanStrings=true;
					}else{
						mbkdh.insertintoTable("MemberLoans", MBKTables.MemberLoans.memberloans, new String[] {
							shgID, "SAML",temp[3],temp[2],temp[5],temp[7],temp[12], record, "SD",temp[4].trim() });
					}				
				}	
			}else if(record.startsWith("MAML$" + shgID + "$")){
				 System.out.println("DD-SAML"+record);
				 temp = record.split("\\$");
				 // Handled exactly like SAML, including the stored form flag SAML.
				 if(Integer.parseInt(temp[12])<=0){
					 System.out.println("Loan Balances Empty: "+temp[12]);
					 negMembLoanBal+=Integer.parseInt(temp[12]);
				 }else{
					indexSAML = mbkdh.getCountByValues("MemberLoans",new String[]{"shg_id","member_id","loan_code","loan_sanctioned_date","loan_number"}, new String[] {shgID,temp[2],temp[3],temp[5],temp[4].trim()});
					if(indexSAML>0){
						duplicateLoanStrings=true;
					}else{
						mbkdh.insertintoTable("MemberLoans", MBKTables.MemberLoans.memberloans, new String[] {
							shgID, "SAML",temp[3],temp[2],temp[5],temp[7],temp[12], record, "SD",temp[4].trim() });
					}				
				}	
			}
			checkcnt++;
			
	}
    // Negative member loan balances are added to the group fund's excess income and total
    if(negMembLoanBal <0){
			// get(0) expects an SLGF row from the same string. Subtracting the negative sum raises
			// fields 9 and 2 by its size. For example, with negMembLoanBal -1500, field 9 of 200
			// becomes 1700 and field 2 of 10000 becomes 11500.
			tempGF=((String)(mbkdh.getTableColDataByCond("Saving","form_str",new String[]{"form_flag","shg_id"},new String[]{"SLGF",shgID}).get(0)).get(0)).toString().trim().split("\\$");
			String excessIncome=tempGF[9],gfTot=tempGF[2],temRecord="";
			int totEI=Integer.parseInt(excessIncome)-negMembLoanBal,totGF=Integer.parseInt(gfTot)-negMembLoanBal;
			System.out.println("totEI: "+totEI);
			tempGF[9]=""+totEI;
			tempGF[2]=""+totGF;
			// The record is rebuilt as "SLGF" plus fields 1 onward, so only fields 9 and 2 change;
			// trans_tot gets the new field 2.
			temRecord="SLGF";
			for(int i=1;i<tempGF.length;i++){
				temRecord+="$"+tempGF[i];
			}
			mbkdh.updateByValues("Saving", new String[] {"form_str","trans_tot"}, new String[] {temRecord,""+totGF}, new String[] {"shg_id","form_flag"},new String[] {shgID,"SLGF"});
		}
		
		// Negative SHG loan balances are added to the SABD record's excess expenditure and total
		if(negShgLoanBal<0){
			// get(0) expects a SABD row. With negShgLoanBal -800, field 5 of 300 becomes 1100 and
			// field 2 of 5000 becomes 5800.
			tempBD=((String)(mbkdh.getTableColDataByCond("Saving","form_str",new String[]{"form_flag","shg_id"},new String[]{"SABD",shgID}).get(0)).get(0)).toString().trim().split("\\$");
			String excessExp=tempBD[5],bdTot=tempBD[2],temRecord="";
			int totEE=Integer.parseInt(excessExp)-negShgLoanBal,totBD=Integer.parseInt(bdTot)-negShgLoanBal;
			tempBD[5]=""+totEE;
			tempBD[2]=""+totBD;
			temRecord="SABD";
			for(int i=1;i<tempBD.length;i++){
				temRecord+="$"+tempBD[i];
			}
			mbkdh.updateByValues("Saving", new String[] {"form_str","trans_tot"}, new String[] {temRecord,""+totBD}, new String[] {"shg_id","form_flag"},new String[] {shgID,"SABD"});
		}
			
	}
	
	/**
	 * checkBK fills bkPending with any pending-work notes; that text, or nothing, is placed before
	 * the erase warning.
	 */
	public void shgwiseupdate(View v){
		if(checkBK()){
			MyUpdateAlert(this,app.getLangCode(),app.getTypeface(),bkPending);
		}else{
			MyUpdateAlert(this,app.getLangCode(),app.getTypeface(),"");
		}
		
	}
	
	/**
	 * Confirms a full refresh of this SHG's data. Yes sets the screen flag to "clear" and starts
	 * ShgWiseHit without finishing this menu. No only closes.
	 */
	public void MyUpdateAlert(final Activity activity,final int langCode,
			final Typeface tff, String msg) {
		final Dialog dlg = new Dialog(activity);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.exit);
		Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
		Button btn_no = (Button) dlg.findViewById(R.id.noButton);
		TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
		TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);
		ImageView iv_icon = (ImageView) dlg.findViewById(R.id.iv_icon);
		iv_icon.setVisibility(View.GONE);
		if (langCode == 0) {
			btn_yes.setText("Yes");
			btn_no.setText("No");
			tv_title.setText(app.getShgName()+" SHG Update!");
			tv_msg.setText(msg+"\n Your Stored Data will be completely Erased!. Clear Data now?");
		} else if (langCode == 1) {
			btn_yes.setTypeface(tff);
			btn_yes.setText("\u0c05\u0c35\u0c41\u0c28\u0c41");
			btn_no.setTypeface(tff);
			btn_no.setText("\u0c15\u0c3e\u0c26\u0c41");
			tv_title.setTypeface(tff);
			tv_title.setText(app.getShgName()+" SHG Update!");
			tv_msg.setTypeface(tff);
			tv_msg.setText(msg+"\u0c2e\u0c40\u0c30\u0c41 \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c3f\u0c1a\u0c3f\u0c28 \u0c21\u0c47\u0c1f\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c2c\u0c21\u0c3f\u0c02\u0c26\u0c3f . \u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24\u0c02 \u0c21\u0c47\u0c1f\u0c3e \u0c28\u0c3f \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c3e\u0c32?");
		}
		dlg.show();
		dlg.setCancelable(false);
		btn_yes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dlg.dismiss();
				app.setScreenFlag("clear");
				startActivity(new Intent(MainMenuBk.this,ShgWiseHit.class));
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
	}
	
	/**
	 * Reports pending work. ShgMaster's flag SBD or MSD means an unfinished startup or meeting
	 * entry, and the first Send row's meet_flag SD or MD means unsent startup or meeting data.
	 * Returns true if any of these holds, with matching text in bkPending.
	 */
	private boolean checkBK(){
		boolean existTransaction=false;
		
		// Reset on each call so notes from an earlier check do not pile up.
		bkPending = "";
		  
		  // Check for startup
		  List<List<String>> ldataFlag = mbkdh.getTableColDataByCond("ShgMaster", "shgDateFlag",
					new String[] { "shgid" }, new String[] { app.getShgId() });
			if (ldataFlag.size() > 0) {
				System.out.println("ldataFlag:"+ldataFlag);
				// A null flag, such as for an SHG that never stored one, skips the startup and
				// meeting checks.
				if(ldataFlag.get(0).get(0)!=null){
				String dataFlag = ldataFlag.get(0).get(0).toString().trim();
				if (dataFlag.equals("SBD")) {
				  existTransaction = true;
				  if (app.getLangCode() == 0) {
					  bkPending = "Please Complete Your Startup Balance Transaction. \n";
					  
				  } else {
					  bkPending = "\u0c2e\u0c40 \u0c2a\u0c4d\u0c30\u0c3e\u0c30\u0c02\u0c2d \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32\u0c41 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f . \n";
					  
				  }
				 } else if (dataFlag.equals("MSD")) {
					 existTransaction = true; 
					 if (app.getLangCode() == 0) {
					  bkPending = bkPending+ "Please Complete Your Meeting Information Transaction. \n";
					  
				  } else {
					  bkPending = "\u0c2e\u0c40 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36\u0c02 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c02 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32\u0c41 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f .\n";
					  
				  }
				  }
			 }
			}
		  // Check whether BK data is sent to backend or not 
		  List<List<String>> sendFalg = mbkdh.getTableColDataByCond("Send","meet_flag",new String[]{"shg_id"},new String[]{app.getShgId()});
		  if(sendFalg.size() > 0){
	    		// Only the first Send row for this SHG is examined.
	    		if(sendFalg.get(0).get(0).toString().trim().equals("SD")){
	    			existTransaction=true; 
				  if (app.getLangCode() == 0) 
					  bkPending = bkPending +"Please Send Your StartUp Balance first. \n";
				  else 
					  bkPending = bkPending +"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c41\u0c02\u0c26\u0c41\u0c17\u0c3e \u0c2e\u0c40 \u0c2a\u0c4d\u0c30\u0c3e\u0c30\u0c02\u0c2d \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c2a\u0c02\u0c2a\u0c3f\u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f.. \n";
			   }else if (sendFalg.get(0).get(0).toString().trim().equals("MD")) {
				   existTransaction=true; 
				  if (app.getLangCode() == 0) 
					  bkPending = bkPending +"Please send your meeting information first. \n";
				  else
					  bkPending = bkPending +"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c41\u0c02\u0c26\u0c41\u0c17\u0c3e \u0c2e\u0c40 \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c28\u0c41 \u0c2a\u0c02\u0c2a\u0c3f\u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f.\n";
				 }
		  }
		  System.gc();
		return existTransaction;
	}
		
	
}
