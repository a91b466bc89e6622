/*
 * Shows one member's loan under a loan code, lets the user enter or edit it, and saves it as a
 * "$"-separated string in the MemberLoans table. onCreate reads the intent extras, and initialize
 * builds the labels and views. A BackgroundProcess task then fills the fields from the passed
 * record and attaches the listeners once loading has finished. For loan codes other than "OWN",
 * the group loan's stored terms prefill and lock the date, interest, repayment and installment
 * fields. Edits to amounts, interest or dates recompute the EMI, prepayment and overdue fields,
 * and save runs an ordered chain of checks before it inserts or updates and returns to
 * SubLoanList.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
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

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.Validate;

/**
 * Serves as its own TextWatcher for the amount, interest, installment and date fields, and as the
 * item listener for its three spinners; setListeners registers both only after the fields are
 * loaded.
 */
public class MemberLoanForm extends Activity implements AdapterView.OnItemSelectedListener,TextWatcher{
EditText et_memloan_loanSantionAmount,et_memloan_interest,et_memloan_noInstalments,et_memloan_1stinstalDate,et_memloan_loanBalPrincipal,et_memloan_lastRepayDate,et_memloan_loanSantionDate;
EditText et_memloan_emiprinciple,et_memloan_emiintrest,et_memloan_emiamount,et_memloan_principalPrePayment,et_memloan_principalOverDue,et_memloan_intrestOverDue;
Spinner spn_memloan_reasonforloan,sp_memloan_repayType;
TextView tv_shgnamev,tv_shgTransdatev,tv_memberv;
ArrayList<String> loandata;
ProgressDialog pd;
String[] formLabel;
String[] formAlert;
/**
 * reasonTypes entries have the form "code|label", and the single-character code before the bar is
 * what gets stored. loanCode "OWN" turns off the group-loan lookup and hides the VLR row.
 */
String loanCode,member,formTitle,vlrApplicable[],reasonTypes[],repayTypes[];
MBKDBHelper mbkdh;
App app;
/**
 * recordIndex is the UID of the record being edited and stays 0 for a new one; it picks update or
 * insert and is excluded from the duplicate check. navgFlag picks the back-navigation target, and
 * mainLoanIndex is only passed on.
 */
int recordIndex,navgFlag,mainLoanIndex;
/**
 * The DATEFLAG constants double as dialog ids, and dateFlag remembers which picker opened last, so
 * the one shared date listener knows which field to fill.
 */
int dateFlag = 0;
static final int DATEFLAG1 = 1;
static final int DATEFLAG2 = 2;
static final int DATEFLAG3 = 3;
Spinner sp_memloanform_vlrapp;
/**
 * Null for "OWN" loans or when no group loan matches; only the first row is used, with column 1 as
 * the account number and column 5 as the group's form string.
 */
private List<List<String>> shgLoanData;
/**
 * Stays false until initializeFields has put the stored values in the fields, so text changes made
 * while loading do not trigger recalculation.
 */
boolean listenerFalg=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memberloanform);
		mbkdh=new MBKDBHelper(this);
		app=(App)getApplication();
		loanCode=getIntent().getStringExtra("loanCode");
		member=getIntent().getStringExtra("member");
		// When present, index 0 of loandata is the record UID and index 5 is its "$"-separated
		// form string.
		loandata=getIntent().getStringArrayListExtra("loandata");
		navgFlag=getIntent().getIntExtra("navgFlag", 0);
		mainLoanIndex=getIntent().getIntExtra("mainLoanIndex", 0);
		// Must be set before formLabels runs, because it becomes the header label and the start of
		// the success message.
		formTitle=LoanFunctions.getLoanName_new(loanCode, app.getLangCode());
		initialize();
	}
	private void initialize()
	{
		Runtime.getRuntime().gc();
		// formLabels has to run first: findViews reads formLabel, reasonTypes, repayTypes and
		// vlrApplicable.
		formLabels();
		findViews();
        // The task posts initializeFields to the UI thread, which is busy running this method, so
        // the group-loan prefill below runs first. When editing, the member record's own values
        // then overwrite it.
        new BackgroundProcess().execute();
        if(loanCode.equals("OWN"))
        {
        	
        }else{
        	getSHGLoanDetails();
        }
	}
    private void getSHGLoanDetails() {
    	// Looks up this group's loan of the same code with form flag "SLSL".
    	shgLoanData=mbkdh.getTableColDataByCond("ShgLoans","UID,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str",new String[]{"shg_id","form_flag","loan_code"}, new String[]{app.getShgId(),"SLSL",loanCode});
    	if(shgLoanData!=null){
    		// The group form string gives these indexes: 5 sanction date, 7 interest, 8 repayment
    		// type, 9 installments, 10 first installment date, 20 last repayment date.
    		String []loanText=shgLoanData.get(0).get(5).toString().trim().split("\\$");
    		int repayValue=Integer.parseInt(loanText[8]);
    		Helper.setValues(new View[]{et_memloan_loanSantionDate,et_memloan_interest,sp_memloan_repayType,et_memloan_noInstalments,et_memloan_1stinstalDate,et_memloan_lastRepayDate},
    			new String[]{Helper.getDateString(Helper.getDateField(loanText[5])),loanText[7],repayValue+"",loanText[9],Helper.getDateString(Helper.getDateField(loanText[10])),Helper.getDateString(Helper.getDateField(loanText[20]))});
    		// These fields are disabled and made unfocusable so the member loan keeps the group
    		// loan's terms; this overrides the focusable setting applied by setETDate.
    		et_memloan_loanSantionDate.setEnabled(false);
    		et_memloan_loanSantionDate.setFocusable(false);
    		et_memloan_interest.setEnabled(false);
    		et_memloan_interest.setFocusable(false);
    		et_memloan_noInstalments.setEnabled(false);
    		et_memloan_noInstalments.setFocusable(false);
    		et_memloan_1stinstalDate.setEnabled(false);
    		et_memloan_1stinstalDate.setFocusable(false);
    		et_memloan_lastRepayDate.setEnabled(false);
    		et_memloan_lastRepayDate.setFocusable(false);
    		sp_memloan_repayType.setEnabled(false);
    		sp_memloan_repayType.setFocusable(false);
    	}
	}
	/**
	 * Creates a new non-cancelable dialog on each call and keeps only the latest one in pd, which
	 * closeMyDialog dismisses.
	 */
	public void showMyDialog(String msg)
	{
		pd=new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}
	public void closeMyDialog()
	{
		if(pd!=null)
			pd.dismiss();
	}
	public void save(View v) 
	{
		validateForm();
	}
