/*
 * Shows one member's repayment of a group loan for the current meeting and records it. The loan
 * record arrives as element 5 of the "samldata" intent extra and is split by
 * SummaryTables.getChangeArray. onCreate looks up the group loan's account number, then initialize
 * fills labels, binds views, switches to a separate member layout when the loan code starts with
 * "CCL", and fills fields from the record and from any saved MMLR row with the same member, loan
 * code and sanction date. Text watchers recompute the principal, interest and balance figures as
 * amounts are typed. save runs validate, which checks the entries, builds a '$'-joined MMLR
 * string, inserts or updates MemberLoanRepayment, flags the MemberLoans row and closes the screen.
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
import android.widget.Spinner;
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
 * The activity is its own TextWatcher, so one afterTextChanged serves all four fields registered
 * in findViews and always routes to itemStateChanged.
 */
public class MemberRepay  extends BluefrogActivity implements TextWatcher{
	TextView textView2,tv_shgName,tv_memName,tv_transDatev;
	EditText et_lastRepament,et_loanSanctionDate,et_loanDisbursed,et_loanRepaid,et_currentInstalNo;
	EditText et_loanBalBeforePayment,et_demandPrincipal,et_demandInterest,et_totalAmountpaid,et_vlrreceived,et_toPrinciple,et_toInterest;
	EditText et_loanprincipleBal,et_loanprincipleOverdue,et_principlePrePayment,et_loanInterestOverDue,et_nextInstalNo,et_nextInstalPrincipal,et_nextInstalInterest,et_nextInstalTotal;
	String formTitle;
	private String formLabel[],formAlert[];
	private String repayTypes[];
	private String reasonTypes[];
	MBKDBHelper mbkdh;
	String mlString;
	App app;
	/**
	 * Rows of an earlier MMLR save for this member, loan code and sanction date. validate updates
	 * when this holds a row and inserts when it is empty, so initializeFields must have loaded it
	 * before save is pressed.
	 */
	List<List<String>> mmlrRecord;
	boolean listenerFlag=false;
	/**
	 * Element 0 is the loan code, which is checked for the "CCL" prefix and used to find the group
	 * loan. Element 3 is the sanctioned amount shown on the CCL layout, and element 5 is the
	 * member loan record kept in mlString.
	 */
	ArrayList<String> samldata;
	
