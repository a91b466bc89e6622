/*
 * Checks the PWD and women survey end to end. The test registers and logs in as VO 050200201,
 * answers the survey and confirms three results: the payload the server stored, the PWD
 * preference, and that a later login skips the survey. The rule gives each run a fresh server,
 * which TestSupport.server reads back.
 */
package nk.bluefrog.mbk.bk;

import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nk.bluefrog.mbk.Login;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.Registration;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKLabels;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PWD and women SHG survey that Login opens once per VO. */
@RunWith(RobolectricTestRunner.class)
public class PWDWOMENActivityTest {

    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    @Test
    public void choicesAreStoredAndTheNextLoginGoesStraightToShgList() {
        // This VO and phone go from Registration straight to Login after the OK; no PIN screen
        // comes between them.
        Registration reg = TestSupport.fillRegistration("050200201", "9876500002", "5678");
        reg.register(null);
        TestSupport.waitForDialog(MBKLabels.GprsAlerts.gprsAlerts[0][4]);
        TestSupport.pressOk();
        PWDWOMENActivity pwd = (PWDWOMENActivity) TestSupport.login(TestSupport.next(reg, Login.class), "5678");

        // The first member picks position 1 and the second position 2, and the payload ends with
        // each member's ID followed by $1 and $2.
        ViewGroup rows = pwd.findViewById(R.id.ll_dynform_animals);
        ((Spinner) rows.getChildAt(0).findViewById(R.id.sp_pwd)).setSelection(1, false);
        ((Spinner) rows.getChildAt(1).findViewById(R.id.sp_pwd)).setSelection(2, false);
        pwd.onClickSubmit(null);
        TestSupport.waitForDialog("Data is submitted!");
        assertEquals("A4.4.2^050200201^050200201001000001$1^050200201001000002$2", server.stored("PWD", "050200201"));
        // Submitting sets the shared preference PWD to true, and afterwards a brand-new Login
        // opens ShgList.
        assertTrue(HelperSharedPreferences.getSharedPreferencesBoolean(pwd, "PWD", false));
        TestSupport.pressOk();
        TestSupport.next(pwd, ShgList.class);

        assertTrue(TestSupport.login(Robolectric.buildActivity(Login.class).setup().get(), "5678") instanceof ShgList);
    }
}
