/*
 * Drives the app's entry screens end to end under Robolectric, against a test server held by the
 * `standIn` rule: permissions, VO registration, OTP entry, login, database backup and the exit
 * dialog. Each test starts its screens itself, and the `register` and `registeredLogin` helpers
 * carry a test forward from the filled registration form to the screen after it. A registration
 * that sends an OTP leads to `PinValidation`, while one that raises the `gprsAlerts[0][4]` alert
 * leads straight to `Login`. The `TaskShadow` shadow lets the exit test check that leaving one
 * screen also finishes the screens listed beneath it.
 */
package nk.bluefrog.mbk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import nk.bluefrog.mbk.bk.PWDWOMENActivity;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry jobs: register, OTP, login, backup, exit. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * Sets up and tears down the test server and app state around every test, so each test starts
     * unregistered.
     */
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    /**
     * Reads a TextView's text as a String so it can be compared with assertEquals.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Registers the VO; returns the Registration whose alert's OK starts the next screen. */
    private static Registration register(String voId, String phone, String pwd, String alert) {
        // `fillRegistration` only fills the form; `register(null)` submits it the way the button
        // would.
        Registration reg = TestSupport.fillRegistration(voId, phone, pwd);
        reg.register(null);
        // Waits for the given alert, then presses OK, which is what starts the next screen that
        // the caller then collects with `TestSupport.next`.
        TestSupport.waitForDialog(alert);
        TestSupport.pressOk();
        return reg;
    }

    /**
     * VO 050200201 skips the OTP step: its alert is `gprsAlerts[0][4]`, and dismissing it opens
     * `Login` directly.
     */
    private static Login registeredLogin() {
        return TestSupport.next(register("050200201", "9876500002", "5678",
                MBKLabels.GprsAlerts.gprsAlerts[0][4]), Login.class);
    }

    /**
     * Checks that one denial ends registration when the system reports that the permission may
     * still be asked again.
     */
    @Test
    public void registrationClosesWhenItsPermissionsAreDeniedOnce() {
        Registration reg = Robolectric.buildActivity(Registration.class).setup().get();
        // The permissions the activity requested in `onCreate`, which are answered below with the
        // same array.
        String[] asked = shadowOf(reg).getLastRequestedPermission().requestedPermissions;
        shadowOf(reg.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the first permission
        // is denied.
        int[] results = new int[asked.length];   // the first denied, the system may ask again
        results[0] = PackageManager.PERMISSION_DENIED;
        reg.onRequestPermissionsResult(Registration.KEY_PERMISSION, asked, results);
        assertTrue(reg.isFinishing());
    }

    /**
     * Two passes through the same form: the first must send nothing to the server, and the second
     * must store everything and lead on to OTP entry.
     */
    @Test
    public void registrationRefusesMismatchedPasswordsThenStoresTheVoAndAsksForTheOtp() {
        Registration reg = TestSupport.fillRegistration("050100101", "9876500001", "1234");
        // The VO's mandal list is loaded into the spinner as soon as the form is filled, and the
        // panchayat field is filled in as well.
        assertEquals(3, ((Spinner) reg.findViewById(R.id.sp_mandal)).getCount());
        assertEquals("Gudivada Rural", text(reg, R.id.et_panchValue));
        TestSupport.type(reg, R.id.et_confpwd, "4321");
        reg.register(null);
        assertEquals("Please Enter Correct Password", ((EditText) reg.findViewById(R.id.et_confpwd)).getError().toString());
        // A refused form never reaches the server, so no OTP was issued for this VO.
        assertNull(server.lastOtp("050100101"));

        TestSupport.type(reg, R.id.et_confpwd, "1234");
        reg.register(null);
        TestSupport.waitForDialog("OTP Message Will Be Delivered");
        MBKDBHelper db = new MBKDBHelper(reg);
        // Column 5 of the single `register` row holds the VO id.
        assertEquals("050100101", db.getRecordWithSingleArray("select * from register")[5]);
        assertEquals(3, db.getCount("ShgList"));
        // An `otpstatus` of 1 marks an OTP as pending; the OTP test below shows it dropping to 0
        // once the code is accepted.
        assertEquals(1, HelperSharedPreferences.getSharedPreferencesInt(reg, "otpstatus", -1));
        TestSupport.pressOk();
        TestSupport.next(reg, PinValidation.class);
    }

    @Test
    public void otpWrongIsRefusedRightOneOpensLogin() {
        // The test server records the OTP it issued, so the test can type the right code later.
        PinValidation pin = TestSupport.next(register("050100101", "9876500001", "1234", "OTP Message"), PinValidation.class);
        assertEquals("9876500001", text(pin, R.id.tv_mobile));
        // "12" cannot match the issued OTP, so validation shows "Invalid OTP" and starts no
        // activity.
        TestSupport.type(pin, R.id.pin, "12");
        pin.validation(null);
        TestSupport.waitForDialog("Invalid OTP");
        assertNull(shadowOf(pin).getNextStartedActivity());

        TestSupport.type(pin, R.id.pin, server.lastOtp("050100101"));
        pin.validation(null);
        // The correct OTP shows the same alert that a VO without OTP gets, and OK moves on to
        // `Login`.
        TestSupport.waitForDialog(MBKLabels.GprsAlerts.gprsAlerts[0][4]);
        assertEquals(0, HelperSharedPreferences.getSharedPreferencesInt(pin, "otpstatus", -1));
        TestSupport.pressOk();
        TestSupport.next(pin, Login.class);
    }

    @Test
    public void loginShowsTheVoRelabelsRefusesBadPasswordsAndAsksThePwdStatus() {
        Login login = registeredLogin();
        assertEquals("Krishna", text(login, R.id.tv_login_distval));
        assertEquals("Pamarru", text(login, R.id.tv_login_man_value));
        assertEquals("Annapurna VO", text(login, R.id.tv_login_vo_val));
        assertEquals("9876500002", text(login, R.id.tv_login_phnovalue));
        ((Spinner) login.findViewById(R.id.spn_login_lang)).setSelection(2, false);
        // Relabelling happens after the spinner's selection event, so the test waits for it;
        // spinner position 2 selects row 1 of `MBKLabels.Login.labels`.
        TestSupport.waitFor(() -> text(login, R.id.tv_title_login).equals(MBKLabels.Login.labels[1][1]));

        EditText pwd = login.findViewById(R.id.et_pwd_login);
        login.login(null);
        // An empty password is refused with a field error before any check against the stored
        // password.
        assertTrue(pwd.getError() != null);
        TestSupport.type(login, R.id.et_pwd_login, "1111");
        login.login(null);
        // The wrong-password message also comes from language row 1, so the language switch
        // carries over to the alerts.
        assertEquals(MBKLabels.Login.alerts[1][2], pwd.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        // While the PWD step is not recorded as done on the server, login opens
        // `PWDWOMENActivity`.
        assertTrue(TestSupport.login(login, "5678") instanceof PWDWOMENActivity);
        server.putStored("PWD", "050200201", "done");
        // Once the server stores "done" for PWD, a fresh `Login` goes to `ShgList` and records the
        // step locally in the "PWD" preference.
        assertTrue(TestSupport.login(Robolectric.buildActivity(Login.class).setup().get(), "5678") instanceof ShgList);
        assertTrue(HelperSharedPreferences.getSharedPreferencesBoolean(login, "PWD", false));
    }

    @Test
    public void backupCopiesTheDatabaseToExternalStorage() {
        Login login = registeredLogin();
        // The backup menu item asks for confirmation first; OK then copies the database file.
        shadowOf(login).clickMenuItem(R.id.action_backup);
        TestSupport.pressOk();
        File backup = new File(Environment.getExternalStorageDirectory(), "AMBK/AMBK.db");
        // A non-empty file shows that the database was really copied, not just created.
        assertTrue(backup.length() > 0);
        assertEquals("Backup taken successfully in " + backup.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    /** A device's finishAffinity also finishes the screens under this one in its task (Robolectric's only this one). */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Static, so it must be set before `finishAffinity` runs; it starts empty, so by default
         * only the activity itself finishes.
         */
        static Activity[] under = {};

        @Implementation
        protected void finishAffinity() {
            // The superclass call keeps Robolectric's own behaviour of finishing this activity;
            // the loop then adds the screens below it.
            super.finishAffinity();
            for (Activity a : under) a.finish();
        }
    }

    /**
     * Every entry screen answers Back with the same exit dialog, and Yes finishes that screen.
     */
    @Test
    @Config(shadows = TaskShadow.class)
    public void backOnTheEntryScreensAsksToExitAndYesLeaves() {
        Activity[] screens = {Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(Registration.class).setup().get(),
                Robolectric.buildActivity(Login.class).setup().get(),
                Robolectric.buildActivity(ShgList.class).setup().get()};
        for (Activity a : screens) {
            // Both key-down and key-up are sent so the activity sees a complete Back press.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("Do you really want to exit?", TestSupport.lastDialogText());
            ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
            // The class name is the failure message, so a failure points at the screen that did
            // not close.
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
        // After registering, Login lies over the splash that counted no registration: Yes leaves the splash too.
        TaskShadow.under = new Activity[]{Robolectric.buildActivity(MainActivity.class).setup().get()};
        // `Login` is built after `under` is set, so its `finishAffinity` also finishes the splash
        // screen listed there.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.YesButton).performClick();
        // Proves that Yes on `Login` used `finishAffinity`: a plain `finish` would leave the
        // splash screen running.
        assertTrue(TaskShadow.under[0].isFinishing());
    }
}
