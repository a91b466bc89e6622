/*
 * Drives the loan calculator from the book-keeping menu: the monthly payment (EMI) from a loan
 * amount, rate and months, the months from an EMI, the repayment schedule rows, and the CSV
 * export. The calculator keeps one schedule layout, which each calculation rebuilds, so the row
 * count follows the latest period. The second test runs the same calculation under a locale that
 * writes decimals with a comma.
 */
package nk.bluefrog.mbk.bk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan calculator of the book-keeping menu: EMI from months, months from EMI, the schedule and its export. */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest {
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    /**
     * Takes any root view, so it can read both the activity's decor view and a schedule row.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void emiMonthsScheduleAndExport() throws Exception {
        // Any registered group can open the main menu; the Godavari test data is reused from
        // `StartupJobsTest`.
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", StartupJobsTest.GODAVARI);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_Cal));
        LoanCalculatorActivity calc = TestSupport.next(menu, LoanCalculatorActivity.class);
        // The toolbar text must differ in luminance from the toolbar colour by more than 0.5, on a
        // 0–1 scale.
        Toolbar bar = calc.findViewById(R.id.toolbar);   // the title stands out from its bar
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof TextView)
                assertTrue(Math.abs(Color.luminance(((TextView) bar.getChildAt(i)).getCurrentTextColor())
                        - Color.luminance(((ColorDrawable) bar.getBackground()).getColor())) > 0.5f);
        ((EditText) calc.findViewById(R.id.loan_amount)).setText("10000");
        ((EditText) calc.findViewById(R.id.interest_rate)).setText("12");
        // Calculating without months must show a prompt and must not throw.
        calc.findViewById(R.id.fab_cal).performClick();   // no months: asked for, no crash
        assertEquals("Please Enter Months", TestSupport.lastDialogText());
        ((EditText) calc.findViewById(R.id.loan_period)).setText("12");
        calc.findViewById(R.id.fab_cal).performClick();
        // At 12% a year the monthly rate is 1%, so 10000 over 12 months gives an EMI of about
        // 888.49, and the first month's interest is 100.00.
        assertEquals("888.49", text(calc.getWindow().getDecorView(), R.id.monthly_payment_result));
        // 10661.85 is 12 times the unrounded EMI (about 888.4879); 12 × 888.49 would give
        // 10661.88.
        assertEquals("10661.85", text(calc.getWindow().getDecorView(), R.id.total_payments_result));
        LinearLayout rows = calc.findViewById(R.id.ll_emireport);
        assertEquals(12, rows.getChildCount());
        assertEquals("100.00", text(rows.getChildAt(0), R.id.tv_interestcharged));
        // The closing balance of month 1 is 10000 + 100.00 - 888.49 = 9211.51.
        assertEquals("9211.51", text(rows.getChildAt(0), R.id.tv_closingbal));

        ((EditText) calc.findViewById(R.id.monthly_payment_result)).setText("2000");
        // At 2000 a month, 10000 at 1% needs about 5.16 months, so the period shows 6 and the
        // schedule is rebuilt with 6 rows.
        calc.findViewById(R.id.fab_cal_emi).performClick();
        assertEquals("6", text(calc.getWindow().getDecorView(), R.id.loan_period));
        assertEquals(6, rows.getChildCount());

        calc.findViewById(R.id.fab_convert).performClick();
        File out = new File(Environment.getExternalStorageDirectory(), "mbk/EmiReport.xls");
        // Although named .xls, the export is comma-separated text; row 1 is 10000.00 + 100.00 -
        // 2000 = 8100.00.
        assertTrue(new String(Files.readAllBytes(out.toPath())).startsWith("Month,Opening Balance,Interest,Repayment,Closing Balance\n1,10000.00,100.00,2000.0,8100.00\n"));
        assertTrue(TestSupport.lastDialogText().contains("EmiReport.xls"));
    }

    @Test
    public void emiUnderACommaDecimalLocale() {
        Locale old = Locale.getDefault();
        // The default locale is changed for the whole JVM, so the finally block must restore it or
        // later tests would run under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", StartupJobsTest.GODAVARI);
            menu.Fire(menu.findViewById(R.id.ll_bkmenu_Cal));
            LoanCalculatorActivity calc = TestSupport.next(menu, LoanCalculatorActivity.class);
            ((EditText) calc.findViewById(R.id.loan_amount)).setText("10000");
            ((EditText) calc.findViewById(R.id.interest_rate)).setText("12");
            ((EditText) calc.findViewById(R.id.loan_period)).setText("12");
            calc.findViewById(R.id.fab_cal).performClick();
            // Under a comma-decimal locale the result still shows a dot, so parsing and formatting
            // do not follow the default locale.
            assertEquals("888.49", text(calc.getWindow().getDecorView(), R.id.monthly_payment_result));
            assertEquals(12, ((LinearLayout) calc.findViewById(R.id.ll_emireport)).getChildCount());
        } finally {
            Locale.setDefault(old);
        }
    }
}
