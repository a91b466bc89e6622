/*
 * Records which members of the current group attended a meeting, once the user has captured a GPS
 * fix and a photo. Checkable member rows are built from the app's group string array. Save
 * requires the photo path and the GPS string to be set as view tags. It then packs present/absent
 * flags into a "$"-separated "MMAD" record, which is inserted into or updated in the
 * MeetingInformation table. Capture runs in a fixed order: the GPS activity first, then on success
 * the camera. The camera's JPEG is rotated by its EXIF orientation, scaled and previewed. Both the
 * photo path and the GPS string are kept in shared preferences keyed by the group id, so reopening
 * the screen restores them.
 */
package nk.bluefrog.mbk.bk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.library.gps.GPSActivity;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;

public class Attendance extends BluefrogActivity {
	App app;
	MBKDBHelper mbkdh;
	TextView gps;
	Attendance mActivity;
	ImageView iv_image;

	int searchRecord;
	LinearLayout ll_dynform;
	String[] formLabel, formAlert;

	String[] memberNames;
	/**
	 * Request code for the GPS activity; onActivityResult tells it apart from the camera request,
	 * which is started with the literal code 1.
	 */
	public final int GPS_FLAG = 1245;
	private static final int CAMERA_REQUEST = 1888;
	/**
	 * Number of members, one less than the length of the group string array, because element 0 of
	 * that array is skipped.
	 */
	int elementssize;
	private String imageFilePath;
	CheckedTextView[] ctv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendanceform);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		mActivity = this;
		initialize();

	}

	private void initialize() {
		((LinearLayout) findViewById(R.id.ll_tot)).setVisibility(View.GONE);
		formLabels();
		findViews();
		initializeFields();

	}

	private void initializeFields() {
		// Members start at index 1 of the group string, so memberNames[i] comes from element i+1.
		// Replacing '|' with '_' lets Save cut the member id off before the first "_"; for example
		// "12|Name" becomes "12_Name" and "12" is what gets stored.
		elementssize = app.getShgString().length - 1;
		memberNames = new String[elementssize];
		int i = 0, j = 1;
		while (i < elementssize) {
			memberNames[i] = app.getShgString()[j].replace('|', '_');
			i++;
			j++;
		}
		ctv = new CheckedTextView[elementssize];
		// Rows must be inflated before findRecord runs, because restoring a saved record unchecks
		// entries of ctv.
		getInfulater();
		findRecord();

		// Refusing these permissions only shows a toast; a permanent refusal opens the app
		// settings instead. In both cases the screen stays open.
		askCompactPermissions(new String[] { Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new nk.bluefrog.library.utils.PermissionResult() {
					@Override
					public void permissionGranted() {
						//nothing to do here
					}
					@Override
					public void permissionDenied() {
						Helper.showToast(mActivity,getString(R.string.accept_cam_permissions));
					}
					@Override
					public void permissionForeverDenied() {
						openSettingsApp(mActivity);
					}
				});
	}

	public void Save(View v) {
		// Both tags are set only after a photo file exists or a GPS string arrives, or when stored
		// values are restored in findViews, so Save is blocked until both captures have happened.
		if(iv_image.getTag()!=null && gps.getTag()!=null)
			getAttendanceValidation();
		else
			Helper.MyAlertBox(this,"Please Capture Image & GPS ",0,null);


	}

	private void getAttendanceValidation() {
		System.gc();
		// The count is read again at save time, so the choice between update and insert reflects
		// the table as it is now and not as it was on opening.
		searchRecord = mbkdh.getCountByValues("MeetingInformation", new String[] {"shg_id", "form_flag"},
				new String[] {app.getShgId(), "MMAD"});
		String data = "MMAD$" + app.getShgId();

		String memData = "";
		int present = 0, absent = 0;
		int size = ctv.length;
		for (int i = 0; i < size; i++) {
		
			if (ctv[i].isChecked()) {

				// Each member adds "$<id>,1" or "$<id>,0" in row order. The full record is
				// "MMAD$shgId$size$present$absent" followed by these entries, so members begin at
				// field 5 after splitting on "$". For example, two members with one present give
				// "MMAD$7$2$1$1$12,1$13,0".
				memData = memData + "$"
						+ memberNames[i].substring(0, memberNames[i].indexOf("_"))
						+ ",1";
				present++;
			} else {
				memData = memData + "$"
						+ memberNames[i].substring(0, memberNames[i].indexOf("_"))
						+ ",0";
				absent++;
			}
		}
		// At least one member must be marked present. Otherwise the formAlert[2] toast is shown
		// and nothing is written.
		if (present >= 1) {
			data = data + "$" + size + "$" + present + "$" + absent + memData;
			System.out.println("MMAD Data: " + data);

			if (searchRecord > 0)
				mbkdh.updateByValues("MeetingInformation",new String[] {"form_str"},new String[] {data},new String[] {"shg_id", "form_flag"},new String[] {app.getShgId(), "MMAD"});
			else
				mbkdh.insertintoTable("MeetingInformation",MBKTables.MeetingInformation.meetingInformation, new String[] {app.getShgId(), "MMAD",
					present + ":" + absent, data});
			MyVisitorAlert(this, app.getLangCode(), app.getTypeface(),formAlert[1]);



		} else
			Helper.showToast(this, formAlert[2]);
		System.gc();

	}
	/**
	 * Shows a dialog that cannot be cancelled. Yes opens VisitorForm and No returns to
	 * MeetingInformationList; both finish this activity. Texts are set only for language codes 0
	 * and 1.
	 */
	public void MyVisitorAlert(Activity activity, int langCode, Typeface typeface, String msg) {
		final Dialog dlg = new Dialog(activity);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.exit);
		dlg.show();

		Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
		Button btn_no = (Button) dlg.findViewById(R.id.noButton);
		TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
		TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);

		if (langCode == 0) {
			btn_yes.setText("Yes");
			btn_no.setText("No");
			tv_title.setText("Alert!");
			tv_msg.setText(msg);
		} else if (langCode == 1) {
			btn_yes.setTypeface(typeface);
			btn_yes.setText("అవును");
			btn_no.setTypeface(typeface);
			btn_no.setText("కాదు");
			tv_title.setTypeface(typeface);
			tv_title.setText("Alert!");
			tv_msg.setTypeface(typeface);
			tv_msg.setText(msg);
		}
		dlg.setCancelable(false);
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
				startActivity(new Intent(Attendance.this, VisitorForm.class));
				Attendance.this.finish();
			}
		});
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
				startActivity(new Intent(Attendance.this, MeetingInformationList.class));
				Attendance.this.finish();
			}
		});
	}
	private void findRecord() {

		searchRecord = mbkdh.getCountByValues("MeetingInformation", new String[] {"shg_id","form_flag"},new String[] {app.getShgId(), "MMAD"});


		if (searchRecord > 0) {
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
			// Takes the first matching row; its first value is the stored form_str record.
			List<String> ldbSavedData = (List<String>) mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[] {
					"shg_id", "form_flag" }, new String[] { app.getShgId(), "MMAD" }).get(0);
			et_setValues(ldbSavedData);
		} else {
			setButton(MBKLabels.Button.Save[app.getLangCode()]);
		}

	}

	public void et_setValues(List<String> listd) {
		// Fields from index 5 onward are member entries, in the same order as ctv, which is where
		// i-5 comes from. substring(3) treats the flag as starting at the fourth character, which
		// holds for entries like "12,0". Only absent members are unchecked; the others keep the
		// state their row was inflated with.
		String temp[] = listd.get(0).toString().trim().split("\\$");
		for (int i = 5; i < temp.length; i++) {
			if (temp[i].substring(3).equals("0")) {
				ctv[i-5].setChecked(false);
			}
		}
	}
	
	private void setButton(String label) {
		Button bt = (Button) findViewById(R.id.bt_save);
		if (app.getLangCode() == 1)
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(label);
	}
	
	private void getInfulater() {
		LayoutInflater linflater = (LayoutInflater) getSystemService(Attendance.this.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < elementssize; i++) {

			// The loop index is copied into a final local so each listener acts on its own row.
			final int checkIndex = i;
			View rView = linflater.inflate(R.layout.attendance_row, null);
			ctv[i] = (CheckedTextView) rView.findViewById(R.id.ctv_item);
			ctv[i].setTypeface(app.getTypeface(), Typeface.BOLD);
			ctv[i].setText(memberNames[i]);
			ctv[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
		
					// The click toggles the check state by hand, because a CheckedTextView does
					// not change its checked state on click by itself.
					if (ctv[checkIndex].isChecked())
						ctv[checkIndex].setChecked(false);
					else
						ctv[checkIndex].setChecked(true);
				}
			});
			ll_dynform.addView(rView);
		}

	}

	private void findViews() {
		iv_image=(ImageView)findViewById(R.id.iv_image);
		gps=(TextView)findViewById(R.id.gps);
		ll_dynform = (LinearLayout) findViewById(R.id.ll_dynform);

		// These views receive formLabel entries in the same order: title, meeting date, group
		// label and group name.
		int[] viewIds = { R.id.tv_title, R.id.tv_subtitle, R.id.tv_shg_label, R.id.tv_shg_value };
		Helper.setLabels(this, viewIds, formLabel, app.getTypeface(), app.getLangCode());

		String imgPath = HelperSharedPreferences.getSharedPreferencesString(this, "img_" + app.getShgId(), "");
		// The stored default is the empty string, so a photo is restored only when a saved path
		// with an extension exists. The GPS value is restored only when it contains "-".
		if (imgPath.contains(".")){
			previewCapturedImage(imgPath);
			iv_image.setTag(imgPath);
		}
		String gpsStr = HelperSharedPreferences.getSharedPreferencesString(this, "gps_" + app.getShgId(), "");
		if (gpsStr != null && gpsStr.contains("-")){
			gps.setText(gpsStr);
			gps.setTag(gpsStr);
		}
	}

	private void previewCapturedImage(String imgPath) {
        Bitmap bp;

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();

			Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

			ExifInterface exif = null;
			try {
				exif = new ExifInterface(imgPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If the EXIF reader could not be created, exif stays null and the resulting
			// NullPointerException is caught below. A file that fails to decode ends the same way,
			// with the "try again" toast.
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, 0);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				bp = rotateImage(bitmap, 90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				bp = rotateImage(bitmap, 180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				bp = rotateImage(bitmap, 270);
				break;
			case ExifInterface.ORIENTATION_NORMAL:
			default:
				bp = bitmap;
				break;
			}
			// The photo is stretched to exactly 640 by 480, whatever its orientation after
			// rotation.
			bp = scaleBitmap(bp, 640, 480);
			if(bp.getWidth()<bp.getHeight())
				iv_image.setImageDrawable(new BitmapDrawable(getResources(),bp));
			else if(bp.getWidth()>bp.getHeight())
				iv_image.setImageDrawable(new BitmapDrawable(getResources(),bp));
		} catch (NullPointerException e) {
			e.printStackTrace();
			Helper.showToast(getApplicationContext(),"Photo Capturing failed, try again");

		}

	}

	public void captureImage(View view) {

		// Capture starts with the GPS activity; the camera is opened only after a GPS result comes
		// back with RESULT_OK.
		startActivityForResult(new Intent(getApplicationContext(), GPSActivity.class), GPS_FLAG);

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the camera launched from openCamera.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				saveAndPreviewCameraImage();


			} else
				nk.bluefrog.library.utils.Helper.showToast(getApplicationContext(), getResources().getString(R.string.camera_failed_to_catpure));
		} else if (requestCode == GPS_FLAG) {
			if (resultCode == Activity.RESULT_OK) {
					// The GPS string is set as the tag checked by Save and stored per group, and
					// only then is the camera opened.
					String gpsString = data.getStringExtra("gps_data");
					gps.setText(gpsString);
				gps.setTag(gpsString);
				HelperSharedPreferences.putSharedPreferencesString(this, "gps_" + app.getShgId(), gpsString);
				openCamera();

			} else
				nk.bluefrog.library.utils.Helper.showToast(getApplicationContext(), getResources().getString(R.string.unable_to_get_location));
		}
	}

	private void openCamera() {
		Intent pictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera opens only if some app handles the capture intent and the target file was
		// created; otherwise nothing happens and no message is shown.
		if(pictureIntent.resolveActivity(getPackageManager()) != null){
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
			}
			if (photoFile != null) {
				// The authority passed to FileProvider must match a provider declared for the app,
				// or getUriForFile throws.
				Uri photoURI = FileProvider.getUriForFile(this,	"nk.bluefrog.mbk.provider",photoFile);
				pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				startActivityForResult(pictureIntent, 1);
			}
		}
	}

	/**
	 * The file name includes the SHG id, so a capture overwrites only the previous photo of the
	 * same SHG; the path is stored per SHG.
	 */
	private File createImageFile() throws IOException {
		File image = new File(
				getExternalFilesDir(Environment.DIRECTORY_PICTURES), //path
				"MBK_picture_" + app.getShgId() + ".jpg"); //filename
		// The path is remembered in a field, because the camera result does not carry it and
		// saveAndPreviewCameraImage reads it from here.
		imageFilePath = image.getAbsolutePath();
		return image;
	}
	
	private void formLabels() {
		if (app.getLangCode() == 0) {
			formLabel = new String[] { "Members Attendance",
					"Meeting Date:" + app.getMeetDate(), "SHG Name:",
					app.getShgName() };
			// formAlert[1] is the text of the post-save dialog and formAlert[2] is the toast shown
			// when nobody is marked present.
			formAlert = new String[] {"Total members:","Member Attendance details saved successfully.. And Will you Want to move Visitors Screen","Please Take Member Attendance"};
		} else {
			formLabel = new String[] { "సభ్యులకు హాజరు",
					"Meeting Date:" + app.getMeetDate(), "సంఘం పేరు:",
					app.getShgName() };
			formAlert = new String[] {"మొత్తం సభ్యులు:","సభ్యుని హాజరు వివరాలు విజయవంతముగా భద్రపరచ బడినవి... And Will you Want to move Visitors Screen","దయచేసి సభ్యుని హాజరు తీసుకోండి "};
		}

	}
	
	@Override
	public void onBackPressed() {
		// Back always returns to the meeting information list instead of the previous screen.
		startActivity(new Intent(this, MeetingInformationList.class));
		this.finish();
	}

	// to perform camera
	private final int MAX_IMAGE_SIZE = 50000;

	private String imageStr = "";
	private byte[] imageWorkSiteInByte;
	private Uri outputFileUri;

	private void saveAndPreviewCameraImage() {

		//Saving the image as jpg file and capturing path
        File imgFile = new File(imageFilePath);
		// The tag and the preference are set before any decoding, so the captured path is kept
		// even if the preview below fails.
		if(imgFile.exists()) {
            String image_PATH = imgFile.getAbsolutePath();
			iv_image.setTag(image_PATH);
			HelperSharedPreferences.putSharedPreferencesString(this, "img_" + app.getShgId(), image_PATH);
            Bitmap bitmapRot = null;
            ExifInterface exif = null;

            // Starting at 104 makes the first pass compress at quality 100, since 4 is subtracted
            // before each attempt.
            int quality = 104;

			//Rotate the image
			bitmapRot = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            try {
				exif = new ExifInterface(imgFile.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmapRot = rotateImage(bitmapRot, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmapRot = rotateImage(bitmapRot, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmapRot = rotateImage(bitmapRot, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            bitmapRot = scaleBitmap(bitmapRot, 640, 480);
            if(bitmapRot.getWidth()<bitmapRot.getHeight())
                iv_image.setImageDrawable(new BitmapDrawable(getResources(),bitmapRot));
            else if(bitmapRot.getWidth()>bitmapRot.getHeight())
                iv_image.setImageDrawable(new BitmapDrawable(getResources(),bitmapRot));
            // lower the JPEG quality until the compressed image fits under MAX_IMAGE_SIZE
            while (true) {
                ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                quality = quality - 4;
                Log.d("TAG", "Quality: " + quality);
                bitmapRot.compress(Bitmap.CompressFormat.JPEG, quality, bmpStream);
                byte[] bmpPicByteArray = bmpStream.toByteArray();
                int streamLength = bmpPicByteArray.length;
                Log.d("TAG", "Size: " + streamLength);
                if (streamLength < MAX_IMAGE_SIZE) {
                    break;
                }
            }
            try{


                // The bitmap is compressed once more at the found quality, and the bytes are kept
                // both raw and as Base64 text.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapRot);
                Bitmap bitmap = bitmapDrawable.getBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                imageWorkSiteInByte = stream.toByteArray();
                imageStr = encodeImage(imageWorkSiteInByte);
            } catch (Exception e) {

                Log.e("TAG", "Error on saving file");
            }
        }
	}
	public String encodeImage(byte[] imageByteArray) {
		return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
	}

	/**
	 * Rotates about the origin and lets createBitmap place the result. For 90 and 270 degrees the
	 * width and height swap, and filtering smooths the resampled pixels.
	 */
	public static Bitmap rotateImage(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Each axis is scaled on its own, so the aspect ratio is not kept. A 3000 by 4000 photo gets
	 * factors of about 0.213 and 0.12 and comes out 640 by 480. It is drawn without filtering.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix m = new Matrix();
		m.postScale((float) wantedWidth / width, (float) wantedHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
	}
}
