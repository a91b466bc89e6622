/*
 * Runs a form for entering or editing one member's loan of a given loan code, then saves it as a
 * dollar-separated record in the MemberLoans table. The intent supplies the loan code, the member
 * (an id before the first "|") and, when editing, an existing record list. onCreate builds labels,
 * binds views, fills fields from that record or from defaults, and attaches listeners. For codes
 * other than OWN it also copies fixed terms from the group's ShgLoans row and locks those fields.
 * Text and spinner changes recompute the EMI fields (and insurance for LL), and save validates the
 * form before updating or inserting the row.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import nk.bluefrog.mbk.helper.SummaryTables;
import nk.bluefrog.mbk.helper.Validate;

/**
 * The activity itself is the TextWatcher for the amount, interest, installment and both date
 * fields, and the item listener for all three spinners.
 */
public class NewMemberLoan extends Activity implements AdapterView.OnItemSelectedListener, TextWatcher {
    App app;
    MBKDBHelper mbkdh;
    TextView tv_shgnamev , tv_shgTransdatev, tv_lastTransdatev, tv_memberv;
    EditText et_memloan_loanSantionDate, et_memloan_loanSantionAmount, et_memloan_interest, et_loaninsurance,
	     et_memloan_noInstalments, et_memloan_1stinstalDate, et_memloan_emiprinciple, et_memloan_emiintrest, et_memloan_emiamount;
    Spinner sp_memloan_repayType, spn_memloan_reasonforloan, sp_memloanform_vlrapp;
    String[] formLabel, repayTypes, reasonTypes, vlrApplicable, formAlert;

    /**
     * Serve both as the managed dialog ids passed to showDialog and as the values of dateFlag,
     * which tells the shared date listener which field to write.
     */
    static final int DATEFLAG1 = 1, DATEFLAG2 = 2;
    /**
     * recordIndex holds the UID of the record being edited; it stays 0 for a new loan, and save
     * uses that to choose insert over update.
     */
    int dateFlag = 0, recordIndex = 0;

    String formTitle;
    String loanCode;
    String member;
    /**
     * Stays false until the first afterTextChanged call, so that first text change only arms the
     * flag and does not recompute EMI values.
     */
    boolean listenerFlag = false;
    /**
     * When editing, element 0 is the record UID and element 5 is the saved dollar-separated form
     * string.
     */
    ArrayList<String> loandata;
    /**
     * Written into the saved record as its fifth field; keeps "0" for OWN loans or when no
     * matching ShgLoans row is found.
     */
    String LOAN_ACCOUNT_NUMBER = "0";
    String LOAN_SANCTIONED_DATE= "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	setContentView(R.layout.memberloanform);
	mbkdh = new MBKDBHelper(this);
	app = (App)getApplication();
	loanCode = getIntent().getStringExtra("loanCode");
	member = getIntent().getStringExtra("member");
	loandata = getIntent().getStringArrayListExtra("loandata");
	formTitle = LoanFunctions.getLoanName_new(loanCode, app.getLangCode());
	// initialize must run before the ShgLoans lookup, because that lookup writes into views that
	// initialize binds.
	initialize();

