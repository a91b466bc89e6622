/*
 * Exercises the meeting screens for Kaveri SHG: starting a meeting, clearing a meeting left open
 * for another SHG, attendance with a GPS fix and a photo, and the visitors form. `hub` opens the
 * main menu and starts a meeting, and the tests then read table contents through `rows` to check
 * what each screen stored. The device side is simulated in the attendance test: Robolectric
 * supplies the location fix, a registered camera activity, and the activity results fed back to
 * the screen.
 */
package nk.bluefrog.mbk.bk;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import nk.bluefrog.library.gps.GPSActivity;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting jobs from MainMenuBk's "Meeting information": starting a meeting, attendance, visitors. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {
    /**
     * The SHG line that `openMainMenu` loads, with `|` between fields; its first field is `ID`.
     */
    static final String KAVERI = "050200201001000001|Kaveri SHG|0|11|1|SBI|30012345604|1";
    static final String ID = "050200201001000001";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    static MeetingInformationList hub() {
        return TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", KAVERI), "2024-02-13");
    }

    /**
     * Dumps the chosen columns of a table as nested lists, so whole rows can be compared as one
     * string.
     */
    static String rows(Activity a, String table, String cols) {
        return new MBKDBHelper(a).getTableColData(table, cols).toString();
    }

    /**
     * The checkable item in row `i` of a dynamically built list layout.
     */
    static CheckedTextView check(Activity a, int list, int i) {
        return ((LinearLayout) a.findViewById(list)).getChildAt(i).findViewById(R.id.ctv_item);
    }

    /**
     * Kaveri's last meeting was 2024-02-06, so a new meeting on that same date is refused and the
     * SHG stays in MCD.
     */
    @Test
    public void startRefusesDateNotAfterLastMeetingThenDistributesTheSdString() {
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", KAVERI);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        TestSupport.pickDate("2024-02-06");
        assertEquals("Please Enter valid meeting Date.", TestSupport.lastDialogText());
        assertEquals("[[MCD]]", rows(menu, "ShgMaster", "shgDateFlag"));

        MeetingInformationList hub = TestSupport.startMeeting(menu, "2024-02-13");
        assertEquals("Meeting Date: 2024-02-13", ((TextView) hub.findViewById(R.id.textView2)).getText().toString());
        // Starting sets MSD, the new date, the previous date as last meeting, and meeting id 1.
        assertEquals("[[MSD, 2024-02-13, 2024-02-06, 1]]",
                rows(hub, "ShgMaster", "shgDateFlag,shgCurrentMeetDate,shgLastMeetDate,shgCurrentMeetId"));
        String saving = rows(hub, "Saving", "form_flag,trans_tot");
        // Starting the meeting splits the SD string into the Saving table's per-form rows,
        // including the SLGS and SABD balances.
        assertTrue(saving, saving.startsWith("[[SLGS, 2400], [SLHS, 150], [SLES, 0]") && saving.contains("[SABD, 2550]"));
    }

    @Test
    public void meetingLeftOpenForAnotherShgIsErasedOnRequest() {
        // Leaves Kaveri's meeting open (MSD) and backs out of both screens.
        MeetingInformationList open = hub();
        open.onBackPressed();
        TestSupport.next(open, MainMenuBk.class).onBackPressed();
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500001", "050100101001000001|Durga SHG|0|11|1|SBI|30012345601|1");
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        // Opening meetings for Durga first warns about Kaveri's open meeting, naming that SHG.
        assertTrue(TestSupport.lastDialogText().startsWith("Kaveri SHG"));
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        // Declining the first dialog brings up a second one, and Yes there resets Kaveri to MCD.
        ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
        assertEquals("[[" + ID + ", MCD], [050100101001000001, MCD]]", rows(menu, "ShgMaster", "shgid,shgDateFlag"));

        TestSupport.pickDate("2024-02-05");
        // The meeting screen starts asynchronously after the date is picked, so the test waits for
        // the start intent.
        TestSupport.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        TestSupport.next(menu, MeetingInformationList.class);
    }

    /**
     * Saving is refused until both a photo and a GPS fix exist; once saved, reopening shows the
     * stored ticks and a second save moves on to the visitors form.
     */
    @Test
    public void attendanceWithGpsFixAndPhotoIsSavedAndSavesAgainWhenReopened() throws Exception {
        MeetingInformationList hub = hub();
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hub.Fire(hub.findViewById(R.id.rl_mil_attendance));
        Attendance att = TestSupport.next(hub, Attendance.class);
        // All members start ticked as present, so this click marks member 03 absent.
        check(att, R.id.ll_dynform, 2).performClick();
        att.Save(null);
        assertEquals("Please Capture Image & GPS ", TestSupport.lastDialogText());

        // The device: a GPS fix, and a camera app that writes the photo where it is asked to.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.5);
        fix.setLongitude(80.6);
        // Feeds the fix to the shadow LocationManager so that `GPSActivity` has a location to
        // return.
        shadowOf((LocationManager) att.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a camera activity so that the image capture intent resolves to a handler.
        shadowOf(att.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(att.getPackageManager()).addIntentFilterForActivity(camera, filter);
        while (shadowOf(att).getNextStartedActivityForResult() != null) ;
        // Capturing first starts `GPSActivity` for a result; the camera is asked only after that
        // result comes back.
        att.captureImage(null);
        ShadowActivity.IntentForResult gpsRequest = shadowOf(att).getNextStartedActivityForResult();
        // Runs `GPSActivity` on the same intent and passes its result code and data back to
        // `Attendance`.
        GPSActivity gps = Robolectric.buildActivity(GPSActivity.class, gpsRequest.intent).setup().get();
        shadowOf(att).receiveResult(gpsRequest.intent, shadowOf(gps).getResultCode(), shadowOf(gps).getResultIntent());
        ShadowActivity.IntentForResult photo = shadowOf(att).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        // Writes the photo file the camera would have written, at the path `Attendance` expects
        // for this SHG, before the OK result arrives.
        try (FileOutputStream out = new FileOutputStream(new File(att.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MBK_picture_" + ID + ".jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(att).receiveResult(photo.intent, Activity.RESULT_OK, null);
        // The fix is shown as latitude and longitude joined by "-".
        assertEquals("16.5-80.6", ((TextView) att.findViewById(R.id.gps)).getText().toString());

        att.Save(null);
        assertTrue(TestSupport.lastDialogText().startsWith("Member Attendance details saved successfully"));
        // "2:1" is two present and one absent; `form_str` lists each member with 1 or 0.
        assertEquals("[[2:1, MMAD$" + ID + "$3$2$1$01,1$02,1$03,0]]", rows(att, "MeetingInformation", "trans_tot,form_str"));
        // No returns to the hub; the second save below uses Yes to go on to the visitors form
        // instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        hub = TestSupport.next(att, MeetingInformationList.class);

        hub.Fire(hub.findViewById(R.id.rl_mil_attendance));
        att = TestSupport.next(hub, Attendance.class);
        assertTrue(check(att, R.id.ll_dynform, 1).isChecked());
        assertFalse(check(att, R.id.ll_dynform, 2).isChecked());
        att.Save(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
        TestSupport.next(att, VisitorForm.class);
    }

    @Test
    public void visitorsOfEachKindAreSavedAndShownAgain() {
        MeetingInformationList hub = hub();
        hub.Fire(hub.findViewById(R.id.rl_mil_visitors));
        VisitorForm vf = TestSupport.next(hub, VisitorForm.class);
        Spinner kind = vf.findViewById(R.id.sp_values);
        kind.setSelection(1);
        // Switching the visitor kind shows its section only after the selection event, so the test
        // waits for it.
        TestSupport.waitFor(() -> vf.findViewById(R.id.ll_cbostaff).isShown());
        check(vf, R.id.ll_cbostaff, 0).performClick();
        check(vf, R.id.ll_cbostaff, 3).performClick();
        kind.setSelection(4);
        TestSupport.waitFor(() -> vf.findViewById(R.id.ll_projectstaff).isShown() && !vf.findViewById(R.id.ll_cbostaff).isShown());
        // The project staff list follows the unit row inside its section.
        check(vf, R.id.ll_projectstaff, 2).performClick();
        vf.Save(null);
        // Ticking project staff without a unit selected blocks saving.
        assertEquals("Please Select Unit Flag in project Staff", ShadowToast.getTextOfLatestToast());
        ((Spinner) vf.findViewById(R.id.sp_units)).setSelection(2);
        kind.setSelection(5);
        ((EditText) vf.findViewById(R.id.et_name)).setText("Ramesh");
        ((EditText) vf.findViewById(R.id.et_organization)).setText("Seva");
        vf.Save(null);
        assertEquals("Visitors Data Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The ticked CBO staff indexes 0 and 3 and the name and organisation all go into one MVTB
        // string.
        assertEquals("[[MVTB$" + ID + "$0,3$$$2_1$Ramesh,Seva$]]", rows(vf, "MeetingInformation", "form_str"));

        hub = TestSupport.next(vf, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_visitors));
        VisitorForm again = TestSupport.next(hub, VisitorForm.class);
        // Reopening restores the ticks, the unit selection and the typed fields from the stored
        // string.
        assertTrue(check(again, R.id.ll_cbostaff, 3).isChecked());
        assertTrue(check(again, R.id.ll_projectstaff, 2).isChecked());
        assertEquals(2, ((Spinner) again.findViewById(R.id.sp_units)).getSelectedItemPosition());
        assertEquals("Seva", ((EditText) again.findViewById(R.id.et_organization)).getText().toString());
    }
}
