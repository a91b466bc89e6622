package nk.bluefrog.mbk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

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
        return MbkServer.start(8765, "stubs/mbk-data.txt");
    }

    /** Runs the main looper until the condition holds (worker threads post their replies to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Starts the next activity that the given one started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(expected.getName()))
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The message of the dialog shown last (an AlertDialog's message, or a custom dialog's texts). */
    public static String lastDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        if (dialog instanceof AlertDialog)
            return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        return ((TextView) dialog.findViewById(R.id.exit_msg)).getText().toString();
    }

    /** Waits until a showing dialog's text contains the given text. */
    public static void waitForDialog(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && lastDialogText().contains(text);
        });
    }

    /** Presses OK (the positive button) of the AlertDialog shown last. */
    public static void pressOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
