/*
 * Lets the user pick one or more meeting dates of the current group, by a single date, by month
 * and year, or by a from–to range, and then opens RP_PreviousReportList with them. The type
 * spinner's listener switches which row group is visible. Every later step (validate, Fire, the
 * picker callback) decides what to do by reading those visibilities, so the visible group is the
 * form's mode. Month and range choices query RMeetingStrings and turn the returned dates into a
 * radio group whose buttons Fire reads back. Labels and alerts come from formLabels, which must
 * run before findViews indexes them.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class RP_DateSelectionForm extends Activity implements android.widget.AdapterView.OnItemSelectedListener {

	/**
	 * Picker state: year, 0-based month and day. They start as today in findViews and are
	 * overwritten by each picked date, so the next picker opens on the last choice.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Which EditText the shared picker writes: 1 is the from date, 2 the to date and 0 nothing. It
	 * is set in onCreateDialog from the dialog id.
	 */
	private int dateFlag;
	MBKDBHelper mbkdh;
	App app;

	private Spinner spn_previousreport_type, sp_date1, sp_previousreport_mon,sp_previousreport_year;
	private TextView tv_previousreport_type,tv_month,textView_meetdate,tv_date1,
			                        textView1, tv_fromtotitle,tv_fromdate, tv_todate,tv_alert ;
	private EditText et_todate,et_fromdate;
	private LinearLayout ll_fromto_title,ll_fromdate,ll_todate,ll_monthdate,ll_date1,ll_dyn_monthdate,ll_dyn_monthdate1;
	Button bt_previousreport_ok;
	private RelativeLayout form2;
	
	/**
	 * Dates handed to the report list. It stays empty until a choice is made, and
	 * getPReportListActivity refuses to launch while it is empty.
	 */
	String[] selmeetingdateA=new String[] {};
	String selmeetingtype="";
	/**
	 * Label tables filled per language by formLabels. Other code reads them by fixed index, so
	 * both language versions must keep the same order and length.
	 */
	private String[] prevrepheaders,prevType,prevmonth,alerts;
	/**
	 * Radio buttons for the dates of the last month or range query, rebuilt by radiobuttons. Fire
	 * reads their checked state or their texts.
	 */
	private RadioButton[] rb;
	RadioGroup rg;
	ProgressDialog pd;
	/**
	 * Required intent extra. True picks one meeting and sends its meeting code; false sends a set
	 * of dates with type B.
	 */
	boolean prevReport;
	
	/**
	 * Keeps the chosen dates, type and mode across recreation. The views and radio buttons are
	 * rebuilt by onCreate, not restored here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putStringArray("selmeetingdate", selmeetingdateA);				
		outState.putString("selmeetingtype", selmeetingtype);				
		outState.putBoolean("prevReport", prevReport);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			selmeetingdateA = savedInstanceState.getStringArray("selmeetingdate");
			selmeetingtype=savedInstanceState.getString("selmeetingtype");
			prevReport=savedInstanceState.getBoolean("prevReport");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_previousreports);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		
		// Without the prevReport extra the form cannot choose a send mode, so it shows a toast and
		// closes instead of initialising.
		if (this.getIntent().getExtras().containsKey("prevReport")) {
			prevReport = this.getIntent().getExtras().getBoolean("prevReport");
			initialize();
		} else {
			Helper.showToast(RP_DateSelectionForm.this, "Keys Missing!");
			finish();
		}
	}

	/**
	 * formLabels must run first, because findViews fills spinners and labels from the arrays it
	 * creates.
	 */
	private void initialize() {
		formLabels();
		findViews();
	}

	private void findViews() {

		ll_date1 = (LinearLayout) findViewById(R.id.ll_date1);
		ll_monthdate = (LinearLayout) findViewById(R.id.ll_monthdate);
		ll_dyn_monthdate = (LinearLayout) findViewById(R.id.ll_dyn_monthdate);
		ll_dyn_monthdate1= (LinearLayout) findViewById(R.id.ll_dyn_monthdate1);
		
		form2= (RelativeLayout) findViewById(R.id.form2);
		
		ll_fromto_title = (LinearLayout) findViewById(R.id.ll_fromto_title);
		ll_fromdate = (LinearLayout) findViewById(R.id.ll_fromdate);
		ll_todate = (LinearLayout) findViewById(R.id.ll_todate);
		
		tv_alert=(TextView)findViewById(R.id.tv_alert);
		// Preset to the no-meeting text. The same TextView is set to it again whenever a query
		// finds no rows.
		tv_alert.setText(alerts[4].trim());
		
		
		textView_meetdate=(TextView)findViewById(R.id.textView_meetdate);
		textView1 = (TextView) findViewById(R.id.textView1);
		tv_previousreport_type = (TextView) findViewById(R.id.tv_previousreport_type);
		spn_previousreport_type = (Spinner) findViewById(R.id.sp_previousreport_type);
		fillSpinner(spn_previousreport_type, prevType);
		spn_previousreport_type.setOnItemSelectedListener(this);
		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		sp_date1 = (Spinner) findViewById(R.id.sp_date1);
		
		tv_month = (TextView) findViewById(R.id.tv_month);
		sp_previousreport_mon = (Spinner) findViewById(R.id.sp_previousreport_mon);
		fillSpinner(sp_previousreport_mon, prevmonth);
		sp_previousreport_mon.setOnItemSelectedListener(this);
		sp_previousreport_year = (Spinner)findViewById(R.id.sp_previousreport_year);
		sp_previousreport_year.setOnItemSelectedListener(this);
		tv_fromtotitle = (TextView) findViewById(R.id.tv_fromtotitle);
		tv_fromdate = (TextView) findViewById(R.id.tv_fromdate);
		et_fromdate = (EditText) findViewById(R.id.et_fromdate);
		
		tv_todate = (TextView) findViewById(R.id.tv_todate);
		et_todate = (EditText) findViewById(R.id.et_todate);

	
		textView1.setText(prevrepheaders[0]);
		tv_previousreport_type.setText(prevrepheaders[1]);
		tv_date1.setText(prevrepheaders[2]);
		tv_month.setText(prevrepheaders[3]);
		tv_fromtotitle.setText(prevrepheaders[4]);
		tv_fromdate.setText(prevrepheaders[5]);
		tv_todate.setText(prevrepheaders[6]);
		textView_meetdate.setText(prevrepheaders[9].trim());
	    
		bt_previousreport_ok = (Button) findViewById(R.id.bt_previousreport_ok);
		
		// Replaces the plain text just set with an underlined copy of the same header.
		SpannableString content = new SpannableString(prevrepheaders[9].trim());
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		textView_meetdate.setText(content);
		
		/* get the current date */
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		// Builds today as dd-MM-yyyy with zero padding, matching what dateValidation parses. For
		// day 5 and Calendar month 2, the text begins 05-03-.
		String newday=""+day;
		if(newday.length()==1)
		{
			newday="0"+newday;
		}
		String newmonth=""+(month+1);
		if(newmonth.length()==1)
		{
			newmonth="0"+newmonth;
		}
		final String currentdate = newday + "-" + newmonth + "-" + year;
		
		et_fromdate.setText(currentdate);
		et_todate.setText(currentdate);

		// Tapping either field opens the shared date picker, and the dialog id decides which field
		// receives the result.
		editdatelistner(et_fromdate, RP_DateSelectionForm.DATE_DIALOG_ID2);
		editdatelistner(et_todate, RP_DateSelectionForm.DATE_DIALOG_ID3);
		loadSPDates();
	}

	/**
	 * Fills the single-date spinner with every meet_date of the current group; with no rows the
	 * spinner is left unchanged. Fire and validate treat position 0 as nothing chosen.
	 */
	private void loadSPDates() {
		List<String> llDate = mbkdh.getTabSingleColumnData("RMeetingStrings", "meet_date", new String[] { "shg_id" },
				new String[] { app.getShgId()});
		if (llDate.size() > 0) {
			Helper.setSpinnerData(RP_DateSelectionForm.this, sp_date1, llDate, "Meeting Date", 0);
		}
	}
	
	/**
	 * Click handler for the OK button. In both modes it first collects the chosen date or dates
	 * from the radio group. It then runs validate and, depending on which row group is visible,
	 * either reads the date spinner or launches the report list with selmeetingdateA.
	 */
	public void Fire(View target) {
		
		switch (target.getId()) {
		case R.id.bt_previousreport_ok:
			int cnt=0;
			// Single-report mode: a month or range choice must be exactly one checked radio
			// button, and cnt becomes 1 when one is found.
			if(prevReport)	
			{
				
				if(ll_monthdate.getVisibility()==View.VISIBLE || ll_fromdate.getVisibility()==View.VISIBLE )
				{
					System.out.println("Hai.......");
					System.out.println("rb.length : "+ rb.length);
					// Stops at the first checked button; the RadioGroup lets at most one be
					// checked anyway.
					for(int i=0; i< rb.length; i++)
					{  
						if ( rb[i].isChecked())
						{
							
							selmeetingdateA =new String[] {rb[i].getText().toString()}; 
							cnt++;
							
						break;
						}
					}
				}
				
					if(validate(cnt))
					{
						if(ll_date1.getVisibility()==View.VISIBLE) 
						{
							if(sp_date1.getSelectedItemPosition()>0)
							{
							selmeetingdateA = new String[] {(String) sp_date1.getItemAtPosition(sp_date1.getSelectedItemPosition())};
							getPReportListActivity();
							}
							else 
							{
								Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[4], app.getLangCode(),app.getTypeface());
							}

						}
						
						else if( ll_monthdate.getVisibility() == View.VISIBLE)
						{
							getPReportListActivity();
						}
						else if (ll_fromdate.getVisibility() == View.VISIBLE)
						{
							// In range mode validate does not look at cnt, so a missing radio
							// choice is caught here with alerts[1].
							if(cnt > 0)
							{
							  getPReportListActivity();
							}
							else
							{
								Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[1] ,app.getLangCode(),app.getTypeface());
							}
						}
						
					}
			}
			else
			{
				
				// Range-report mode: month still needs one checked button, but a from–to choice
				// takes the text of every radio button, that is every meeting date in the range,
				// in query order.
				if( ll_monthdate.getVisibility() == View.VISIBLE  ) 
				{
					System.out.println("rb.length : "+ rb.length);
					for(int i=0; i< rb.length; i++)
					{  
						if ( rb[i].isChecked())
						{
							
							selmeetingdateA =new String[] {rb[i].getText().toString()}; 
							cnt++;
							
						break;
						}
					}
					
				}
				else if (ll_fromdate.getVisibility() == View.VISIBLE)
				{
					if(rb.length > 0)
					{
						
						 selmeetingdateA= new String[rb.length];
						for(int i=0; i< rb.length; i++)
						{
					          selmeetingdateA[i]=  rb[i].getText().toString();
						}
					}

				}
				// Here cnt stays 0 in range mode, which validate ignores outside month mode.
				if(validate(cnt))
				{
					if(ll_date1.getVisibility()==View.VISIBLE) 
					{
						if(sp_date1.getSelectedItemPosition()>0)
						{
						selmeetingdateA = new String[] {(String) sp_date1.getItemAtPosition(sp_date1.getSelectedItemPosition())};
						getPReportListActivity();
						}
						else 
						{
							Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[4], app.getLangCode(),app.getTypeface());
						}
	
					}
					
					else if(ll_monthdate.getVisibility() == View.VISIBLE)
					{
					     getPReportListActivity();
					}
					else if (ll_fromdate.getVisibility() == View.VISIBLE)
					{
						  getPReportListActivity();
					}
					
				}
			}
		// The ok case has no break and falls into this empty default, so nothing more runs.
		default:break;
		
	}
}

	/**
	 * Checks run in order and only the first failing one shows its alert, so a false result comes
	 * with a single message. The last check, from date not after to date, runs whatever mode is
	 * visible and compares whatever the two fields hold.
	 */
	public boolean validate(int cnt) {
		boolean prevflag=true;
		
		// The date-mode message is a fixed English string, not taken from alerts.
		if(ll_date1.getVisibility()==View.VISIBLE && sp_date1.getSelectedItemPosition()==0)
		{
	    	Helper.MyAlertBox(this, "Please Select Meeting Date" , app.getLangCode(),app.getTypeface());
		    prevflag=false;
		}
		
		else if((ll_monthdate.getVisibility()==View.VISIBLE && sp_previousreport_mon.getSelectedItemPosition()==0) || (ll_monthdate.getVisibility()==View.VISIBLE && sp_previousreport_year.getSelectedItemPosition()==0))
		{
			Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[0] ,app.getLangCode(),app.getTypeface());
			prevflag=false;
		}
		
		else if (ll_monthdate.getVisibility()==View.VISIBLE && cnt==0)
		{
			Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[1] ,app.getLangCode(),app.getTypeface());

			prevflag=false;
		}
		
		else if (ll_fromdate.getVisibility()==View.VISIBLE  && dateValidation(et_todate.getText().toString(),Helper.getTodayDate1("dd-MM-yyyy" )) == false )
		{            
			Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[2] ,app.getLangCode(),app.getTypeface());
			prevflag=false;
		}
		else if ( dateValidation(et_fromdate.getText().toString(),et_todate.getText().toString())==false )
		{
			Helper.MyAlertBox(RP_DateSelectionForm.this, alerts[3] ,app.getLangCode(),app.getTypeface());

			prevflag=false;
		}
		
		
		return prevflag;
		
	}

     /**
      * Returns false only when the first dd-MM-yyyy date is strictly after the second, so equal
      * dates pass. For 10-03 against 05-03 of the same year compareTo is positive, giving false. A
      * string that fails to parse is caught and leaves the result true.
      */
     public boolean dateValidation(String frondate,String todate)
     {
		boolean flag = true;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date d1 = sdf.parse(frondate);
			Date d2 = sdf.parse(todate);

			System.out.println(sdf.format(d1));
			System.out.println(sdf.format(d2));

			if (d1.compareTo(d2) > 0) {
				flag = false;
				System.out.println("false date : " + d1.compareTo(d2));
			} else {
				flag = true;
				System.out.println("true date : " + d1.compareTo(d2));
			}
		}catch (Exception e) {
			System.out.println(e.toString());
		}
		return flag;

	}
	/**
	 * A null or empty array leaves the spinner's current adapter in place. The overridden view
	 * methods only return the default views.
	 */
	public void fillSpinner(Spinner spn, String[] arr) {

		if (arr != null && arr.length > 0) {
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					return v;
				}

				@Override
				public View getDropDownView(int position,
						View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView,
							parent);

					return v;
				}
			};
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spn.setAdapter(adp);
		}
	}
	
	/**
	 * Language code 0 selects English and any other value Telugu. Elsewhere, prevrepheaders[8] is
	 * used as the year placeholder and [9] as the meeting date heading, and alerts[4] is the
	 * no-meeting text. The placeholders sit at position 0 of their spinners, which validate reads
	 * as unselected.
	 */
	private void formLabels() {
		if (app.getLangCode() == 0)//English
		{
			 prevrepheaders = new String[] { "Financial Meetings Reports", "Type", "Date", "Month",
					    "FROM TO DATE","FROM DATE","TO DATE", "NEXT","SELECT","Meeting Date"};
			 prevType = new String[] { "Date", "Month", "FROM TO DATE"};
			 prevmonth = new String[] { "Select","Jan", "Feb", "March",
					 "Apr","May","June", "July","Aug","Sep",
					"Oct","Nov","Dec"};
			 
			 alerts = new String[] { "Please Enter valid Month", "Please select date in month","To Date must be Past or Present", 
					                 "From Date Must be past to To Date","There is no Meeting for this SHG"
					                } ;
		}
		else
		{
			//telugu
			  
			prevrepheaders= new String[] { "ఆర్థిక సమావేశ   నివేదికలు  ", "రకం", "తేదీ ", "నెల","తేదీ  నుండి  తేదీ  వరకు"
					                             ,"తేదీ  నుండి ", "తేదీ  వరకు :", "తర్వాత","ఎంచుకోండి","సమావేశం తేదీ"};
			
			
			prevType= new String[] { "తేదీ", "నెల","తేదీ  నుండి  తేదీ  వరకు"};
			
			prevmonth = new String[] { "ఎంచుకోండి","Jan", "Feb", "March",
					 "Apr","May","June", "July","Aug","Sep",
					"Oct","Nov","Dec"};
			 
			alerts = new String[] { "దయచేసి సరైన నెల ఎంచుకోండి", "దయచేసి నెలలో తేదీ   ఎంచుకోండి", "తేదీ వరకు గత లేక ప్రస్తుత కాలం లో ఉండాలి", 
					                 "తేదీ నుండి , తేదీ వరకు కంటే గత కాలం లో ఉండాలి","ఈ సంఘానికి సమావేశం లేదు"
					                } ;
			

		}
	}
	
	
	/**
	 * Returns the group's distinct meeting years behind a placeholder at index 0; for example, two
	 * years give a three-entry array. A null result from the helper gives just the placeholder, so
	 * no year can pass validation.
	 */
	private String[] getYearquery()
	{
	  String qry="select distinct cast(meet_date as year) from RMeetingStrings where shg_id='"+app.getShgId()+"'";
	  System.out.println("qry: "+qry);
	  String[] yeardata=mbkdh.getRecordWithSingleArray(qry);
	  String[] arr;
	  if(yeardata!=null)
	  {
	  arr= new String[yeardata.length+1];
	  arr[0]=prevrepheaders[8];
		  for(int i=0;i<yeardata.length;i++)
		  {
			arr[i+1]=yeardata[i]; 
		  }
	  }
	  else
	  {
		 arr= new String[] {prevrepheaders[8]};
	  }
	return arr;
	}
	
	
	
