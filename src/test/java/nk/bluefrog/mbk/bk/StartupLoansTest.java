/*
 * Tests entry of the old loans of a new SHG during start-up. It covers SHG loans, member loans
 * taken from them, and cash-credit loans, each added, listed, reopened for edit and refused when
 * duplicated. The field-id arrays fix the order in which fill() types values, and open() and
 * item() walk LoanList groups, member lists and sub-loan lists. shgLoan() and memberLoans() build
 * the loan state that StartupJobsTest also uses, and each ends back on StartupBalanceList. A
 * member loan can only be added under an SHG loan of the same kind, and it takes that loan's
 * terms.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;

import static nk.bluefrog.mbk.bk.StartupJobsTest.back;
import static nk.bluefrog.mbk.bk.StartupJobsTest.fill;
import static nk.bluefrog.mbk.bk.StartupJobsTest.rows;
import static nk.bluefrog.mbk.bk.StartupJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up loans of a new SHG: SHG loans, member loans and cash-credit loans, added, listed and edited. */
@RunWith(RobolectricTestRunner.class)
public class StartupLoansTest {
    /**
     * Fields of the SHG loan form, in the order the tests pass values to fill().
     */
    static final int[] SHG_LOAN = {R.id.et_shgloanform_loanAccNumber, R.id.et_shgloan_loanSantionDate,
            R.id.et_shgloan_loanSantionAmount, R.id.et_shgloan_interest, R.id.et_shgloan_noInstalments,
            R.id.et_shgloan_1stinstalDate, R.id.et_shgloan_lastRepayDate, R.id.et_shgloan_loanBalPrincipal,
            R.id.et_shgloan_intrestOverDue};
    static final int[] MEMBER_LOAN = {R.id.et_memloan_loanSantionAmount, R.id.et_memloan_loanBalPrincipal,
            R.id.et_memloan_intrestOverDue};
    /**
     * Fields of the cash-credit form. Index 3 is the drawing amount, which the test leaves empty
     * to provoke an error.
     */
    static final int[] CCL = {R.id.et_loanAcntNo, R.id.et_loanSanctDate, R.id.et_sanCashCreditLimit, R.id.et_amount,
            R.id.et_fromDate, R.id.et_firstDrawlAmt, R.id.et_monMinRepay, R.id.et_rateofInterest,
            R.id.et_loanOutStanding, R.id.et_AmtPaidByShg};
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    /** The next screen, once its loading task has closed its progress dialog. */
    static <T extends Activity> T next(Activity from, Class<T> next) {
        T screen = TestSupport.next(from, next);
        // These screens load their data behind a progress dialog, and reading them before it
        // closes would see empty fields.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** Taps a loan of a LoanList group (group button, its list, the loan's index). */
    static <T extends Activity> T open(LoanList list, int button, int group, int loan, Class<T> screen) {
        // The group button must be clicked first so that the group's rows are shown. Child loan of
        // the group layout then holds the view whose id equals that index.
        list.findViewById(button).performClick();
        ((LinearLayout) list.findViewById(group)).getChildAt(loan).findViewById(loan).performClick();
        return next(list, screen);
    }

    static <T extends Activity> T item(Activity list, int listId, int position, Class<T> screen) {
        shadowOf((ListView) list.findViewById(listId)).performItemClick(position);
        return next(list, screen);
    }

    static StartupBalanceList newShg() {
        return StartupJobsTest.startupList(TestSupport.openMainMenu(0, StartupJobsTest.PHONE, StartupJobsTest.GODAVARI));
    }

    static LoanList loans(StartupBalanceList list, int row) {
        list.Fire(list.findViewById(row));
        return TestSupport.next(list, LoanList.class);
    }

    /** Old SHG loan: bank linkage, a/c 12345678, 24000 at 12 % in 24 months, balance 13000. */
    static StartupBalanceList shgLoan(StartupBalanceList list) {
        ShgLoanForm f = open(loans(list, R.id.rl_startup_shgLoans), R.id.btn_bankloan, R.id.ll_bankloans, 0, ShgLoanForm.class);
        // 24000 at 12 % in 24 instalments, with 13000 principal still due and no interest overdue.
        fill(f, SHG_LOAN, "12345678", "01-03-2023", "24000", "12", "24", "01-04-2023", "01-02-2024", "13000", "0");
        f.save(null);
        // Saving lands on SubLoanList, and two Backs return through LoanList to the start-up list.
        return back(back(TestSupport.next(f, SubLoanList.class), LoanList.class), StartupBalanceList.class);
    }

    /** Old member loans of that bank linkage: member 01 10000 (dairy) balance 8000, member 02 6000 (IGA) balance 5000. */
    static StartupBalanceList memberLoans(StartupBalanceList list) {
        MemberList members = open(loans(list, R.id.rl_startup_memberLoans), R.id.btn_bankloan, R.id.ll_bankloans, 0, MemberList.class);
        for (int m = 0; m < 2; m++) {
            MemberLoanForm f = item(members, R.id.lv_shg_namelist, m, MemberLoanForm.class);
            ((Spinner) f.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(m == 0 ? 3 : 0);
            // Member 01: sanctioned 10000 with balance 8000. Member 02: sanctioned 6000 with
            // balance 5000. Neither has interest overdue.
            fill(f, MEMBER_LOAN, m == 0 ? "10000" : "6000", m == 0 ? "8000" : "5000", "0");
            f.save(null);
            // Each save lands on the member's sub-loan list, and Back returns to the member list
            // for the next member.
            members = back(TestSupport.next(f, SubLoanList.class), MemberList.class);
        }
        return back(back(members, LoanList.class), StartupBalanceList.class);
    }

    @Test
    public void shgLoansAddListEditAndRefuseADuplicate() {
        LoanList loans = loans(shgLoan(newShg()), R.id.rl_startup_shgLoans);
        SubLoanList sub = open(loans, R.id.btn_bankloan, R.id.ll_bankloans, 0, SubLoanList.class);
        // AddLoan opens a blank form under the existing bank linkage loan.
        sub.AddLoan(null);
        ShgLoanForm f = next(sub, ShgLoanForm.class);
        fill(f, SHG_LOAN, "12345678", "01-06-2023", "12000", "11", "12", "01-07-2023", "01-02-2024", "5000", "0");
        f.save(null);
        // Reusing account 12345678 is refused even though the sanction date differs.
        assertEquals("The loan account number or sanctioned date is already assigned to another loan.  Please enter correct loan account number",
                ShadowToast.getTextOfLatestToast());
        // Only the account number field changes, and the other typed values stay in place.
        fill(f, SHG_LOAN, "87654321");
        f.save(null);
        sub = TestSupport.next(f, SubLoanList.class);
        assertEquals(2, ((ListView) sub.findViewById(R.id.lv_subloanslist)).getAdapter().getCount());

        f = item(sub, R.id.lv_subloanslist, 0, ShgLoanForm.class);
        // Reopening shows the stored values with the date in stored form, and the save button
        // reads Update.
        assertEquals("12345678 2023-03-01 13000 Update", text(f, R.id.et_shgloanform_loanAccNumber) + " "
                + text(f, R.id.et_shgloan_loanSantionDate) + " " + text(f, R.id.et_shgloan_loanBalPrincipal) + " "
                + text(f, R.id.button_loans_shg_save));
        fill(f, new int[]{R.id.et_shgloan_loanBalPrincipal}, "12000");
        f.save(null);
        loans = back(TestSupport.next(f, SubLoanList.class), LoanList.class);

        // VO loans have no account number field, and "0" is stored for it.
        f = open(loans, R.id.btn_voloan, R.id.ll_voloans, 1, ShgLoanForm.class);
        assertFalse(f.findViewById(R.id.et_shgloanform_loanAccNumber).isShown());
        fill(f, SHG_LOAN, "0", "01-06-2023", "10000", "12", "10", "01-07-2023", "01-02-2024", "5000", "0");
        f.save(null);
        // The edit changed only loan_updatedbal of the first loan, from 13000 to 12000.
        assertEquals("[[LL, 12345678, 2023-03-01, 24000, 12000], [LL, 87654321, 2023-06-01, 12000, 5000], [VOI, 0, 2023-06-01, 10000, 5000]]",
                rows(f, "ShgLoans", "loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal").toString());
    }

    @Test
    public void memberLoansNeedTheShgLoanAndAreListedAndEdited() {
        StartupBalanceList list = newShg();
        LoanList loans = loans(list, R.id.rl_startup_memberLoans);
        loans.findViewById(R.id.btn_bankloan).performClick();
        ((LinearLayout) loans.findViewById(R.id.ll_bankloans)).getChildAt(0).findViewById(0).performClick();
        // A member loan needs the SHG's bank linkage loan, so without it a toast is shown and no
        // screen opens.
        assertEquals("Please enter General Bank linkage details at SHG Old loans", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loans).peekNextStartedActivity());

        list = memberLoans(shgLoan(back(loans, StartupBalanceList.class)));
        MemberList members = open(loans(list, R.id.rl_startup_memberLoans), R.id.btn_bankloan, R.id.ll_bankloans, 0, MemberList.class);
        assertEquals("Select Member For General Bank linkage", text(members, R.id.tv_title));
        SubLoanList sub = item(members, R.id.lv_shg_namelist, 0, SubLoanList.class);
        MemberLoanForm f = item(sub, R.id.lv_subloanslist, 0, MemberLoanForm.class);
        // Reopening member 01's loan keeps reason position 3, chosen in memberLoans().
        assertEquals(3, ((Spinner) f.findViewById(R.id.spn_memloan_reasonforloan)).getSelectedItemPosition());
        assertEquals("2023-03-01", text(f, R.id.et_memloan_loanSantionDate));   // the SHG loan's terms, locked
        assertFalse(f.findViewById(R.id.et_memloan_loanSantionDate).isEnabled());
        fill(f, new int[]{R.id.et_memloan_loanBalPrincipal}, "7000");
        f.save(null);
        sub = TestSupport.next(f, SubLoanList.class);
        assertEquals("[[01, LL, 2023-03-01, 10000, 7000], [02, LL, 2023-03-01, 6000, 5000]]",
                rows(f, "MemberLoans", "member_id,loan_code,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal").toString());

        // A VO group CIF loan at 11 % in 12 instalments, 3 of them due; member 01 took 13200 of it, balance 12000.
        list = back(back(back(sub, MemberList.class), LoanList.class), StartupBalanceList.class);
        // Row 2 of the VO group is the CIF loan.
        ShgLoanForm s = open(loans(list, R.id.rl_startup_shgLoans), R.id.btn_voloan, R.id.ll_voloans, 2, ShgLoanForm.class);
        fill(s, SHG_LOAN, "0", "01-06-2023", "50000", "11", "12", "01-07-2023", "01-09-2023", "40000", "0");
        s.save(null);
        list = back(back(TestSupport.next(s, SubLoanList.class), LoanList.class), StartupBalanceList.class);
        members = open(loans(list, R.id.rl_startup_memberLoans), R.id.btn_voloan, R.id.ll_voloans, 2, MemberList.class);
        f = item(members, R.id.lv_shg_namelist, 0, MemberLoanForm.class);
        fill(f, MEMBER_LOAN, "13200", "12000", "0");
        f.save(null);
        f = item(TestSupport.next(f, SubLoanList.class), R.id.lv_subloanslist, 0, MemberLoanForm.class);
        fill(f, new int[]{R.id.et_memloan_loanBalPrincipal}, "11000");   // the first edit, in one change
        // 13200 over 12 instalments gives 1100 principal each. Interest on 11000 at 11 % for a
        // month is 100.8, shown as 101.
        assertEquals("101 1100", text(f, R.id.et_memloan_emiintrest) + " " + text(f, R.id.et_memloan_principalOverDue));
        f.save(null);
        // Row 2 is the new CIF member loan. Its record carries 11000, 1100, 101 and their sum 1201
        // = 1100 + 101.
        assertEquals("[SAML$050200201001000002$01$CIF$0$2023-06-01$1$13200$11$0$12$2023-07-01$11000$1100$101$1201$1100$0$1100$0$0"
                + "$2023-09-01$1]", rows(f, "MemberLoans", "form_str").get(2).toString());   // the record the start-up sends
        loans = back(back(TestSupport.next(f, SubLoanList.class), MemberList.class), LoanList.class);
        // Back returns to LoanList with the VO group still open, because that was the group used.
        assertTrue(loans.findViewById(R.id.ll_voloans).isShown());   // Back lands on the VO group
    }

    @Test
    public void cashCreditLoansKeepWhatWasEntered() {
        LoanList loans = loans(newShg(), R.id.rl_startup_shgLoans);
        ShgCCLLoanForm c = open(loans, R.id.btn_bankloan, R.id.ll_bankloans, 4, ShgCCLLoanForm.class);
        // Typing these before the drawing amount checks that setting other fields later does not
        // clear them.
        fill(c, new int[]{R.id.et_monMinRepay, R.id.et_AmtPaidByShg}, "5", "1500");   // before the drawing amount
        fill(c, CCL, "55556666", "01-01-2023", "50000", "", "01-01-2023", "30000", "5", "12", "20000", "1500");
        c.save(null);
        // The empty drawing amount blocks the save with an error on that field.
        assertEquals("Please Enter valid details for:Drawing amount", ((EditText) c.findViewById(R.id.et_amount)).getError().toString());
        fill(c, CCL, "55556666", "01-01-2023", "50000", "40000", "01-01-2023", "30000", "5", "12", "20000", "1500");
        ((Spinner) c.findViewById(R.id.spn_vlrApplicable)).setSelection(1);
        c.save(null);
        SubLoanList sub = open(TestSupport.next(c, LoanList.class), R.id.btn_bankloan, R.id.ll_bankloans, 4, SubLoanList.class);
        assertEquals(1, ((ListView) sub.findViewById(R.id.lv_subloanslist)).getAdapter().getCount());
        sub.AddLoan(null);
        c = next(sub, ShgCCLLoanForm.class);
        fill(c, CCL, "55556666", "01-01-2023", "60000", "40000", "01-01-2023", "30000", "5", "12", "20000", "1500");
        c.save(null);
        // A second cash-credit loan with the same account and date is refused, although the limit
        // differs.
        assertEquals("This loan details already exist with the other loan details. Please enter correct loan details.",
                ShadowToast.getTextOfLatestToast());

        c = item(back(c, SubLoanList.class), R.id.lv_subloanslist, 0, ShgCCLLoanForm.class);
        // The minimum amount of 1000 is 5 % of the 20000 outstanding.
        assertEquals("5 1000 1500 Update", text(c, R.id.et_monMinRepay) + " " + text(c, R.id.et_mimAmtToRepay) + " "
                + text(c, R.id.et_AmtPaidByShg) + " " + text(c, R.id.bt_cclSave));
        assertEquals(1, ((Spinner) c.findViewById(R.id.spn_vlrApplicable)).getSelectedItemPosition());
        String[] occl = rows(c, "ShgLoans", "form_str").get(0).get(0).split("\\$");
        // Fields 37 and 40 of the stored OCCL string hold the 20000 outstanding, not the 30000
        // first drawal.
        assertEquals("20000 20000", occl[37] + " " + occl[40]);   // the outstanding, not the first drawl

        StartupBalanceList list = back(back(back(c, SubLoanList.class), LoanList.class), StartupBalanceList.class);
        MemberList members = open(loans(list, R.id.rl_startup_memberLoans), R.id.btn_bankloan, R.id.ll_bankloans, 4, MemberList.class);
        // Position 2 is member 03, as the stored member_id shows.
        MemberCCLLoanForm m = item(members, R.id.lv_shg_namelist, 2, MemberCCLLoanForm.class);
        ((Spinner) m.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(4);
        ((Spinner) m.findViewById(R.id.sp_memloanform_vlrapp)).setSelection(1);
        fill(m, new int[]{R.id.et_memloan_loanSantionAmount, R.id.et_memloan_interest, R.id.et_memloan_noInstalments,
                R.id.et_memloan_loanBalPrincipal, R.id.et_min_repayment_interest, R.id.et_AmtPaidByMember}, "20000", "12", "20", "20000", "5", "1200");
        m.save(null);
        m = item(TestSupport.next(m, SubLoanList.class), R.id.lv_subloanslist, 0, MemberCCLLoanForm.class);
        assertEquals(4, ((Spinner) m.findViewById(R.id.spn_memloan_reasonforloan)).getSelectedItemPosition());
        // Reopening keeps both spinner choices and the typed minimum rate and payment.
        assertEquals("1 5 1200", ((Spinner) m.findViewById(R.id.sp_memloanform_vlrapp)).getSelectedItemPosition() + " "
                + text(m, R.id.et_min_repayment_interest) + " " + text(m, R.id.et_AmtPaidByMember));
        assertEquals("[[03, CCL, 2023-01-01, 20000, 20000]]",
                rows(m, "MemberLoans", "member_id,loan_code,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal").toString());
    }
}
