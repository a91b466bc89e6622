/*
 * Drives ShgList for one VO opened through TestSupport.openShgList, with the server object from
 * TestSupport supplying the SHG data. Rows are read straight from the list adapter as name, colour
 * and flag, and a tap is followed until some activity is started. The tests cover the list's count
 * and flags, and the gate chain with and without Durga's five stored steps. They also cover the
 * download that fills ShgMaster, MeetingSetting and ShgList, the refusal of an SD string whose
 * balances were altered, and update restoring a deleted SHG.
 */
package nk.bluefrog.mbk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nk.bluefrog.mbk.bk.MainMenuBk;
import nk.bluefrog.mbk.bk.SonthaNiduluActivity;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShgList: the VO's SHGs, the gate chain with the per-SHG download, and "update". */
@RunWith(RobolectricTestRunner.class)
public class ShgListTest {

    /**
     * These are the ids of two SHGs in the test data; Durga sits at list position 0 and, after
     * update, Gowri at position 1.
     */
    private static final String DURGA = "050100101001000001", GOWRI = "050100101001000003";

    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    private static ListView listView(ShgList list) {
        return list.findViewById(R.id.lv_shg_namelist);
    }

    /** The row the list shows at the position: its colour and its New/Exist flag. */
    private static String row(ShgList list, int position) {
        // No recycled view is passed, so the adapter builds a fresh row from current data.
        View row = listView(list).getAdapter().getView(position, null, listView(list));
        // Only exact Color.GREEN counts as green; any other colour reads as red.
        int colour = ((ColorDrawable) row.findViewById(R.id.ll_color).getBackground()).getColor();
        return ((TextView) row.findViewById(R.id.shgname)).getText() + " " + (colour == Color.GREEN ? "green" : "red")
                + " " + ((TextView) row.findViewById(R.id.shgflag)).getText();
    }

    /** Taps the row and returns the class name of the screen the chain opens. */
    private static String tap(ShgList list, int position) {
        shadowOf(listView(list)).performItemClick(position);
        // Polls, since the chain may start the next screen later than the click.
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsTheShgsAndTapRunsTheChainWithTheDownloadToMainMenuBk() {
        ShgList list = TestSupport.openShgList("050100101", "9876500001", "1234");
        assertEquals("SHG LIST (3)", ((TextView) list.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Durga SHG red Exist", row(list, 0));
        assertEquals("Sita SHG red New", row(list, 2));
        // Position 1 has no stored steps, so its chain stops at SonthaNiduluActivity.
        assertEquals(SonthaNiduluActivity.class.getName(), tap(list, 1));

        // All five steps are stored for Durga only.
        for (String kind : new String[]{"PK", "Animal", "LH", "Livelihood", "Occupation"})
            server.putStored(kind, DURGA, "done");
        assertEquals(MainMenuBk.class.getName(), tap(list, 0));
        MBKDBHelper db = new MBKDBHelper(list);
        String[] id = {"shgid"}, durga = {DURGA};
        // Only prefixes are checked: the SD string starts with SD, the SHG id, the VO id and a
        // date.
        assertTrue(db.getValueByIds("ShgMaster", "shgSdString", id, durga).startsWith("SD$" + DURGA + "$050100101$2024-01-05$"));
        assertTrue(db.getValueByIds("ShgMaster", "shgMembers", id, durga).startsWith(DURGA + "|Durga SHG$01|Lakshmi Devi$02|"));
        assertTrue(db.getValueByIds("MeetingSetting", "form_str", new String[]{"shg_id"}, durga).startsWith("MWMS$" + DURGA));
        assertEquals("1", db.getValueByIds("ShgList", "shgStatus", id, durga));
        // A new ShgList rereads the table, and shgStatus 1 turns Durga's row green.
        assertEquals("Durga SHG green Exist", row(Robolectric.buildActivity(ShgList.class).setup().get(), 0));
    }

    @Test
    public void anSdStringWhoseBalancesDoNotTallyIsRefused() {
        ShgList list = TestSupport.openShgList("050100101", "9876500001", "1234");
        // Replaces the third number after SABD$ with 99999 so the balances no longer tally.
        server.setSdString(DURGA, server.sdString(DURGA).replaceFirst("(SABD\\$\\d+\\$\\d+\\$)\\d+", "$1" + 99999));
        shadowOf(listView(list)).performItemClick(0);
        TestSupport.waitForDialog(MBKLabels.GprsAlerts.gprsAlerts[0][13]);
        // A refused string leaves no ShgMaster row for Durga.
        assertEquals(0, new MBKDBHelper(list).getCountByValue("ShgMaster", "shgid", DURGA));
    }

    @Test
    public void updateDownloadsTheListAgainAndRebuildsTheTables() {
        ShgList list = TestSupport.openShgList("050100101", "9876500001", "1234");
        MBKDBHelper db = new MBKDBHelper(list);
        db.insertintoTable("ShgMaster", new String[]{"shgid"}, new String[]{DURGA});
        // A seeded ShgMaster row and a missing Gowri make both effects of update visible.
        db.deleteByValues("ShgList", new String[]{"shgid"}, new String[]{GOWRI});
        list.update(null);
        // update asks first, and Yes starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
        TestSupport.waitForDialog(MBKLabels.GprsAlerts.gprsAlerts[0][4]);
        assertEquals(0, db.getCount("ShgMaster"));
        TestSupport.pressOk();
        assertEquals("Gowri SHG red Exist", row(TestSupport.next(list, ShgList.class), 1));
    }
}
