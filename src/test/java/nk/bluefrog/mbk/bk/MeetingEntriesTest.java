package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.stub.MbkServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingEntriesTest {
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

    static void fill(Activity f, String... values) {
        LinearLayout ll = f.findViewById(R.id.ll_dynform);
        for (int i = 0; i < values.length; i++)
            ((EditText) ll.getChildAt(i).findViewById(R.id.et_infulater_value)).setText(values[i]);
    }
    static String vals(Activity f) {
        LinearLayout ll = f.findViewById(R.id.ll_dynform);
        String s = "";
        for (int i = 0; i < ll.getChildCount(); i++)
            s += ((TextView) ll.getChildAt(i).findViewById(R.id.tv_infulater_label)).getText() + "=" + ((EditText) ll.getChildAt(i).findViewById(R.id.et_infulater_value)).getText() + ";";
        return s + " tot " + ((TextView) f.findViewById(R.id.tv_tot_value)).getText();
    }

    @Test
    public void explore() {
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", KAVERI), "2024-02-13");
        MBKDBHelper db = new MBKDBHelper(hub);
        hub.Fire(hub.findViewById(R.id.rl_mil_receipts));
        RecepitsList rl = TestSupport.next(hub, RecepitsList.class);
        rl.Fire(rl.findViewById(R.id.rl_mt_membsavings));
        DynMIFrom f = TestSupport.next(rl, DynMIFrom.class);
        System.out.println("V0 " + vals(f));
        ((Spinner) f.findViewById(R.id.sp_values)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        fill(f, "100", "100", "50");
        System.out.println("V1 " + vals(f));
        f.Save(null);
        System.out.println("T " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((Spinner) f.findViewById(R.id.sp_values)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("V2 " + vals(f));
        ((Spinner) f.findViewById(R.id.sp_values)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("V3 " + vals(f));
        f.onBackPressed();
        rl = TestSupport.next(f, RecepitsList.class);
        rl.Fire(rl.findViewById(R.id.rl_mt_otherincome));
        f = TestSupport.next(rl, DynMIFrom.class);
        fill(f, "20", "5");
        System.out.println("V4 " + vals(f));
        f.Save(null);
        rl = TestSupport.next(f, RecepitsList.class);
        rl.onBackPressed();
        hub = TestSupport.next(rl, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_payments));
        PaymentsList pl = TestSupport.next(hub, PaymentsList.class);
        pl.Fire(pl.findViewById(R.id.rl_mt_otherpayable));
        f = TestSupport.next(pl, DynMIFrom.class);
        fill(f, "10", "0", "0", "0", "0", "0", "0", "100", "0");
        System.out.println("V5 " + vals(f));
        f.Save(null);
        System.out.println("SAV " + db.getTableColData("Saving", "form_flag,trans_tot,form_str"));
        pl = TestSupport.next(f, PaymentsList.class);
        pl.Fire(pl.findViewById(R.id.rl_mt_otherpayable));
        f = TestSupport.next(pl, DynMIFrom.class);
        System.out.println("V6 " + vals(f));
        f.Save(null);
        System.out.println("SAV " + db.getTableColData("Saving", "form_flag,trans_tot,form_str"));
        pl = TestSupport.next(f, PaymentsList.class);
        pl.onBackPressed();
        hub = TestSupport.next(pl, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_cashwithdrawn));
        f = TestSupport.next(hub, DynMIFrom.class);
        System.out.println("V7 " + vals(f) + ((TextView) f.findViewById(R.id.tv_title)).getText());
        fill(f, "500");
        f.Save(null);
        hub = TestSupport.next(f, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_cashdeposited));
        f = TestSupport.next(hub, DynMIFrom.class);
        System.out.println("V8 " + vals(f) + ((TextView) f.findViewById(R.id.tv_title)).getText());
        fill(f, "300");
        f.Save(null);
        hub = TestSupport.next(f, MeetingInformationList.class);
        System.out.println("MI " + db.getTableColData("MeetingInformation", "form_flag,trans_tot,form_str"));
    }
}
