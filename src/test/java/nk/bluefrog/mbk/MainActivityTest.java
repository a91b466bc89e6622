/*
 * Starts the splash under Robolectric and checks where one touch leads. With nothing stored it
 * opens Registration. With a Register row and otpstatus 0 it opens Login, whose App then returns
 * the fifth Register column as its VO id.
 */
package nk.bluefrog.mbk;

import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKTables;

import static org.junit.Assert.assertEquals;

/** The start: the splash shows the version, and a touch routes to Registration or Login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void touch(MainActivity splash) {
        // The touch goes to the splash layout's root view as a single ACTION_DOWN at (10, 10).
        splash.findViewById(R.id.spalsh).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void splashShowsVersionAndOpensRegistrationFirst() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("version:4.4.2",
                ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        touch(splash);
        TestSupport.next(splash, Registration.class);
    }

    @Test
    public void registeredAndVerifiedOpensLogin() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] row = new String[MBKTables.Register.register.length];
        // Each column gets "v" plus its index, so "v4" read back below means column 4 of
        // Register.register.
        for (int i = 0; i < row.length; i++) row[i] = "v" + i;
        new MBKDBHelper(first).insertintoTable("Register", MBKTables.Register.register, row);
        HelperSharedPreferences.putSharedPreferencesInt(first, "otpstatus", 0);

        // A second splash is started after the row and the preference are stored.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(splash);
        Login login = TestSupport.next(splash, Login.class);
        assertEquals("v4", ((App) login.getApplication()).getVoID());
    }
}