/************Dates Section*************************/
	private void editdatelistner(final EditText et,final int id) {// click
		System.out.println("in listner" + et.getText().toString());
		et.setClickable(true);
		et.setFocusable(true);

		et.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("in onclixk");
				et.requestFocus();
				removeDialog(id);
				showDialog(id);
			}
		});
	}
	
	/**
	 * Shared callback for both date fields. After storing and padding the picked date, it writes
	 * the field chosen by dateFlag and validates. On success it lists the group's meetings between
	 * the two dates as radio buttons through meetingdate.
	 */
	private DatePickerDialog.OnDateSetListener memloanpicker = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			String monthstr = (month + 1) + "";
			if (monthstr.length() == 1) {
				monthstr = "0" + monthstr;
			}
			String dayStr = day + "";
			if (dayStr.length() == 1) {
				dayStr = "0" + dayStr;
			}
			
			// Flag 0 comes from DATE_DIALOG_ID1 and writes nothing.
			if(dateFlag == 0)
			{
				
			}
			else if(dateFlag == 1)
			{
				updatedate(et_fromdate, dayStr, monthstr);

			   int cnt = 0;
			   
				// A cnt of 0 is fine here, since validate uses it only in month mode. On failure
				// validate has already shown its alert; the no-meeting text is set as well and the
				// date list hidden.
				if (validate(cnt)) {
					
					// Both fields pass through Helper.convertDate before the BETWEEN comparison,
					// which includes both end dates.
					String monthqry="select meet_date from RMeetingStrings where shg_id='"+app.getShgId()+"'and meet_date " +
							" BETWEEN '"+ Helper.convertDate(et_fromdate.getText().toString()) +"' AND '"+ Helper.convertDate(et_todate.getText().toString()) +"'";
				     meetingdate(monthqry);
				
				} 
				else
				{
					tv_alert.setText(alerts[4]);
					form2.setVisibility(View.VISIBLE);
					ll_dyn_monthdate1.setVisibility(View.GONE);
				}
			}
			else if( dateFlag == 2)
			{
				
				updatedate(et_todate, dayStr, monthstr);
				
				   int cnt = 0;
				   
					if (validate(cnt)) {
						
						String monthqry="select meet_date from RMeetingStrings where shg_id='"+app.getShgId()+"'and meet_date " +
								" BETWEEN '"+ Helper.convertDate(et_fromdate.getText().toString()) +"' AND '"+ Helper.convertDate(et_todate.getText().toString()) +"'";
					     meetingdate(monthqry);
					} 
					else
					{
						tv_alert.setText(alerts[4]);
						form2.setVisibility(View.VISIBLE);
						ll_dyn_monthdate1.setVisibility(View.GONE);
					}
					
					
			}
			    
			
			}

	};

	/**
	 * Maps dialog ids 111, 112 and 113 to dateFlag 0, 1 and 2; an unknown id keeps the old flag.
	 * With setCancelable(false), a back press or an outside touch does not close the picker.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case RP_DateSelectionForm.DATE_DIALOG_ID1:
			                dateFlag = 0;
			                break;
		case RP_DateSelectionForm.DATE_DIALOG_ID2:
			                dateFlag = 1;
			                break;
		case RP_DateSelectionForm.DATE_DIALOG_ID3: 
			                dateFlag = 2;
		                break;
		}

		Dialog d = new DatePickerDialog(this, memloanpicker, year, month, day);
		d.setCancelable(false);
		return d;

	}
	
	static final int DATE_DIALOG_ID1 = 111;
	static final int DATE_DIALOG_ID2 = 112;
	static final int DATE_DIALOG_ID3 = 113;
	
	/**
	 * A null result from getRecord means no meetings, so the alert area form2 is shown instead of
	 * the list. Otherwise the radio buttons are rebuilt, but their container stays visible only in
	 * single-report mode. In range-report mode the buttons exist so that Fire can read every date
	 * text.
	 */
	private void meetingdate(String monthqry)
	{
		System.out.println("2 monthqry: " + monthqry);
		
		String[][] monthqryArr = mbkdh.getRecord(monthqry);
		System.out.println("2 monthqryArr: " + monthqryArr);
		
		if(monthqryArr!=null)
	  	{
			ll_dyn_monthdate.removeAllViews();
	  		radiobuttons(monthqryArr, ll_dyn_monthdate);
	  		form2.setVisibility(View.GONE);
		    ll_dyn_monthdate1.setVisibility(View.VISIBLE);
		    if(prevReport == false)
		    {
		    	ll_dyn_monthdate1.setVisibility(View.GONE);
		    }
	  	}
		else
		{
			tv_alert.setText(alerts[4]);
			form2.setVisibility(View.VISIBLE);
		    ll_dyn_monthdate1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides every mode group, the date list and the alert area, then shows only the group passed
	 * in. For range mode that means the title, from and to rows.
	 */
	private void makewidgetsgone(View v) 
	{
		ll_date1.setVisibility(View.GONE);
		ll_monthdate.setVisibility(View.GONE);
		ll_fromto_title.setVisibility(View.GONE);
		ll_fromdate.setVisibility(View.GONE);
		ll_todate.setVisibility(View.GONE);
		ll_dyn_monthdate1.setVisibility(View.GONE);
		form2.setVisibility(View.GONE);
		if(v==ll_date1)
		{
			ll_date1.setVisibility(View.VISIBLE);
		}
		else if(v==ll_monthdate)
		{
			ll_monthdate.setVisibility(View.VISIBLE);
		}
		
		else if(v==ll_fromdate)
		
		{
		
			ll_fromto_title.setVisibility(View.GONE);
			ll_fromto_title.setVisibility(View.VISIBLE);			
			ll_fromdate.setVisibility(View.VISIBLE);
			ll_todate.setVisibility(View.VISIBLE);
		}
	
	}
	public void updatedate(EditText et, String dayStr, String monthstr) {
		et.setText(dayStr + "-" + monthstr + "-" + year);
	}
	
	/**
	 * Two-digit month numbers indexed by month spinner position, so position 3 (March) gives 03 to
	 * compare with strftime('%m'). Index 0 pairs with the placeholder and is never queried.
	 */
	private String[] arr=new String[]{"select", "01","02","03","04","05","06","07","08","09","10","11","12"};
	/**
	 * The parameter named arr shadows the month field above. Each row's first column becomes a
	 * button with its row index as id, and the group is added to ll_dyn_monthdate after callers
	 * have cleared it. Showing the OK button here is what brings it back in month and range modes.
	 */
	private void radiobuttons(String[][] arr,LinearLayout ll) {
				
		bt_previousreport_ok.setVisibility(View.VISIBLE);
		rb = null;
		rg = null;
		rb = new RadioButton[arr.length];
		rg = new RadioGroup(this);
		
		for (int i = 0; i < arr.length; i++) {
			rb[i] = new RadioButton(this);
			rb[i].setId(i);
			rb[i].setTextColor(Color.RED);
			rb[i].setText(arr[i][0]);
			rg.addView(rb[i]);
		}
		ll_dyn_monthdate.addView(rg);
	}
	
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1,
			int pos, long arg3) {
		if(parent==spn_previousreport_type)
		{
			switch(pos)
			{
				// Date mode. makewidgetsgone runs before the month and year spinners are reset, so
				// the reset callbacks see the month row hidden and skip their queries.
				case 0:  makewidgetsgone(ll_date1);
						 sp_previousreport_mon.setSelection(0);
						 sp_previousreport_year.setSelection(0);
						 ll_dyn_monthdate.removeAllViews();
					     form2.setVisibility(View.GONE);
		                 ll_dyn_monthdate1.setVisibility(View.GONE);
		                 bt_previousreport_ok.setVisibility(View.VISIBLE);
		                 
						 break;
				
				case 1:  makewidgetsgone(ll_monthdate);
						 // Month mode refills the years from the database each time it is chosen
						 // and hides OK until a query builds radio buttons.
						 fillSpinner(sp_previousreport_year,getYearquery());
						 bt_previousreport_ok.setVisibility(View.GONE);
						 break;
				
				// Range mode: OK stays hidden until a date pick finds meetings, and in
				// range-report mode the list itself stays hidden too.
				case 2:	 makewidgetsgone(ll_fromdate);
						 sp_previousreport_mon.setSelection(0);
						 sp_previousreport_year.setSelection(0);
						 ll_dyn_monthdate.removeAllViews();
						 bt_previousreport_ok.setVisibility(View.GONE);
						 
						 break;
			}
		}
		
		else if(parent == sp_previousreport_mon && ll_monthdate.getVisibility()==View.VISIBLE)
		{
			 
		    // Queries only when both month and year are set. The year spinner's selected text is
		    // compared with cast(meet_date as year), and results are ordered by meet_date.
		    if(pos!=0 && sp_previousreport_year.getSelectedItemPosition()!=0)
		    {
			    String monthqry="select meet_date from RMeetingStrings where shg_id='"+app.getShgId()+"'and strftime('%m', meet_date) " +
						  "='"+arr[sp_previousreport_mon.getSelectedItemPosition()]+"' and cast(meet_date as year)="+"'"+sp_previousreport_year.getSelectedItem()+"' "+" order by meet_date";
		          System.out.println("1 monthqry: " + monthqry);
			  
			      String[][] monthqryArr = mbkdh.getRecord(monthqry);
			      System.out.println("1 monthqryArr: " + monthqryArr);
			  
			      if(monthqryArr!=null)
			      {
			    	  ll_dyn_monthdate.removeAllViews();
				      radiobuttons(monthqryArr, ll_dyn_monthdate);
				      form2.setVisibility(View.GONE);
				      ll_dyn_monthdate1.setVisibility(View.VISIBLE);
			      }
			      else
			      {
			    	  tv_alert.setText(alerts[4]);
			    	  form2.setVisibility(View.VISIBLE);
				      ll_dyn_monthdate1.setVisibility(View.GONE);
			      }
		    }
		    else if(pos==0 && sp_previousreport_year.getSelectedItemPosition()!=0)
		    {// month cleared while a year is selected
		    	  form2.setVisibility(View.VISIBLE);
			      ll_dyn_monthdate1.setVisibility(View.GONE);
		    }
			
			  
		
		}
		else if(parent == sp_previousreport_year && ll_monthdate.getVisibility()==View.VISIBLE)
		{
			// Mirrors the month branch, run when the year changes.
			if(pos!=0 && sp_previousreport_mon.getSelectedItemPosition()!=0)
		    {
		    
		      String monthqry="select meet_date from RMeetingStrings where shg_id='"+app.getShgId()+"'and strftime('%m', meet_date) " +
						  "='"+arr[sp_previousreport_mon.getSelectedItemPosition()]+"' and cast(meet_date as year)="+"'"+sp_previousreport_year.getSelectedItem()+"' "+" order by meet_date";
		      System.out.println("2 monthqry: " + monthqry);
		      String[][] monthqryArr = mbkdh.getRecord(monthqry);
		      System.out.println("2 monthqryArr: " + monthqryArr);
		  
		      if(monthqryArr!=null)
		      {
		    	  ll_dyn_monthdate.removeAllViews();
			      radiobuttons(monthqryArr, ll_dyn_monthdate);
			      form2.setVisibility(View.GONE);
			      ll_dyn_monthdate1.setVisibility(View.VISIBLE);
			      
		      }
		      else 
		      {
		    	  tv_alert.setText(alerts[4]);
				  form2.setVisibility(View.VISIBLE);
			      ll_dyn_monthdate1.setVisibility(View.GONE);
			      
		      }
		    }
		    else if(pos==0 && sp_previousreport_mon.getSelectedItemPosition()!=0)
		    {// year cleared while a month is selected
		    	  form2.setVisibility(View.VISIBLE);
			      ll_dyn_monthdate1.setVisibility(View.GONE);
		    }
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * Creates a fresh progress dialog that cannot be cancelled and keeps it in pd; closeMyDialog
	 * dismisses the last one if there is one.
	 */
	public void showMyDialog(String msg) {
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}
	
	public void closeMyDialog() {
		if(pd != null)
			pd.dismiss();
	}
	
	
	/**
	 * Launches the report list with selmeetingdateA. The lookup uses only the first date. In
	 * single-report mode the second column of the first row, meet_code, becomes the meeting type,
	 * so the code expects at least one matching row.
	 */
	private void getPReportListActivity() {
		
		if(selmeetingdateA.length==0){
			Helper.showToast(RP_DateSelectionForm.this,"Please Select Again Type Of Meeting i.e Date,Month & From To Date");
		}else{
			
			List<List<String>> llmeetStr = mbkdh.getTableColDataByCond("RMeetingStrings", "meet_str,meet_code",
					new String[] { "shg_id", "meet_date"},
					new String[] { app.getShgId(),selmeetingdateA[0] });
			
			if(prevReport)
			{
				selmeetingtype=llmeetStr.get(0).get(1).toString().trim();
				

				Intent in = new Intent(RP_DateSelectionForm.this, RP_PreviousReportList.class);
				in.putExtra("selmeetingdate", selmeetingdateA);
				in.putExtra("selmeetingtype", selmeetingtype);
			    startActivity(in);
				
			}
			else
			{
				// Without the flag the chosen dates are a range for the books and ledgers list.
				Intent in = new Intent(RP_DateSelectionForm.this, RP_PreviousReportList.class);
				in.putExtra("selmeetingdate", selmeetingdateA);
				in.putExtra("selmeetingtype", "B");
				startActivity(in);
			}
			
		}
	}

}
