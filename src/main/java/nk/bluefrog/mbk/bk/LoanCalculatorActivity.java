/*
 * Drives a loan calculator screen that works in two directions: from a loan amount, yearly
 * interest rate and number of months it derives the equal monthly payment, or from a monthly
 * payment it counts the months needed to clear the loan. Text watchers clear stale results as
 * inputs change, and the calculate buttons validate the inputs before calling showLoanPayments,
 * which fills the result fields and delegates to one of two report builders. Each report builder
 * inflates one row view per month into ll_emireport and rebuilds the comma-separated text in
 * sdata. The export button writes that shared text to external storage, so it always exports the
 * most recently built report.
 */
package nk.bluefrog.mbk.bk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;

/**
 * Activity for Loan Calculator
 * <p>
 * Computes the monthly payment for a given number of months, or the number of months
 * for a given monthly payment, and shows a month-wise repayment report.
 */
public class LoanCalculatorActivity extends AppCompatActivity {

    private EditText mLoanAmount;
    private EditText mInterestRate;
    private EditText mLoanPeriod;
    /**
     * Serves as both input and output: the user types a payment for the month count mode, and
     * showLoanPayments writes the computed payment here in the payment mode.
     */
    private EditText mMontlyPaymentResult;
    private TextView mTotalPaymentsResult;
    private FloatingActionButton fab_cal, fab_cal_emi, fab_cal_interest;
    ImageView fab_convert;
    /**
     * Inline error labels that isValidate shows; the amount and interest labels are hidden again
     * by their fields' watchers.
     */
    TextView tv_monthsAlert, tv_interestAlert, tv_loanamtAlert, tv_monthlypaymentAlert;
    /**
     * Holds one inflated row per month; it is emptied before each calculation and by reset.
     */
    LinearLayout ll_emireport;
    LayoutInflater layoutInflater;
    /**
     * Comma-separated report text with a header line and one line per month, rebuilt by each
     * report builder and written out by generateExReport.
     */
    String sdata = "Month";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calculator);
        setToolBar("Loan Calculator", "");
        findViews();
    }

    /**
     * This method to set Toolbar Title and SubTitle
     * used Custom toolbar
     *
     * @param titleName toolbar title
     * @param subtitle  toolbar subtitle
     */
    public void setToolBar(String titleName, String subtitle) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Set a Toolbar to replace the ActionBar.
        toolbar.setTitle(titleName);
        toolbar.setSubtitle(subtitle);
        toolbar.setNavigationIcon(R.mipmap.ic_cal);
        setSupportActionBar(toolbar);
    }

    /**
     * This method to get the String value of that particular edit text
     *
     * @param et - EditText Field
     * @return String value
     */
    private String getText(EditText et) {
        // Trimmed so leading or trailing spaces do not affect the prefix checks or the parsing.
        return et.getText().toString().trim();
    }

    /**
     * This method clears the report and total
     * when user enter input values
     */
    private void reset() {
        // Called on every edit of the amount or interest rate, so a report, total and export
        // button never remain visible for values that no longer match the inputs.
        ll_emireport.removeAllViews();
        fab_convert.setVisibility(View.GONE);
        mTotalPaymentsResult.setText("");
    }

    /**
     * This method for finding views
     */

    private void findViews() {

        // Finding TextViews
        tv_monthsAlert = (TextView) findViewById(R.id.tv_monthsAlert);
        tv_interestAlert = (TextView) findViewById(R.id.tv_interestAlert);
        tv_loanamtAlert = (TextView) findViewById(R.id.tv_loanamtAlert);
        tv_monthlypaymentAlert = (TextView) findViewById(R.id.tv_monthlypaymentAlert);


        // Finding EditText Loan Amount and calling setTextListener
        mLoanAmount = (EditText) findViewById(R.id.loan_amount);
        mLoanAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Editing the amount drops any shown report, while edits to the months or payment
                // fields leave it in place.
                reset();
                if (tv_loanamtAlert.getVisibility() == View.VISIBLE) {
                    tv_loanamtAlert.setVisibility(View.GONE);
                }
                // Any value starting with "0", such as "0" or "0.5", is wiped. The setText call
                // fires this watcher again, and the empty text then ends the recursion.
                if (mLoanAmount.getText().toString().trim().startsWith("0")) {
                    mLoanAmount.setText("");
                } else {
                    if (mLoanAmount.getText().toString().trim().contains(".")) {
                        String s1 = getText(mLoanAmount);
                        int decimalLength = s1.substring(getText(mLoanAmount).indexOf(".") + 1).length();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Finding EditText Interest Rate and calling setTextListener
        mInterestRate = (EditText) findViewById(R.id.interest_rate);
        mInterestRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reset();
                if (tv_interestAlert.getVisibility() == View.VISIBLE) {
                    tv_interestAlert.setVisibility(View.GONE);
                }
                // Same rule as the loan amount: a rate typed as "0" or "0.5" is cleared, and the
                // re-entered call stops on the empty text.
                if (mInterestRate.getText().toString().trim().startsWith("0")) {
                    mInterestRate.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Finding EditText Loan Period and calling setTextListener
        mLoanPeriod = (EditText) findViewById(R.id.loan_period);
        mLoanPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Collapses a second leading zero, so "00" becomes "0". The re-entered call sees
                // "0", which does not start with "00", so it stops there.
                if (mLoanPeriod.getText().toString().trim().startsWith("00")) {
                    mLoanPeriod.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Finding EditText Monthly Payment and calling setTextListener
        mMontlyPaymentResult = (EditText) findViewById(R.id.monthly_payment_result);
        mMontlyPaymentResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same collapse as the months field. A single leading "0" is still allowed here
                // and is rejected later by the payment button.
                if (mMontlyPaymentResult.getText().toString().trim().startsWith("00")) {
                    mMontlyPaymentResult.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTotalPaymentsResult = (TextView) findViewById(R.id.total_payments_result);
        fab_cal = (FloatingActionButton) findViewById(R.id.fab_cal);
        fab_convert = (ImageView) findViewById(R.id.fab_convert);
        // Hidden until showLoanPayments has built a report and so filled sdata.
        fab_convert.setVisibility(View.GONE);

        fab_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateExReport();

            }
        });
        // fab_cal_interest is assigned further down in this method, but clicks only arrive after
        // findViews has returned, so the field is set by the time this runs.
        fab_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EMI is derived from the period, so this button makes fab_cal_interest's checks
                // and calculation.
                fab_cal_interest.callOnClick();
            }
        });
        fab_cal_interest = (FloatingActionButton) findViewById(R.id.fab_cal_interest);
        fab_cal_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only after the shared checks pass is the months field required; a value such as
                // "012" is rejected by the startsWith check, as well as "0".
                if (isValidate()) {
                    if (mLoanPeriod == null || mLoanPeriod.getText().toString().trim().length() == 0) {
                        Helper.Alert(LoanCalculatorActivity.this, "Please Enter Months");
                    } else if (mLoanPeriod.getText().toString().trim().startsWith("0")) {
                        Helper.Alert(LoanCalculatorActivity.this, "Months > 0");
                    } else {
                        ll_emireport.removeAllViews();
                        // true selects the mode that derives the monthly payment from the month
                        // count.
                        showLoanPayments(true);
                    }
                } else {
                    fab_convert.setVisibility(View.GONE);
                }
            }
        });
        fab_cal_emi = (FloatingActionButton) findViewById(R.id.fab_cal_emi);
        fab_cal_emi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the months button but requires a positive monthly payment, then asks
                // showLoanPayments to derive the month count.
                if (isValidate()) {
                    if (mMontlyPaymentResult == null || mMontlyPaymentResult.getText().toString().trim().length() == 0) {
                        Helper.Alert(LoanCalculatorActivity.this, "Please Enter MonthlyPayment");
                    } else if (mMontlyPaymentResult.getText().toString().trim().startsWith("0")) {
                        Helper.Alert(LoanCalculatorActivity.this, "MonthlyPayment > 0");
                    } else {
                        ll_emireport.removeAllViews();
                        showLoanPayments(false);
                    }
                } else {
                    fab_convert.setVisibility(View.GONE);
                }
            }
        });
        // Used by both report builders to inflate one row layout per month.
        layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        ll_emireport = (LinearLayout) this.findViewById(R.id.ll_emireport);


    }

    /**
     * This method to generate and display EMI report
     * for the entered number of months, using the computed monthly payment
     */

    private void generateReportBasedOnEMI() {

        Double loanAmount = Double.parseDouble(mLoanAmount.getText().toString().trim());
        Double interestRate = Double.parseDouble(mInterestRate.getText().toString());
        // The row count below is parsed again from the trimmed text into totalterm.
        Integer loanPeriod = Integer.parseInt(mLoanPeriod.getText().toString());

        // Reads back the payment that showLoanPayments has just written to the field, so the rows
        // use the value rounded to two decimals.
        Double emi = Double.parseDouble(mMontlyPaymentResult.getText().toString().trim());

        // Yearly rate as a fraction, for example 12 becomes 0.12; each row divides it by 12 to get
        // one month's interest.
        Double h = (interestRate / 100.00);

        // Starting afresh drops the rows of any earlier report so the export matches the rows on
        // screen.
        sdata = "";
        sdata = "Month";
        sdata = sdata.concat(",").
                concat("Opening Balance").concat(",").
                concat("Interest").concat(",").
                concat("Repayment").concat(",").
                concat("Closing Balance").concat("\n");

        int totalterm = Integer.parseInt(mLoanPeriod.getText().toString().trim());

        for (int i = 0; i < totalterm; i++) {

            int month = i + 1;

            //create view show payments;
            View value_view = layoutInflater.inflate(R.layout.row_emireport_value, null);

            value_view.setTag("V");
            TextView tv_month = (TextView) value_view.findViewById(R.id.tv_month);
            TextView tv_openingbal = (TextView) value_view.findViewById(R.id.tv_openingbal);
            TextView tv_interestcharged = (TextView) value_view.findViewById(R.id.tv_interestcharged);
            TextView tv_repayment = (TextView) value_view.findViewById(R.id.tv_repayment);
            TextView tv_closingbal = (TextView) value_view.findViewById(R.id.tv_closingbal);

            // set Month to tv_month
            tv_month.setText("" + month);

            //set openingBalance to tv_openingbal
            tv_openingbal.setText("" + String.format("%.2f", loanAmount));

            //set intrestcharged to tv_interestcharged
            Double in = (loanAmount.doubleValue() * h.doubleValue()) / 12.00;
            tv_interestcharged.setText("" + String.format("%.2f", in));

            // The payment is shown without %.2f formatting, for example "1066.19", exactly as
            // parsed from the field.
            tv_repayment.setText("" + emi); // set EMI to tv_repayment

            // With loan 12000 at 12% and payment 1066.19, month 1 charges interest 120.00, so
            // 946.19 goes to principal and the closing balance is 11053.81.
            Double pp = (emi - in); // principal part of the repayment

            Double os = (loanAmount - pp);

            // The closing balance carries over as the next month's opening balance. Because the
            // payment was rounded, the last month's closing balance can end slightly above or
            // below zero.
            loanAmount = os.doubleValue(); // set closingbalance

            tv_closingbal.setText("" + String.format("%.2f", os));

            // The export line repeats the values shown in the row, reusing the opening balance as
            // already formatted.
            sdata = sdata.concat(String.valueOf(month)).concat(",").
                    concat(String.valueOf(tv_openingbal.getText().toString().trim())).concat(",").
                    concat(String.valueOf(String.format("%.2f", in))).concat(",").
                    concat(String.valueOf(emi)).concat(",").
                    concat(String.valueOf(String.format("%.2f", os))).concat("\n");

            ll_emireport.addView(value_view);

        }
    }

    /**
     * This method to generate and display EMI report
     * when user enters the monthly payment, and finds the number of months
     */

    private void generateReportBasedOnMonths() {

        Double loanAmount = Double.parseDouble(mLoanAmount.getText().toString().trim());
        Double interestRate = Double.parseDouble(mInterestRate.getText().toString());
        Double emi = Double.parseDouble(mMontlyPaymentResult.getText().toString().trim());
        Double h = (interestRate / 100.00);

        int loanPeriod = 0;
        sdata = "";
        sdata = "Month";
        sdata = sdata.concat(",").
                concat("Opening Balance").concat(",").
                concat("Interest").concat(",").
                concat("Repayment").concat(",").
                concat("Closing Balance").concat("\n");

        // A payment that does not exceed the first month's interest never reduces the balance.
        if (emi <= (loanAmount * h) / 12.00) {
            Helper.Alert(LoanCalculatorActivity.this, "MonthlyPayment should be more than monthly interest");
            return;
        }

        // The loop ends because the payment exceeds the first month's interest, and interest only
        // falls as the balance falls, so the principal part grows every month. For 1000 at 12%
        // paying 500, the closing balances are 510.00, 15.10 and then -484.75, so the loop runs
        // three times.
        while (0 < loanAmount) {

            int month = loanPeriod + 1;

            System.out.println("month:" + month);
            loanPeriod = month;

            //create view show payments;
            View value_month = layoutInflater.inflate(R.layout.row_emireport_value, null);

            TextView tv_month = (TextView) value_month.findViewById(R.id.tv_month);
            TextView tv_openingbal = (TextView) value_month.findViewById(R.id.tv_openingbal);
            TextView tv_interestcharged = (TextView) value_month.findViewById(R.id.tv_interestcharged);
            TextView tv_repayment = (TextView) value_month.findViewById(R.id.tv_repayment);
            TextView tv_closingbal = (TextView) value_month.findViewById(R.id.tv_closingbal);

            // set Month to tv_month
            tv_month.setText("" + month);

            //set closingbalance to tv_openingbal
            tv_openingbal.setText("" + String.format("%.2f", loanAmount));

            // Captured before loanAmount is overwritten below, so the export line carries this
            // month's opening balance.
            String currentLoan = ""+tv_openingbal.getText().toString().trim();

            //set intrestcharged to tv_interestcharged
            Double in = (loanAmount.doubleValue() * h.doubleValue()) / 12.00;
            tv_interestcharged.setText("" + String.format("%.2f", in));

            // set Monthly payment to tv_repayment
            tv_repayment.setText("" + emi);

            Double pp = (emi - in); // principal part of the repayment

            Double os = (loanAmount - pp);

            // This month's closing balance becomes the next month's opening balance, which is what
            // the loop condition tests.
            loanAmount = os.doubleValue(); // set Opening balance

            // set closing balance to tv_closingbal

            tv_closingbal.setText("" + String.format("%.2f", os));

            sdata = sdata.concat(String.valueOf(month)).concat(",").
                    concat(String.valueOf(currentLoan)).concat(",").
                    concat(String.valueOf(String.format("%.2f", in))).concat(",").
                    concat(String.valueOf(emi)).concat(",").
                    concat(String.valueOf(String.format("%.2f", os))).concat("\n");

            ll_emireport.addView(value_month);

        }

        // Writes the derived month count into the months field.
        mLoanPeriod.setText("" + loanPeriod);
        // Counts every payment in full, including the last one even when it exceeds what was owed;
        // the 1000 at 12% paying 500 example gives 3 times 500, which is 1500.
        double totalPayment1 = emi * loanPeriod;

        // The "##.##" pattern drops trailing zeros, so 1500.50 shows as "1500.5" and 1500 shows as
        // "1500".
        mTotalPaymentsResult.setText(new DecimalFormat("##.##").format(totalPayment1));

    }

    /**
     * This method for checking edittext are empty or invalid
     *
     * @return true if the inputs are valid
     */
    private boolean isValidate() {

        boolean flag = true;

        // The checks form one else-if chain, so only the first failing field gets an alert label
        // and the later fields are not checked.
        if (mLoanAmount == null || mLoanAmount.getText().toString().trim().length() == 0) {
            flag = false;
            tv_loanamtAlert.setVisibility(View.VISIBLE);
            tv_loanamtAlert.setText("Please Enter Loan Amount");
        } else if (mLoanAmount.getText().toString().trim().startsWith("0")) {
            flag = false;
            tv_loanamtAlert.setVisibility(View.VISIBLE);
            tv_loanamtAlert.setText("Loan Amount > 0");
        } else if (mInterestRate == null || mInterestRate.getText().toString().trim().length() == 0) {
            flag = false;
            tv_interestAlert.setVisibility(View.VISIBLE);
            tv_interestAlert.setText("Please Enter Interest Rate");
        } else if (mInterestRate.getText().toString().trim().startsWith("0")) {
            flag = false;
            tv_interestAlert.setVisibility(View.VISIBLE);
            tv_interestAlert.setText("Interest Rate >0");
        } else if (Double.parseDouble(mInterestRate.getText().toString().trim()) > 100) {
            flag = false;
            tv_interestAlert.setVisibility(View.VISIBLE);
            tv_interestAlert.setText("Interest should be less than 100");
        } else {
            // An empty months field passes here; each button decides whether that field is
            // required. The 480 month limit applies only when all earlier checks passed.
            if (mLoanPeriod.getText().toString().length() > 0 && Integer.parseInt(mLoanPeriod.getText().toString().trim()) > 480) {
                flag = false;
                tv_monthsAlert.setVisibility(View.VISIBLE);
                tv_monthsAlert.setText("Maximum Terms period is 480 Months Only");
            }
        }
        return flag;
    }

    /**
     * This method computes the payments and shows the report
     *
     * @param flagMonth true to compute the monthly payment from the months,
     *                  false to compute the months from the monthly payment
     */
    public void showLoanPayments(boolean flagMonth) {


        System.out.println("mLoanAmount:" + mLoanAmount.getText());
        System.out.println("mInterestRate:" + mInterestRate.getText());
        System.out.println("mLoanPeriod:" + mLoanPeriod.getText());
        System.out.println("mMontlyPaymentResult:" + mMontlyPaymentResult.getText());

        double monthlyPayment;
        double totalMonthlyPayment;

        double loanAmount = Double.parseDouble(mLoanAmount.getText().toString().trim());
        double interestRate = Double.parseDouble(mInterestRate.getText().toString());
        // Stays 0 when the field is empty or unparsable. Only the payment mode reads it, and its
        // button has already ensured the field holds a value.
        double loanPeriod = 0.00;
        try {
            loanPeriod = Double.parseDouble(mLoanPeriod.getText().toString());
        } catch (Exception e) {

        }

        if (flagMonth) {
            // Monthly rate as a fraction, for example 12 percent a year becomes 0.01.
            double r = interestRate / 1200.00;
            System.out.println("r:" + r);
            double r1 = Math.pow((1.00 + r), loanPeriod);
            System.out.println("r1:" + r1);
            // Standard annuity formula P·r·(1+r)^n / ((1+r)^n − 1). For 12000 at 12% over 12
            // months, r1 is about 1.126825, so the payment is about 1066.19 and the total about
            // 12794.22.
            monthlyPayment = (r1 / (r1 - 1)) * loanAmount * r;
            totalMonthlyPayment = monthlyPayment * loanPeriod;

            // Locale.US keeps '.' as the decimal separator, so the Double.parseDouble in
            // generateReportBasedOnEMI can read the value back.
            mMontlyPaymentResult.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(monthlyPayment));
            mTotalPaymentsResult.setText(new DecimalFormat("##.##").format(totalMonthlyPayment));
            // Must follow the setText above because the report reads the payment back from that
            // field.
            generateReportBasedOnEMI();

        } else {
            generateReportBasedOnMonths();
        }

        // Shown after either report builder returns, including the early return for too small a
        // payment, in which case sdata holds only the header line.
        fab_convert.setVisibility(View.VISIBLE);
    }

    /**
     * This method writes the report data to EmiReport.xls
     * in External Storage
     */

    private void generateExReport() {

        try {

            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/mbk");
            // The result is not checked; when the directory already exists, it is simply reused.
            dir.mkdirs();
            // The file is written in the directory just made (/sdcard/mbk on a device).
            File myFile = new File(dir, "EmiReport.xls");
            // Returns false without error when the file exists. The FileOutputStream below then
            // truncates it, so each export replaces the previous one.
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            // Writes the report exactly as last built by either report builder, using the
            // platform's default character encoding.
            myOutWriter.append(sdata);
            // Closing the writer flushes the buffered text to the file.
            myOutWriter.close();
            fOut.close();

            Helper.Alert(LoanCalculatorActivity.this, "Info...", "The Exported file has been saved in the path : \n" + "/sdcard/mbk/EmiReport.xls");

        } catch (IOException e) {
            // A failed write is only logged, so the user sees no success or error message.
            e.printStackTrace();
        }

    }

    /**
     * This Method for going back to Previous menu
     */

    @Override
    public void onBackPressed() {
        // Back opens MainMenuBk and finishes this activity instead of popping the back stack, so
        // the entered values and the report are discarded.
        startActivity(new Intent(LoanCalculatorActivity.this, MainMenuBk.class));
        finish();
    }
}
