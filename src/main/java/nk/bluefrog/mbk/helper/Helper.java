package nk.bluefrog.mbk.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;

/**
 * Static helpers shared by the screens: dialogs and toasts, field errors, spinners, dates (stored
 * as yyyy-MM-dd, typed as dd-MM-yyyy), string splitting, device ids and the server addresses.
 */
public class Helper {

	/** The one server setting; every URL below is built from it. */
	public static String BASE_URL = "http://127.0.0.1:8765/";

	/**
	 * Built once at class load. Changing BASE_URL later does not rebuild these URLs.
	 */
	public static String url_Vo_download = BASE_URL + "vo_download";
	public static String url_shg_download = BASE_URL + "shg_download";
	public static String url_checkotp = BASE_URL + "checkotp";
	public static String url_download_ob = BASE_URL + "download_ob";
	public static String url_mbook_insert = BASE_URL + "mbook_insert";
	public static String url_SHGMeetingDatewithString = BASE_URL + "meeting_strings";
	public static String url_pwdstatus = BASE_URL + "pwdstatus";
	public static String url_livelihood = BASE_URL + "livelihood";
	public static String url_pasupuKumkama = BASE_URL + "pasupukumkuma";
	public static String URL_SHG_SONTHA_NUDHULU = BASE_URL + "sonthanidhulu";
	/**
	 * These are bare method names with no base URL.
	 */
	public static String METHOD_Check_SHG_Grants = "Check_SHG_Grants";
	public static String METHOD_SHG_SONTHA_NUDHULU = "SHG_Sontha_Nidhulu_Insert";

	/** Callback of {@link #alert}: OK calls onSuccess. */
	public interface IL {
		void onSuccess();

		void onCancel();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void Alert(Context context, String msg) {
		new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", null).show();
	}

