/*
 * Runs each survey screen that picking an SHG in ShgList can open, plus MainMenuBk's SHG-wise
 * update, against the server the rule starts for each test. Which screen a pick opens depends on
 * state set up first. kaveri logs in as VO 050200201, writes the PCheck and animal preferences and
 * an optional Livelihood row, then clicks row 1. Each test fills a form through the small view
 * helpers and submits it. It then compares the server's stored payload with an exact string or
 * JSON and picks the SHG again to show the chain has moved on. FileProvider's static cache is
 * emptied after every test.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKTables;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The survey jobs of ShgList's chain: Sontha Nidhulu, Pasupu Kumkuma, animal husbandry, LH,
 * livelihood, occupational, each reached from ShgList against the stand-in, and MainMenuBk's SHG update.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    /**
     * Kaveri SHG's ID: its first nine digits are the VO that kaveri logs in as, and server.stored
     * looks up payloads by it.
     */
    private static final String KAVERI = "050200201001000001";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();
    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        clearFileProviderCache();
    }

    /**
     * FileProvider keeps the storage roots it first saw in a static map, while each Robolectric test
     * has storage of its own (a device has one): the map is emptied around the test that uses it.
     */
    private static void clearFileProviderCache() throws Exception {
        // Reads a private static field of FileProvider by reflection; if the library has no such
        // field, getDeclaredField throws NoSuchFieldException and the test fails in tearDown.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Kaveri SHG (VO 050200201, 3 members) picked in ShgList, with the survey marks the earlier jobs leave. */
    private <T extends Activity> T kaveri(Class<T> expected, boolean pkDone, boolean animalDone, String... livelihoodRow) {
        ShgList list = TestSupport.openShgList("050200201", "9876500002", "5678");
        // These are set after login and before the pick. Per the tests below, pkDone false leads
        // to Pasupu Kumkuma, pkDone true with animalDone false leads to the animal survey, and
        // both true lead to LH.
        HelperSharedPreferences.putSharedPreferencesBoolean(app, KAVERI + "PCheck", pkDone);
        HelperSharedPreferences.putSharedPreferencesBoolean(app, KAVERI, animalDone);
        // With a 2 as its sixth value this row makes the pick open Livelihood, and with 2 also as
        // its second value it opens Occupational.
        if (livelihoodRow.length > 0)
            new MBKDBHelper(app).insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, livelihoodRow);
        // Row 1 of the name-ordered list is Kaveri for this VO.
        return pick(list, 1, expected);
    }

    /** Clicks the list's row (ordered by SHG name) and waits for the screen the chain opens. */
    private static <T extends Activity> T pick(ShgList list, int row, Class<T> expected) {
        shadowOf((ListView) list.findViewById(R.id.lv_shg_namelist)).performItemClick(row);
        // The wait keeps idling the main looper, so replies that worker threads post there can
        // start the next screen.
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return TestSupport.next(list, expected);
    }

    /** Waits for the form's "Data is submitted!", presses OK, picks the SHG again in the new ShgList. */
    private static <T extends Activity> T submittedThenPickAgain(Activity form, Class<T> expected) {
        TestSupport.waitForDialog("Data is submitted!");
        TestSupport.pressOk();
        // Submitting returns to a new ShgList rather than to the form's caller, so the SHG is
        // picked again there to see where the chain goes next.
        return pick(TestSupport.next(form, ShgList.class), 1, expected);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the selection so the spinner's listener has run, and any rows or fields it
     * reveals exist before the next step.
     */
    private static void sel(View row, int id, int position) {
        ((Spinner) row.findViewById(id)).setSelection(position, false);
        idle();
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    private static View row(Activity a, int container, int i) {
        return ((ViewGroup) a.findViewById(container)).getChildAt(i);
    }

    /** Ticks the items in the multi-selection dialog and presses OK. */
    private static void choose(View row, int... items) {
        // Clicking sp_diseases opens a multi-choice AlertDialog: each index ticks one list item,
        // and OK applies them.
        row.findViewById(R.id.sp_diseases).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i : items)
            shadowOf(d.getListView()).performItemClick(i);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Plays the camera: writes a picture of the given width where EXTRA_OUTPUT points and returns OK. */
    private static void photograph(SonthaNiduluActivity sn, int width) throws Exception {
        // The camera start is taken from the for-result starts, and its EXTRA_OUTPUT URI is where
        // the picture must be written.
        Intent camera = shadowOf(sn).getNextStartedActivityForResult().intent;
        shadowOf(sn).getNextStartedActivity();   // the same start, off the list of all starts, so a later wait sees only new ones
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI is fixed, so both pages are written to one file and the second photograph
        // replaces the first. Only the widths, 64 and 32, make the two sent pages differ.
        assertEquals("content://nk.bluefrog.mbk.provider/dcim/MBK_picture.jpg", output.toString());
        Bitmap picture = Bitmap.createBitmap(width, 48, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MBK_picture.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the picture reaches the activity only through the
        // file at EXTRA_OUTPUT.
        shadowOf(sn).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void sonthaNidhuluSendsFormWithBothPagesAndPassesTheCheckNextTime() throws Exception {
        ShgList list = TestSupport.openShgList("050100101", "9876500001", "1234");
        // Points external storage at the directory the pictures are written to, then empties
        // FileProvider's cache so its roots are built from this test's storage rather than an
        // earlier test's.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        clearFileProviderCache();
        // Row 1 of VO 050100101 is Gowri SHG, which has no Sontha Nidhulu entry yet, so the pick
        // opens that screen first.
        SonthaNiduluActivity sn = pick(list, 1, SonthaNiduluActivity.class);   // Gowri SHG, not entered
        View form = sn.getWindow().getDecorView();
        type(form, R.id.et_savings_amount, "3000");
        type(form, R.id.et_appu_amount, "500");
        sel(form, R.id.sp_grants, 1);
        type(form, R.id.et_grants_amount, "1000");
        sn.clickAddGrants(null);
        // Grant position 7 takes a free-text name: the second grant is sent with GRANT_ID 7 and
        // Mandal fund as GRANT_OTHERS.
        sel(form, R.id.sp_grants, 7);
        type(form, R.id.et_other_grants, "Mandal fund");
        type(form, R.id.et_grants_amount, "2000");
        sn.clickAddGrants(null);
        sn.captureFrontImage(null);
        photograph(sn, 64);
        sn.captureBackImage(null);
        photograph(sn, 32);
        sn.onClickSubmit(null);
        TestSupport.waitForDialog("Successfully");

        JSONObject sent = new JSONObject(server.stored("Sontha", "050100101001000003"));
        // BANK_NAME was not typed in this test, whereas SAVINGS_AMOUNT is the typed 3000.
        assertEquals("Canara Bank", sent.getString("BANK_NAME"));
        assertEquals("3000", sent.getString("SAVINGS_AMOUNT"));
        assertNotEquals(sent.getString("DOCUMENT_FIRST_PAGE"), sent.getString("DOCUMENT_SECOND_PAGE"));
        JSONArray grants = sent.getJSONArray("MBK_SHG_SAVINGS_SURVEY_2020_GRANTS");
        assertEquals(7, grants.getJSONObject(1).getInt("GRANT_ID"));
        assertEquals("Mandal fund", grants.getJSONObject(1).getString("GRANT_OTHERS"));
        TestSupport.pressOk();
        // Picking the same SHG again now passes Sontha Nidhulu and opens Pasupu Kumkuma.
        pick(TestSupport.next(sn, ShgList.class), 1, PasupuKumkumaActivity.class);
    }

    @Test
    public void pasupuKumkumaComesBeforeAnimalCheckAndChainGoesOnAfterIt() throws Exception {
        PasupuKumkumaActivity pk = kaveri(PasupuKumkumaActivity.class, false, false);
        View form = pk.getWindow().getDecorView();
        sel(form, R.id.spn_sangamActive, 1);
        sel(form, R.id.spn_pkStatus, 1);
        type(form, R.id.et_firstPhaseAmount, "10000");
        type(form, R.id.et_firstPhaseDate, "2019-02-01");
        type(form, R.id.et_secondPhaseAmount, "5000");
        type(form, R.id.et_secondPhaseDate, "2019-03-01");
        type(form, R.id.et_thirdPhaseAmount, "0");   // paid in two phases: 0 without a date
        pk.onClick_Submit(null);
        TestSupport.waitForDialog("Data is submitted!");
        // The PK payload echoes the typed phases, and the third phase amount is sent as the string
        // 0.
        JSONObject sent = new JSONObject(server.stored("PK", KAVERI));
        assertEquals(1, sent.getInt("PK_status"));
        assertEquals("2019-03-01", sent.getString("second_phase_date"));
        assertEquals("0", sent.getString("third_phase_amount"));
        submittedThenPickAgain(pk, AnimalSurveyActivity.class);
    }

    @Test
    public void animalSurveyRefusesEmptyCountThenSubmitsAndChainGoesToLh() {
        AnimalSurveyActivity as = kaveri(AnimalSurveyActivity.class, true, false);
        View m1 = row(as, R.id.ll_dynform_animals, 0), m2 = row(as, R.id.ll_dynform_animals, 1),
                m3 = row(as, R.id.ll_dynform_animals, 2);
        // Members 1 and 3 tick an animal and member 2 ticks nothing; with no counts chosen, submit
        // shows a toast and sends nothing to the server.
        m1.findViewById(R.id.cb_cows).performClick();
        m2.findViewById(R.id.cb_nothing).performClick();
        m3.findViewById(R.id.cb_buffalos).performClick();
        as.onClickSubmit(null);
        assertEquals("Please Select!", ShadowToast.getTextOfLatestToast());
        assertNull(server.stored("Animal", KAVERI));

        sel(m1, R.id.et_cowmilk, 3);
        sel(m1, R.id.et_cow_milkinliters, 6);
        sel(m1, R.id.et_cow_nomilk, 2);
        m1.findViewById(R.id.cb_goats).performClick();
        sel(m1, R.id.et_goats, 4);
        sel(m3, R.id.et_buffalo_milk, 1);
        sel(m3, R.id.et_buffalo_nomilk, 2);
        as.onClickSubmit(null);
        TestSupport.waitForDialog("Data is submitted!");
        // Each member's section ends in $, and member 01 has two |-ended entries after both cows
        // and goats were ticked.
        assertEquals(KAVERI + "*01,1,2,1,6,0,0|01,3,0,0,0,4,0|$02,5,0,0,0,0,0|$03,2,0,1,0,0,0|$",
                server.stored("Animal", KAVERI));
        submittedThenPickAgain(as, LHSurveryActivity.class);
    }

    @Test
    public void lhSurveyWithBookKeeperOfAnotherShgSubmitsAndChainGoesToLivelihood() {
        LHSurveryActivity lh = kaveri(LHSurveryActivity.class, true, true);
        View form = lh.getWindow().getDecorView();
        // Chooses a book keeper from another SHG. Choosing that SHG loads its members from the
        // server, so the member spinner is awaited until it holds four items, the third being
        // 02_Sarada.
        sel(form, R.id.sp_shgbookingthere, 2);
        sel(form, R.id.sp_shgs, 1);   // Godavari SHG, its members from GetMembers
        Spinner members = lh.findViewById(R.id.sp_shgmembers);
        TestSupport.waitFor(() -> members.getCount() == 4);
        assertEquals("02_Sarada", members.getItemAtPosition(2));
        sel(form, R.id.sp_shgmembers, 2);
        View m1 = row(lh, R.id.ll_dynform_occ, 0);
        // Member 1 ticks items 2 and 3, which reveals sp_cost; its payload part 01|2,3|2 holds
        // those items and cost position 2, while members 2 and 3 each send 1|0.
        choose(m1, 2, 3);
        assertEquals(View.VISIBLE, m1.findViewById(R.id.sp_cost).getVisibility());
        sel(m1, R.id.sp_cost, 2);
        choose(row(lh, R.id.ll_dynform_occ, 1), 1);
        choose(row(lh, R.id.ll_dynform_occ, 2), 1);
        lh.onClickSubmit(null);
        TestSupport.waitForDialog("Data is submitted!");
        assertEquals("050200201|" + KAVERI + "|2|0|050200201001000002|02*01|2,3|2$02|1|0$03|1|0",
                server.stored("LH", KAVERI));
        submittedThenPickAgain(lh, LivelihoodActivity.class);
    }

    @Test
    public void livelihoodWithSubChoicesSubmitsAndChainGoesToOccupational() {
        LivelihoodActivity lv = kaveri(LivelihoodActivity.class, true, true, KAVERI, "", "", "", "", "2", "");
        View p1 = row(lv, R.id.ll_dynform_pri, 0), p2 = row(lv, R.id.ll_dynform_pri, 1), p3 = row(lv, R.id.ll_dynform_pri, 2);
        View s1 = row(lv, R.id.ll_dynform_sec, 0), s3 = row(lv, R.id.ll_dynform_sec, 2);
        // sp_pri positions are sent one lower: the primary picks 1, 18 and 17 appear as 0, 17 and
        // 16, and the secondary pick 4 appears as 3.
        sel(p1, R.id.sp_pri, 1);
        type(p1, R.id.et_priAnnalInc, "50000");
        sel(s1, R.id.sp_pri, 18);
        assertEquals(View.VISIBLE, s1.findViewById(R.id.ll_pri18).getVisibility());
        sel(s1, R.id.sp_pri18, 3);
        sel(p2, R.id.sp_pri, 18);
        sel(p2, R.id.sp_pri18, 5);
        sel(p2, R.id.sp_pri18_5, 2);
        sel(p3, R.id.sp_pri, 17);
        type(p3, R.id.et_priOther, "Tiffin centre");
        type(p3, R.id.et_priAnnalInc, "20000");
        sel(s3, R.id.sp_pri, 4);
        type(s3, R.id.et_priAnnalInc, "6000");
        lv.onClickSubmit(null);
        TestSupport.waitForDialog("Data is submitted!");
        // Fields left empty are sent as a single space between ^ separators.
        assertEquals(KAVERI + "$01^0^50000^ ^ ^ ^ ^17^ ^ ^2$02^17^ ^ ^4^2^ ^ ^ ^ ^ $03^16^20000^Tiffin centre^ ^ ^ ^3^6000^ ^ ",
                server.stored("Livelihood", KAVERI));
        submittedThenPickAgain(lv, OccupationalActivity.class);
    }

    @Test
    public void occupationalWithServerMembersSubmitsAndChainEndsInMainMenu() {
        OccupationalActivity oc = kaveri(OccupationalActivity.class, true, true, KAVERI, "2", "", "", "", "2", "");
        View m1 = row(oc, R.id.ll_dynform_occ, 0), m2 = row(oc, R.id.ll_dynform_occ, 1), m3 = row(oc, R.id.ll_dynform_occ, 2);
        // Member 1's phone number is already on the form before anything is typed, and it is sent
        // as the fourth field of that member's section.
        assertEquals("9848000401", ((TextView) m1.findViewById(R.id.et_phno)).getText().toString());
        assertEquals(View.VISIBLE, m2.findViewById(R.id.ll_occ).getVisibility());   // category 1
        sel(m1, R.id.sp_edu, 1);
        sel(m2, R.id.sp_occ, 3);
        sel(m2, R.id.sp_edu, 4);
        sel(m2, R.id.sp_edupass, 1);
        sel(m2, R.id.sp_hedu, 2);
        sel(m3, R.id.sp_edu, 2);
        sel(m3, R.id.sp_edupass, 2);
        sel(m3, R.id.sp_hedu, 1);
        oc.onClickSubmit(null);
        TestSupport.waitForDialog("Data is submitted!");
        assertEquals(KAVERI + "$01^0^2^9848000401^1^ ^ $02^3^1^0^4^1^2$03^0^3^9848000403^2^2^1",
                server.stored("Occupation", KAVERI));
        // After occupational, the pick opens MainMenuBk instead of another survey.
        submittedThenPickAgain(oc, MainMenuBk.class);
    }

    @Test
    public void shgUpdateClearsStoredDataAndDownloadsItAgain() {
        // Opens MainMenuBk directly, then adds a Saving row and changes ShgMaster's shgSdString so
        // the update's effects can be seen.
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", "050200201001000001|Kaveri SHG|0|11|1|SBI|30012345604|1");
        MBKDBHelper db = new MBKDBHelper(app);
        db.insertintoTable("Saving", MBKTables.Saving.saving, new String[]{KAVERI, "SLGS", "900", "x"});
        db.updateByValues("ShgMaster", new String[]{"shgSdString"}, new String[]{"changed"}, new String[]{"shgid"}, new String[]{KAVERI});
        menu.shgwiseupdate(null);
        assertTrue(TestSupport.lastDialogText().contains("Your Stored Data will be completely Erased!"));
        // The update first warns that stored data will be erased; pressing Yes starts ShgWiseHit.
        ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
        ShgWiseHit hit = TestSupport.next(menu, ShgWiseHit.class);
        // The dialog naming the SHG marks the end of the update. By then the added Saving row is
        // gone, and shgSdString starts with SD$ and the ID instead of reading changed.
        TestSupport.waitForDialog("Kaveri SHG");
        assertEquals(0, db.getCountByValue("Saving", "shg_id", KAVERI));
        assertTrue(db.getValueByIds("ShgMaster", "shgSdString", new String[]{"shgid"}, new String[]{KAVERI})
                .startsWith("SD$" + KAVERI));
        TestSupport.pressOk();
        TestSupport.next(hit, MainMenuBk.class);
    }
}
