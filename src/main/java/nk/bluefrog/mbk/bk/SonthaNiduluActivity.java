/*
 * Collects a savings entry for the SHG held in `App` and posts it to the server as one JSON body.
 * The entry has a savings amount, the amount in `et_appu_amount`, a list of grant rows and camera
 * photos of two document pages. Grant rows live in `alGrantsList`, keyed by spinner position, and
 * are redrawn into `ll_grants_layout` after each add. Each photo is renamed per page and
 * previewed, and its file path is kept in the image view's tag, which both validation and the
 * request body read. Submit validates, then sends; a reply containing "Successfully" marks the SHG
 * in the local `ShgList` table and returns to `ShgList`.
 */
package nk.bluefrog.mbk.bk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import nk.bluefrog.library.network.ResponseListener;
import nk.bluefrog.library.network.RestService;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.FileCreate;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class SonthaNiduluActivity extends AppCompatActivity {

    private Spinner sp_grants;
    private ImageView iv_front_image, iv_back_image;
    private SonthaNiduluActivity mActivity;
    private App app;
    private MBKDBHelper mbkdh;
    private Uri outputFileUri;
    /**
     * Not used as a request code here; the camera is started with request codes 1 and 2 instead.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Receives the JPEG bytes of the last processed photo; the request body reads photos from
     * their file paths, not from this field.
     */
    private byte[] imageWorkSiteInByte;
    private TextView tv_shg_account_no;
    private TextView tv_shg_bank_name;
    private TextView tv_shgname;
    private EditText et_date;
    private LinearLayout ll_grants_layout;
    private EditText et_other_grants;
    /**
     * Holds at most one entry per grant id (spinner position), in the order each id was first
     * added.
     */
    private ArrayList<GrantBean> alGrantsList;
    private GrantBean selectedGrantBean;
    private EditText et_savings_amount;
    private EditText et_grants_amount;
    private EditText et_appu_amount;
    /**
     * Shown in `et_date` unless the launching intent carries a "Current_date" extra, which
     * replaces it.
     */
    private String currentDate = "2021-04-30";
    /**
     * Byte limit the compression loop in `saveAndPreviewCameraImage` must get under before it
     * stops lowering quality.
     */
    private int MAX_IMAGE_SIZE = 50000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sontha_nidulu);
        mActivity = this;
        mbkdh = new MBKDBHelper(this);
        app = (App) getApplication();

        // Must run after `app` is assigned, because it reads the SHG name, account and bank from
        // it.
        initialiseViews();
    }

    private void initialiseViews() {
        tv_shgname = findViewById(R.id.tv_shgname);
        tv_shg_account_no = findViewById(R.id.tv_shg_account_no);
        tv_shg_bank_name = findViewById(R.id.tv_shg_bank_name);
        et_date = findViewById(R.id.et_date);
        et_savings_amount = findViewById(R.id.et_savings_amount);
        et_grants_amount = findViewById(R.id.et_grants_amount);


        et_appu_amount = findViewById(R.id.et_appu_amount);
        et_other_grants = findViewById(R.id.et_other_grants);
        ll_grants_layout = findViewById(R.id.ll_grants_layout);
        iv_front_image = findViewById(R.id.iv_front_image);
        iv_back_image = findViewById(R.id.iv_back_image);
        sp_grants = findViewById(R.id.sp_grants);

        tv_shgname.setText(app.getShgName());
        tv_shg_account_no.setText(app.getShg_sb_account_no());
        tv_shg_bank_name.setText(app.getShg_Bank_Name());
        if (getIntent().hasExtra("Current_date")) {
            currentDate = getIntent().getStringExtra("Current_date");
        }
        et_date.setText(currentDate);
        alGrantsList = new ArrayList<GrantBean>();
        // Spinner position 7 is the one entry that needs a free-text name, so only then is
        // `et_other_grants` shown.
        sp_grants.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 7) {
                    et_other_grants.setVisibility(View.VISIBLE);
                } else {
                    et_other_grants.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Position 0 counts as "nothing chosen", so a grant type and a non-empty amount are both
     * required before a row is added or updated.
     */
    public void clickAddGrants(View view) {
        if (sp_grants.getSelectedItemPosition() > 0) {
            if (!Helper.getETValue(et_grants_amount).equals("")) {
                addAndInflateGrants();
            } else {
                Helper.setETError(et_grants_amount, "Enter Amount");
            }

        } else {
            Helper.setSPError(mActivity, sp_grants, "Select Grant Type");
        }
    }

    private boolean checkEnteredGrants() {
        boolean isEnteredGrant = true;
        for (GrantBean grantBean : alGrantsList) {
            if (grantBean.getGrant_id() == sp_grants.getSelectedItemPosition()) {
                selectedGrantBean = grantBean;
                isEnteredGrant = false;
                break;
            }
        }
        return isEnteredGrant;
    }

    /**
     * Linear search for the row whose id equals the current spinner position; returns null when
     * that grant type has not been added yet.
     */
    private GrantBean checkSelectedGrantBean() {
        GrantBean selectedGrantBean = null;
        for (GrantBean grantBean : alGrantsList) {
            if (grantBean.getGrant_id() == sp_grants.getSelectedItemPosition()) {
                selectedGrantBean = grantBean;
                break;
            }
        }
        return selectedGrantBean;
    }

    /**
     * Adding a grant type that is already listed updates its row in place instead of adding a
     * second one.
     */
    private void addAndInflateGrants() {
        GrantBean selectedGrantBean = checkSelectedGrantBean();
        if (selectedGrantBean == null) {
            selectedGrantBean = new GrantBean();
        }

        // The fields are overwritten even on an existing bean, so re-adding a type replaces its
        // name and amount.
        selectedGrantBean.setGrant_id(sp_grants.getSelectedItemPosition());
        selectedGrantBean.setGrant_name(sp_grants.getSelectedItem().toString());
        selectedGrantBean.setGrant_amount(Helper.getETValue(et_grants_amount));

        // For any other position the others-name is left as it was, which stays null on a new
        // bean.
        if (sp_grants.getSelectedItemPosition() == 7) {
            selectedGrantBean.setGrant_others_name(Helper.getETValue(et_other_grants));
        }

        int index = 0;
        // When the loop breaks on a match, `index` stays below the size; with no match it ends
        // equal to the size. For example, with ids [2, 5], choosing 5 replaces slot 1, while
        // choosing 3 runs `index` to 2 and the bean is appended.
        for (index = 0; index < alGrantsList.size(); index++) {
            GrantBean grantBean = alGrantsList.get(index);
            if (selectedGrantBean.getGrant_id() == grantBean.getGrant_id()) {
                alGrantsList.remove(index);
                alGrantsList.add(index, selectedGrantBean);
                break;
            }
        }

        if (index == alGrantsList.size()) {
            alGrantsList.add(selectedGrantBean);
        }

        inflateGrants();
    }

    /**
     * Rebuilds every row from scratch, so the layout always mirrors `alGrantsList` and serial
     * numbers start at 1.
     */
    private void inflateGrants() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_grants_layout.removeAllViews();
        for (int i = 0; i < alGrantsList.size(); i++) {
            View v = li.inflate(R.layout.row_grants, null);
            TextView sl_no = v.findViewById(R.id.sl_no);
            TextView tv_grant_name = v.findViewById(R.id.tv_grant_name);
            TextView tv_grant_amount = v.findViewById(R.id.tv_grant_amount);
            GrantBean normalBean = alGrantsList.get(i);
            sl_no.setText("" + (i + 1));
            // Appends " - " and the typed name only when an others-name was set, that is, for
            // position 7.
            tv_grant_name.setText(normalBean.getGrant_name() + ((normalBean.getGrant_others_name() != null) ? " - " + normalBean.getGrant_others_name() : ""));
            tv_grant_amount.setText(normalBean.getGrant_amount());
            ll_grants_layout.addView(v);
        }
        // Resetting the spinner to position 0 and clearing the amount means the next add needs a
        // fresh choice.
        sp_grants.setSelection(0);
        et_grants_amount.setText("");
    }

    public void onClickSubmit(View view) {
        if (isValidate()) {
            serverHitForSontaNidhulu();
        }
    }

    /**
     * Runs only after `isValidate` passes, so both image tags are non-null when the body is built.
     */
    private void serverHitForSontaNidhulu() {
        String body = prepareSonthaNidhuluDetailsBody();
        RestService call = new RestService(mActivity
                , new ResponseListener() {
            @Override
            public void onSuccess(int flag, String response) {
                // Success needs a non-empty reply that contains "Successfully"; any other reply,
                // even one delivered through `onSuccess`, is shown as an alert.
                if (!(response.equalsIgnoreCase("")) && response.contains("Successfully")) {
                    Helper.alert(mActivity, response, false, new Helper.IL() {
                        @Override
                        public void onSuccess() {
                            // Sets `shg_Sontha_Nidhulu_Entered` to "1" for this `shgid` in the
                            // local `ShgList` table, and only after the user confirms the alert.
                            mbkdh.updateByValues("ShgList",
                                    new String[]{"shg_Sontha_Nidhulu_Entered"},
                                    new String[]{"1"},
                                    new String[]{"shgid"},
                                    new String[]{app.getShgId()});
                            Intent intent = new Intent(mActivity, ShgList.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    Helper.Alert(mActivity, response);
                }
            }

            @Override
            public void onError(int flag, String response) {
                Helper.Alert(mActivity, response);
            }
        }, 200, Helper.URL_SHG_SONTHA_NUDHULU, Helper.METHOD_SHG_SONTHA_NUDHULU, "POST", body, true, "Please wait...");
        call.execute();
    }

    /**
     * Any exception stops the filling, and the object is still returned with whatever keys were
     * added up to that point.
     */
    private String prepareSonthaNidhuluDetailsBody() {
        JSONObject savings_survey_Object = new JSONObject();
        try {
            savings_survey_Object.put("VO_ID", app.getVoID());
            savings_survey_Object.put("SHG_ID", app.getShgId());
            savings_survey_Object.put("BANK_NAME", app.getShg_Bank_Name());
            savings_survey_Object.put("ACC_NO", app.getShg_sb_account_no());
            savings_survey_Object.put("SAVINGS_CAPTURED_DATE", Helper.getETValue(et_date));
            savings_survey_Object.put("SAVINGS_AMOUNT", Helper.getETValue(et_savings_amount));
            savings_survey_Object.put("SAVINGS_TO_OTHERS", Helper.getETValue(et_appu_amount));
            // Each photo is read again from the file path stored in its image view's tag.
            savings_survey_Object.put("DOCUMENT_FIRST_PAGE", Helper.getImageStringFromPath(SonthaNiduluActivity.this, iv_front_image.getTag().toString()));
            savings_survey_Object.put("DOCUMENT_SECOND_PAGE", Helper.getImageStringFromPath(SonthaNiduluActivity.this, iv_back_image.getTag().toString()));
            // Puts the same `SHG_ID` value again, replacing the earlier entry.
            savings_survey_Object.put("SHG_ID", app.getShgId());
            JSONArray grantsArray = new JSONArray();

            if (alGrantsList != null && alGrantsList.size() > 0) {
                for (int i = 0; i < alGrantsList.size(); i++) {
                    JSONObject grants = new JSONObject();
                    GrantBean grantBean = alGrantsList.get(i);
                    grants.put("SHG_ID", app.getShgId());
                    grants.put("GRANT_ID", grantBean.getGrant_id());
                    grants.put("GRANT_NAME", grantBean.getGrant_name());
                    // A null others-name is sent as an empty string, so every grant object has the
                    // same keys.
                    grants.put("GRANT_OTHERS", (grantBean.getGrant_others_name() != null) ? grantBean.getGrant_others_name() : "");
                    grants.put("GRANT_AMOUNT", grantBean.getGrant_amount());
                    grantsArray.put(grants);
                }
            }
            // Added even when no grants were entered; the array is then empty.
            savings_survey_Object.put("MBK_SHG_SAVINGS_SURVEY_2020_GRANTS", grantsArray);
        } catch (Exception e) {

        }
        return savings_survey_Object.toString();
    }

    public void captureFrontImage(View view) {
        openCamera(1);
    }

    public void captureBackImage(View view) {
        openCamera(2);
    }

    /**
     * The flag becomes the request code, so 1 means the front page and any other value means the
     * back page (2).
     */
    private void openCamera(int flag) {
        Intent intent = null;
        // On API 24 and higher the output URI comes from `FileCreate.capture`; on older versions
        // it is a file URI for `MBK_picture.jpg` in the public DCIM directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileCreate mfp = new FileCreate();
            outputFileUri = mfp.capture(mActivity);
        } else {
            File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MBK_picture.jpg");
            outputFileUri = Uri.fromFile(imagePath);
        }

        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        if (flag == 1) {
            startActivityForResult(intent, 1);
        } else {
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Checks run in order and only the first failure is reported: savings amount, the
     * `et_appu_amount` value, front photo, back photo, then the total of the grants.
     */
    private boolean isValidate() {
        boolean isValid = true;

        if (Helper.getETValue(et_savings_amount).equals("")) {
            isValid = false;
            Helper.setETError(et_savings_amount, "Enter Saving Account amount");

        } else if (Helper.getETValue(et_appu_amount).equals("")) {
            isValid = false;
            Helper.setETError(et_appu_amount, "Enter అప్పు amount");

        } else if (iv_front_image.getTag() == null) {
            isValid = false;
            Helper.MyAlertBox(SonthaNiduluActivity.this, "Please Capture Document Front Page", 0, null);
        } else if (iv_back_image.getTag() == null) {
            isValid = false;
            Helper.MyAlertBox(SonthaNiduluActivity.this, "Please Capture Document Back Page", 0, null);
        } else if (!checkSavingsAmounts()) {
            isValid = false;
            Helper.MyAlertBox(SonthaNiduluActivity.this, "Savings amount and Total Grants amount should be equal", 0, null);
        }
        return isValid;

    }

    /**
     * The savings amount must equal the sum of all grant amounts. For example, savings 5000 with
     * grants 3000 and 2000 passes. With no grants the total is 0, so only a savings amount of 0
     * passes. Any value that is not an integer makes the check fail.
     */
    private boolean checkSavingsAmounts() {
        boolean isAmountsEqual = false;
        try {
            int savingsAmount = Integer.parseInt(Helper.getETValue(et_savings_amount));
            int grantsTotal = 0;
            if (alGrantsList != null) {
                for (GrantBean grantBean : alGrantsList) {
                    grantsTotal = grantsTotal + Integer.parseInt(grantBean.grant_amount);
                }
            }
            if (savingsAmount == grantsTotal) {
                isAmountsEqual = true;
            }
        } catch (NumberFormatException ne) {
        }
        return isAmountsEqual;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture only shows a toast; any existing preview and tag stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    saveAndPreviewCameraImage(requestCode);
                    break;
            }
        } else {
            nk.bluefrog.library.utils.Helper.showToast(getApplicationContext(), getResources().getString(R.string.camera_failed_to_catpure));
        }
    }

    /**
     * Back goes to a new `ShgList` screen and closes this one, so entered grants and photos are
     * discarded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ShgList.class);
        startActivity(intent);
        finish();
    }

    private void saveAndPreviewCameraImage(int requestCode) {
        // Always reads the fixed DCIM file, whatever URI was passed to the camera, and moves it to
        // a file of its own per page (MBK_picture1.jpg / MBK_picture2.jpg), so the next capture
        // does not overwrite this page. The whole step is skipped if that file is absent.
        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MBK_picture.jpg");
        // Nothing is previewed or stored if the camera did not write that file.
        if (imgFile.exists()) {
            File pageFile = new File(imgFile.getParent(), "MBK_picture" + requestCode + ".jpg");
            imgFile.renameTo(pageFile);
            imgFile = pageFile;
            String image_PATH = imgFile.getAbsolutePath();
            // `Exif` orientation codes 6, 3 and 8 mean the picture must be turned 90, 180 and 270
            // degrees to stand upright.
            ExifInterface exif = null;
            Bitmap bitmapRot = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            Bitmap bitmap = null;
            try {
                exif = new ExifInterface(imgFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            switch (orientation) {
                case 6:
                    bitmap = rotateImage(bitmapRot, 90);
                    break;
                case 3:
                    bitmap = rotateImage(bitmapRot, 180);
                    break;
                case 8:
                    bitmap = rotateImage(bitmapRot, 270);
                    break;
                default:
                    bitmap = bitmapRot;
            }
            // The rotated and scaled bitmap only feeds the compression below; the preview is
            // decoded again from the saved file.
            Bitmap scaledBitmap = scaleBitmap(bitmap, 640, 480);
            if (requestCode == 1) {
                iv_front_image.setImageBitmap(nk.bluefrog.library.utils.Helper.getImageWithoutCrop(image_PATH));
                // The tag marks the page as captured for `isValidate` and gives the path the
                // request body reads.
                iv_front_image.setTag(image_PATH);
                // The path is also saved in shared preferences under a key that ends with the SHG
                // id.
                HelperSharedPreferences.putSharedPreferencesString(this, "PASSBOOK_IMAGE_FRON" + app.getShgId(), image_PATH);
            } else if (requestCode == 2) {
                iv_back_image.setImageBitmap(nk.bluefrog.library.utils.Helper.getImageWithoutCrop(image_PATH));
                iv_back_image.setTag(image_PATH);
                HelperSharedPreferences.putSharedPreferencesString(this, "PASSBOOK_IMAGE_BACK" + app.getShgId(), image_PATH);

            }
            // starts above 100 so that the first pass compresses at quality 100
            int quality = 104;
            int streamLength = MAX_IMAGE_SIZE;
            // Lowers quality in steps of 4 (100, 96, 92, …) until the JPEG is under
            // `MAX_IMAGE_SIZE`. For example, if 100 gives 60000 bytes and 96 gives 48000 bytes,
            // the loop stops with quality 96.
            while (streamLength >= MAX_IMAGE_SIZE) {
                ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                quality -= 4;
                Log.d("TAG", "Quality: " + quality);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bmpStream);
                byte[] bmpPicByteArray = bmpStream.toByteArray();
                streamLength = bmpPicByteArray.length;
                Log.d("TAG", "Size: " + streamLength);
            }

            try {
                Drawable d = new BitmapDrawable(getResources(), scaledBitmap);
                Bitmap mBitmap = ((BitmapDrawable) d).getBitmap();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Compresses once more at the quality the loop ended on, to keep the bytes that
                // fit the limit.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                imageWorkSiteInByte = bos.toByteArray();
            } catch (Exception e) {
                Log.e("TAG", "Error on saving file");
            }
        }
    }

    /**
     * `Base64.DEFAULT` inserts line breaks into long output.
     */
    public String encodeImage(byte[] imageByteArray) {
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }


    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Passing true turns on bilinear filtering while the bitmap is rotated.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Width and height are scaled separately, so the aspect ratio is not kept. For example,
     * 1280x960 scales by 0.5 on both axes to 640x480, while 960x1280 scales by 0.667 and 0.375 and
     * comes out stretched to 640x480.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) wantedWidth) / width;
        float scaleHeight = ((float) wantedHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return output;
    }

    /**
     * One grant row: the id is the spinner position, and the amount stays a string until
     * `checkSavingsAmounts` parses it.
     */
    class GrantBean {
        int grant_id;
        String grant_name;
        String grant_others_name;

        public int getGrant_id() {
            return grant_id;
        }

        public void setGrant_id(int grant_id) {
            this.grant_id = grant_id;
        }

        public String getGrant_name() {
            return grant_name;
        }

        public void setGrant_name(String grant_name) {
            this.grant_name = grant_name;
        }

        public String getGrant_others_name() {
            return grant_others_name;
        }

        public void setGrant_others_name(String grant_others_name) {
            this.grant_others_name = grant_others_name;
        }

        public String getGrant_amount() {
            return grant_amount;
        }

        public void setGrant_amount(String grant_amount) {
            this.grant_amount = grant_amount;
        }

        String grant_amount;

    }

}