// validate Fields before save data.
	private void validateForm() {
	// Each check, in order, sets an error on one field and stops at the first failure, so nothing
	// is saved until every check passes. The later checks compare integers: the balance must not
	// exceed the sanctioned amount, and the principal overdue must not exceed the balance.
	if(!Validate.compareDates(Helper.getDateField(getText(et_memloan_loanSantionDate)), Helper.getDateField(app.getStartupDate())))
		Helper.setETError(et_memloan_loanSantionDate, formAlert[1]+formLabel[4]);
	else if(!Validate.validateTextField(getText(et_memloan_loanSantionAmount)))
		Helper.setETError(et_memloan_loanSantionAmount, formAlert[1]+formLabel[6]);
	else if(!Validate.validateInterest(loanCode,getText(et_memloan_interest)))
		Helper.setETError(et_memloan_interest, formAlert[1]+formLabel[7]);
	else if(!Validate.validateTextField(getText(et_memloan_noInstalments)))
		Helper.setETError(et_memloan_noInstalments, formAlert[1]+formLabel[9]);
	else if(!Validate.isFutureDate(Helper.getDateField(getText(et_memloan_loanSantionDate)), Helper.getDateField(getText(et_memloan_1stinstalDate))))
		Helper.setETError(et_memloan_1stinstalDate, formAlert[3]+formLabel[10]);
	else if(!Validate.validateTextField(getText(et_memloan_loanBalPrincipal)))
		Helper.setETError(et_memloan_loanBalPrincipal, formAlert[1]+formLabel[11]);
	else if(!Validate.validateNumber(getText(et_memloan_emiprinciple)))
		Helper.setETError(et_memloan_emiprinciple, formAlert[1]+formLabel[13]);
	else if(!Validate.validateNumber(getText(et_memloan_emiintrest)))
		Helper.setETError(et_memloan_emiintrest, formAlert[1]+formLabel[14]);
	else if(!Validate.validateNumber(getText(et_memloan_emiamount)))
		Helper.setETError(et_memloan_emiamount, formAlert[1]+formLabel[15]);
	else if(!Validate.validateNumber(getText(et_memloan_principalOverDue)))
		Helper.setETError(et_memloan_principalOverDue, formAlert[1]+formLabel[17]);
	else if(!Validate.validateNumber(getText(et_memloan_intrestOverDue)))
		Helper.setETError(et_memloan_intrestOverDue, formAlert[1]+formLabel[18]);
	else if(!Validate.compareDates(Helper.getDateField(getText(et_memloan_lastRepayDate)),Helper.getDateField(app.getStartupDate())))
		Helper.setETError(et_memloan_lastRepayDate, formAlert[2]+formLabel[12]);
	else if(!Validate.compareDates(Helper.getDateField(getText(et_memloan_loanSantionDate)),Helper.getDateField(getText(et_memloan_lastRepayDate))))
		Helper.setETError(et_memloan_lastRepayDate, formAlert[1]+formLabel[12]);
	else if(getText(et_memloan_loanBalPrincipal).equals("") || Integer.parseInt(getText(et_memloan_loanBalPrincipal))>Integer.parseInt(getText(et_memloan_loanSantionAmount)))
		Helper.setETError(et_memloan_loanBalPrincipal, formAlert[1]+formLabel[11]);
	else if(getText(et_memloan_principalOverDue).equals("") || Integer.parseInt(getText(et_memloan_principalOverDue))>Integer.parseInt(getText(et_memloan_loanBalPrincipal)))
		Helper.setETError(et_memloan_principalOverDue, formAlert[1]+formLabel[17]);
	else if(getText(et_memloan_intrestOverDue).equals("") || Integer.parseInt(getText(et_memloan_intrestOverDue))>Integer.parseInt(getText(et_memloan_principalOverDue)))
		Helper.setETError(et_memloan_intrestOverDue, formAlert[1]+formLabel[18]);
	else {
		System.gc();
		String data;
		// Receives the amount and the reason's code character (for example "3" from
		// "3|Education"); here a true result means rejection, unlike the other Validate calls.
		if(Validate.validateLoanReason(getText(et_memloan_loanSantionAmount),reasonTypes[spn_memloan_reasonforloan.getSelectedItemPosition()].substring(0, 1).trim()))
			Helper.setSPError(this, spn_memloan_reasonforloan, formAlert[6]+formLabel[5],app.getTypeface());
		else{
				// Layout of the saved member-loan record, by "$"-separated index: 0 "SAML", 1
				// group id, 2 member id, 3 loan code, 4 group loan account number or "0", 5
				// sanction date, 6 reason code, 7 sanctioned amount, 8 interest, 9 repayment type
				// position, 10 installments, 11 first installment date, 12 principal balance, 13
				// to 15 EMI principal, interest and amount, 16 principal overdue, 17 interest
				// overdue, 18 total overdue, 19 prepayment, 20 "0", 21 last repayment date, 22
				// VLR (0 for "Yes", else 1). initializeFields reads these same indexes back, so the
				// order must not change on either side.
				data="SAML"+"$";
				data+=app.getShgId()+"$";
				data+=member.split("\\|")[0]+"$";
				data+=loanCode;
				data+=((shgLoanData!=null)?"$"+shgLoanData.get(0).get(1).toString():"$0")+"$";
				data+=Helper.getDateString(Helper.getDateField(getText(et_memloan_loanSantionDate)))+"$";
				System.out.println("data: "+data);
				data+=reasonTypes[spn_memloan_reasonforloan.getSelectedItemPosition()].substring(0, 1)+"$";   // 6 Reason
				data+=getText(et_memloan_loanSantionAmount)+"$";  // 7 Loan Sanc
				data+=getText(et_memloan_interest)+"$";           // 8 Interest
				data+=sp_memloan_repayType.getSelectedItemPosition()+"$";       // 9 Repayment.
				data+=getText(et_memloan_noInstalments)+"$";   // 10  no of Isntal. 
				data+=Helper.getDateString(Helper.getDateField(getText(et_memloan_1stinstalDate)))+"$";
				data+=getText(et_memloan_loanBalPrincipal)+"$";
				data+=getText(et_memloan_emiprinciple)+"$";    //  13 pe EMI 
				data+=getText(et_memloan_emiintrest)+"$";     // 14 in EMI  
				data+=getText(et_memloan_emiamount)+"$";     // 15 EMI Amount
				data+=getText(et_memloan_principalOverDue)+"$";
				data+=getText(et_memloan_intrestOverDue)+"$";
				// Total overdue is the sum of the two overdue fields; for example 500 principal
				// and 120 interest give 620.
				data+=(Integer.parseInt(getText(et_memloan_principalOverDue))+Integer.parseInt(getText(et_memloan_intrestOverDue)))+"$";
				data+=getText(et_memloan_principalPrePayment)+"$";
				data+="0"+"$";
				data+=Helper.getDateString(Helper.getDateField(getText(et_memloan_lastRepayDate)))+"$";
				data+=(sp_memloanform_vlrapp.getSelectedItemPosition() == 1 ? "0" : "1");
				System.out.println("Member Loan Data: "+data);
				// Looks for another record, with a UID other than recordIndex, that has the same
				// group, flag, loan code, member and sanction date; if one is found, formAlert[5]
				// is shown and nothing is written.
				boolean exist=mbkdh.checkExceptExistRecordByValue("MemberLoans", new String[]{"UID"}, new String[]{recordIndex+""}, new String[]{"shg_id","form_flag","loan_code","member_id","loan_sanctioned_date"}, new String[]{app.getShgId(),"SAML",loanCode,member.split("\\|")[0],getDateString(et_memloan_loanSantionDate)});
		 		if(exist)
		 			Helper.showToast(this,formAlert[5]);
		 		else{			 			
		 		if(recordIndex>0){
		 			// Besides form_str, the separate member, date, amount and balance columns are
		 			// rewritten so they stay in step with the string.
		 			mbkdh.updateByValues("MemberLoans", new String[]{"form_str","member_id","loan_sanctioned_date","loan_sanctionedbal","loan_updatedbal"}, new String[]{data,member.split("\\|")[0],getDateString(et_memloan_loanSantionDate),getText(et_memloan_loanSantionAmount),getText(et_memloan_loanBalPrincipal)}, new String[]{"shg_id","loan_code","UID"}, new String[]{app.getShgId(),loanCode,recordIndex+""});
		 			Helper.showToast(this,formAlert[0]);
		 			// After a save this goes to SubLoanList whatever navgFlag holds; only the back
		 			// button uses navgFlag.
		 			Intent intent = new Intent(this, SubLoanList.class);
		 			intent.putExtra("loanCode",loanCode);
		 			intent.putExtra("mainLoanIndex",mainLoanIndex);
		 			intent.putExtra("member",member);
		 			startActivity(intent);
		    	    finish();
		 		}else{
		 			// Values are positional and must follow the column order of
		 			// MBKTables.MemberLoans.memberloans.
		 			mbkdh.insertintoTable("MemberLoans",MBKTables.MemberLoans.memberloans,new String[]{app.getShgId(),"SAML",loanCode,member.split("\\|")[0],getDateString(et_memloan_loanSantionDate),getText(et_memloan_loanSantionAmount),getText(et_memloan_loanBalPrincipal),data,"SD","0"});			 			
		 			Helper.showToast(this,formAlert[0]);
		 			Intent intent = new Intent(this, SubLoanList.class);
		 			intent.putExtra("loanCode",loanCode);
		 			intent.putExtra("mainLoanIndex",mainLoanIndex);
		 			intent.putExtra("member",member);
		 			startActivity(intent);
		    	    finish();
		 		}
		 		
		      }
			}
		}
	}
	/**
	 * Shows each "code|label" entry without its first two characters, so "2|Emergency" is shown as
	 * "Emergency". This works only for one-character codes, and the selected position still
	 * indexes the full array.
	 */
	private void setSpinnerData(final Context context,Spinner spn,final String[] values) 
	{
		ArrayAdapter<String> aa = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,values) {
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		       View v = super.getView(position, convertView, parent);
		       ((TextView) v).setText(values[position].substring(2));
		       ((TextView) v).setTextColor(Color.WHITE);
		       ((TextView) v).setGravity(Gravity.CENTER);
		      
		      return v;
		    }
		
		    @Override
		    public View getDropDownView(int position, View convertView,
		        ViewGroup parent) {
		      View v = super.getDropDownView(position, convertView, parent);
		      ((TextView) v).setText(values[position].substring(2));
		      return v;
		    }
		  };  
		 aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spn.setAdapter(aa);

	}
	/**
	 * Bold is applied only for language code 1; the label is set in either case.
	 */
	private void setButton(String label)
	{
	Button bt=(Button)findViewById(R.id.button_loans_mem_save);
	if(app.getLangCode()==1)
	bt.setTypeface(app.getTypeface(), Typeface.BOLD);
	bt.setText(label);
	}
	/**
	 * With no loandata this fills only the header and the Save label, so the form starts blank for
	 * a new record. With a record it loads every field from the stored string and relabels the
	 * button Update.
	 */
	private void initializeFields()
	{
		Helper.getTodayDate();
		String memb = member;
		// "|" in the member string is shown as "_"; elsewhere the part before the first "|" is
		// used as the member id.
		Helper.setValues(new View[]{tv_shgnamev,tv_memberv,tv_shgTransdatev}, new String[]{app.getShgName(),memb.replace("|", "_"),app.getStartupDate()});
		setButton(MBKLabels.Button.Save[app.getLangCode()]);
		if(loandata!=null && loandata.size()>0)
		{
			recordIndex=Integer.parseInt(loandata.get(0).toString().trim());
			String []loanText=loandata.get(5).toString().trim().split("\\$");
			// Selects the spinner entry whose code matches the stored one; for example a stored
			// "0" matches "0|Consumption" at position 6.
			int reasonValue=Integer.parseInt(loanText[6]);				
					for(int r=0;r<reasonTypes.length;r++)
					{
						String rsplit[]=Helper.split(reasonTypes[r], "|");
						if(reasonValue==Integer.parseInt(rsplit[0].trim()))
							spn_memloan_reasonforloan.setSelection(r);
					}
			int repayValue=Integer.parseInt(loanText[9]);
		Helper.setValues(new View[]{et_memloan_loanSantionDate,et_memloan_loanSantionAmount,et_memloan_interest,sp_memloan_repayType,et_memloan_noInstalments,et_memloan_1stinstalDate,et_memloan_loanBalPrincipal,et_memloan_lastRepayDate,et_memloan_emiprinciple,et_memloan_emiintrest,et_memloan_emiamount,et_memloan_principalPrePayment,et_memloan_principalOverDue,et_memloan_intrestOverDue,sp_memloanform_vlrapp},
				new String[]{Helper.getDateString(Helper.getDateField(loanText[5])),loanText[7],loanText[8],repayValue+"",loanText[10],Helper.getDateString(Helper.getDateField(loanText[11])),loanText[12],Helper.getDateString(Helper.getDateField(loanText[21])),loanText[13],loanText[14],loanText[15],loanText[19],loanText[16],loanText[17],(Integer.parseInt(loanText[22])+1)+""});
		// Repayment position 3 is the last option, which is saved with a single installment, so
		// the count is locked.
		if(repayValue==3){
			et_memloan_noInstalments.setEnabled(false);
		} 
		setButton(MBKLabels.Button.Update[app.getLangCode()]);
		}		
		listenerFalg=true;
	}
	/**
	 * Binds the views in the order that later code needs: labels, then spinners with their arrays,
	 * then date pickers. For "OWN" loans the VLR row is hidden and "No" is preselected.
	 */
	private void findViews() 
	{
		if(loanCode.equals("OWN"))
		{
			LinearLayout llgone=(LinearLayout)findViewById(R.id.gone_vlr);
			llgone.setVisibility(View.GONE);
		
		}
		// Both arrays have twenty entries, and the label at index i goes to the view id at index
		// i; validateForm uses the same indexes in its messages.
		Helper.setLabels(this, new int[]{R.id.tv_header,R.id.tv_shgnamel,R.id.tv_memberl,R.id.tv_shgTransdatel,R.id.tv_memloan_loanSantionDate,R.id.tv_memloan_reasonforloan,R.id.tv_memloan_loanSantionAmount,R.id.tv_memloan_interest,R.id.tv_memloan_repayType,R.id.tv_memloan_noInstalments,R.id.tv_memloan_1stinstalDate,R.id.tv_memloan_loanBalPrincipal,R.id.tv_memloan_lastRepayDate,R.id.tv_memloan_emiprinciple,R.id.tv_memloan_emiintrest,R.id.tv_memloan_emiamount,R.id.tv_memloan_principalPrePayment,R.id.tv_memloan_principalOverDue,R.id.tv_memloan_intrestOverDue,R.id.tv_vlrapp}, formLabel, app.getTypeface(), app.getLangCode());
		tv_shgnamev=(TextView)findViewById(R.id.tv_shgnamev);
		tv_shgTransdatev=(TextView)findViewById(R.id.tv_shgTransdatev);
		tv_memberv=(TextView)findViewById(R.id.tv_memberv);
		et_memloan_loanSantionDate=(EditText)findViewById(R.id.et_memloan_loanSantionDate);
		spn_memloan_reasonforloan=(Spinner)findViewById(R.id.spn_memloan_reasonforloan);
		// The reason spinner uses this class's adapter, which strips the codes; the other spinners
		// use Helper's.
		setSpinnerData(this, spn_memloan_reasonforloan, reasonTypes);
		et_memloan_loanSantionAmount=(EditText)findViewById(R.id.et_memloan_loanSantionAmount);
		et_memloan_interest=(EditText)findViewById(R.id.et_memloan_interest);
		sp_memloan_repayType=(Spinner)findViewById(R.id.sp_memloan_repayType);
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
		sp_memloanform_vlrapp=(Spinner)findViewById(R.id.sp_memloanform_vlrapp);
		Helper.setSpinnerData(this, sp_memloanform_vlrapp, vlrApplicable);
		if(loanCode.equals("OWN")){
			sp_memloanform_vlrapp.setSelection(2);
		}
		setETDate(et_memloan_loanSantionDate, DATEFLAG1);
		setETDate(et_memloan_1stinstalDate, DATEFLAG2);
		setETDate(et_memloan_lastRepayDate, DATEFLAG3);
	}
	// listeners for Validate purpose.
	private void setListeners()
	{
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
}
	// Set the DatePicker to edittext.
	private void setETDate(final EditText etDate,final int dialogID)
	{
		etDate.setClickable(true);
		etDate.setFocusable(true);
		etDate.setOnClickListener(new View.OnClickListener() 
		{
		 @Override
		 public void onClick(View v) 
		{
	    etDate.requestFocus();
	    removeDialog(dialogID);
		showDialog(dialogID);  
		}
	});
   } 
