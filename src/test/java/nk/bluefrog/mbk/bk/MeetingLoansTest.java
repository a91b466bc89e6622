/*
 * Drives the loan screens of a meeting end to end under Robolectric and checks the rows they
 * store. Each test opens the main menu for a downloaded SHG, starts a meeting and walks from the
 * hub through a loan list to a form. It then types values, saves, and reads the database tables or
 * the server's SD string. set() types into a field and idles the main looper so the form's
 * listeners have run before the next step, and TestSupport.next() picks up the screen the last
 * action started. Re-opening a saved loan must show an Update form that changes the same row
 * rather than adding one.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New SHG loans, new member loans and CCL drawals/enhancements of a meeting, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class MeetingLoansTest {
    /**
     * SHG ids that are expected inside the form strings. ID belongs to the SHG opened with
     * MeetingJobsTest.KAVERI, and CCL_SHG to the one opened in cclMeeting().
     */
    static final String ID = "050200201001000001", CCL_SHG = "050200202001000001";
    /**
     * ExternalResource runs its before and after steps around every test, so each test begins from
     * what TestSupport.standIn() prepares.
     */
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    /**
     * Views only react to setText through watchers and posted work. Idling the main looper runs
     * that work, so derived fields such as the instalment count are filled before they are read.
     */
    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // The view is cast to TextView, so this helper also reads EditTexts and Buttons, which
        // extend it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Child i of the group layout holds a view whose id is i itself, so the same index picks both
     * the row and the clickable view inside it.
     */
    static void tapLoan(LoanList list, int group, int i) {
        ((LinearLayout) list.findViewById(group)).getChildAt(i).findViewById(i).performClick();
    }

    static String rows(Activity a, String table, String cols) {
        // The rows come back as a list of lists, and the tests compare them through toString(),
        // for example "[[1, 70000, 70000]]" for one row with three columns.
        return new MBKDBHelper(a).getTableColData(table, cols).toString();
    }

    /** Hub → new loans to SHG → Bank Linkage: a Bullet loan of 60000 saved; returns the loan list. */
    static LoanList newBankLinkageLoan(MeetingInformationList hub) {
        // Fire() on the hub takes the clicked row view, the same way a tap would route it.
        hub.Fire(hub.findViewById(R.id.rl_mil_shgloans));
        LoanList list = TestSupport.next(hub, LoanList.class);
        // Index 0 of the bank-loans group opens the form for a general bank linkage loan.
        tapLoan(list, R.id.ll_bankloans, 0);
        NewShgLoan form = TestSupport.next(list, NewShgLoan.class);
        set(form, R.id.et_shgloanform_loanAccNumber, "12345678901");
        set(form, R.id.et_shgloan_loanSantionDate, "10-02-2024");
        set(form, R.id.et_shgloan_loanSantionAmount, "60000");
        set(form, R.id.et_shgloan_interest, "12");
        ((Spinner) form.findViewById(R.id.sp_shgloan_repayType)).setSelection(4);
        set(form, R.id.et_shgloan_1stinstalDate, "10-03-2024");
        // Picking repay type 4 before the first instalment date makes the form fill a single
        // instalment and leaves that field to the form.
        assertEquals("1", text(form, R.id.et_shgloan_noInstalments));
        // save() takes a View argument that it does not need here, so null is passed. A successful
        // save finishes with a return to the loan list.
        form.save(null);
        return TestSupport.next(form, LoanList.class);
    }

    @Test
    public void newShgLoanIsAddedAndEditedOnePerCode() {
        // The first argument to openMainMenu selects label set 0, the second is the login phone
        // and the third is the downloaded SHG record.
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", MeetingJobsTest.KAVERI), "2024-02-13");
        LoanList list = newBankLinkageLoan(hub);
        // The toast is the only visible sign that the save succeeded before the table is read.
        assertEquals("General Bank linkage Details saved Successfully.", ShadowToast.getTextOfLatestToast());
        // The form string ends with 60000, 60000, 600 and 60600. Here 600 equals one month's
        // interest at 12 % on 60000, and 60600 = 60000 + 600. Its last field is 1 while VLR is not
        // applicable.
        assertEquals("[[MLSL, LL, 12345678901, 2024-02-10, 60000, MLSL$" + ID + "$LL$0$12345678901$2024-02-10$60000$12$3$1$2024-03-10"
                + "$60000$60000$600$60600$0$0$0$0$20$2024-02-10$1, MI]]", rows(list, "ShgLoans",
                "form_flag,loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,form_str,meet_flag"));

        // Tapping the same loan again must open the stored record, which is shown by the Update
        // label on the save button.
        tapLoan(list, R.id.ll_bankloans, 0);
        NewShgLoan form = TestSupport.next(list, NewShgLoan.class);
        assertEquals("Update", text(form, R.id.button_loans_shg_save));
        assertEquals(4, ((Spinner) form.findViewById(R.id.sp_shgloan_repayType)).getSelectedItemPosition());
        // The instalment count stays locked because the stored repay type is still the one that
        // fixes it.
        assertFalse(form.findViewById(R.id.et_shgloan_noInstalments).isEnabled());
        set(form, R.id.et_shgloan_loanSantionAmount, "70000");
        ((Spinner) form.findViewById(R.id.sp_shgloanform_vlrapp)).setSelection(1);   // VLR applicable: Yes
        form.save(null);
        list = TestSupport.next(form, LoanList.class);
        // UID 1 alone proves that the edit rewrote the row instead of adding a second one, and
        // both the sanctioned and updated balances follow the new 70000.
        assertEquals("[[1, 70000, 70000]]", rows(list, "ShgLoans", "UID,loan_sanctionedbal,loan_updatedbal"));
        // With VLR set to Yes, the last field of the form string goes from 1 to 0.
        assertTrue(rows(list, "ShgLoans", "form_str").endsWith("$2024-02-10$0]]"));

        // govloans switches the list to the government-source group, and row 1 of that group opens
        // a form whose header names that loan.
        list.govloans(null);
        tapLoan(list, R.id.ll_govsrcloans, 1);
        form = TestSupport.next(list, NewShgLoan.class);
        assertEquals("APRLP Loan", text(form, R.id.tv_header));
    }

    @Test
    public void newMemberLoanTakesTheTermsOfTheShgLoan() {
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", MeetingJobsTest.KAVERI), "2024-02-13");
        LoanList list = newBankLinkageLoan(hub);
        // Back from the loan list returns to the hub, which has to be taken afresh from
        // TestSupport.next().
        list.onBackPressed();
        hub = TestSupport.next(list, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_memberloans));
        list = TestSupport.next(hub, LoanList.class);
        tapLoan(list, R.id.ll_bankloans, 0);
        MemberList members = TestSupport.next(list, MemberList.class);
        ListView rows = members.findViewById(R.id.lv_shg_namelist);
        // List position 1 is the second member, stored as member_id 02.
        shadowOf(rows).performItemClick(1);
        NewMemberLoan form = TestSupport.next(members, NewMemberLoan.class);
        // The member form copies its sanction date, interest and instalment count from the SHG
        // loan saved above, so none of them are typed here.
        assertEquals("2024-02-10 12 1", text(form, R.id.et_memloan_loanSantionDate) + " " + text(form, R.id.et_memloan_interest)
                + " " + text(form, R.id.et_memloan_noInstalments));
        set(form, R.id.et_memloan_loanSantionAmount, "10000");
        ((Spinner) form.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(1);
        form.save(null);
        // 10000 at 12 % in one instalment gives 100 interest and 10100 in all, in the same way as
        // the SHG loan's 600 on 60000.
        assertEquals("[[MAML, LL, 02, 10000, MAML$" + ID + "$02$LL$12345678901$2024-02-10$2$10000$12$3$1$2024-03-10$10000$10000$100$10100"
                + "$0$0$0$0$4$2024-02-10$1, MI]]", rows(form, "MemberLoans", "form_flag,loan_code,member_id,loan_sanctionedbal,form_str,meet_flag"));

        // The same member row reopens the saved loan, filled in and labelled Update.
        shadowOf(rows).performItemClick(1);
        form = TestSupport.next(members, NewMemberLoan.class);
        assertEquals("10000 Update", text(form, R.id.et_memloan_loanSantionAmount) + " " + text(form, R.id.button_loans_mem_save));
        ((Spinner) form.findViewById(R.id.sp_memloanform_vlrapp)).setSelection(1);   // VLR applicable: Yes
        form.save(null);
        // As for the SHG loan, VLR Yes turns the final field of the form string to 0.
        assertTrue(rows(form, "MemberLoans", "form_str").endsWith("$2024-02-10$0]]"));
    }

    /** Krishnaveni's meeting on 2024-07-10, after a plain download: its opening SD string carries a cash-credit loan
     * (limit 100000, drawing power 80000, outstanding 40000, limit available 30000) lent on to members 01 and 02. */
    static MeetingInformationList cclMeeting() {
        // The trailing "1" of the SHG record and the meeting date come from the downloaded data,
        // and the tests below rely on its CCL values: available 30000 and outstanding 40000.
        return TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500003", CCL_SHG + "|Krishnaveni SHG|0|11|1|SBI|30012345608|1"), "2024-07-10");
    }

    /** Hub → cash credit → the SHG's loan in SubLoanList (MDE) → ShgCCLoanEnhancement. */
    static ShgCCLoanEnhancement enhancement(SubLoanList loans) {
        // The list holds a single CCL loan, so position 0 always opens that loan's
        // drawal/enhancement form.
        shadowOf((ListView) loans.findViewById(R.id.lv_subloanslist)).performItemClick(0);
        return TestSupport.next(loans, ShgCCLoanEnhancement.class);
    }

    @Test
    public void cclDrawalAndEnhancementAreAddedListedAndEdited() {
        MeetingInformationList hub = cclMeeting();
        // The download alone queues a repayment row for the CCL account, before any meeting entry
        // is made.
        assertEquals("[[MRCL, CCL, 30099887766]]", rows(hub, "ShgLoanRepayment", "form_flag,loan_code,loan_account_no"));

        hub.Fire(hub.findViewById(R.id.rl_mil_ccl));
        SubLoanList loans = TestSupport.next(hub, SubLoanList.class);
        assertEquals(1, ((ListView) loans.findViewById(R.id.lv_subloanslist)).getAdapter().getCount());
        ShgCCLoanEnhancement form = enhancement(loans);
        // The form derives these values from the opening SD string: 30000 available to lend,
        // drawal number 2 because one drawal already exists, and 40000 outstanding.
        assertEquals("30000 2 40000", text(form, R.id.et_limAvailForLending) + " " + text(form, R.id.et_currentDrawlNumber)
                + " " + text(form, R.id.et_loanOustanding));
        set(form, R.id.et_currentDrawlDate, "10-07-2024");
        set(form, R.id.et_currentDrawingAmount, "5000");
        form.save(null);
        assertEquals("Details saved Successfully.", ShadowToast.getTextOfLatestToast());

        form = enhancement(loans);
        // Re-opening shows the saved 5000 drawal with an Update button, so the 6000 below edits
        // the same drawal.
        assertEquals("5000 Update", text(form, R.id.et_currentDrawingAmount) + " " + text(form, R.id.button_Save));
        set(form, R.id.et_currentDrawingAmount, "6000");
        form.save(null);
        form = enhancement(loans);
        ((Spinner) form.findViewById(R.id.spn_typeofTab)).setSelection(1);
        // Switching the tab spinner to position 1 swaps in the enhancement fields. The looper must
        // idle so those views exist before they are typed into.
        shadowOf(Looper.getMainLooper()).idle();
        set(form, R.id.et_curEnhancedCreditAmount, "150000");
        set(form, R.id.et_CurEnchancedDate, "01-07-2024");
        set(form, R.id.et_curEnhancedDrawingPower, "60000");
        set(form, R.id.et_currentEnhancedDate, "01-07-2024");
        form.save(null);
        // Only rows with meet_flag MI are read: one MDCL drawal holding the edited 6000 (24000
        // equals 30000 less 6000) and one MECL enhancement with 150000 and 60000.
        assertEquals("[[MDCL, MDCL$" + CCL_SHG + "$CCL$30099887766$2024-01-01$20000$0$80000$2024-07-10$6000$2$24000$], [MECL, MECL$" + CCL_SHG
                + "$CCL$30099887766$2024-01-01$150000$2024-07-01$60000$2024-07-01$80000$1000]]",
                new MBKDBHelper(form).getTableColDataByCond("ShgLoans", "form_flag,form_str", new String[]{"meet_flag"}, new String[]{"MI"}).toString());
    }

    @Test
    public void cclMeetingWithADrawalLentOnAndRepaidIsSavedAndSent() {
        MeetingInformationList hub = cclMeeting();
        hub.Fire(hub.findViewById(R.id.rl_mil_ccl));
        SubLoanList loans = TestSupport.next(hub, SubLoanList.class);
        ShgCCLoanEnhancement drawal = enhancement(loans);
        set(drawal, R.id.et_currentDrawlDate, "10-07-2024");
        set(drawal, R.id.et_currentDrawingAmount, "20000");
        drawal.save(null);
        loans.onBackPressed();
        hub = TestSupport.next(loans, MeetingInformationList.class);
        // The drawal lent on: 12000 to member 03, 8000 to member 04.
        hub.Fire(hub.findViewById(R.id.rl_mil_memberloans));
        LoanList list = TestSupport.next(hub, LoanList.class);
        // Index 4 of the bank-loans group is the CCL entry, so the members pick up loans from the
        // 20000 drawal.
        tapLoan(list, R.id.ll_bankloans, 4);
        MemberList members = TestSupport.next(list, MemberList.class);
        // Positions 2 and 3 are members 03 and 04. Each save returns to the member list, which is
        // then used for the next pass.
        for (int m = 2; m < 4; m++) {
            shadowOf((ListView) members.findViewById(R.id.lv_shg_namelist)).performItemClick(m);
            NewMemberLoan f = TestSupport.next(members, NewMemberLoan.class);
            set(f, R.id.et_memloan_loanSantionDate, "10-07-2024");
            set(f, R.id.et_memloan_loanSantionAmount, m == 2 ? "12000" : "8000");
            set(f, R.id.et_memloan_interest, "12");
            set(f, R.id.et_memloan_noInstalments, "12");
            set(f, R.id.et_memloan_1stinstalDate, "10-08-2024");
            ((Spinner) f.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(4);
            f.save(null);
        }
        members.onBackPressed();
        list = TestSupport.next(members, LoanList.class);
        list.onBackPressed();
        hub = TestSupport.next(list, MeetingInformationList.class);
        // Member 01 repays 1500 (1300 principal), the SHG 3000 (2600 principal).
        RepayLoanList repay = ClosingJobsTest.loans(hub, true);
        ClosingJobsTest.row(repay, 0).findViewById(0).performClick();
        MemberRepay mr = TestSupport.next(repay, MemberRepay.class);
        set(mr, R.id.et_mem_paid_amount, "1500");
        mr.save(null);
        // After the member repayment, the test goes through the receipts screen back to the hub
        // and opens the SHG repayment list with false.
        repay = ClosingJobsTest.loans(ClosingJobsTest.toHub(repay, RecepitsList.class), false);
        ClosingJobsTest.row(repay, 0).findViewById(0).performClick();
        ShgRepay sr = TestSupport.next(repay, ShgRepay.class);
        set(sr, R.id.et_shg_paid_amount, "3000");
        // The SHG payment of 3000 is split by the form into 2600 principal and 400 interest, which
        // together make 3000.
        assertEquals("2600 400", text(sr, R.id.et_principal_portion) + " " + text(sr, R.id.et_interest_portion));
        sr.save(null);
        // Saving and sending the meeting writes the updated CCL record into the SD string that the
        // server then holds.
        TestSupport.saveAndSendMeeting(ClosingJobsTest.toHub(repay, PaymentsList.class));

        String sd = server.sdString(CCL_SHG);
        // Splitting from "^OCCL$" on '^' leaves an empty piece first, so element 1 is the OCCL
        // record. Its '$' fields start with "OCCL" at index 0.
        String[] occl = sd.substring(sd.indexOf("^OCCL$")).split("\\^")[1].split("\\$");
        // Outstanding 40000 + drawal 20000 - principal 2600; limit available 30000 + 2600 - 20000.
        assertEquals("57400 12600", occl[20] + " " + occl[41]);
        // Fields 37 and 40 follow the outstanding; the next minimum repayment is 5 % of it.
        assertEquals("57400 57400 2296 574 2870",
                occl[37] + " " + occl[40] + " " + occl[26] + " " + occl[27] + " " + occl[28]);
        // Member 01's balance is 20000 - 1300 = 18700. The next instalment is 1250 principal plus
        // 187 interest (1 % of 18700), which makes 1437.
        assertTrue(sd, sd.contains("^SAML$" + CCL_SHG + "$01$CCL$30099887766$2024-01-01$5$25000$12$0$20$0$18700$1250$187$1437$"));
    }

    @Test
    public void aDrawalAfterAnEarlierOneIsSavedWhenItsDateIsLater() {
        MeetingInformationList hub = cclMeeting();
        MBKDBHelper db = new MBKDBHelper(hub);
        List<List<String>> occl = db.getTableColDataByCond("ShgLoans", "UID,form_str", new String[]{"form_flag"}, new String[]{"OCCL"});
        // Field 22 of the opening OCCL form string holds the date of the last drawal, and the form
        // checks new drawal dates against it.
        String[] f = occl.get(0).get(1).split("\\$");
        f[22] = "2024-06-15";   // drawn at an earlier meeting
        // The changed string is written back by UID, so the hub reads the earlier drawal date when
        // the form opens.
        db.updateByValues("ShgLoans", new String[]{"form_str"}, new String[]{String.join("$", f)}, new String[]{"UID"}, new String[]{occl.get(0).get(0)});
        hub.Fire(hub.findViewById(R.id.rl_mil_ccl));
        ShgCCLoanEnhancement form = enhancement(TestSupport.next(hub, SubLoanList.class));
        set(form, R.id.et_currentDrawlDate, "15-06-2024");
        set(form, R.id.et_currentDrawingAmount, "5000");
        form.save(null);
        // A drawal on the same date as the last one is refused with a field error, and nothing is
        // saved.
        assertEquals("Please Enter valid details for:Drawl Date", ((EditText) form.findViewById(R.id.et_currentDrawlDate)).getError().toString());
        set(form, R.id.et_currentDrawlDate, "10-07-2024");
        form.save(null);
        assertEquals("Details saved Successfully.", ShadowToast.getTextOfLatestToast());
        // Only the later drawal is stored, so the refused attempt left no MDCL row behind.
        assertEquals(1, db.getTableColDataByCond("ShgLoans", "UID", new String[]{"form_flag"}, new String[]{"MDCL"}).size());
    }
}
