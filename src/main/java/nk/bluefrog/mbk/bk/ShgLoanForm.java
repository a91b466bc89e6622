/*
 * Collects and stores one self-help-group loan record, either new or edited, in the local ShgLoans
 * table. On creation it reads the loan code, main-loan index and record index from the intent,
 * builds the language-specific labels, binds the views and, in a background task, fills the fields
 * from a stored '$'-separated form string or from today's date. Text and spinner listeners are
 * attached only after that fill, and each change re-derives the EMI split and the prepayment or
 * overdue figures. Saving runs isValidate, checks for duplicates, writes the row through
 * MBKDBHelper and returns to SubLoanList.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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

public class ShgLoanForm extends Activity implements AdapterView.OnItemSelectedListener,TextWatcher {
	
	/**
	 * Label and message arrays chosen by language in formLabels; isValidate and
	 * validateItemStateChanged index formLabel and formAlert by position, so their order must stay
	 * fixed.
	 */
	String formTitle, formLabel[], formAlert[], vlrApplicable[], repayType[];
	
	App app;
	MBKDBHelper mbkdh;
	/**
	 * Record UID of the loan being edited; values above 0 load and update an existing row, while 0
	 * or -1 create a new one.
	 */
	int recordIndex;
	/**
	 * True when the account length comes from a range ("7,17"), which picks the "7 to 17" error
	 * message in isValidate.
	 */
	boolean accLenFlag;
	/**
	 * accLen is the maximum account-number length set in setAccountNumber; mainLoanIndex 0 means
	 * the loan carries its own account number.
	 */
	String loanCode, aAccLen;
	/**
	 * aAccLen holds the account length rule as text, either one number or comma-separated bounds.
	 */
	private int accLen, mainLoanIndex;
	Spinner sp_shgloan_repayType, sp_shgloanform_vlrapp;
	TextView tv_shgnamev, tv_shgTransdatev;
	EditText et_shgloan_noInstalments, et_shgloan_loanSantionDate,et_shgloan_1stinstalDate, et_shgloan_lastRepayDate;
	EditText et_shgloanform_loanAccNumber, et_shgloan_intrestOverDue, et_shgloan_principalOverDue;
	EditText et_shgloan_principalPrePayment, et_shgloan_emiintrest, et_shgloan_emiprinciple, et_shgloan_emiamount;
	EditText et_shgloan_loanSantionAmount, et_shgloan_interest, et_shgloan_loanBalPrincipal;
	ProgressDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shgloanform);
		
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		mainLoanIndex = getIntent().getIntExtra("mainLoanIndex", 0);
		loanCode = getIntent().getStringExtra("loanCode");
		recordIndex = getIntent().getIntExtra("recordIndex", 0);
		initialize();
		
	}
	/**
	 * Runs the checks in a fixed order and stops at the first failure, putting the error on that
	 * field and returning false; true only when every check passes.
	 */
	private boolean isValidate() {
		boolean flag = false;
		
		// The account number is checked only while its field is visible, which setAccountNumber
		// arranges only for mainLoanIndex 0.
		if ((et_shgloanform_loanAccNumber.getVisibility() == View.VISIBLE)
				&& !Validate.validateAccountNum(
				et_shgloanform_loanAccNumber.getText().toString().trim(),
				mainLoanIndex, accLen, accLenFlag, aAccLen)) {
			System.out.println("true");
			if (mainLoanIndex == 0) {
				if (accLenFlag)
					Helper.setError(this,
							et_shgloanform_loanAccNumber, formAlert[1]
									+ formLabel[3] + " " + formAlert[5]
									+ "7 to 17" , app.getTypeface());
				else {
					if (accLen == 16)
						Helper.setError(this,
								et_shgloanform_loanAccNumber, formAlert[1]
										+ formAlert[5] + aAccLen , app.getTypeface());
					else
						Helper.setError(this,
								et_shgloanform_loanAccNumber, formAlert[1]
										+ formLabel[3] + " " + formAlert[5]
										+ "7 to 17" , app.getTypeface());
				}
			}
			return flag;
		} else if (!(Validate.compareDates(Helper.getDateField(et_shgloan_loanSantionDate
				.getText().toString().trim()), Helper.getDateField(app
						.getStartupDate())))) {
			Helper.setError(this, et_shgloan_loanSantionDate, formAlert[1]
					+ formLabel[4], app.getTypeface());
			return flag;
		} else if (!Validate
				.validateTextField(et_shgloan_loanSantionAmount
						.getText().toString().trim())) {
			Helper.setError(this, et_shgloan_loanSantionAmount, formAlert[1]
					+ formLabel[5], app.getTypeface());
			return flag;
		} else if (!Validate.validateInterest(loanCode,						
				et_shgloan_interest.getText().toString().trim())) {
			Helper.setError(this,
					et_shgloan_interest, formAlert[1] + formLabel[6] , app.getTypeface());
			return flag;
		} else if (!Validate.validateTextField(
				et_shgloan_noInstalments.getText().toString().trim())) {
			Helper.setError(this,
					et_shgloan_noInstalments, formAlert[1] + formLabel[8] , app.getTypeface());
			return flag;
		} else if (!Validate
				.isFutureDate(
						Helper.getDateField(et_shgloan_loanSantionDate
								.getText().toString().trim()),
						Helper.getDateField(et_shgloan_1stinstalDate
								.getText().toString().trim()))) {
			Helper.setError(this, et_shgloan_1stinstalDate, formAlert[2]
					+ formLabel[9] , app.getTypeface()); 
			return flag;
		} else if (!Validate.validateTextField(
				et_shgloan_loanBalPrincipal.getText().toString().trim())) {
			Helper.setError(this,
					et_shgloan_loanBalPrincipal, formAlert[1] + formLabel[10] , app.getTypeface()); 
			return flag;
		} else if (!Validate.validateNumber(et_shgloan_emiprinciple
				.getText().toString().trim())) {
			Helper.setError(this, et_shgloan_emiprinciple, formAlert[1]
					+ formLabel[12] , app.getTypeface()); 
			return flag;
		} else if (!Validate.validateNumber(et_shgloan_intrestOverDue
				.getText().toString().trim())) {
			Helper.setError(this, et_shgloan_intrestOverDue, formAlert[1]
					+ formLabel[17] , app.getTypeface());
			return flag;
		} else if (!Validate
				.compareDates(
						Helper.getDateField(et_shgloan_lastRepayDate
								.getText().toString().trim()),
						Helper.getDateField(app.getStartupDate()))) {
			Helper.setError(this, et_shgloan_lastRepayDate, formAlert[2]
					+ formLabel[11] , app.getTypeface());
			return flag;
		} else if (!Validate
				.compareDates(
						Helper.getDateField(et_shgloan_loanSantionDate
								.getText().toString().trim()),
						Helper.getDateField(et_shgloan_lastRepayDate
								.getText().toString().trim()))) {
			Helper.setError(this, et_shgloan_lastRepayDate, formAlert[2]
					+ formLabel[11] , app.getTypeface());
			return flag;
		}			
		else if ((et_shgloan_loanBalPrincipal.getText().toString().trim()
				.equals(""))
				|| !(Integer.parseInt(et_shgloan_loanBalPrincipal
						.getText().toString().trim()) <= Integer.parseInt(et_shgloan_loanSantionAmount
								.getText().toString().trim()))) {
			Helper.setError(this, et_shgloan_loanBalPrincipal,
					formAlert[1] + formLabel[10] , app.getTypeface());
			return flag;
		}
		else if (et_shgloan_principalOverDue.getText().toString().trim()
				.equals("")
				|| !(Integer.parseInt(et_shgloan_principalOverDue
						.getText().toString())
						<= Integer.parseInt(et_shgloan_loanBalPrincipal
								.getText().toString()))) { 
			Helper.setError(this, et_shgloan_principalOverDue,
					formAlert[1] + formLabel[16] , app.getTypeface()); 
			return flag;
		} else if (et_shgloan_intrestOverDue.getText().toString()
				.trim().equals("")
				|| !(Integer.parseInt(et_shgloan_intrestOverDue
						.getText().toString()) <= Integer.parseInt(et_shgloan_principalOverDue
								.getText().toString()))) { 
			Helper.setError(this, et_shgloan_intrestOverDue,
					formAlert[1] + formLabel[17] , app.getTypeface()); 
			return flag;
		} else {
			flag = true;			
		}
		return flag;
	}
	
	/**
	 * Builds the '$'-separated form_str. initializeFields reads it back by position, so field
	 * order here must match the indices used there. Fields 0-3 are the tag, shg id, loan code and
	 * a fixed "0". Fields 4-16 are the form fields in this order. Field 17 is the total overdue,
	 * 18 the prepayment, 19 a fixed "0", 20 the last repayment date and 21 the VLR choice (0 for
	 * "Yes", else 1).
	 */
	private String farmeString() {
		String data = "SLSL$";
		data += app.getShgId() + "$";
		data += loanCode + "$";
		data += "0$";
		data += et_shgloanform_loanAccNumber.getText().toString().trim() + "$";
		data += Helper.getDateString(Helper.getDateField(et_shgloan_loanSantionDate.getText().toString().trim())) + "$";
		data += et_shgloan_loanSantionAmount.getText().toString().trim();
		data += "$" + et_shgloan_interest.getText().toString().trim();
		// Stores the repayment type as the spinner position (0 Month to 3 Bullet), not its label,
		// so the text stays language-independent.
		data += "$" + sp_shgloan_repayType.getSelectedItemPosition();
		data += "$" + et_shgloan_noInstalments.getText().toString().trim();
		data += "$" + Helper.getDateString(Helper.getDateField(et_shgloan_1stinstalDate.getText().toString().trim()));
		data += "$" + et_shgloan_loanBalPrincipal.getText().toString().trim();
		data += "$" + et_shgloan_emiprinciple.getText().toString().trim();
		data += "$" + et_shgloan_emiintrest.getText().toString().trim();
		data += "$" + et_shgloan_emiamount.getText().toString().trim();
		data += "$" + et_shgloan_principalOverDue.getText().toString().trim();
		data += "$" + et_shgloan_intrestOverDue.getText().toString().trim();
		// Total overdue is principal plus interest overdue, e.g. 500 and 120 give 620.
		data += "$" + ((Integer.parseInt(et_shgloan_principalOverDue.getText().toString().trim())) + (Integer.parseInt(et_shgloan_intrestOverDue.getText().toString().trim())));
		data += "$" + et_shgloan_principalPrePayment.getText().toString().trim();
		data += "$" + "0";
		data += "$" + Helper.getDateString(Helper.getDateField(et_shgloan_lastRepayDate.getText().toString().trim()));
		data += "$" + (sp_shgloanform_vlrapp.getSelectedItemPosition() == 1 ? "0" : "1");
		
		System.out.println("Shg Loan Data: " + data);
		return data.toString().trim();
	}
	
	/**
	 * Normalises a date field through Helper's parse and format pair, the same form used for the
	 * sanctioned-date column and duplicate checks.
	 */
	private String getDateString(EditText et) {
		return Helper.getDateString(Helper.getDateField(et.getText().toString().trim()));
	}
	private String getText(EditText et) {
		return et.getText().toString().trim();
	}
	
	/**
	 * Bound as the save button's click handler; nothing is written unless isValidate passes.
	 */
	public void save(View v) {
		if (!isValidate())
			return;
		boolean exist;
		// New records check for an existing row with the same group, screen flag, loan code and
		// sanction date, and for main loans also the account number.
		if(recordIndex == 0 || recordIndex == -1) {
			exist = mbkdh.checkAlreadyExistsByValue("ShgLoans", new String[] { "shg_id", "form_flag", "loan_code", "loan_sanctioned_date"}, new String[] { app.getShgId(), app.getScreenFlag(), loanCode, getDateString(et_shgloan_loanSantionDate)});
			if (!exist && mainLoanIndex == 0) 
				exist = mbkdh.checkAlreadyExistsByValue("ShgLoans", new String[] { "shg_id", "form_flag", "loan_code", "loan_account_no"}, new String[] { app.getShgId(), app.getScreenFlag(), loanCode, et_shgloanform_loanAccNumber.getText().toString().trim(), getDateString(et_shgloan_loanSantionDate)});
		} else {
			// When editing, the same duplicate checks skip the row with this record's UID, so
			// saving an unchanged record does not flag itself.
			exist = mbkdh.checkExceptExistRecordByValue("ShgLoans", new String[]{"UID"}, new String[] { recordIndex + "" }, new String[] { "shg_id", "form_flag", "loan_code", "loan_sanctioned_date"}, new String[] { app.getShgId(), app.getScreenFlag(), loanCode, getDateString(et_shgloan_loanSantionDate)});
			if (!exist && mainLoanIndex == 0) 
				exist = mbkdh.checkExceptExistRecordByValue("ShgLoans", new String[]{"UID"}, new String[] { recordIndex + "" }, new String[] { "shg_id", "form_flag", "loan_code", "loan_account_no"}, new String[] { app.getShgId(), app.getScreenFlag(), loanCode, et_shgloanform_loanAccNumber.getText().toString().trim()});
		}		
		if (exist){
			Helper.showToast(this, formAlert[6]);
		} else {
			// Only a positive recordIndex updates; 0 and -1 both insert. The row's columns are
			// written alongside form_str so lookups need not parse the string.
			if(recordIndex > 0) {
				mbkdh.updateByValues("ShgLoans", new String[] {"form_str", "loan_account_no", "loan_sanctioned_date", "loan_sanctionedbal", "loan_updatedbal"}, new String[] { farmeString(), getText(et_shgloanform_loanAccNumber), getDateString(et_shgloan_loanSantionDate), getText(et_shgloan_loanSantionAmount), getText(et_shgloan_loanBalPrincipal)}, new String[] {"shg_id", "loan_code", "UID"}, new String[] {app.getShgId(), loanCode, recordIndex + ""});
				Helper.showToast(this, formAlert[0]);
				Intent i = new Intent(this, SubLoanList.class);
				i.putExtra("mainLoanIndex", mainLoanIndex);
				i.putExtra("loanCode", loanCode);
				startActivity(i);
				finish();
			} else { 
				// Inserted with the "SLSL" tag and an "SD" value as the last column, in the column
				// order given by MBKTables.ShgLoans.shgloans.
				mbkdh.insertintoTable("ShgLoans", MBKTables.ShgLoans.shgloans, new String[] {app.getShgId(), "SLSL", loanCode, getText(et_shgloanform_loanAccNumber), getDateString(et_shgloan_loanSantionDate), getText(et_shgloan_loanSantionAmount), getText(et_shgloan_loanBalPrincipal), farmeString(), "SD",});
				Helper.showToast(this, formAlert[0]);
				Intent i = new Intent(this, SubLoanList.class);
				i.putExtra("mainLoanIndex", mainLoanIndex);
				i.putExtra("loanCode", loanCode);
				startActivity(i);
				finish();
			}
		}
	}
	
	/**
	 * Labels must exist before findViews, which passes formLabel and the spinner arrays to Helper;
	 * the background task then fills values.
	 */
	private void initialize() {
		Runtime.getRuntime().gc();
		formLabels();
		findViews();
		new BackgroundProcess().execute();
	}
	private void initializeFields() {
		// The edit path takes the first row of the form_str column for this UID and splits it on
		// '$'; indices follow the layout documented on farmeString.
		if(recordIndex > 0) {
			// Reads the stored form_str back by position. values[20] (last repayment date) goes to
			// the lastRepayDate field, values[18] goes to the prepayment field, and values[21]
			// (0 for VLR "Yes", 1 otherwise) plus 1 becomes the VLR spinner position.
			String[] values = ((List) mbkdh.getTableColDataByCond("ShgLoans", "form_str", new String[] {"UID"}, new String[] {recordIndex + ""}).get(0)).get(0).toString().trim().split("\\$");
			Helper.setValues(new View[] {tv_shgnamev, tv_shgTransdatev, et_shgloanform_loanAccNumber, et_shgloan_loanSantionDate, et_shgloan_loanSantionAmount, et_shgloan_interest, sp_shgloan_repayType, et_shgloan_noInstalments, et_shgloan_1stinstalDate, et_shgloan_loanBalPrincipal, et_shgloan_lastRepayDate, et_shgloan_emiprinciple, et_shgloan_emiintrest, et_shgloan_emiamount, et_shgloan_principalPrePayment, et_shgloan_principalOverDue, et_shgloan_intrestOverDue, sp_shgloanform_vlrapp}, new String[] {app.getShgName(), app.getStartupDate(), values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11], values[20], values[12], values[13], values[14], values[18], values[15], values[16], (Integer.parseInt(values[21]) + 1) + ""});
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
		} else {
			// A new record starts with today's date in all three date fields, so the date pickers
			// and month arithmetic always have a parseable value.
			String currentDate = Helper.getTodayDate();
			Helper.setValues(new View[] {tv_shgnamev, tv_shgTransdatev, et_shgloan_loanSantionDate, et_shgloan_1stinstalDate, et_shgloan_lastRepayDate}, new String[] {app.getShgName(), app.getStartupDate(), currentDate, currentDate, currentDate});
			setButton(MBKLabels.Button.Save[app.getLangCode()]);
		}
	}
	private void setButton(String label) {
		Button bt = (Button)findViewById(R.id.button_loans_shg_save);
		// Language code 1 uses the app's own typeface in bold for the button text.
		if (app.getLangCode() == 1)
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(label);
	}
	private void findViews() {
		// Label ids are paired with formLabel by position, so this array's order must match
		// formLabel's.
		int[] views = {R.id.tv_header, R.id.tv_shgnamel, R.id.tv_shgTransdatel, R.id.tv_shgloanform_loanAccNumber, R.id.tv_shgloan_loanSantionDate, R.id.tv_shgloan_loanSantionAmount, R.id.tv_shgloan_interest, R.id.tv_shgloan_repayType, R.id.tv_shgloan_noInstalments, R.id.tv_shgloan_1stinstalDate, R.id.tv_shgloan_loanBalPrincipal, R.id.tv_shgloan_lastRepayDate, R.id.tv_shgloan_emiprinciple, R.id.tv_shgloan_emiintrest, R.id.tv_shgloan_emiamount, R.id.tv_shgloan_principalPrePayment, R.id.tv_shgloan_principalOverDue, R.id.tv_shgloan_intrestOverDue, R.id.tv_vlrapp};
		Helper.setLabels(this, views, formLabel, app. getTypeface(), app.getLangCode());
				
		Helper.setSpinnerData(this, sp_shgloanform_vlrapp = (Spinner)findViewById(R.id.sp_shgloanform_vlrapp), vlrApplicable);
		Helper.setSpinnerData(this, sp_shgloan_repayType = (Spinner)findViewById(R.id.sp_shgloan_repayType), repayType);
		
		et_shgloan_intrestOverDue = (EditText)findViewById(R.id.et_shgloan_intrestOverDue);
		et_shgloan_principalOverDue = (EditText)findViewById(R.id.et_shgloan_principalOverDue);
		et_shgloan_principalPrePayment = (EditText)findViewById(R.id.et_shgloan_principalPrePayment);
		et_shgloan_emiamount = (EditText)findViewById(R.id.et_shgloan_emiamount);
		et_shgloan_emiintrest = (EditText)findViewById(R.id.et_shgloan_emiintrest);
		et_shgloan_emiprinciple = (EditText)findViewById(R.id.et_shgloan_emiprinciple);
		et_shgloan_lastRepayDate = (EditText)findViewById(R.id.et_shgloan_lastRepayDate);
		et_shgloan_loanBalPrincipal = (EditText)findViewById(R.id.et_shgloan_loanBalPrincipal);
		et_shgloan_1stinstalDate = (EditText) findViewById(R.id.et_shgloan_1stinstalDate);
		et_shgloan_noInstalments = (EditText) findViewById(R.id.et_shgloan_noInstalments);
		et_shgloan_interest = (EditText)findViewById(R.id.et_shgloan_interest);
		et_shgloan_loanSantionAmount = (EditText)findViewById(R.id.et_shgloan_loanSantionAmount);
		et_shgloan_loanSantionDate = (EditText)findViewById(R.id.et_shgloan_loanSantionDate);
		et_shgloanform_loanAccNumber = (EditText)findViewById(R.id.et_shgloanform_loanAccNumber);
		tv_shgTransdatev = (TextView)findViewById(R.id.tv_shgTransdatev);
		tv_shgnamev = (TextView)findViewById(R.id.tv_shgnamev);
		
		// Each date field gets its own dialog id, which onCreateDialog and onDateSet use to tell
		// the fields apart.
		setETDate(et_shgloan_loanSantionDate, DATEFLAG1);
		setETDate(et_shgloan_1stinstalDate, DATEFLAG2);
		setETDate(et_shgloan_lastRepayDate, DATEFLAG3);
		setAccountNumber();
	}									
	/**
	 * Called from onPostExecute, after initializeFields; attaching earlier would make the stored
	 * values trigger recomputation while they are being filled.
	 */
	private void setListeners() {
		et_shgloan_loanSantionAmount.addTextChangedListener(this);
		et_shgloan_interest.addTextChangedListener(this);
		et_shgloan_noInstalments.addTextChangedListener(this);
		et_shgloan_loanBalPrincipal.addTextChangedListener(this);
		et_shgloan_loanSantionDate.addTextChangedListener(this);
		et_shgloan_1stinstalDate.addTextChangedListener(this);
		et_shgloan_lastRepayDate.addTextChangedListener(this);
		sp_shgloanform_vlrapp.setOnItemSelectedListener(this);
		sp_shgloan_repayType.setOnItemSelectedListener(this);
	}
	/**
	 * With the fixed "7,17" rule the split gives ["7","17"]; the nested loop keeps s[x] whenever
	 * it beats some s[y], so x=1 sets maxLen to 17 and accLenFlag becomes true.
	 */
	private void setAccountNumber() {
		//Account Number
		aAccLen = "7,17";
		if (mainLoanIndex == 0) {			
			if (aAccLen.equals("0"))
				accLen = 16;
			else {
				String s[] = aAccLen.split("\\,");
				int maxLen = 0;
				for (int x = 0; x < s.length; x++) {
					for (int y = 0; y < s.length; y++) {
						if (Integer.parseInt(s[x]) > Integer.parseInt(s[y]))
							maxLen = Integer.parseInt(s[x]);
					}
				}

				System.out.println("maxLen: " + maxLen);
				if (s.length == 1) {					
					accLenFlag = false;
					accLen = Integer.parseInt(app.getShgAccLen());
				} else {
					accLenFlag = true;
					accLen = maxLen;
				}
			}
		} else
			accLen = 16;
		
		// For main loans whose group account type is not "0" the field accepts text through the
		// app's letter-digit filter; otherwise the digit filter and phone keypad are used, both
		// capped at accLen.
		if (!app.getShgAccType().equals("0") && mainLoanIndex == 0){
			et_shgloanform_loanAccNumber.setFilters(new InputFilter[] { app.getLdfilter(),
					new InputFilter.LengthFilter(accLen) });
			et_shgloanform_loanAccNumber.setRawInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			et_shgloanform_loanAccNumber.setFilters(new InputFilter[] { app.getDfilter(),
					new InputFilter.LengthFilter(accLen) });
			et_shgloanform_loanAccNumber.setRawInputType(InputType.TYPE_CLASS_PHONE);
		}

		// Sub-loans have no account number: the label and field are hidden and the value fixed at
		// "0", so isValidate skips it and farmeString stores "0".
		if (mainLoanIndex != 0) {
			((TextView) findViewById(R.id.tv_shgloanform_loanAccNumber))
					.setVisibility(View.GONE);
			et_shgloanform_loanAccNumber.setText("0");
			et_shgloanform_loanAccNumber.setVisibility(View.GONE);
		}
	}
	/**
	 * Index 0 of formLabel is the loan name from LoanFunctions, reused as the header and in the
	 * success message.
	 */
	private void formLabels() {
		formTitle = LoanFunctions.getLoanName_new(loanCode, app.getLangCode());
		
		if (app.getLangCode() == 0) {
			formLabel = new String[] {formTitle, "SHG Name", "Transaction Date", "Loan Account Number", "Loan Sanctioned Date", "Sanctioned Loan Amount", "Interest(%)", "Repayment Type", "No.of Installments", "First Installment Date", "Loan Balance(Principal)", "Last Repayment Date", "Principal in EMI", "Interest in EMI", "EMI Amount",  "Principal Pre-Payment", "Principal Overdue", "Interest Overdue", "VLR Applicable"};
			
			repayType = new String[] {"Month", "3 Months", "6 Months", "Bullet"};
			formAlert = new String[] { formTitle + " Details saved Successfully.",  "Please Enter valid details for:", "Please Enter Valid Date For:",  "SHG Loan amount does not exceed SHG loan Balance.", "Please enter value less then 17 for: ", "And Account Number Should be: ",  "The loan account number or sanctioned date is already assigned to another loan.  Please enter correct loan account number"};
		} else {
			formLabel = new String[]{formTitle, "సంఘం పేరు", "లావాదేవీ తేదీ", "లోను ఎకౌంటు నెంబర్", "ఋణము మంజూరు తేది", "మంజూరు చేసిన ఋణము మొత్తం", "వడ్డీ శాతం", "వాయిదాల పద్ధతి", "వాయిదాల సంఖ్య", "మొదటి వాయిదా తేది", "ఋణము నిల్వ(అసలు)", "గత వాయిదా చెల్లించిన తేదీ", "వాయిదా అసలు(EMI అసలు)", "వాయిదా వడ్డీ(EMI వడ్డీ)", "వాయిదా మొత్తం","చెల్లింపు తర్వాత అసలు ముందు చెల్లింపు", "బకాయి అసలు నిల్వ", "బకాయి వడ్డీ నిల్వ", "వి.యల్.అర్ వర్తిస్తుందా?"};
			
			repayType = new String[] {"నెల", "౩ నెలలు", "6 నెలలు", "బులెట్" };
			formAlert = new String[] {formTitle	+ " వివరాలు విజయవంతముగా భద్రపరచబడినవి.", "దయచేసి సరైన వివరాలు వేయండి :", "దయచేసి సరైన తేదీ వేయండి :", "సంఘం ఋణం మొత్తం విలువ సఘం యొక్క మిగిలిన ఋణం కంటే దాటకూడదు", "దయచేసి 17 కంటే తక్కువ విలువని వేయండి :", "మరియు ఖాతా సంఖ్య ఉండాలి:", "ఈ ఋణ ఖాతా నంబరు/మంజూరు తేది  వేరొక ఋణమునకు వాడబడింది.  దయచేసి సరి అయిన ఋణ ఖాతా వివరములు ఇవ్వండి."};
		}
		
		// Not translated; position 1 is "Yes" and 2 is "No", which farmeString and
		// initializeFields map to and from 0 and 1.
		vlrApplicable = new String[] {"Select", "Yes", "No"};
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 3 is "Bullet": a single repayment, so installments are forced to 1 and locked,
		// and the figures are recalculated at once.
		if (parent == sp_shgloan_repayType) {
			if (sp_shgloan_repayType.getSelectedItemPosition() == 3) {
				et_shgloan_noInstalments.setText("1");
				et_shgloan_noInstalments.setEnabled(false);
				validateItemStateChanged();
			} else
				et_shgloan_noInstalments.setEnabled(true);
		} 
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	/**
	 * Recomputes EMI and overdue figures from the current inputs; if any base input is invalid the
	 * derived fields are reset to "0".
	 */
	private void validateItemStateChanged() {
		if (Validate.validatePositive(getText(et_shgloan_loanSantionAmount))
				&& Validate.validateInterest(loanCode, getText(et_shgloan_interest))
				&& Validate.validateTextField(getText(et_shgloan_noInstalments))
				&& Validate.validatePositive(getText(et_shgloan_loanBalPrincipal))) {
			String interest = getText(et_shgloan_interest);
			String noofinstall = getText(et_shgloan_noInstalments);
			String loanbal = getText(et_shgloan_loanBalPrincipal);
			String sanctionedAmt = getText(et_shgloan_loanSantionAmount);
			
			// Counts characters after the decimal point, e.g. "12.5" gives 1; with no point
			// indexOf is -1 and the whole text is counted. Rates of 17 or more, or three or more
			// such digits, are rejected.
			int len = getText(et_shgloan_interest)
					.substring(getText(et_shgloan_interest).indexOf(".") + 1).length();
			if (Float.parseFloat(getText(et_shgloan_interest)) >= 17 || len >= 3) { 
				Helper.setETError(et_shgloan_interest, formAlert[4] + formLabel[6]);
				return;
			}
			if (Integer.parseInt(getText(et_shgloan_loanSantionAmount)) >= Integer
					.parseInt(getText(et_shgloan_loanBalPrincipal))) {

				/*Getting EMI Split values Principal, interest and emi*/
				int paidEmiNO = LoanFunctions.getNumberOfMonths(getDateString(et_shgloan_1stinstalDate), getDateString(et_shgloan_lastRepayDate)) + 1;
				int paidEmi = paidEmiNO >= 0 ? paidEmiNO : 0;
				// getEMIValues returns "principal$interest$emi", split into the three EMI fields.
				String[] values = LoanFunctions.getEMIValues(getText(et_shgloan_loanSantionAmount), interest, noofinstall, loanbal, loanCode, 0).split("\\$");
				et_shgloan_emiprinciple.setText(values[0]);
				et_shgloan_emiintrest.setText(values[1]);
				et_shgloan_emiamount.setText(values[2]);

				/*EMI payment devided */
				int noofemis = Integer.parseInt(noofinstall);
				// Once all installments are due, the whole balance principal counts as overdue and
				// there is no prepayment.
				if (paidEmi >= noofemis) {
					et_shgloan_principalPrePayment.setText("0");
					et_shgloan_principalOverDue.setText(loanbal + "");
				} else {
					// Expected balance is sanction minus EMI principal times installments paid;
					// e.g. 12000 - 1000*3 = 9000. A balance of 9500 leaves 500 overdue; 8000 gives
					// -1000, whose leading minus is cut to show 1000 prepaid.
					int asOnBal = Integer.parseInt(sanctionedAmt) - Integer.parseInt(getText(et_shgloan_emiprinciple)) * paidEmi;
					int amt = Integer.parseInt(loanbal) - asOnBal;
					
					if (amt >= 0) {
						et_shgloan_principalPrePayment.setText("0");
						et_shgloan_principalOverDue.setText(amt + "");
						
					} else {
						String valueStr = amt + "";
						et_shgloan_principalPrePayment.setText(valueStr.substring(1));
						et_shgloan_principalOverDue.setText("0");
					}
				}
			} else
				Helper.setETError(et_shgloan_loanBalPrincipal, formAlert[3]);
		} else {
			et_shgloan_emiprinciple.setText("0");
			et_shgloan_emiintrest.setText("0");
			et_shgloan_emiamount.setText("0");
			et_shgloan_principalPrePayment.setText("0");
			et_shgloan_principalOverDue.setText("0");
		}
	}
	/**
	 * Dialog ids for the sanction, first-installment and last-repayment date pickers.
	 */
	static final int DATEFLAG1 = 1;
	static final int DATEFLAG2 = 2;
	static final int DATEFLAG3 = 3;
	
	/**
	 * Records which date field the open picker belongs to, so onDateSet knows where to write.
	 */
	int dateFlag = 0;

	private void setETDate(final EditText etDate, final int dialogID) {
		etDate.setClickable(true);
		etDate.setFocusable(true);
		etDate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				etDate.requestFocus();
				// Removing first makes onCreateDialog run again, so the picker opens on the
				// field's current date instead of a cached one.
				removeDialog(dialogID);
				showDialog(dialogID);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The picker starts at the date already in the chosen field, which is why every date field
		// is given a value in initializeFields.
		Calendar c = Calendar.getInstance();
		switch (id) {
		case DATEFLAG1:
			dateFlag = 1;
			c.setTime(Helper.getDateField(getText(et_shgloan_loanSantionDate)));
			break;
		case DATEFLAG2:
			c.setTime(Helper.getDateField(getText(et_shgloan_1stinstalDate)));
			dateFlag = 2;
			break;
		case DATEFLAG3:
			c.setTime(Helper.getDateField(getText(et_shgloan_lastRepayDate)));
			dateFlag = 3;
			break;
		}
		Dialog d = new DatePickerDialog(this, showdatepicker,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		// Not cancellable: the dialog closes only through its own buttons.
		d.setCancelable(false);
		return d;
	}

	private DatePickerDialog.OnDateSetListener showdatepicker = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Month and day are zero-padded, e.g. 5 March 2021 becomes "05-03-2021", the
			// dd-MM-yyyy text written by updatedate.
			String monthstr = (month + 1) + ""; // because month is starting
												// from "0"
			if (monthstr.length() == 1)
				monthstr = "0" + monthstr;
			String dayStr = day + "";
			if (dayStr.length() == 1)
				dayStr = "0" + dayStr;

			if (dateFlag == DATEFLAG1) {
				updatedate(et_shgloan_loanSantionDate, dayStr, monthstr, year + "");
			} else if (dateFlag == DATEFLAG2) {
				updatedate(et_shgloan_1stinstalDate, dayStr, monthstr, year + "");
			} else if (dateFlag == DATEFLAG3) {
				updatedate(et_shgloan_lastRepayDate, dayStr, monthstr, year + "");
			}
		}
	};

	public void updatedate(EditText et, String dayStr, String monthstr, String year) {
		et.setText(dayStr + "-" + monthstr + "-" + year);
	}
	
	/**
	 * Shows a progress dialog while the form is filled; doInBackground only posts initializeFields
	 * to the UI thread, since it touches views.
	 */
	private class BackgroundProcess extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ShgLoanForm.this);
			pDialog.setMessage(MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1]);
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			ShgLoanForm.this.runOnUiThread(new Runnable() {
				public void run() {
					initializeFields();
				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {			
			if (pDialog != null)
				pDialog.dismiss();
			// Listeners are attached here, after the posted initializeFields, so the loaded values
			// do not fire recalculation.
			setListeners();
		}
	}
	//Text Watcher for the loan amount, interest, installment and date fields
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Any edit to a watched amount, interest, installment or date field reruns the EMI and
		// overdue calculation.
		validateItemStateChanged();
	}	
	@Override
	public void onBackPressed() {
		// A new form (recordIndex 0) returns to LoanList with main index 0; any other value,
		// including -1, returns to SubLoanList for this loan code.
		if (recordIndex == 0) {
			Intent i = new Intent(this, LoanList.class);
			i.putExtra("mainLoanIndex", 0);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(this, SubLoanList.class);
			i.putExtra("mainLoanIndex", mainLoanIndex);
			i.putExtra("loanCode", loanCode);
			startActivity(i);
			finish();
		}
	}
}