// set the date for And updating 
	private DatePickerDialog.OnDateSetListener showdatepicker=new DatePickerDialog.OnDateSetListener() 
	{
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
	{
		int year = selectedYear;
		int month = selectedMonth;
		int day = selectedDay;
		// DatePicker months start at zero, so one is added. Month and day are padded to two
		// digits: day 5 of month index 0 becomes "05" and "01".
		String monthstr = month + 1 + "";
		if (monthstr.length() == 1)
			monthstr = "0" + monthstr;
		String dayStr = day + "";
		if (dayStr.length() == 1)
			dayStr = "0" + dayStr;
		if (dateFlag == DATEFLAG1)
			updatedate(et_memloan_loanSantionDate, dayStr, monthstr, year+"");
		else if (dateFlag == DATEFLAG2)
			updatedate(et_memloan_1stinstalDate, dayStr, monthstr, year+"");
		else if (dateFlag == DATEFLAG3)
			updatedate(et_memloan_lastRepayDate, dayStr, monthstr,year+"");
		}
};
// Handling Date.
@Override
protected Dialog onCreateDialog(int id) 
{
	Dialog d;
	Calendar c = Calendar.getInstance();
	switch (id) {
	case DATEFLAG1:
		dateFlag = DATEFLAG1;
		if(!loanCode.equals("OWN")){
		c.setTime(Helper.getDateField(getText(et_memloan_loanSantionDate)));
		}
		break;
	case DATEFLAG2:
		if(!loanCode.equals("OWN")){
		c.setTime(Helper.getDateField(getText(et_memloan_1stinstalDate)));
		}
		dateFlag = DATEFLAG2;
		break;
	case DATEFLAG3:
		if(!loanCode.equals("OWN")){
		c.setTime(Helper.getDateField(getText(et_memloan_lastRepayDate)));
		}
		dateFlag = DATEFLAG3;
		break;
	}
	d = new DatePickerDialog(this, showdatepicker,
			c.get(Calendar.YEAR), c.get(Calendar.MONTH),
			c.get(Calendar.DAY_OF_MONTH));
	d.setCancelable(false);
	return d;
}
public void updatedate(EditText et, String dayStr, String monthstr,String year) {
	// Writes the date as day-month-year joined by "-".
	et.setText(dayStr + "-" + monthstr + "-" + year);
}
/**
 * Language 0 uses English strings, and the other branch holds escaped-script strings at the same
 * indexes, so index-based lookups work in either language. formAlert runs: 0 saved, 1 invalid
 * value, 2 invalid date, 3 interest limit, 4 amount below balance, 5 duplicate date, 6 wrong
 * option.
 */
