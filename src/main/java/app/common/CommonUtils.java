/*
 * Static helpers shared across screens: resetting draft values held in static DaktarbhaiConstants
 * fields, date and input checks, unit formatting, bitmap decoding, rotation, compression and
 * saving, and small view tasks. The image helpers chain together: compressImageLarge and
 * compressImageSmall decode a scaled-down copy, recompress it to JPEG in memory and pass it to
 * saveBitmapToPictures, which writes a timestamped file under the public Pictures folder. Several
 * helpers print and swallow failures, so callers see null, false or a File that may not have been
 * written.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.dialogs.MessageBottomSheet;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class CommonUtils {

    /**
     * Resets the static appointment draft fields to empty strings so the next booking starts
     * blank.
     */
    public static void clearAppointmentData() {

        DaktarbhaiConstants.APPOINTMENT_FOR = "";
        DaktarbhaiConstants.VISITED_TYPE = "";
        DaktarbhaiConstants.REASON = "";
        DaktarbhaiConstants.COMMUNICATE_TO = "";
        DaktarbhaiConstants.PATIENT_CONTACT = "";
        DaktarbhaiConstants.PATIENT_NAME = "";
        DaktarbhaiConstants.PATIENT_EMAIL = "";

    }

    /**
     * Empties the stored question text and topic and sets the privacy choice back to 0.
     */
    public static void clearQuestionDraft() {

        DaktarbhaiConstants.User_Ask_Doctors_Question_Store_Temporary = "";
        DaktarbhaiConstants.User_Ask_Doctors_topic_Store_Temporary = "";
        DaktarbhaiConstants.User_Ask_Doctors_privacy_Store_Temporary = 0;

    }


    /**
     * True when currentTime falls on or after calendarDate, both parsed as yyyy-MM-dd; false when
     * either string fails to parse.
     */
    public static boolean isDateNotBefore(String calendarDate, String currentTime) {

        String DATE_FORMAT = "yyyy-MM-dd";


        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);


        boolean isNotBefore = false;
        try {
            Date date1 = dateFormat.parse(calendarDate);
            Date date2 = dateFormat.parse(currentTime);

            isNotBefore = date2.after(date1) ||
                    date2.equals(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isNotBefore;

    }

    /**
     * Writes the bitmap as JPEG at the given quality (0 to 100) to location. The File is returned
     * even if opening or writing failed, since the exception is only printed.
     */
    public static File saveBitmapToPath(Bitmap bitmap, int compressQuality, String location) {

        File fileSave = new File(location);

        try (FileOutputStream out = new FileOutputStream(fileSave)) {
//            If a file with that name already exists, that file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileSave;

    }

    /**
     * The context must be an AppCompatActivity, since it is cast to one for the fragment manager;
     * a null or finishing activity makes the call return without showing anything.
     */
    public static void showUpgradePremiumDialog(final Context context) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        DialogFragment messageBottomSheet = new MessageBottomSheet(context.getString(R.string.upgrade_to_premium), context.getString(R.string.upgrade_to_premium_ques), "", () -> openChooseVendor(context));
        // The sheet is made non-cancelable before it is shown under its tag.
        messageBottomSheet.setCancelable(false);
        messageBottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
    }

    /**
     * Tags the subscription flow by the simple class name of the calling screen; other callers
     * leave discount_to_subscribe as it was. The slide-up animation is applied after
     * startActivity.
     */
    private static void openChooseVendor(Context context) {
        if ("TorreMexActivity".equalsIgnoreCase(context.getClass().getSimpleName())) {
            DaktarbhaiConstants.discount_to_subscribe = "aks_question";
        } else if ("MyQuestionsActivity".equalsIgnoreCase(context.getClass().getSimpleName())) {
            DaktarbhaiConstants.discount_to_subscribe = "my_question";
        }
        context.startActivity(new Intent(context, ChooseVendorActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.not_move);
    }



    /**
     * Appends a single space and then the R.string.ft text to the input.
     */
    public static String formatStringWithUnit(Context context, String inputString) {

        return inputString + " " + context.getResources().getString(R.string.ft);

    }

    /**
     * Double overload of the same format; the double keeps its decimal part, so 5.0 prints as
     * "5.0".
     */
    public static String formatDoubleWithUnit(Context context, double inputString) {

        return inputString + " " + context.getResources().getString(R.string.ft);

    }

    public static String formatIntWithUnit(Context context, int inputString) {

        return inputString + " " + context.getResources().getString(R.string.ft);

    }



    /**
     * Null is rejected before matching against Android's built-in email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Only length is checked: eight or more characters pass. target must be non-null.
     */
    public static boolean isValidPassword(String target) {
        return target.length() >= 8;
    }


    //Add 0 before one digit Number
    public static String padTwoDigits(int num){
        // Values up to 9 get a leading zero: 7 gives "07", while 12 gives "12".
        String paddedNum;
        if(num<= 9){
            paddedNum = "0"+num;
        }else{
            paddedNum = "" + num;
        }
        return paddedNum;
    }

    /**
     * Decodes the whole file at full size, then returns a copy rotated by 90, 180 or 270 degrees
     * to match the EXIF orientation tag. Any other orientation value, including the mirrored ones,
     * uses an identity matrix, so the image comes back unrotated.
     */
    public static Bitmap loadRotatedBitmap(String path) throws IOException{

        BitmapFactory.Options options = new BitmapFactory.Options();

        FileInputStream inputStream = new FileInputStream(path);
        // A file that cannot be decoded throws IOException.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        if (bitmap == null) {
            throw new IOException();
        }

        ExifInterface exifInterface = new ExifInterface(path);



//        Orientation exif: 6 means -> Rotate 90 degrees CW
//        Orientation exif: 3 means -> Rotate 180 degrees
//        Orientation exif: 8 means rotate 270 degree CW

        int exifOrientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        Log.d("EXIF", "Exif: " + exifOrientation);

        Matrix matrix = new Matrix();
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap

        return bitmap;
    }

    public static File saveBitmapToGallery(Bitmap bitmap) {
        return saveBitmapToPictures(bitmap);
    }

    /**
     * Decodes at a quarter of each dimension (inSampleSize 4, so 4000x3000 becomes 1000x750),
     * recompresses to JPEG at quality 70 in memory, decodes those bytes again and saves them as a
     * new Pictures file. Returns null when the file cannot be opened.
     */
    public static File compressImageLarge(String imagePath) {
        File file = new File(imagePath);
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inSampleSize = 4;
        Bitmap myBitmap;
        File image = null;
        try {
            // A file that cannot be decoded makes myBitmap null, and null is returned.
            FileInputStream inputStream = new FileInputStream(file);
            myBitmap = BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
            inputStream.close();
            if (myBitmap == null) {
                return null;
            }
            // Round-tripping through JPEG bytes makes the saved bitmap carry the quality-70
            // compression, which the full-quality save keeps.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            byte[] imageBytes = out.toByteArray();
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            image = CommonUtils.saveBitmapToPictures(imageBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Same pipeline as compressImageLarge with a stronger reduction: inSampleSize 5 and JPEG
     * quality 50.
     */
    public static File compressImageSmall(String imagePath) {
        File file = new File(imagePath);
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inSampleSize = 5;
        Bitmap myBitmap;
        File image = null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            myBitmap = BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
            inputStream.close();
            if (myBitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            byte[] imageBytes = out.toByteArray();
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            image = CommonUtils.saveBitmapToPictures(imageBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static File saveBitmapToPictures(Bitmap bitmap) {
        // Files go to a daktarbhai_photo folder in the shared Pictures directory; if it cannot be
        // made, the error is only logged and the write below fails and is printed.
        File photosDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "daktarbhai_photo");
        if (!photosDirectory.exists() && !photosDirectory.mkdirs()) {
            Log.e("Directory Failed: ", "Failed to Make Dir");
        }
        // Names have one-second resolution, so two saves in the same second target the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String photoName = "daktarbhai_" + timeStamp + ".jpg";
        File fileSave = new File(photosDirectory.getPath() + File.separator + photoName);
        try (FileOutputStream out = new FileOutputStream(fileSave)) {
            //If a file with that name already exists, that file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned whether or not the write succeeded.
        return fileSave;
    }

    /**
     * Checks whether there is an application that can handle the provided {@link Intent}.
     *
     * @param intent the intent to be handled by an application.
     * @param context the context whose package manager is queried.
     * @return {@code true} if there is an application available, {@code false} otherwise.
     */
    public static boolean isIntentResolvable(@NonNull Intent intent, @NonNull Context context) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can reach for an implicit intent.
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Sets the ListView height to the sum of its rows plus 40 pixels plus one divider between each
     * pair of rows: three 100-pixel rows with 2-pixel dividers give 300 + 40 + 4 = 344. A null
     * adapter leaves the height unchanged.
     */
    public static void setListViewHeightToContent(ListView listView) {
        final Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each freshly built row reports its
            // natural height.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        final ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight = totalHeight + 40;
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static void hideKeyboard(@NonNull Activity activity){
        // Without a focused view there is no window token to pass, so nothing is done.
        if(activity.getCurrentFocus() != null) {
            final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

}
