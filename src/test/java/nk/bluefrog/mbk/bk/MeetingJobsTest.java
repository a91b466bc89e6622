package nk.bluefrog.mbk.bk;

import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.stub.MbkServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {
    static final String KAVERI = "050200201001000001|Kaveri SHG|0|11|1|SBI|30012345604|1";
    MbkServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void explore() {
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", KAVERI);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        DatePicker dp = d.findViewById(R.id.df_currentmeetdateVal);
        System.out.println("DEFAULT " + dp.getYear() + "-" + dp.getMonth() + "-" + dp.getDayOfMonth());
        dp.updateDate(2024, 1, 6);
        d.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("REFUSED " + TestSupport.lastDialogText());
        dp.updateDate(2024, 1, 13);
        d.findViewById(R.id.next).performClick();
        TestSupport.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        MeetingInformationList hub = TestSupport.next(menu, MeetingInformationList.class);
        MBKDBHelper db = new MBKDBHelper(menu);
        System.out.println("SAV " + db.getTableColData("Saving", "form_flag,trans_tot,form_str"));
        android.app.Application app = hub.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hub.Fire(hub.findViewById(R.id.rl_mil_attendance));
        Attendance att = TestSupport.next(hub, Attendance.class);
        ((android.widget.LinearLayout) att.findViewById(R.id.ll_dynform)).getChildAt(2).findViewById(R.id.ctv_item).performClick();
        while (shadowOf(att).getNextStartedActivityForResult() != null) ;
        att.captureImage(null);
        android.content.Intent gi = shadowOf(att).getNextStartedActivityForResult().intent;
        android.location.Location loc = new android.location.Location("gps");
        loc.setLatitude(16.5); loc.setLongitude(80.6); loc.setTime(1000);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(loc);
        nk.bluefrog.library.gps.GPSActivity g = org.robolectric.Robolectric.buildActivity(nk.bluefrog.library.gps.GPSActivity.class, gi).setup().get();
        System.out.println("GPS " + shadowOf(g).getResultCode() + " " + shadowOf(g).getResultIntent());
        android.content.ComponentName cam = new android.content.ComponentName("com.cam", "com.cam.Cam");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cam);
        android.content.IntentFilter camf = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        camf.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cam, camf);
        shadowOf(att).receiveResult(gi, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        org.robolectric.shadows.ShadowActivity.IntentForResult ci = shadowOf(att).getNextStartedActivityForResult();
        System.out.println("CAM " + ci + ((android.widget.TextView) att.findViewById(R.id.gps)).getText());
        try {
            java.io.File f = new java.io.File(att.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "MBK_picture.jpg");
            java.io.FileOutputStream out = new java.io.FileOutputStream(f);
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) { throw new RuntimeException(e); }
        shadowOf(att).receiveResult(ci.intent, android.app.Activity.RESULT_OK, null);
        att.Save(null);
        System.out.println("DLG " + TestSupport.lastDialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        hub = TestSupport.next(att, MeetingInformationList.class);
        System.out.println("MI " + db.getTableColData("MeetingInformation", "form_flag,trans_tot,form_str"));
        hub.Fire(hub.findViewById(R.id.rl_mil_attendance));
        att = TestSupport.next(hub, Attendance.class);
        System.out.println("CHK " + ((android.widget.CheckedTextView)((android.widget.LinearLayout) att.findViewById(R.id.ll_dynform)).getChildAt(2).findViewById(R.id.ctv_item)).isChecked());
        att.Save(null);
        System.out.println("DLG2 " + TestSupport.lastDialogText());
        System.out.println("SM " + db.getTableColData("ShgMaster", "shgDateFlag,shgCurrentMeetDate,shgLastMeetDate,shgCurrentMeetId"));
    }
}
