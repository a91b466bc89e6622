/*
 * Runs a whole meeting close for Durga SHG against the test server: member and SHG loan
 * repayments, savings and other receipts, a new member loan, the three meeting statements, and the
 * final save and send. Most navigation goes through `hub`, which opens the main menu and starts a
 * meeting, and through `loans`, `receiptForm` and `back`, which walk between the list screens and
 * return the new activity. The ids checked in a screen therefore depend on the order in which
 * screens were opened and closed. The main test ends by comparing the locally stored SD string
 * with the one the server now serves, and by looking for the records each step should have added.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Closing a meeting: repayments, the meeting's statements, save and send. Durga's opening SD string
 * carries a bank loan of 18000 lent on to members 01 and 02 (9000 each; 02's is VLR-eligible), other
 * payables and receivables of 500.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosingJobsTest {
    /**
     * Durga SHG's id; it keys the SHG's GPS and image preferences and its records on the test
     * server.
     */
    static final String SHG = "050100101001000001";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    /**
     * `lang` picks the menu language: 0 is used for the English-labelled tests, and 1 gives the
     * Telugu statement captions checked below.
     */
    static MeetingInformationList hub(int lang) {
        return TestSupport.startMeeting(TestSupport.openMainMenu(lang, "9876500001",
                SHG + "|Durga SHG|0|11|1|SBI|30012345601|1"), "2024-02-05");
    }

    /**
     * Presses Back and collects the activity that was started, checking that it is of class `to`.
     */
    static <T extends Activity> T back(Activity a, Class<T> to) {
        a.onBackPressed();
        return TestSupport.next(a, to);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Receipts (member loans) or Payments (SHG loans) → RepayLoanList, with its bank loans loaded. */
    static RepayLoanList loans(MeetingInformationList hub, boolean members) {
        // Receipts leads to the member loan list and Payments to the SHG loan list; both end in
        // `RepayLoanList`, and only the menu and row in between differ.
        hub.Fire(hub.findViewById(members ? R.id.rl_mil_receipts : R.id.rl_mil_payments));
        RepayLoanList list;
        if (members) {
            RecepitsList r = TestSupport.next(hub, RecepitsList.class);
            r.Fire(r.findViewById(R.id.rl_mt_memberrepayment));
            list = TestSupport.next(r, RepayLoanList.class);
        } else {
            PaymentsList p = TestSupport.next(hub, PaymentsList.class);
            p.Fire(p.findViewById(R.id.rl_mt_shgloanrepay));
            list = TestSupport.next(p, RepayLoanList.class);
        }
        // The bank loan rows are added after the activity starts, so callers would find an empty
        // layout without this wait.
        TestSupport.waitFor(() -> ((LinearLayout) list.findViewById(R.id.ll_bankloans)).getChildCount() > 0);
        return list;
    }

    static View row(RepayLoanList list, int i) {
        return ((LinearLayout) list.findViewById(R.id.ll_bankloans)).getChildAt(i);
    }

    /**
     * Two Back presses: from the loan list to its menu, then from the menu to the meeting hub.
     */
    static MeetingInformationList toHub(RepayLoanList list, Class<? extends Activity> menu) {
        return back(back(list, menu), MeetingInformationList.class);
    }

    /** Receipts → a DynMIFrom form (title row id), the spinner set to head (0: none). */
    static DynMIFrom receiptForm(RecepitsList r, int rowId, int head) {
        // `Fire` is given the row view as if it had been tapped.
        r.Fire(r.findViewById(rowId));
        DynMIFrom f = TestSupport.next(r, DynMIFrom.class);
        if (head > 0) ((Spinner) f.findViewById(R.id.sp_values)).setSelection(head);
        // Running the main looper lets the spinner's selection handler rebuild the form rows
        // before amounts are typed into them.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /**
     * Row `i` of the dynamic form is the i-th member or head, and each row has its own value
     * field.
     */
    static void amount(DynMIFrom f, int i, String value) {
        ((EditText) ((LinearLayout) f.findViewById(R.id.ll_dynform)).getChildAt(i)
                .findViewById(R.id.et_infulater_value)).setText(value);
    }

    /**
     * One meeting covering every kind of entry, saved and sent, followed by checks on both the
     * local tables and the server's copy.
     */
    @Test
    public void meetingWithSavingsLoanRepaymentsAndReceivablesIsSavedAndSent() throws Exception {
        MeetingInformationList hub = hub(0);
        MBKDBHelper db = new MBKDBHelper(hub);
        // Member 01 repays this month's instalment.
        RepayLoanList list = loans(hub, true);
        // Opens the repay form for loan row 0, member 01.
        row(list, 0).findViewById(0).performClick();
        MemberRepay mr = TestSupport.next(list, MemberRepay.class);
        // Worked numbers: a balance of 9000 with a demand of 500 principal, and interest of 90,
        // which is 1% of 9000.
        assertEquals("9000 500 90", text(mr, R.id.et_loanBalBeforePayment) + " " + text(mr, R.id.et_demandPrincipal)
                + " " + text(mr, R.id.et_demandInterest));
        set(mr, R.id.et_totalAmountpaid, "590");
        // Paying 590 covers interest first and principal next: 90 to interest, 500 to principal,
        // leaving 9000 - 500 = 8500.
        assertEquals("500 90 8500", text(mr, R.id.et_toPrinciple) + " " + text(mr, R.id.et_toInterest)
                + " " + text(mr, R.id.et_loanprincipleBal));
        mr.save(null);
        assertTrue(mr.isFinishing());
        // Only member 01's loan is flagged as repaid; member 02's flag is still unset.
        assertEquals("[[01, true], [02, null]]", db.getTableColData("MemberLoans", "member_id,member_repay_status_flag").toString());
        // Reopened, the list marks the repaid loan only.
        RecepitsList receipts = back(list, RecepitsList.class);
        receipts.Fire(receipts.findViewById(R.id.rl_mt_memberrepayment));
        list = TestSupport.next(receipts, RepayLoanList.class);
        // An effectively final copy, because the lambda below cannot capture `list`, which is
        // reassigned.
        RepayLoanList shown = list;
        TestSupport.waitFor(() -> ((LinearLayout) shown.findViewById(R.id.ll_bankloans)).getChildCount() > 0);
        // The coloured marker shows on the repaid loan only.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.color_view).getVisibility());
        assertFalse(row(list, 1).findViewById(R.id.color_view).getVisibility() == View.VISIBLE);
        receipts = back(list, RecepitsList.class);
        // Savings: 100 general from everyone, 50 SN savings from member 01; 200 of other receivables received.
        DynMIFrom f = receiptForm(receipts, R.id.rl_mt_membsavings, 1);
        // Head 1 covers all five members, and each pays 100 of general savings.
        for (int i = 0; i < 5; i++) amount(f, i, "100");
        f.Save(null);
        ((Spinner) f.findViewById(R.id.sp_values)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        amount(f, 0, "50");
        f.Save(null);
        // Head 0 leaves the other-funds form on its default rows; row 1 takes the 200 received.
        f = receiptForm(back(f, RecepitsList.class), R.id.rl_mt_otherfunds, 0);
        amount(f, 1, "200");
        f.Save(null);
        // After `Save` the form has moved on to `RecepitsList`, so `next` is used here rather than
        // another Back press.
        hub = back(TestSupport.next(f, RecepitsList.class), MeetingInformationList.class);
        // The SHG repays its bank loan instalment.
        list = loans(hub, false);
        // In SHG mode the internal-loan button only shows a toast, because there are no internal
        // loans to repay.
        list.findViewById(R.id.btn_internalloan).performClick();   // no internal loans in SHG mode
        assertEquals("No Loans To Repay", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(0).performClick();
        ShgRepay sr = TestSupport.next(list, ShgRepay.class);
        // The SHG's bank loan: a balance of 18000 and a demand of 1000 principal plus 180
        // interest, so 1180 pays it in full.
        assertEquals("18000 1000 180", text(sr, R.id.et_loanBalBeforePayment) + " " + text(sr, R.id.et_demandPrincipal)
                + " " + text(sr, R.id.et_demandInterest));
        set(sr, R.id.et_totalAmountpaid, "1180");
        sr.save(null);
        assertTrue(sr.isFinishing());
        hub = toHub(list, PaymentsList.class);
        // A new loan of 1000 to member 03 from internal funds, for consumption.
        hub.Fire(hub.findViewById(R.id.rl_mil_memberloans));
        LoanList ll = TestSupport.next(hub, LoanList.class);
        ll.internalloans(null);
        MemberList ml = TestSupport.next(ll, MemberList.class);
        // List position 2 is member 03.
        shadowOf((ListView) ml.findViewById(R.id.lv_shg_namelist)).performItemClick(2);
        NewMemberLoan nl = TestSupport.next(ml, NewMemberLoan.class);
        set(nl, R.id.et_memloan_loanSantionDate, "05-02-2024");
        set(nl, R.id.et_memloan_loanSantionAmount, "1000");
        ((Spinner) nl.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(6);
        set(nl, R.id.et_memloan_interest, "12");
        set(nl, R.id.et_memloan_noInstalments, "10");
        set(nl, R.id.et_memloan_1stinstalDate, "05-03-2024");
        nl.save(null);
        assertTrue(nl.isFinishing());
        hub = back(back(ml, LoanList.class), MeetingInformationList.class);
        // Attendance's GPS fix and photo.
        File photo = new File(hub.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MBK_picture.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        HelperSharedPreferences.putSharedPreferencesString(hub, "gps_" + SHG, "16.5-80.6");
        HelperSharedPreferences.putSharedPreferencesString(hub, "img_" + SHG, photo.getPath());

        // Saves the meeting and sends it to the test server, which stores the upload and replies
        // with the new SD string.
        TestSupport.saveAndSendMeeting(hub);

        List<List<String>> master = db.getTableColData("ShgMaster", "shgSdString,shgDateFlag,shgLastMeetDate");
        String sd = master.get(0).get(0);
        // After sending, the flag returns to MCD and the meeting date becomes the last meeting
        // date.
        assertEquals("[MCD, 2024-02-05]", master.get(0).subList(1, 3).toString());
        // All three per-meeting transaction tables are cleared after a successful send.
        assertEquals(0, db.getCount("MeetingInformation") + db.getCount("MemberLoanRepayment") + db.getCount("ShgLoans"));
        // The default "x" would be returned if the key were removed, so "" shows the GPS value was
        // overwritten with an empty string.
        assertEquals("", HelperSharedPreferences.getSharedPreferencesString(hub, "gps_" + SHG, "x"));
        // The stand-in keeps the meeting under its date and serves the new SD string.
        String md = server.uploads(SHG).get("2024-02-05");
        // The upload begins with the MD header: SHG id, VO id and meeting date.
        assertTrue(md.startsWith("MD$" + SHG + "$050100101$2024-02-05$"));
        // Member 01's repayment line carries the entered figures in order: 9000 balance, 500, 90,
        // and 590 paid.
        assertTrue(md.contains("^MMLR$" + SHG + "$01$LL$5010010001$12000$3000$7$9000$500$90$590$"));
        // The SHG loan line carries 18000, 1000, 180 and 1180.
        assertTrue(md.contains("^MSLR$" + SHG + "$LL$0$5010010001$24000$6000$7$18000$1000$180$1180$"));
        assertTrue(md.contains("^MROF$" + SHG + "$200$0$200$"));
        // `(?s)` lets `.` match line breaks; the upload must end with the GPS value and one more
        // non-empty field, each enclosed in `###`.
        assertTrue(md.matches("(?s).*\\^###16\\.5-80\\.6###.+###"));
        // The SD string the server serves must be the same as the one saved in `ShgMaster`.
        assertEquals(sd, server.sdString(SHG));
        // Each repayment shows in the new balances: the bank loan falls 18000 - 1000 = 17000 and
        // member 01's loan falls to 8500. Member 03's new loan appears as OWN, and member 01's 50
        // shows in SLSS.
        for (String rec : new String[]{"$LL$0$5010010001$2023-07-05$24000$12$0$24$2023-08-05$17000$", "SAML$" + SHG + "$01$LL$0$2023-07-05$1$12000$12$0$24$2023-08-05$8500$",
                "SAML$" + SHG + "$03$OWN$", "SLGS$" + SHG + "$5500$", "SLSS$" + SHG + "$50$01,50$", "SABD$" + SHG + "$5050$660$4000$90$300$"})
            assertTrue(rec, sd.contains(rec));
    }

    /** The rows a statement list shows, as "head$value". */
    static String rows(ListView lv) {
        // Builds each row through the adapter's `getView`, so the text is read even for rows that
        // the ListView has not laid out.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            b.append(((TextView) v.findViewById(R.id.tv_headR)).getText()).append('$')
                    .append(((TextView) v.findViewById(R.id.tv_valueR)).getText()).append('@');
        }
        return b.toString();
    }

    /**
     * Runs the Receipts/Payments, Income/Expenditure and Assets/Liabilities statements in Telugu
     * (lang 1), and flips each one between its two sides.
     */
    @Test
    public void statementsShowEachSideWithItsTotalAndFlip() {
        MeetingInformationList hub = hub(1);
        hub.Fire(hub.findViewById(R.id.rl_mil_reports));
        MeetingReportList menu = TestSupport.next(hub, MeetingReportList.class);
        int[] items = {R.id.rl_cmr_rp, R.id.rl_cmr_ie, R.id.rl_cmr_al};
        // Per statement: a left row, a right row, the left caption and total, the right caption and total.
        String[][] expected = {
                {"Opening Cash Balance$1500@", "Closing Cash Balance$1500@", "వసూళ్లు మొత్తం ₹ 5500.0", "చెల్లింపులు మొత్తం ₹ 5500.0"},
                {"Excess Income(old)$0@", "excess expenditure(old)$0@", "ఆదాయం మొత్తం ₹ 0.0", "వ్యయం మొత్తం ₹ 0.0"},
                {"Other Receivables$500@Closing Cash Balance$1500@", "Other Payments$500@SHG Borrowings From LINKAGE LOAN $18000@",
                        "ఆస్తులు మొత్తం ₹ 24000.0", "బాద్యతలు మొత్తం ₹ 24000.0"}};
        for (int k = 0; k < 3; k++) {
            menu.Fire(menu.findViewById(items[k]));
            DynMeetReports r = TestSupport.next(menu, DynMeetReports.class);
            // The right list gets its adapter after loading finishes; waiting for it means both
            // lists are filled.
            TestSupport.waitFor(() -> ((ListView) r.findViewById(R.id.viewRight)).getAdapter() != null);
            assertTrue(rows(r.findViewById(R.id.viewLeft)).contains(expected[k][0]));
            assertTrue(rows(r.findViewById(R.id.viewRight)).contains(expected[k][1]));
            // Each side's total must balance: 5500 on both sides for receipts and payments, and
            // 24000 on both sides for assets and liabilities.
            assertEquals(expected[k][2], text(r, R.id.tv_liaLabel) + " " + text(r, R.id.tv_liaValue));
            assertEquals(expected[k][3], text(r, R.id.tv_assLabel) + " " + text(r, R.id.tv_assValue));
            // The right view hides the `ll_lib` side; the left view hides the totals bar and shows
            // `ll_lib` again.
            r.rightClick(null);
            assertEquals(View.GONE, r.findViewById(R.id.ll_lib).getVisibility());
            r.leftClick(null);
            assertEquals(View.GONE, r.findViewById(R.id.ll_tot).getVisibility());
            assertEquals(View.VISIBLE, r.findViewById(R.id.ll_lib).getVisibility());
            menu = back(r, MeetingReportList.class);
        }
    }

    /**
     * Opens member 02's loan, the VLR-eligible one, through row 1's control with id 1.
     */
    @Test
    public void emptiedAmountPaidIsTakenAsZeroAndAnEmptyVlrIsRefusedNamingIt() {
        RepayLoanList list = loans(hub(0), true);
        row(list, 1).findViewById(1).performClick();
        MemberRepay mr = TestSupport.next(list, MemberRepay.class);
        set(mr, R.id.et_totalAmountpaid, "");
        // The amount-paid field rewrites an empty value to "0" at once.
        assertEquals("0", text(mr, R.id.et_totalAmountpaid));
        set(mr, R.id.et_vlrreceived, "");
        mr.save(null);
        // An empty VLR field blocks saving, and its error message names the field.
        assertFalse(mr.isFinishing());
        assertEquals("Please enter valid value for: VLR Received:", ((EditText) mr.findViewById(R.id.et_vlrreceived)).getError().toString());
    }
}
