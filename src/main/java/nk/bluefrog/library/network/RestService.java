/*
 * Runs one HTTP request on a new thread and reports the reply back on the UI thread. execute shows
 * the optional dialog on the calling thread, then starts a thread that runs call. call builds the
 * payload, sends it to url + "/" + methodName and reads either the reply or the error. It then
 * posts a single Runnable that dismisses the dialog and calls exactly one listener method.
 * setParams has to come before execute, because the worker thread reads the params field.
 */
package nk.bluefrog.library.network;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP call to url/methodName on a worker thread, behind a progress dialog when asked. A body
 * is sent as application/json; without one, the params are sent form-encoded. HTTP 200 gives
 * listener.onSuccess(requestCode, reply), anything else listener.onError(requestCode, message),
 * both on the UI thread.
 */
public class RestService {

    private final Activity activity;
    private final ResponseListener listener;
    private final int requestCode;
    private final String url;
    private final String methodName;
    private final String httpMethod;
    private final String body;
    private final boolean showProgress;
    private final String progressMessage;
    /**
     * Starts empty, so with no setParams and no body an empty form body is sent.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private ProgressDialog progressDialog;

    public RestService(Activity activity, ResponseListener listener, int requestCode, String url,
                       String methodName, String httpMethod, String body, boolean showProgress,
                       String progressMessage) {
        this.activity = activity;
        this.listener = listener;
        this.requestCode = requestCode;
        this.url = url;
        this.methodName = methodName;
        this.httpMethod = httpMethod;
        this.body = body;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * Has to run on the UI thread, because it creates and shows the dialog. Each call starts
     * another thread and sends the request again.
     */
    public void execute() {
        if (showProgress) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(progressMessage);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        new Thread() {
            @Override
            public void run() {
                call();
            }
        }.start();
    }

    private void call() {
        boolean ok = false;
        String text;
        try {
            String payload;
            String contentType;
            // A non-null body wins, and the params are then ignored.
            if (body != null) {
                payload = body;
                contentType = "application/json";
            } else {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (sb.length() > 0)
                        sb.append("&");
                    // Keys and values are URL-encoded as UTF-8, so {"a b": "x&y"} gives
                    // "a+b=x%26y". The pairs come in HashMap iteration order, which is not
                    // defined.
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                payload = sb.toString();
                contentType = "application/x-www-form-urlencoded";
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url + "/" + methodName).openConnection();
            c.setRequestMethod(httpMethod);
            c.setDoInput(true);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream output = c.getOutputStream();
            output.write(payload.getBytes("UTF-8"));
            output.close();
            // Blocks until the server replies. Only 200 counts as success; 201 or 204 go to
            // onError.
            int status = c.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                StringBuilder reply = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined with '\n', so the reply's own line endings and its final
                    // newline are not kept.
                    if (reply.length() > 0)
                        reply.append("\n");
                    reply.append(line);
                }
                br.close();
                text = reply.toString();
                ok = true;
            } else {
                // For example, "Server error 404 Not Found".
                text = "Server error " + status + " " + c.getResponseMessage();
            }
            c.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a bad URL, the network or encoding, reaches onError as the
            // exception's text.
            text = e.toString();
        }
        // The anonymous Runnable can only capture effectively final locals, hence these copies.
        final boolean success = ok;
        final String result = text;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before the listener runs, so the listener may open its own
                // dialog or a new screen.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (success)
                    listener.onSuccess(requestCode, result);
                else
                    listener.onError(requestCode, result);
            }
        });
    }
}
