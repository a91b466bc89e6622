/*
 * Shows a reports menu for the current group, with labels in English when the app language code is
 * 0 and in a second label set otherwise, and turns list clicks into report screens or into a
 * refresh of stored meeting records. The refresh posts the group id and its latest stored meeting
 * date to the server on a background thread. The thread leaves the reply in a shared field and
 * signals a handler, which stores new records in RMeetingStrings. The handler then picks its
 * follow-up from prevReportInt, which the click set before the request started.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.bk.MemberList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.NetworkHandler;

public class ReportsMainMenu extends Activity implements
AdapterView.OnItemClickListener {

	private ListView lv_mainMenu;
	private ArrayAdapter<String> adapter;
	private String[] listlabels;
	/**
	 * Selects what a successful refresh does next: 0 opens date selection with prevReport true, 1
	 * opens it with false, 2 only shows a confirmation alert.
	 */
	int prevReportInt=0;
	MBKDBHelper mbkdh;
	App app;
	ProgressDialog pd;
	/**
	 * Written by the network thread and read by a handler once that thread signals it, so each
	 * response is read only after the write that precedes its message.
	 */
	String strResponse = null;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the chosen follow-up across activity recreation, so a restored screen routes a
		// refresh the same way.
		outState.putInt("prevReport", prevReportInt);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState!=null){
			
		prevReportInt=savedInstanceState.getInt("prevReport");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_mainmenu);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		// Must run after app is assigned, because formLabels reads the language code from it.
		initialize();
	}
	
	private void initialize() {
		// Labels are built first because findViews hands listlabels to the adapter, and it would
		// still be null otherwise.
		formLabels();
		findViews();
	}
	
	private void findViews() {
	
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("Reports");
		lv_mainMenu = (ListView) findViewById(R.id.lv_repors_mainMenu);
		// List positions follow the listlabels index, which is how onItemClick tells the entries
		// apart.
		adapter = new ArrayAdapter<String>(this, R.layout.row_rp_list,
				R.id.tv_label, listlabels);
		lv_mainMenu.setAdapter(adapter);
		lv_mainMenu.setOnItemClickListener(this);
	}
	
	private void formLabels() {

		// Both arrays hold five labels in the same order, so a position means the same action in
		// either language; the fourth label is English in both.
		if (app.getLangCode() == 0) {
			listlabels = new String[] { "Cummulative Financial SHG Report",
					"Cummulative Financial Member Report","Last uploaded Meeting Report","Update Last Meeting","Previous Reports"
					};
		} else {
			listlabels = new String[] {		
			"\u0c38\u0c02\u0c18\u0c02 \u0c06\u0c30\u0c4d\u0c26\u0c3f\u0c15 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15\u0c32\u0c41 - \u0c07\u0c2a\u0c4d\u0c2a\u0c1f\u0c3f \u0c35\u0c30\u0c15\u0c41",
			" \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32   \u0c06\u0c30\u0c4d\u0c26\u0c3f\u0c15 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15\u0c32\u0c41 - \u0c07\u0c2a\u0c4d\u0c2a\u0c1f\u0c3f \u0c35\u0c30\u0c15\u0c41",
			"\u0c08 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36\u0c02\u0c32\u0c4b \u0c1c\u0c30\u0c3f\u0c17\u0c3f\u0c28 \u0c38\u0c02\u0c18\u0c02 \u0c06\u0c30\u0c4d\u0c26\u0c3f\u0c15 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32\u0c41","Update Last Meeting","\u0c17\u0c24 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15\u0c32\u0c41",
			};
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Position 4, "Previous Reports", asks RP_DateSelectionForm for the previous-report view;
		// the later pos==4 branch (prevReport false) is therefore not reached.
		if(pos==4){
			prevReportInt=0;
			// With no stored rows for this group, the records are fetched first, and since
			// prevReportInt is 0 the handler then opens date selection with prevReport true.
			int indexR = mbkdh.getCountByValues("RMeetingStrings", new String[]{"shg_id"}, new String[]{app.getShgId()});
			if(indexR>0){
				Intent in = new Intent(this, RP_DateSelectionForm.class);
				in.putExtra("prevReport", true);
				startActivity(in);
			}else{
				updateRecentMeetings();
			}
		}else if (pos == 0) {
			Intent in = new Intent(this, RP_SHGFinancialReport.class);
			startActivity(in);
		} else if (pos == 1) {
			app.setListFlag("MCFR");
			startActivity(new Intent(this, MemberList.class));
		} else if(pos==2){
			// Finds the latest meeting date among this group's rows with a non-empty meet_code,
			// then joins back to read meet_str for that date; if several rows share that date,
			// only the first returned is used.
			List<List<String>> llstring = mbkdh.getDataByQuery("select meet_str from (select shg_id,max(meet_date) maxMeeting from rmeetingstrings where shg_id="+DatabaseUtils.sqlEscapeString(String.valueOf(app.getShgId()))+" and meet_code<>'' group by shg_id) a join rmeetingstrings b on a.shg_id=b.shg_id and a.maxMeeting=b.meet_date");
			if(llstring.size()>0){
				System.out.println("===:"+llstring.get(0).get(0).toString().trim());
				// A stored string that starts with "S" gets the same toast as having no row at
				// all.
				if(llstring.get(0).get(0).toString().trim().startsWith("S")){
					Helper.showToast(this, "No Meeting! or Please Update Last Meeting");
				}else{
					Intent in3= new Intent(this,RP_LastUploadedMeeting.class);
					in3.putExtra("lastMIString", llstring.get(0).get(0).toString().trim());
					startActivity(in3);
				}
			}else{
				Helper.showToast(this, "No Meeting! or Please Update Last Meeting");
			}
			
		}else if(pos==4){
			prevReportInt=1;
			int indexR = mbkdh.getCountByValues("RMeetingStrings", new String[]{"shg_id"}, new String[]{app.getShgId()});
			if(indexR>0){
				Intent in = new Intent(this, RP_DateSelectionForm.class);
				in.putExtra("prevReport", false);
				startActivity(in);
			}else{
				updateRecentMeetings();
			}
		}else if(pos==3){
			// With 2, a successful refresh ends in an alert and opens no other screen.
			prevReportInt=2;
			updateRecentMeetings();
		}
	}
	
	private void updateRecentMeetings(){
		// max() over no rows still returns one row holding null, which is why the check below
		// tests the value as well as the size.
		List<List<String>> llmeetDate = mbkdh.getDataByQuery("select max(meet_date) from rmeetingstrings where shg_id="+DatabaseUtils.sqlEscapeString(String.valueOf(app.getShgId())));
		String params = "shg="+app.getShgId();
		System.out.println("size:"+llmeetDate.size());
		if (llmeetDate.size() > 0 && llmeetDate.get(0).get(0)!=null) {
			// For group 12 this gives "shg=12&mdate=" followed by the latest stored date; with
			// nothing stored, mdate is sent empty.
			params += "&mdate=" + llmeetDate.get(0).get(0).toString().trim();
		}else{
			params += "&mdate=";
		}
		// The reply is processed by handlShgLast6MonthMeetings.
		serverHitForLast6MonthsMeetings(Helper.url_SHGMeetingDatewithString,params, NetworkHandler.METHOD_POST, "Please wait...data fetching from server");
		
	}
	
	public void showMyDialog(String msg) {
		// Each call makes a new dialog, and closeMyDialog dismisses only the latest one;
		// setCancelable(false) keeps it up until the handler runs.
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		if (pd != null)
			pd.dismiss();
	}
	
	/**
	 * Built with no Looper while the activity is constructed, so it is bound to that thread's
	 * looper and its UI work runs there.
	 */
	private Handler handlShgMeetingDates = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			closeMyDialog();
			// On a "$200" prefix, four characters are cut from the front and everything from "<!"
			// on is dropped; "$200a$b<!x" becomes "a$b", giving dates "a" and "b".
			if (strResponse.startsWith("$200")) {
				strResponse = strResponse.substring(4,strResponse.indexOf("<!"));
				String[] meetDate = strResponse.split("\\$");
				for(int i=0;i<meetDate.length;i++){
					// Inserts a date only when no row has this group and date, so repeated
					// refreshes add no duplicates; the three other columns are left empty.
					int indexR = mbkdh.getCountByValues("RMeetingStrings", new String[]{"shg_id","meet_date"}, new String[]{app.getShgId(),meetDate[i].trim()});
					if(indexR<=0){
						mbkdh.insertintoTable("RMeetingStrings", MBKTables.RMeetingStrings.meetingStrings, new String[]{app.getShgId(),meetDate[i].trim(),"","",""});
					}
				}
				if(prevReportInt==2){
					Helper.MyAlertBox(ReportsMainMenu.this, "Meeting dates is updated.", app.getLangCode(), app.getTypeface());
				}else if(prevReportInt==1){
					Intent in = new Intent(ReportsMainMenu.this, RP_DateSelectionForm.class);
					in.putExtra("prevReport", false);
					startActivity(in);
				}else{
					Intent in = new Intent(ReportsMainMenu.this, RP_DateSelectionForm.class);
					in.putExtra("prevReport", true);
					startActivity(in);
				}
			}else{

				// Error text that contains '$' is trimmed the same way before it is shown.
				if (strResponse.contains("$")) {
					strResponse = strResponse.substring(4,strResponse.indexOf("<!"));
				}
				Helper.MyAlertBox(ReportsMainMenu.this, strResponse,app.getLangCode(),app.getTypeface());
			}
		};
	};
	
	private Handler handlShgLast6MonthMeetings = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			closeMyDialog();
			System.out.println("==================");
			System.out.println(strResponse);
			if (strResponse.startsWith("$200")) {
				strResponse = strResponse.substring(4,strResponse.indexOf("<!"));
				// Each record has the form date_code, and records are separated by '@'. The code
				// part sets three columns from one value: its first character, its first two
				// characters and the whole string. Empty records are skipped; a code shorter than two
				// characters, or a non-empty record with no '_', throws here.
				String[] meetDateAString = strResponse.split("\\@");
				for(int i=0;i<meetDateAString.length;i++){
					if(meetDateAString[i].trim().length()==0) continue;
					String[] spiltDateAString = meetDateAString[i].split("\\_");
					// Same duplicate check by group and trimmed date as the dates-only handler.
					int indexR = mbkdh.getCountByValues("RMeetingStrings", new String[]{"shg_id","meet_date"}, new String[]{app.getShgId(),spiltDateAString[0].trim()});
					if(indexR<=0){
						// A code "AB12" stores "A", "AB" and "AB12"; only the date is trimmed, the
						// code is stored as received.
						mbkdh.insertintoTable("RMeetingStrings", MBKTables.RMeetingStrings.meetingStrings, new String[]{app.getShgId(),spiltDateAString[0].trim(),spiltDateAString[1].substring(0,1),spiltDateAString[1].substring(0,2),spiltDateAString[1]});
					}
				}
				// prevReportInt, set by the click that started the request, picks the follow-up.
				if(prevReportInt==2){
					Helper.MyAlertBox(ReportsMainMenu.this, "Last Recent Meetings Updated.", app.getLangCode(), app.getTypeface());
				}else if(prevReportInt==1){
					Intent in = new Intent(ReportsMainMenu.this, RP_DateSelectionForm.class);
					in.putExtra("prevReport", false);
					startActivity(in);
				}else{
					Intent in = new Intent(ReportsMainMenu.this, RP_DateSelectionForm.class);
					in.putExtra("prevReport", true);
					startActivity(in);
				}
			}else{

				if (strResponse.contains("$")) {
					strResponse = strResponse.substring(4,strResponse.indexOf("<!"));
				}
				Helper.MyAlertBox(ReportsMainMenu.this, strResponse,app.getLangCode(),app.getTypeface());
			}

		};
	};
	
	/**
	 * The blocking request runs off the main thread; only the handler touches the dialog, the
	 * database and the screens afterwards.
	 */
	public void serverHitForLast6MonthsMeetings(final String url,final String data,final int method,String msg){
		showMyDialog(msg);
		new Thread(){
			@Override
			public void run(){
				NetworkHandler cnh= new NetworkHandler();
				strResponse = cnh.sendCData(url, data, method);
				handlShgLast6MonthMeetings.sendEmptyMessage(0);
			}
		}.start();
	}
	
	/**
	 * Same flow as the method above, but the reply goes to handlShgMeetingDates, which reads a
	 * '$'-separated list of dates without codes.
	 */
	public void serverHitForMeetingDates(final String url,final String data,final int method,String msg){
		showMyDialog(msg);
		new Thread(){
			@Override
			public void run(){
				NetworkHandler cnh= new NetworkHandler();
				strResponse = cnh.sendCData(url, data, method);
				handlShgMeetingDates.sendEmptyMessage(0);
				
			}
		}.start();
	}
}