private void formLabels()
{ 
  if(app.getLangCode()==0)
  {
	  formLabel=new String[]{formTitle,"SHG Name","Member Name","Transaction Date","Loan Sanctioned Date","Reason for Loan","Sanctioned Loan Amount","Interest(%)","Repayment Type","No.of Installments",
			  				 "First Installment Date","Loan Balance(Principal)","Last Repayment Date","Principal in EMI","Interest in EMI","EMI Amount","Principal Pre-Payment","Principal Overdue",
			  				 "Interest Overdue","VLR Applicable"};
	  repayTypes=new String[]{"Month","3 Months","6 Months","Bullet"};
	  reasonTypes=new String[]{"1|IGA","2|Emergency","3|Education","4|Dairy","5|Agriculture","6|Marriage","0|Consumption"};
	  formAlert=new String[]{formTitle+" Details saved Successfully.","Please Enter valid details for:","Please Enter Valid Date For:","Please enter value less then 17 for: ","Member Loan amount does not exceed Member loan Balance.","This Loan Sanctioned Date already exist with the other loan details","Please choose the correct option for "};
  }
  else{
	  formLabel=new String[]{formTitle,"\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
			  				 "\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c28\u0c3f \u0c2a\u0c47\u0c30\u0c41",
			  				 "\u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40",
			  				 "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f",
			  				 "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c24\u0c40\u0c38\u0c41\u0c15\u0c4a\u0c28\u0c41\u0c1f\u0c15\u0c41 \u0c15\u0c3e\u0c30\u0c23\u0c2e\u0c41",
			  				 "\u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
			  				 "\u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c36\u0c3e\u0c24\u0c02",
			  				 "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c2a\u0c26\u0c4d\u0c27\u0c24\u0c3f",
			  				 "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c38\u0c02\u0c16\u0c4d\u0c2f",
			  				 "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c24\u0c47\u0c26\u0c3f",
			  				 "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35(\u0c05\u0c38\u0c32\u0c41)",
			  				 "\u0c17\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c40",
			  				 "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41(EMI \u0c05\u0c38\u0c32\u0c41)",
			  				 "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40(EMI \u0c35\u0c21\u0c4d\u0c21\u0c40)",
			  				 "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
			  				 "\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c05\u0c38\u0c32\u0c41 \u0c2e\u0c41\u0c02\u0c26\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41",
			  				 "\u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c05\u0c38\u0c32\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
			  				 "\u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
			  				 "\u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d \u0c35\u0c30\u0c4d\u0c24\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c02\u0c26\u0c3e?"};
	  repayTypes=new String[]{"\u0c28\u0c46\u0c32","\u0c69 \u0c28\u0c46\u0c32\u0c32\u0c41","6 \u0c28\u0c46\u0c32\u0c32\u0c41","\u0c2c\u0c41\u0c32\u0c46\u0c1f\u0c4d"};
	  reasonTypes=new String[]{"1|IGA","2|\u0c05\u0c24\u0c4d\u0c2f\u0c35\u0c38\u0c30 \u0c2a\u0c30\u0c3f\u0c38\u0c4d\u0c25\u0c3f\u0c24\u0c3f","3|\u0c35\u0c3f\u0c26\u0c4d\u0c2f\u0c15\u0c41",
			  				 "4|\u0c2a\u0c3e\u0c32 \u0c09\u0c24\u0c4d\u0c2a\u0c24\u0c4d\u0c24\u0c3f \u0c15\u0c47\u0c02\u0c26\u0c4d\u0c30\u0c02","5|\u0c35\u0c4d\u0c2f\u0c35\u0c38\u0c3e\u0c2f\u0c02","6|\u0c35\u0c3f\u0c35\u0c3e\u0c39\u0c02","0|\u0c35\u0c3f\u0c28\u0c3f\u0c2f\u0c4b\u0c17\u0c02"};
	  formAlert=new String[]{formTitle+" \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f.",
			  				 "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
			  				 "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c40 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
			  				 "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f 17 \u0c15\u0c02\u0c1f\u0c47 \u0c24\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
			  				 "\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c0b\u0c23\u0c02 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c35\u0c3f\u0c32\u0c41\u0c35 \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c2f\u0c4a\u0c15\u0c4d\u0c15 \u0c2e\u0c3f\u0c17\u0c3f\u0c32\u0c3f\u0c28 \u0c0b\u0c23\u0c02 \u0c15\u0c02\u0c1f\u0c47 \u0c26\u0c3e\u0c1f\u0c15\u0c42\u0c21\u0c26\u0c41.",
			  				 "\u0c07\u0c26\u0c47 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f\u0c24\u0c4b \u0c35\u0c47\u0c30\u0c47 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c2e\u0c41\u0c32\u0c41 \u0c07\u0c02\u0c24\u0c15\u0c41\u0c2e\u0c41\u0c28\u0c41\u0c2a\u0c47 \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f.",
			  				 "\u0c38\u0c30\u0c48\u0c28 \u0c05\u0c35\u0c38\u0c30\u0c2e\u0c41\u0c28\u0c41 \u0c0e\u0c28\u0c4d\u0c28\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f : "};
  }
  // Shared by both languages; index 0 is a placeholder, and the save and load code depend on
  // positions 1 and 2.
  vlrApplicable=new String[]{"Select","Yes","No"};
}
/**
 * Runs the field text through Helper's parse and format so the database columns get the same date
 * form as the saved string.
 */