	public static void Alert(Context context, String title, String msg) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Message with OK; no caller asks for Cancel, so showCancel is not read. Neither back nor a
	 * touch outside closes it.
	 */
	public static void alert(Activity activity, String msg, boolean showCancel, final IL il) {
		// il is called on OK, so it must not be null. onCancel is never called from here.
		new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						il.onSuccess();
					}
				}).show();
	}

	/** Modal message with an OK button that only closes it; Telugu title and button for langCode 1. */
	public static void MyAlertBox(Context context, String msg, int langCode, Typeface tf) {
		showAlertBox(context, msg, langCode, tf, null);
	}

	/** As MyAlertBox; OK starts the intent and finishes the activity. */
	public static void MyAlertBoxWithIntent(final Activity activity, String msg, int langCode, Typeface tf,
			final Intent intent) {
		showAlertBox(activity, msg, langCode, tf, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.startActivity(intent);
				activity.finish();
			}
		});
	}

	/** As MyAlertBox; OK finishes the activity. */
	public static void MyAlertBoxWithFinish(final Activity activity, String msg, int langCode, Typeface tf) {
		showAlertBox(activity, msg, langCode, tf, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
	}

	private static void showAlertBox(Context context, String msg, int langCode, Typeface tf,
			DialogInterface.OnClickListener onOk) {
		// The dialog is created and shown before the message view is looked up, because that view
		// exists only after show().
		AlertDialog dlg = new AlertDialog.Builder(context)
				.setTitle(langCode == 1 ? "సందేశం!" : "Message!")
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(langCode == 1 ? "సరే" : "OK", onOk)
				.create();
		dlg.show();
		// The typeface is applied only for Telugu. A null typeface leaves the default.
		if (langCode == 1 && tf != null) {
			((TextView) dlg.findViewById(android.R.id.message)).setTypeface(tf);
		}
	}

	public static void MyExitBox(Activity activity) {
		MyExitBox(activity, 0, null);
	}

	/** Exit confirmation (layout exit); Yes leaves the application (this screen and those under it), No closes the dialog. */
	public static void MyExitBox(final Activity activity, int langCode, Typeface tff) {
		final Dialog dlg = new Dialog(activity);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.exit);
		Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
		Button btn_no = (Button) dlg.findViewById(R.id.noButton);
		TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
		TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);

		if (langCode == 1) {
			btn_yes.setTypeface(tff);
			btn_yes.setText("అవును");
			btn_no.setTypeface(tff);
			btn_no.setText("కాదు");
			tv_title.setTypeface(tff);
			tv_title.setText("సందేశం!");
			tv_msg.setTypeface(tff);
			tv_msg.setText("మీరు అప్లికేషన్ నుండి బయటకి రావాలి అని అనుకుంటున్నారా?");
		} else {
			btn_yes.setText("Yes");
			btn_no.setText("No");
			tv_title.setText("Message!");
			tv_msg.setText("Do you really want to exit?");
		}
		// Not cancelable, so back and outside touches do nothing; only Yes or No closes the
		// dialog.
		dlg.setCancelable(false);
		dlg.show();
		btn_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				// Closes this activity and the ones below it in the task that share its affinity.
				activity.finishAffinity();
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	public static void setETError(EditText et) {
		setETError(et, "Please Enter Valid Value");
	}

	public static void setETError(EditText et, String msg) {
		et.setError(msg);
		et.requestFocus();
	}

	public static void setErrorToView(EditText et) {
		setETError(et);
	}

	public static void setError(Activity activity, EditText et, String msg, Typeface tf) {
		setETError(et, msg);
	}

	public static void setSPError(Context context, Spinner sp) {
		setSPError(context, sp, "Please Select", null);
	}

	public static void setSPError(Context context, Spinner sp, String msg) {
		setSPError(context, sp, msg, null);
	}

	/**
	 * Marks the spinner's shown item with the error and toasts the message. The last argument is
	 * the Telugu typeface or null; callers pass a bare null, a (String) null or a Typeface, so it
	 * is typed Object.
	 */
	public static void setSPError(Context context, Spinner sp, String msg, Object tf) {
		// getSelectedView is null for an empty spinner, and instanceof also filters that out.
		View selected = sp.getSelectedView();
		if (selected instanceof TextView) {
			if (tf instanceof Typeface)
				((TextView) selected).setTypeface((Typeface) tf);
			((TextView) selected).setError(msg);
		}
		// Focusable in touch mode, so requestFocus can move focus to the spinner while the user is
		// touching the screen.
		sp.setFocusable(true);
		sp.setFocusableInTouchMode(true);
		sp.requestFocus();
		showToast(context, msg);
	}

	public static void setViewFocus(View v) {
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
	}

	/** Pairs views and values by index: a Spinner gets the position, a TextView the text. */
	public static void setValues(View[] views, String[] values) {
		// values must be at least as long as views. A Spinner value must be an integer text, and "
		// 2 " works after the trim. Every other view must be a TextView.
		for (int i = 0; i < views.length; i++) {
			if (views[i] instanceof Spinner)
				((Spinner) views[i]).setSelection(Integer.parseInt(values[i].trim()));
			else
				((TextView) views[i]).setText(values[i]);
		}
	}

	/**
	 * Every view must be a TextView, which includes EditText.
	 */
	public static void setETHint(View[] views) {
		for (View v : views)
			((TextView) v).setHint("0");
	}

	/** Sets labels[i] on the TextView ids[i]; labels beyond ids.length are ignored. */
	public static void setLabels(Activity activity, int[] ids, String[] labels, Typeface tf, int langCode) {
		// labels must have at least ids.length entries, and each id must be a TextView on the
		// activity.
		for (int i = 0; i < ids.length; i++) {
			TextView tv = (TextView) activity.findViewById(ids[i]);
			if (langCode == 1 && tf != null)
				tv.setTypeface(tf);
			tv.setText(labels[i]);
		}
	}

	/** The items exactly as given. */
	public static void setSpinnerData(Context context, Spinner sp, String[] items) {
		List<String> list = new ArrayList<String>();
		for (String s : items)
			list.add(s);
		setAdapter(context, sp, list);
	}

	/** The prompt at position 0, then the items. */
	public static void setSpinnerData(Context context, Spinner sp, String[] items, String prompt) {
		List<String> list = new ArrayList<String>();
		list.add(prompt);
		for (String s : items)
			list.add(s);
		setAdapter(context, sp, list);
	}

	/** The hint at position 0, then the items; the spinner then shows the given position. */
	public static void setSpinnerData(Context context, Spinner sp, List<String> items, String hint, int selection) {
		List<String> list = new ArrayList<String>();
		list.add(hint);
		list.addAll(items);
		setAdapter(context, sp, list);
		// The selection counts the hint: 0 shows the hint and 1 shows the first item.
		sp.setSelection(selection);
	}

	/** The prompt at position 0, then column col of each row. */
	public static void setSpinnerData1(Context context, Spinner sp, List<List<String>> rows, String prompt, int col) {
		List<String> list = new ArrayList<String>();
		list.add(prompt);
		for (List<String> row : rows)
			list.add(row.get(col));
		setAdapter(context, sp, list);
	}

	private static void setAdapter(Context context, Spinner sp, List<String> list) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
	}

	/**
	 * True when every Spinner is past position 0 and every EditText is filled. Otherwise the first
	 * bad view is marked and false is returned.
	 */
	public static boolean isViewValidate(View[] views, Activity activity, int langCode, Typeface tf) {
		for (View v : views) {
			if (v instanceof Spinner) {
				// Position 0 is the prompt, so it counts as nothing chosen.
				if (isViewEmptyOrZero(v)) {
					setSPError(activity, (Spinner) v, langCode == 1 ? "దయచేసి ఎంచుకోండి" : "Please Select", tf);
					return false;
				}
			} else if (((TextView) v).getText().toString().trim().length() == 0) {
				setETError((EditText) v, langCode == 1 ? "దయచేసి విలువను నమోదు చేయండి" : "Please Enter Value");
				return false;
			}
		}
		return true;
	}

	/** A Spinner on position 0 (or empty); an EditText that is empty or a zero number. */
	public static boolean isViewEmptyOrZero(View v) {
		if (v instanceof Spinner)
			return ((Spinner) v).getSelectedItemPosition() <= 0;
		String s = ((TextView) v).getText().toString().trim();
		// Matches "", "0", "000", ".", "0.0" and ".00"; "0.5" and "10" do not match.
		return s.matches("0*\\.?0*");
	}

	/** Ten digits starting 6 to 9. */
	public static boolean isValidMobile(String number) {
		// The whole text must match, so a country prefix or spaces fail. "9876543210" passes and
		// "5876543210" fails.
		return number.matches("[6-9][0-9]{9}");
	}

	/** "0" (no number) or a valid mobile number. */
	public static boolean isValidMobileWithZero(String number) {
		// Only an exact "0" is accepted; "00" is rejected.
		return number.equals("0") || isValidMobile(number);
	}

	public static String getETValue(EditText et) {
		return et.getText().toString().trim();
	}

	/** The stored form, yyyy-MM-dd. */
	public static String getDateString(Date date) {
		// Locale.ENGLISH keeps ASCII digits whatever the device language.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
	}

	public static String getDateString(DatePicker dp) {
		// DatePicker months start at 0, hence the +1.
		return String.format(Locale.ENGLISH, "%04d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
	}

	/**
	 * Reads dd-MM-yyyy (typed) or yyyy-MM-dd (stored). Text that is no date ("0", "") gives
	 * today, because callers pass the result straight on to Calendar and Validate.
	 */
	public static Date getDateField(String date) {
		Date d = parseDate(date);
		return d == null ? new Date() : d;
	}

	private static Date parseDate(String date) {
		try {
			String s = date.trim();
			// The position of the first '-' picks the format: index 4 means yyyy-MM-dd, and
			// anything else is read as dd-MM-yyyy.
			SimpleDateFormat sdf = new SimpleDateFormat(s.indexOf('-') == 4 ? "yyyy-MM-dd" : "dd-MM-yyyy", Locale.ENGLISH);
			// Strict parsing: month 13 or day 31 of a 30-day month fails instead of rolling over.
			sdf.setLenient(false);
			return sdf.parse(s);
		} catch (Exception e) {
			return null;
		}
	}

	/** Display form dd-MM-yyyy of a stored date; text that is no date comes back as it is. */
	public static String getSDateString(String date) {
		Date d = parseDate(date);
		return d == null ? date : new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(d);
	}

	/** dd-MM-yyyy to the stored yyyy-MM-dd; text that is no date comes back as it is. */
	public static String convertDate(String date) {
		Date d = parseDate(date);
		return d == null ? date : getDateString(d);
	}

	/** Today as dd-MM-yyyy, the form of the date fields. */
	public static String getTodayDate() {
		return getTodayDate("dd-MM-yyyy");
	}

	public static String getTodayDate(String pattern) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
	}

	public static String getTodayDate1(String pattern) {
		return getTodayDate(pattern);
	}

	/** The date (yyyy-MM-dd) of millis + addMillis. */
	public static String getDate(long millis, long addMillis) {
		return getDateString(new Date(millis + addMillis));
	}

	/** Whole days from fromDate to toDate, negative when toDate is earlier; 0 when either is no date. */
	public static long getDaysDifference(String fromDate, String toDate) {
		Date from = parseDate(fromDate);
		Date to = parseDate(toDate);
		if (from == null || to == null)
			return 0;
		// Counting calendar days in UTC means a daylight-saving day of 23 or 25 local hours cannot
		// shift the result by one.
		return daysSinceEpoch(to) - daysSinceEpoch(from);
	}

	private static long daysSinceEpoch(Date d) {
		Calendar local = Calendar.getInstance();
		local.setTime(d);
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() zeroes the time of day, so each date maps to UTC midnight, an exact multiple of
		// a day.
		utc.clear();
		utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		// One day is 86,400,000 ms.
		return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}

	/** True when second is on or after first. */
	public static boolean compareDates(Date first, Date second) {
		return Validate.compareDates(first, second);
	}

	/** True when second is strictly after first. */
	public static boolean isFutureDate(Date first, Date second) {
		return Validate.isFutureDate(first, second);
	}

	/**
	 * The first meeting day after lastDate by the SHG's MWMS setting
	 * (MWMS$shg$date$savings$freq$pos[$pos2]$): freq 0 weekly on weekday pos (0 = Sunday),
	 * 1 fortnightly on days pos+1 and pos2+16, 2 monthly on day pos+1 (the month's last day when
	 * shorter). Without a setting, the day after lastDate.
	 */
	public static Date getMeetingDate(String lastDate, MBKDBHelper mbkdh, App app) {
		Calendar cal = Calendar.getInstance();
		// An unreadable lastDate makes the search start from today.
		cal.setTime(getDateField(lastDate));
		List<List<String>> rows = mbkdh.getTableColDataByCond("MeetingSetting", "form_str",
				new String[]{"shg_id"}, new String[]{app.getShgId()});
		// Only the first setting row is used. ms is null when the SHG has no setting.
		String[] ms = rows.size() > 0 ? rows.get(0).get(0).trim().split("\\$") : null;
		// Looks at most 366 days ahead. If no day matches, the date 366 days after the start is
		// returned.
		for (int i = 0; i < 366; i++) {
			// The step comes before the check, so lastDate itself is never returned.
			cal.add(Calendar.DAY_OF_MONTH, 1);
			if (ms == null || isMeetingDay(cal, ms))
				break;
		}
		return cal.getTime();
	}

	private static boolean isMeetingDay(Calendar cal, String[] ms) {
		// The fields are 0 MWMS, 1 shg, 2 date, 3 savings, 4 freq, 5 pos, 6 pos2. Any freq other
		// than 0 or 1 is treated as monthly.
		int freq = Integer.parseInt(ms[4].trim());
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (freq == 0)
			return cal.get(Calendar.DAY_OF_WEEK) == Integer.parseInt(ms[5].trim()) + Calendar.SUNDAY;
		if (freq == 1)
			return day == Math.min(Integer.parseInt(ms[5].trim()) + 1, lastDay)
					|| day == Math.min(Integer.parseInt(ms[6].trim()) + 16, lastDay);
		// Example: pos 30 gives day 31, capped to 30 in a 30-day month.
		return day == Math.min(Integer.parseInt(ms[5].trim()) + 1, lastDay);
	}

	/**
	 * Splits on the literal delimiter. Empty pieces between delimiters are kept; a delimiter at
	 * the very end only closes the last piece ("a$$" gives [a, ""], "a$" gives [a]).
	 */
	public static String[] split(String s, String delim) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		int idx;
		// Matches delim as literal text, not a regex, so "$" or "|" need no escaping. delim must
		// not be empty, because an empty one never moves start forward.
		while ((idx = s.indexOf(delim, start)) >= 0) {
			parts.add(s.substring(start, idx));
			start = idx + delim.length();
		}
		// An empty input gives one empty piece, [""].
		if (start < s.length() || parts.isEmpty())
			parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/** The number of pieces split gives. */
	public static int split1(String s, String delim) {
		return split(s, delim).length;
	}

	/** The first element that starts with prefix, or null. */
	public static String getStringStartWith(String[] arr, String prefix) {
		for (String s : arr) {
			if (s.startsWith(prefix))
				return s;
		}
		return null;
	}

	/** The first element that starts with prefix, split on '$', or null. */
	public static String[] getSplitStringStartWith(String[] arr, String prefix) {
		String s = getStringStartWith(arr, prefix);
		// Uses String.split, which drops trailing empty fields, unlike split above.
		return s == null ? null : s.split("\\$");
	}

	/** The first element that starts with prefix and whose field fieldIdx equals value, or null. */
	public static String findColomn(String[] arr, String prefix, String value, int fieldIdx, String delim) {
		for (String s : arr) {
			if (s.startsWith(prefix)) {
				String[] fields = split(s, delim);
				// Elements with too few fields are skipped. Both sides are compared trimmed.
				if (fields.length > fieldIdx && fields[fieldIdx].trim().equals(value.trim()))
					return s;
			}
		}
		return null;
	}

	/** The whole raw resource, lines joined with '\n'. */
	public static String readRawTextFile(int rawId, Context context) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(rawId), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// A trailing newline in the resource is not kept.
				if (sb.length() > 0)
					sb.append("\n");
				sb.append(line);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/** SHG id, the date's digits and the time of day: shgId + yyyyMMdd + HHmmss. */
	public static String getTransactionID(String date, String shgId) {
		// The dashes are stripped from the date. Ids made in the same second for the same SHG and
		// date are equal.
		return shgId + String.valueOf(date).replace("-", "")
				+ new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
	}

	/**
	 * Base64 (no line breaks) of the image at path as a JPEG scaled down to at most 640 pixels a
	 * side; "" when there is no image. Touches no view, so it runs on a worker thread.
	 */
	public static String getImageStringFromPath(Context context, String path) {
		if (path == null || path.length() == 0)
			return "";
		// A 640-pixel cap and JPEG quality 80 keep the upload small.
		Bitmap bitmap = nk.bluefrog.library.utils.Helper.decodeScaled(path, 640);
		if (bitmap == null)
			return "";
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		// NO_WRAP keeps the text on one line, so it fits in a single field of a request.
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}

	/** SIM serial number, or "" when there is none or the device refuses it. */
	public static String getSimNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Throws a SecurityException without phone-state permission, which the catch turns
			// into "".
			String sim = tm.getSimSerialNumber();
			return sim == null ? "" : sim;
		} catch (Exception e) {
			return "";
		}
	}

	/** Device id (IMEI), or "" when the device refuses it. */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMEINumber(Context context) {
		return getIMEI(context);
	}

	/** Bluetooth address, or "" without an adapter or permission. */
	public static String getBluetoothID() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			String address = adapter == null ? null : adapter.getAddress();
			return address == null ? "" : address;
		} catch (Exception e) {
			return "";
		}
	}
}
