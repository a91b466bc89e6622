/*
 * Base activity that checks runtime permissions, asks the system for the missing ones and reports
 * the outcome through one stored PermissionResult. askCompactPermissions stores the callback and
 * either answers at once or starts a system request. onRequestPermissionsResult later answers
 * through that same stored callback. A second ask before the first answer replaces the callback,
 * so the result of both requests goes to the latest one.
 */
package nk.bluefrog.library;

import java.util.ArrayList;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nk.bluefrog.library.utils.PermissionResult;

/**
 * Base activity of the app's screens: runtime permission requests with a callback.
 */
public class BluefrogActivity extends AppCompatActivity {

	/**
	 * Tags the requests made by askCompactPermissions; results that carry any other code are
	 * ignored below.
	 */
	private static final int PERMISSION_REQUEST_CODE = 7001;
	private PermissionResult permissionResult;

	public boolean isPermissionGranted(Context context, String permission) {
		// Below API 23, permissions are granted at install, so there is nothing to ask at run
		// time.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Asks for the permissions not granted yet, then calls back permissionGranted when all are
	 * granted, permissionForeverDenied when one is denied with "don't ask again", and
	 * permissionDenied otherwise.
	 */
	public void askCompactPermissions(String[] permissions, PermissionResult result) {
		permissionResult = result;
		ArrayList<String> notGranted = new ArrayList<String>();
		for (String permission : permissions)
			if (!isPermissionGranted(this, permission))
				notGranted.add(permission);
		// With nothing missing, the callback fires synchronously and no system dialog appears.
		if (notGranted.isEmpty())
			result.permissionGranted();
		else
			ActivityCompat.requestPermissions(this, notGranted.toArray(new String[0]), PERMISSION_REQUEST_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The callback stays null until askCompactPermissions has run at least once.
		if (requestCode != PERMISSION_REQUEST_CODE || permissionResult == null)
			return;
		// An empty result array, as for an interrupted request, counts as not granted and ends in
		// permissionDenied.
		boolean granted = grantResults.length > 0;
		boolean foreverDenied = false;
		for (int i = 0; i < grantResults.length; i++)
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				granted = false;
				// A denial with no rationale to show is taken as "don't ask again". One such
				// permission is enough for permissionForeverDenied, even if the others were only
				// denied.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]))
					foreverDenied = true;
			}
		if (granted)
			permissionResult.permissionGranted();
		else if (foreverDenied)
			permissionResult.permissionForeverDenied();
		else
			permissionResult.permissionDenied();
	}

	/** Opens this app's page in the system settings. */
	public void openSettingsApp(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + context.getPackageName()));
		context.startActivity(intent);
	}
}