private String getDateString(EditText et) {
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
    // Changes are skipped until initializeFields has loaded the stored values. Every later change,
    // the user's first edit too, recalculates the EMI and overdue fields.
    if(listenerFalg)      
	validateItemStateChanged();
}
// SP ITEMSELECTED LISTENERS
@Override
public void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	 // Only the repayment spinner acts here. Position 3 forces one locked installment and
	 // recomputes the derived fields; any other position unlocks the count.
	 if(parent==sp_memloan_repayType)
	 {
		 if(sp_memloan_repayType.getSelectedItemPosition()==3){
			 et_memloan_noInstalments.setEnabled(false);
			 // Setting the text also fires afterTextChanged, which recalculates again once loading
			 // is done.
			 et_memloan_noInstalments.setText("1");
			 validateItemStateChanged();
		 }else{
			 et_memloan_noInstalments.setEnabled(true); 
		 }
	 }
}
@Override
public void onNothingSelected(AdapterView<?> parent) {
}
/**
 * navgFlag 0 returns to MemberList without a member; any other value returns to that member's
 * SubLoanList.
 */
@Override
public void onBackPressed() {
	if(navgFlag==0)
	{
		Intent intent = new Intent(this, MemberList.class);
		intent.putExtra("loanCode",loanCode);
		intent.putExtra("mainLoanIndex",mainLoanIndex);
		startActivity(intent);
	    finish();
	}
	else {
		Intent intent = new Intent(this, SubLoanList.class);
		intent.putExtra("loanCode",loanCode);
		intent.putExtra("mainLoanIndex",mainLoanIndex);
		intent.putExtra("member",member);
		startActivity(intent);
	    finish();
	}
}
private String getText(EditText et)
{
	return et.getText().toString().trim();
}
/**
 * doInBackground does no background work and only posts initializeFields to the UI thread, because
 * it touches views. The progress dialog covers the time from before that post until onPostExecute.
 */
