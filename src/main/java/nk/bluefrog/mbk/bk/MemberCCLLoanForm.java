/*
 * Shows the form for adding or editing one member's sub-loan under an SHG cash credit loan, and
 * saves it as a "$"-separated record in the MemberLoans table. onCreate reads the loan code,
 * member, existing record and navigation flag from the Intent, builds the language-specific
 * labels, binds the views, fills the fields on the UI thread and only then attaches the listeners.
 * Edits to amount, interest, balance, minimum-repayment percent or amount paid recompute the EMI
 * fields through validateItemStateChanged. Saving validates the inputs, takes the account number
 * and sanction date from the matching SHG loan row, then either updates the record whose UID came
 * in or inserts a new one.
 */
package nk.bluefrog.mbk.bk;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.Validate;

/**
 * Serves as its own listener for every spinner and text field that drives the EMI recalculation.
 */
public class MemberCCLLoanForm extends BluefrogActivity implements AdapterView.OnItemSelectedListener,TextWatcher{

	TextView tv_shgnamev,tv_memberv,tv_shgTransdatev;
	EditText et_memloan_loanSantionDate,et_memloan_loanSantionAmount,et_memloan_interest,et_memloan_noInstalments,et_memloan_1stinstalDate,et_memloan_loanBalPrincipal,
			et_memloan_lastRepayDate,et_memloan_intrestOverDue,et_memloan_principalOverDue,et_memloan_emiprinciple,et_memloan_emiintrest,
			et_memloan_emiamount,et_AmtPaidByMember, et_memloan_principalPrePayment,et_min_repayment_interest;
	
	Spinner spn_memloan_reasonforloan,sp_memloan_repayType,sp_memloanform_vlrapp;
	
	/**
	 * formLabel, formAlert, repayTypes and reasonTypes are filled by formLabels in English for
	 * language code 0, otherwise in Telugu; every entry of reasonTypes is "code|text", and the
	 * code is read back by its first character or by splitting on "|".
	 */
	String formTitle,loanCode,member,formLabel[],formAlert[],repayTypes[],reasonTypes[];
	/**
	 * Row passed in for editing: index 0 is the record's UID and index 5 its form_str; null or
	 * empty means a new record.
	 */
	ArrayList<String> loandata;
	/**
	 * dateFlag tells onDateSet which date field to fill; recordIndex stays 0 for a new record,
	 * which makes validateForm insert instead of update.
	 */
	int dateFlag=0,navgFlag,recordIndex;
	boolean listenerFalg = false;
	App app;
	MBKDBHelper mbkdh;
	ProgressDialog pd;
	/**
	 * Dialog ids given to showDialog, one for each date field.
	 */
	static final int DATEFLAG1=1,DATEFLAG2=2,DATEFLAG3=3;
	/**
	 * Rows of the SHG's OCCL loan for this loan code; columns are UID, account number, sanctioned
	 * date, sanctioned balance, updated balance and form_str, and only row 0 is read.
	 */
	private List<List<String>> shgLoanData;
	/**
	 * Positions 0 to 2; validateForm stores position minus one, and initializeFields adds one
	 * back.
	 */
	String vlrApplicable[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cclmemberloanform);
		mbkdh=new MBKDBHelper(this);
		app=(App)getApplication();

		loanCode=getIntent().getStringExtra("loanCode");
		member=getIntent().getStringExtra("member");
		loandata=getIntent().getStringArrayListExtra("loandata");
		// 0 sends the back button to MemberList, any other value to SubLoanList.
		navgFlag=getIntent().getIntExtra("navgFlag", 0);
		formTitle=LoanFunctions.getLoanName_new(loanCode,app.getLangCode());