	/**
	 * These start as "0" and stay "0" if no group loan row is found. When the record's account
	 * field (position 3) is "0", LOAN_ACCOUNT_NUMBER is shown and saved in its place.
	 */
	String LOAN_ACCOUNT_NUMBER="0",SHG_LOAN_SANCTIONED_DATE="0",MEMBER_LOAN_SANCTIONED_DATE="0";
	//commercial carry loan
	private EditText et_memloan_loanSantionAmount,et_memloan_interest,
		et_mem_loan_outstanding,et_mem_paid_amount,et_mem_monthly_repay_amount,et_mem_principal_portion,et_mem_interest_portion,et_mem_monthly_repay_amountValue,et_mem_reasonForLoan;
	private Spinner sp_memloan_repayType,sp_mem_reasonForLoan;
	private String cclMemLabels[],cclMemAlerts[];
	/**
	 * Set once in onCreate. It selects the CCL member layout or the installment layout in
	 * initialization, in validation and in recalculation.
	 */
	private boolean isCCL=false;
	private LinearLayout ll_upper_layout, ll_lower_layout, ll_ccl_layout,ll_monthlyRepayment,ll_member_ccl_layout,ll_loanSanctionDate,ll_accountNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repayform);
		mbkdh=new MBKDBHelper(this);
		app = (App) getApplication();
		samldata = getIntent().getStringArrayListExtra("samldata");
		// Everything that follows reads this record string, so the intent extra must carry at
		// least six elements.
		mlString = samldata.get(5).toString().trim();
		if(samldata.get(0).startsWith("CCL")){
			isCCL=true;
		}
		// This must run before initialize, so that the account number fallback is known when
		// initializeFields displays it.
		getSHGLoanAccountNumber();
		initialize();
	}
	/**
	 * formLabels runs first because findViews passes formLabel, repayTypes and reasonTypes to
	 * labels and spinners. initializeCCFields runs before initializeFields, so the button label
	 * and values written by initializeFields are the ones that remain.
	 */
	private void initialize() {
		Runtime.getRuntime().gc();
		formLabels();
		findViews();
		if (isCCL)
			initializeCCFields();
		initializeFields();
	}
	
	private void getSHGLoanAccountNumber(){
		// Reads the account number and sanction date of the group loan, matched on this SHG id,
		// meet_flag "SD" and a loan_code equal to samldata element 0. Only the first row returned
		// is used.
		List<List<String>> shgloansData = mbkdh.getTableColDataByANDORCond("ShgLoans", "loan_account_no,loan_sanctioned_date", new String[]{"shg_id","meet_flag"},
				new String[]{app.getShgId(),"SD"}, new String[]{"loan_code"}, new String[]{samldata.get(0)});
		// Any failure while reading the row is swallowed, which leaves the "0" defaults in place.
		try{
			if(shgloansData!=null&&shgloansData.size()>0)
			{
				 LOAN_ACCOUNT_NUMBER = shgloansData.get(0).get(0).toString().trim();
				 SHG_LOAN_SANCTIONED_DATE = shgloansData.get(0).get(1).toString().trim();
			}
			
		}
		catch(Exception e){	}
		
	}
	/**
	 * Prepares the CCL layout. It hides the installment sections, shows the member CCL section,
	 * labels it and fills the sanction amount, interest rate, repayment type and outstanding
	 * balance from the record.
	 */
	private void initializeCCFields() {
		((TextView)(findViewById(R.id.tv_totalAmountpaid))).setText("SHG paid amount");
		
		// After these calls only ll_member_ccl_layout is visible for entry. The fields shared with
		// the standard layout stay bound, so validate can still read them.
		ll_upper_layout.setVisibility(View.GONE);
		ll_lower_layout.setVisibility(View.GONE);
		ll_ccl_layout.setVisibility(View.GONE);
		ll_loanSanctionDate.setVisibility(View.GONE);
		ll_accountNumber.setVisibility(View.GONE);
		ll_member_ccl_layout.setVisibility(View.VISIBLE);

		// The ten ids pair by position with the ten cclMemLabels entries, so both lists must
		// change together.
		Helper.setLabels(this, new int[] { R.id.tv_mem_reasonForLoan, R.id.tv_memloan_loanSantionAmount,
			R.id.tv_memloan_interest, R.id.tv_memloan_repayType, R.id.tv_mem_loan_outstanding,
			R.id.tv_mem_paid_amount, R.id.tv_mem_monthly_repay_amount, R.id.tv_mem_monthly_repay_amountValue,
			R.id.tv_mem_principal_portion, R.id.tv_mem_interest_portion }, cclMemLabels, app.getTypeface(), app.getLangCode());

		// Record positions used on this screen: 1 member id, 2 loan code, 3 account number, 4
		// sanction date, 6 disbursed amount, 7 interest rate, 8 repayment type index, 11
		// outstanding balance.
		String[] temp = SummaryTables.getChangeArray(mlString);
		sp_mem_reasonForLoan.setSelection(0);
		et_memloan_loanSantionAmount.setText(samldata.get(3));
		et_memloan_interest.setText(temp[7]);
		// The stored type is a position within repayTypes. It must be numeric, or parseInt throws.
		sp_memloan_repayType.setSelection(Integer.parseInt(temp[8]));
		et_mem_loan_outstanding.setText(temp[11]);
		// Outstanding is read-only because itemStateChanged and validate derive the payment split
		// and the new balance from it.
		et_mem_loan_outstanding.setEnabled(false);
		et_mem_loan_outstanding.setFocusable(false);
		
		// The lookup uses the same five-part key that validate writes with, so an earlier save for
		// this member, loan and sanction date is found again.
		mmlrRecord = mbkdh.getTableColDataByCond("MemberLoanRepayment", "UID,form_str", new String [] {"shg_id",
		"form_flag","member_id","loan_code","loan_sanctioned_date"}, new String[] {app.getShgId(),"MMLR",temp[1],temp[2],temp[4] });
		if(mmlrRecord.size()>0){
			// Positions follow the layout that validate writes: 11 paid amount, 12 principal, 13
			// interest, 14 to 21 the balance and next-installment fields, 23 VLR.
			String[] tmp = mmlrRecord.get(0).get(1).toString().trim().split("\\$");
			Helper.setValues(new View[] { et_mem_paid_amount, et_mem_principal_portion,
				et_mem_interest_portion, et_loanprincipleBal, et_loanprincipleOverdue,
				et_principlePrePayment, et_loanInterestOverDue, et_nextInstalNo, et_nextInstalPrincipal,
				et_nextInstalInterest, et_nextInstalTotal, et_vlrreceived }, new String[] { tmp[11], tmp[12],
				tmp[13], tmp[14], tmp[15], tmp[16], tmp[17], tmp[18], tmp[19], tmp[20], tmp[21], tmp[23] });
			// initializeFields first resets the label to Save and then sets Update again after its
			// own lookup, so the final label comes from there.
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
		}
		
		
	}
	/**
	 * Checks run as one else-if chain, so only the first failing check shows an error and nothing
	 * is written. The CCL branch writes 27 '$'-separated fields and the standard branch writes 24.
	 * Positions 0 to 23 mean the same in both, which is why the loaders read either record with
	 * the same indices.
	 */
	private void validate() {
		String mlData;

		// For standard loans, total paid and VLR must each pass Validate.validateNumber and be
		// non-empty. Every one of these four checks is skipped when isCCL is set.
		if (!Validate.validateNumber(et_totalAmountpaid.getText().toString().trim()) && !isCCL)
			Helper.setETError(et_totalAmountpaid, formAlert[1] + formLabel[10]);
		else if (et_totalAmountpaid.getText().toString().trim().length() < 1 && !isCCL)
		{
			Helper.setETError(et_totalAmountpaid, formAlert[1] + formLabel[10]);
		}
		
		else if (!Validate.validateNumber(et_vlrreceived.getText().toString().trim()) && !isCCL)
		{
			Helper.setETError(et_vlrreceived, formAlert[1] + formLabel[12]);
		}
		else if(et_vlrreceived.getText().toString().trim().length()<1 && !isCCL)
		{
			Helper.setETError(et_vlrreceived, formAlert[1] + formLabel[12]);
		}
		else if(isCCL){
			// For CCL, the outstanding, paid amount, principal portion and interest portion fields
			// must all be non-empty before any amount is parsed.
			if(getText(et_mem_loan_outstanding).length()<1){
				Helper.setETError(et_mem_loan_outstanding, cclMemAlerts[1]);
			}
			else if(getText(et_mem_paid_amount).length()<1){
				Helper.setETError(et_mem_paid_amount, cclMemAlerts[0]);
			}
			else if(getText(et_mem_loan_outstanding).length()<1){
				Helper.setETError(et_mem_loan_outstanding, cclMemAlerts[1]);
			}
			else if(getText(et_mem_principal_portion).length()<1){
				Helper.setETError(et_mem_paid_amount, cclMemAlerts[0]);
			}
			else if(getText(et_mem_interest_portion).length()<1){
				Helper.setETError(et_mem_paid_amount, cclMemAlerts[0]);
			}else{
				//Paid amount must not exceed the balance and the principal portion must not be negative
				Runtime.getRuntime().gc();
				String[] temp = SummaryTables.getChangeArray(mlString);
				// The balance here is record position 11, placed in et_loanBalBeforePayment by the
				// CCL branch of initializeFields. For example, a balance of 12000 allows a paid
				// amount of up to 12000.
				if(Integer.parseInt(et_loanBalBeforePayment.getText().toString().trim()) >=  Integer.parseInt(et_mem_paid_amount.getText().toString().trim())) {
					// A negative principal portion appears when the paid amount is below the
					// month's interest computed in itemStateChanged. For example, 100 paid against
					// 120 interest gives -20.
					if(Integer.parseInt(et_mem_principal_portion.getText().toString().trim()) >= 0) {
				
				// Positions 0 to 4 hold the form flag, SHG id, member id, loan code and account
				// number, with the group loan account used when the record holds "0".
				mlData = "MMLR";
				mlData+="$"+app.getShgId()+"$"+temp[1]+"$"+temp[2];
				mlData+="$"+(temp[3].equals("0")? LOAN_ACCOUNT_NUMBER: temp[3]);
				mlData+="$"+et_memloan_loanSantionAmount.getText().toString().trim();
				// Repaid amount and current installment number (positions 6 and 7) are stored as
				// "0" for CCL.
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+et_mem_loan_outstanding.getText().toString().trim();
				// getMemberDemandValues returns principal and interest joined by '^'. Only the
				// principal is stored, at position 9; demand interest at position 10 is "0" for
				// CCL.
				String demandValues[] = LoanFunctions.getMemberDemandValues(app.getMeetDate(), mlString).split("\\^");
				int demandPri=Integer.parseInt(demandValues[0].trim());
				mlData+="$"+demandPri;
				mlData+="$"+"0";
				mlData+="$"+et_mem_paid_amount.getText().toString().trim();
				mlData+="$"+et_mem_principal_portion.getText().toString().trim();
				mlData+="$"+et_mem_interest_portion.getText().toString().trim();
				// Example: outstanding 12000 minus principal 880 gives 11120 in position 14.
				int loanBalAfterPayment = Integer.parseInt(getText(et_mem_loan_outstanding))-Integer.parseInt(getText(et_mem_principal_portion));
				mlData+="$"+loanBalAfterPayment;
				// Positions 15 to 21 (overdue, prepayment and next-installment fields) are stored
				// as zero for CCL.
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+"0";
				mlData+="$"+temp[4]; // Loan Sanction date
				mlData+="$"+"0"; // Variable loan Receible
				mlData+="$"+getText(et_memloan_interest); // interest percentage
				// Positions 24 to 26 exist only in CCL records. initializeFields reads position 26
				// back only when the split record has exactly 27 fields.
				mlData+="$"+sp_memloan_repayType.getSelectedItemPosition(); // Repayment Type(drop down)
				mlData+="$"+getText(et_mem_monthly_repay_amount); // monthly minimum repayment amount
				System.gc();
				System.out.println("MMLR Data: "+mlData);
				
				// The row found at load time is updated; otherwise a new row is inserted. The
				// insert values are positional and must follow the column order in
				// MBKTables.MemberLoanRepayment.memberloanrepayment.
				if (mmlrRecord.size() > 0) {
					mbkdh.updateByValues("MemberLoanRepayment", new String[] {"form_str" },
							new String[] { mlData }, new String[] { "shg_id", "form_flag", "member_id", "loan_code", "loan_sanctioned_date" }, 
							new String[] { app.getShgId(), "MMLR", temp[1], temp[2], temp[4] });
				}
				else {
					mbkdh.insertintoTable("MemberLoanRepayment", MBKTables.MemberLoanRepayment.memberloanrepayment,
							new String[] {
								app.getShgId(), "MMLR", temp[2], temp[1], temp[4], mlData });
				}
				// Marks the sanctioned ("SD") member loan row with "true" and rewrites its
				// form_str with the unchanged record string mlString.
				mbkdh.updateByValues("MemberLoans", new String[] {"member_repay_status_flag", "form_str" },
				new String[] {"true", mlString }, new String[] { "shg_id", "member_id", "meet_flag", "loan_code",
							"loan_sanctioned_date" }, new String[] { app.getShgId(), temp[1], "SD", temp[2], temp[4] });
				Helper.showToast(this, formAlert[0]);
				finish();
						}else{
							Helper.Alert(this,"Loan Principal Balance Should Not Be -Ve... Please Check.");
						}
					
				}else{
					// The message ends with the allowed limit. For example, with 12000 at position
					// 11 and a paid amount of 12500, it ends with 12000.
					Helper.setETError(et_mem_paid_amount, formAlert[2] + Integer.parseInt(temp[11]));					
				}

			}
			
		}
		else
		{
			Runtime.getRuntime().gc();
			String []temp = SummaryTables.getChangeArray(mlString);
			System.out.println("temp[2]: "+temp[2]);
			// Total paid plus VLR may not exceed the balance before payment plus demand interest.
			// For example, 10000 + 150 allows up to 10150, so 1000 paid with 0 VLR passes.
			if(!isCCL && Integer.parseInt(et_loanBalBeforePayment.getText().toString().trim()) + Integer.parseInt(et_demandInterest.getText().toString().trim()) >= Integer.parseInt(et_totalAmountpaid.getText().toString().trim()) + Integer.parseInt(et_vlrreceived.getText().toString().trim()))
			{
				// Principal balance is the value itemStateChanged wrote from
				// getNewMemberRepayValues. It is parsed, so it must hold numeric text by this
				// point.
				if(Integer.parseInt(et_loanprincipleBal.getText().toString().trim()) >=  0){
					mlData = "MMLR";
					mlData+="$"+app.getShgId()+"$"+temp[1]+"$"+temp[2];
					// Positions 5 to 8 come from the screen: disbursed amount, repaid amount,
					// current installment number and balance before payment.
					mlData+="$"+(temp[3].equals("0")? LOAN_ACCOUNT_NUMBER: temp[3]);
					mlData+="$"+et_loanDisbursed.getText().toString().trim();
					mlData+="$"+et_loanRepaid.getText().toString().trim();
					mlData+="$"+et_currentInstalNo.getText().toString().trim();
					mlData+="$"+et_loanBalBeforePayment.getText().toString().trim();
					// Demand principal is recomputed here rather than read from
					// et_demandPrincipal. initializeFields shows a negative value as 0 on screen,
					// but the value stored here is the raw one.
					String demandValues[] = LoanFunctions.getMemberDemandValues(app.getMeetDate(), mlString).split("\\^");
					int demandPri=Integer.parseInt(demandValues[0].trim());
					mlData+="$"+demandPri;
					mlData+="$"+et_demandInterest.getText().toString().trim();
					mlData+="$"+et_totalAmountpaid.getText().toString().trim();
					mlData+="$"+et_toPrinciple.getText().toString().trim();
					mlData+="$"+et_toInterest.getText().toString().trim();
					mlData+="$"+et_loanprincipleBal.getText().toString().trim();
					mlData+="$"+et_loanprincipleOverdue.getText().toString().trim();
					mlData+="$"+et_principlePrePayment.getText().toString().trim();
					mlData+="$"+et_loanInterestOverDue.getText().toString().trim();
					mlData+="$"+et_nextInstalNo.getText().toString().trim();
					mlData+="$"+et_nextInstalPrincipal.getText().toString().trim();
					mlData+="$"+et_nextInstalInterest.getText().toString().trim();
					mlData+="$"+et_nextInstalTotal.getText().toString().trim();
					mlData+="$"+temp[4]; // Loan Sanction date
					mlData+="$"+et_vlrreceived.getText().toString().trim(); // Variable loan Receible
					System.gc();
					System.out.println("MMLR Data: "+mlData);
					
					if (mmlrRecord.size() > 0) {
						mbkdh.updateByValues("MemberLoanRepayment", new String[] {"form_str" },
								new String[] { mlData }, new String[] { "shg_id", "form_flag", "member_id", "loan_code", "loan_sanctioned_date" }, 
								new String[] { app.getShgId(), "MMLR", temp[1], temp[2], temp[4] });
					}
					else {
						mbkdh.insertintoTable("MemberLoanRepayment", MBKTables.MemberLoanRepayment.memberloanrepayment,
								new String[] {
									app.getShgId(), "MMLR", temp[2], temp[1], temp[4], mlData });
					}
					// Only the column list in MBKTables.MemberLoans.memberRepayLoanStatus is
					// written, with the single value "true". form_str is left unchanged here.
					mbkdh.updateByValues("MemberLoans", MBKTables.MemberLoans.memberRepayLoanStatus,
					new String[] {"true" }, new String[] { "shg_id", "member_id", "meet_flag", "loan_code",
								"loan_sanctioned_date" }, new String[] { app.getShgId(), temp[1], "SD", temp[2], temp[4] });
					Helper.showToast(this, formAlert[0]);
					finish();
				}else{
					Helper.Alert(this,"Loan Principal Balance Should Not Be -Ve... Please Check.");
				}
			}
			else
			{
				// The amount shown is position 11 plus the computed interest. For example, 10000
				// and 150 give 10150.
				Helper.setETError(et_totalAmountpaid,formAlert[2]+(Integer.parseInt(temp[11])+Integer.parseInt(et_toInterest.getText().toString().trim())));
			}
			
		}
	}
	/**
	 * Rebuilds the record as "SAML$" followed by every field, each ending in '$'. Position 4 is
	 * replaced with the group loan sanction date, and the member's own date is kept in
	 * MEMBER_LOAN_SANCTIONED_DATE. For example, fields a,b,c,d,e give "SAML$a$b$c$d$" plus the
	 * group date and "$". If splitting throws, the prefix built so far is returned.
	 */
	private String updateSHGLoanSantionDateToMember(){
		String formStr="SAML$";
		try{
			String[] temp = SummaryTables.getChangeArray(mlString);
			for(int i=0;i<temp.length;i++)
			{
				if(i==4){
					MEMBER_LOAN_SANCTIONED_DATE = temp[4];
					formStr+=SHG_LOAN_SANCTIONED_DATE+"$";
				}
				else
					formStr+=temp[i]+"$";
			}
			
		}
		catch(Exception e){
			
		}
		return formStr;
	}
	/**
	 * Click handler for the save button. All checks and database writes happen in validate.
	 */
	public void save(View v)
	{
		validate();
	}
	/**
	 * Scans app.getShgString() for the entry that starts with the id followed by '|', so id 1
	 * never matches an entry for 12. It returns that entry with each '|' turned into '_', for
	 * example "12|X" becomes "12_X", or "" when nothing matches.
	 */
	private String getMemberName(String memberID)
	{
		String name="";
		for(int i=0,size=app.getShgString().length;i<size;i++)
		{
			if(app.getShgString()[i].startsWith(memberID+"|"))
			{
				name=app.getShgString()[i].replace('|', '_');
				break;
			}
		}
		return name;
	}
	/**
	 * Switches to a summary layout. The balance, overdue, prepayment and fund source rows are
	 * shown, and the rows used to enter and split a payment are hidden.
	 */
	private void goneSNFields()
	{
		((LinearLayout)findViewById(R.id.ll_loanInterestOverDue)).setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.ll_principlePrePayment)).setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.ll_loanprincipleOverdue)).setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.ll_loanprincipleBal)).setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.ll_fundsource)).setVisibility(View.VISIBLE);
		
		((LinearLayout)findViewById(R.id.ll_loanBalBeforePayment)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_totalAmountpaid)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_nextInstalTotal)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_nextInstalInterest)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_nextInstalPrincipal)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_nextInstalNo)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_toInterest)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_toPrinciple)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_demandInterest)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_demandPrincipal)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_vlrreceived)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.ll_currentInstalNo)).setVisibility(View.GONE);

		
		
	}
	/**
	 * Fills the read-only summary. The save button is hidden, so these loan codes cannot be saved
	 * from this screen.
	 */
	private void initializeSNFields()
	{
		((Button)findViewById(R.id.button_save)).setVisibility(View.GONE);
		Runtime.getRuntime().gc();
		String []temp = SummaryTables.getChangeArray(mlString);
		TextView et_fundsource = (TextView)findViewById(R.id.et_fundsource);
		try{
			// Fund source is the last record field. If reading it throws, for example on an empty
			// array, "NA" is shown instead.
			et_fundsource.setText(temp[temp.length-1]);
		}catch(Exception e){
			et_fundsource.setText("NA");
		}
		// Repaid is the disbursed amount (position 6) minus the balance (position 11). For
		// example, 50000 - 32000 = 18000.
		int loanRepaid = Integer.parseInt(temp[6]) - Integer.parseInt(temp[11]);
		Helper.setValues(new View[]{textView2,tv_shgName,tv_memName,tv_transDatev,et_loanSanctionDate,et_loanDisbursed,et_loanRepaid,et_loanprincipleBal,et_loanprincipleOverdue,et_loanInterestOverDue,et_principlePrePayment},
				new String[]{LoanFunctions.getLoanName_new(temp[2], app.getLangCode()),app.getShgName(),getMemberName(temp[1]),app.getMeetDate(),temp[4].trim(),temp[6],""+loanRepaid,temp[11],temp[15],temp[16],temp[18]});
	}
	/**
	 * Turns the summary fields back into editable fields, including the as-on date field assigned
	 * in initializeFields.
	 */
	private void enableSNFields()
	{
		et_loanDisbursed.setEnabled(true);
		et_loanRepaid.setEnabled(true);
		et_loanprincipleBal.setEnabled(true);
		et_loanprincipleOverdue.setEnabled(true);
		et_loanInterestOverDue.setEnabled(true);
		et_principlePrePayment.setEnabled(true);
		et_lastRepament.setEnabled(true);
	}
	/**
	 * Fills the form from the loan record and any saved MMLR row. The Save label set first is
	 * replaced by Update when a saved row exists.
	 */
	private void initializeFields()
	{
		setButton(MBKLabels.Button.Save[app.getLangCode()]);
		Runtime.getRuntime().gc();
		String []temp = SummaryTables.getChangeArray(mlString);
		System.out.println("mlstring:"+mlString);
		((LinearLayout)findViewById(R.id.ll_lastRepament)).setVisibility(View.VISIBLE);
		// The two branches differ only in label text and in one check: the English branch also
		// blanks the as-on date for CCL loan codes.
		if(app.getLangCode()==0)
		{
			((TextView)findViewById(R.id.tv_accountnumber)).setText("Loan Number");
			EditText et_accountnumber=(EditText)findViewById(R.id.et_accountnumber);
			et_accountnumber.setText(""+(temp[3].equals("0")? LOAN_ACCOUNT_NUMBER: temp[3]));
			((TextView)findViewById(R.id.tv_lastRepament)).setText("As on Date:");
			 et_lastRepament=(EditText)findViewById(R.id.et_lastRepament);
			String lastRepDate = "";
			// The last repayment date is position 19 of a 20-field record. With 21 fields,
			// position 19 is used only when it looks like a year-first date (more than 9
			// characters with '-' at index 4); otherwise position 20 is used. Any other length
			// uses position 20.
			if(temp.length == 20)
			{
				 lastRepDate=temp[19];
			}
			else if(temp.length == 21)
			{
				System.out.println("temp[19].length():"+temp[19].length());
				if(temp[19].length()>9 && temp[19].substring(4,5).equals("-"))
				{
					lastRepDate=temp[19]; 
				}
				else
				{
					lastRepDate=temp[20];
				}
			}
			else
			{
				 lastRepDate=temp[20];
			}
			// The date is shown only when Helper.getDaysDifference from the sanction date to it is
			// positive, and in this branch never for CCL loan codes.
			if(Helper.getDaysDifference(temp[4],lastRepDate)>0&&!samldata.get(0).startsWith("CCL"))
			et_lastRepament.setText(""+lastRepDate);
			else
				et_lastRepament.setText("");
		}
		else
		{
			((TextView)findViewById(R.id.tv_accountnumber)).setText("అప్పు సంఖ్య");
			EditText et_accountnumber=(EditText)findViewById(R.id.et_accountnumber);
			et_accountnumber.setText(""+(temp[3].equals("0")? LOAN_ACCOUNT_NUMBER: temp[3]));
			((TextView)findViewById(R.id.tv_lastRepament)).setText("తేదీ నాటికి:");
			 et_lastRepament=(EditText)findViewById(R.id.et_lastRepament);
			String lastRepDate = "";
			if(temp.length == 20)
			{
				 lastRepDate=temp[19];
			}
			else if(temp.length == 21)
			{
				System.out.println("temp[19].length():"+temp[19].length());
				if(temp[19].length()>9 && temp[19].substring(4,5).equals("-"))
				{
					lastRepDate=temp[19]; 
				}
				else
				{
					lastRepDate=temp[20];
				}
			}
			else
			{
				 lastRepDate=temp[20];
			}
			if(Helper.getDaysDifference(temp[4],lastRepDate)>0)
			et_lastRepament.setText(""+lastRepDate);
			else
				et_lastRepament.setText("");
		}
		// These loan codes get the read-only summary instead of the repayment form.
		if(temp[2].trim().equals("SN") || temp[2].trim().equals("NRLM") || 
				temp[2].trim().equals("SCSP-SERP") || temp[2].trim().equals("TSP-SERP") || temp[2].trim().equals("IWMP"))
		{
			goneSNFields();
			initializeSNFields();
		}
		else
		{
			if(!samldata.get(0).startsWith("CCL")){
			
			// The installment number counts from the sanction date (position 4) to the meeting
			// date. The next installment shown is one more, for example 5 and then 6.
			int emiNumber= LoanFunctions.getEMINumber(temp[4], "-",app.getMeetDate());
			// Demand values arrive as principal '^' interest. A negative principal is displayed as
			// 0.
			String demandValues[] = Helper.split(LoanFunctions.getMemberDemandValues(app.getMeetDate(),mlString),"^");
			int demandPri=Integer.parseInt(demandValues[0].trim());
			int demandInt=Integer.parseInt(demandValues[1].trim());
			int loanRepaid = Integer.parseInt(temp[6]) - Integer.parseInt(temp[11]);
			Runtime.getRuntime().gc();
			Helper.setValues(new View[]{textView2,tv_shgName,tv_memName,tv_transDatev,et_loanSanctionDate,et_loanDisbursed,et_loanRepaid,et_currentInstalNo,
					et_loanBalBeforePayment, et_demandPrincipal,et_demandInterest,et_nextInstalNo,et_vlrreceived},
					new String[]{LoanFunctions.getLoanName_new(temp[2], app.getLangCode()),app.getShgName(),getMemberName(temp[1]),app.getMeetDate(),temp[4].trim(),temp[6],""+loanRepaid,""+emiNumber,temp[11],(demandPri>=0)? ""+demandPri:"0","" + demandInt,""+(emiNumber+1),"0"});

			// VLR entry is allowed only when the record has 22 fields and position 21 is 0. In
			// every other case the field stays disabled at its initial value of 0.
			if(temp.length == 22){
				int vlrType = Integer.parseInt(temp[21]);
				if(vlrType==0)
				{
					et_vlrreceived.setEnabled(true);
				}
				else
				{
					et_vlrreceived.setEnabled(false);
				}
			}
			else
			{
				et_vlrreceived.setEnabled(false);
			}
			System.gc();
			// The reload uses the same five-part key that validate writes with.
			mmlrRecord = mbkdh.getTableColDataByCond("MemberLoanRepayment", "UID,form_str", new String [] {"shg_id",
					"form_flag","member_id","loan_code","loan_sanctioned_date"}, new String[] {app.getShgId(),"MMLR",temp[1],temp[2],temp[4] });
			if(mmlrRecord.size()>0){
				String[] tmp = mmlrRecord.get(0).get(1).toString().trim().split("\\$"); 
				Helper.setValues(new View[]{et_totalAmountpaid,et_toPrinciple,et_toInterest,et_loanprincipleBal,et_loanprincipleOverdue,et_principlePrePayment,et_loanInterestOverDue,et_nextInstalNo,et_nextInstalPrincipal,et_nextInstalInterest,et_nextInstalTotal,et_vlrreceived}, 
						new String[] { tmp[11],tmp[12],tmp[13],tmp[14],tmp[15],tmp[16],tmp[17],tmp[18],tmp[19],tmp[20],tmp[21],tmp[23]});
				setButton(MBKLabels.Button.Update[app.getLangCode()]);
			}
			}
			else{
				// For CCL, installment and demand fields are blanked. et_loanBalBeforePayment
				// receives position 11, which validate compares against the member paid amount.
				Helper.setValues(new View[]{textView2,tv_shgName,tv_memName,tv_transDatev,et_loanSanctionDate,et_loanDisbursed,et_loanRepaid,et_currentInstalNo,
						et_loanBalBeforePayment, et_demandPrincipal,et_demandInterest,et_nextInstalNo,et_vlrreceived},
						new String[]{LoanFunctions.getLoanName_new(temp[2], app.getLangCode()),app.getShgName(),getMemberName(temp[1]),app.getMeetDate(),temp[4].trim(),temp[6],"","",temp[11],"0","","","0"});
				if(temp.length == 22){
					int vlrType = Integer.parseInt(temp[21]);
					if(vlrType==0)
					{
						et_vlrreceived.setEnabled(true);
					}
					else
					{
						et_vlrreceived.setEnabled(false);
					}
				}
				else
				{
					et_vlrreceived.setEnabled(false);
				}
				System.gc();
				mmlrRecord = mbkdh.getTableColDataByCond("MemberLoanRepayment", "UID,form_str", new String [] {"shg_id",
						"form_flag","member_id","loan_code","loan_sanctioned_date"}, new String[] {app.getShgId(),"MMLR",temp[1],temp[2],temp[4] });
				if(mmlrRecord.size()>0){
					String[] tmp = mmlrRecord.get(0).get(1).toString().trim().split("\\$"); 
					// String.split drops trailing empty fields. If the saved monthly percentage
					// was empty, the record splits into 26 parts and 0 is shown instead of
					// position 26.
					Helper.setValues(new View[]{et_mem_paid_amount,et_mem_principal_portion,et_mem_interest_portion,et_loanprincipleBal,et_loanprincipleOverdue,et_principlePrePayment,et_loanInterestOverDue,et_nextInstalNo,et_nextInstalPrincipal,et_nextInstalInterest,et_nextInstalTotal,et_vlrreceived,et_mem_monthly_repay_amount}, 
							new String[] { tmp[11],tmp[12],tmp[13],tmp[14],tmp[15],tmp[16],tmp[17],tmp[18],tmp[19],tmp[20],tmp[21],tmp[23],tmp.length == 27 ? tmp[26] : "0"});
					setButton(MBKLabels.Button.Update[app.getLangCode()]);
				}
			}
			Runtime.getRuntime().gc();
		}
	}
	/**
	 * Language code 1 also applies the app typeface in bold before the label is set.
	 */
	private void setButton(String label) {
		Button bt = (Button) findViewById(R.id.button_save);
		if (app.getLangCode() == 1) {
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		}
		bt.setText(label);
	}
	private void findViews() {
		((LinearLayout)findViewById(R.id.ll_accountnumber)).setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.ll_memberName)).setVisibility(View.VISIBLE);
		// These 23 label ids pair by position with the 23 formLabel entries built in formLabels.
		int[] views = {R.id.textView1,R.id.tv_shgNamelabel, R.id.tv_memNamelabel, R.id.tv_transDate,
				R.id.tv_loanSanctionDate, R.id.tv_loanDisbursed, R.id.tv_loanRepaid, R.id.tv_currentInstalNo,
				R.id.tv_loanBalBeforePayment, R.id.tv_demandPrincipal, R.id.tv_demandInterest,
				R.id.tv_totalAmountpaid, R.id.tv_vlrreceived, R.id.tv_toPrinciple, R.id.tv_toInterest,
				R.id.tv_loanprincipleBal, R.id.tv_loanprincipleOverdue, R.id.tv_principlePrePayment,
				R.id.tv_loanInterestOverDue, R.id.tv_nextInstalNo, R.id.tv_nextInstalPrincipal,
				R.id.tv_nextInstalInterest, R.id.tv_nextInstalTotal };
		
				ll_monthlyRepayment=(LinearLayout)findViewById(R.id.ll_monthlyRepayment);
				sp_mem_reasonForLoan=(Spinner)findViewById(R.id.sp_mem_reasonForLoan);
				et_memloan_loanSantionAmount = (EditText) findViewById(R.id.et_memloan_loanSantionAmount);
				et_memloan_interest = (EditText) findViewById(R.id.et_memloan_interest);
				sp_memloan_repayType=(Spinner)findViewById(R.id.sp_memloan_repayType);
				
				et_mem_loan_outstanding = (EditText)findViewById(R.id.et_mem_loan_outstanding);
				et_mem_principal_portion = (EditText)findViewById(R.id.et_mem_principal_portion);
				et_mem_interest_portion = (EditText)findViewById(R.id.et_mem_interest_portion);
				et_mem_monthly_repay_amount = (EditText)findViewById(R.id.et_mem_monthly_repay_amount);
				et_mem_paid_amount = (EditText)findViewById(R.id.et_mem_paid_amount);
				et_mem_monthly_repay_amountValue = (EditText)findViewById(R.id.et_mem_monthly_repay_amountValue);
		
				ll_upper_layout = (LinearLayout) findViewById(R.id.ll_upper_layout);
				ll_lower_layout = (LinearLayout) findViewById(R.id.ll_lower_layout);
				ll_ccl_layout = (LinearLayout) findViewById(R.id.ll_ccl_layout);
				ll_member_ccl_layout = (LinearLayout) findViewById(R.id.ll_member_ccl_layout);
				ll_loanSanctionDate = (LinearLayout) findViewById(R.id.ll_loanSanctionDate);
				ll_accountNumber = (LinearLayout) findViewById(R.id.ll_accountnumber);

				
		// repayTypes and reasonTypes must already be built here, which is why formLabels runs
		// before findViews.
		Helper.setSpinnerData(this, sp_memloan_repayType, repayTypes);
		Helper.setSpinnerData(this, sp_mem_reasonForLoan, reasonTypes);
		Helper.setLabels(this, views, formLabel, app.getTypeface(), app.getLangCode());
		textView2 = (TextView) findViewById(R.id.textView2);
		tv_shgName = (TextView) findViewById(R.id.tv_shgName);
		tv_memName = (TextView) findViewById(R.id.tv_memName);
		tv_transDatev = (TextView) findViewById(R.id.tv_transDatev);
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
		// The watchers are attached before initializeFields writes any values. From here on, any
		// setText on these four fields also runs itemStateChanged.
		et_totalAmountpaid.addTextChangedListener(this);
		et_vlrreceived.addTextChangedListener(this);
		et_mem_paid_amount.addTextChangedListener(this);
		et_mem_monthly_repay_amount.addTextChangedListener(this);
	}
	/**
	 * Builds the English strings for language code 0 and the local-language strings for any other
	 * code. Every array is read by position elsewhere.
	 */
	private void formLabels() {
		Runtime.getRuntime().gc();
		if (app.getLangCode() == 0) {
			formTitle = "Member Loan Repayment Form";
			formLabel = new String[] { formTitle, "SHG Name", "Member Name", "Transaction Date",
					"Loan Sanctioned Date", "Loan Disbursed", "Loan Repaid", "Current Installment Number",
					"Loan Balance Before Payment", "Demand Principal", "Demand Interest", "Total Amount Paid",
					"VLR Received:", "To Principal", "To Interest", "Loan Principal Balance", "Loan Principal Overdue",
					"Principal Pre-Payment", "Loan Interest Overdue", "Next Installemnt Number",
					"Next Installment Principal", "Next Installment Interest", "Next Installment Total" };
			// formAlert entries: 0 is the save toast, 1 is the invalid-value prefix followed by a
			// field label, 2 is the excess-payment prefix followed by an amount.
			formAlert = new String[] { "Member Repayments details Saved Successfully.", "Please enter valid value for: ", "Member Repayment exceeding the actual payment so you have to pay:" , "Please enter details for Monthly repayment"};
			// The order defines spinner positions. validate stores the selected position at field
			// 25, and initializeCCFields restores it from record position 8.
			repayTypes = new String[] { "Month", "3 Months", "6 Months", "Bullet" };
			// Each entry has the form code '|' label.
			reasonTypes = new String[] { "1|IGA", "2|Emergency", "3|Education", "4|Dairy", "5|Agriculture", "6|Marriage","0|Consumption" };
			cclMemLabels = new String[] {  "Reason for Loan",
					"Sanctioned Loan Amount",
					"Interest Rate(%)",
					"Repayment Type",
					"Loan Outstanding",
					"Member paid amount",
					"Monthly minimum repayment %",
					"Minimum repayment amount",
					"Principal portion",
					"Interest portion"
			};
			// validate uses entries 0 and 1 for the paid amount and outstanding checks.
			cclMemAlerts = new String[] {
					"Please enter correct Member paid amount",
					"Please enter correct Loan outstanding amount",
					"Member paid amount should not exceed loan outstanding",
					"Member paid amount should be greater than Monthly repayment amount"
			};
			
			
		} else {
			// The local-language arrays must keep the same lengths and order as the English ones,
			// since every lookup is positional.
			formTitle = "Member Loan Repayment Form";
			formLabel = new String[] { formTitle, "\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
					"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c28\u0c3f \u0c2a\u0c47\u0c30\u0c41",
					"\u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40",
					"\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c2a\u0c02\u0c2a\u0c3f\u0c23\u0c40 \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41",
					"\u0c24\u0c40\u0c30\u0c3f\u0c2a\u0c4b\u0c2f\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41",
					"\u0c28\u0c47\u0c1f\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c38\u0c02\u0c16\u0c4d\u0c2f",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c15\u0c41 \u0c2e\u0c41\u0c02\u0c26\u0c41 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c38\u0c32\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a \u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c05\u0c38\u0c32\u0c41(\u0c21\u0c3f\u0c2e\u0c3e\u0c02\u0c21\u0c4d)",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a \u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c35\u0c21\u0c4d\u0c21\u0c40(\u0c21\u0c3f\u0c2e\u0c3e\u0c02\u0c21\u0c4d)",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c35\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d:",
					"\u0c05\u0c38\u0c32\u0c41\u0c15\u0c41 \u0c1c\u0c2e",
					"\u0c35\u0c21\u0c4d\u0c21\u0c40\u0c15\u0c3f \u0c1c\u0c2e",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c38\u0c32\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c05\u0c38\u0c32\u0c41 \u0c2c\u0c15\u0c3e\u0c2f\u0c3f",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c05\u0c38\u0c32\u0c41 \u0c2e\u0c41\u0c02\u0c26\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24  \u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c2c\u0c15\u0c3e\u0c2f\u0c3f",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c38\u0c02\u0c16\u0c4d\u0c2f",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40",
					"\u0c24\u0c30\u0c41\u0c35\u0c3e\u0c24 \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02" };
			formAlert = new String[] {
					"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c28\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c32\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f.",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c41 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
					"\u0c05\u0c38\u0c32\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c32\u0c41 \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c30\u0c3e\u0c32\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41\u0c32\u0c41 \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c17\u0c3e \u0c09\u0c28\u0c4d\u0c28\u0c35\u0c3f . \u0c2e\u0c40\u0c30\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:",
					"\u0c28\u0c46\u0c32\u0c35\u0c3e\u0c30\u0c40 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f" };

			repayTypes = new String[] { "\u0c28\u0c46\u0c32", "\u0c69 \u0c28\u0c46\u0c32\u0c32\u0c41",
					"6 \u0c28\u0c46\u0c32\u0c32\u0c41", "\u0c2c\u0c41\u0c32\u0c46\u0c1f\u0c4d" };
			reasonTypes = new String[] { "1|IGA",
					"2|\u0c05\u0c24\u0c4d\u0c2f\u0c35\u0c38\u0c30 \u0c2a\u0c30\u0c3f\u0c38\u0c4d\u0c25\u0c3f\u0c24\u0c3f",
					"3|\u0c35\u0c3f\u0c26\u0c4d\u0c2f\u0c15\u0c41",
					"4|\u0c2a\u0c3e\u0c32 \u0c09\u0c24\u0c4d\u0c2a\u0c24\u0c4d\u0c24\u0c3f \u0c15\u0c47\u0c02\u0c26\u0c4d\u0c30\u0c02",
					"5|\u0c35\u0c4d\u0c2f\u0c35\u0c38\u0c3e\u0c2f\u0c02", "6|\u0c35\u0c3f\u0c35\u0c3e\u0c39\u0c02",
					"0|\u0c35\u0c3f\u0c28\u0c3f\u0c2f\u0c4b\u0c17\u0c02" };	
			
			cclMemLabels = new String[] {  "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c24\u0c40\u0c38\u0c41\u0c15\u0c4a\u0c28\u0c41\u0c1f\u0c15\u0c41 \u0c15\u0c3e\u0c30\u0c23\u0c2e\u0c41",
					"\u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c36\u0c3e\u0c24\u0c02",
					"\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c2a\u0c26\u0c4d\u0c27\u0c24\u0c3f",
					"\u0c32\u0c4b\u0c28\u0c4d \u0c2c\u0c15\u0c3e\u0c2f\u0c3f (\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35)",
					"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c21\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c28\u0c46\u0c32\u0c35\u0c3e\u0c30\u0c40 \u0c15\u0c28\u0c40\u0c38 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c2a\u0c41 (%)",
					"\u0c15\u0c28\u0c40\u0c38 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c47 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:",
					"\u0c24\u0c26\u0c41\u0c2a\u0c30\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41 :",
					"\u0c24\u0c26\u0c41\u0c2a\u0c30\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40 :"
			};
			cclMemAlerts = new String[] {
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c21\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c32\u0c4b\u0c28\u0c4d \u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c21\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c30\u0c41\u0c23 \u0c2c\u0c15\u0c3e\u0c2f\u0c3f\u0c32\u0c28\u0c41 \u0c2e\u0c3f\u0c02\u0c1a\u0c15\u0c42\u0c21\u0c26\u0c41",
					"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c21\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c15\u0c28\u0c40\u0c38 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c15\u0c02\u0c1f\u0c47 \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35\u0c17\u0c3e \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f"
			};
			
			
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/**
	 * Each edit to a watched field recalculates the derived values.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		itemStateChanged();
		listenerFlag=true;
	}
	//back press
	@Override
	public void onBackPressed() {
		// Back closes the screen without saving anything.
		this.finish();
	}
	
	private String getText(EditText et){
		return et.getText().toString().trim();
	}
	
	/**
	 * Recomputes derived amounts from the current entries. The fields it writes have no watcher,
	 * so it re-enters itself only when it fills an empty total paid with "0".
	 */
	public void itemStateChanged(){
		String shg_paid_amount;
		if (isCCL) {
			shg_paid_amount = getText(et_mem_paid_amount);
			String loanOutAmnt = getText(et_mem_loan_outstanding);
			// Stops unless the monthly percentage is set and outstanding has at least two
			// characters.
			if(!(getText(et_mem_loan_outstanding).length() > 0 || getText(et_mem_paid_amount).length() > 0) || getText(et_mem_monthly_repay_amount)
					.length() <= 0 || loanOutAmnt.length() <= 1){ return; }
			int loanOutstanding = Integer.parseInt(loanOutAmnt);
			// The minimum monthly repayment is a percent of outstanding using integer division.
			// For example, 10 * 12000 / 100 = 1200.
			int monthlyRepaymnt = (Integer.parseInt(getText(et_mem_monthly_repay_amount))*loanOutstanding)/100;
			et_mem_monthly_repay_amountValue.setText(""+monthlyRepaymnt);			
			// A paid amount with fewer than two characters leaves the principal and interest
			// portions unchanged.
			if (shg_paid_amount.length() <= 1) {
				return;
			}
			int shgPaidAmount = Integer.parseInt(shg_paid_amount);
		
			float ROI =  Float.parseFloat(getText(et_memloan_interest));
			
			// Monthly interest is outstanding times the annual rate divided by 1200. For example,
			// 12000 * 12 / 1200 = 120, so a payment of 1000 splits into 880 principal and 120
			// interest.
			float interest =  ((loanOutstanding*ROI )/ (12*100));
			
			float principal = shgPaidAmount - interest;
			
			// Both portions are rounded to whole numbers with Math.round, which rounds halves up,
			// before being written as text.
			et_mem_principal_portion.setText(String.valueOf(Math.round(principal)));
			et_mem_interest_portion.setText(String.valueOf(Math.round(interest)));
			
		} else {
			// An empty total is replaced by "0", which fires this watcher again with a non-empty
			// value.
			if (getText(et_totalAmountpaid).equals("")) {
				et_totalAmountpaid.setText("0");
			} else {
				// A blank or negative VLR blocks recalculation and shows the VLR error on the
				// total field.
				if(getText(et_vlrreceived).equals("") || Integer.parseInt(et_vlrreceived.getText().toString().trim()) < 0) {
					Helper.setETError(et_totalAmountpaid, formAlert[1] + formLabel[12]);
				} else {					
					Runtime.getRuntime().gc();
					// getNewMemberRepayValues returns ten '$'-separated values, written in this
					// order: to principal, to interest, principal balance, principal overdue,
					// prepayment, interest overdue, next principal, next interest, next total,
					// next installment number.
					String []temp = Helper.split(LoanFunctions.getNewMemberRepayValues(et_totalAmountpaid.getText().toString().trim(),mlString, app.getMeetDate(),et_currentInstalNo.getText().toString().trim(),et_vlrreceived.getText().toString().trim()),"$");			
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
				}
			}
			System.gc();
		}
	}
}