	// OWN loans have no group loan to copy from, so their sanction date and terms stay editable.
	if( !loanCode.equals("OWN") )
	    getSHGLoanAccountNumber();
    }

    private void getSHGLoanAccountNumber() {
	// Reads the group's loan row for this code: CCL rows are matched on form_flag "MCCL", all
	// other codes on meet_flag "MI". Column 4 of the result is the stored form string parsed by
	// the prefill methods.
	List<List<String>> shgloansData = mbkdh.getTableColDataByCond("ShgLoans", "loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str",
	     new String[]{"shg_id", (loanCode.equals("CCL") ? "form_flag" : "meet_flag"), "loan_code" },
	     new String[]{app.getShgId(), (loanCode.equals("CCL") ? "MCCL" : "MI"), loanCode } );
	if(shgloansData != null)
	    try{
		if(shgloansData.size()>0){
		    // Only the first matching row is used. Any exception while reading or prefilling is
		    // caught and ignored, so fields set before it keep their values.
		    LOAN_ACCOUNT_NUMBER = shgloansData.get(0).get(0).toString().trim();
		    LOAN_SANCTIONED_DATE = shgloansData.get(0).get(1).toString().trim();
		    et_memloan_loanSantionDate.setText(LOAN_SANCTIONED_DATE);
		    et_memloan_loanSantionDate.setEnabled(false);
		    et_memloan_loanSantionDate.setFocusable(false);
		    if(loanCode.equals("CCL") ) {
			prepopulateCCLLoanDetails(shgloansData);
		    } else {
			prepopulateLoanDetails(shgloansData);
		    }
		}
	    } catch(Exception ee){ }
    }

    /**
     * For CCL, the form string gives the sanction date at field 4 and the interest at field 15.
     * Those fields and the first installment date are locked, while the repayment type and
     * installment count stay editable.
     */
    private void prepopulateCCLLoanDetails(List<List<String>> shgLoanData) {
	String[] loanText = shgLoanData.get(0).get(4).toString().trim().split("\\$");
	Helper.setValues( new View[]{ et_memloan_loanSantionDate, et_memloan_interest },
		   new String[]{Helper.getDateString(Helper.getDateField(loanText[4])), loanText[15] });
	et_memloan_loanSantionDate.setEnabled(false);
	et_memloan_loanSantionDate.setFocusable(false);
	et_memloan_interest.setEnabled(false);
	et_memloan_interest.setFocusable(false);
	et_memloan_1stinstalDate.setEnabled(false);
	et_memloan_1stinstalDate.setFocusable(false);
    }

    /**
     * For other group loans, the form string gives the sanction date (5), interest (7), repayment
     * type (8), installment count (9) and first installment date (10). All of these are copied and
     * locked, so the member loan follows the group loan's terms.
     */
    private void prepopulateLoanDetails(List<List<String>> shgLoanData) {
	String[] loanText = shgLoanData.get(0).get(4).toString().trim().split("\\$");
	// Parsed to int before being passed on as text, so a stored value such as " 2" becomes "2". A
	// non-numeric value throws and lands in the caller's catch.
	int repayValue = Integer.parseInt(loanText[8]);
	Helper.setValues( new View[]{ et_memloan_loanSantionDate, et_memloan_interest, sp_memloan_repayType, et_memloan_noInstalments, et_memloan_1stinstalDate },
		   new String[]{Helper.getDateString(Helper.getDateField(loanText[5])), loanText[7],  ""+repayValue, loanText[9], Helper.getDateString(Helper.getDateField(loanText[10]))});
	et_memloan_loanSantionDate.setEnabled(false);
	et_memloan_loanSantionDate.setFocusable(false);
	et_memloan_interest.setEnabled(false);
	et_memloan_interest.setFocusable(false);
	et_memloan_noInstalments.setEnabled(false);
	et_memloan_noInstalments.setFocusable(false);
	et_memloan_1stinstalDate.setEnabled(false);
	et_memloan_1stinstalDate.setFocusable(false);
	sp_memloan_repayType.setEnabled(false);
	sp_memloan_repayType.setFocusable(false);
    }

    /**
     * The order matters: formLabels fills the label and option arrays that findViews needs for
     * labels and spinner adapters, and findViews binds the views that initializeFields writes to.
     */
    private void initialize() {
	Runtime.getRuntime().gc();
	formLabels();
	findViews();
	initializeFields();
    }

    /**
     * Fills the header values, then the loan fields from the record being edited, or today's date
     * and a zero insurance amount for a new loan.
     */
    private void initializeFields() {
	String currentDate = Helper.getTodayDate();
	Helper.setValues( new View[]{ tv_shgnamev, tv_memberv, tv_lastTransdatev, tv_shgTransdatev },
		new String[]{ app.getShgName(), (member.replace("|", "_")), app.getStartupDate(), app.getMeetDate() } );
	setButton( MBKLabels.Button.Save[app.getLangCode()] );

	if(loandata != null) {
	    if(loandata.size()>0) {
		// A non-numeric UID here throws from onCreate.
		recordIndex = Integer.parseInt(loandata.get(0).toString().trim());
		String[] loanText = loandata.get(5).toString().trim().split("\\$");
		// Matches on the code before "|", not on position, because the code list runs 1 to 6 and
		// then 0. For example, a stored reason "0" selects index 6.
		for(int r=0; r<reasonTypes.length; r++) {
		    String []rsplit = Helper.split(reasonTypes[r],"|");
		    if( loanText[6].equals(rsplit[0].trim()) ) {
			System.out.println("True:"+loanText[6]+":"+rsplit[0]);
			spn_memloan_reasonforloan.setSelection(r);
		    }
		}

		int repayValue = Integer.parseInt(loanText[9]);
		// The indices follow the layout save writes: 5 sanction date, 7 amount, 8 interest, 9
		// repayment type, 10 installments, 11 first installment date, 13 to 15 EMI parts, 20
		// insurance, 22 VLR flag. The flag is stored as 0 for Yes or 1 for No, so adding 1 gives
		// spinner positions 1 or 2.
		Helper.setValues( new View[]{ et_memloan_loanSantionDate, et_memloan_loanSantionAmount, et_memloan_interest, sp_memloan_repayType, et_memloan_noInstalments,
					et_memloan_1stinstalDate, et_memloan_emiprinciple, et_memloan_emiintrest, et_memloan_emiamount, sp_memloanform_vlrapp, et_loaninsurance },
			   new String[]{ Helper.getDateString(Helper.getDateField(loanText[5])), loanText[7], loanText[8],
					 ""+repayValue, loanText[10], Helper.getDateString(Helper.getDateField(loanText[11])),
					 loanText[13], loanText[14], loanText[15],
					 ((Integer.parseInt(loanText[22]))+1)+"", loanText[20] });
		// repayment type 3 is bullet: a single installment
		if(repayValue==3)
		    et_memloan_noInstalments.setEnabled(false);
		// Relabels the button so an edit shows Update instead of Save.
		setButton( MBKLabels.Button.Update[app.getLangCode()] );
	    }
	} else {
	    // Both dates start at today and insurance at "0" for a new loan.
	    Helper.setValues( new View[]{ et_memloan_loanSantionDate, et_memloan_1stinstalDate, et_loaninsurance },
		    new String[]{currentDate, currentDate, "0"} );
	}
	// Listeners are attached only after the fields are filled, so the values set above do not
	// trigger recalculation through them.
	setListeners();
    }

    /**
     * Label arrays in MBKLabels are indexed by language code. Language 1 also gets the app's
     * typeface in bold.
     */
    private void setButton(String label) {
        Button bt = (Button) findViewById(R.id.button_loans_mem_save);
        if( app.getLangCode() == 1 ) bt.setTypeface(app.getTypeface(), Typeface.BOLD);
        bt.setText(label);
    }

    /**
     * With splitFalg set, each option is shown without its first two characters, so "3|Education"
     * shows as "Education". The stored array keeps the code for save. The closed spinner shows
     * white, centred text.
     */
    private void setSpinnerData(Context context, Spinner spn, final String[] values, final boolean splitFalg) {
	ArrayAdapter<String> aa = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, values ) {
		@Override public View getView(int position, View convertView, ViewGroup parent) {
		    View v = super.getView(position, convertView, parent);
		    if( splitFalg ) ((TextView) v).setText( values[position].substring(2) );
		    else ((TextView) v).setText( values[position] );
		    ((TextView) v).setTextColor(Color.WHITE);
		    ((TextView) v).setGravity(Gravity.CENTER);
		    return v;
		}
		@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
		    View v = super.getDropDownView(position, convertView, parent);
		    if( splitFalg ) ((TextView) v).setText( values[position].substring(2) );
		    else ((TextView) v).setText( values[position] );
		    return v;
		}
	    };
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spn.setAdapter(aa);
    }

    /**
     * Shows or hides optional rows by loan code (the VLR row is hidden for OWN, the insurance row
     * is shown for LL), sets the labels, and binds every input.
     */
    private void findViews() {
	((LinearLayout) findViewById(R.id.visibleMI_lastDate)).setVisibility(View.VISIBLE);
	((LinearLayout) findViewById(R.id.goneMI_laonbal_repayDate)).setVisibility(View.GONE);
	((LinearLayout) findViewById(R.id.goneMI_overdueValue)).setVisibility(View.GONE);
	if(loanCode.equals("OWN"))
	    ((LinearLayout) findViewById(R.id.gone_vlr)).setVisibility(View.GONE);
	if(loanCode.equals("LL"))
	    ((LinearLayout) findViewById(R.id.visiableMI_loaninsurane)).setVisibility(View.VISIBLE);

        // Must stay the same length and order as formLabel (17 entries), since label i is written
        // to view i.
        int[]views={ R.id.tv_header, R.id.tv_shgnamel, R.id.tv_memberl, R.id.tv_lastTransdatel, R.id.tv_shgTransdatel,
		     R.id.tv_memloan_loanSantionDate, R.id.tv_memloan_reasonforloan, R.id.tv_memloan_loanSantionAmount, R.id.tv_memloan_interest, R.id.tv_memloan_repayType,
		     R.id.tv_memloan_noInstalments, R.id.tv_memloan_1stinstalDate, R.id.tv_loaninsurance, R.id.tv_memloan_emiprinciple, R.id.tv_memloan_emiintrest,
		     R.id.tv_memloan_emiamount, R.id.tv_vlrapp};
	Helper.setLabels( this, views, formLabel, app.getTypeface(), app.getLangCode() );

	tv_shgnamev = (TextView)findViewById(R.id.tv_shgnamev);
	tv_shgTransdatev = (TextView)findViewById(R.id.tv_shgTransdatev);
	tv_lastTransdatev = (TextView)findViewById(R.id.tv_lastTransdatev);
	tv_memberv  = (TextView)findViewById(R.id.tv_memberv);

	et_memloan_loanSantionDate = (EditText)findViewById( R.id.et_memloan_loanSantionDate );
	// Each spinner is assigned inside the setSpinnerData call, so the field is set before its
	// adapter is attached.
	setSpinnerData(this, spn_memloan_reasonforloan = (Spinner)findViewById(R.id.spn_memloan_reasonforloan), reasonTypes, true);
	et_memloan_loanSantionAmount = (EditText)findViewById( R.id.et_memloan_loanSantionAmount );
	et_memloan_interest = (EditText)findViewById( R.id.et_memloan_interest );
	setSpinnerData(this, sp_memloan_repayType = (Spinner)findViewById(R.id.sp_memloan_repayType), repayTypes, false);
	et_memloan_noInstalments = (EditText) findViewById(R.id.et_memloan_noInstalments);
	et_memloan_1stinstalDate = (EditText) findViewById(R.id.et_memloan_1stinstalDate);
	et_loaninsurance = (EditText) findViewById(R.id.et_loaninsurance);
	et_memloan_emiprinciple = (EditText) findViewById(R.id.et_memloan_emiprinciple);
	et_memloan_emiintrest = (EditText) findViewById(R.id.et_memloan_emiintrest);
	et_memloan_emiamount = (EditText) findViewById(R.id.et_memloan_emiamount);
	setSpinnerData(this, sp_memloanform_vlrapp = (Spinner)findViewById(R.id.sp_memloanform_vlrapp), vlrApplicable, false);
	// OWN loans default to position 2, the "No" option, and save then stores the VLR flag as "1".
	if(loanCode.equals("OWN"))
	    sp_memloanform_vlrapp.setSelection(2);
	setETDate(et_memloan_loanSantionDate, DATEFLAG1);
	setETDate(et_memloan_1stinstalDate, DATEFLAG2);
    }

    private void setListeners() {		
	et_memloan_loanSantionAmount.addTextChangedListener(this);
	et_memloan_interest.addTextChangedListener(this);
	et_memloan_noInstalments.addTextChangedListener(this);
	et_memloan_loanSantionDate.addTextChangedListener(this);
	et_memloan_1stinstalDate.addTextChangedListener(this);
	spn_memloan_reasonforloan.setOnItemSelectedListener(this);
	sp_memloan_repayType.setOnItemSelectedListener(this);
	sp_memloanform_vlrapp.setOnItemSelectedListener(this);
    }

    /**
     * Turns a date field into a button that opens the date picker for the given id.
     */
    private void setETDate(final EditText etDate, final int dialogID) {
	etDate.setClickable(true);
	etDate.setFocusable(true);
	etDate.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    etDate.requestFocus();
		    // Removing the managed dialog first makes onCreateDialog run again, so the picker
		    // starts from the field's current text rather than a cached dialog.
		    removeDialog(dialogID);
		    showDialog(dialogID);
		}
	    });	
    }

    /**
     * Sets dateFlag before building the picker, because the single shared listener relies on it to
     * choose the target field. The dialog cannot be cancelled, so a date must be chosen.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
        switch (id) {
	case DATEFLAG1: dateFlag = DATEFLAG1;
	    c.setTime( Helper.getDateField( getText( et_memloan_loanSantionDate ) ) );
	    break;
	case DATEFLAG2: c.setTime( Helper.getDateField( getText( et_memloan_1stinstalDate ) ) );
	    dateFlag = DATEFLAG2;
	    break;
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
        Dialog d = new DatePickerDialog(this, showdatepicker, c.get(1), c.get(2), c.get(5));
        d.setCancelable(false);
        return (d);
    }

    /**
     * Formats the chosen date as dd-MM-yyyy with zero padding. The month arrives zero-based, so
     * month index 0 becomes "01" and day 7 becomes "07".
     */
    private DatePickerDialog.OnDateSetListener showdatepicker = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	    int year = selectedYear, month = selectedMonth, day = selectedDay;
	    String monthstr=""+(month+1);
            if(monthstr.length()==1) monthstr = "0"+monthstr;
	    String dayStr=""+day;
            if(dayStr.length()==1) dayStr = "0"+dayStr;
	    if(dateFlag==DATEFLAG1)
		updatedate(et_memloan_loanSantionDate, dayStr, monthstr, ""+year );
	    else if(dateFlag==DATEFLAG2)
		updatedate(et_memloan_1stinstalDate, dayStr, monthstr, ""+year );
        }
    };
	
    public void updatedate(EditText et, String dayStr, String monthstr, String year) {
	et.setText(dayStr+"-"+monthstr+"-"+year);
    }

    /**
     * Language code 0 selects the English arrays and any other code selects the alternate-language
     * arrays. In both, formLabel indices 5 to 16 line up with the form's inputs, and formAlert
     * indices are shared by the error messages.
     */
    private void formLabels() {
	if( app.getLangCode() == 0 ) {
	    formLabel=new String[]{ formTitle, "SHG Name", "Member Name", "Last Transaction Date", "Meeting Date",

		// MemberLoans Form Labels
		"Loan Sanctioned Date", "Reason for Loan", "Sanctioned Loan Amount", "Interest(%)",
		"Repayment Type", "No.of Installments", "First Installment Date", "For Loan Insurance",
		"Principal in EMI", "Interest in EMI", "EMI Amount", "VLR Applicable"};
	    repayTypes = new String[] {"Month", "3 Months", "6 Months", "Bullet"};
	    // Each entry is "code|text"; save stores only the first character as the reason code.
	    reasonTypes = new String[] {"1|IGA", "2|Emergency", "3|Education", "4|Dairy", "5|Agriculture", "6|Marriage", "0|Consumption" };
	    formAlert=new String[]{ formTitle+" Details saved Successfully.",  "Please Enter valid details for:",
		    "Please Enter Valid Date For:", "Please enter value less then 17 for: ",
		    "Member Loan amount does not exceed Member loan Balance.",
		    "This Member already have this loan with same loan Number.", "Please choose the correct " };

	} else {
	    formLabel=new String[]{ formTitle, "\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
		    "\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c28\u0c3f \u0c2a\u0c47\u0c30\u0c41",
		    "\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40",
		    "\u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32 \u0c24\u0c47\u0c26\u0c3f",
		    "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f",
		    "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c24\u0c40\u0c38\u0c41\u0c15\u0c4a\u0c28\u0c41\u0c1f\u0c15\u0c41 \u0c15\u0c3e\u0c30\u0c23\u0c2e\u0c41",
		    "\u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
		    "\u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c36\u0c3e\u0c24\u0c02",
		    "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c2a\u0c26\u0c4d\u0c27\u0c24\u0c3f",
		    "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e\u0c32 \u0c38\u0c02\u0c16\u0c4d\u0c2f",
		    "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c24\u0c47\u0c26\u0c3f",
		    "\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c2d\u0c40\u0c2e\u0c3e \u0c15\u0c4a\u0c30\u0c15\u0c41",
		    "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c05\u0c38\u0c32\u0c41(EMI \u0c05\u0c38\u0c32\u0c41)",
		    "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c35\u0c21\u0c4d\u0c21\u0c40(EMI \u0c35\u0c21\u0c4d\u0c21\u0c40)",
		    "\u0c35\u0c3e\u0c2f\u0c3f\u0c26\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
		    "\u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d \u0c35\u0c30\u0c4d\u0c24\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c02\u0c26\u0c3e?"
	    };		
	    repayTypes = new String[]{"\u0c28\u0c46\u0c32", "\u0c69 \u0c28\u0c46\u0c32\u0c32\u0c41",
		    "6 \u0c28\u0c46\u0c32\u0c32\u0c41", "\u0c2c\u0c41\u0c32\u0c46\u0c1f\u0c4d"};
	    reasonTypes = new String[]{"1|IGA",
		    "2|\u0c05\u0c24\u0c4d\u0c2f\u0c35\u0c38\u0c30 \u0c2a\u0c30\u0c3f\u0c38\u0c4d\u0c25\u0c3f\u0c24\u0c3f",
		    "3|\u0c35\u0c3f\u0c26\u0c4d\u0c2f\u0c15\u0c41",
		    "4|\u0c2a\u0c3e\u0c32 \u0c09\u0c24\u0c4d\u0c2a\u0c24\u0c4d\u0c24\u0c3f \u0c15\u0c47\u0c02\u0c26\u0c4d\u0c30\u0c02",
		    "5|\u0c35\u0c4d\u0c2f\u0c35\u0c38\u0c3e\u0c2f\u0c02", "6|\u0c35\u0c3f\u0c35\u0c3e\u0c39\u0c02",
		    "0|\u0c35\u0c3f\u0c28\u0c3f\u0c2f\u0c4b\u0c17\u0c02"};
	    formAlert=new String[]{ formTitle+" \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f.",
		    "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
		    "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c40 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
		    "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f 17 \u0c15\u0c02\u0c1f\u0c47 \u0c24\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f :",
		    "\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c0b\u0c23\u0c02 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c35\u0c3f\u0c32\u0c41\u0c35 \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c2f\u0c4a\u0c15\u0c4d\u0c15 \u0c2e\u0c3f\u0c17\u0c3f\u0c32\u0c3f\u0c28 \u0c0b\u0c23\u0c02 \u0c15\u0c02\u0c1f\u0c47 \u0c26\u0c3e\u0c1f\u0c15\u0c42\u0c21\u0c26\u0c41.",
		    "\u0c07\u0c26\u0c47 \u0c32\u0c4b\u0c28\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c41  \u0c2a\u0c48 \u0c07\u0c02\u0c24\u0c15\u0c41 \u0c2e\u0c41\u0c28\u0c41\u0c2a\u0c47 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c24\u0c40\u0c38\u0c41\u0c15\u0c4a\u0c28\u0c2c\u0c21\u0c3f\u0c28\u0c26\u0c3f ",
	        "\u0c38\u0c30\u0c48\u0c28 \u0c05\u0c35\u0c38\u0c30\u0c2e\u0c41\u0c28\u0c41 \u0c0e\u0c28\u0c4d\u0c28\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f : "	
	    };	
	}
	// The same in both languages; position 0 is a placeholder.
	vlrApplicable = new String[]{"Select", "Yes", "No"};
    }
	
    /**
     * All of the work is done in validateForm.
     */
    public void save( View v) {
	validateForm();	
    }

    private String getDateString( EditText et ) {
        return Helper.getDateString( Helper.getDateField( et.getText().toString().trim() ) );
    }

    private void validateForm(){
        // Checks run in order and only the first failure is reported, as an error on the field or
        // spinner concerned. The sanction date is checked against the startup date and then the
        // meeting date. Next come amount, interest, installment count, first installment date
        // against the sanction date, the three EMI numbers, and finally the reason against the
        // amount.
        if( Validate.compareDates( Helper.getDateField( getText( et_memloan_loanSantionDate ) ), Helper.getDateField( app.getStartupDate() ) ) ) {
	    Helper.setETError(et_memloan_loanSantionDate, formAlert[1]+formLabel[5]);
	} else if ( !Validate.compareDates( Helper.getDateField( getText( et_memloan_loanSantionDate ) ), Helper.getDateField( app.getMeetDate() ) ) )
	    Helper.setETError(et_memloan_loanSantionDate, formAlert[1]+formLabel[5]);
	else if( !Validate.validateTextField(getText( et_memloan_loanSantionAmount )) )
	    Helper.setETError(et_memloan_loanSantionAmount, formAlert[1]+formLabel[7]);
	else if( !Validate.validateInterest(loanCode, getText( et_memloan_interest )) )
	    Helper.setETError(et_memloan_interest, formAlert[1]+formLabel[8]);
	else if( !Validate.validateTextField(getText( et_memloan_noInstalments )) )
	    Helper.setETError(et_memloan_noInstalments, formAlert[1]+formLabel[10]);
	else if( !Validate.isFutureDate( Helper.getDateField( getText( et_memloan_loanSantionDate ) ), Helper.getDateField( getText( et_memloan_1stinstalDate ) ) ) )
	    Helper.setETError(et_memloan_1stinstalDate, formAlert[2]+formLabel[11]);
	else if( !Validate.validateNumber(getText(et_memloan_emiprinciple)) )
	    Helper.setETError(et_memloan_emiprinciple, formAlert[2]+formLabel[13]);
	else if( !Validate.validateNumber(getText(et_memloan_emiintrest)) )
	    Helper.setETError(et_memloan_emiintrest, formAlert[2]+formLabel[14]);
	else if( !Validate.validateNumber(getText(et_memloan_emiamount)) )
	    Helper.setETError(et_memloan_emiamount, formAlert[2]+formLabel[15]);
	else if( Validate.validateLoanReason( getText( et_memloan_loanSantionAmount ), reasonTypes[spn_memloan_reasonforloan.getSelectedItemPosition()].substring(0,1).trim() ) )
	    Helper.setSPError(this, spn_memloan_reasonforloan, formAlert[1]+formLabel[6], app.getTypeface());
        else {
            // Everything below runs only when no check above failed.
            System.gc();

	    // Builds the record read back by initializeFields: 0 "MAML", 1 SHG id, 2 member id, 3 loan
	    // code, 4 account number, 5 sanction date, then the fields below.
	    String data = "MAML"+"$"+app.getShgId()+"$"+
		member.split("\\|")[0]+"$"+loanCode+"$";
	    data += LOAN_ACCOUNT_NUMBER+"$"+Helper.getDateString( Helper.getDateField( getText( et_memloan_loanSantionDate ) ) );
	    data += "$"+reasonTypes[spn_memloan_reasonforloan.getSelectedItemPosition()].substring(0,1);
	    data += "$"+getText(et_memloan_loanSantionAmount);
	    data += "$"+getText(et_memloan_interest);
	    // Stores the spinner position (0 to 3), not its label, so the value is the same in either
	    // language.
	    data += "$"+sp_memloan_repayType.getSelectedItemPosition();
	    data += "$"+getText(et_memloan_noInstalments);
	    data += "$"+Helper.getDateString( Helper.getDateField( getText( et_memloan_1stinstalDate ) ) );
	    // Field 12 repeats the sanctioned amount from field 7.
	    data += "$"+getText(et_memloan_loanSantionAmount);//Amount
	    data += "$"+getText(et_memloan_emiprinciple);//principal emi
	    data += "$"+getText(et_memloan_emiintrest);//intrest emi
	    data += "$"+getText(et_memloan_emiamount);//emi amount

	    // Fields 16 to 19 are always written as "0".
	    data += "$"+"0";
	    data += "$"+"0";
	    data += "$"+"0";
	    data += "$"+"0";
	    // Field 20 is the insurance amount, kept only for LL loans and "0" otherwise.
	    if(loanCode.equals("LL"))
		data += "$"+et_loaninsurance.getText().toString().trim();
	    else
		data += "$"+"0";

	    // Field 21 repeats the sanction date and field 22 is the VLR flag.
	    data += "$"+Helper.getDateString( Helper.getDateField( getText( et_memloan_loanSantionDate ) ) );
	    // Only the "Yes" position gives "0"; "Select" and "No" both give "1".
	    data += "$"+(sp_memloanform_vlrapp.getSelectedItemPosition() == 1 ? "0" : "1");
	    System.out.println("Member Loan Data: "+data);
	    // Passes the current UID as the first condition set and the SHG, "MAML", loan code, member
	    // id and sanction date as the second. When this returns true, a toast is shown and nothing
	    // is written.
	    boolean exist = mbkdh.checkExceptExistRecordByValue("MemberLoans", new String[]{"UID"}, new String[]{recordIndex+""}, new String[]{"shg_id", "form_flag", "loan_code", "member_id", "loan_sanctioned_date"},
		 new String[]{app.getShgId(), "MAML", loanCode, member.split("\\|")[0], getDateString(et_memloan_loanSantionDate)});
	    if(exist) {
		if(app.getLangCode() == 0)
		    Helper.showToast(this,"This Loan Number already exist with the other loan details");
		else
		    Helper.showToast(this,"\u0c07\u0c26\u0c47 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c38\u0c02\u0c16\u0c4d\u0c2f\u0c24\u0c4b \u0c35\u0c47\u0c30\u0c47 \u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c2e\u0c41\u0c32\u0c41 \u0c07\u0c02\u0c24\u0c15\u0c41\u0c2e\u0c41\u0c28\u0c41\u0c2a\u0c47 \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f.");
	    } else {
		// A positive UID means an edit. Both balance columns are reset to the entered amount and
		// the form string is replaced.
		if(recordIndex > 0)  {
		    mbkdh.updateByValues("MemberLoans", new String[]{"form_str","member_id","loan_sanctioned_date","loan_sanctionedbal", "loan_updatedbal" },
			  new String[]{data, member.split("\\|")[0], getDateString(et_memloan_loanSantionDate),getText(et_memloan_loanSantionAmount), getText(et_memloan_loanSantionAmount) },
			  new String[]{"shg_id", "loan_code", "UID"}, new String[]{app.getShgId(), loanCode, recordIndex+""});
		    Helper.showToast(this,formAlert[0]);
		    finish();
		} else {
		    // New rows get form flag "MAML", meet flag "MI" and a trailing "0", with the
		    // sanctioned and updated balances both equal to the amount.
		    mbkdh.insertintoTable("MemberLoans",MBKTables.MemberLoans.memberloans,new String[]{app.getShgId(), "MAML",
							 loanCode,member.split("\\|")[0],getDateString(et_memloan_loanSantionDate),getText(et_memloan_loanSantionAmount), getText(et_memloan_loanSantionAmount),data,"MI", "0"});
		    Helper.showToast(this,formAlert[0]);
		    finish();
		}
	    }
	}															
    }
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    /**
     * Every text change after the first reruns the EMI calculation on the current field values.
     */
    public void afterTextChanged(Editable s) {
		
	if(listenerFlag)
	    validateItemStateChanged();
	listenerFlag=true;
    }

    /**
     * Only the repayment type spinner has behaviour here. Position 3, the last option, forces a
     * single installment and locks the count. Selecting any other type unlocks the count but keeps
     * its current value.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
	if(parent == sp_memloan_repayType) {
	    // Setting the count to "1" also fires afterTextChanged. The explicit call covers the case
	    // where the flag was already armed before this selection.
	    if(sp_memloan_repayType.getSelectedItemPosition() == 3 ) {
		et_memloan_noInstalments.setEnabled(false);
		et_memloan_noInstalments.setText("1");
		if(listenerFlag)
		    validateItemStateChanged();
	    } else
		et_memloan_noInstalments.setEnabled(true);
	}
    }
    public void onNothingSelected(AdapterView<?> parent) { }
		
    /**
     * Every reader of these fields trims surrounding spaces first.
     */
    private String getText( EditText et ) { return et.getText().toString().trim(); }
		
    /**
     * Recomputes only when the amount is positive, the interest is valid for the loan code and the
     * installment count is present. Otherwise the three EMI fields are cleared, so stale values
     * are never shown next to invalid inputs.
     */
    private void validateItemStateChanged() {
	if(Validate.validatePositive(getText(et_memloan_loanSantionAmount)) && Validate.validateInterest(loanCode,getText(et_memloan_interest)) &&
	       Validate.validateTextField(getText(et_memloan_noInstalments))) {
	    // Insurance for LL is 0.4% of the amount per year of installments, rounded up to a whole
	    // number.
	    if(loanCode.equals("LL")){
		int emiNo = SummaryTables.getInstallmentNo(app.getShgId(), mbkdh);
		System.out.println("emino: "+emiNo);
		// Example: 24 installments give 2 years; an amount of 10000 then gives 10000 × 0.4 / 100 ×
		// 2 = 80.
		double lp = (double)emiNo/12;
		System.out.println("lp: "+lp);
		double amt = (double)(Double.parseDouble(getText(et_memloan_loanSantionAmount)) *0.4)/100 * lp;
		System.out.println("amt: "+amt);
		et_loaninsurance.setText(""+(int)Math.ceil(amt));
	    }
	    // Counts the characters after the first "."; with no dot, indexOf returns -1 and the whole
	    // text is counted. For example, "16.555" gives 3 and "16.5" gives 1.
	    int len = getText(et_memloan_interest).substring(getText(et_memloan_interest).indexOf(".")+1).length();
	    // An interest of 17 or more, or three or more counted characters, is rejected, so "16.5"
	    // is accepted while "17" and "12.345" are not.
	    if(!(Float.parseFloat(getText(et_memloan_interest)) >= 17 || len>=3)) {
		// getEMIValues returns a dollar-separated string whose first three parts fill the EMI
		// principal, interest and total fields.
		String[] values = Helper.split(LoanFunctions.getEMIValues(getText(et_memloan_loanSantionAmount), getText(et_memloan_interest), getText(et_memloan_noInstalments),
				      getText(et_memloan_loanSantionAmount), loanCode, 1), "$");
		et_memloan_emiprinciple.setText(values[0]);
		et_memloan_emiintrest.setText(values[1]);
		et_memloan_emiamount.setText(values[2]);
	    } else {
		// Clearing the interest fires afterTextChanged again, and the recalculation that follows
		// sees the empty interest.
		et_memloan_interest.setText("");	
		Helper.setETError(et_memloan_interest, formAlert[3]+formLabel[8]);									}
			
	} else {
	    et_memloan_emiprinciple.setText("");
	    et_memloan_emiintrest.setText("");
	    et_memloan_emiamount.setText("");
	}
    }
	
}