		initialize();
	}

	private void initialize() {
		Runtime.getRuntime().gc();
		// formLabels must run before findViews, because findViews passes reasonTypes, repayTypes
		// and formLabel to the adapters and labels.
		formLabels();
		findViews();
		// The background task fills the fields on the UI thread and only then attaches listeners,
		// so the values set there do not start the recalculation.
		new BackgroundProcess().execute();
		getSHGLoanDetails();
	}

	private void getSHGLoanDetails() {

		//get the particular loan details for selected sub loan deatils
		shgLoanData=mbkdh.getTableColDataByCond("ShgLoans","UID,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str",new String[]{"shg_id","form_flag","loan_code"},new String[]{app.getShgId(),"OCCL",loanCode});


	}

	public void showMyDialog(String msg) {
		// A new dialog is made on each call, so closeMyDialog dismisses only the most recent one.
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false); 
		pd.show();
	}
	public void closeMyDialog() {
		if(pd!=null)
			pd.dismiss();
	}
	public void save(View v){
		validateForm();
		
	}
	private class BackgroundProcess extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			// Message index 1 of the connectivity alerts, picked by language code.
			showMyDialog(MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1]);
		}
		@Override
		protected Void doInBackground(Void... params) {
			// View setters must run on the main thread; posting initializeFields from here queues
			// it ahead of onPostExecute on the same main looper.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					initializeFields();
				}
			});
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			
			closeMyDialog();
			// Listeners are attached after the fields are filled, so the values loaded for an edit
			// do not trigger validateItemStateChanged or the Bullet handling.
			setListeners();
		}
		
	}
	/**
	 * Checks the fields in order and marks only the first failing one; save goes ahead only when
	 * every check passes. With a balance of 15000 against a sanctioned amount of 12000 the fifth
	 * branch flags the balance field, since the outstanding amount may not exceed the sanctioned
	 * amount.
	 */
	private void validateForm() {

		if(!Validate.validateTextField(getText(et_memloan_loanSantionAmount))){
			Helper.setETError(et_memloan_loanSantionAmount, (formAlert[1]+formLabel[6]));//must not be empty
		}else if(!Validate.validateInterest(loanCode, getText(et_memloan_interest))){
			Helper.setETError(et_memloan_interest, (formAlert[1]+formLabel[7]));
		}else if(!Validate.validateTextField(getText(et_memloan_noInstalments))){
			Helper.setETError(et_memloan_noInstalments, (formAlert[1]+formLabel[9]));//must not be empty
		}else if(!Validate.validateTextField(getText(et_memloan_loanBalPrincipal))){
			Helper.setETError(et_memloan_loanBalPrincipal, (formAlert[1]+formLabel[11]));//must not be empty
		
		}else if((getText(et_memloan_loanBalPrincipal).equals(""))||
				(Integer.parseInt(getText(et_memloan_loanBalPrincipal))>
		Integer.parseInt(getText(et_memloan_loanSantionAmount)))) {
			Helper.setETError(et_memloan_loanBalPrincipal, (formAlert[1]+formLabel[11]));
		}
			
			else {
				System.gc();
				// The reason code is the first character of the selected entry, for example "5"
				// for "5|Agriculture"; when validateLoanReason returns true for that code and
				// amount, the reason spinner is marked instead of saving.
				if (Validate.validateLoanReason(
						getText(et_memloan_loanSantionAmount),
						reasonTypes[spn_memloan_reasonforloan.getSelectedItemPosition()].substring(0, 1).trim())) {

					Helper.setSPError(this, spn_memloan_reasonforloan, formAlert[6]+formLabel[5],app.getTypeface());

				} else {
					
					// form_str layout, $-separated: 0 "SAML", 1 SHG id, 2 member id (the text
					// before the first "|"), 3 loan code, 4 SHG loan account no, 5 sanction date,
					// 6 reason code, 7 sanctioned amount, 8 interest, 9 repay type position, 10
					// installments, 11 "0", 12 outstanding balance, 13-21 nine "0", 22 VLR flag,
					// 23 min repayment percent and 24 amount paid. That makes 25 fields, which is the
					// length initializeFields checks for.
					String data = "SAML$" + app.getShgId() + "$" + member.split("\\|")[0] + "$" + loanCode;
					
					// Column 1 of the first SHG loan row is the SHG's loan account number, stored
					// as field 4.
					data = data + ((shgLoanData != null) ? "$" + shgLoanData.get(0).get(1).toString() : "$0") + "$";
					
					// Field 4 of the SHG loan's own form_str holds its sanction date, which
					// becomes the member loan's sanction date; the date the user picked on this
					// form is not stored.
					String loanText[] = shgLoanData.get(0).get(5).toString().trim().split("\\$");
					data = data + ((shgLoanData != null) ? Helper.getDateString(Helper.getDateField(loanText[4])) + "$" : "0$");
						
					System.out.println("data: "+data);
			
					data = data + reasonTypes[spn_memloan_reasonforloan.getSelectedItemPosition()].substring(0, 1);
					data = data + "$" + getText(et_memloan_loanSantionAmount);
					data = data + "$" + getText(et_memloan_interest);
					// Stores the spinner position (0 Month, 1 3 Months, 2 6 Months, 3 Bullet)
					// rather than its text, so it reads the same in both languages.
					data = data + "$" + sp_memloan_repayType.getSelectedItemPosition();
					data = data + "$" + getText(et_memloan_noInstalments);
					
					data = data + "$0";
					data = data + "$" + getText(et_memloan_loanBalPrincipal);
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					data = data + "$0";
					// field 22: VLR applicable flag (spinner position - 1: 0 Yes, 1 No; No when not
					// chosen), read back in initializeFields
					data = data + "$" + (sp_memloanform_vlrapp.getSelectedItemPosition() > 0 ? sp_memloanform_vlrapp.getSelectedItemPosition() - 1 : 1);
					// Fields 23 and 24, which initializeFields reads back as the min repayment
					// percent and the amount paid by the member; 0 when left empty.
					data = data + "$" + (getText(et_min_repayment_interest).length() > 0 ? getText(et_min_repayment_interest) : "0");
					data = data + "$" + (getText(et_AmtPaidByMember).length() > 0 ? getText(et_AmtPaidByMember) : "0");
					System.out.println("Member Loan Data: "+data);
	
					// Passes the current UID together with the SHG, form flag, loan code, member
					// id and sanction date; a true result shows formAlert[5] and stops the save.
					boolean exist = mbkdh.checkExceptExistRecordByValue("MemberLoans",new String[]{"UID"}, new String[]{""+recordIndex},new String[]{"shg_id","form_flag",
							"loan_code","member_id","loan_sanctioned_date"}, 
							new String[]{app.getShgId(),"SAML",loanCode,member.split("\\|")[0],
									Helper.getDateString(Helper.getDateField(loanText[4]))});
	
					if (exist) {
						Helper.showToast(this, formAlert[5]);

					} else {
						
						// A positive UID from the incoming row means this is an edit, so the
						// existing row is overwritten in place.
						if(recordIndex>0){
							//update record
							mbkdh.updateByValues("MemberLoans", new String[]{"form_str","member_id","loan_sanctioned_date",
									"loan_sanctionedbal","loan_updatedbal"}
									, new String[]{data,member.split("\\|")[0],Helper.getDateString(Helper.getDateField(loanText[4])),getText(et_memloan_loanSantionAmount),getText(et_memloan_loanBalPrincipal)},
									new String[]{"shg_id","loan_code",
									"UID"}, 
									new String[]{app.getShgId(),loanCode,""+recordIndex});
							Helper.showToast(this, formAlert[0]);
							Intent intent = new Intent(this, SubLoanList.class);
							intent.putExtra("loanCode", loanCode);
							intent.putExtra("member", member);
							startActivity(intent);
							finish();
						}else {	
							// The values must follow the column order of
							// MBKTables.MemberLoans.memberloans; "SAML" is the form flag that the
							// existence check also matches on.
							mbkdh.insertintoTable("MemberLoans", MBKTables.MemberLoans.memberloans,
									new String[]{app.getShgId(),"SAML",loanCode, member.split("\\|")[0],Helper.getDateString(Helper.getDateField(loanText[4])),getText(et_memloan_loanSantionAmount),getText(et_memloan_loanBalPrincipal),data,"SD",
									"0"});
							
						Helper.showToast(this,formAlert[0]);
		
						Intent intent=new Intent(this,SubLoanList.class);
						intent.putExtra("loanCode", loanCode);
						intent.putExtra("member", member);
						startActivity(intent);
						finish();
						}
					}
				}
			}
	}
	/**
	 * Local adapter that drops the first two characters of each entry, so "2|Emergency" shows as
	 * "Emergency"; every value must therefore have its code and separator in front.
	 */
	private void setSpinnerData(Context context,Spinner spn,final String values[]){
		ArrayAdapter<String> aa=new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,values){
			@Override public View getView(int position, View convertView, ViewGroup parent) {
				View v =  super.getView(position, convertView, parent);
				((TextView) v).setText(values[position].substring(2));
				((TextView) v).setTextColor(Color.WHITE);
				((TextView) v).setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				return v;
			}
			@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v =  super.getDropDownView(position, convertView, parent);
				((TextView) v).setText(values[position].substring(2));
				return v;
			}
		};
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn.setAdapter(aa);
	}
	private void setButton(String label){
		Button bt=(Button)findViewById(R.id.button_loans_mem_save);
		// The app typeface is applied only for language code 1, the Telugu labels.
		if(app.getLangCode()==1) bt.setTypeface(app.getTypeface(),Typeface.BOLD);
		bt.setText(label);
	}
	/**
	 * Sets the header values and today's date in the three date fields, then, when editing, loads
	 * the saved form_str back into the inputs.
	 */
	private void initializeFields(){
		String currentDate=Helper.getTodayDate();
		String memb = member;
		Helper.setValues(new View[]{tv_shgnamev,tv_memberv,tv_shgTransdatev,et_memloan_loanSantionDate,et_memloan_1stinstalDate,et_memloan_lastRepayDate},
				 new String[]{app.getShgName(),memb.replace("|", "_"),app.getStartupDate(),currentDate,currentDate,currentDate});
		setButton(MBKLabels.Button.Save[app.getLangCode()]);
		if(loandata!=null && loandata.size()>0) {
			recordIndex=Integer.parseInt(loandata.get(0).toString().trim());
			String loanText[]=loandata.get(5).toString().trim().split("\\$");
						
			// Field 6 is the reason code; the loop selects the reasonTypes entry whose code before
			// "|" matches, so a stored 0 selects "0|Consumption".
			int reasonValue = Integer.parseInt(loanText[6]);
			for(int r=0;r<reasonTypes.length;r++){
				String rsplit[] = Helper.split(reasonTypes[r], "|");
				if(reasonValue == Integer.parseInt(rsplit[0].trim())){
					spn_memloan_reasonforloan.setSelection(r);
				}
			}
			
			// Field 9 is the repayment spinner position that validateForm saved.
			int repayValue = Integer.parseInt(loanText[9]);
			
			Helper.setValues( 
   				 new View[]{et_memloan_loanSantionDate,et_memloan_loanSantionAmount,
   						 et_memloan_interest,sp_memloan_repayType,et_memloan_noInstalments,
   						 et_memloan_1stinstalDate,et_memloan_loanBalPrincipal,et_memloan_lastRepayDate,et_memloan_emiprinciple,
   						 et_memloan_emiintrest,et_memloan_emiamount,et_memloan_principalPrePayment,
   						 et_memloan_principalOverDue, et_memloan_intrestOverDue,sp_memloanform_vlrapp},
   					new String[]{"",loanText[7],loanText[8],""+repayValue,loanText[10],""
   							,loanText[12],"",loanText[13],loanText[14],loanText[15],loanText[19]
   							,loanText[16],loanText[17],""+(Integer.parseInt(loanText[22])+ 1)}//vlrApplicable
   							);
   				
   			// Only records of 25 fields carry the minimum repayment percent and the amount paid;
   			// shorter records leave those two fields empty.
   			if(loanText.length==25)	{
   				et_min_repayment_interest.setText(loanText[23]);
   				et_AmtPaidByMember.setText(loanText[24]);
   				
   			}
			// Position 3 is Bullet, which uses a single installment, so the count cannot be
			// edited.
			if(repayValue == 3) {
				et_memloan_noInstalments.setEnabled(false);				
			}
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
		}
	}

	private void findViews() {
		
		//hiding in cclmemberloanform
		if(loanCode.equals("OWN")) {
			LinearLayout ll_vlr = (LinearLayout) findViewById(R.id.gone_vlr);
			ll_vlr.setVisibility(View.GONE);
		}
	
		// These ids must line up one to one with formLabel: 22 ids for 22 labels, with the header
		// taking formTitle.
		int views[] = new int[]{
				R.id.tv_header,/*loan Title*/
				R.id.tv_shgnamel,/*SHGname*/R.id.tv_memberl,/*membername*/R.id.tv_shgTransdatel,
				R.id.tv_memloan_loanSantionDate,R.id.tv_memloan_reasonforloan,R.id.tv_memloan_loanSantionAmount,
				R.id.tv_memloan_interest,R.id.tv_memloan_repayType,R.id.tv_memloan_noInstalments,
						R.id.tv_memloan_1stinstalDate,R.id.tv_memloan_loanBalPrincipal,R.id.tv_memloan_lastRepayDate,
						R.id.tv_memloan_emiprinciple,R.id.tv_memloan_emiintrest,R.id.tv_memloan_emiamount,
						R.id.tv_memloan_principalPrePayment,
						R.id.tv_memloan_principalOverDue, R.id.tv_memloan_intrestOverDue
						,R.id.tv_vlrapp,R.id.tv_min_repayment_interest,R.id.tv_AmtPaidByMember
						
				};
		

		Helper.setLabels(this, views, formLabel, app.getTypeface(),app.getLangCode());
		
		tv_shgnamev=(TextView)findViewById(R.id.tv_shgnamev);
		tv_shgTransdatev=(TextView)findViewById(R.id.tv_shgTransdatev);
		tv_memberv=(TextView)findViewById(R.id.tv_memberv);
		
			et_memloan_loanSantionDate = (EditText) findViewById(R.id.et_memloan_loanSantionDate);
			
			spn_memloan_reasonforloan = (Spinner) findViewById(R.id.spn_memloan_reasonforloan);
			setSpinnerData(this, spn_memloan_reasonforloan, reasonTypes);
			
			et_memloan_loanSantionAmount=(EditText)findViewById(R.id.et_memloan_loanSantionAmount);
			
			et_memloan_interest = (EditText) findViewById(R.id.et_memloan_interest);

			sp_memloan_repayType = (Spinner) findViewById(R.id.sp_memloan_repayType);
			// The repayment type and VLR spinners use Helper's adapter, not the local one that
			// drops two characters, since their entries carry no code prefix.
			Helper.setSpinnerData(this, sp_memloan_repayType, repayTypes);
			
			et_memloan_noInstalments=(EditText)findViewById(R.id.et_memloan_noInstalments);
			et_memloan_1stinstalDate=(EditText)findViewById(R.id.et_memloan_1stinstalDate);
				
				et_memloan_loanBalPrincipal=(EditText)findViewById(R.id.et_memloan_loanBalPrincipal);
				
				et_memloan_lastRepayDate=(EditText)findViewById(R.id.et_memloan_lastRepayDate);
		
				et_memloan_emiprinciple=(EditText)findViewById(R.id.et_memloan_emiprinciple);
			
				et_memloan_emiintrest=(EditText)findViewById(R.id.et_memloan_emiintrest);
			
				
				et_memloan_emiamount=(EditText)findViewById(R.id.et_memloan_emiamount);
			
				
				et_memloan_principalPrePayment=(EditText)findViewById(R.id.et_memloan_principalPrePayment);
		
				et_memloan_principalOverDue=(EditText)findViewById(R.id.et_memloan_principalOverDue);
			
				et_memloan_intrestOverDue=(EditText)findViewById(R.id.et_memloan_intrestOverDue);
				
				sp_memloanform_vlrapp = (Spinner) findViewById(R.id.sp_memloanform_vlrapp);
				et_min_repayment_interest = (EditText) findViewById(R.id.et_min_repayment_interest);
				et_AmtPaidByMember= (EditText) findViewById(R.id.et_AmtPaidByMember);
				Helper.setSpinnerData(this, sp_memloanform_vlrapp, vlrApplicable);
				if(loanCode.equals("OWN")) {
					// Position 2 is "No", the value validateForm then saves as 1.
					sp_memloanform_vlrapp.setSelection(2);
				}
		
		setETDate(et_memloan_loanSantionDate,DATEFLAG1);
		setETDate(et_memloan_1stinstalDate,DATEFLAG2);
		setETDate(et_memloan_lastRepayDate,DATEFLAG3);

	}

	private void setListeners() {
		et_memloan_loanSantionAmount.addTextChangedListener(this);
		et_memloan_interest.addTextChangedListener(this);
		et_memloan_noInstalments.addTextChangedListener(this);
		et_memloan_loanBalPrincipal.addTextChangedListener(this);
		et_memloan_loanSantionDate.addTextChangedListener(this);
		et_memloan_1stinstalDate.addTextChangedListener(this);
		et_memloan_lastRepayDate.addTextChangedListener(this);
		spn_memloan_reasonforloan.setOnItemSelectedListener(this);
		sp_memloanform_vlrapp.setOnItemSelectedListener(this);
		sp_memloan_repayType.setOnItemSelectedListener(this);
		et_AmtPaidByMember.addTextChangedListener(this);
		
	}
	private void setETDate(final EditText etDate ,final int dialogID){
		etDate.setClickable(true);
		etDate.setFocusable(true);
		// removeDialog before showDialog forces onCreateDialog to run again, so the picker opens
		// on the date currently in the field and not on a cached dialog.
		etDate.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {etDate.requestFocus();removeDialog(dialogID);showDialog(dialogID);}});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar c=Calendar.getInstance();
		switch(id){
		case DATEFLAG1:
			dateFlag=1;
			c.setTime(Helper.getDateField(getText(et_memloan_loanSantionDate)));

			break;
		case DATEFLAG2:
			c.setTime(Helper.getDateField(getText(et_memloan_1stinstalDate)));

			dateFlag=2;
			break;

			
		case DATEFLAG3:
			c.setTime(Helper.getDateField(getText(et_memloan_lastRepayDate)));

			dateFlag=3;
			break;
		
		default:
			break;
		}
		DatePickerDialog d=new DatePickerDialog(this, showdatepicker, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.setCancelable(false);
		return d;
	}

	private DatePickerDialog.OnDateSetListener showdatepicker=new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// The picker's month is zero-based; month and day are padded to two digits, so January
			// 5 becomes "05-01-" followed by the year, matching the dd-MM-yyyy text the fields
			// use.
			int month=(monthOfYear+1);
			String monthstr=month+"";
			if(monthstr.length()==1) monthstr="0"+monthstr;

			String dayStr=dayOfMonth+"";
			if(dayStr.length()==1) dayStr="0"+dayStr;
			if(dateFlag==1) updatedate(et_memloan_loanSantionDate, dayStr,monthstr, year+"");
			else if(dateFlag==2) updatedate(et_memloan_1stinstalDate, dayStr,monthstr, year+"");
			else if(dateFlag==3) updatedate(et_memloan_lastRepayDate, dayStr,monthstr, year+"");
		}


	};

	
	public void updatedate(EditText et,String dayStr,String monthstr,String year){
		et.setText(dayStr+"-"+monthstr+"-"+year);
	 }

	/**
	 * Indexes matter: formLabel 6, 7, 9 and 11 are used in validation errors, and formAlert 0 is
	 * success, 1 invalid detail, 3 the interest limit, 5 a duplicate date and 6 a wrong option.
	 */
	private void formLabels() {
		
		if(app.getLangCode()==0) {
			formLabel = new String[]{formTitle,"SHG Name","Member Name","Transaction Date","Loan Sanctioned Date",
					"Reason for Loan","Sanctioned Loan Amount","Interest(%)","Repayment Type","No.of Installments",
					"First Installment Date","Loan Outstanding:","Last Repayment Date",
					"Principal in EMI","Interest in EMI","Minimum Amount to be Repay",
					"Principal Pre-Payment","Principal Overdue","Interest Overdue","VLR Applicable",
					"Monthly Min Repayment(%):","Amount Paid by Member:"};
			
			repayTypes = new String[]{"Month", "3 Months", "6 Months", "Bullet"};
			
			reasonTypes = new String[]{"1|IGA","2|Emergency",
					"3|Education",
					"4|Dairy",
					"5|Agriculture",
					"6|Marriage",
					"0|Consumption"
					};
			
			formAlert = new String[]{formTitle+" Details saved Successfully.","Please Enter valid details for:","Please Enter Valid Date For:","Please enter value less then 17 for: ",
					"Member Loan amount does not exceed Member loan Balance.","This Loan Sanctioned Date already exist with the other loan details","Please choose the correct option for "};
		
		} else {
			formLabel = new String[]{formTitle,"సంఘం పేరు","సభ్యుని పేరు","లావాదేవీ తేదీ","అప్పు మంజూరు తేది","అప్పు తీసుకొనుటకు కారణము",
					"మంజూరు చేసిన అప్పు మొత్తం","వడ్డీ శాతం","వాయిదాల పద్ధతి","వాయిదాల సంఖ్య","మొదటి వాయిదా తేది",
					"అప్పు నిల్వ","గత వాయిదా చెల్లించిన తేదీ","వాయిదా అసలు(EMI అసలు)","వాయిదా వడ్డీ(EMI వడ్డీ)","తిరిగి చెల్లించాల్సిన కనీస మొత్తం",
					"చెల్లింపు తర్వాత అసలు ముందు చెల్లింపు","బకాయి అసలు నిల్వ","బకాయి వడ్డీ నిల్వ","వి.యల్.అర్ వర్తిస్తుందా?",
					"నెలవారీ కనీస తిరిగి చెల్లింపు (%)","సభ్యుడు చెల్లించిన మొత్తం"};	
			
			repayTypes = new String[]{"నెల", "౩ నెలలు", "6 నెలలు", "బులెట్"};

			reasonTypes = new String[]{"1|IGA", "2|అత్యవసర పరిస్థితి",
					"3|విద్యకు",
					"4|పాల ఉత్పత్తి కేంద్రం",
					"5|వ్యవసాయం", "6|వివాహం", "0|వినియోగం"};
			
			formAlert = new String[]{formTitle+" వివరాలు విజయవంతముగా భద్రపరచబడినవి.","దయచేసి సరైన వివరాలు వేయండి :","దయచేసి సరైన తేదీ వేయండి :","దయచేసి 17 కంటే తక్కువ విలువని వేయండి :",
				"సభ్యుల ఋణం మొత్తం విలువ సభ్యుల యొక్క మిగిలిన ఋణం కంటే దాటకూడదు.","ఇదే అప్పు మంజూరు తేదితో వేరే అప్పు వివరములు ఇంతకుమునుపే భద్రపరచబడినవి.","సరైన అవసరమును ఎన్నుకోండి : "};
		}
		// Same in both languages; position 0 counts as not chosen when saving.
		vlrApplicable = new String[]{"Select", "Yes", "No"};
	}

	private String getDateString(EditText et){
		return Helper.getDateString(Helper.getDateField(et.getText().toString().trim()));
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}


	@Override
	public void afterTextChanged(Editable s) {
		// Any edit in a watched field recomputes the derived EMI fields.
		validateItemStateChanged();
		listenerFalg=true;
	}




	@Override
	public void onItemSelected(AdapterView<?> adapterView, View v, int position,
			long id) {
		if(adapterView==sp_memloan_repayType){
			// Choosing Bullet forces one installment and recomputes, because the installment count
			// is part of the validity check below.
			if(sp_memloan_repayType.getSelectedItemPosition()==3){//Bullet
				et_memloan_noInstalments.setEnabled(false);
				et_memloan_noInstalments.setText("1");
				validateItemStateChanged();
			}else{
				et_memloan_noInstalments.setEnabled(true);
			}
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
	}
	
	@Override
	public void onBackPressed() {
		// Returns to the list this form was opened from; the member is passed only back to
		// SubLoanList.
		if(navgFlag==0){
			Intent intent = new Intent(this, MemberList.class);
			intent.putExtra("loanCode", loanCode);
			startActivity(intent);
			finish();
		}else{
			Intent intent = new Intent(this, SubLoanList.class);
			intent.putExtra("loanCode", loanCode);
			intent.putExtra("member", member);
			startActivity(intent);
			finish();
		}
	}
	
	private String getText(EditText et){
		return et.getText().toString().trim();
		
	}

	/**
	 * Recomputes the EMI fields only when amount, interest, installments and balance are all
	 * valid; otherwise it clears the principal, interest and EMI amount fields.
	 */
	private void validateItemStateChanged() {		
			if(Validate.validatePositive(getText(et_memloan_loanSantionAmount)) && Validate.validateInterest(loanCode, getText(et_memloan_interest)) && Validate.validateTextField(getText(et_memloan_noInstalments)) && Validate.validatePositive(getText(et_memloan_loanBalPrincipal))) {
				
				// Counts the characters after the decimal point; with no point indexOf gives -1,
				// so the whole string is counted. "8.25" gives 2 and passes; "12.555" gives 3 and
				// is rejected, as is any rate of 17 or more.
				int len = getText(et_memloan_interest).substring(getText(et_memloan_interest).indexOf(".") + 1).length();

				if(Float.parseFloat(getText(et_memloan_interest)) >= 17 || (len >= 3)) {
					Helper.setETError(et_memloan_interest, (formAlert[3]+formLabel[7]));
					et_memloan_interest.setText("");
				}
				if((et_min_repayment_interest.getText().toString().length()>0)&&(et_memloan_loanBalPrincipal.getText().toString().length()>0)){
					
					if((Integer.parseInt(et_min_repayment_interest.getText().toString().trim())>0)&&
							(Integer.parseInt(et_memloan_loanBalPrincipal.getText().toString().trim())>=0)){
						
						// Integer division runs first, so the balance is cut to whole hundreds:
						// 12050 at 5 percent gives 120 * 5 = 600.
						int minAmountRepayAmount=((Integer.parseInt(et_memloan_loanBalPrincipal.getText().toString()))/100)*
								(Integer.parseInt(et_min_repayment_interest.getText().toString()));
						et_memloan_emiamount.setText(""+minAmountRepayAmount);
					}else {
						et_memloan_emiamount.setText("0");
					}
				}
				if(et_AmtPaidByMember.getText().toString().length()>0 && (et_min_repayment_interest.getText().toString().length()>0)){
					// New EMI values are worked out only when the member paid more than the
					// minimum amount; otherwise the principal, interest, prepayment and overdue
					// fields are set to "0".
					if (
						(Integer.parseInt(et_AmtPaidByMember.getText().toString().trim())>0)&& 
							(Integer.parseInt(et_memloan_emiamount.getText().toString().trim())>0) &&
									(Integer.parseInt(et_AmtPaidByMember.getText().toString().trim()) >
											Integer.parseInt(et_memloan_emiamount.getText().toString().trim()))
							) {
						updateNewEMIValues();
					}
					else {
						
							et_memloan_emiprinciple.setText("0");
							et_memloan_emiintrest.setText("0");
					
						
						et_memloan_principalPrePayment.setText("0");
						et_memloan_principalOverDue.setText("0");
						 			
					}
				}
				
			}else {
				et_memloan_emiprinciple.setText("");
				et_memloan_emiintrest.setText("");
				et_memloan_emiamount.setText("");
			}
	}
	/**
	 * Subtracts one month's interest on the outstanding balance (annual rate / 1200) from the
	 * amount paid. With 1000 paid, a balance of 12000 and 12 percent: 12000 * 0.01 = 120, so 880
	 * goes into the EMI principal field and 1000 - 880 = 120 into the EMI interest field, each
	 * rounded up.
	 */
	private void updateNewEMIValues(){
		double principal = Integer.parseInt(et_AmtPaidByMember.getText().toString().trim());
		double intr = Integer.parseInt(et_memloan_loanBalPrincipal.getText().toString().trim());
		double intrVal=(Double.parseDouble(et_memloan_interest.getText().toString().trim()))/1200.00;
		double emiinterest=principal-(intr*intrVal);
		emiinterest = (int)Math.ceil(emiinterest);
		System.out.println("emiinterest : "+emiinterest);
		et_memloan_emiprinciple.setText(""+(int)Math.ceil(emiinterest));
		System.out.println("item state 3.4");
		double emiprincipal=(Integer.parseInt(et_AmtPaidByMember.getText().toString().trim())-(emiinterest+0));
		emiprincipal = (int)Math.ceil(emiprincipal);
		System.out.println("emiprincipal : "+emiprincipal);
		et_memloan_emiintrest.setText(""+(int)Math.ceil(emiprincipal));
	}
	
	
}