private class BackgroundProcess extends AsyncTask<Void,Void,Void>
{
@Override
protected void onPreExecute() {
		showMyDialog(MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1]);

}
@Override
protected Void doInBackground(Void... params) {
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
 // Registered only after the fields are filled, so loading the stored values does not trigger
 // recalculation.
 setListeners();
}
}
// validates the amount, interest, no of Installments and loan balance, then fills the EMI and overdue fields.
private void validateItemStateChanged()
{
// All four inputs must pass before anything is computed; otherwise the three EMI fields are
// cleared.
if(Validate.validatePositive(getText(et_memloan_loanSantionAmount)) && 
	 Validate.validateInterest(loanCode,getText(et_memloan_interest)) &&
	 Validate.validateTextField(getText(et_memloan_noInstalments)) && 
	 Validate.validatePositive(getText(et_memloan_loanBalPrincipal)))
{
// Counts the characters after the first "." in the interest text, or the whole text's length when
// there is no dot. For example "12.5" gives 1 and "12.555" gives 3.
int len=getText(et_memloan_interest).substring(getText(et_memloan_interest).indexOf(".")+1).length();		
// Interest of 17 or more, or with three or more such digits, shows the error and clears the field.
if(Float.parseFloat(getText(et_memloan_interest))>=17 || len>=3){
	Helper.setETError(et_memloan_interest, formAlert[3]+formLabel[7]);
	et_memloan_interest.setText("");
}
else{
   	// When the sanctioned amount is below the balance, only the error is set and the derived
   	// fields are left as they were.
   	if(Integer.parseInt(getText(et_memloan_loanSantionAmount))>=Integer.parseInt(getText(et_memloan_loanBalPrincipal)))
   	{
				// getEMIValues returns EMI principal, interest and amount separated by "$".
				String[] values=Helper.split(LoanFunctions.getEMIValues(getText(et_memloan_loanSantionAmount),getText(et_memloan_interest),getText(et_memloan_noInstalments),getText(et_memloan_loanBalPrincipal),loanCode,1),"$");
				et_memloan_emiprinciple.setText(values[0]);
				et_memloan_emiintrest.setText(values[1]);
				et_memloan_emiamount.setText(values[2]);
				// Installments due are the months from the first installment to the last repayment
				// plus one, with negative results raised to 0; a three-month gap gives 4.
				int paidEmiNO=LoanFunctions.getNumberOfMonths(Helper.getDateString(Helper.getDateField(getText(et_memloan_1stinstalDate))),Helper.getDateString(Helper.getDateField(getText(et_memloan_lastRepayDate))))+1;
				if(paidEmiNO<0)paidEmiNO=0;
				int noofEmis=Integer.parseInt(getText(et_memloan_noInstalments));
				// Once every installment is due, the whole remaining balance counts as principal
				// overdue.
				if(paidEmiNO>=noofEmis)
				{
					et_memloan_principalPrePayment.setText("0");
					et_memloan_principalOverDue.setText(getText(et_memloan_loanBalPrincipal));
				}else{
				// The expected balance is the sanctioned amount minus EMI principal times the
				// installments due. For 12000, 1000 and 4 this gives 8000. A balance of 9000
				// leaves 1000 overdue, while 7000 gives -2000, shown as a prepayment of "2000"
				// once the minus sign is dropped.
				int asOnBal=Integer.parseInt(getText(et_memloan_loanSantionAmount))-(Integer.parseInt(getText(et_memloan_emiprinciple))*paidEmiNO);
				System.out.println("asOnBal: "+asOnBal);
				int amt=Integer.parseInt(getText(et_memloan_loanBalPrincipal))-asOnBal;
				if(amt>=0)
				{
					et_memloan_principalPrePayment.setText("0");
					et_memloan_principalOverDue.setText(amt+"");
				}else{
					String valueStr=amt+"";
					et_memloan_principalPrePayment.setText(valueStr.substring(1));
					et_memloan_principalOverDue.setText("0");
				}
			  }
   	}else{
   		Helper.setETError(et_memloan_loanBalPrincipal, formAlert[4]);		
   	}	
	}
}else{
	et_memloan_emiprinciple.setText("");
	et_memloan_emiintrest.setText("");
	et_memloan_emiamount.setText("");
}
}
}
