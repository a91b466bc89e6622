package nk.bluefrog.mbk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.stub.MbkServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in server, waiting for worker threads, screens and dialogs. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts a fresh stand-in on the port Helper.BASE_URL names, with the stand-in's data file. */
    public static MbkServer startServer() throws Exception {
        // 8765 must match the port in Helper.BASE_URL. The assignment also makes the static server
        // refer to this newest instance.
        return server = MbkServer.start(8765, "stubs/mbk-data.txt");
    }

    /** The stand-in startServer() started last (openShgList reads its OTP, the tests what it stored). */
    public static MbkServer server;

    /** A rule that starts a fresh stand-in before each test (and its @Before) and stops it after. */
    public static ExternalResource standIn() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
            }

            @Override
            protected void after() {
                // after() runs even when the test fails, so the port is freed for the next test.
                server.stop();
            }
        };
    }

    /** Runs the main looper until the condition holds (worker threads post their replies to it). */
    public static void waitFor(BooleanSupplier condition) {
        // 15 s deadline. The looper is idled before each check so that replies posted by worker
        // threads run, and the 20 ms sleep gives those threads time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // A timeout fails the test instead of returning, so callers never go on with the condition
        // unmet.
        fail("timed out waiting");
    }

    /** Starts the next activity that the given one started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second next() for the same start fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(expected.getName()))
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        // The activity is built with the started intent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The message of the dialog shown last (an AlertDialog's message, or a custom dialog's texts). */
    public static String lastDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        // Any dialog that is not an AlertDialog must have R.id.exit_msg, or this throws.
        if (dialog instanceof AlertDialog)
            return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        return ((TextView) dialog.findViewById(R.id.exit_msg)).getText().toString();
    }

    /** Waits until a showing dialog's text contains the given text. */
    public static void waitForDialog(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // isShowing excludes a dismissed dialog that still carries the same text.
            return d != null && d.isShowing() && lastDialogText().contains(text);
        });
    }

    /** Presses OK (the positive button) of the AlertDialog shown last. */
    public static void pressOk() {
        // Works only when the latest dialog is an AlertDialog. The idle runs what the click
        // posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainMenuBk via ShgList's own click and download (handlShg, saveData), after the rows, App fields and survey marks Registration, Login and the surveys leave; shgRow: the stand-in's list row, Sontha flag 1. */
    public static nk.bluefrog.mbk.bk.MainMenuBk openMainMenu(int lang, String phone, String shgRow) {
        App app = (App) org.robolectric.RuntimeEnvironment.getApplication();
        app.getInitialSetup(app);
        String[] row = shgRow.split("\\|");
        // The VO id is the first nine characters of the SHG id, so "050100101001000001" gives
        // "050100101".
        String voId = row[0].substring(0, 9);
        MBKDBHelper db = new MBKDBHelper(app);
        db.insertintoTable("Register", MBKTables.Register.register,
                new String[]{"Krishna", "05", "Gudivada", "0501", voId, "VO", "P", phone, "", "", "1"});
        db.insertintoTable("ShgList", MBKTables.ShgList.shglist, row);
        app.setVoID(voId);
        app.setPhno(phone);
        app.setLangCode(lang);
        // This flag is keyed by the SHG id itself.
        HelperSharedPreferences.putSharedPreferencesBoolean(app, row[0], true);
        db.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{row[0], "2", "", "2", "", "2", ""});
        ShgList list = Robolectric.buildActivity(ShgList.class).setup().get();
        shadowOf(list).clearNextStartedActivities();   // the starts that earlier screens left, so the wait below sees this click's
        // Row 0 is the inserted row when ShgList holds only that row.
        shadowOf((ListView) list.findViewById(R.id.lv_shg_namelist)).performItemClick(0);
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return next(list, nk.bluefrog.mbk.bk.MainMenuBk.class);
    }

    /** ShgList via the real screens: Registration, PinValidation (stand-in's OTP), Login (English), PWD survey if asked; after startServer(). */
    public static ShgList openShgList(String voId, String phone, String pwd) {
        Registration reg = fillRegistration(voId, phone, pwd);
        reg.register(null);
        // Every text contains "", so this waits for any showing dialog other than a
        // ProgressDialog.
        waitFor(() -> dialogShowing(""));
        pressOk();
        Login login;
        // Registration opens either PinValidation or Login. peek keeps the intent for next() to
        // consume.
        if (shadowOf(reg).peekNextStartedActivity().getComponent().getClassName().equals(PinValidation.class.getName())) {
            PinValidation pin = next(reg, PinValidation.class);
            // The OTP is the one the server last recorded for this VO.
            type(pin, R.id.pin, server.lastOtp(voId));
            pin.validation(null);
            waitForDialog(nk.bluefrog.mbk.helper.MBKLabels.GprsAlerts.gprsAlerts[0][4]);
            pressOk();
            login = next(pin, Login.class);
        } else
            login = next(reg, Login.class);
        Activity after = login(login, pwd);
        // Login opens either ShgList or the PWD survey, which must be submitted first.
        if (after instanceof ShgList)
            return (ShgList) after;
        android.view.ViewGroup rows = after.findViewById(R.id.ll_dynform_animals);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View sp = rows.getChildAt(i).findViewById(R.id.sp_pwd);
            // Entry 1 is chosen in each row that has an sp_pwd spinner. Rows without one are
            // skipped.
            if (sp != null) ((android.widget.Spinner) sp).setSelection(1, false);
        }
        ((nk.bluefrog.mbk.bk.PWDWOMENActivity) after).onClickSubmit(null);
        waitForDialog("Data is submitted!");
        pressOk();
        return next(after, ShgList.class);
    }

    /** Registration (permissions granted) with district, mandal and VO chosen, phone and both passwords typed. */
    public static Registration fillRegistration(String voId, String phone, String pwd) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Registration reg = Robolectric.buildActivity(Registration.class).setup().get();
        // Ids are prefixes of the VO id: district is 2 characters, mandal 4, VO 9. For example
        // "050100101" gives "05" and "0501".
        choose(reg, R.id.sp_dist, reg.al_distID.indexOf(voId.substring(0, 2)));
        choose(reg, R.id.sp_mandal, reg.al_mandalID.indexOf(voId.substring(0, 4)));
        choose(reg, R.id.sp_vo, reg.al_voID.indexOf(voId));
        type(reg, R.id.et_phno, phone);
        type(reg, R.id.et_pwd, pwd);
        type(reg, R.id.et_confpwd, pwd);
        return reg;
    }

    /** Logs in in English with the password; returns the screen Login opens (ShgList or PWDWOMENActivity). */
    public static Activity login(Login login, String pwd) {
        ((android.widget.Spinner) login.findViewById(R.id.spn_login_lang)).setSelection(1, false);
        type(login, R.id.et_pwd_login, pwd);
        login.login(null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        if (shadowOf(login).peekNextStartedActivity().getComponent().getClassName().equals(ShgList.class.getName()))
            return next(login, ShgList.class);
        return next(login, nk.bluefrog.mbk.bk.PWDWOMENActivity.class);
    }

    static void choose(Activity a, int spinnerId, int index) {
        // A negative index means the id is not in the loaded list. Otherwise the spinner position
        // is index + 1, one ahead of the id lists.
        if (index < 0) fail("no such entry in the list");
        ((android.widget.Spinner) a.findViewById(spinnerId)).setSelection(index + 1, false);
        // The next choice must wait until no ProgressDialog is showing.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    static void type(Activity a, int editId, String text) {
        ((android.widget.EditText) a.findViewById(editId)).setText(text);
    }

    static boolean dialogShowing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A showing ProgressDialog never counts as the awaited message.
        return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog) && lastDialogText().contains(text);
    }

    /** Picks the date ("yyyy-MM-dd") in MainMenuBk's date dialog shown last and presses Next. */
    public static void pickDate(String date) {
        // DatePicker months are zero-based, so "2024-02-05" becomes updateDate(2024, 1, 5).
        String[] ymd = date.split("-");
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) d.findViewById(R.id.df_currentmeetdateVal)).updateDate(
                Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        d.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a meeting on the date for the SHG whose MainMenuBk is open ("Meeting information"); returns the hub. */
    public static nk.bluefrog.mbk.bk.MeetingInformationList startMeeting(nk.bluefrog.mbk.bk.MainMenuBk menu, String date) {
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_MeetingInformationsEntry));
        pickDate(date);
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return next(menu, nk.bluefrog.mbk.bk.MeetingInformationList.class);
    }

    /** Saves the open meeting from its hub (Meeting Reports, Save Meeting) and sends it (MI Send); returns the menu. */
    public static nk.bluefrog.mbk.bk.MainMenuBk saveAndSendMeeting(nk.bluefrog.mbk.bk.MeetingInformationList hub) {
        hub.Fire(hub.findViewById(R.id.rl_mil_reports));
        nk.bluefrog.mbk.bk.MeetingReportList reports = next(hub, nk.bluefrog.mbk.bk.MeetingReportList.class);
        reports.Fire(reports.findViewById(R.id.rl_cmr_final));
        nk.bluefrog.mbk.bk.ValidateMeetingInformation save = next(reports, nk.bluefrog.mbk.bk.ValidateMeetingInformation.class);
        // The balance sheet loads asynchronously. Save visibility is only meaningful once its
        // adapter is set.
        waitFor(() -> ((ListView) save.findViewById(R.id.viewLeft)).getAdapter() != null);
        if (save.findViewById(R.id.bt_validate).getVisibility() != android.view.View.VISIBLE)
            fail("no Save: negative balance sheet");
        save.validate(null);
        waitFor(() -> shadowOf(save).peekNextStartedActivity() != null);
        nk.bluefrog.mbk.bk.MainMenuBk menu = next(save, nk.bluefrog.mbk.bk.MainMenuBk.class);
        menu.Fire(menu.findViewById(R.id.ll_bkmenu_Send));
        nk.bluefrog.mbk.bk.SendList send = next(menu, nk.bluefrog.mbk.bk.SendList.class);
        shadowOf((ListView) send.findViewById(R.id.lv_shg_namelist)).performItemClick(1);
        MBKDBHelper db = new MBKDBHelper(send);
        // The Send table is empty once the upload has finished.
        waitFor(() -> db.getCount("Send") == 0);
        send.onBackPressed();
        return next(send, nk.bluefrog.mbk.bk.MainMenuBk.class);
    }
}
