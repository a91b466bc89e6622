/*
 * Shows one editable amount row per item for the current SHG, loads any saved record for the
 * chosen form code from the MeetingInformation table and writes the rows back as one '$'-separated
 * string. onCreate calls initialize, which runs formLabels, findViews, optionally
 * loadSpinnerValues, then initializeFields; that method builds the rows and calls findRecord to
 * fill them. In spinner mode the rows are members taken from app.getShgString(), and picking a
 * spinner item sets formCode and refills the same rows. Save builds the string with frameString,
 * which for MPOP also rewrites SLGF and SABD rows in the Saving table, then inserts or updates the
 * record and returns to the list screen chosen by the app's list flag.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;

public class DynMIFrom extends Activity {
	//vars
	public TextView[] tv;
	/**
	 * Parallel to tv: et[i] holds the amount for formLabel[i]. updateTotal, frameString and
	 * et_setValues all loop over et.length, so tv and et must always be rebuilt together, as
	 * initializeFields does.
	 */
	public EditText[] et;
	public TextView tv_totValue, tv_totLabel;
	/**
	 * Value used as form_flag for the MeetingInformation row; formLabels sets it to an empty
	 * string in spinner mode until a spinner item assigns a real code.
	 */
	String formCode;
	/**
	 * searchRecord is the number of MeetingInformation rows matching shg_id and formCode, where a
	 * value above 0 means update rather than insert; elementssize is the number of rows on screen.
	 */
	int searchRecord,elementssize;
	/**
	 * Set by et_setValues when a loaded MPOP record already holds a non-zero value at index 5 to
	 * 8; frameString then skips its Saving-table adjustments for those indexes.
	 */
	private boolean isSLGFManipulated;
	//helpers
	MBKDBHelper mbkdh;App app;
	//layouts
	LinearLayout ll_dynform, ll_spinner;
	/**
	 * Set to true by formLabels only for the MRMS, MPMS, MRMI, MPMI and MROC screen flags; it
	 * switches rows from fixed labels to SHG members.
	 */
	String titleName;boolean spinnerVisiable = false;
	TextView tv_title, tv_type;
	//spinner
	Spinner sp_values;String[] spinnerValues;
	/**
	 * formAlert is read by index: 0 is the SHG name label, 2 the total label, 3 the success toast.
	 */
	String[] formLabel;String[] formAlert;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only these three values are kept; the views themselves are rebuilt by onCreate.
		outState.putString("formCode", formCode);
		outState.putInt("searchRecord", searchRecord);
		outState.putInt("elementssize", elementssize);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The platform calls this after onCreate, so the restored values replace the ones
		// initialize computed, such as a formCode picked earlier from the spinner.
		super.onRestoreInstanceState(savedInstanceState);
		formCode = savedInstanceState.getString("formCode");
		searchRecord = savedInstanceState.getInt("searchRecord");
		elementssize = savedInstanceState.getInt("elementssize");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynform);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		// The same title is shown in the header and, in spinner mode, next to the spinner.
		titleName = getIntent().getStringExtra("title");		
		initialize();
	}

	private void initialize() {
		Runtime.getRuntime().gc();
		// formLabels must run first: findViews reads formAlert, and initializeFields reads
		// formLabel and spinnerVisiable.
		formLabels();
		findViews();
		if (spinnerVisiable){
			loadSpinnerValues();
		}
		initializeFields();
	}

	private void initializeFields() {
		if(spinnerVisiable){
			// Entry 0 of the SHG string array is skipped, so rows start at entry 1; with 4
			// entries, elementssize is 3 and the labels come from entries 1 to 3, with '|' shown
			// as '_'. frameString later uses the part before the first '|' of the same entries as
			// each member's key.
			elementssize = app.getShgString().length-1;
			formLabel = new String[elementssize];
			int j=1;
			for(int i=0;i<elementssize;i++){
				formLabel[i] = app.getShgString()[j].replace('|', '_');
				j++;
			}
		}else{
			// formLabel is only assigned for the screen flags that formLabels lists.
			elementssize = formLabel.length;
		}
		tv = new TextView[elementssize];
		et = new EditText[elementssize];
		// Rows and their text watchers exist before findRecord sets the text, so every value it
		// fills in triggers updateTotal.
		getInfulater();
		findRecord();
	}

	/**
	 * Decides insert or update by counting matching rows; with a match the button reads Update and
	 * the first row is loaded, otherwise all fields are reset to zero and the button reads Save.
	 */
	private void findRecord() {
		searchRecord = mbkdh.getCountByValues("MeetingInformation",
				new String[]{"shg_id","form_flag"},
				new String[]{app.getShgId(),formCode});
		if (searchRecord > 0){
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
			// The columns come back in the order form_str, trans_tot, which et_setValues relies on
			// when it reads items 0 and 1.
			List<String> ldbSavedData = mbkdh.getTableColDataByCond("MeetingInformation",
						  "form_str,trans_tot",
					new String[]{"shg_id","form_flag"},
					new String[]{app.getShgId(),formCode}).get(0);
			et_setValues(ldbSavedData);
		}else{
			et_setEmptyValues();
			setButton(MBKLabels.Button.Save[app.getLangCode()]);
		}
	}

	/**
	 * Inflates one dynform_row per element and appends it to ll_dynform. It runs once per
	 * initializeFields call, so spinner changes only refill these rows and never add new ones.
	 */
	private void getInfulater() {
		LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < elementssize; i++) {
			final View rView = linflater.inflate(R.layout.dynform_row, null);
			tv[i] = (TextView) rView.findViewById(R.id.tv_infulater_label);
			tv[i].setTypeface(app.getTypeface(), Typeface.BOLD);
			tv[i].setText(formLabel[i] + ":");
			et[i] = (EditText) rView.findViewById(R.id.et_infulater_value);
			et[i].setText("");
			// Any edit in any row recomputes the total across all rows.
			et[i].addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					updateTotal();
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {}
			});
			ll_dynform.addView(rView);
		}
	}
	
	/**
	 * Sums every field, treating blank as 0; for example "100", "" and "25" give 125. A
	 * non-numeric entry makes Integer.parseInt throw NumberFormatException. For MPOP this sum
	 * includes indexes 5 to 8, which frameString leaves out of the saved total.
	 */
	private void updateTotal(){
		int tot = 0;
		for(int i=0; i<et.length; i++)	{
			String value = et[i].getText().toString().trim();
			if(value.length() <= 0)	value = "0";
			tot = tot + Integer.parseInt(value);
		}
		tv_totValue.setText(tot+"");
	}
	
	/**
	 * Bold typeface is applied only when the language code is 1.
	 */
	private void setButton(String label)	{
		Button bt = (Button) findViewById(R.id.bt_save);
		if(app.getLangCode() == 1)
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(label);
	}
	
	/**
	 * Values start at split index 3, after form code, SHG id and total. In spinner mode each part
	 * is "key,value" and only the text after the comma is shown; for example
	 * "MLGS$12$150$7,100$8,50" gives et[0] = "100" and et[1] = "50". A saved string with fewer
	 * parts than et.length throws ArrayIndexOutOfBoundsException.
	 */
	public void et_setValues(List<String> listd){	
		// saved string is formCode$shgId$total$value1$value2...
		String[] splitd = listd.get(0).toString().trim().split("\\$");
		for(int i=0; i<et.length; i++)	{
			if(spinnerVisiable){
				et[i].setText(splitd[i+3].trim().split("\\,")[1]);
			}else{
				// A non-zero saved MPOP value at index 5 to 8 marks that the Saving adjustments
				// for this record were already applied.
				if((i == 5 || i == 6 || i == 7 || i == 8) && formCode.equals("MPOP") &&
						!splitd[i+3].equals("0")){
					isSLGFManipulated = true;
				}
				et[i].setText(splitd[i+3]);
			}
			
		}
		// The stored trans_tot replaces the sum that the text watchers computed while the values
		// were being set.
		tv_totValue.setText(listd.get(1).toString().trim());
		if(formCode.equals("MROF")){
			// The last MROF row is only hidden; its value is still read and saved by frameString.
			et[et.length-1].setVisibility(View.GONE);
			tv[et.length-1].setVisibility(View.GONE);
		}
	}
	/**
	 * Fields are reset to "0" rather than left empty, and formCode is left unchanged.
	 */
	public void et_setEmptyValues(){	
		for(int i=0; i<et.length; i++)	{
			et[i].setText("0");
		}
		tv_totValue.setText("0");
		if(formCode.equals("MROF")){
			et[et.length-1].setVisibility(View.GONE);
			tv[et.length-1].setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the spinner row, fills the spinner from spinnerValues and maps each selection to a
	 * form code.
	 */
	private void loadSpinnerValues() {
		ll_spinner.setVisibility(View.VISIBLE);
		tv_type = (TextView)findViewById(R.id.tv_type);
		tv_type.setTypeface(app.getTypeface());
		tv_type.setText(this.titleName);
		sp_values = (Spinner) findViewById(R.id.sp_values);
		Helper.setSpinnerData(this, sp_values, spinnerValues);
		sp_values.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the "Select" placeholder; choosing it clears the fields but keeps
				// the formCode from the previous choice.
				if(position > 0){
					// The screen flag and position together give the form code; for example, MRMS
					// at position 3 gives MLES. Positions 1 to 6 line up with entries 1 to 6 of
					// spinnerValues, and findRecord then reloads the same rows for that code.
					if(app.getScreenFlag().equals("MRMS")){
						if(position == 1){
							formCode="MLGS";
							findRecord();
						}else if(position == 2){
							formCode="MLHS";
							findRecord();
						}else if(position == 3){
							formCode="MLES";
							findRecord();
						}else if(position == 4){
							formCode="MLOS";
							findRecord();
						}else if(position == 5){
							formCode="MLSS";
							findRecord();
						}else if(position == 6){
							formCode="MVOS";
							findRecord();
						}
					}else if(app.getScreenFlag().equals("MPMS")){
						if(position == 1){
							formCode="MPGS";
							findRecord();
						}else if(position == 2){
							formCode="MPHS";
							findRecord();
						}else if(position == 3){
							formCode="MPES";
							findRecord();
						}else if(position == 4){
							formCode="MPOS";
							findRecord();
						}else if(position == 5){
							formCode="MPSS";
							findRecord();
						}else if(position == 6){
							formCode="MPVV";
							findRecord();
						}
					}else if(app.getScreenFlag().equals("MRMI")){
						if(position == 1){
							formCode="MRAI";
							findRecord();
						}else if(position == 2){
							formCode="MRYI";
							findRecord();
						}else if(position == 3){
							formCode="MRLI";
							findRecord();
						}else if(position == 4){
							formCode="MRCI";
							findRecord();
						}else if(position == 5){
							formCode="MRJI";
							findRecord();
						}else if(position == 6){
							formCode="MRHI";
							findRecord();
						}
					}else if(app.getScreenFlag().equals("MPMI")){
						if(position == 1){
							formCode="MPAI";
							findRecord();
						}else if(position == 2){
							formCode="MPYI";
							findRecord();
						}else if(position == 3){
							formCode="MPLI";
							findRecord();
						}else if(position == 4){
							formCode="MPCI";
							findRecord();
						}else if(position == 5){
							formCode="MPJI";
							findRecord();
						}else if(position == 6){
							formCode="MPHI";
							findRecord();
						}
					}else if(app.getScreenFlag().equals("MROC")){
						if(position == 1){
							formCode="MRPS";
							findRecord();
						}else if(position == 2){
							formCode="MRMS";
							findRecord();
						}else if(position == 3){
							formCode="MRGF";
							findRecord();
						}else if(position == 4){
							formCode="MRCO";
							findRecord();
						}else if(position == 5){
							formCode="MROC";
							findRecord();
						}else if(position == 6){
							formCode="MRNP";
							findRecord();
						}
					}
						
				}else{
					et_setEmptyValues();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * Reads formAlert, so it must run after formLabels.
	 */
	private void findViews(){
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(titleName);
		ll_dynform = (LinearLayout)findViewById(R.id.ll_dynform);
		ll_spinner = (LinearLayout)findViewById(R.id.ll_spinner);
		tv_totLabel = (TextView) findViewById(R.id.tv_tot_label);
		// The saved label text already ends in ':' and another one is added here.
		tv_totLabel.setText(formAlert[2] + ":");
		tv_totValue = (TextView) findViewById(R.id.tv_tot_value);
		tv_totValue.setText("0");
		TextView tv_shg_label = (TextView)findViewById(R.id.tv_shg_label);
		tv_shg_label.setText(formAlert[0]+":");
		TextView tv_shg_value = (TextView)findViewById(R.id.tv_shg_value);
		tv_shg_value.setText(app.getShgName());
	}
	
	private void formLabels() {
		// Language code 0 picks the first label set and any other code picks the second. Both
		// branches assign the same form codes with the same number of labels, so only the text
		// differs. A screen flag not listed leaves formCode and formLabel unassigned.
		if(app.getLangCode() == 0){
			formAlert = new String[]{"SHG Name", "Please enter valid amount details for ","Total Amount:","Your Data saved successfully"};
			if(app.getScreenFlag().equals("MRMS") || app.getScreenFlag().equals("MPMS")){
				formCode = "";
				spinnerVisiable = true;
				spinnerValues = new String[]{"Select","General/Compulsory Savings", "Health Savings",
						"Educational Savings", "Other Savings",
						"SN Savings","VO Savings"};
			}else if(app.getScreenFlag().equals("MRMI") || app.getScreenFlag().equals("MPMI")){
				formCode = "";
				spinnerVisiable = true;
				spinnerValues = new String[]{"Select","AABY","YSR Abhayahastam",
						"Loan Insurance", "Cattle Insurance",
						"Janasri Bhima Yojana","Health Insurance"};
			}else if(app.getScreenFlag().equals("MROC")){
				formCode = "";
				spinnerVisiable = true;
				spinnerValues = new String[]{"Select","Penalties", 
						"Entry/Membership Fee", "Gender Contribution", "Service charges",
						"Others","NPM Contributiion"};
			}else if(app.getScreenFlag().equals("MRSI")){
				formCode = "MRSI";
				formLabel = new String[]{"AABY insurance claim", "Ysr abhayahastam claim", "Loan insurance claim", "Cattel insurance claim"
						, "Janasri bhima yojana claim", "Health insurance claim"};
			}else if(app.getScreenFlag().equals("MRIR")){
				formCode = "MRIR";
				formLabel = new String[]{"Refund of share capital in vo", "Refund of Saving in vo", "Refund of share capital in sthree nidhi"
						, "Refund of Saving in sthree nidhi", "Refund of share capital in mahila bank", "Refund of Saving in mahila bank"
						, "Refund of term deposits in bank", "Refund of investiments in other organizations"};
			}else if(app.getScreenFlag().equals("MROF")){
				formCode = "MROF";
				formLabel = new String[]{"Other payables – received", "Other receivables – received", "Revolving fund", "SGSY subsidy fund"
						, "Fixed assets sale", "Pavalavaddi received to shg", "Other grants", "POP Fund","Grants for Assets", "Catail infusion"};
			}else if(app.getScreenFlag().equals("MROI")){
				formCode = "MROI";
				formLabel = new String[]{"Interest on SB account", "Interest on investiments"};
			}else if(app.getScreenFlag().equals("MSIP")){
				formCode = "MSIP";
				formLabel = new String[]{"Aaby insurance premium", "Ysr abhayahastam premium", "Loan insurance premium"
						, "Cattel insurance premium", "Janasri bhima yojana premium", "Health insurance premium"};
			}else if(app.getScreenFlag().equals("MPOP")){
				formCode = "MPOP";
				formLabel = new String[]{"Other payables- paid", "Other receivables – paid", "Revolving fund refund","Gender fund payment", 
						"Pavalavaddi paid to members", "Excess Income in Assets", "Excess Income Liabilities", "Excess Expenditure in Assets",
						"Excess Expenditure in Liabilities"};
			}else if(app.getScreenFlag().equals("MPSI")){
				formCode = "MPSI";
				formLabel = new String[]{"Fixed assets purches", "Share capital in vo", "Saving in vo", "Share capital in sthree nidhi"
						, "Saving in sthree nidhi", "Share capital in mahila bank", "Saving in mahila bank", "Term deposits in bank"
						,"Investiments in other organizations"};
			}else if(app.getScreenFlag().equals("MPSE")){
				formCode = "MPSE";
				formLabel = new String[]{"Shg entry/membership fee paid to vo", "Penalties paid to vo", "Honorarium", "Travel expenditure"
						, "Other expenses", "Stationary", "Audit charges", "Bank charges"};
			}else if(app.getScreenFlag().equals("MSBW")){
				formCode = "MSBW";
				formLabel = new String[]{"Cash withdrawn from Bank"};
			}else if(app.getScreenFlag().equals("MSBC")){
				formCode = "MSBC";
				formLabel = new String[]{"Cash credited in Bank"};
			}	
		}else{
			formAlert = new String[]{"సంఘం పేరు","వివరములకొరకు సరైన డబ్బు మొత్తం వివరాలు వేయండి ",
					"మొత్తం:","మీ డేటా విజయవంతముగా భద్రపరచబడినది "};
			if(app.getScreenFlag().equals("MRMS") || app.getScreenFlag().equals("MPMS")){
				spinnerVisiable = true;
				formCode = "";
				spinnerValues = new String[]{"Select","సాధారణ/నిర్బంధ పొదుపులు", "ఆరోగ్య పొదుపులు",
						"విద్యా పొదుపులు", "ఇతర పొదుపులు",
						"ఎస్ ఎన్ పొదుపులు","వి ఓ పొదుపులు"};
			}else if(app.getScreenFlag().equals("MRMI") || app.getScreenFlag().equals("MPMI")){
				formCode = "";
				spinnerVisiable = true;
				spinnerValues = new String[]{"Select","ఆమ్ ఆద్మీ భీమా యోజన","వై.ఎస్.ఆర్.అభయహస్తం",
						"రుణ బీమా", "పశువులు భీమా",
						"జనశ్రీ బీమా యోజన","ఆరోగ్య భీమా"};
			}else if(app.getScreenFlag().equals("MROC")){
				formCode = "";
				spinnerVisiable = true;
				spinnerValues = new String[]{"Select","జరిమానాలు", 
						"ప్రవేశ/సభ్యత్వ రుసుము", "జెండర్ కాంట్రిబ్యూషన్", "సేవ రుసుములు",
						"ఇతరములు","ఎన్.పి.ఎమ్ కాంట్రిబ్యూషన్"};
			}else if(app.getScreenFlag().equals("MRSI")){
				formCode = "MRSI";
				formLabel = new String[]{"ఆమ్ ఆద్మీ భీమా యోజన క్లెయిమ్", "వై.ఎస్.ఆర్.అభయహస్తం క్లెయిమ్", "రుణ బీమా క్లెయిమ్", "పశువులు భీమా క్లెయిమ్"
						, "జనశ్రీ బీమా యోజన క్లెయిమ్", "ఆరోగ్య భీమా క్లెయిమ్"};
			}else if(app.getScreenFlag().equals("MRIR")){
				formCode = "MRIR";
				formLabel = new String[]{"గ్రామ సంఘం లో వాటాధనం వాపసు", "గ్రామ సంఘం లో పొదుపు వాపసు", "స్త్రీ నిధిలో వాటాధనం వాపసు"
						, "స్త్రీ నిధిలో పొదుపు వాపసు", "మహిళా బ్యాంకు లో వాటాధనం వాపసు", "మహిళా బ్యాంకు లో పొదుపు వాపసు"
						, "బ్యాంకు లో టర్మ్ డిపోసిట్ వాపసు", "ఇతర సంస్థలలో పెట్టుబడులు వాపసు"};
			}else if(app.getScreenFlag().equals("MROF")){
				formCode = "MROF";
				formLabel = new String[]{"చెల్లించవలసి ఉన్న ఇతర సొమ్ము - వచ్చిన", "రావలసిన ఇతర మొత్తాలు - వచ్చిన", "రివాల్వింగ్ ఫండ్"
						, "ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ ", "స్థిర ఆస్తులు అమ్మకం", "సంఘాని కి వచ్చిన పావలావడ్డి", "ఇతర గ్రాంట్స్" 
						, "పి ఓ పి ఫండ్", "ఆస్తుల కొరకు\u00a0గ్రాంట్లు","పెట్టుబడి నిధి"};
			}else if(app.getScreenFlag().equals("MROI")){
				formCode = "MROI";
				formLabel = new String[]{"పొదుపు ఖాతా మీద వడ్డీ", "పెట్టుబడులు మీద వడ్డీ"};
			}else if(app.getScreenFlag().equals("MSIP")){
				formCode = "MSIP";
				formLabel = new String[]{"ఆమ్ ఆద్మీ భీమా యోజన ప్రీమియం", "వై.ఎస్.ఆర్.అభయహస్తం ప్రీమియం", "రుణ బీమా ప్రీమియం", 
						"పశువులు భీమా ప్రీమియం", "జనశ్రీ బీమా యోజన ప్రీమియం", "ఆరోగ్య భీమా ప్రీమియం"};
			}else if(app.getScreenFlag().equals("MPOP")){
				formCode = "MPOP";
				formLabel = new String[]{"చెల్లించవలసి ఉన్న ఇతర సొమ్ము - చెల్లింపు", "రావలసిన ఇతర మొత్తాలు - చెల్లింపు", "రివాల్వింగ్ ఫండ్ వాపసు", 
						"జెండర్ ఫండ్ వాపసు", "సభ్యులకు ఇచ్చిన పావలావడ్డి", "ఆస్తులలో అదనపు ఆదాయం", "బాధ్యతలలో అదనపు ఆదాయం",
						"ఆస్తులలో అధిక వ్యయం", "బాధ్యతలలో అధిక వ్యయం"};
			}else if(app.getScreenFlag().equals("MPSI")){
				formCode = "MPSI";
				formLabel = new String[]{"స్థిర ఆస్తులు కొనుగోలు", "గ్రామ సంఘం లో వాటాధనం", "గ్రామ సంఘం లో పొదుపు", "స్త్రీ నిధిలో వాటాధనం", 
						"స్త్రీ నిధిలో పొదుపు","మహిళా బ్యాంకు లో వాటాధనం", "మహిళా బ్యాంకు లో పొదుపు", 
						"బ్యాంకు లో టర్మ్ డిపోసిట్","ఇతర సంస్థలలో పెట్టుబడులు"};
			}else if(app.getScreenFlag().equals("MPSE")){
				formCode = "MPSE";
				formLabel = new String[]{"గ్రామా సంఘానికి చెల్లించిన సంఘం ఎంట్రీ / సభ్యత్వం రుసుము ","గ్రామా సంఘానికి చెల్లించిన జరిమానాలు",
						"పారితోషికం", "ప్రయాణం ఖర్చు","ఇతర ఖర్చులు","సామాగ్రి ఖర్చులు","ఆడిట్ చార్జీలు","బ్యాంకు చార్జీలు"};
			}else if(app.getScreenFlag().equals("MSBW")){
				formCode = "MSBW";
				formLabel = new String[]{"బ్యాంకు నుండి తీసిన మొత్తం"};
			}else if(app.getScreenFlag().equals("MSBC")){
				formCode = "MSBC";
				formLabel = new String[]{"బ్యాంకు లో జమచేసిన మొత్తం"};
			}	
		}
	}
	
	/**
	 * Returns {total, record}, where the record is formCode$shgId$total followed by one part per
	 * row; for MSBW with 500 entered, the total is "500" and the record is "MSBW$<id>$500$500". It
	 * also has database side effects: for MPOP, a non-zero value at index 5 or 6 adds to or
	 * subtracts from the SLGF rows, and one at index 7 or 8 subtracts from or adds to the SABD
	 * rows, unless isSLGFManipulated is set.
	 */
	private String[] frameString() {
		int tot = 0, j=1;
		String tdata = "";
		StringBuilder sb = new StringBuilder();
		sb.append(formCode+"$");
		sb.append(app.getShgId()+"$");		
		for(int i=0; i<et.length; i++)	{
			String value = et[i].getText().toString().trim();
			if(value.length() <= 0)	value = "0";
			if (i == 5 && formCode.equals("MPOP") && !isSLGFManipulated
					&& !value.equals("0")) {
				manipulateSLGFString(value, true);
			} else if (i == 6 && formCode.equals("MPOP") && !isSLGFManipulated
					&& !value.equals("0")) {
				manipulateSLGFString(value, false);
			} else if (i == 7 && formCode.equals("MPOP") && !isSLGFManipulated
					&& !value.equals("0")) {
				manipulateSABDString(value, false,false);
			} else if (i == 8 && formCode.equals("MPOP") && !isSLGFManipulated
					&& !value.equals("0")) {
				manipulateSABDString(value, true,false);
			} else if (i == 9 && formCode.equals("MPOP") && !value.equals("0")) {
				manipulateSABDString(value, false,true);
			}else if (!(formCode.equals("MPOP") && i >= 5 && i <= 8)) {
				tot = tot + Integer.parseInt(value);
			}	
			if(spinnerVisiable){
				// j starts at 1 to match the offset used in initializeFields, so entry j of the
				// SHG string belongs to et[j-1] and is saved as "key,value".
				String memb = app.getShgString()[j];
				tdata = tdata + "$" +memb.substring(0, memb.indexOf("|"))+ "," + value ;
			}else{
				tdata = tdata + "$" + value ;
			}
			j++;
		}
		// tdata already begins with '$', so the total sits directly between the SHG id and the
		// first value.
		sb.append(tot+tdata);
		return new String[]{(tot+""),sb.toString().trim()};
		
	}

	/**
	 * Loads every Saving row for this SHG with flag SLGF and shifts its trans_tot by value, for
	 * example 1000 plus 200 giving 1200 when isAssetsAmountMore is true, or 800 when it is false.
	 * The form_str is rewritten by manipulateSDString. Only rows whose string starts with "SLGF$"
	 * plus the SHG id are written back, and the update matches on shg_id and form_flag alone.
	 */
	private void manipulateSLGFString(String value, boolean isAssetsAmountMore) {
		String shgID = app.getShgId();
		List<List<String>> lldbData = mbkdh.getTableColDataByCond("Saving",
						"form_str,trans_tot",
				new String[] { "shg_id", "form_flag" },
				new String[] { app.getShgId(), "SLGF" });	
		if (lldbData.size() > 0) {
			int recCnt = lldbData.size();
			for(int i=0;i<recCnt;i++){
				String record = lldbData.get(i).get(0).toString().trim();
				int totalAmount = Integer.parseInt(lldbData.get(i).get(1).toString().trim());
				if(isAssetsAmountMore){
					totalAmount = totalAmount + Integer.parseInt(value);
				}else{
					totalAmount = totalAmount - Integer.parseInt(value);
				}
				System.gc();
				if(record.indexOf(shgID)>0 && record.startsWith("SLGF$"+shgID)){
					String SlgfRecord = manipulateSDString(record, totalAmount, Integer.parseInt(value), isAssetsAmountMore);
					mbkdh.updateByValues("Saving", 
							new String[] { "form_str","trans_tot"},
							new String[] { SlgfRecord,""+totalAmount }, 
							new String[] { "shg_id", "form_flag" },
							new String[] { shgID, "SLGF" });
				}
			}			
		}
	}
	
	/**
	 * Splits on '$' and changes only fields 2 and 9, and only when each is above zero: field 2
	 * becomes totalAmount, and field 9 moves by differenceAmount. For example, fields 2 = 1000 and
	 * 9 = 300 with 200 added become 1200 and 500. Fields holding zero or less stay unchanged, a
	 * string shorter than ten fields never reaches field 9, and non-numeric text in a field that
	 * is checked throws.
	 */
	private String manipulateSDString(String data,int totalAmount,int differenceAmount, boolean isAssetsMore){
		String sdData = "";String[] spiltSD = data.split("\\$");
		for(int i=0;i<spiltSD.length;i++){
			if(i==2 && Integer.parseInt(spiltSD[2].trim()) > 0)
				spiltSD[2] = totalAmount+"";
			if(i==9 && Integer.parseInt(spiltSD[9].trim()) > 0){
				int excessIncome = 0;
				if(isAssetsMore)
					excessIncome = Integer.parseInt(spiltSD[9]) + differenceAmount;
				else
					excessIncome = Integer.parseInt(spiltSD[9]) - differenceAmount;
				
				spiltSD[9] = excessIncome+"";
			}
			sdData = sdData + spiltSD[i]+(i<(spiltSD.length-1)?"$":"");
		}		
		return sdData;
	}
	/**
	 * Same flow as manipulateSLGFString, but for Saving rows with flag SABD, with the string
	 * rewritten by manipulateSABDSDString.
	 */
	private void manipulateSABDString(String value, boolean isAssetsAmountMore,boolean isForInActiveMembers) {
		String shgID = app.getShgId();
		List<List<String>> lldbData = mbkdh.getTableColDataByCond("Saving",
						"form_str,trans_tot",
				new String[] { "shg_id", "form_flag" },
				new String[] { app.getShgId(), "SABD" });	
		if (lldbData.size() > 0) {
			int recCnt = lldbData.size();
			for(int i=0;i<recCnt;i++){
				String record = lldbData.get(i).get(0).toString().trim();
				int totalAmount = Integer.parseInt(lldbData.get(i).get(1).toString().trim());
				if(isAssetsAmountMore){
					totalAmount = totalAmount + Integer.parseInt(value);
				}else{
					totalAmount = totalAmount - Integer.parseInt(value);
				}
				System.gc();
				if(record.indexOf(shgID)>0 && record.startsWith("SABD$"+shgID)){
					String SlgfRecord = manipulateSABDSDString(record, totalAmount, Integer.parseInt(value), isAssetsAmountMore);
					mbkdh.updateByValues("Saving", 
							new String[] { "form_str","trans_tot"},
							new String[] { SlgfRecord,""+totalAmount }, 
							new String[] { "shg_id", "form_flag" },
							new String[] { shgID, "SABD" });
				}
			}			
		}
		
	}
	
	/**
	 * Field 2 is replaced as in manipulateSDString when it is positive. After that, only the first
	 * of fields 3 to 6 whose value is at least differenceAmount is changed, even when adding. For
	 * example, fields 3 to 6 = 50, 300, 0, 0 with 200 subtracted leave field 3 alone and set field
	 * 4 to 100. If none qualifies, only field 2 changes.
	 */
	private String manipulateSABDSDString(String data,int totalAmount,int differenceAmount, boolean isAssetsMore){
		String sdData = "";String[] spiltSD = data.split("\\$");
		boolean isStringChanged = false;
		for(int i=0;i<spiltSD.length;i++){
			if(i==2 && Integer.parseInt(spiltSD[2].trim()) > 0)
				spiltSD[2] = totalAmount+"";
			if(i==3 && Integer.parseInt(spiltSD[3].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				if(isAssetsMore)
					excessIncome = Integer.parseInt(spiltSD[3]) + differenceAmount;
				else
					excessIncome = Integer.parseInt(spiltSD[3]) - differenceAmount;
				
				spiltSD[3] = excessIncome+"";
				isStringChanged = true;
			}else if(i==4 && Integer.parseInt(spiltSD[4].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				if(isAssetsMore)
					excessIncome = Integer.parseInt(spiltSD[4]) + differenceAmount;
				else
					excessIncome = Integer.parseInt(spiltSD[4]) - differenceAmount;
				
				spiltSD[4] = excessIncome+"";
				isStringChanged = true;
			}else if(i==5 && Integer.parseInt(spiltSD[5].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				if(isAssetsMore)
					excessIncome = Integer.parseInt(spiltSD[5]) + differenceAmount;
				else
					excessIncome = Integer.parseInt(spiltSD[5]) - differenceAmount;
				
				spiltSD[5] = excessIncome+"";
				isStringChanged = true;
			}else if(i==6 && Integer.parseInt(spiltSD[6].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				if(isAssetsMore)
					excessIncome = Integer.parseInt(spiltSD[6]) + differenceAmount;
				else
					excessIncome = Integer.parseInt(spiltSD[6]) - differenceAmount;
				
				spiltSD[6] = excessIncome+"";
				isStringChanged = true;
			}
			sdData = sdData + spiltSD[i]+(i<(spiltSD.length-1)?"$":"");
		}		
		return sdData;
	}
	/**
	 * Like manipulateSABDSDString, but it only looks at fields 4 to 6 and always subtracts; for
	 * example, fields 4 to 6 = 100, 500, 0 with a difference of 200 give 100, 300, 0.
	 */
	private String manipulateSABDStringForInActiveMembers(String data,int totalAmount,int differenceAmount){
		String sdData = "";String[] spiltSD = data.split("\\$");
		boolean isStringChanged = false;
		for(int i=0;i<spiltSD.length;i++){
			if(i==2 && Integer.parseInt(spiltSD[2].trim()) > 0)
				spiltSD[2] = totalAmount+"";
			if(i==4 && Integer.parseInt(spiltSD[4].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				excessIncome = Integer.parseInt(spiltSD[4]) - differenceAmount;
				
				spiltSD[4] = excessIncome+"";
				isStringChanged = true;
			}else if(i==5 && Integer.parseInt(spiltSD[5].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				excessIncome = Integer.parseInt(spiltSD[5]) - differenceAmount;
				
				spiltSD[5] = excessIncome+"";
				isStringChanged = true;
			}else if(i==6 && Integer.parseInt(spiltSD[6].trim()) >= differenceAmount && !isStringChanged){
				int excessIncome = 0;
				excessIncome = Integer.parseInt(spiltSD[6]) - differenceAmount;
				
				spiltSD[6] = excessIncome+"";
				isStringChanged = true;
			}
			sdData = sdData + spiltSD[i]+(i<(spiltSD.length-1)?"$":"");
		}		
		return sdData;
	}
	
	/**
	 * Fails only in spinner mode when Helper reports the spinner empty or zero, and then shows the
	 * spinner error; fixed-label forms always pass, since amounts are not checked here.
	 */
	private boolean isValiadte() {
		boolean flag = false;	
		if(spinnerVisiable && Helper.isViewEmptyOrZero(sp_values)){
			Helper.setSPError(this, sp_values);
		}else{
			flag = true;	
		}
		return flag;
	}
	
	public void Save(View v){
		if(isValiadte()){
			// The count is repeated because formCode may have changed through the spinner since
			// findRecord last ran.
			searchRecord = mbkdh.getCountByValues("MeetingInformation",
					new String[]{"shg_id","form_flag"},
					new String[]{app.getShgId(),formCode});
			// frameString runs before the MeetingInformation write, so any MPOP Saving-table
			// changes are already stored at this point.
			String[] saveData = frameString();
			System.out.println("sav:"+saveData[1]);
			if (searchRecord > 0){
				mbkdh.updateByValues("MeetingInformation", 
						new String[] { "trans_tot","form_str"},
						new String[] { saveData[0],saveData[1] }, 
						new String[] { "shg_id", "form_flag" },
						new String[] { app.getShgId(), formCode });
			}else{
				// The values follow the column order shg id, form code, total, form string as
				// defined in MBKTables.
				mbkdh.insertintoTable("MeetingInformation", MBKTables.MeetingInformation.meetingInformation, 
						new String[]{app.getShgId(),formCode,saveData[0],saveData[1]});
			}
			
			// In spinner mode the screen stays open so another item can be picked; otherwise it
			// leaves for the list named by the list flag and stays put if the flag matches none.
			if (spinnerVisiable) {
				Helper.showToast(DynMIFrom.this, formAlert[3]);
			}else{
				Helper.showToast(DynMIFrom.this, formAlert[3]);
				if (app.getListFlag().equals("MRL")) {
					startActivity(new Intent(this, RecepitsList.class));
					finish();
				} else if (app.getListFlag().equals("MPL")) {
					startActivity(new Intent(this, PaymentsList.class));
					finish();
				} else if (app.getListFlag().equals("MIL")) {
					startActivity(new Intent(this, MeetingInformationList.class));
					finish();
				}
				
			}
		}
	}
	@Override
	public void onBackPressed() {
		if(app.getListFlag().equals("MRL")){
			startActivity(new Intent(this, RecepitsList.class));
			finish();
		}else if(app.getListFlag().equals("MPL")){
			startActivity(new Intent(this, PaymentsList.class));
			finish();
		}else if(app.getListFlag().equals("MIL")){
			startActivity(new Intent(this, MeetingInformationList.class));
			finish();
		}
	}
}
