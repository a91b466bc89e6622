/*
 * Collects each self-help-group member's primary and secondary livelihood on one screen, checks
 * it, and sends it to a web service as one delimited string. For every member, one primary row and
 * one secondary row are inflated, and their views are stored in parallel arrays that share the
 * member's index. Spinner listeners show or hide the dependent fields and keep a member's primary
 * and secondary choices apart. A submit runs isValidate, which frames the string and starts a
 * worker thread. The thread stores strResponse and signals the Handler, which updates the local
 * Livelihood table on the UI thread. initializeFields must size the arrays before getInfulater
 * fills them.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.WebserviceCall;

public class LivelihoodActivity extends Activity
{
	
	MBKDBHelper mbkdh;
	App app;	
	LinearLayout ll_dynform_pri,ll_dynform_sec;
	ProgressDialog pd;
	String[] memberNames;
	/**
	 * elementssize is the number of members, which is the length of app.getShgString() minus one
	 * because element 0 is skipped.
	 */
	int searchRecord, elementssize ;
	/**
	 * Written by the worker thread in serverHitForLivelihood and read by the handler only after
	 * sendEmptyMessage, so the handler always sees the finished response.
	 */
	String strResponse;
	
	TextView[] tv_memb_name_pri, tv_memb_name_sec;
	Spinner[] sp_pri,sp_pri18_5,sp_sec,sp_pri18,sp_sec18;
	EditText[] et_priOther,et_priAnnalInc,et_secOther,et_secAnnalInc,et_pri18_Other;
	LinearLayout[] ll_priOther,ll_annalincome,ll_pri18,ll_pri18_Other,ll_pri18_5,ll_secOther,ll_secannalincome,ll_sec18;
	
	/**
	 * Created while the activity is being constructed on the UI thread, so handleMessage runs
	 * there and may touch views and dialogs.
	 */
	private Handler handlLivelihoodData = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			closeMyDialog();

			// Matches "200" anywhere in the response, and it is tested before "100", so a response
			// containing both codes counts as success.
			if (strResponse.contains("200")) 
			{
				// If a row for this group already exists, only its form_flag is set to "2";
				// otherwise a new row is inserted whose values follow the column order of
				// MBKTables.Livelihood.livelihood.
				if(mbkdh.getCountByValue("Livelihood", "shg_id", app.getShgId()) > 0)
				{
					mbkdh.updateByValues("Livelihood", new String[] { "form_flag" }, new String[] { "2" }, new String[] { "shg_id" },new String[] { app.getShgId() });
				}
				else
				{
					mbkdh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[] {app.getShgId(),"2","","","","2",""});
				}
				
				Intent in = new Intent(LivelihoodActivity.this, ShgList.class);
				Helper.MyAlertBoxWithIntent(LivelihoodActivity.this, "Data is submitted!", 0, null, in);
			} 
			else if (strResponse.contains("100")) 
			{
				// Drops the first five characters of the response and shows the rest as the error
				// message.
				Helper.MyAlertBox(LivelihoodActivity.this,strResponse.substring(5)+" Please Try Again!", 0, null);
			} 
			else 
			{						
				Helper.MyAlertBox(LivelihoodActivity.this, strResponse+" Please Try Again!", 0, null);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livelihood);
		mbkdh = new MBKDBHelper(this);
		app = (App)getApplication();
		findViews();
		
	}

	private void findViews() 
	{
		TextView tv_subtitle = (TextView)findViewById(R.id.tv_subtitle);
		tv_subtitle.setText("సంఘం పేరు:"+app.getShgName());
		ll_dynform_pri = (LinearLayout)findViewById(R.id.ll_dynform_pri);
		ll_dynform_sec = (LinearLayout)findViewById(R.id.ll_dynform_sec);
		initializeFields();
	}
	
	// Function to initialize all fields
	private void initializeFields() 
	{		
		// Assigns elementssize inside the array creation. For example, a getShgString() of length
		// 4 gives elementssize 3, and memberNames holds elements 1 to 3.
		memberNames = new String[elementssize = app.getShgString().length-1];
		int k = 0 ;
		for(int i = 0 ; i < elementssize; i++)
		{
			k = k+1;
			// Replacing '|' with '_' lets isValidate later cut each name at its first '_', which
			// yields the text that came before the first '|'.
			memberNames[i] = app.getShgString()[k].replace('|', '_');
		}
		
		//variables for primary livelihood
		tv_memb_name_pri = new TextView[elementssize];
		sp_pri = new Spinner[elementssize];
		sp_pri18 = new Spinner[elementssize];
		et_priOther = new EditText[elementssize];
		et_priAnnalInc = new EditText[elementssize];
		ll_priOther = new LinearLayout[elementssize];
		ll_annalincome = new LinearLayout[elementssize];
		ll_pri18 = new LinearLayout[elementssize];
		ll_pri18_Other = new LinearLayout[elementssize];
		ll_pri18_5 = new LinearLayout[elementssize];
		et_pri18_Other = new EditText[elementssize];
		sp_pri18_5= new Spinner[elementssize];
		
		//variables for secondary livelihood
		tv_memb_name_sec = new TextView[elementssize];
		sp_sec = new Spinner[elementssize];
		sp_sec18 = new Spinner[elementssize];
		et_secOther = new EditText[elementssize];
		et_secAnnalInc = new EditText[elementssize];
		ll_secOther = new LinearLayout[elementssize];
		ll_secannalincome = new LinearLayout[elementssize];
		ll_sec18 = new LinearLayout[elementssize];
		
		// Must run after every array above is allocated, because it fills index i of each one.
		getInfulater();
		findRecord();		
	}
	
	private void setButton(String s) 
	{
		Button bt = (Button)findViewById(R.id.bt_submit);
		
		// The app typeface is applied to the button only when the language code is 1.
		if(app.getLangCode() == 1)
		{
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		}
		
		bt.setText(s);
	}
	
	public void onClickSubmit(View view)
	{
		isValidate();
	}

	private void findRecord() 
	{
		searchRecord=mbkdh.getCountByValues("Livelihood", new String[]{"shg_id"}, new String[]{app.getShgId()});
		
		if(searchRecord > 0)
		{
			setButton(MBKLabels.Button.Submit[app.getLangCode()]);
			
			// Reads the form_str column of the first matching row and passes that one-element list
			// on.
			List<String> ldbSavedData = mbkdh.getTableColDataByCond("Livelihood","form_str",new String[] {"shg_id"},new String[] {app.getShgId()}).get(0);
			
			et_setValues(ldbSavedData);
		}
		else
		{
			setButton(MBKLabels.Button.Submit[app.getLangCode()]);
		}
	}
	
	public void et_setValues(List<String> listd)
	{
		// The stored string is split on a literal '$', the same record separator that isValidate
		// uses when framing; the escape is needed because split takes a regex.
		String livelihoodData = listd.get(0).toString().trim();
		String[] livelihoodData_spiltted = livelihoodData.split("\\$");
	}
	
	
	private void getInfulater() 
	{
		LayoutInflater linflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rViewP,rViewS;
		
		for(int i = 0 ; i < elementssize ; i++)
		{
			// A final copy of the loop index lets each anonymous listener below address its own
			// member's views.
			final int checkIndex = i;
			// Both rows are inflated without a parent and are attached to the two containers only
			// at the end of each iteration.
			rViewP = linflater.inflate(R.layout.row_primary, null);
			rViewS = linflater.inflate(R.layout.row_secondary, null);
			
			//primary livelihood
			tv_memb_name_pri[i] = (TextView)rViewP.findViewById(R.id.tv_memb_name);
			tv_memb_name_pri[i].setTypeface(app.getTypeface(), Typeface.BOLD);
			tv_memb_name_pri[i].setText(memberNames[i]);
			
			sp_pri[i] = (Spinner)rViewP.findViewById(R.id.sp_pri);
			et_priOther[i] = (EditText)rViewP.findViewById(R.id.et_priOther);
			
			sp_pri18[i] = (Spinner)rViewP.findViewById(R.id.sp_pri18);
			
			sp_pri18[i].setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
				// Sub-option 5 reveals the extra spinner sp_pri18_5, and 7 reveals the free-text
				// field; every branch clears the text and resets the extra spinner, so stale
				// values never carry over.
				if(arg2 == 0)
					{
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
					}
					else if(arg2  == 5)
			{
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.VISIBLE);
						sp_pri18_5[checkIndex].setSelection(0);
					}
					else if(arg2 == 7)
					{
						ll_pri18_Other[checkIndex].setVisibility(View.VISIBLE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
					}
					else
					{
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
			
			
			et_priAnnalInc[i] = (EditText)rViewP.findViewById(R.id.et_priAnnalInc);
			
			et_priAnnalInc[i].addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
					// Replacing a leading "00" with "0" fires this watcher again with "0", which
					// no longer starts with "00", so the loop stops. For example, typing "00"
					// leaves "0".
					if(et_priAnnalInc[checkIndex].getText().toString().startsWith("00"))
					{
						et_priAnnalInc[checkIndex].setText("0");
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
			
			ll_priOther[i] = (LinearLayout)rViewP.findViewById(R.id.ll_priOther);
			
			ll_annalincome[i] = (LinearLayout)rViewP.findViewById(R.id.ll_annalincome);
			
			ll_pri18[i] = (LinearLayout)rViewP.findViewById(R.id.ll_pri18);
			
			ll_pri18_Other[i] = (LinearLayout)rViewP.findViewById(R.id.ll_pri18_Other);
			
			ll_pri18_5[i] = (LinearLayout)rViewP.findViewById(R.id.ll_pri18_5);
			
			et_pri18_Other[i] = (EditText)rViewP.findViewById(R.id.et_pri18_Other);
			
			sp_pri18_5[i] = (Spinner)rViewP.findViewById(R.id.sp_pri18_5);
			
			
			sp_pri[i].setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					// Position 0 hides every dependent field, 17 shows the other-text and income
					// fields, 18 shows only the sp_pri18 sub-spinner, and any other position shows
					// only income. Every branch clears the hidden values so nothing stale gets
					// framed.
					if(arg2 == 0)
					{
						ll_priOther[checkIndex].setVisibility(View.GONE);
						et_priOther[checkIndex].setText("");
						
						ll_annalincome[checkIndex].setVisibility(View.GONE);
						et_priAnnalInc[checkIndex].setText("");
						
						ll_pri18[checkIndex].setVisibility(View.GONE);
						sp_pri18[checkIndex].setSelection(0);
						
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
					
					}
					
					else if(arg2 == 17) //other
					{
						ll_priOther[checkIndex].setVisibility(View.VISIBLE);
						et_priOther[checkIndex].setText("");
						
						ll_annalincome[checkIndex].setVisibility(View.VISIBLE);
						et_priAnnalInc[checkIndex].setText("");
						
						ll_pri18[checkIndex].setVisibility(View.GONE);
						sp_pri18[checkIndex].setSelection(0);
						
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
						
						// The duplicate check runs only for non-zero choices, because position 0
						// means nothing is chosen.
						validatePtoS(checkIndex);
					}
					else if(arg2 ==18)
					{
						ll_priOther[checkIndex].setVisibility(View.GONE);
						et_priOther[checkIndex].setText("");
						
						ll_annalincome[checkIndex].setVisibility(View.GONE);
						et_priAnnalInc[checkIndex].setText("");
						
						ll_pri18[checkIndex].setVisibility(View.VISIBLE);
						sp_pri18[checkIndex].setSelection(0);
						
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
						
						validatePtoS(checkIndex);
					}
					else
					{
						ll_priOther[checkIndex].setVisibility(View.GONE);
						et_priOther[checkIndex].setText("");
						
						ll_annalincome[checkIndex].setVisibility(View.VISIBLE);
						et_priAnnalInc[checkIndex].setText("");
						
						ll_pri18[checkIndex].setVisibility(View.GONE);
						sp_pri18[checkIndex].setSelection(0);
						
						ll_pri18_Other[checkIndex].setVisibility(View.GONE);
						et_pri18_Other[checkIndex].setText("");
						
						ll_pri18_5[checkIndex].setVisibility(View.GONE);
						sp_pri18_5[checkIndex].setSelection(0);
					
						validatePtoS(checkIndex);
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			
			//secondary livelihood
			tv_memb_name_sec[i] = (TextView)rViewS.findViewById(R.id.tv_memb_name);
			tv_memb_name_sec[i].setTypeface(app.getTypeface(), Typeface.BOLD);
			tv_memb_name_sec[i].setText(memberNames[i]);
			
			// The new Spinner is replaced at once by the one found in the secondary row.
			sp_sec[i] = new Spinner(this);
			// The secondary layout reuses the primary view ids, and these lookups are scoped to
			// rViewS, so they find the secondary row's own views.
			sp_sec[i] = (Spinner)rViewS.findViewById(R.id.sp_pri);
			et_secOther[i] = (EditText)rViewS.findViewById(R.id.et_priOther);
			sp_sec18[i] = (Spinner)rViewS.findViewById(R.id.sp_pri18);
			et_secAnnalInc[i] = (EditText)rViewS.findViewById(R.id.et_priAnnalInc);
			
			et_secAnnalInc[i].addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
					if(et_secAnnalInc[checkIndex].getText().toString().startsWith("00"))
					{
						// Unlike the primary watcher, a leading "00" here empties the field.
						et_secAnnalInc[checkIndex].setText("");
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				
				}
				
				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			
			ll_secOther[i] = (LinearLayout)rViewS.findViewById(R.id.ll_priOther);
			ll_secannalincome[i] = (LinearLayout)rViewS.findViewById(R.id.ll_annalincome);
			ll_sec18[i] = (LinearLayout)rViewS.findViewById(R.id.ll_pri18);
			
			sp_sec[i].setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					// This mirrors the primary logic without the deeper sub-options: 18 shows
					// sp_sec18 and hides income, 17 shows other-text and income, and other
					// non-zero positions show income.
					if(arg2 == 0)
					{
						ll_secOther[checkIndex].setVisibility(View.GONE);
						et_secOther[checkIndex].setText("");
						
						ll_secannalincome[checkIndex].setVisibility(View.GONE);
						et_secAnnalInc[checkIndex].setText("");
						
						ll_sec18[checkIndex].setVisibility(View.GONE);
						sp_sec18[checkIndex].setSelection(0);
					}
					else if(arg2 == 17) //other
					{
						ll_secOther[checkIndex].setVisibility(View.VISIBLE);
						et_secOther[checkIndex].setText("");
						
						ll_secannalincome[checkIndex].setVisibility(View.VISIBLE);
						et_secAnnalInc[checkIndex].setText("");
						
						ll_sec18[checkIndex].setVisibility(View.GONE);
						sp_sec18[checkIndex].setSelection(0);
						
						validateStoP(checkIndex);
					}
					else
					{
						ll_secOther[checkIndex].setVisibility(View.GONE);
						et_secOther[checkIndex].setText("");
						
						ll_secannalincome[checkIndex].setVisibility(arg2 == 18 ? View.GONE : View.VISIBLE);
						et_secAnnalInc[checkIndex].setText("");
						
						ll_sec18[checkIndex].setVisibility(arg2 == 18 ? View.VISIBLE : View.GONE);
						sp_sec18[checkIndex].setSelection(0);
						
						validateStoP(checkIndex);
					}
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			
			// Rows are appended in member order, so the visual order matches memberNames.
			ll_dynform_pri.addView(rViewP);
			ll_dynform_sec.addView(rViewS);
		}
	}

private void validatePtoS(int selectedIndex) 
{	
	// If a member's primary choice equals the secondary one, the primary resets to 0 and an alert
	// is shown; position 17 is exempt, so both may pick it. The reset fires the primary listener
	// again with 0, which hides and clears that row's fields.
	if(sp_pri[selectedIndex].getSelectedItemPosition() != 17 && sp_pri[selectedIndex].getSelectedItemPosition() == sp_sec[selectedIndex].getSelectedItemPosition())
			{
		
		sp_pri[selectedIndex].setSelection(0);
		Helper.MyAlertBox(LivelihoodActivity.this, tv_memb_name_pri[selectedIndex].getText().toString() + " member is already selected in secondary livelihood." ,0,null);
			}

}

private void validateStoP(int selectedIndex) {
	
// Mirror of validatePtoS: a clashing secondary choice other than 17 is reset to 0 and reported.
if(sp_sec[selectedIndex].getSelectedItemPosition() != 17 && sp_sec[selectedIndex].getSelectedItemPosition() == sp_pri[selectedIndex].getSelectedItemPosition())
	{
	sp_sec[selectedIndex].setSelection(0);
	Helper.MyAlertBox(LivelihoodActivity.this, tv_memb_name_sec[selectedIndex].getText().toString() + " member is already selected in primary livelihood.",0,null);
	}
}


	
	/**
	 * Validation
	 */
	
	private void isValidate() 
	{
		// Members are checked in order, and the first failing field gets an error marker and stops
		// the scan, so only one error shows at a time.
		boolean isValid = true;
		int size=sp_pri.length;
		int size2=sp_sec.length;
		
		// Every primary row is required. A choice of 18 needs a sub-option, sub-option 5 needs
		// sp_pri18_5, and sub-option 7 needs text. A choice of 17 needs other-text, and every
		// choice except 18 needs income.
		for(int i=0;i<size;i++)
		{
			if(sp_pri[i].getSelectedItemPosition()==0)
			{
				isValid=false;
				Helper.setSPError(this,sp_pri[i],"Please Select" ,(String)null);
				break;
			}
			else if(sp_pri[i].getSelectedItemPosition()==18 && sp_pri18[i].getSelectedItemPosition()==0)
			{
				isValid=false;
				Helper.setSPError(this,sp_pri18[i],"Please Select" ,(String)null);
				break;
			}
			else if(sp_pri[i].getSelectedItemPosition()==18 && sp_pri18[i].getSelectedItemPosition()==5 && sp_pri18_5[i].getSelectedItemPosition()==0)
			{
				isValid=false;
				Helper.setSPError(this,sp_pri18_5[i],"Please Select" ,(String)null);
				break;
			}
			else if(sp_pri[i].getSelectedItemPosition()==18 && sp_pri18[i].getSelectedItemPosition()==7 &&et_pri18_Other[i].getText().toString().trim().equals(""))
			{
				isValid=false;
				Helper.setETError(et_pri18_Other[i],"Please Enter");
				break;
			}
			else if(sp_pri[i].getSelectedItemPosition()==17 && et_priOther[i].getText().toString().trim().equals(""))
			{
				isValid=false;
				Helper.setETError(et_priOther[i],"Please Enter");
				break;
			}
			else if(sp_pri[i].getSelectedItemPosition()!=18 &&  et_priAnnalInc[i].getText().toString().trim().equals("") )
			{
				isValid=false;
				Helper.setETError(et_priAnnalInc[i],"Please Enter");
				break;
			}
		}
		
		if(isValid)
		{
			// The secondary row is optional: position 0 fails none of these checks, since the
			// income check explicitly excludes it.
			for(int i=0;i<size2;i++)
				{
				if(sp_sec[i].getSelectedItemPosition()==18 && sp_sec18[i].getSelectedItemPosition()==0)
				{
					isValid=false;
					Helper.setSPError(this,sp_sec18[i],"Please Select" ,(String)null);
					break;
				}
				
				else if(sp_sec[i].getSelectedItemPosition()==17 && et_secOther[i].getText().toString().trim().equals(""))
				{
					isValid=false;
					Helper.setETError(et_secOther[i],"Please Enter");
					break;
				}
				else if(sp_sec[i].getSelectedItemPosition()!=0 && sp_sec[i].getSelectedItemPosition()!=18 && et_secAnnalInc[i].getText().toString().trim().equals(""))
				{
					isValid=false;
					Helper.setETError(et_secAnnalInc[i],"Please Enter");
					break;
				}
			}
			if(isValid)
			{
				Helper.showToast(this,"Please Wait! Framing String...");
				StringBuilder sb = new StringBuilder();	
				// The format is the group id and '$', then one record per member whose fields are
				// joined by '^', with '$' after each record.
				sb.append(app.getShgId()+"$");
				
				for(int i=0;i<size;i++)
				{
					// Takes the member text up to the first '_', as prepared in initializeFields.
					sb.append(memberNames[i].substring(0,memberNames[i].indexOf("_"))+"^");
					// Spinner positions are sent minus one, so position 1 sends 0, 17 sends 16,
					// and 18 sends 17.
					sb.append((sp_pri[i].getSelectedItemPosition()-1)+"^");
					 // Every branch writes five fields (income, other-text, sub-option,
					 // sub-option-5, sub-option other-text) with " " as filler. The secondary part
					 // then adds four more, making eleven fields per member. Example: text
					 // "12|Name", position 3, income 5000 and no secondary frames "12^2^5000^ ^ ^
					 // ^ ^ ^ ^ ^ ".
					 if(sp_pri[i].getSelectedItemPosition()==17)
					{
						sb.append(et_priAnnalInc[i].getText().toString().trim()+"^");
						sb.append(et_priOther[i].getText().toString().trim()+"^");
						sb.append(" "+"^");
						sb.append(" "+"^");
						sb.append(" "+"^");
						sb.append(getSecondaryStringMemberWise(i));
					}
					else if(sp_pri[i].getSelectedItemPosition()==18)
					{
						sb.append(" "+"^");
						sb.append(" "+"^");
						sb.append((sp_pri18[i].getSelectedItemPosition()-1)+"^");
						if(sp_pri18[i].getSelectedItemPosition()==5)
						{
							// Unlike the other codes, this position is sent without subtracting
							// one.
							sb.append(sp_pri18_5[i].getSelectedItemPosition()+"^");
							sb.append(" "+"^");
						}
						else if(sp_pri18[i].getSelectedItemPosition()==7)
						{
							sb.append(" "+"^");
							// A space is appended after the typed text before the separator.
							sb.append(et_pri18_Other[i].getText().toString().trim()+" "+"^");
						}
						else
						{
							sb.append(" "+"^");
							sb.append(" "+"^");
						}
						sb.append(getSecondaryStringMemberWise(i));
					}
					
					else
					{
						sb.append(et_priAnnalInc[i].getText().toString().trim()+"^");
						sb.append(" "+"^");
						sb.append(" "+"^");
						sb.append(" "+"^");
						sb.append(" "+"^");
						sb.append(getSecondaryStringMemberWise(i));
					}
					sb.append("$");
				}
				
				System.out.println("Frame String:"+sb);
				// The service receives a single key named "InputString" whose value is the framed
				// string.
				String result="InputString";
				String frameString = sb.toString();
				// Removes the final '$' written after the last member record.
				String InputString = frameString.substring(0, frameString.length()-1);
				
				serverHitForLivelihood(result, InputString, "Please Wait! Livelihood Data is submitting....");
			}
		}
	}
	
	public void serverHitForLivelihood(final String keys, final String values, String msg) 
	{
		// The dialog cannot be cancelled, which blocks further input until the handler closes it.
		showMyDialog(msg);

		new Thread() {

			public void run() {
				
				WebserviceCall wc = new WebserviceCall();
				// The service call blocks, which is why it runs off the UI thread; the handler is
				// signalled only after strResponse is set.
				strResponse = wc.callCService(Helper.url_livelihood, "Livelyhood_DataInsertion", keys, values);
				
				System.out.println("strResponse:::"+strResponse);
				handlLivelihoodData.sendEmptyMessage(0);

			}// run()
		}.start();
	}

	@Override
	public void onBackPressed() 
	{
		// Back always returns to the group list and finishes this screen, discarding unsent input.
		Intent in = new Intent(LivelihoodActivity.this, ShgList.class);
		startActivity(in);
		finish();
	}
	
	/**
	 * Always returns exactly four '^'-separated fields (code, income, other-text, sub-option) with
	 * no leading or trailing '^'. The caller then appends the record's '$'. An unselected row
	 * yields four blanks.
	 */
	private String getSecondaryStringMemberWise(int i) 
	{
		StringBuilder sb = new StringBuilder();	
		
		if(sp_sec[i].getSelectedItemPosition()==0)
		{
			return " "+"^"+" "+"^"+" "+"^"+" ";
		}
		else
		{
			sb.append((sp_sec[i].getSelectedItemPosition()-1)+"^");
			
			if(sp_sec[i].getSelectedItemPosition()==17)
			{
				sb.append(et_secAnnalInc[i].getText().toString().trim()+"^");
				sb.append(et_secOther[i].getText().toString().trim()+"^");
				sb.append(" ");
				
			}
			else if(sp_sec[i].getSelectedItemPosition()==18)
			{
				sb.append(" "+"^");
				sb.append(" "+"^");
				// The sub-option code is also sent minus one, like the primary codes.
				sb.append((sp_sec18[i].getSelectedItemPosition()-1));
				
			}
			else
			{
				sb.append(et_secAnnalInc[i].getText().toString().trim()+"^");
				sb.append(" "+"^");
				sb.append(" ");
			}
		}
		return sb.toString();
		
	}

	
	//custom methods for progressdialog
		public void showMyDialog(String message) {
			// Each call creates a new dialog, and pd keeps only the latest one for closeMyDialog.
			pd = new ProgressDialog(LivelihoodActivity.this);
			pd.setMessage(message);
			pd.setCancelable(false);
			pd.show();
		}
		
		public void closeMyDialog() {
			// The null check covers a close arriving before any dialog has been shown.
			if (pd != null) {
				pd.dismiss();
			}
		}
}
