/*
 * Shows a repayment form for one self-help-group loan, fills it from a saved loan record,
 * recomputes the payment split as amounts are typed, and saves the result to the local database.
 * The intent list "slsldata" supplies the loan code at index 0 and a '$'-delimited loan record at
 * index 5. Setup picks one of three modes: cash credit (record starts with "OCCL"), a read-only
 * view for five named loan codes, or an installment loan. The activity is its own TextWatcher, so
 * typing runs itemStateChanged. Save runs validate, which writes a '$'-joined form string and
 * marks the loan row.
 */
package nk.bluefrog.mbk.bk;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.SummaryTables;
import nk.bluefrog.mbk.helper.Validate;

/**
 * One TextWatcher instance, this activity, is registered on four fields in findViews, so any edit
 * to any of them ends in the same itemStateChanged call.
 */
public class ShgRepay extends BluefrogActivity implements TextWatcher {
	/**
	 * Created in onCreate before initialize, because the setup methods read saved repayment rows
	 * through it and validate writes through it.
	 */
	MBKDBHelper mbkdh;
	EditText et_accountnumber;
	EditText et_loanSanctionDate;
	EditText et_loanDisbursed;
	EditText et_loanRepaid;
	EditText et_currentInstalNo;
	EditText et_loanBalBeforePayment;
	EditText et_demandPrincipal;
	EditText et_demandInterest;
	EditText et_totalAmountpaid;
	EditText et_toPrinciple;
	EditText et_toInterest;
	EditText et_loanprincipleBal;
	EditText et_loanprincipleOverdue;
	EditText et_principlePrePayment;
	EditText et_loanInterestOverDue;
	EditText et_nextInstalNo;
	EditText et_nextInstalPrincipal;
	EditText et_nextInstalInterest;
	EditText et_nextInstalTotal;
	EditText et_vlrreceived;
	
	// cash credit limit (CCL) fields
	private EditText et_curr_drawing_power;
	private EditText et_dp_date;
	private EditText et_rate_of_interest;
	private EditText et_loan_insurance;
	
	private EditText et_loan_outstanding;
	private EditText et_shg_paid_amount;
	private EditText et_principal_portion;
	private EditText et_interest_portion;
	private EditText et_sanctioned_limit;
	private LinearLayout ll_ccl_layout;
	private LinearLayout ll_upper_layout;
	private LinearLayout ll_lower_layout;
	App app;
	TextView tv_shgName;
	TextView tv_transDatev;
	private String[] formLabel;
	private String[] formAlert;
	String loanCode;
	/**
	 * The raw intent list. It must hold at least six entries, because onCreate reads indexes 0 and
	 * 5 from it.
	 */
	ArrayList<String> slsldata;
	/**
	 * The trimmed loan record. The non-cash-credit paths index it through
	 * SummaryTables.getChangeArray, while initializeCCLFields and the cash-credit save split it on
	 * '$' directly, so the same index number can mean different values in different methods.
	 */
	String slString;
	/**
	 * Holds the rows (form_str, UID) already saved for this loan. Only initializeFields and
	 * initializeCCLFields assign it, and validate uses its size to choose between update and
	 * insert.
	 */
	List<List<String>> repayRecord;
	boolean listenerFlag = false;
	
