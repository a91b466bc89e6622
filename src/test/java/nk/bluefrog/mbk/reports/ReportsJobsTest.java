/*
 * Drives ReportsMainMenu and the report screens for Durga SHG under Robolectric, after meetings
 * have been entered and sent through the book-keeping screens. meetingSent and expensesSent fill a
 * meeting's receipts and payments and send it, and reports opens the reports menu. dateForm and
 * report walk Previous Reports from the date form to one report of the sent meeting. Each report
 * is read from the HTML last loaded into its WebView and checked with assertRows, which pairs a
 * label with the cell after it. Expected figures follow from the values in meetingSent's comment
 * and the balances in the server's SD string.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.bk.DynMIFrom;
import nk.bluefrog.mbk.bk.MainMenuBk;
import nk.bluefrog.mbk.bk.MeetingInformationList;
import nk.bluefrog.mbk.bk.MemberList;
import nk.bluefrog.mbk.bk.MemberRepay;
import nk.bluefrog.mbk.bk.PaymentsList;
import nk.bluefrog.mbk.bk.RecepitsList;
import nk.bluefrog.mbk.bk.RepayLoanList;
import nk.bluefrog.mbk.bk.ShgWiseHit;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report jobs, from MainMenuBk's Reports item, for Durga SHG (savings and a bank linkage loan). */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {
    /**
     * The first 18 characters of this record are the SHG id that a later test cuts out with
     * substring.
     */
    static final String DURGA = "050100101001000001|Durga SHG|0|11|1|SBI|30012345601|1";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    static ReportsMainMenu reports(MainMenuBk menu) {
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_Report));
        return TestSupport.next(menu, ReportsMainMenu.class);
    }

    /**
     * Opens the menu in language 0, with no meeting entered.
     */
    static ReportsMainMenu reports() {
        return reports(TestSupport.openMainMenu(0, "9876500001", DURGA));
    }

    /**
     * Holds and sends Durga's meeting of 2024-02-05: general savings 100 from each member, member 01 repays
     * 590 (500 principal, 90 interest) of her bank linkage loan, honorarium 100 paid. Cash 1500 + 500 + 590 - 100
     * = 2490, bank 4000, expenditure 100 - income 90 = 10 excess expenditure.
     */
    static MainMenuBk meetingSent(int lang) {
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(lang, "9876500001", DURGA), "2024-02-05");
        hub.Fire(hub.findViewById(R.id.rl_mil_receipts));
        RecepitsList rl = TestSupport.next(hub, RecepitsList.class);
        rl.Fire(rl.findViewById(R.id.rl_mt_membsavings));
        DynMIFrom f = TestSupport.next(rl, DynMIFrom.class);
        ((Spinner) f.findViewById(R.id.sp_values)).setSelection(1);
        // Idles so that the rows for the chosen head exist before the loop fills them.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = f.findViewById(R.id.ll_dynform);
        for (int i = 0; i < rows.getChildCount(); i++)
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_infulater_value)).setText("100");
        f.Save(null);
        f.onBackPressed();
        rl = TestSupport.next(f, RecepitsList.class);
        rl.Fire(rl.findViewById(R.id.rl_mt_memberrepayment));
        RepayLoanList rll = TestSupport.next(rl, RepayLoanList.class);
        ViewGroup loans = rll.findViewById(R.id.ll_bankloans);
        // Loan rows appear only later, so the helper waits for them; the view with id 0 in the
        // first row opens MemberRepay for that loan.
        TestSupport.waitFor(() -> loans.getChildCount() > 0);
        loans.getChildAt(0).findViewById(0).performClick();
        MemberRepay mr = TestSupport.next(rll, MemberRepay.class);
        ((EditText) mr.findViewById(R.id.et_totalAmountpaid)).setText("590");
        mr.save(null);
        // After the save, Back is pressed on RepayLoanList, not on MemberRepay.
        rll.onBackPressed();
        rl = TestSupport.next(rll, RecepitsList.class);
        rl.onBackPressed();
        return expensesSent(TestSupport.next(rl, MeetingInformationList.class), "100", "0");
    }

    /** Pays the meeting's honorarium and other expenses (SHG expenditures rows 2 and 4), then saves and sends it. */
    static MainMenuBk expensesSent(MeetingInformationList hub, String honorarium, String otherExpenses) {
        hub.Fire(hub.findViewById(R.id.rl_mil_payments));
        PaymentsList pl = TestSupport.next(hub, PaymentsList.class);
        pl.Fire(pl.findViewById(R.id.rl_mt_shgexpen));
        DynMIFrom f = TestSupport.next(pl, DynMIFrom.class);
        ViewGroup rows = f.findViewById(R.id.ll_dynform);
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_infulater_value)).setText(honorarium);
        ((EditText) rows.getChildAt(4).findViewById(R.id.et_infulater_value)).setText(otherExpenses);
        f.Save(null);
        pl = TestSupport.next(f, PaymentsList.class);
        pl.onBackPressed();
        return TestSupport.saveAndSendMeeting(TestSupport.next(pl, MeetingInformationList.class));
    }

    /** ReportsMainMenu's "Previous Reports" (fetching the sent meeting first) opens the date form. */
    static RP_DateSelectionForm dateForm(int lang) {
        ReportsMainMenu rm = reports(meetingSent(lang));
        // Item 4 is Previous Reports; it starts the date form only after the sent meeting is
        // fetched, hence the wait.
        click(rm, R.id.lv_repors_mainMenu, 4);
        TestSupport.waitFor(() -> shadowOf(rm).peekNextStartedActivity() != null);
        return TestSupport.next(rm, RP_DateSelectionForm.class);
    }

    /** Presses OK on the date form and taps the report at pos in the list for the chosen meeting. */
    static RP_ReportsDateWise report(RP_DateSelectionForm form, int pos) {
        form.Fire(form.findViewById(R.id.bt_previousreport_ok));
        RP_PreviousReportList list = TestSupport.next(form, RP_PreviousReportList.class);
        // Every report reached this way is of the one meeting, 2024-02-05, which the list header
        // names.
        assertEquals("Meeting Information:2024-02-05", ((TextView) list.findViewById(R.id.textView2)).getText().toString());
        click(list, R.id.lv_repors_mainMenu, pos);
        return TestSupport.next(list, RP_ReportsDateWise.class);
    }

    static void pickDate(RP_DateSelectionForm form, int editId, LocalDate date) {
        form.findViewById(editId).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        d.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // OK hands the date to the form, and idling lets the form's checks and dialogs run.
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id, int pos) {
        shadowOf((ListView) a.findViewById(id)).performItemClick(pos);
    }

    static String html(Activity a, int id) {
        WebView w = a.findViewById(id);
        // Waits for the first loadDataWithBaseURL and returns its data, since the HTML is not
        // loaded at once.
        TestSupport.waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /** Asserts that the report holds each label followed by its value in the next cell. */
    static void assertRows(String html, String... labelValue) {
        // Each tag or &nbsp; becomes a pipe, then every pipe followed by pipes and spaces
        // collapses to one: <td>Total</td><td> 5500</td> gives |Total|| 5500| and then
        // |Total|5500|. Spaces before a tag stay, so labels ending in a space must be passed with
        // it.
        String text = html.replaceAll("<[^>]*>|&nbsp;", "|").replaceAll("\\|[\\s|]*", "|");
        // Arguments come as label and value pairs, and an odd count throws
        // ArrayIndexOutOfBoundsException; a value with pipes, such as 100|1100, spans several
        // cells.
        for (int i = 0; i < labelValue.length; i += 2)
            assertTrue(labelValue[i] + " " + labelValue[i + 1] + " in " + text,
                    text.contains("|" + labelValue[i] + "|" + labelValue[i + 1] + "|"));
    }

    @Test
    public void cumulativeShgReport() {
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500001", DURGA);
        // Two meetings pay honorarium 150 each and other expenses 35 and 45, giving cumulative
        // figures of 300 and 80 and cash of 1500 - 380 = 1120.
        menu = expensesSent(TestSupport.startMeeting(menu, "2024-02-05"), "150", "35");
        menu = expensesSent(TestSupport.startMeeting(menu, "2024-03-05"), "150", "45");
        menu.shgwiseupdate(null);   // downloads the SD string again, with the expenditures of both meetings (SPSE)
        // Confirms the download; ShgWiseHit then shows a dialog naming the SHG, which is closed
        // before the menu returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
        ShgWiseHit hit = TestSupport.next(menu, ShgWiseHit.class);
        TestSupport.waitForDialog("Durga SHG");
        TestSupport.pressOk();
        ReportsMainMenu rm = reports(TestSupport.next(hit, MainMenuBk.class));
        // Savings 5000 + 500 = 5500 also make up the corpus, and 6000 repaid leaves 18000 of the
        // 24000 loan.
        click(rm, R.id.lv_repors_mainMenu, 0);
        String h = html(TestSupport.next(rm, RP_SHGFinancialReport.class), R.id.webview);
        assertRows(h, "1.1.1.Member general/Mandatory savings", "5000", "1.1.2. Member Health Savings", "500",
                "Total Savings", "5500", "1.3.1.1 Borrowing type", "General Bank linkage",
                "1.3.1.3 Sanctioned amount", "24000", "1.3.1.4 Repaid amount", "6000",
                "1.3.1.5 Borrowing Outstanding", "18000", "1.4.1. Honororium (Cumulative)", "300",
                "1.4.2. Other expenses (Cumulative)", "80", "1.5.1. Cash Balance", "1120",
                "1.5.2. Bank Balance", "4000", "1.7.1 SHG Corpus", "5500");
    }

    @Test
    public void memberReport() {
        ReportsMainMenu rm = reports();
        // Item 1 lists the members; member 01's report shows savings 1000 + 100 = 1100 and 12000 -
        // 3000 = 9000 outstanding.
        click(rm, R.id.lv_repors_mainMenu, 1);
        MemberList ml = TestSupport.next(rm, MemberList.class);
        click(ml, R.id.lv_shg_namelist, 0);
        String h = html(TestSupport.next(ml, RP_MembFinancialReport.class), R.id.webview);
        assertTrue(h.contains("Member Name:01_Lakshmi Devi"));
        assertRows(h, "General/Mandatory Savings", "1000", "Health Savings", "100", "Total Savings", "1100",
                "1.Loan type", "General Bank linkage", "Sanctioned date", "2023-07-05", "Sanctioned amount", "12000",
                "Repaid amount", "3000", "Loan outstanding", "9000");
    }

    @Test
    public void updateWithNoneNewAndLastUploadedWithNone() {
        ReportsMainMenu rm = reports();
        // With no meeting sent, item 2 only toasts and item 3 reports no new meetings.
        click(rm, R.id.lv_repors_mainMenu, 2);
        assertEquals("No Meeting! or Please Update Last Meeting", ShadowToast.getTextOfLatestToast());
        click(rm, R.id.lv_repors_mainMenu, 3);
        TestSupport.waitForDialog("No new meetings");
    }

    @Test
    public void updateLastMeetingThenLastUploadedReport() {
        MBKDBHelper db = new MBKDBHelper(org.robolectric.RuntimeEnvironment.getApplication());
        String shg = DURGA.substring(0, 18);   // other savings of 25 (member 01) kept as cash; SLSS and SVOS follow SLOS
        // Member 01 gets other savings of 25 kept as cash, so SABD's total and cash each rise by
        // 25 before the meeting is held.
        server.setSdString(shg, server.sdString(shg).replace("SLOS$" + shg + "$0$01,0", "SLOS$" + shg + "$25$01,25")
                .replace("SABD$" + shg + "$6000$1500$", "SABD$" + shg + "$6025$1525$"));
        ReportsMainMenu rm = reports(meetingSent(0));
        click(rm, R.id.lv_repors_mainMenu, 3);
        // The update stores one RMeetingStrings row whose meet_str is exactly what the server
        // received for that date.
        TestSupport.waitForDialog("Last Recent Meetings Updated.");
        TestSupport.pressOk();
        List<List<String>> rows = db.getTableColData("RMeetingStrings", "meet_date,meet_type,meet_code,meet_str");
        assertEquals(1, rows.size());
        assertEquals(List.of("2024-02-05", "M", "MD", server.uploads(shg).get("2024-02-05")), rows.get(0));
        click(rm, R.id.lv_repors_mainMenu, 2);
        String h = html(TestSupport.next(rm, RP_LastUploadedMeeting.class), R.id.webview);
        // Opening savings are 5500 + 25 = 5525, and adding the 500 saved gives 6025; cash is 2490
        // + 25 = 2515; the loss 10 is honorarium 100 minus interest 90.
        assertRows(h, "Opening Savings balance before last uploaded meeting : ", "5525",
                "Amount of savings done in previous meeting : ", "500",
                "Closing Savings balance after last uploaded meeting : ", "6025", "SHG corpus", "6525",
                "Sum of all the Loan types interests paid by Members : ", "90", "Loan Balance : ", "18000",
                "Honororium : ", "100", "Other expenses : ", "0", "Cash Balance till last uploaded meeting : ", "2515",
                "Bank balance till last uploaded meeting : ", "4000", "Loss Amount : ", "10");
    }

    @Test
    public void previousReportsOfADate() {
        RP_DateSelectionForm form = dateForm(0);
        ((Spinner) form.findViewById(R.id.sp_date1)).setSelection(1);
        assertRows(html(report(form, 0), R.id.viewLeft), "01_Lakshmi Devi", "100|1100|0|100|0|0|0|0|100|1200",
                "TOTAL", "500|5500|0|500|0|0|0|0|500|6000");
        assertRows(html(report(form, 1), R.id.viewLeft), "01_Lakshmi Devi",
                "General Bank linkage|IGA|2023-07-05|12000|9000|500|90|500|90|8500|0|0");
        assertRows(html(report(form, 2), R.id.viewLeft), "General Bank linkage", "5010010001|2023-07-05|24000|18000|1000|180|0|0|18000");
        RP_ReportsDateWise la = report(form, 3);
        assertRows(html(la, R.id.viewLeft), "Member Borrowings From LINKAGE LOAN", "17500",
                "Closing Cash Balance", "2490", "Closing Bank Balance", "4000", "excess expenditure", "10");
        assertRows(html(la, R.id.viewRight), "SAVINGS from Members", "5500", "SHG Borrowings From LINKAGE LOAN", "18000",
                "Total", "24500");
        RP_ReportsDateWise rp = report(form, 4);
        assertEquals("Payments", ((TextView) rp.findViewById(R.id.leftButton)).getText().toString());
        assertEquals("Receipts", ((TextView) rp.findViewById(R.id.rightButton)).getText().toString());
        // The receipts total, 6590, matches the payments side: honorarium 100 + closing cash 2490
        // + closing bank 4000.
        assertRows(html(rp, R.id.viewLeft), "Honorarium", "100", "Closing Cash Balance", "2490", "Closing Bank Balance", "4000");
        assertRows(html(rp, R.id.viewRight), "SAVINGS from Members", "500", "principle paid for LINKAGE LOAN", "500",
                "interest paid for LINKAGE LOAN", "90", "Total", "6590");
    }

    @Test
    public void previousReportsByMonthAndFromToDatesInTelugu() {
        RP_DateSelectionForm form = dateForm(1);
        ((Spinner) form.findViewById(R.id.sp_previousreport_type)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        pickDate(form, R.id.et_fromdate, LocalDate.now().plusDays(1));   // after the to-date, today: refused
        // The form was opened in language 1, so the refusal is compared with the Telugu alert
        // text.
        assertEquals("\u0c24\u0c47\u0c26\u0c40 \u0c28\u0c41\u0c02\u0c21\u0c3f , \u0c24\u0c47\u0c26\u0c40 \u0c35\u0c30\u0c15\u0c41 \u0c15\u0c02\u0c1f\u0c47 \u0c17\u0c24 \u0c15\u0c3e\u0c32\u0c02 \u0c32\u0c4b \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f",
                TestSupport.lastDialogText());
        TestSupport.pressOk();
        pickDate(form, R.id.et_fromdate, LocalDate.of(2024, 2, 1));
        ((RadioButton) form.findViewById(0)).setChecked(true);
        RP_ReportsDateWise rp = report(form, 4);
        // Opening cash 1500 is the cash before the meeting's receipts of 500 + 590 and its payment
        // of 100.
        assertRows(html(rp, R.id.viewRight), "Opening Cash Balance", "1500");
        ((Spinner) form.findViewById(R.id.sp_previousreport_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.sp_previousreport_mon)).setSelection(2);
        ((Spinner) form.findViewById(R.id.sp_previousreport_year)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-02-05", ((RadioButton) form.findViewById(0)).getText().toString());
        ((RadioButton) form.findViewById(0)).setChecked(true);
        assertRows(html(report(form, 3), R.id.viewLeft), "Closing Cash Balance", "2490");
        form = Robolectric.buildActivity(RP_DateSelectionForm.class,   // the form without the previous-report flag
                new Intent(form, RP_DateSelectionForm.class).putExtra("prevReport", false)).setup().get();
        ((Spinner) form.findViewById(R.id.sp_previousreport_type)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        pickDate(form, R.id.et_fromdate, LocalDate.of(2024, 2, 1));
        // Without the flag, OK opens the Books & Ledgers list, whose header gives the first and
        // last meeting found, both 2024-02-05.
        form.Fire(form.findViewById(R.id.bt_previousreport_ok));
        RP_PreviousReportList books = TestSupport.next(form, RP_PreviousReportList.class);
        assertEquals("Books & Ledgers Reports: From-2024-02-05 To-2024-02-05",
                ((TextView) books.findViewById(R.id.textView2)).getText().toString());
    }
}
