/*
 * Builds one fixed JPEG path in the public DCIM folder, returned as a plain File by file() or as a
 * content URI through the app's FileProvider by capture().
 */
package nk.bluefrog.mbk.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileCreate extends FileProvider {

    public Uri capture(Context context) {

        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "MBK_picture.jpg");
        // The authority is the package name plus ".provider" and must match a declared
        // FileProvider, or getUriForFile throws.
        String st = context.getApplicationContext().getPackageName()+".provider";
        Uri captureUri = FileProvider.getUriForFile(context,st, file);
        return captureUri;
    }

    public File file() {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "MBK_picture.jpg");
        return file;
    }

}
