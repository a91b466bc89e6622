/*
 * Drives DynMIFrom, the amount form behind the meeting hub's receipts, payments and bank cash
 * entries, and checks the totals it shows and writes to the MeetingInformation table. The rule
 * gives each test a fresh server, then @Before opens Kaveri SHG's MainMenuBk, starts a meeting and
 * keeps the hub and a database helper. The static helpers fill the form's rows by position, read
 * its total and switch its head spinner. saved reads back the stored total and form string for one
 * form flag of this SHG.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Receipts, payments and bank cash of a meeting: the DynMIFrom forms reached from the hub. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEntriesTest {
    /**
     * Kaveri SHG's ID: saved filters MeetingInformation rows by it, and it is the second field of
     * every expected form string.
     */
    static final String ID = "050200201001000001";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();
    MeetingInformationList hub;
    MBKDBHelper db;

    @Before
    public void start() throws Exception {
        hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", MeetingJobsTest.KAVERI), "2024-02-13");
        db = new MBKDBHelper(hub);
    }

    /**
     * Returns the amount box of row i, counted by child position in ll_dynform, so index 0 is the
     * first amount row.
     */
    static EditText field(Activity f, int i) {
        return ((LinearLayout) f.findViewById(R.id.ll_dynform)).getChildAt(i).findViewById(R.id.et_infulater_value);
    }

    static void fill(Activity f, String... values) {
        for (int i = 0; i < values.length; i++)
            field(f, i).setText(values[i]);
    }

    static String total(Activity f) {
        return ((TextView) f.findViewById(R.id.tv_tot_value)).getText().toString();
    }

    /**
     * Uses the animated setSelection, then idles the main looper so the selection listener has
     * reloaded the rows before the test reads them.
     */
    static void head(Activity f, int position) {
        ((Spinner) f.findViewById(R.id.sp_values)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the matching rows as text, e.g. [[250, MLGS$...]], so a second save that added a row
     * would show as a second inner list.
     */
    String saved(String code) {
        return db.getTableColDataByCond("MeetingInformation", "trans_tot,form_str", new String[]{"shg_id", "form_flag"},
                new String[]{ID, code}).toString();
    }

    @Test
    public void memberSavingsAndOtherIncomeReceiptsAreTotalledSavedAndReloaded() {
        hub.Fire(hub.findViewById(R.id.rl_mil_receipts));
        RecepitsList receipts = TestSupport.next(hub, RecepitsList.class);
        receipts.Fire(receipts.findViewById(R.id.rl_mt_membsavings));
        DynMIFrom f = TestSupport.next(receipts, DynMIFrom.class);
        // Saving before any head is chosen is refused with a toast, so position 0 of sp_values is
        // not a head.
        f.Save(null);
        assertEquals("Please Select", ShadowToast.getTextOfLatestToast());
        head(f, 1);
        // Three rows: 100 + 100 + 50 gives the 250 shown as the total and stored as trans_tot.
        fill(f, "100", "100", "50");
        assertEquals("250", total(f));
        f.Save(null);
        assertEquals("Your Data saved successfully", ShadowToast.getTextOfLatestToast());
        // The form string holds the flag, the SHG ID and the total, then one code,amount pair per
        // row: 01,100, 02,100 and 03,50.
        assertEquals("[[250, MLGS$" + ID + "$250$01,100$02,100$03,50]]", saved("MLGS"));
        // Head 2 has nothing saved, so its first row shows 0; going back to head 1 reloads the
        // saved 50 and the 250 total.
        head(f, 2);
        assertEquals("0", field(f, 0).getText().toString());
        head(f, 1);
        assertEquals("50", field(f, 2).getText().toString());
        assertEquals("250", total(f));

        f.onBackPressed();
        receipts = TestSupport.next(f, RecepitsList.class);
        receipts.Fire(receipts.findViewById(R.id.rl_mt_otherincome));
        f = TestSupport.next(receipts, DynMIFrom.class);
        // Other income stores bare amounts, 20 and 5, after a total of 25.
        fill(f, "20", "5");
        f.Save(null);
        assertEquals("[[25, MROI$" + ID + "$25$20$5]]", saved("MROI"));
        TestSupport.next(f, RecepitsList.class);
    }

    @Test
    public void otherPayablesKeepTheirTotalWhenSavedAgain() {
        hub.Fire(hub.findViewById(R.id.rl_mil_payments));
        PaymentsList payments = TestSupport.next(hub, PaymentsList.class);
        payments.Fire(payments.findViewById(R.id.rl_mt_otherpayable));
        DynMIFrom f = TestSupport.next(payments, DynMIFrom.class);
        // Nine rows, but the total is 10, not 110: the 100 in row eight is kept in form_str and
        // left out of trans_tot.
        fill(f, "10", "0", "0", "0", "0", "0", "0", "100", "0");
        f.Save(null);
        String mpop = "[[10, MPOP$" + ID + "$10$10$0$0$0$0$0$0$100$0]]";
        assertEquals(mpop, saved("MPOP"));
        // The SABD row of the Saving table (2450, which is 450 plus 2000) must read the same
        // before and after both saves of other payables.
        String sabd = "[[2450, SABD$" + ID + "$2450$450$2000$0$0$0$0$0$0$0]]";
        assertEquals(sabd, db.getTableColDataByCond("Saving", "trans_tot,form_str", new String[]{"form_flag"}, new String[]{"SABD"}).toString());

        payments = TestSupport.next(f, PaymentsList.class);
        payments.Fire(payments.findViewById(R.id.rl_mt_otherpayable));
        f = TestSupport.next(payments, DynMIFrom.class);
        // Reopening loads the saved rows, so the total is 10 before anything is typed, and saving
        // again still leaves exactly one MPOP row.
        assertEquals("10", total(f));
        f.Save(null);
        assertEquals(mpop, saved("MPOP"));
        assertEquals(sabd, db.getTableColDataByCond("Saving", "trans_tot,form_str", new String[]{"form_flag"}, new String[]{"SABD"}).toString());
    }

    @Test
    public void cashWithdrawnFromAndDepositedInTheBankGoBackToTheHub() {
        hub.Fire(hub.findViewById(R.id.rl_mil_cashwithdrawn));
        DynMIFrom f = TestSupport.next(hub, DynMIFrom.class);
        // The withdrawn and deposited forms open straight from the hub and return to it on save,
        // while receipts and payments go through their own lists.
        assertEquals("Cash Withdrawn from Bank", ((TextView) f.findViewById(R.id.tv_title)).getText().toString());
        fill(f, "500");
        f.Save(null);
        hub = TestSupport.next(f, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_cashdeposited));
        f = TestSupport.next(hub, DynMIFrom.class);
        fill(f, "300");
        f.Save(null);
        TestSupport.next(f, MeetingInformationList.class);
        // One-row forms, so the total equals the single amount: 500 withdrawn and 300 deposited,
        // both checked after both saves.
        assertEquals("[[500, MSBW$" + ID + "$500$500]]", saved("MSBW"));
        assertEquals("[[300, MSBC$" + ID + "$300$300]]", saved("MSBC"));
    }
}
