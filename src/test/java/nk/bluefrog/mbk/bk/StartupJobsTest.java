/*
 * Drives the book-keeping menu of MainMenuBk under Robolectric for two SHG records: Godavari is
 * taken through the new-SHG paths, and Kaveri through the paths of an SHG with a downloaded
 * MeetingSetting row. It checks screens, alerts and database rows. The static helpers chain
 * screens: startupList goes from the menu through the start-up date and MeetingSetting to
 * StartupBalanceList, form fills and saves one DynSDFrom from that list, and validator opens
 * ValidateStartupBalance. Each step takes the next activity through TestSupport.next, so helpers
 * must run in the order the screens open. Results are read back through MBKDBHelper from tables
 * such as Send, ShgMaster and StartupBalance.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book-keeping jobs of the menu: the menu, member list, meeting settings, start-up balances and Send. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * SHG is the first field of GODAVARI, so the asserts on Godavari's records build their
     * expected strings from it; every openMainMenu call in this class passes PHONE.
     */
    static final String SHG = "050200201001000002", PHONE = "9876500002";
    /**
     * Pipe-separated SHG records handed to openMainMenu; Kaveri is the one that already has a
     * MeetingSetting row to load.
     */
    static final String GODAVARI = SHG + "|Godavari SHG|0|11|0|SBI|30012345605|1";
    static final String KAVERI = "050200201001000001|Kaveri SHG|0|11|1|SBI|30012345604|1";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    /**
     * Runs the tasks queued on the main looper, so work posted by a Save or a click has finished
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the values into the EditTexts with the first ids. */
    static void fill(Activity a, int[] ids, String... values) {
        // The loop walks values, not ids, so extra ids leave their fields untouched, while fewer
        // ids than values throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++)
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses Back and returns the screen it opens. */
    static <T extends Activity> T back(Activity a, Class<T> next) {
        a.onBackPressed();
        return TestSupport.next(a, next);
    }

    /**
     * Tests compare the toString of this result, so an empty table reads as [] and one row of two
     * columns as [[a, b]].
     */
    static List<List<String>> rows(Activity a, String table, String cols) {
        return new MBKDBHelper(a).getTableColData(table, cols);
    }

    /** Start-up balances of the new SHG from the menu: start-up date 2024-03-01, monthly meetings on day 5. */
    static StartupBalanceList startupList(MainMenuBk menu) {
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_StartupBalanceEntry));
        TestSupport.pickDate("2024-03-01");
        MeetingSetting ms = TestSupport.next(menu, MeetingSetting.class);
        ms.findViewById(R.id.rb_monthly).performClick();
        ((Spinner) ms.findViewById(R.id.sp_meetingDate)).setSelection(5);
        fill(ms, new int[]{R.id.et_genSavingsMeeting, R.id.et_healthSavingsMeeting, R.id.et_educatnSavingsMeeting,
                R.id.et_otherSavingsMeeting}, "100", "10", "0", "0");
        ms.saveBtn(null);
        // Closes the alert raised by the save before the list is taken as the next screen.
        TestSupport.pressOk();
        return TestSupport.next(ms, StartupBalanceList.class);
    }

    /** Opens a DynSDFrom form from the list, types the amounts into its rows (after the head, if given) and saves. */
    static DynSDFrom form(StartupBalanceList list, int row, int head, String... amounts) {
        list.Fire(list.findViewById(row));
        DynSDFrom f = TestSupport.next(list, DynSDFrom.class);
        // A head of 0 leaves the spinner at its default, for forms saved without choosing a head.
        if (head > 0)
            ((Spinner) f.findViewById(R.id.sp_values)).setSelection(head);
        LinearLayout rows = f.findViewById(R.id.ll_dynform);
        // Row i of ll_dynform takes amounts[i], so amounts follow the form's row order and rows
        // beyond them keep their values.
        for (int i = 0; i < amounts.length; i++)
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_infulater_value)).setText(amounts[i]);
        f.Save(null);
        // Lets the save's posted work finish, so the caller's pressOk or Back finds the dialog or
        // screen it leads to.
        idle();
        return f;
    }

    /** ValidateStartupBalance from the list, once its totals are shown. */
    static ValidateStartupBalance validator(StartupBalanceList list) {
        list.Fire(list.findViewById(R.id.rl_startup_ValidateStartupBalances));
        ValidateStartupBalance v = TestSupport.next(list, ValidateStartupBalance.class);
        // Callers read tv_liaValue and tv_assValue only after viewLeft has an adapter.
        TestSupport.waitFor(() -> ((ListView) v.findViewById(R.id.viewLeft)).getAdapter() != null);
        return v;
    }

    @Test
    public void menuInTeluguGatesANewShg() {
        MainMenuBk menu = TestSupport.openMainMenu(1, PHONE, GODAVARI);
        // Language 1 selects row 1 of the MBKLabels tables, and the alerts below come from that
        // row too.
        assertEquals(MBKLabels.MainMenuBk.labels[1][3], text(menu, R.id.tv_bkmenu_MeetingSettings));
        // For the new SHG, MeetingSettings and meeting entry raise alerts instead of opening
        // screens, and Reports shows a fixed English message; peekNextStartedActivity then
        // confirms no activity was started.
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingSettings));
        assertEquals(MBKLabels.MainMenuBk.alerts[1][2], TestSupport.lastDialogText());
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        assertEquals(MBKLabels.MainMenuBk.alerts[1][5], TestSupport.lastDialogText());
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_Report));
        assertEquals("No Meeting Reports! For New Shg Group", TestSupport.lastDialogText());
        assertNull(shadowOf(menu).peekNextStartedActivity());
        back(menu, ShgList.class);
    }

    @Test
    public void menuGatesAnExistingShg() {
        MainMenuBk menu = TestSupport.openMainMenu(0, PHONE, KAVERI);
        // For Kaveri the start-up balance entry is refused, while meeting entry opens the Meeting
        // Date Form dialog.
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_StartupBalanceEntry));
        assertEquals(MBKLabels.MainMenuBk.alerts[0][0], TestSupport.lastDialogText());
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        assertEquals("Meeting Date Form", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.df_title)).getText().toString());
        // Once MeetingSetting is cleared, the same tap gives alert 4 instead of the date dialog.
        new MBKDBHelper(menu).deleteAll("MeetingSetting");
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        assertEquals(MBKLabels.MainMenuBk.alerts[0][4], TestSupport.lastDialogText());
    }

    @Test
    public void memberInformationListsTheMembersViewOnly() {
        MainMenuBk menu = TestSupport.openMainMenu(0, PHONE, GODAVARI);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_memberInformation));
        MemberList list = TestSupport.next(menu, MemberList.class);
        assertEquals("Member Information", text(list, R.id.tv_title));
        ListView lv = list.findViewById(R.id.lv_shg_namelist);
        // Godavari has three members, and Tulasi is the third.
        assertEquals(3, lv.getAdapter().getCount());
        android.view.View row = lv.getAdapter().getView(2, null, lv);
        assertEquals("Tulasi", ((TextView) row.findViewById(R.id.tv_membername)).getText().toString());
        // Tapping a member starts no activity, so the list is view-only.
        shadowOf(lv).performItemClick(0);
        assertNull(shadowOf(list).peekNextStartedActivity());
        back(list, MainMenuBk.class);
    }

    @Test
    public void meetingSettingsSaveReopenAndRefuseZeroGeneralSavings() {
        MainMenuBk menu = TestSupport.openMainMenu(0, PHONE, KAVERI);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingSettings));
        MeetingSetting ms = TestSupport.next(menu, MeetingSetting.class);
        assertTrue(((RadioButton) ms.findViewById(R.id.rb_weekly)).isChecked());   // downloaded: weekly, day 2
        // The downloaded day 2 shows as position 3 of sp_meetingDay.
        assertEquals(3, ((Spinner) ms.findViewById(R.id.sp_meetingDay)).getSelectedItemPosition());
        assertEquals("100", text(ms, R.id.et_genSavingsMeeting));

        ms.findViewById(R.id.rb_fortnightly).performClick();
        ((Spinner) ms.findViewById(R.id.sp_firstmeetData)).setSelection(3);
        ((Spinner) ms.findViewById(R.id.sp_secondmeetingDate)).setSelection(3);
        // General savings of 0 with health savings of 20 exercises the zero check.
        fill(ms, new int[]{R.id.et_genSavingsMeeting, R.id.et_healthSavingsMeeting}, "0", "20");
        ms.saveBtn(null);
        // The zero is refused with an error on the field, and nothing is written: form_str still
        // holds the downloaded row.
        assertNotNull(((EditText) ms.findViewById(R.id.et_genSavingsMeeting)).getError());
        assertEquals("[[MWMS$050200201001000001$2024-02-06$100,0,0,0$0$2$]]", rows(ms, "MeetingSetting", "form_str").toString());

        // With 50 the save goes through; the stored row now carries 50,20,0,0 and changed fields
        // after the amounts.
        fill(ms, new int[]{R.id.et_genSavingsMeeting}, "50");
        ms.saveBtn(null);
        assertEquals(MBKLabels.MeetingSetting.alerts[0][1], TestSupport.lastDialogText());
        TestSupport.pressOk();
        assertEquals("[[050200201001000001, MWMS$050200201001000001$2024-02-06$50,20,0,0$1$2$2$]]",
                rows(ms, "MeetingSetting", "shg_id,form_str").toString());
        menu = TestSupport.next(ms, MainMenuBk.class);
        // Reopening loads the saved row: fortnightly is checked, the second date shows 18, health
        // shows 20, and the button reads Update.
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingSettings));
        ms = TestSupport.next(menu, MeetingSetting.class);
        assertTrue(((RadioButton) ms.findViewById(R.id.rb_fortnightly)).isChecked());
        assertEquals("18", ((Spinner) ms.findViewById(R.id.sp_secondmeetingDate)).getSelectedItem());
        assertEquals("20", text(ms, R.id.et_healthSavingsMeeting));
        assertEquals("Update", text(ms, R.id.bt_save));
    }

    @Test
    public void startupBalancesWithLoansTallyAndQueueTheSdRecord() {
        MainMenuBk menu = TestSupport.openMainMenu(0, PHONE, GODAVARI);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_StartupBalanceEntry));
        // A start-up date of tomorrow (now plus 86400000 ms) is refused, and so is 2012-05-30;
        // each refusal leaves the menu ready for the next tap.
        TestSupport.pickDate(Helper.getDateString(new Date(System.currentTimeMillis() + 86400000L)));
        assertEquals("Please Enter Valid Date", TestSupport.lastDialogText());
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_StartupBalanceEntry));
        TestSupport.pickDate("2012-05-30");
        assertEquals("Please Enter Valid Date", TestSupport.lastDialogText());
        StartupBalanceList list = startupList(menu);

        // Head 1 takes member savings 1000, 2000 and 3000 (6000, the SLGS total in the SD record),
        // and head 2 takes 100 from each member (300).
        list = back(form(list, R.id.rl_startup_MemberSavings, 1, "1000", "2000", "3000"), StartupBalanceList.class);
        list = back(form(list, R.id.rl_startup_MemberSavings, 2, "100", "100", "100"), StartupBalanceList.class);
        // Unlike member savings, the grant and investment saves raise an alert, so pressOk comes
        // before the list is taken again.
        form(list, R.id.rl_startup_grants_funds, 0, "10000");
        TestSupport.pressOk();
        list = TestSupport.next(list, StartupBalanceList.class);
        form(list, R.id.rl_startup_shgInvestments, 0, "0", "0", "2000");
        TestSupport.pressOk();
        list = StartupLoansTest.memberLoans(StartupLoansTest.shgLoan(TestSupport.next(list, StartupBalanceList.class)));

        ValidateStartupBalance v = validator(list);
        // 29300 - 6000 - 300 - 10000 leaves 13000, the amount asserted in the SLSL record below;
        // assets are only 15000, so validation is refused with a toast.
        assertEquals("₹ 29300.0", text(v, R.id.tv_liaValue));
        assertEquals("₹ 15000.0", text(v, R.id.tv_assValue));
        v.validate(null);
        assertEquals("Please Check Your Entries.", ShadowToast.getTextOfLatestToast());

        list = back(v, StartupBalanceList.class);
        // Other balances add 4300 + 10000 = 14300 to the assets: 15000 + 14300 = 29300, equal to
        // the liabilities, and SABD records 14300$4300$10000.
        form(list, R.id.rl_startup_otherbalances, 0, "4300", "10000");
        TestSupport.pressOk();
        v = validator(TestSupport.next(list, StartupBalanceList.class));
        String other = "050200201001000003";   // another SHG's start-up savings, not yet validated
        // This extra row lets the last assert show that validation deletes only this SHG's
        // StartupBalance rows.
        new MBKDBHelper(v).insertintoTable("StartupBalance", MBKTables.StartupBalance.startupbalance,
                new String[]{other, "SLGS", "500", "SLGS$" + other + "$500$01,500"});
        v.validate(null);
        menu = TestSupport.next(v, MainMenuBk.class);
        assertEquals("Your StartUp Balances validated successfully.", ShadowToast.getTextOfLatestToast());
        // Validation queues one Send row flagged SD whose meet_str joins the entered records with
        // ^ after a header carrying SHG, the first nine digits of SHG and the start-up date.
        List<String> send = rows(menu, "Send", "shg_id,meet_flag,meet_str").get(0);
        String sd = send.get(2);
        assertEquals(SHG + ", SD", send.get(0) + ", " + send.get(1));
        assertTrue(sd, sd.startsWith("SD$" + SHG + "$050200201$2024-03-01$"));
        assertTrue(sd, sd.contains("^MWMS$" + SHG + "$2024-03-01$100,10,0,0$2$4$^SLGS$" + SHG + "$6000$01,1000$02,2000$03,3000^SLHS$"));
        assertTrue(sd, sd.contains("^SABD$" + SHG + "$14300$4300$10000$"));
        assertTrue(sd, sd.contains("^SLSL$" + SHG + "$LL$0$12345678$2023-03-01$24000$12$0$24$2023-04-01$13000$"));
        assertTrue(sd, sd.contains("^SAML$" + SHG + "$01$LL$12345678$2023-03-01$4$10000$")
                && sd.contains("^SAML$" + SHG + "$02$LL$12345678$2023-03-01$1$6000$"));
        // ShgMaster keeps the same SD string, with the start-up date as the last meeting date and
        // meeting id 1; ShgList status becomes 1 and ShgLoans is emptied.
        assertEquals("[[" + sd + ", MCD, 2024-03-01, 1]]",
                rows(menu, "ShgMaster", "shgSdString,shgDateFlag,shgLastMeetDate,shgCurrentMeetId").toString());
        assertEquals("[[1]]", rows(menu, "ShgList", "shgStatus").toString());
        assertEquals("[]", rows(menu, "ShgLoans", "UID").toString());
        assertEquals("[[" + other + "]]", rows(menu, "StartupBalance", "shg_id").toString());
    }

    @Test
    public void aGrantReceivedByTheShgWithNoCashFormLeavesCashAndBankAtZero() {
        StartupBalanceList list = startupList(TestSupport.openMainMenu(0, PHONE, GODAVARI));
        list = back(form(list, R.id.rl_startup_MemberSavings, 1, "1000", "2000", "3000"), StartupBalanceList.class);
        // Ten amounts reach the tenth grant row with 500, and investments of 6500 equal savings
        // 6000 plus that grant, so validation passes without an other-balances form.
        form(list, R.id.rl_startup_grants_funds, 0, "0", "0", "0", "0", "0", "0", "0", "0", "0", "500");
        TestSupport.pressOk();
        list = TestSupport.next(list, StartupBalanceList.class);
        form(list, R.id.rl_startup_shgInvestments, 0, "0", "0", "6500");
        TestSupport.pressOk();
        ValidateStartupBalance v = validator(TestSupport.next(list, StartupBalanceList.class));
        v.validate(null);
        String sd = rows(TestSupport.next(v, MainMenuBk.class), "Send", "meet_str").get(0).get(0);
        // The pattern accepts any total in SABD but requires the two fields after it to be 0.
        assertTrue(sd, sd.matches("(?s).*\\^SABD\\$" + SHG + "\\$\\d+\\$0\\$0\\$.*"));
    }

    @Test
    public void sendPostsTheSdRecordAndAsksForItBeforeMeetingData() {
        StartupBalanceList list = startupList(TestSupport.openMainMenu(0, PHONE, GODAVARI));
        list = back(form(list, R.id.rl_startup_MemberSavings, 1, "1000", "2000", "3000"), StartupBalanceList.class);
        // Other balances of 6000 match savings of 6000, so a single validate succeeds.
        form(list, R.id.rl_startup_otherbalances, 0, "6000");
        TestSupport.pressOk();
        ValidateStartupBalance v = validator(TestSupport.next(list, StartupBalanceList.class));
        v.validate(null);
        MainMenuBk menu = TestSupport.next(v, MainMenuBk.class);
        String sd = rows(menu, "Send", "meet_str").get(0).get(0);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_Send));
        SendList send = TestSupport.next(menu, SendList.class);
        ListView lv = send.findViewById(R.id.lv_shg_namelist);
        // Item 1 is refused while the SD record is unsent; item 0 posts it, and the wait ends once
        // the Send table is empty.
        shadowOf(lv).performItemClick(1);
        assertEquals("Please Send Your StartUp Balance Details First.", ShadowToast.getTextOfLatestToast());
        shadowOf(lv).performItemClick(0);
        TestSupport.waitFor(() -> rows(send, "Send", "UID").isEmpty());
        assertEquals("Startup balances saved successfully", ShadowToast.getTextOfLatestToast());
        // The server helper must hold exactly the SD string that was queued.
        assertEquals(sd, server.sdString(SHG));
        // A second tap finds nothing left to send.
        shadowOf(lv).performItemClick(0);
        assertEquals("You dont have any Startup Balances to Send", ShadowToast.getTextOfLatestToast());
    }
}
