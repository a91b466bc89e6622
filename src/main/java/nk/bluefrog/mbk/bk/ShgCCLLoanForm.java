/*
 * Runs the entry and edit screen for a group's cash credit loan (CCL), storing each loan as two
 * '$'-joined form strings in the ShgLoans table. onCreate picks the SD or MI mode from the app's
 * list flag. initialize then builds the labels, binds the views and starts a task that fills
 * fields from a saved record before listeners are attached. After that, edits to the watched
 * fields rerun itemStateChanged, which recomputes the minimum repayment, insurance and the
 * installment split. Saving runs validateform, which stops at the first bad field, refuses
 * duplicates and hands both strings to rmsUpdate to update or insert rows.
 */
package nk.bluefrog.mbk.bk;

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
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.Validate;

public class ShgCCLLoanForm extends BluefrogActivity implements
		AdapterView.OnItemSelectedListener, TextWatcher {

	/**
	 * Dialog ids for the five date fields; onCreateDialog stores the one in use in dateFlag so
	 * onDateSet knows which field to fill.
	 */
	static final int DATEFLAG1 = 1;
	static final int DATEFLAG2 = 2;
	static final int DATEFLAG3 = 3;
	static final int DATEFLAG4 = 4;
	static final int DATEFLAG5 = 5;
	private int dateFlag;
	/**
	 * Installment total left by updateEMIValues or updateNewEMIValues and written as field [28] of
	 * the form string; it stays 0 if neither ran with valid input.
	 */
	private int emitotal;
	boolean listenerFlag=false;
	MBKDBHelper mbkdh;
	/**
	 * Saved row passed in by the list screen: item 0 is the row UID and item 5 its '$' form
	 * string; null or empty means a new loan.
	 */
	ArrayList<String> ccldata;
	String[] formLabel, formAlert,vlrApplicable,customItemLabels;
	private Spinner vlrApplicableCG;
	private EditText loanAccountNumberTF, loanSancDF, loanSanctionedAmountTF,
			teanibilityTF, amountTF, fromDateDF, toDateDF, firstDrawldateDF,
			firstDrawlAmountTF, monthlyMinimumRepaymentTF,
			rateOfInterestTF, loanInsuranceTF, firstInstallmentDF,
			nextInstallmentPrincipleTF, nextInstallmentInterestTF,
			loanOutstandingTF,mimAmtToRepayTF,AmtPaidByShgTF;
	int mainLoanIndex;
	/**
	 * existIndex 0 means a new loan; a positive value is the UID of the main row, and rmsUpdate
	 * also updates the row at existIndex + 1.
	 */
	private int existIndex=0,limitAvailableForLending;
	App app;
	/**
	 * accLen, accLenFlag and aAccLen are set in setAccountNumber and passed unchanged to
	 * Validate.validateAccountNum when saving.
	 */
	private int accLen;
	boolean accLenFlag;
	/**
	 * sdOrMI is "SD" for the OSL list and "MI" for the NSL list; meetingDateDB is the startup date
	 * in SD mode and the meeting date in MI mode.
	 */
	String aAccLen,sdOrMI,meetingDateDB;
	ProgressDialog pd;
	/**
	 * Chooses which list screen a new save or a back press returns to.
	 */
	private int nvgFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cashcreditloanform);
		mbkdh = new MBKDBHelper(this);
		app = ((App) getApplication());
		Intent data = getIntent();
		ccldata = data.getStringArrayListExtra("ccldata");
		
		nvgFlag = data.getIntExtra("nvgFlag", 0);
		mainLoanIndex = data.getIntExtra("mainLoanIndex", 0);
		// The mode must be known before initialize, which reads sdOrMI right away; SD mode also
		// hides the last meeting date row.
		if(app.getListFlag().equals("OSL")){
			sdOrMI="SD";
			((LinearLayout) findViewById(R.id.ll_lastmeetdate)).setVisibility(View.GONE);
			
		}else if(app.getListFlag().equals("NSL")){
			sdOrMI="MI";
		}
		initialize();

	}

	private void initialize() {
		Runtime.getRuntime().gc();
		// Picks the date that sanction dates are checked against and that the header shows.
		if(sdOrMI.equals("SD")){
			meetingDateDB=app.getStartupDate();
		}else if(sdOrMI.equals("MI")){
			meetingDateDB=app.getMeetDate();
		}
		// formLabels must run before findViews, because findViews reads formLabel,
		// customItemLabels and vlrApplicable.
		formLabels();
		findViews();
		new BackgroundProcess().execute();
	}

	public void showMyDialog(String msgid) {
		pd = new ProgressDialog(this);
		pd.setMessage(msgid);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		if (pd != null) {
			pd.dismiss();
		}
	}
	/**
	 * Shows a progress dialog while the form loads. doInBackground only posts initializeFields to
	 * the UI thread, since views can be touched only there. onPostExecute is queued after that
	 * post, so listeners are attached only once the fields hold their loaded values. This keeps
	 * loading from triggering the recalculations in itemStateChanged.
	 */
	private class BackgroundProcess extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			showMyDialog(MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1]);
		}

		@Override
		protected Void doInBackground(Void... params) {
			runOnUiThread(new Runnable() {
				public void run() {
					initializeFields();
				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			closeMyDialog();
			setListeners();
		}
	}

	/**
	 * Parses the field's display text with Helper.getDateField and formats it again with
	 * Helper.getDateString, the form used in stored strings and database columns.
	 */
	private String getDate(EditText et) {
		return (Helper.getDateString(Helper.getDateField(et.getText()
				.toString().trim())));
	}

	public void save(View v) {
		validateform();
	}

	/**
	 * Refills the form from a saved record using the layout built in validateform. The spinner
	 * gets loan[14] + 1 because the save stores position - 1; a stored 0 selects position 1,
	 * "Yes". Insurance shows 0 in SD mode whatever was stored.
	 */
	private void initializeFields() {
		if (ccldata != null) {
			if (ccldata.size() > 0) {
				existIndex = Integer.parseInt(ccldata.get(0).toString().trim());
				// the stored loan record is a '$'-separated form string
				String[] loan = ccldata.get(5)
						.toString().trim().split("\\$");
				Helper.setValues(new View[] { loanAccountNumberTF, loanSancDF,
						loanSanctionedAmountTF, teanibilityTF, amountTF,
						fromDateDF, toDateDF, firstDrawldateDF,
						firstDrawlAmountTF, monthlyMinimumRepaymentTF,
						vlrApplicableCG, rateOfInterestTF,
						loanInsuranceTF, firstInstallmentDF,
						nextInstallmentPrincipleTF,
						nextInstallmentInterestTF, loanOutstandingTF, }, new String[] {
						loan[3], loan[4], loan[5], loan[6], loan[7], loan[8],
						loan[9], loan[10], loan[11], loan[13],
						(Integer.parseInt(loan[14]) + 1) + "", loan[15],
						sdOrMI.equals("SD")	? "0" : loan[16], loan[17], loan[18], loan[19], loan[20] });
						
				
						// Only a 45-field string carries the minimum amount and the amount paid at
						// [43] and [44]. If the amount paid was empty at save, the string ends in
						// '$'; split drops that trailing empty field, leaving 44 fields, so the
						// standard split is used.
						if(loan.length==45){
							mimAmtToRepayTF.setText(loan[43]);
							AmtPaidByShgTF.setText(loan[44]);
							updateNewEMIValues();
						}else{
							updateEMIValues();
						}
				setButton(MBKLabels.Button.Update[app.getLangCode()]);

			} else {
				setButton(MBKLabels.Button.Save[app.getLangCode()]);
			}
		} else {
			setButton(MBKLabels.Button.Save[app.getLangCode()]);
		}
	}

	private void setButton(String savebt) {
		Button bt = (Button) findViewById(R.id.bt_cclSave);
		// Only language code 1 switches the button to the app typeface in bold.
		if (app.getLangCode() == 1) {
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		}
		bt.setText(savebt);
	}

	private void findViews() {
		// The order here must match formLabel index for index. validateform reads formLabel[3],
		// [4], [5], [7], [8], [11], [14], [15] and [19] for its error texts.
		int[] tvLabels = new int[] { R.id.tv_shgNamelabel,
				R.id.tv_lastmeetDateLabel, R.id.tv_transDateLabel,
				R.id.tv_loanAcntNo, R.id.tv_loanSanctDate,
				R.id.tv_sanCashCreditLimit, R.id.tv_tenability,
				R.id.tv_amount, R.id.tv_fromDate, R.id.tv_toDate,
				R.id.tv_firstDrawldate, R.id.tv_firstDrawlAmt,
				R.id.tv_monMinRepay, R.id.tv_vlrApplicable,
				R.id.tv_rateofInterest, R.id.tv_loanInsurance,
				R.id.tv_firstInstalDate, R.id.tv_nextInstPrinciple,
				R.id.tv_nextInstInterest, R.id.tv_loanOutStanding ,R.id.tv_mimAmtToRepay,R.id.tv_AmtPaidByShg};
		Helper.setLabels(ShgCCLLoanForm.this, tvLabels, formLabel, app
				.getTypeface(), app.getLangCode());
		// Header texts: the loan name for CCL, the group name, the startup date, the mode's
		// meeting date and the three section titles.
		Helper.setLabels(
				ShgCCLLoanForm.this,
				new int[] {
						R.id.tv_title,
						R.id.tv_shgName,
						R.id.tv_lastmeetDate,
						R.id.tv_transDate,
						R.id.tv_sactiontitle,
						R.id.tv_currentdrawingpower,
						R.id.tv_actualDarwlTitle
						},
				new String[] {
						LoanFunctions.getLoanName_new(
								"CCL",
								app.getLangCode()),
						app.getShgName(), app.getStartupDate(),
						meetingDateDB,
						customItemLabels[0], customItemLabels[1],
						customItemLabels[2]
						},
				app.getTypeface(), app.getLangCode());

		vlrApplicableCG = (Spinner) findViewById(R.id.spn_vlrApplicable);
		Helper.setSpinnerData(ShgCCLLoanForm.this, vlrApplicableCG,
				vlrApplicable);

		/*** Edittext **/
		loanAccountNumberTF = (EditText) findViewById(R.id.et_loanAcntNo);
		loanSancDF = (EditText) findViewById(R.id.et_loanSanctDate);
		loanSanctionedAmountTF = (EditText) findViewById(R.id.et_sanCashCreditLimit);
		teanibilityTF = (EditText) findViewById(R.id.et_tenability);
		amountTF = (EditText) findViewById(R.id.et_amount);
		fromDateDF = (EditText) findViewById(R.id.et_fromDate);
		toDateDF = (EditText) findViewById(R.id.et_toDate);
		firstDrawldateDF = (EditText) findViewById(R.id.et_firstDrawldate);
		firstDrawlAmountTF = (EditText) findViewById(R.id.et_firstDrawlAmt);
		monthlyMinimumRepaymentTF = (EditText) findViewById(R.id.et_monMinRepay);
		rateOfInterestTF = (EditText) findViewById(R.id.et_rateofInterest);
		loanInsuranceTF = (EditText) findViewById(R.id.et_loanInsurance);
		firstInstallmentDF = (EditText) findViewById(R.id.et_firstInstalDate);
		nextInstallmentPrincipleTF = (EditText) findViewById(R.id.et_nextInstPrinciple);
		nextInstallmentInterestTF = (EditText) findViewById(R.id.et_nextInstInterest);
		loanOutstandingTF = (EditText) findViewById(R.id.et_loanOutStanding);
		mimAmtToRepayTF=(EditText) findViewById(R.id. et_mimAmtToRepay);
		AmtPaidByShgTF=(EditText) findViewById(R.id.et_AmtPaidByShg); 

		// Each date field opens its own picker dialog, whose id matches one of the DATEFLAG
		// constants.
		setETDate(loanSancDF, DATEFLAG1);
		setETDate(fromDateDF, DATEFLAG2);
		setETDate(toDateDF, DATEFLAG3);
		setETDate(firstDrawldateDF, DATEFLAG4);
		setETDate(firstInstallmentDF, DATEFLAG5);
		// Must run after loanAccountNumberTF is bound, because it installs that field's input
		// filters.
		setAccountNumber();
		// Every date field starts at today; for a saved loan, initializeFields later overwrites
		// these from the record.
		String currentDate=Helper.getTodayDate();
		Helper.setValues(new View[] {loanSancDF, fromDateDF, toDateDF, firstDrawldateDF,
				firstInstallmentDF },new String[]{currentDate,currentDate,currentDate,currentDate,currentDate });
	}

	/**
	 * Seven controls are watched; the spinner's selection handler is empty, so only the six text
	 * fields trigger recalculation.
	 */
	private void setListeners() {
		firstDrawlAmountTF.addTextChangedListener(this);
		monthlyMinimumRepaymentTF.addTextChangedListener(this);
		rateOfInterestTF.addTextChangedListener(this);
		amountTF.addTextChangedListener(this);
		vlrApplicableCG.setOnItemSelectedListener(this);
		loanOutstandingTF.addTextChangedListener(this);
		AmtPaidByShgTF.addTextChangedListener(this);
	}

	/**
	 * removeDialog before showDialog forces onCreateDialog to build a fresh picker, so the picker
	 * opens on the field's current date instead of a cached one.
	 */
	private void setETDate(final EditText etDate, final int dialogID) {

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
		// The calendar starts at the field's current date; an unknown id leaves it at now. The
		// dialog cannot be cancelled, so the user must pick a date.
		final Calendar c = Calendar.getInstance();
		switch (id) {
		case DATEFLAG1:
			dateFlag = DATEFLAG1;
			c.setTime(Helper.getDateField(getText(loanSancDF)));
			break;
		case DATEFLAG2:
			dateFlag = DATEFLAG2;
			c.setTime(Helper.getDateField(getText(fromDateDF)));
			break;
		case DATEFLAG3:
			dateFlag = DATEFLAG3;
			c.setTime(Helper.getDateField(getText(toDateDF)));
			break;
		case DATEFLAG4:
			dateFlag = DATEFLAG4;
			c.setTime(Helper.getDateField(getText(firstDrawldateDF)));
			break;
		case DATEFLAG5:
			dateFlag = DATEFLAG5;
			c.setTime(Helper.getDateField(getText(firstInstallmentDF)));
			break;
		}
		Dialog d = new DatePickerDialog(this, showdatepicker, c
				.get(Calendar.YEAR), c.get(Calendar.MONTH), c
				.get(Calendar.DAY_OF_MONTH));
		d.setCancelable(false);
		return d;
	}

	private DatePickerDialog.OnDateSetListener showdatepicker = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// DatePicker months are 0-based, so month index 2 becomes "03"; a day of 5 becomes
			// "05". The text is then written as dd-MM-yyyy.
			String monthstr = "" + (monthOfYear + 1);

			if (monthstr.length() == 1) {
				monthstr = "0" + monthstr;

			}
			String dayStr = "" + dayOfMonth;
			if (dayStr.length() == 1) {
				dayStr = "0" + dayStr;
			}

			if (dateFlag == DATEFLAG1) {

				updatedate(loanSancDF, dayStr, monthstr, year + "");
			} else if (dateFlag == DATEFLAG2) {

				updatedate(fromDateDF, dayStr, monthstr, year + "");
			} else if (dateFlag == DATEFLAG3) {
				updatedate(toDateDF, dayStr, monthstr, year + "");

			} else if (dateFlag == DATEFLAG4) {

				updatedate(firstDrawldateDF, dayStr, monthstr, year + "");
			} else if (dateFlag == DATEFLAG5) {

				updatedate(firstInstallmentDF, dayStr, monthstr, year + "");
			}
		}

	};

	public void updatedate(EditText et, String dayStr, String monthstr,
			String year) {

		et.setText(dayStr + "-" + monthstr + "-" + year);
	}

	/**
	 * aAccLen is always "7,17", so the "0" branch is not reached. The two parts go through the
	 * nested loop, which keeps 17 because 17 > 7. That gives accLen 17 and accLenFlag true.
	 */
	private void setAccountNumber() {
		aAccLen = "7," + (16 + 1);

		if (aAccLen.equals("0")) {
			accLen = 16;
		} else {
			String[] spilt = aAccLen.split("\\,");
			int maxLen = 0;
			for (int x = 0; x < spilt.length; x++) {
				for (int y = 0; y < spilt.length; y++) {
					if (Integer.parseInt(spilt[x]) > Integer.parseInt(spilt[y])) {
						maxLen = Integer.parseInt(spilt[x]);
					}
				}
			}
			System.out.println("maxLen: " + maxLen);
			if (spilt.length == 1) {
				accLenFlag = false;
				accLen = Integer.parseInt(app.getShgAccLen());
			} else {
				accLenFlag = true;
				accLen = maxLen;
			}
		}

		// Account type "0" gets the app's Dfilter with a phone keypad; any other type gets
		// Ldfilter with a text keyboard. Both are capped at accLen characters.
		if (app.getShgAccType().equals("0")) {
			loanAccountNumberTF.setFilters(new InputFilter[] { app.getDfilter(),
					new InputFilter.LengthFilter(accLen) });
			loanAccountNumberTF.setRawInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			loanAccountNumberTF.setFilters(new InputFilter[] {
					app.getLdfilter(), new InputFilter.LengthFilter(accLen) });
			loanAccountNumberTF.setRawInputType(InputType.TYPE_CLASS_TEXT);

		}
	}

	/**
	 * Fills the label, alert and title arrays for language code 0 (English) or for the other
	 * language. formLabel has 22 entries, one per id in findViews. formAlert indices are shared by
	 * both languages: [0] saved, [1] invalid value, [5] account length, [6] duplicate loan.
	 */
	private void formLabels() {
		

		if (app.getLangCode() == 0) {
			formLabel = new String[] {
					"SHG Name", 
					"Transaction Date",
					"Meeting Date:", 
					"Loan Account Number:", 
					"Loan Sanction Date:",
					"Sanctioned Cash Credit Limit:",
					"Tenability (In years):", 
					"Drawing amount", 
					"From date:",
					"To date: ", 
					"First Drawl Date", 
					"First Drawl Amount",
					"Monthly Minimum Repayment %:", 
					"VLR Applicable:",
					"Rate of interest(%):",
					"Loan Insurance ",
					"First Installment Date", 
					"Principle Portion",
					"Interest Portion",
					"Loan Outstanding:",
					"Minimum Amount to Repay:",
					"Amount Paid by SHG:",

			};

			// Position 0 is the "Select" prompt, which is why the saved value is position - 1.
			vlrApplicable = new String[] { "Select", "Yes", "No" };

			formAlert = new String[] {
					LoanFunctions.getLoanName_new(
							"CCL", app.getLangCode())
							+ " Details saved Successfully.",
					"Please Enter valid details for:",
					"Please Enter Valid Date For:",
					"SHG Loan amount does not exceed SHG loan Balance.",
					"Please enter value less then 17 for: ",
					"And Account Number Should be: ",
					"This loan details already exist with the other loan details. Please enter correct loan details.",
					"Please Select Any One for Vlr Applicable",
					"Please check the ",
					" value","Loan Date already exist" };
			customItemLabels=new String[]{"Sanction","Current Drawing Power","Actual Drawl Data"};
		} else {
			formLabel = new String[] {
					"\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
					"\u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c3f\u0c32 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c24\u0c47\u0c26\u0c3f: ",
					"\u0c32\u0c4b\u0c28\u0c4d \u0c0e\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c02\u0c2c\u0c30\u0c41 : ",
					"\u0c0b\u0c23\u0c2e\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f :",
					"\u0c2e\u0c02\u0c1c\u0c41\u0c30\u0c48\u0c28 \u0c28\u0c17\u0c26\u0c41\u0c2a\u0c30\u0c2a\u0c24\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02(CCL \u0c32\u0c3f\u0c2e\u0c3f\u0c1f\u0c4d) :",
					"\u0c15\u0c3e\u0c32\u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f (\u0c38\u0c02\u0c35\u0c24\u0c4d\u0c38\u0c30\u0c3e\u0c32\u0c41 \u0c32\u0c4b ) :",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 : ", 
					"\u0c24\u0c47\u0c26\u0c3f \u0c28\u0c41\u0c02\u0c21\u0c3f: ",
					"\u0c24\u0c47\u0c26\u0c3f \u0c35\u0c30\u0c15\u0c41 : ",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c32\u0c4d  \u0c24\u0c47\u0c26\u0c3f : ",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c32\u0c4d \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c28\u0c17\u0c26\u0c41 : ",
					"\u0c28\u0c46\u0c32 \u0c35\u0c3e\u0c30\u0c3f \u0c15\u0c28\u0c40\u0c38 \u0c1a\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c36\u0c3e\u0c24\u0c02(%) : ",
					"\u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d \u0c35\u0c30\u0c4d\u0c24\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c02\u0c26\u0c3e? : ",
					"\u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c36\u0c3e\u0c24\u0c02 : ",
					"\u0c32\u0c4b\u0c28\u0c4d \u0c07\u0c28\u0c4d\u0c38\u0c42\u0c30\u0c46\u0c28\u0c4d\u0c38\u0c4d \u0c15\u0c4a\u0c30\u0c15\u0c41 : ",
					"\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c24\u0c47\u0c26\u0c3f : ",
					"\u0c24\u0c26\u0c41\u0c2a\u0c30\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41 : ",
					"\u0c24\u0c26\u0c41\u0c2a\u0c30\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40 :  ",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 : ",
					"\u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c15\u0c28\u0c40\u0c38 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 :",
					"\u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:",};

			vlrApplicable = new String[] { "Select", "Yes", "No" };

			formAlert = new String[] {
					LoanFunctions.getLoanName_new(
							"CCL", app.getLangCode())
							+ "\u0c21\u0c47\u0c1f\u0c3e \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c38\u0c47\u0c35\u0c4d \u0c1a\u0c47\u0c2f\u0c2c\u0c21\u0c3f\u0c28\u0c26\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f  \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c30\u0c41\u0c23 / \u0c05\u0c2a\u0c4d\u0c2a\u0c41  \u0c28\u0c3f\u0c32\u0c4d\u0c35 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c48\u0c28 \u0c30\u0c41\u0c23\u0c02 / \u0c05\u0c2a\u0c4d\u0c2a\u0c41  \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35\u0c17\u0c3e \u0c09\u0c02\u0c21\u0c15\u0c42\u0c21\u0c26\u0c41",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f  17 \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c24\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c0e\u0c15\u0c4c\u0c02\u0c1f\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c41",
					"\u0c08 \u0c30\u0c41\u0c23 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c07\u0c02\u0c24\u0c15 \u0c2e\u0c41\u0c28\u0c41\u0c2a\u0c47 \u0c35\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f. \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c0b\u0c23\u0c2e\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c0e\u0c02\u0c1f\u0c30\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c35\u0c3f.\u0c0e\u0c32\u0c4d. \u0c05\u0c30\u0c4d \u0c35\u0c30\u0c4d\u0c24\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c02\u0c26\u0c3e \u0c32\u0c47\u0c26\u0c3e \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4a\u0c02\u0c21\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c3f\u0c1a\u0c42\u0c38\u0c41\u0c15\u0c4a\u0c02\u0c21\u0c3f", "\u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f",
					"\u0c08 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f\u0c24\u0c4b \u0c0b\u0c23\u0c2e\u0c41 \u0c35\u0c41\u0c28\u0c4d\u0c28\u0c26\u0c3f" };

			customItemLabels=new String[]{"\u0c38\u0c3e\u0c02\u0c15\u0c4d\u0c37\u0c28\u0c4d","\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24 \u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d","\u0c05\u0c38\u0c32\u0c46\u0c56\u0c28 \u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c32\u0c4d \u0c21\u0c3e\u0c1f\u0c3e" };

		}
	}

	/**
	 * In SD mode the sanction date only has to pass Validate.compareDates against the meeting
	 * date. In MI mode it must also fail the same comparison against the app's startup date.
	 */
	private boolean validateloanSancDate(EditText loanSanc, String meetingDate,String sdOrMI) {
		if (sdOrMI.equals("SD")) {
			if (!Validate.compareDates(Helper.getDateField(getText(loanSanc)),
					Helper.getDateField(meetingDate))) {
				return false;
			}

		} else {
			if (Validate.compareDates(Helper.getDateField(getText(loanSanc)),
					Helper.getDateField(app.getStartupDate()))) {
				return false;
			}
			if (!Validate.compareDates(Helper.getDateField(getText(loanSanc)),
					Helper.getDateField(meetingDate))) {
				return false;
			}
		}
		return true;
	}

	

	/**
	 * Checks run in a fixed order and only the first failure is flagged on its field, so the user
	 * fixes one problem per save attempt. The account number is checked only while its field is
	 * visible. Amount fields are later parsed with Integer.parseInt, so they must hold whole
	 * numbers.
	 */
	private void validateform() {
		if (loanAccountNumberTF.getVisibility() == View.VISIBLE
				&& !Validate.validateAccountNum(getText(loanAccountNumberTF), 0,
						accLen, accLenFlag, aAccLen)) {
			System.out.println("true");

			// Both messages that mention a length range show "7 to 17"; only a non-range setup
			// with accLen 16 gets the plain invalid-value message.
			if (accLenFlag == true) {
				Helper.setETError(loanAccountNumberTF, formAlert[1]
						+ formLabel[3] + " " + formAlert[5] + "7 to "
						+ (16 + 1));
			} else {
				if (accLen == 16) {
					Helper.setETError(loanAccountNumberTF, formAlert[1]
							+ formLabel[3]);
				} else {
					Helper.setETError(loanAccountNumberTF, formAlert[1]
							+ formLabel[3] + " " + formAlert[5] + "7 to "
							+ (16 + 1));

				}
			}
		} else if (!validateloanSancDate(loanSancDF,meetingDateDB,sdOrMI)) {
			Helper.setETError(loanSancDF, formAlert[1] + formLabel[4]);

		} else if (!Validate.validateTextField(getText(loanSanctionedAmountTF))) {

			Helper.setETError(loanSanctionedAmountTF, formAlert[1]
					+ formLabel[5]);
		} else if (!Validate.validateTextField(getText(amountTF))) {
			Helper.setETError(amountTF, formAlert[1] + formLabel[7]);
		} else if (!Validate.compareDates(Helper.getDateField(getText(loanSancDF)),
				Helper.getDateField(getText(fromDateDF)))) {
			Helper.setETError(fromDateDF, formAlert[1] + formLabel[8]);

		} else if (Validate.compareDates(new Date(),
				Helper.getDateField(getText(fromDateDF)))) {
			Helper.setETError(fromDateDF, formAlert[1] + formLabel[8]);

		} else if (!Validate.validateTextField(getText(firstDrawlAmountTF))) {
			Helper.setETError(firstDrawlAmountTF, formAlert[1]
					+ formLabel[11]);

		} else if (!Validate.validateInterest("",
				getText(rateOfInterestTF))) {
			Helper.setETError(rateOfInterestTF, formAlert[1]
					+ formLabel[14]);

		} else if (Double.parseDouble(getText(loanInsuranceTF)) < 0) {
			Helper.setETError(loanInsuranceTF, formAlert[1]
					+ formLabel[15]);

		} else if (!Validate.validateTextField(getText(loanOutstandingTF))) {
			Helper.setETError(loanOutstandingTF, formAlert[1]
					+ formLabel[19]);
		} else if (Integer.parseInt(getText(loanOutstandingTF)) > Integer
				.parseInt(getText(firstDrawlAmountTF))) {
			Helper.setETError(loanOutstandingTF, formAlert[1]
					+ formLabel[19]);

		} else {
			System.gc();
			String firstString = "";
			String secondString="";
			// The prefixes mark the row type and mode: OCCL/ODCL for SD, MCCL/MDCL for MI. The
			// same codes go into the row's form_flag column on insert.
			if(sdOrMI.equals("SD")){
				firstString="OCCL$";
				secondString="ODCL$";
			}else if(sdOrMI.equals("MI")){
				firstString="MCCL$";
				secondString="MDCL$";
			}

			// Checks whether another record with the same loan details exists in db
			boolean exist = false;
			// Asks the helper, with UID existIndex passed as a separate argument, whether a
			// ShgLoans row matches this group, screen flag, loan code CCL, account number,
			// sanction date and mode. If one is reported, nothing is saved and formAlert[6] is
			// shown.
			exist = mbkdh
					.checkExceptExistRecordByValue(
							"ShgLoans",
							new String[] { "UID" },
							new String[] { existIndex + "" },
							new String[] { "shg_id",
									"form_flag",
									"loan_code",
									"loan_account_no",
									"loan_sanctioned_date","meet_flag", },
							new String[] { app.getShgId(),
									app.getScreenFlag(), "CCL",
									getText(loanAccountNumberTF),getDate(loanSancDF),sdOrMI 
									});

			if (exist) {
				Helper.showToast(ShgCCLLoanForm.this, formAlert[6]);
			} else {

				// Layout of the full string, counted from the prefix at [0]: [1] SHG id, [2]
				// "CCL", [3] account number, [4] sanction date, [5] limit, [7] amount, [8] from
				// date, [11] first drawl, [12] drawl number 1, [13] monthly minimum repayment %,
				// [14] VLR (spinner position - 1: 0 Yes, 1 No), [15] rate, [16] insurance, [20]
				// outstanding. initializeFields reads [13] and [14] back.
				firstString += app.getShgId() + "$CCL$"
				+ getText(loanAccountNumberTF) + "$"
				+ getDate(loanSancDF) + "$"
				+ getText(loanSanctionedAmountTF) + "$0"+"$"
				+ getText(amountTF) + "$"
				+ getDate(fromDateDF) + "$" +"0$0"+ "$"
				+ getText(firstDrawlAmountTF) + "$1$" + getText(monthlyMinimumRepaymentTF) + "$"
				+ (vlrApplicableCG.getSelectedItemPosition() - 1) + "$"
				+ getText(rateOfInterestTF) + "$"
				+ getText(loanInsuranceTF) + "$" +"0$0$0$"
				+ getText(loanOutstandingTF) + "$";

				// The tail continues at [21]. emitotal goes in at [28], and the minimum amount to
				// repay and the amount paid fill [43] and [44], which gives the 45 fields that
				// initializeFields checks for.
				firstString+=getText(firstDrawlAmountTF)+"$";
				firstString+="0$";
				firstString+=getText(firstDrawlAmountTF)+"$";
				firstString+=getText(loanInsuranceTF)+"$"; 
				firstString+="0$";
				firstString+="0$";
				firstString+="0$";
				firstString+=emitotal+"$";
				firstString+=getText(loanSanctionedAmountTF)+"$";
				firstString+=getText(amountTF)+"$0$0$0$0$0$0$";
				firstString+=getText(loanOutstandingTF)+"$";
				
				// Unused credit limit at [38]; for example, a limit of 100000 and a drawing amount
				// of 80000 give 20000.
				int ccLimitAvailable=(Integer.parseInt(getText(loanSanctionedAmountTF))-Integer.parseInt(getText(amountTF)));
				firstString+=ccLimitAvailable+"$0$";
				firstString+=getText(loanOutstandingTF)+"$";
				// Drawing amount minus first drawl; 80000 - 50000 gives 30000. It goes into both
				// strings, as [41] here and as the last field of the second string.
				limitAvailableForLending = (Integer.parseInt(getText(amountTF)))-Integer.parseInt(getText(firstDrawlAmountTF));

				firstString+=limitAvailableForLending+"$";
				firstString+=getDate(loanSancDF)+"$";

				firstString+=getText(mimAmtToRepayTF)+"$";
				firstString+=getText(AmtPaidByShgTF);
				// Shorter second row: [1] group, [2] "CCL", [3] account, [4] sanction date, [5]
				// limit, [6] 0, [7] amount, [8] 0, [9] first drawl, [10] 1, [11] lendable balance.
				secondString +=app.getShgId() + "$CCL$"
				+ getText(loanAccountNumberTF) + "$"
				+ getDate(loanSancDF) + "$"
				+ getText(loanSanctionedAmountTF) + "$0"+"$"
				+ getText(amountTF) + "$0$"
				+ getText(firstDrawlAmountTF) + "$1$"+limitAvailableForLending;

				System.out.println("firstString: "+firstString);
				System.out.println("secondString: "+secondString);
				rmsUpdate(firstString,secondString);
			
			}
		}
	}

	/**
	 * Stores both strings together with the key columns. An edit updates the rows with UIDs
	 * existIndex and existIndex + 1 for this group, which relies on the drawl row sitting just
	 * after the main row. A new loan inserts the two rows one after the other. Both paths then
	 * open a list screen and finish this one.
	 */
	private void rmsUpdate(String firstString,String secondString) {
		if (existIndex > 0) {
			System.out.println("setRecord");
			mbkdh.updateByValues(
					"ShgLoans",
					new String[] { "form_str",
							"loan_account_no",
							"loan_sanctioned_date",
							"loan_sanctionedbal",
							"loan_updatedbal" },
					new String[] {
							firstString,
							getText(loanAccountNumberTF),
							getDate(loanSancDF),
							getText(loanSanctionedAmountTF),
							getText(loanOutstandingTF) }, new String[] {
							"UID", "shg_id" },
					new String[] { existIndex + "", app.getShgId() });
			mbkdh.updateByValues(
					"ShgLoans",
					new String[] { "form_str",
							"loan_account_no",
							"loan_sanctioned_date",
							"loan_sanctionedbal",
							"loan_updatedbal" },
					new String[] {
							secondString,
							getText(loanAccountNumberTF),
							getDate(loanSancDF),
							getText(loanSanctionedAmountTF),
							getText(loanOutstandingTF) }, new String[] {
							"UID", "shg_id" },
					new String[] { (existIndex+1) + "", app.getShgId() });
			
			Helper.showToast(ShgCCLLoanForm.this, formAlert[0]);

			// After an edit, SD mode returns to the CCL sub-list with index 0, and MI mode returns
			// to the main loan list at mainLoanIndex.
			if(sdOrMI.equals("SD")){
				Intent l = new Intent(ShgCCLLoanForm.this, SubLoanList.class);
				l.putExtra("mainLoanIndex", 0);
				l.putExtra("loanCode", "CCL");
				startActivity(l);
				finish();
			}else{
				Intent L = new Intent(ShgCCLLoanForm.this, LoanList.class);
				L.putExtra("mainLoanIndex", mainLoanIndex);
				startActivity(L);
				finish();
			}

		} else {
			// Values follow the column order of MBKTables.ShgLoans.shgloans: group id, form flag,
			// loan code, account, sanction date, limit, outstanding, form string, mode.
			mbkdh.insertintoTable("ShgLoans",
					MBKTables.ShgLoans.shgloans, new String[] {
							app.getShgId(),
							sdOrMI.equals("SD") ?"OCCL" : "MCCL", "CCL",
							getText(loanAccountNumberTF),
							getDate(loanSancDF),
							getText(loanSanctionedAmountTF),
							getText(loanOutstandingTF), firstString ,sdOrMI});
			mbkdh.insertintoTable("ShgLoans",
					MBKTables.ShgLoans.shgloans, new String[] { app.getShgId(),sdOrMI.equals("SD") ?"ODCL" : "MDCL", "CCL",
							getText(loanAccountNumberTF),
							getDate(loanSancDF),
							getText(loanSanctionedAmountTF),
							getText(loanOutstandingTF), secondString ,sdOrMI});
			Helper.showToast(ShgCCLLoanForm.this, formAlert[0]);
			if (nvgFlag == 0) {
				Intent l = new Intent(ShgCCLLoanForm.this, LoanList.class);
				l.putExtra("mainLoanIndex", mainLoanIndex);
				startActivity(l);
				finish();
			} else {
				Intent l = new Intent(ShgCCLLoanForm.this, SubLoanList.class);
				l.putExtra("mainLoanIndex", 0);
				l.putExtra("loanCode", "CCL");
				startActivity(l);
				finish();

			}

		}

	}

	/**
	 * Spinner changes trigger no recalculation; the VLR choice is read only when saving.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

	private String getText(EditText et) {
		return (et.getText().toString().trim());
	}

	/**
	 * Recomputes derived fields after any watched edit, in three independent blocks: rate check
	 * and installment fields, then the paid-amount split, then minimum repayment and insurance.
	 */
	public void itemStateChanged() {
		if (rateOfInterestTF.getText().toString().trim().length() > 0) {

			// Counts the characters after the first '.'; with no dot, indexOf gives -1 and the
			// whole text is counted. "9.75" gives 2 and is kept, while "9.755" and "100" give 3
			// and are cleared.
			int len = rateOfInterestTF
							.getText()
							.toString()
							.trim()
							.substring(
									rateOfInterestTF
											.getText()
											.toString()
											.trim()
											.indexOf(".") + 1)
							.length();

			if (Float.parseFloat(rateOfInterestTF.getText().toString().trim()) >= 17
					|| len >= 3) {
				// Clearing the watched rate field fires afterTextChanged again, and that nested
				// run takes the empty-rate branch.
				rateOfInterestTF.setText("");
				Helper.setETError(rateOfInterestTF, "Please Enter correct Rate of Interest");
			}

			if (loanOutstandingTF.getText().toString().trim().length() > 0
					&& monthlyMinimumRepaymentTF.getText().toString().trim()
							.length() > 0
					&& rateOfInterestTF.getText().toString().trim().length() > 0) {
				if (Integer.parseInt(loanOutstandingTF.getText().toString()
						.trim()) > 0
						&& Float.parseFloat(monthlyMinimumRepaymentTF.getText()
								.toString().trim()) > 0) {
					float rateofinterest = Float.parseFloat(rateOfInterestTF
							.getText().toString().trim());
				}
			} else {
				nextInstallmentInterestTF.setText("");
				nextInstallmentPrincipleTF.setText("");
			}
		} else {
			nextInstallmentInterestTF.setText("");
			nextInstallmentPrincipleTF.setText("");
		}
		// When the amount paid exceeds the minimum amount to repay, the split is based on the
		// amount paid; otherwise both installment fields show 0.
		if(AmtPaidByShgTF.getText().toString().length()>0 &&monthlyMinimumRepaymentTF.getText().toString().length()>0 &&mimAmtToRepayTF.getText().toString().trim().length()>0){
			if(Integer.parseInt(AmtPaidByShgTF.getText().toString().trim())>0
					&&Integer.parseInt(AmtPaidByShgTF.getText().toString().trim())>Integer.parseInt(mimAmtToRepayTF.getText().toString().trim())){
				updateNewEMIValues();
			}else{
				nextInstallmentInterestTF.setText("0");
				nextInstallmentPrincipleTF.setText("0");
			}
		}
		
		if (monthlyMinimumRepaymentTF.getText().toString().length() > 0
				&& amountTF.getText().toString().length() > 0) {
			if ((Integer.parseInt(monthlyMinimumRepaymentTF.getText()
					.toString().trim()) > 0)
					&& loanOutstandingTF.getText().toString().length() > 0
					&& (Integer.parseInt(loanOutstandingTF.getText().toString()
							.trim()) >= 0)) {
				// The outstanding amount is divided by 100 in integer arithmetic before
				// multiplying, so 12345 at 3% gives 123 * 3 = 369 rather than 370.
				int minAmountRepay = (int) ((Integer
						.parseInt(loanOutstandingTF.getText().toString()) / 100)
						* (Integer.parseInt(monthlyMinimumRepaymentTF.getText()
								.toString())));
				mimAmtToRepayTF.setText(minAmountRepay + "");
			}

			if (Integer.parseInt(monthlyMinimumRepaymentTF.getText().toString()
					.trim()) > 0
					&& Integer.parseInt(amountTF.getText().toString().trim()) > 0) {
				// In MI mode insurance is floor(0.4 * percent * amount / 100); 2% of 50000 gives
				// tot 100000, shown as "400.0". SD mode and any zero or missing input give 0.
				int tot = ((Integer.parseInt(monthlyMinimumRepaymentTF
						.getText().toString())) * (Integer.parseInt(amountTF
						.getText().toString())));
				if (sdOrMI.equals("MI")) {
					double val=Math.floor((0.4*tot)/100);
					System.out.println("val : "+val);
					loanInsuranceTF.setText(val + "");
				}else if (sdOrMI.equals("SD")) {
					loanInsuranceTF.setText(0 + "");
				
				}
			
				
			} else {
				loanInsuranceTF.setText(0 + "");
			}

		} else {
			loanInsuranceTF.setText(0 + "");
		}
	}
	
	/**
	 * Splits the amount paid by the group. Monthly interest is outstanding * rate / 1200. The
	 * amount paid minus that interest goes to the principal field, and the rest goes to the
	 * interest field. With 100000 outstanding, a 12% rate and 5000 paid, the split is 4000
	 * principal and 1000 interest, with emitotal 5000. Nothing changes unless outstanding >= 0,
	 * percent >= 1 and rate > 0.
	 */
	public void updateNewEMIValues(){
		double  emiinterest, emiprincipal = 0.0,repayamt;
		System.out.println("item state 3.1");
		if ((Integer.parseInt(loanOutstandingTF.getText().toString().trim()) >= 0)
				&& (Integer.parseInt(monthlyMinimumRepaymentTF.getText()
				.toString().trim()) >= 1)
				&& (Float.parseFloat(rateOfInterestTF.getText().toString()
						.trim()) > 0)) {
			System.out.println("item state 3.2");

			repayamt = Integer.parseInt(loanOutstandingTF.getText().toString().trim())*(Double.parseDouble(monthlyMinimumRepaymentTF.getText()
			.toString().trim())/100);
			repayamt=Math.ceil(repayamt);
			System.out.println("repayamt : "+repayamt);

			System.out.println("item state 3.3");

			emiinterest = ((Integer.parseInt(AmtPaidByShgTF.getText()
					.toString().trim()) - ( Integer.parseInt(loanOutstandingTF

					.getText().toString().trim()) * (Double.parseDouble(this.rateOfInterestTF

					.getText().toString().trim()) / 1200) )));

			emiinterest = (int) Math.ceil(emiinterest);
			System.out.println("emiinterest : " + emiinterest);

			nextInstallmentPrincipleTF.setText("" + (int) Math.ceil(emiinterest));
			System.out.println("item state 3.4");
			emiprincipal = (Integer.parseInt(AmtPaidByShgTF.getText().toString()
					.trim()) - emiinterest);
			emiprincipal = (int) Math.ceil(emiprincipal);
			System.out.println("emiprincipal : " + emiprincipal);
			nextInstallmentInterestTF.setText("" + (int) Math.ceil(emiprincipal));
			System.out.println("item state 3.5");
			emitotal = (int) (emiprincipal + emiinterest);

			emitotal = (int) Math.ceil(emitotal);
	
		}

	}
	/**
	 * Splits the minimum repayment, ceil(outstanding * percent / 100), into interest
	 * ceil(outstanding * rate / 1200) and principal as the remainder. With 100000, 5% and 12%, the
	 * split is 5000 = 1000 interest + 4000 principal. With 10000, 1% and 24%, interest 200 exceeds
	 * the repayment of 100, so principal becomes -100.
	 */
	public void updateEMIValues() {

		double emiinterest, emiprincipal = 0.0,repayamt;
		System.out.println("item state 3.1");
		if ((Integer.parseInt(loanOutstandingTF.getText().toString().trim()) >= 0)
				&& (Integer.parseInt(monthlyMinimumRepaymentTF.getText()
						.toString().trim()) >= 1)
				&& (Float.parseFloat(rateOfInterestTF.getText().toString()
						.trim()) > 0)) {
			System.out.println("item state 3.2");

			repayamt = Integer.parseInt(loanOutstandingTF.getText().toString().trim())*(Double.parseDouble(monthlyMinimumRepaymentTF.getText()
			.toString().trim())/100);
			repayamt=Math.ceil(repayamt);
			System.out.println("repayamt : "+repayamt);

			System.out.println("item state 3.3");

			emiinterest = (Integer.parseInt(loanOutstandingTF

					.getText().toString().trim()) * (Double.parseDouble(this.rateOfInterestTF

					.getText().toString().trim()) / 1200) );

			emiinterest = (int) Math.ceil(emiinterest);
			System.out.println("emiinterest : " + emiinterest);
			nextInstallmentInterestTF.setText("" + (int) Math.ceil(emiinterest));
			System.out.println("item state 3.4");
			emiprincipal = (repayamt - emiinterest);
			emiprincipal = (int) Math.ceil(emiprincipal);
			System.out.println("emiprincipal : " + emiprincipal);
			nextInstallmentPrincipleTF.setText("" + (int) Math.ceil(emiprincipal));
			System.out.println("item state 3.5");
			emitotal = (int) (emiprincipal + emiinterest);

			emitotal = (int) Math.ceil(emitotal);
	
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Every edit to a watched field reruns the full recalculation.
	 */
	public void afterTextChanged(Editable s) {
		itemStateChanged();
		listenerFlag = true;
	}

	/**
	 * Back returns to a list screen chosen by list flag and nvgFlag, passing mainLoanIndex in each
	 * case. For any other list flag the press does nothing, since the superclass handler is not
	 * called.
	 */
	@Override
	public void onBackPressed() {
		if (app.getListFlag().equals("OSL")) {
			if (nvgFlag == 0) {
				Intent L = new Intent(this, LoanList.class);
				L.putExtra("mainLoanIndex", mainLoanIndex);
				startActivity(L);
				finish();

			} else {
				Intent l = new Intent(this, SubLoanList.class);
				l.putExtra("mainLoanIndex", mainLoanIndex);
				l.putExtra("loanCode", "CCL");
				startActivity(l);
				finish();

			}

		} else if (app.getListFlag().equals("NSL")) {
			Intent L = new Intent(this, LoanList.class);
			L.putExtra("mainLoanIndex", mainLoanIndex);
			startActivity(L);
			finish();
		}
	}

}
