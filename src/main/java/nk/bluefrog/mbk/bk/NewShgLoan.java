/*
 * Collects, validates and saves one SHG loan record for the group held in App, either as a new row
 * or as an edit of a row passed in through the launching intent. onCreate reads the intent extras.
 * initialize then builds the label arrays, binds views and account-number filters, and restores
 * any existing record before attaching listeners. Text and spinner listeners recompute EMI values,
 * and the insurance amount for loan code LL, as amount, interest or instalment count change. save
 * runs validateform, which builds a '$'-separated form string, writes it to the ShgLoans table and
 * returns to LoanList.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.Validate;

public class NewShgLoan extends Activity implements
		AdapterView.OnItemSelectedListener, TextWatcher {
	/**
	 * Remembers which date field the open picker belongs to (DATEFLAG1 is the sanction date,
	 * DATEFLAG2 the first instalment date); onCreateDialog sets it and onDateSet reads it.
	 */
	private int dateFlag = 0;
	static final int DATEFLAG1 = 1;
	static final int DATEFLAG2 = 2;
	/**
	 * mainLoanIndex comes from the intent and switches account-number handling, with 0 showing and
	 * length-checking the field; recordIndex is the UID of the row being edited, 0 for a new loan,
	 * and decides update versus insert.
	 */
	private int mainLoanIndex, recordIndex = 0;
	/**
	 * Stays false until the first text or spinner callback, which only sets it; later callbacks
	 * run the recalculation.
	 */
	boolean itemChangeFlag = false;
	String[] formLabel, formAlert, repayType, vlrApplicable;
	MBKDBHelper mbkdh;
	App app;
	String loanCode, formTitle;
	ArrayList<String> loandata;
	EditText et_shgloan_loanSantionAmount, et_shgloan_noInstalments,
			et_shgloan_interest, et_shgloan_loanSantionDate,
			et_shgloan_1stinstalDate, et_loaninsurance,
			et_shgloan_emiprinciple, et_shgloan_emiintrest,
			et_shgloan_emiamount, et_shgloanform_loanAccNumber;
	Spinner sp_shgloan_repayType,sp_shgloanform_vlrapp;
	boolean accLenFlag; //for different account lengths
	private int accLen; //account length
	String aAccLen; //allowed account lengths
	TextView tv_shgnamev, tv_shgTransdatev, tv_lastDatev;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shgloanform);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		mainLoanIndex = getIntent().getIntExtra("mainLoanIndex", 0);
		loanCode = getIntent().getStringExtra("loanCode");
		// Absent extras leave mainLoanIndex at 0 and loandata null, which initializeFields treats
		// as a new loan.
		loandata = getIntent().getStringArrayListExtra("loandata");
		formTitle = LoanFunctions.getLoanName_new(loanCode, app.getLangCode());
		// Order matters: formLabels builds the arrays findViews needs for labels and spinners, and
		// findViews binds the views that initializeFields fills.
		initialize();
	}

	private void initialize() {
		Runtime.getRuntime().gc();
		formLabels();
		findViews();
		initializeFields();
	}

	/**
	 * Parses the typed text and formats it again through Helper, so stored dates share one format.
	 */
	private String getDateString(EditText et) {
		return Helper.getDateString(Helper.getDateField(et.getText().toString()
				.trim()));
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, marking only that field; only
	 * when every check passes does it look for a duplicate and then save. A hidden account field,
	 * as for a non-zero mainLoanIndex, skips the account check.
	 */
	private void validateform() {
		if (et_shgloanform_loanAccNumber.getVisibility() == View.VISIBLE
				&& !Validate.validateAccountNum(getText(et_shgloanform_loanAccNumber),mainLoanIndex,accLen,accLenFlag,aAccLen)) {
			// For main loans the message adds the allowed 7 to 17 length range unless accLen is
			// 16; other loan kinds get only the generic message.
			if (mainLoanIndex == 0){
				if (accLenFlag)
					Helper.setETError(et_shgloanform_loanAccNumber, formAlert[1]+ formLabel[4]+" "+formAlert[5]+ "7 to 17");
				else if (accLen == 16)
					Helper.setETError(et_shgloanform_loanAccNumber, formAlert[1]+ formLabel[4]);
				else
					Helper.setETError(et_shgloanform_loanAccNumber, formAlert[1]+ formLabel[4]+" "+formAlert[5]+ "7 to 17");
			}
			else
				Helper.setETError(et_shgloanform_loanAccNumber, formAlert[1]+ formLabel[4]);
		} else if (Validate.compareDates(Helper.getDateField(getText(et_shgloan_loanSantionDate)), Helper.getDateField(app.getStartupDate()))) {
			// The sanction date is rejected when compareDates against the startup date returns
			// true, and in the next check when compareDates against the meeting date returns
			// false.
			Helper.setETError(et_shgloan_loanSantionDate, formAlert[1]+ formLabel[5]);
		} else if (!Validate.compareDates(Helper.getDateField(getText(et_shgloan_loanSantionDate)), Helper.getDateField(app.getMeetDate()))) {
			Helper.setETError(et_shgloan_loanSantionDate, formAlert[1]+ formLabel[5]);
		} else if (!Validate.validateTextField(getText(et_shgloan_loanSantionAmount))) {
			Helper.setETError(et_shgloan_loanSantionAmount, formAlert[1]+ formLabel[6]);
		} else if (!Validate.validateInterest(loanCode,getText(et_shgloan_interest))) {	
			Helper.setETError(et_shgloan_interest, formAlert[1]+ formLabel[7]);
		} else if (sp_shgloan_repayType.getSelectedItemPosition() == 0) {
			// Position 0 of the repayment spinner is the unselected entry, so it counts as
			// missing.
			Helper.setSPError(this, sp_shgloan_repayType);
		} else if (!Validate.validateTextField(getText(et_shgloan_noInstalments))) {
			Helper.setETError(et_shgloan_noInstalments, formAlert[1]+ formLabel[9]);
		} else if (!Validate.isFutureDate(Helper.getDateField(getText(et_shgloan_loanSantionDate)),Helper.getDateField(getText(et_shgloan_1stinstalDate)))) {
			// The first instalment date must pass isFutureDate relative to the sanction date; its
			// error uses the date prompt formAlert[2].
			Helper.setETError(et_shgloan_1stinstalDate, formAlert[2]+ formLabel[11]);
		} else {
			
			System.gc();
			// Looks for another MLSL row of this SHG and loan code with the same account number
			// and sanction date. The row whose UID is recordIndex is excluded, so an edited record
			// does not match itself.
			boolean exist = mbkdh.checkExceptExistRecordByValue("ShgLoans",new String[] {"UID" },new String[] { recordIndex+ "" },
					new String[] { "shg_id", "form_flag", "loan_code","loan_account_no", "loan_sanctioned_date" },
					new String[] {app.getShgId(), "MLSL",loanCode,et_shgloanform_loanAccNumber.getText().toString().trim(),getDateString(et_shgloan_loanSantionDate) });
			if (exist) {
				Helper.showToast(this, formAlert[6]);
			} else {

				// Field order that initializeFields reads back by index: 0 MLSL, 1 SHG id, 2 loan
				// code, 3 a literal 0, 4 account number, 5 sanction date, 6 amount, 7 interest, 8
				// repayment type, 9 instalments, 10 first instalment date, 11 amount again, 12 to
				// 14 EMI principal, interest and total, 15 to 18 zeros, 19 insurance, 20 sanction
				// date, 21 VLR.
				String data = "MLSL$" + app.getShgId() + "$" + loanCode+ "$0$";
				data += getText(et_shgloanform_loanAccNumber) + "$";
				data += Helper.getDateString(Helper.getDateField(getText(et_shgloan_loanSantionDate)));
				data += "$" + getText(et_shgloan_loanSantionAmount);
				data += "$" + getText(et_shgloan_interest);
				// Subtracts 1 to skip the unselected entry, so Bullet at spinner position 4 is
				// stored as 3.
				data += "$" + (sp_shgloan_repayType.getSelectedItemPosition() - 1);
				data += "$" + getText(et_shgloan_noInstalments);
				data += "$"+ Helper.getDateString(Helper.getDateField(getText(et_shgloan_1stinstalDate)));
				data += "$" + getText(et_shgloan_loanSantionAmount);
				data += "$" + getText(et_shgloan_emiprinciple);
				data += "$" + getText(et_shgloan_emiintrest);
				data += "$" + getText(et_shgloan_emiamount);;
				data += "$" + 0;
				data += "$" + 0;
				data += "$" + 0;
				data += "$" + 0;
				// Only loan code LL stores the insurance value; other codes store 0 in field 19.
				if (loanCode.equals("LL"))
					data += "$" + getText(et_loaninsurance);
				else
					data += "$0";
				data += "$"+ Helper.getDateString(Helper.getDateField(getText(et_shgloan_loanSantionDate)));
				// Field 21 stores 0 when VLR is "Yes" (position 1) and 1 otherwise. initializeFields
				// adds 1 back when restoring.
				data += "$" + (sp_shgloanform_vlrapp.getSelectedItemPosition() == 1 ? 0 : 1);
				System.out.println("New Shg Loan Data: " + data);
		
				if(recordIndex>0)
				{
					// An edit rewrites the form string and the indexed columns, setting both
					// balance columns to the sanctioned amount, and matches the row by SHG id,
					// loan code and UID.
					mbkdh.updateByValues("ShgLoans", new String[] { "form_str","loan_account_no","loan_sanctioned_date","loan_sanctionedbal","loan_updatedbal"},
							new String[] { data,getText(et_shgloanform_loanAccNumber),getDateString(et_shgloan_loanSantionDate),getText(et_shgloan_loanSantionAmount),getText(et_shgloan_loanSantionAmount)},
							new String[] { "shg_id","loan_code","UID" },new String[] {app.getShgId(),loanCode,""+recordIndex});
					Helper.showToast(this, formAlert[0]);
					// Both branches end by reopening LoanList with the same mainLoanIndex and
					// finishing this screen.
					Intent intent = new Intent(this, LoanList.class);
					intent.putExtra("mainLoanIndex", mainLoanIndex);
					startActivity(intent);
					finish();
				}
				else
				{					
					// A new row takes its values in the column order of
					// MBKTables.ShgLoans.shgloans: the amount is passed twice, followed by the
					// form string and "MI".
					mbkdh.insertintoTable("ShgLoans", MBKTables.ShgLoans.shgloans, new String[] { app.getShgId(), "MLSL",loanCode,
							 getText(et_shgloanform_loanAccNumber),getDateString(et_shgloan_loanSantionDate),getText(et_shgloan_loanSantionAmount),
							 getText(et_shgloan_loanSantionAmount), data,"MI"
							});
					Helper.showToast(this, formAlert[0]);
					Intent intent = new Intent(this, LoanList.class);
					intent.putExtra("mainLoanIndex", mainLoanIndex);
					startActivity(intent);
					finish();
				}					
			}
		}
	}

	public void save(View v) {
		validateform();
	}

	private void setButton(String label) {
		Button bt = (Button) findViewById(R.id.button_loans_shg_save);
		if (app.getLangCode() == 1)
			bt.setTypeface(app.getTypeface(), 1);
		bt.setText(label);
	}

	private String getDate(EditText et) {
		return Helper.getDateString(Helper.getDateField(et.getText().toString()
				.trim()));
	}

	private String getText(EditText et) {
		// Every field read goes through this trim, so stray spaces do not fail validation or
		// parsing.
		return et.getText().toString().trim();
	}

	private void initializeFields() {
		// Both date fields default to today and insurance to 0; when loandata was passed, they are
		// then overwritten from the stored record.
		String currentDate = Helper.getTodayDate();
		Helper.setValues(new View[] { tv_shgnamev, tv_shgTransdatev,
				tv_lastDatev, et_shgloan_loanSantionDate,
				et_shgloan_1stinstalDate, et_loaninsurance }, 
			new String[] {app.getShgName(), app.getMeetDate(),
				app.getStartupDate(), currentDate, currentDate,"0" });
		setButton(MBKLabels.Button.Save[app.getLangCode()]);
		if (loandata != null && loandata.size() > 0) {
			// Entry 0 of loandata is the row UID and entry 5 is the '$' form string built by
			// validateform.
			recordIndex = Integer.parseInt(loandata.get(0).toString().trim());
			String[] loanText = loandata.get(5).toString().trim().split("\\$");
			// Adding 1 to the stored repayment type gives the spinner position, so a stored 3
			// selects position 4, Bullet.
			int value = Integer.parseInt(loanText[8]) + 1;
			// Indices mirror validateform's layout; fields 11 and 15 to 18 are not read back, and
			// the stored VLR value gets 1 added back.
			Helper.setValues(new View[] { et_shgloanform_loanAccNumber,
					et_shgloan_loanSantionDate, et_shgloan_loanSantionAmount,
					et_shgloan_interest, sp_shgloan_repayType,
					et_shgloan_noInstalments, et_shgloan_1stinstalDate,
					et_shgloan_emiprinciple, et_shgloan_emiintrest,
					et_shgloan_emiamount,sp_shgloanform_vlrapp,et_loaninsurance },
					
					new String[] {
					loanText[4], Helper.getDateString(Helper.getDateField(loanText[5])),
					loanText[6], loanText[7], "" + value, loanText[9],
					Helper.getDateString(Helper.getDateField(loanText[10])),
					loanText[12], loanText[13], loanText[14],
					""+(Integer.parseInt(loanText[21])+1),loanText[19]
					});
			// With a restored position of 4 (Bullet), the instalment count stays read-only.
			if(value==4)
				et_shgloan_noInstalments.setEnabled(false);
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
		}
		// Text watchers are attached only after restoring, so the setText calls above never reach
		// afterTextChanged.
		setListeners();
	}

	private void findViews() {
		// Shows the insurance row only for LL and always shows the last-date row; the balance and
		// overdue rows are hidden.
		if(loanCode.equals("LL"))
			((LinearLayout)findViewById(R.id.visiableMI_loaninsurane)).setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.visibleMI_lastDate)).setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.goneMI_laonbal_repayDate))
				.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.goneMI_overdueValue))
				.setVisibility(View.GONE);
		// Sixteen label ids in the same order as the sixteen formLabel entries.
		int[] views = new int[] { R.id.tv_header, R.id.tv_shgnamel,
				R.id.tv_lastDatel, R.id.tv_shgTransdatel,
				R.id.tv_shgloanform_loanAccNumber, R.id.tv_shgloan_loanSantionDate,
				R.id.tv_shgloan_loanSantionAmount, R.id.tv_shgloan_interest,
				R.id.tv_shgloan_repayType, R.id.tv_shgloan_noInstalments,
				R.id.tv_loaninsurance, R.id.tv_shgloan_1stinstalDate,
				R.id.tv_shgloan_emiprinciple, R.id.tv_shgloan_emiintrest,
				R.id.tv_shgloan_emiamount,R.id.tv_vlrapp};
		Helper.setLabels(this, views, formLabel, app.getTypeface(),
				app.getLangCode());
		Helper.setSpinnerData(this, sp_shgloanform_vlrapp = (Spinner) findViewById(R.id.sp_shgloanform_vlrapp),vlrApplicable);
		// Both spinners are assigned inside these calls. The repayment spinner also gets "Select",
		// and the rest of the class treats position 0 as unselected and position 4 as Bullet.
		Helper.setSpinnerData(this,sp_shgloan_repayType = (Spinner) findViewById(R.id.sp_shgloan_repayType), repayType,"Select");
		et_shgloan_emiamount = (EditText) findViewById(R.id.et_shgloan_emiamount);
		et_shgloan_emiintrest = (EditText) findViewById(R.id.et_shgloan_emiintrest);
		et_shgloan_emiprinciple = (EditText) findViewById(R.id.et_shgloan_emiprinciple);
		et_shgloan_1stinstalDate = (EditText) findViewById(R.id.et_shgloan_1stinstalDate);
		et_loaninsurance=(EditText) findViewById(R.id.et_loaninsurance);
		et_shgloan_noInstalments = (EditText) findViewById(R.id.et_shgloan_noInstalments);
		et_shgloan_interest = (EditText) findViewById(R.id.et_shgloan_interest);
		et_shgloan_loanSantionAmount = (EditText) findViewById(R.id.et_shgloan_loanSantionAmount);
		et_shgloan_loanSantionDate = (EditText) findViewById(R.id.et_shgloan_loanSantionDate);
		et_shgloanform_loanAccNumber = (EditText) findViewById(R.id.et_shgloanform_loanAccNumber);
		tv_shgTransdatev = (TextView) findViewById(R.id.tv_shgTransdatev);
		tv_shgnamev = (TextView) findViewById(R.id.tv_shgnamev);
		tv_lastDatev = (TextView) findViewById(R.id.tv_lastDatev);
		setETDate(et_shgloan_loanSantionDate, DATEFLAG1);
		setETDate(et_shgloan_1stinstalDate, DATEFLAG2);
		// Must run after the account field is bound, because it sets that field's filters and
		// visibility.
		setAccountNumber();
	}

	private void setListeners() {
		sp_shgloan_repayType.setOnItemSelectedListener(this);
		sp_shgloanform_vlrapp.setOnItemSelectedListener(this);
		et_shgloan_loanSantionAmount.addTextChangedListener(this);
		et_shgloan_interest.addTextChangedListener(this);
		et_shgloan_noInstalments.addTextChangedListener(this);
	}
	
	/**
	 * Derives the account length from aAccLen. For "7,17" the loop keeps 17, two entries set
	 * accLenFlag, and accLen becomes 17, which caps input length. Account type 0, or any non-main
	 * loan, gets app.getDfilter and a phone keypad; other main loans get app.getLdfilter with a
	 * text keyboard.
	 */
	private void setAccountNumber()	{
		aAccLen = "7,17";
		if (mainLoanIndex == 0){	
			if (aAccLen.equals("0"))
				accLen = 16;
			else {
				String []spilt = aAccLen.split("\\,");
				int maxLen = 0;
	            // For each pair where spilt[x] exceeds spilt[y], maxLen takes spilt[x]. With a
	            // single entry no pair qualifies and maxLen stays 0, and that case reads
	            // app.getShgAccLen instead.
	            for(int x=0;x<spilt.length;x++){
	            	for(int y=0; y<spilt.length;y++){
	                	if(Integer.parseInt(spilt[x])>Integer.parseInt(spilt[y]))
	                	{
	                		maxLen = Integer.parseInt(spilt[x]);
	                	}
	                	
	                }
	            }
	            System.out.println("maxLen: "+maxLen);
				if (spilt.length == 1){
					accLenFlag = false;
					accLen = Integer.parseInt(app.getShgAccLen());
				}
				else {
					accLenFlag = true;
					accLen = maxLen;
				}
			}
		}	
		else
			accLen = 16;
		if(app.getShgAccType().equals("0")||mainLoanIndex !=0) { 			
			et_shgloanform_loanAccNumber.setFilters(new InputFilter[] {
					app.getDfilter(), new LengthFilter(accLen) });
			et_shgloanform_loanAccNumber.setRawInputType(InputType.TYPE_CLASS_PHONE);
		}
		else
		{
			et_shgloanform_loanAccNumber.setFilters(new InputFilter[] {
					app.getLdfilter(), new LengthFilter(accLen) });
			et_shgloanform_loanAccNumber.setRawInputType(InputType.TYPE_CLASS_TEXT);
		}
		if(mainLoanIndex !=0) { 	
			((TextView) findViewById(R.id.tv_shgloanform_loanAccNumber)).setVisibility(View.GONE);						
			et_shgloanform_loanAccNumber.setText("0");
			et_shgloanform_loanAccNumber.setVisibility(View.GONE);
					
		}
	}

	private void setETDate(final EditText etDate, final int dialogID) {
		// Tapping a date field opens its picker. removeDialog first discards the managed dialog
		// cached for that id, so onCreateDialog runs again and seeds the picker from the field's
		// current text.
		etDate.setClickable(true);
		etDate.setFocusable(true);
		etDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				etDate.requestFocus();
				removeDialog(dialogID);
				showDialog(dialogID);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Seeds the picker with the date already in the matching field and records which field
		// will receive the result; setCancelable(false) stops back from dismissing it.
		Calendar c = Calendar.getInstance();
		switch (id) {
		case DATEFLAG1:
			dateFlag = DATEFLAG1;
			c.setTime(Helper.getDateField(getText(et_shgloan_loanSantionDate)));
			break;
		case DATEFLAG2:
			dateFlag = DATEFLAG2;
			c.setTime(Helper.getDateField(getText(et_shgloan_1stinstalDate)));
			break;
		}
		Dialog d = new DatePickerDialog(this, showdatepicker,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		d.setCancelable(false);
		return d;
	}
	private DatePickerDialog.OnDateSetListener showdatepicker = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Android months are 0-based, so 1 is added, and month and day are zero-padded: day 5
			// and month 2 become "05" and "03", giving "05-03-" followed by the year.
			String monthstr = (month + 1) + "";
			if (monthstr.length() == 1) {
				monthstr = "0" + monthstr;
			}
			String dayStr = day + "";
			if (dayStr.length() == 1) {
				dayStr = "0" + dayStr;
			}
			if (dateFlag == DATEFLAG1) {
				updatedate(et_shgloan_loanSantionDate, dayStr, monthstr, year+"");
			} else if (dateFlag == DATEFLAG2) {
				updatedate(et_shgloan_1stinstalDate, dayStr, monthstr, year+"");
			}
		}
	};

	public void updatedate(EditText et, String dayStr, String monthstr,
			String year) {
		et.setText(dayStr + "-" + monthstr + "-" + year);
	}

	private void formLabels() {
		// Language code 0 gets English arrays, and any other code gets the unicode-escaped arrays.
		// Both keep the same length and order (16 labels, 4 repayment types, 7 alerts), because
		// other methods pick entries by index. vlrApplicable is shared.
		if (app.getLangCode() == 0) {
			formLabel = new String[] { formTitle, "SHG Name",
					"Last Transaction Date", "Meeting Date",
					"Loan Account Number", "Loan Sanctioned Date",
					"Sanctioned Loan Amount", "Interest(%)", "Repayment Type",
					"No.of Installments", "For Loan Insurance","First Installment Date",
					"Principal in EMI", "Interest in EMI", "EMI Amount",
					"VLR Applicable" };
			repayType = new String[] { "Month", "3 Months", "6 Months","Bullet" };
			formAlert = new String[] { formTitle+" Details saved Successfully.","Please Enter valid details for:",
					"Please Enter Valid Date For:","SHG Loan amount does not exceed SHG loan Balance.","Please enter value less then 17 for: ","And Account Number Should be: ","This SHG already have this loan with same loan A/c Number." };
		} else {
			formLabel = new String[] {formTitle,
					"\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
					"\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40",
					"\u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c32\u0c4b\u0c28\u0c41 \u0c0e\u0c15\u0c4c\u0c02\u0c1f\u0c41 \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d",
					"\u0c0b\u0c23\u0c2e\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c0b\u0c23\u0c2e\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c36\u0c3e\u0c24\u0c02",
					"\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c2a\u0c26\u0c4d\u0c27\u0c24\u0c3f",
					"\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c38\u0c02\u0c16\u0c4d\u0c2f",
					"\u0c30\u0c41\u0c23 \u0c2d\u0c40\u0c2e\u0c3e \u0c15\u0c4a\u0c30\u0c15\u0c41",
					"\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c24\u0c47\u0c26\u0c3f",
					"\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41(EMI \u0c05\u0c38\u0c32\u0c41)",
					"\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40(EMI \u0c35\u0c21\u0c4d\u0c21\u0c40)",
					"\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02", "\u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d \u0c35\u0c30\u0c4d\u0c24\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c02\u0c26\u0c3e?" };
			repayType = new String[] { "\u0c28\u0c46\u0c32", "\u0c69 \u0c28\u0c46\u0c32\u0c32\u0c41", "6 \u0c28\u0c46\u0c32\u0c32\u0c41", "\u0c2c\u0c41\u0c32\u0c46\u0c1f\u0c4d" };
			formAlert = new String[] {
					formTitle+" \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f.",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :","\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c40 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :","\u0c38\u0c02\u0c18\u0c02 \u0c0b\u0c23\u0c02 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c35\u0c3f\u0c32\u0c41\u0c35 \u0c38\u0c18\u0c02 \u0c2f\u0c4a\u0c15\u0c4d\u0c15 \u0c2e\u0c3f\u0c17\u0c3f\u0c32\u0c3f\u0c28 \u0c0b\u0c23\u0c02 \u0c15\u0c02\u0c1f\u0c47 \u0c26\u0c3e\u0c1f\u0c15\u0c42\u0c21\u0c26\u0c41",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f 17 \u0c15\u0c02\u0c1f\u0c47 \u0c24\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :","\u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c16\u0c3e\u0c24\u0c3e \u0c38\u0c02\u0c16\u0c4d\u0c2f \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f:","\u0c07\u0c26\u0c47 \u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d \u0c2a\u0c48 \u0c07\u0c02\u0c24\u0c15\u0c41 \u0c2e\u0c41\u0c28\u0c41\u0c2a\u0c47 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c24\u0c40\u0c38\u0c41\u0c15\u0c4a\u0c28\u0c2c\u0c21\u0c3f\u0c28\u0c26\u0c3f " };
		}
		vlrApplicable=new String[] {"Select","Yes","No"};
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
		// The first call only sets itemChangeFlag; later edits to amount, interest or instalment
		// count rerun itemsValidations.
		if (itemChangeFlag)
			itemsValidations();
		itemChangeFlag = true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// After the first callback, choosing Bullet (position 4) fixes the instalment count at 1,
		// disables that field and recomputes EMI. Any other choice re-enables the field and clears
		// it for fresh entry.
		if (itemChangeFlag == true)

		{
			if (parent == sp_shgloan_repayType) {
				if (sp_shgloan_repayType.getSelectedItemPosition() == 4) {

					et_shgloan_noInstalments.setText("1");
					et_shgloan_noInstalments.setEnabled(false);
					itemsValidations();

				} else {

					et_shgloan_noInstalments.setEnabled(true);
					et_shgloan_noInstalments.setText("");
				}
			}

		}
		itemChangeFlag = true;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onBackPressed() {
		// Back always reopens LoanList with the same mainLoanIndex and finishes this screen.
		Intent intent = new Intent(this, LoanList.class);
		intent.putExtra("mainLoanIndex", mainLoanIndex);
		startActivity(intent);
		finish();
	}
/**
	 * checks the validations
	 */
	private void itemsValidations() {
		// An amount or instalment count of exactly 0 is cleared rather than used, one field per
		// call. Otherwise EMI values are computed when all three inputs pass validatePositive, and
		// the EMI fields are emptied when they do not.
		if (getText(et_shgloan_loanSantionAmount).equals("0"))
			et_shgloan_loanSantionAmount.setText("");
		else if (getText(et_shgloan_noInstalments).equals("0"))
			et_shgloan_noInstalments.setText("");

		else if (Validate.validatePositive(getText(et_shgloan_loanSantionAmount))
				&& Validate.validatePositive(getText(et_shgloan_interest))
				&& Validate.validatePositive(getText(et_shgloan_noInstalments))) {
			if(loanCode.equals("LL"))
			{	
				// LL insurance is 0.4 percent of the amount per year of instalments, rounded up.
				// For example, 100000 over 24 instalments gives 100000 * 0.004 * 2 = 800. The
				// amount is parsed as an integer here.
				double lp = ((Double.parseDouble(getText(et_shgloan_noInstalments)))/12);
				double amt =(Integer.parseInt(getText(et_shgloan_loanSantionAmount))*0.4/100)*lp;
				
				et_loaninsurance.setText(""+(int)Math.ceil(amt));
			}
			// Counts the digits after the decimal point; without a point, indexOf returns -1 and
			// the whole string is counted, so "12.5" gives 1 and "125" gives 3. Rates of 17 or
			// more, or with more than two such digits, show formAlert[4] and leave the EMI fields
			// as they are.
			int len = getText(et_shgloan_interest).substring(getText(et_shgloan_interest).indexOf(".")+1).length();
			if (Float.parseFloat(getText(et_shgloan_interest)) >= 17.00f || len >2) {  //check rate of interest
				Helper.setETError(et_shgloan_interest,formAlert[4]+formLabel[7]);
			}
			else {
				// getEMIValues returns a '$'-separated string whose first three parts fill
				// principal, interest and total EMI; the amount is passed in two argument
				// positions.
				String[] values = Helper.split(LoanFunctions.getEMIValues(
						getText(et_shgloan_loanSantionAmount),
						getText(et_shgloan_interest),
						getText(et_shgloan_noInstalments),
						getText(et_shgloan_loanSantionAmount), loanCode, 0),
						"$");
				et_shgloan_emiprinciple.setText(values[0]);
				et_shgloan_emiintrest.setText(values[1]);
				et_shgloan_emiamount.setText(values[2]);
			}

		} else {
			et_shgloan_emiprinciple.setText("");
			et_shgloan_emiintrest.setText("");
			et_shgloan_emiamount.setText("");
		}
	}
	


}