	private EditText et_monthlyRepayment;
	private EditText et_monthlyRepaymentAmount;
	private LinearLayout ll_monthlyRepayment;
	private String[] cclLabels;
	private String[] cclFormAlert;
	/**
	 * Fixed once in onCreate. It selects the branch taken in initialize, validate and
	 * itemStateChanged.
	 */
	private boolean isCCL= false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.repayform);
		
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();

		// The prefix test below runs on the trimmed record, so leading spaces do not stop
		// cash-credit mode.
		slsldata = getIntent().getStringArrayListExtra("slsldata");
		slString = slsldata.get(5).toString().trim();
		loanCode = slsldata.get(0).toString().trim();
		if(slString.startsWith("OCCL")){
			isCCL = true;
		}

		// Runs after mbkdh, app, loanCode and isCCL are set, because the setup methods read all
		// four.
		initialize();

	}

	private void initialize() {

		Runtime.getRuntime().gc();


		// Must run before findViews, which passes formLabel to Helper.setLabels, and before the
		// cash-credit setup, which needs cclLabels.
		formLabels();


		findViews();

		// Starts as Save. initializeFields and initializeCCLFields change it to Update when a
		// saved repayment exists.
		setButton(MBKLabels.Button.Save[app.getLangCode()]);
		
		// The cash-credit test comes first, so an "OCCL" record gets cash-credit mode whatever its
		// loan code. Otherwise the codes SN, NRLM, SCSP-SERP, TSP-SERP and IWMP get the read-only
		// view, and every other code gets the installment form. For example, loanCode "NRLM" with
		// a non-OCCL record goes to goneSNFields and initializeSNFields.
		if(isCCL){
			
			hiddenFieldsForCC();
			// Runs after hiddenFieldsForCC and sets the sanction-date and account views again from
			// the raw '$' split, so its values are the ones that end up shown.
			initializeCCLFields();
		

		}else if(!loanCode.trim().equals("SN") && !loanCode.trim().equals("NRLM") && !loanCode.trim().equals("SCSP-SERP")  && !loanCode.trim().equals("TSP-SERP")&& !loanCode.trim().equals("IWMP")){
			
			initializeFields();
			
		} else {
			goneSNFields();

			initializeSNFields();

		}
		

	}
	
	/**
	 * Switches the screen to the cash-credit section and labels its eleven rows. tvIds and
	 * cclLabels are matched by position and both have eleven entries, so adding a row means adding
	 * to both in the same place.
	 */
	private void hiddenFieldsForCC() {
		ll_monthlyRepayment.setVisibility(View.VISIBLE);
		ll_upper_layout.setVisibility(View.GONE);
		ll_lower_layout.setVisibility(View.GONE);
		ll_ccl_layout.setVisibility(View.VISIBLE);

		int[] tvIds = {R.id.tv_sanctioned_limit,R.id.tv_curr_drawing_power,R.id.tv_dp_date,R.id.tv_rate_of_interest,R.id.tv_loan_insurance,R.id.tv_loan_outstanding,R.id.tv_shg_paid_amount,R.id.tv_monthlyRepayment,R.id.tv_monthlyRepaymentAmount,R.id.tv_principal_portion,R.id.tv_interest_portion};

		Helper.setLabels(this, tvIds, cclLabels, app.getTypeface(), app.getLangCode());

		// These indexes belong to the getChangeArray result, not to the raw '$' split used by
		// initializeCCLFields and validate.
		String[] temp = SummaryTables.getChangeArray(slString);
		et_accountnumber.setText(temp[2]);
		et_loanSanctionDate.setText(temp[3]);
		et_sanctioned_limit.setText(temp[4]);
		et_curr_drawing_power.setText(temp[6]);
		et_dp_date.setText(temp[7]);
		et_rate_of_interest.setText(temp[14]);
		et_loan_insurance.setText(temp[18]);

		// Outstanding is locked because itemStateChanged computes the minimum repayment and the
		// interest from it, and validate uses it as the upper bound for the paid amount.
		et_loan_outstanding.setText(temp[19]);
		et_loan_outstanding.setEnabled(false);
		et_loan_outstanding.setFocusable(false);
	}

	/**
	 * Read-only view for the five listed loan codes. It fills the fund source, an optional date,
	 * and eleven balance and overdue fields, then hides Save, so no save path is reachable from
	 * this mode.
	 */
	private void initializeSNFields() {
		
		Runtime.getRuntime().gc();
		
		String[] temp = SummaryTables.getChangeArray(slString);
		LinearLayout lastRepAmount = (LinearLayout) findViewById(R.id.ll_lastRepament);
		lastRepAmount.setVisibility(View.VISIBLE);
		EditText et_lastRepament;
		
		TextView et_fundsource = (TextView) findViewById(R.id.et_fundsource);
		try{
			// The fund source is the last element of the record. Any exception, such as an empty
			// array giving index -1, shows "NA" instead.
			et_fundsource.setText(temp[temp.length-1]);
		} catch(Exception e){
			et_fundsource.setText("NA");
		}
		
		// Language code 0 gets an English label. Any other code gets the non-English label
		// literal, and the rest of both branches is the same.
		if(app.getLangCode() == 0){
			TextView lastRepamentDate = (TextView) findViewById(R.id.tv_lastRepament);
			lastRepamentDate.setText("As on date:");
			et_lastRepament = (EditText) findViewById(R.id.et_lastRepament);

			String lastRepDate;

			// The date is chosen by record length. With 19 entries it is temp[18]. With 20 entries
			// it is temp[18] only if that value is longer than 9 characters with '-' at position 4
			// (shaped like NNNN-NN-NN), otherwise temp[19]. Any other length uses temp[19].
			if(temp.length == 19){
				lastRepDate = temp[18];
			} else if(temp.length == 20){
				System.out.println("temp[18].length():"+temp[18].length());
				if(temp[18].length() > 9 && temp[18].substring(4, 5).equals("-")){
					lastRepDate = temp[18];
				} else {
					lastRepDate = temp[19];
				}

			} else {
				lastRepDate = temp[19];
			}

			// The date is shown only if the difference from temp[4] is positive. A result of zero
			// or less leaves the field blank.
			long daysDiff = Helper.getDaysDifference(temp[4],lastRepDate);

			if(daysDiff > 0){
				et_lastRepament.setText(""+lastRepDate);
			} else {
				et_lastRepament.setText("");
			}
		}else{
			TextView lastRepamentDate = (TextView) findViewById(R.id.tv_lastRepament);
			lastRepamentDate.setText("\u0c24\u0c47\u0c26\u0c40 \u0c28\u0c3e\u0c1f\u0c3f\u0c15\u0c3f:");
			et_lastRepament = (EditText) findViewById(R.id.et_lastRepament);

			String lastRepDate;

			if(temp.length == 19){
				lastRepDate = temp[18];
			} else if(temp.length == 20){
				System.out.println("temp[18].length():"+temp[18].length());
				if(temp[18].length() > 9 && temp[18].substring(4, 5).equals("-")){
					lastRepDate = temp[18];
				} else {
					lastRepDate = temp[19];
				}

			} else {
				lastRepDate = temp[19];
			}

			long daysDiff = Helper.getDaysDifference(temp[4],lastRepDate);

			if(daysDiff > 0){
				et_lastRepament.setText(""+lastRepDate);
			} else {
				et_lastRepament.setText("");
			}
		}
		// Repaid is disbursed minus balance. For example, temp[5] 50000 and temp[10] 32000 give
		// 18000. Both must be integer text or parseInt throws.
		int loanRepaid = Integer.parseInt(temp[5])-Integer.parseInt(temp[10]);

		Runtime.getRuntime().gc();
		// Views and values are matched by position, eleven each. temp[10] fills both the balance
		// before payment and the principal balance, and temp[4] and temp[3] go to the sanction
		// date and the account number.
		View[] views = { tv_shgName, tv_transDatev, et_loanSanctionDate,
				et_accountnumber, et_loanDisbursed, et_loanRepaid,
				et_loanBalBeforePayment, et_loanprincipleBal,
				et_loanprincipleOverdue, et_loanInterestOverDue,et_principlePrePayment};

		String[] values = { app.getShgName(), app.getMeetDate(), temp[4], temp[3],
				temp[5], ""+loanRepaid, temp[10],temp[10],temp[14].trim(), temp[15].trim(),temp[17] };

		Helper.setValues(views, values);
		
		// Hiding Save means validate cannot run in this mode, so repayRecord, which stays unset
		// here, is never read.
		Button saveBtn = (Button) findViewById(R.id.button_save);
		saveBtn.setVisibility(View.GONE);

	}

	/**
	 * Layout for the read-only mode. It shows the upper and lower sections and the balance,
	 * overdue and fund-source rows, and hides the cash-credit section plus every installment,
	 * demand, next-installment and VLR row.
	 */
	private void goneSNFields() {
		
		ll_upper_layout.setVisibility(View.VISIBLE);
		ll_lower_layout.setVisibility(View.VISIBLE);
		ll_ccl_layout.setVisibility(View.GONE);
		LinearLayout interestOverdear = (LinearLayout) findViewById(R.id.ll_loanInterestOverDue);
		interestOverdear.setVisibility(View.VISIBLE);
		
		LinearLayout prepayment = (LinearLayout) findViewById(R.id.ll_principlePrePayment);
		prepayment.setVisibility(View.VISIBLE);
		
		LinearLayout principlebal = (LinearLayout) findViewById(R.id.ll_loanprincipleOverdue);
		principlebal.setVisibility(View.VISIBLE);
		
		LinearLayout principleoverdue = (LinearLayout) findViewById(R.id.ll_loanprincipleBal);
		principleoverdue.setVisibility(View.VISIBLE);
		
		LinearLayout fundingsrc = (LinearLayout) findViewById(R.id.ll_fundsource);
		fundingsrc.setVisibility(View.VISIBLE);

		
		LinearLayout noOfInstallments = (LinearLayout) findViewById(R.id.ll_loanBalBeforePayment);
		noOfInstallments.setVisibility(View.GONE);
		LinearLayout amountpaid = (LinearLayout) findViewById(R.id.ll_totalAmountpaid);
		amountpaid.setVisibility(View.GONE);
		LinearLayout nextinstallTotal = (LinearLayout) findViewById(R.id.ll_nextInstalTotal);
		nextinstallTotal.setVisibility(View.GONE);
		LinearLayout nextinstallinterest = (LinearLayout) findViewById(R.id.ll_nextInstalInterest);
		nextinstallinterest.setVisibility(View.GONE);
		LinearLayout nexinstallprincipal = (LinearLayout) findViewById(R.id.ll_nextInstalPrincipal);
		nexinstallprincipal.setVisibility(View.GONE);
		LinearLayout nextinstalno = (LinearLayout) findViewById(R.id.ll_nextInstalNo);
		nextinstalno.setVisibility(View.GONE);
		LinearLayout tointerest = (LinearLayout) findViewById(R.id.ll_toInterest);
		tointerest.setVisibility(View.GONE);
		LinearLayout toprinciple = (LinearLayout) findViewById(R.id.ll_toPrinciple);
		toprinciple.setVisibility(View.GONE);
		LinearLayout demandinterest = (LinearLayout) findViewById(R.id.ll_demandInterest);
		demandinterest.setVisibility(View.GONE);
		LinearLayout demandprincipal = (LinearLayout) findViewById(R.id.ll_demandPrincipal);
		demandprincipal.setVisibility(View.GONE);
		LinearLayout receivedfound = (LinearLayout) findViewById(R.id.ll_vlrreceived);
		receivedfound.setVisibility(View.GONE);
		LinearLayout currentinstallno = (LinearLayout) findViewById(R.id.ll_currentInstalNo);
		currentinstallno.setVisibility(View.GONE);

		
	}
	
	/**
	 * Runs a chain of checks. The first failure puts an error on a field, or raises an alert, and
	 * returns without saving. Cash credit saves an "MRCL" string and other loans save an "MSLR"
	 * string. After a successful write, the loan row is marked and the activity finishes.
	 */
	private void validate() {

		// In cash-credit mode the isCCL terms short-circuit past the checks on total amount paid
		// and VLR, so only the cash-credit fields are checked.
		if (isCCL || (Validate.validateNumber(getText(et_totalAmountpaid)))) {

			if (getText(et_totalAmountpaid).length() < 1 && !isCCL) {
				Helper.setETError(et_totalAmountpaid, formAlert[1]
						+ formLabel[10]);
			}  else if (Validate.validateNumber(getText(et_vlrreceived))
					|| isCCL) {
				if (getText(et_vlrreceived).length() < 1 && !isCCL) {
					Helper.setETError(et_vlrreceived, formAlert[1]
							+ formLabel[12]);
				}
				else if (isCCL){

					// The cash-credit fields must not be empty. The paid amount, principal portion
					// and interest portion are also checked before any parseInt, so the parsing
					// below sees non-empty text.
					if (getText(et_loan_outstanding).length() < 1) {
						Helper.setETError(et_loan_outstanding,
								cclFormAlert[1]);
					}
					else if (getText(et_shg_paid_amount).length() < 1){
						Helper.setETError(et_shg_paid_amount, cclFormAlert[0]);
					}
					else if (getText(et_loan_outstanding).length() < 1) {
						Helper.setETError(et_loan_outstanding,
								cclFormAlert[1]);
					}
					
					else if (getText(et_principal_portion).length() < 1){
						Helper.setETError(et_shg_paid_amount, cclFormAlert[0]);
					}
					else if (getText(et_interest_portion).length() < 1){
						Helper.setETError(et_shg_paid_amount, cclFormAlert[0]);
					}

					else{

						// This is the raw '$' split, so temp[2], temp[3], temp[4] and temp[41]
						// refer to the record's own field order, not the getChangeArray order.
						String[] temp = slString.split("\\$");
						
						// The paid amount may not exceed the outstanding. For example, outstanding
						// 20000 with a paid amount of 25000 puts the alert text followed by 20000
						// on the paid-amount field.
						if(Integer.parseInt(getText(et_loan_outstanding)) >= Integer.parseInt(getText(et_shg_paid_amount))){
							
							// The principal portion comes from itemStateChanged as the paid amount
							// minus the month's interest. With outstanding 100000 at 12% the
							// interest is 1000, so a payment of 800 gives -200 and raises the
							// alert instead of saving.
							if(Integer.parseInt(et_principal_portion.getText().toString().trim())>=0){
							
								// Builds a 28-field string. Position 0 is the flag and 1 the
								// group. Positions 2 to 4 come from the record, 5 is drawing power
								// and 8 is outstanding. Positions 9 to 13 hold the demand
								// principal, demand interest, paid amount, principal and interest,
								// and 14 is the balance after payment. initializeCCLFields reads
								// positions 11 to 23 and 27 back, so the order must not change.
								String data = "MRCL$" + app.getShgId();
								data = data + "$" + temp[2];
								data = data + "$" + temp[4];
								data = data + "$" + temp[3];
								data = data + "$" + getText(et_curr_drawing_power);
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + getText(et_loan_outstanding);
								
								// The demand string is split on '^'. Only the first part, the
								// demand principal, is used here, and it must parse as an integer.
								String[] demandValues = Helper.split(LoanFunctions.getCCLShgDemandValues(app.getMeetDate(), slString),"^");
								System.gc();
								int demandPri = Integer
										.parseInt(demandValues[0]
												.trim());
								
								
								data = data + "$" + demandPri;
								// For cash credit this field was filled by initializeCCLFields
								// from the second '^' part of the same demand string.
								data = data
										+ "$"
										+ getText(et_demandInterest);
								data = data + "$"
										+ getText(et_shg_paid_amount);
								data = data + "$"
										+ getText(et_principal_portion);
								data = data + "$" + getText(et_interest_portion);
								// loan balance after payment
								data = data + "$"
										+ (Integer.parseInt(getText(et_loan_outstanding)) - Integer.parseInt(getText(et_principal_portion)));
								// Positions 15 to 21 are fixed zeros, position 22 repeats temp[4],
								// and position 23 is zero. initializeCCLFields restores position
								// 23 into the VLR field, so a reloaded cash-credit form shows VLR
								// 0.
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + 0;
								data = data + "$" + temp[4];
								data = data + "$" + 0;
								
								
								// The limit available after this repayment goes into field 24.
								int installno = Integer.parseInt(temp[41]) + Integer.parseInt(getText(et_principal_portion)) + Integer.parseInt(getText(et_vlrreceived));
								// For example, temp[41] 40000, principal 2000 and VLR 0 give
								// 42000.
								data = data + "$" + installno;
								data = data + "$" + getText(et_loan_insurance);
								data = data + "$" + getText(et_rate_of_interest);
								
								// Position 27 is the last field. initializeCCLFields restores it
								// only when the saved string has exactly 28 fields.
								data = data + "$" + getText(et_monthlyRepayment);
								
								
								System.gc();

								// The update matches the same five columns that
								// initializeCCLFields used to find the row, so saving again
								// rewrites one row instead of adding another. The insert values
								// are positional against the MBKTables column list.
								if (repayRecord.size() > 0) {
									mbkdh.updateByValues("ShgLoanRepayment",
											new String[] { "form_str" }, new String[] {
													data },
											new String[] {
													"form_flag",
													"shg_id",
													"loan_code",
													"loan_sanctioned_date",
													"loan_account_no" },
											new String[] {
													"MRCL", app.getShgId(), temp[2],
													temp[4],temp[3] });
								} else {
									mbkdh.insertintoTable(
											"ShgLoanRepayment",
											MBKTables.ShgLoanRepayment.shgloanrepayment,
											new String[] { app.getShgId(),
													"MRCL", temp[2],
												temp[3],temp[4], data });
								}

								// Marks the repay-status columns true on the loan row for this
								// group, account temp[3], meet flag "SD" and loan code temp[2].
								mbkdh.updateByValues("ShgLoans",
										MBKTables.ShgLoans.shgRepayLoanStatus, new String[] { "true" },
										new String[] { "shg_id",
												"loan_account_no",
												"meet_flag",
												"loan_code" },
										new String[] { app.getShgId(), temp[3], "SD",
												temp[2] });

								Helper.showToast(this, formAlert[0]);
								// finish runs only after both database writes, so a saved form
								// always closes.
								finish();
							}	else{
								
								Helper.Alert(this, "Loan Principal Balance Should Not Be -Ve... Please Check.");
								
							}
							
						} else {Helper.setETError(et_shg_paid_amount, formAlert[2]
							+ Integer
									.parseInt(getText(et_loan_outstanding)));}
						
					}
					
				} else {

					// The installment path indexes the getChangeArray result, as initializeFields
					// does.
					String[] temp = SummaryTables.getChangeArray(slString);

					// The total paid plus VLR may not exceed the balance before payment plus
					// demand interest. For example, balance 30000 and interest 500 allow up to
					// 30500. A payment of 2000 with VLR 0 passes.
					if ((Integer.parseInt(getText(et_loanBalBeforePayment)) + Integer
							.parseInt(getText(et_demandInterest))) >= (Integer
							.parseInt(getText(et_totalAmountpaid)) + Integer
							.parseInt(getText(et_vlrreceived)))) {
						
						// The principal balance here is the value itemStateChanged wrote from
						// LoanFunctions.getNewShgRepayValues, so it reflects the amounts last
						// typed.
						if(Integer.parseInt(et_loanprincipleBal.getText().toString().trim())>=0){

						// Builds a 24-field string. Position 0 is the flag and 1 the group.
						// Positions 2 to 4 are temp[1] to temp[3], and 5 to 10 are the disbursed
						// amount, repaid amount, installment number, balance before payment,
						// demand principal and demand interest. Positions 11 to 21 are the paid
						// amount and the computed fields, 22 is temp[4], and 23 is VLR.
						// initializeFields reads positions 11 to 21 and 23 back.
						String data = "MSLR" + "$" + app.getShgId();
						data = data + "$" + temp[1];
						data = data + "$" + temp[2];
						data = data + "$" + temp[3];
						// The trailing '$' here is what separates position 4 from the disbursed
						// amount added next without one.
						data = data + "$";

						System.out.println("data: " + data);

						data = data + getText(et_loanDisbursed);
						data = data + "$" + getText(et_loanRepaid);
						data = data + "$" + getText(et_currentInstalNo);
						data = data + "$" + getText(et_loanBalBeforePayment);

						// Only the first '^' part is used, as the demand principal at position 9.
						// The demand interest at position 10 comes from the field.
						String[] demandValues = Helper.split(
								LoanFunctions
										.getShgDemandValues(app.getMeetDate(),
												slString), "^");

						System.gc();
						int demandPri = Integer
								.parseInt(demandValues[0].trim());
						data = data + "$" + demandPri;
						data = data
								+ "$"
								+ getText(et_demandInterest);
						data = data + "$"
								+ getText(et_totalAmountpaid);
						data = data + "$"
								+ getText(et_toPrinciple);
						data = data + "$" + getText(et_toInterest);
						data = data + "$"
								+ getText(et_loanprincipleBal);
						data = data + "$"
								+ getText(et_loanprincipleOverdue);
						data = data + "$"
								+ getText(et_principlePrePayment);
						data = data + "$"
								+ getText(et_loanInterestOverDue);
						data = data + "$" + getText(et_nextInstalNo);
						data = data
								+ "$"
								+ getText(et_nextInstalPrincipal);
						data = data + "$"
								+ getText(et_nextInstalInterest);
						data = data + "$"
								+ getText(et_nextInstalTotal);

						data = data + "$" + temp[4];

						data = data + "$" + getText(et_vlrreceived);

						System.gc();

						// Unlike the cash-credit save, this update matches on the UID, the second
						// column fetched in initializeFields.
						if (repayRecord.size() > 0) {

							mbkdh.updateByValues(
									"ShgLoanRepayment",
									new String[] { "form_str" },
									new String[] { data },
									new String[] { "UID" },
									new String[] { repayRecord.get(0)
											.get(1).toString().trim() });
						} else {

							mbkdh.insertintoTable(
									"ShgLoanRepayment",
									MBKTables.ShgLoanRepayment.shgloanrepayment,
									new String[] { app.getShgId(),
											"MSLR", temp[1],temp[3], temp[4],data });

						}

						// Marks the loan row with loan code temp[1], the same code written at
						// position 2 of the string.
						mbkdh.updateByValues("ShgLoans",
								MBKTables.ShgLoans.shgRepayLoanStatus, new String[] { "true" },
								new String[] { "shg_id",
										"loan_account_no",
										"meet_flag",
										"loan_code" },
								new String[] { app.getShgId(), temp[3], "SD",
										temp[1] });
						
						Helper.showToast(this, formAlert[0]);
						finish();
						
						} else{
							Helper.Alert(this, "Loan Principal Balance Should Not Be -Ve... Please Check.");
						}

					} else {

						// The amount appended to the alert is the balance before payment plus the
						// computed interest portion.
						Helper.setETError(
								et_totalAmountpaid,
								formAlert[2]
										+ (Integer
												.parseInt(getText(et_loanBalBeforePayment)) + Integer
												.parseInt(getText(et_toInterest))));
					}
				}

			} else {
				// Reached when the VLR text fails Validate.validateNumber.
				Helper.setETError(et_vlrreceived, formAlert[1]
						+ formLabel[12]);
			}


		} else {
			// Reached when the total amount paid fails Validate.validateNumber.
			Helper.setETError(et_totalAmountpaid, formAlert[1]
					+ formLabel[10]);
		}
	}

	/**
	 * Its public (View) signature is the form Android requires for a handler named in a layout's
	 * android:onClick attribute.
	 */
	public void save(View v) {

		
		validate();

	}
	

	/**
	 * Bold with the app typeface is applied only for language code 1. Other codes keep the
	 * button's own typeface.
	 */
	private void setButton(String label) {
		Button bt = (Button) findViewById(R.id.button_save);
		if (app.getLangCode() == 1) {
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		}
		bt.setText(label);
	}
	
	/**
	 * Fills the installment form. It picks the last repayment date, computes the current EMI
	 * number and demand, enables VLR only when the record allows it, and restores any saved "MSLR"
	 * repayment, which switches Save to Update.
	 */
	private void initializeFields() {

		Runtime.getRuntime().gc();
		
		String[] temp = SummaryTables.getChangeArray(slString);
		LinearLayout lastRepAmount = (LinearLayout) findViewById(R.id.ll_lastRepament);
		lastRepAmount.setVisibility(View.VISIBLE);
		EditText et_lastRepament;
		if(app.getLangCode() == 0){
			TextView lastRepamentDate = (TextView) findViewById(R.id.tv_lastRepament);
			lastRepamentDate.setText("Last Repayment Date");
			
			 et_lastRepament = (EditText) findViewById(R.id.et_lastRepament);
		}else{
			TextView lastRepamentDate = (TextView) findViewById(R.id.tv_lastRepament);
			lastRepamentDate.setText("\u0c17\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c40");
			 et_lastRepament = (EditText) findViewById(R.id.et_lastRepament);
		}
		String lastRepDate;

		// Same length-based choice as in initializeSNFields: 19 entries use temp[18], 20 entries
		// use temp[18] only if it is shaped like NNNN-NN-NN, and any other length uses temp[19].
		if(temp.length == 19){
			lastRepDate = temp[18];
		} else if(temp.length == 20){
			System.out.println("temp[18].length():"+temp[18].length());
			if(temp[18].length() > 9 && temp[18].substring(4, 5).equals("-")){
				lastRepDate = temp[18];
			} else {
				lastRepDate = temp[19];
			}

		} else {
			lastRepDate = temp[19];
		}

		
		// Shown unconditionally here, unlike the read-only and cash-credit modes, which blank it
		// when the day difference is not positive.
		et_lastRepament.setText(""+lastRepDate);
		int emiNumber = LoanFunctions.getEMINumber(temp[4], "-",app.getMeetDate());
		String[] demandValues = Helper.split(LoanFunctions
				.getShgDemandValues(app.getMeetDate(), slString), "^");
		
		int demandPri = Integer.parseInt(demandValues[0].trim());
		int demandInt = Integer.parseInt(demandValues[1].trim());
		int loanRepaid = Integer.parseInt(temp[5])-Integer.parseInt(temp[10]);

		Runtime.getRuntime().gc();
		View[] views = { tv_shgName, tv_transDatev, et_loanSanctionDate,
				et_accountnumber, et_loanDisbursed, et_loanRepaid,
				et_currentInstalNo, et_loanBalBeforePayment,
				et_demandPrincipal, et_demandInterest, et_vlrreceived };

		// A negative demand principal is shown as "0". For example, -150 displays 0. VLR starts at
		// "0".
		String[] values = { app.getShgName(), app.getMeetDate(), temp[4], temp[3],
				temp[5], ""+loanRepaid, emiNumber+"", temp[10], 
				demandPri>=0?""+demandPri:"0", ""+demandInt, 0+"" };

		Helper.setValues(views, values);
		
		// VLR is editable only when the record has exactly 21 entries and temp[20] parses to 0.
		// Any other length or value disables it.
		if(temp.length == 21){
			int vlrType = Integer.parseInt(temp[20]);
			
			if(vlrType == 0){
				et_vlrreceived.setEnabled(true);
			} else {
				et_vlrreceived.setEnabled(false);
			}
		} else {
			et_vlrreceived.setEnabled(false);
		}

		// The lookup key is flag, group, loan code temp[1], sanction date temp[4] and account
		// temp[3]. validate uses the UID from this result to update the same row.
		repayRecord = mbkdh.getTableColDataByCond("ShgLoanRepayment",
				"form_str,UID",
				new String[] { "form_flag",
						"shg_id",
						"loan_code",
						"loan_sanctioned_date","loan_account_no" },
				new String[] { "MSLR", app.getShgId(), temp[1],
						temp[4],temp[3] });

		if (repayRecord.size() > 0) {

			String[] tmp = repayRecord.get(0).get(0).toString().trim()
					.split("\\$");
			// Restores saved positions 11 to 21 and 23, plus outstanding from temp[8], into the
			// form. Positions 12 and 13 go to the cash-credit portion fields.
			Helper.setValues(
					new View[] { et_shg_paid_amount,
							et_principal_portion, et_interest_portion,
							et_loanprincipleBal, et_loanprincipleOverdue,
							et_principlePrePayment,
							et_loanInterestOverDue, et_nextInstalNo,
							et_nextInstalPrincipal,
							et_nextInstalInterest, et_nextInstalTotal,
							et_vlrreceived, et_loan_outstanding },
					new String[] { tmp[11], tmp[12], tmp[13], tmp[14],
							tmp[15], tmp[16], tmp[17], tmp[18],
							tmp[19], tmp[20], tmp[21], tmp[23], temp[8] });
			// Set after the VLR value is restored, because this setText fires afterTextChanged.
			// itemStateChanged then recomputes the split from the saved amount, and with an empty
			// VLR it would set an error instead.
			et_totalAmountpaid.setText(tmp[11]);
			
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
			

			// loan outstanding is read-only
			et_loan_outstanding.setEnabled(false);
			et_loan_outstanding.setFocusable(false);
		}

	}
	
	/**
	 * Fills the cash-credit form from the raw '$' split. It shows the date from temp[42] only when
	 * the difference from temp[4] is positive. It sets disbursed temp[21], balance temp[40] and
	 * next installment EMI+1, enables VLR when temp[14] is 0, and restores a saved "MRCL" string.
	 */
	private void initializeCCLFields() {
		
		EditText et_lastRepament;
		
		String[] temp = slString.split("\\$");
		
		LinearLayout lastRepAmount = (LinearLayout) findViewById(R.id.ll_lastRepament);
		lastRepAmount.setVisibility(View.VISIBLE);
		
		if(app.getLangCode() == 0){
			TextView lastRepamentDate = (TextView) findViewById(R.id.tv_lastRepament);
			lastRepamentDate.setText("Last Repayment Date");
			 et_lastRepament = (EditText) findViewById(R.id.et_lastRepament);
			 
			 long daysDiff = Helper.getDaysDifference(temp[4],temp[42]);
				
				if(daysDiff > 0){
					et_lastRepament.setText(""+temp[42]);
				} else {
					et_lastRepament.setText("");
				}
		}else{
			TextView lastRepamentDate = (TextView) findViewById(R.id.tv_lastRepament);
			lastRepamentDate.setText("\u0c17\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c40");
			 et_lastRepament = (EditText) findViewById(R.id.et_lastRepament);
			 
			 long daysDiff = Helper.getDaysDifference(temp[4],temp[42]);
				
				if(daysDiff > 0){
					et_lastRepament.setText(""+temp[42]);
				} else {
					et_lastRepament.setText("");
				}
		}
		
		// The EMI number is computed from the sanction date temp[4] and the meeting date, and the
		// next-installment field shows it plus one.
		int emiNumber = LoanFunctions.getEMINumber(temp[4], "-",app.getMeetDate());
		String[] demandValues = LoanFunctions
				.getCCLShgDemandValues(app.getMeetDate(), slString).toString().trim().split("\\^");
		
		int demandPri = Integer.parseInt(demandValues[0].trim());
		int demandInt = Integer.parseInt(demandValues[1].trim());
		
		Runtime.getRuntime().gc();
		
		// For example, temp[21] 60000 and temp[40] 45000 give a repaid amount of 15000.
		int loanRepaid = Integer.parseInt(temp[21])-Integer.parseInt(temp[40]);

		View[] views = { tv_shgName, tv_transDatev, et_loanSanctionDate,
				et_accountnumber, et_loanDisbursed, et_loanRepaid,
				et_currentInstalNo, et_loanBalBeforePayment,
				et_demandPrincipal, et_demandInterest, et_vlrreceived,et_nextInstalNo };

		String[] values = { app.getShgName(), app.getMeetDate(), temp[4], temp[3],
				temp[21], ""+loanRepaid, emiNumber+"", temp[40], 
				demandPri>=0?""+demandPri:"0", ""+demandInt, 0+"",emiNumber+1+"" };

		Helper.setValues(views, values);
		
		int vlrType = Integer.parseInt(temp[14]);
		
		System.out.println("vlrType: "+vlrType);
		
		if(vlrType == 0){
			et_vlrreceived.setEnabled(true);
		} else {
			et_vlrreceived.setEnabled(false);
		}

		// This key matches the one validate uses when it updates an "MRCL" row.
		repayRecord = mbkdh.getTableColDataByCond("ShgLoanRepayment",
				"form_str,UID",
				new String[] { "form_flag",
						"shg_id",
						"loan_code",
						"loan_sanctioned_date","loan_account_no" },
				new String[] { "MRCL", app.getShgId(), temp[2],
						temp[4],temp[3] });


		if (repayRecord.size() > 0) {

			String[] tmp = repayRecord.get(0).get(0).toString().trim()
					.split("\\$");
			// A 28-field string, as validate writes, restores the monthly percentage from position
			// 27. Any other length restores "0". Setting the watched fields here also runs
			// itemStateChanged, which recomputes the minimum repayment and portions.
			Helper.setValues(
					new View[] { et_shg_paid_amount,
							et_principal_portion, et_interest_portion,
							et_loanprincipleBal, et_loanprincipleOverdue,
							et_principlePrePayment,
							et_loanInterestOverDue, et_nextInstalNo,
							et_nextInstalPrincipal,
							et_nextInstalInterest, et_nextInstalTotal,
							et_vlrreceived, et_monthlyRepayment },
					new String[] { tmp[11], tmp[12], tmp[13], tmp[14],
							tmp[15], tmp[16], tmp[17], tmp[18],
							tmp[19], tmp[20], tmp[21], tmp[23], tmp.length == 28 ? tmp[26+1] : "0"});
			
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
			
		}

	}

	/**
	 * Binds all views and labels. The 24 ids are matched by position to formLabel's 24 entries,
	 * ending with the loan name label.
	 */
	private void findViews() {

		LinearLayout accountnumber = (LinearLayout) findViewById(R.id.ll_accountnumber);
		accountnumber.setVisibility(View.VISIBLE);
		LinearLayout memberName = (LinearLayout) findViewById(R.id.ll_memberName);
		// The member-name row is hidden because this form is for the group, not one member.
		memberName.setVisibility(View.GONE);
		
		ll_monthlyRepayment = (LinearLayout) findViewById(R.id.ll_monthlyRepayment);
		
		et_monthlyRepayment =  (EditText) findViewById(R.id.et_monthlyRepayment);
		et_monthlyRepaymentAmount =  (EditText) findViewById(R.id.et_monthlyRepaymentAmount);

		
		ll_upper_layout = (LinearLayout) findViewById(R.id.ll_upper_layout);
		ll_lower_layout = (LinearLayout) findViewById(R.id.ll_lower_layout);
		ll_ccl_layout = (LinearLayout) findViewById(R.id.ll_ccl_layout);

		int[] ids = { R.id.textView1, R.id.tv_shgNamelabel, R.id.tv_transDate,
				R.id.tv_loanSanctionDate, R.id.tv_accountnumber,
				R.id.tv_loanDisbursed, R.id.tv_loanRepaid,
				R.id.tv_currentInstalNo, R.id.tv_loanBalBeforePayment,
				R.id.tv_demandPrincipal, R.id.tv_demandInterest,
				R.id.tv_totalAmountpaid, R.id.tv_vlrreceived, R.id.tv_toPrinciple,
				R.id.tv_toInterest, R.id.tv_loanprincipleBal,
				R.id.tv_loanprincipleOverdue, R.id.tv_principlePrePayment,
				R.id.tv_loanInterestOverDue, R.id.tv_nextInstalNo,
				R.id.tv_nextInstalPrincipal, R.id.tv_nextInstalInterest,
				R.id.tv_nextInstalTotal,R.id.textView2 };

		Helper.setLabels(this, ids, formLabel, app.getTypeface(),
				app.getLangCode());

		tv_shgName = (TextView) findViewById(R.id.tv_shgName);
		tv_transDatev = (TextView) findViewById(R.id.tv_transDatev);

		et_accountnumber = (EditText) findViewById(R.id.et_accountnumber);
		et_loanSanctionDate = (EditText) findViewById(R.id.et_loanSanctionDate);
		et_loanDisbursed = (EditText) findViewById(R.id.et_loanDisbursed);
		et_loanRepaid = (EditText) findViewById(R.id.et_loanRepaid);
		et_currentInstalNo = (EditText) findViewById(R.id.et_currentInstalNo);
		et_loanBalBeforePayment = (EditText) findViewById(R.id.et_loanBalBeforePayment);
		et_demandPrincipal = (EditText) findViewById(R.id.et_demandPrincipal);
		et_demandInterest = (EditText) findViewById(R.id.et_demandInterest);
		et_totalAmountpaid = (EditText) findViewById(R.id.et_totalAmountpaid);
		et_vlrreceived = (EditText) findViewById(R.id.et_vlrreceived);
		et_toPrinciple = (EditText) findViewById(R.id.et_toPrinciple);
		et_toInterest = (EditText) findViewById(R.id.et_toInterest);
		et_loanprincipleBal = (EditText) findViewById(R.id.et_loanprincipleBal);
		et_loanprincipleOverdue = (EditText) findViewById(R.id.et_loanprincipleOverdue);
		et_principlePrePayment = (EditText) findViewById(R.id.et_principlePrePayment);
		et_loanInterestOverDue = (EditText) findViewById(R.id.et_loanInterestOverDue);
		et_nextInstalNo = (EditText) findViewById(R.id.et_nextInstalNo);
		et_nextInstalPrincipal = (EditText) findViewById(R.id.et_nextInstalPrincipal);
		et_nextInstalInterest = (EditText) findViewById(R.id.et_nextInstalInterest);
		et_nextInstalTotal = (EditText) findViewById(R.id.et_nextInstalTotal);
		
		et_curr_drawing_power = (EditText) findViewById(R.id.et_curr_drawing_power);
		et_dp_date = (EditText) findViewById(R.id.et_dp_date);
		et_rate_of_interest = (EditText) findViewById(R.id.et_rate_of_interest);
		et_loan_insurance = (EditText) findViewById(R.id.et_loan_insurance);
		
		et_loan_outstanding = (EditText) findViewById(R.id.et_loan_outstanding);
		et_shg_paid_amount = (EditText) findViewById(R.id.et_shg_paid_amount);
		et_principal_portion = (EditText) findViewById(R.id.et_principal_portion);
		et_interest_portion = (EditText) findViewById(R.id.et_interest_portion);
		
		et_sanctioned_limit = (EditText) findViewById(R.id.et_sanctioned_limit);
		
		// The watchers are added here, before the mode setup runs, so values set later during
		// setup also trigger itemStateChanged.
		et_totalAmountpaid.addTextChangedListener(this);
		et_vlrreceived.addTextChangedListener(this);
		
		et_shg_paid_amount.addTextChangedListener(this);
		et_monthlyRepayment.addTextChangedListener(this);
		
	}

	/**
	 * The labels are arrays indexed by position. formLabel[10] and formLabel[12] in the validation
	 * messages depend on this order, and so does the ids order in findViews.
	 */
	private void formLabels() {

		// Language code 0 gets English arrays. Any other code gets literal non-English arrays of
		// the same lengths and order, since the label and alert indexes used elsewhere are shared
		// by both.
		if(app.getLangCode()==0){

				formLabel = new String[] { "SHG Repayment Form", "SHG Name",
				"Transaction Date", "Loan Sanctioned Date",
				"Loan Account Number", "Loan Disbursed","Loan Repaid", "Current Installment Number",
				"Loan Balance Before Payment", "Demand Principal",
				"Demand Interest", "Total Amount Paid",
				"VLR Received:", "To Principal",
				"To Interest", "Loan Principal Balance",
				"Loan Principal Overdue", "Principal Pre-Payment",
				"Loan Interest Overdue", "Next Installment Number",
				"Next Installment Principal", "Next Installment Interest",
				"Next Installment Total",LoanFunctions.getLoanName_new(loanCode,app.getLangCode())};
				
				cclLabels = new String[] { "Loan Sanctioned limit",
						"Current Drawing Power:",
						"From date:",
						"Rate of interest:",
						"Loan Insurance:",
						"Loan Outstanding:",
						"SHG paid amount:",
						"Monthly Minimum Repayment %:",
						"Minimum Repayment Amount:",
						"Principal portion",
						"Interest portion:"
				};
				
				
				formAlert = new String[] { "SHG Repayments details Saved Successfully.",
						"Please enter valid value for: ",
						"SHG Repayment exceeding the actual payment so you have to pay:"};
				
				
				cclFormAlert = new String[]{
					"Please enter correct SHG paid amount",
					"Please enter correct Loan outstanding amount",
					"SHG paid amount should not exceed loan outstanding",
					"SHG paid amount should be greater than Monthly minimum repayment",
				};

		}
		else{

			formLabel = new String[]{"SHG Repayment Form",
					"\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
					"\u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40",
					"\u0c0b\u0c23\u0c2e\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c32\u0c4b\u0c28\u0c41 \u0c0e\u0c15\u0c4c\u0c02\u0c1f\u0c41 \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d",
					"\u0c2a\u0c02\u0c2a\u0c3f\u0c23\u0c40 \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c30\u0c41\u0c23\u0c02",
					"\u0c24\u0c40\u0c30\u0c3f\u0c2a\u0c4b\u0c2f\u0c3f\u0c28 \u0c30\u0c41\u0c23\u0c02",
					"\u0c28\u0c47\u0c1f\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c38\u0c02\u0c16\u0c4d\u0c2f",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c15\u0c41 \u0c2e\u0c41\u0c02\u0c26\u0c41 \u0c30\u0c41\u0c23\u0c02 \u0c05\u0c38\u0c32\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a \u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c05\u0c38\u0c32\u0c41(\u0c21\u0c3f\u0c2e\u0c3e\u0c02\u0c21\u0c4d)",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a \u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c35\u0c21\u0c4d\u0c21\u0c40(\u0c21\u0c3f\u0c2e\u0c3e\u0c02\u0c21\u0c4d)",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c35\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d:",
					"\u0c05\u0c38\u0c32\u0c41\u0c15\u0c41 \u0c1c\u0c2e",
					"\u0c35\u0c21\u0c4d\u0c21\u0c40\u0c15\u0c3f \u0c1c\u0c2e",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c30\u0c41\u0c23\u0c02 \u0c05\u0c38\u0c32\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c05\u0c38\u0c32\u0c41 \u0c2c\u0c15\u0c3e\u0c2f\u0c3f",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c05\u0c38\u0c32\u0c41 \u0c2e\u0c41\u0c02\u0c26\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24  \u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c2c\u0c15\u0c3e\u0c2f\u0c3f",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c38\u0c02\u0c16\u0c4d\u0c2f",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",

					LoanFunctions.getLoanName_new(loanCode,app.getLangCode())};

			cclLabels = new String[]{
					"\u0c2e\u0c02\u0c1c\u0c41\u0c30\u0c48\u0c28 \u0c28\u0c17\u0c26\u0c41\u0c2a\u0c30\u0c2a\u0c24\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02(CCL \u0c32\u0c3f\u0c2e\u0c3f\u0c1f\u0c4d) :",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 :",
					"\u0c24\u0c47\u0c26\u0c3f \u0c28\u0c41\u0c02\u0c21\u0c3f:",
					"\u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c36\u0c3e\u0c24\u0c02 :",
					"\u0c32\u0c4b\u0c28\u0c4d \u0c07\u0c28\u0c4d\u0c38\u0c42\u0c30\u0c46\u0c28\u0c4d\u0c38\u0c4d \u0c15\u0c4a\u0c30\u0c15\u0c41 :",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 :",
					"\u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:",
					"\u0c28\u0c46\u0c32\u0c35\u0c3e\u0c30\u0c40 \u0c15\u0c28\u0c40\u0c38 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 %:",
					"\u0c15\u0c28\u0c40\u0c38 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c47 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:",
					"\u0c24\u0c26\u0c41\u0c2a\u0c30\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41 :",
					"\u0c24\u0c26\u0c41\u0c2a\u0c30\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40 :"
			};

			formAlert = new String[]{
					"\u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c32\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f .",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c41 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
						"\u0c05\u0c38\u0c32\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c32\u0c41 \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c32\u0c41 \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c17\u0c3e \u0c09\u0c28\u0c4d\u0c28\u0c35\u0c3f . \u0c2e\u0c40\u0c30\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:"
					};
			
			
			cclFormAlert = new String[]{
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c32\u0c4b\u0c28\u0c4d \u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c30\u0c41\u0c23 \u0c2c\u0c15\u0c3e\u0c2f\u0c3f\u0c32\u0c28\u0c41 \u0c2e\u0c3f\u0c02\u0c1a\u0c15\u0c42\u0c21\u0c26\u0c41",
					"\u0c38\u0c02\u0c18\u0c02 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c15\u0c28\u0c40\u0c38 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c15\u0c02\u0c1f\u0c47 \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35\u0c17\u0c3e \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f"
					};

		}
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

		// Every edit to any watched field recomputes, including edits made by code through
		// setText.
		itemStateChanged();
		listenerFlag = true;
	}

	private String getText(EditText et) {

		// Trimmed, so text made only of spaces counts as empty in the length checks.
		return et.getText().toString().trim();

	}

	/**
	 * Cash credit computes the minimum repayment and the split of the paid amount from outstanding
	 * and the rate. Other loans get ten derived values from LoanFunctions.getNewShgRepayValues.
	 */
	public void itemStateChanged() {

		if(isCCL){
			
			
			String shg_paid_amount = getText(et_shg_paid_amount);
			String loanOutAmnt = getText(et_loan_outstanding);
			
			// Outstanding needs at least two characters, so a one-digit outstanding skips the
			// calculation. The monthly percentage must also be present.
			if(getText(et_loan_outstanding).length() > 0 && getText(et_monthlyRepayment).length() > 0 && loanOutAmnt.length() > 1){
				
				int loanOutstanding = Integer.parseInt(loanOutAmnt);
				// Integer division truncates. For example, 2% of 50000 gives 1000, and 3% of 333
				// gives 9.
				int monthlyRepaymnt = (Integer.parseInt(getText(et_monthlyRepayment)) * loanOutstanding)/100;
				
				et_monthlyRepaymentAmount.setText(monthlyRepaymnt+"");
				
				// The paid amount also needs at least two characters before the split is computed.
				if(shg_paid_amount.length() > 1){
					
					int shgPaidAmount = Integer.parseInt(shg_paid_amount);
					float ROI = Float.parseFloat(getText(et_rate_of_interest));
					
					// monthly interest on the outstanding amount
					float interest = (loanOutstanding*ROI)/(100*12);
					float principal = shgPaidAmount - interest;
					
					et_principal_portion.setText(String.valueOf(Math.round(principal)));
					et_interest_portion.setText(String.valueOf(Math.round(interest)));
					
				}
				
			
			}
			
		}else{

			if (getText(et_totalAmountpaid).equals("")) {
	
				// This setText fires afterTextChanged again. The nested call sees "0" and goes on
				// to the VLR check.
				et_totalAmountpaid.setText("0");
	
			} else {
	
				if (getText(et_vlrreceived).equals("")) {
	
					Helper.setETError(et_totalAmountpaid, formAlert[1]
							+ formLabel[12]);
	
				} else {
						String[] temp;

					Runtime.getRuntime().gc();
					if (isCCL) {
					temp = LoanFunctions.getNewCCLShgRepayValues(getText(et_totalAmountpaid),
							slString, app.getMeetDate(),
							getText(et_currentInstalNo), getText(et_vlrreceived)).toString().trim()
							.split("\\$");
					} else {
						// The result is '$'-delimited, and its first ten parts map in order to
						// principal, interest, principal balance, overdue, prepayment, interest
						// overdue, next principal, next interest, next total and next installment
						// number.
						temp = LoanFunctions.getNewShgRepayValues(getText(et_totalAmountpaid),
								slString, app.getMeetDate(),
								getText(et_currentInstalNo), getText(et_vlrreceived)).toString().trim()
								.split("\\$");
					}

					et_toPrinciple.setText(temp[0]);
					et_toInterest.setText(temp[1]);
					et_loanprincipleBal.setText(temp[2]);
					et_loanprincipleOverdue.setText(temp[3]);
					et_principlePrePayment.setText(temp[4]);
					et_loanInterestOverDue.setText(temp[5]);
					et_nextInstalPrincipal.setText(temp[6]);
					et_nextInstalInterest.setText(temp[7]);
					et_nextInstalTotal.setText(temp[8]);
					et_nextInstalNo.setText(temp[9]);
	
					Runtime.getRuntime().gc();
	
				}
	
			}
		}

	}
	
	@Override
	public void onBackPressed() {
		
		// Closes without saving. Only a save that passes validate writes to the database.
		finish();
		
	}

}
