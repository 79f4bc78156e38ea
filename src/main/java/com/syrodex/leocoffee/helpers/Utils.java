/*
 * Static helpers for an Android app: formatting epoch milliseconds as text and parsing
 * "yyyy-MM-dd" strings back, reading typed values from org.json objects with fallbacks instead of
 * exceptions, building a view intent for a local file, hiding the soft keyboard on touches across
 * a view tree, reading a device identifier, loading images with Picasso and applying asset fonts
 * to widgets. Most methods catch every exception, print the stack trace and return a default such
 * as 0, "", "NA" or an empty array, so callers get a value rather than a failure. Date methods use
 * the device's default locale and time zone.
 */
package com.syrodex.leocoffee.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syrodex.leocoffee.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

  /**
   * Formats with a 12-hour clock and AM/PM marker; a null time throws NullPointerException on
   * unboxing, and nothing here catches it.
   */
  public static String convertToDateString(Long time) {

    SimpleDateFormat format = new SimpleDateFormat("dd MMM. yyyy hh:mm a");

    return format.format(new Date(time));
  }

  public static String convertToDate(Long time) {

    SimpleDateFormat format = new SimpleDateFormat("dd MMM. yyyy");

    return format.format(new Date(time));
  }

  public static String convertToTime(Long time) {

    SimpleDateFormat format = new SimpleDateFormat("hh:mm a");

    return format.format(new Date(time));
  }

  /**
   * Parses the input as "yyyy-MM-dd" and reformats it as day, short month and year. An unparseable
   * input does not give "": getValidDateTimeLong returns 0 for it, which formats as the epoch day
   * in the local zone, and "" comes back only if formatting itself throws.
   */
  public static String getValidDateTimeString(String status) {

    String s = "";

    try {
      s = convertToDate(getValidDateTimeLong(status));

    } catch (Exception e) {
      e.printStackTrace();
    }

    return s;
  }

  /**
   * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
   * which is not caught here.
   */
  public static String convertToDateString(String pattern, Long time) {

    SimpleDateFormat format = new SimpleDateFormat(pattern);

    return format.format(new Date(time));
  }

  //To get JSONArray from JSONObject
  public static JSONArray getValidJSONArrayFromJSON(JSONObject jsonObject, String jsonKey) {
    // A missing key, a value that is not an array (getJSONArray throws) or a null object all yield
    // a new empty array, so callers can iterate without checks.
    JSONArray jsonArray = new JSONArray();

    try {
      if (jsonObject.has(jsonKey) && jsonObject.getJSONArray(jsonKey) != null) {
        return jsonObject.getJSONArray(jsonKey);
      } else {
        return new JSONArray();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonArray;
  }

  //To get String from JSONObject
  public static String getValidStringFromJSON(JSONObject jsonObject, String jsonKey) {
    // "NA" is returned when the key is missing or getString fails; a present number comes back in
    // its string form because org.json coerces it.
    String defaultString = "NA";
    try {
      if (jsonObject.has(jsonKey)) {
        return jsonObject.getString(jsonKey);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultString;
  }

  //To get Double from JSONObject
  public static Double getValidDoubleFromJSON(JSONObject jsonObject, String jsonKey) {
    // Missing keys and values getDouble cannot coerce, such as non-numeric strings, fall back to
    // 0.
    double defaultDouble = 0;
    try {
      if (jsonObject.has(jsonKey)) {
        return jsonObject.getDouble(jsonKey);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return defaultDouble;
  }

  //To get Int from JSONObject
  public static int getValidIntFromJSON(JSONObject jsonObject, String jsonKey) {
    // getInt truncates a fractional number, so 3.9 gives 3; missing or non-numeric values give 0.
    int defaultInt = 0;
    try {
      if (jsonObject.has(jsonKey)) {
        return jsonObject.getInt(jsonKey);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return defaultInt;
  }

  //To get Long from JSONObject, falling back to parsing a date string
  public static long getValidLongFromJSON(JSONObject jsonObject, String jsonKey) {
    // Tries a numeric value first; when that gives 0, the key is read as a string and parsed as
    // "yyyy-MM-dd" into epoch millis. A missing key reads as "NA", which fails to parse, so the
    // result stays 0.
    long defaultLong = 0;
    try {
      if (jsonObject.has(jsonKey)) {
        defaultLong = jsonObject.getLong(jsonKey);
      } else {
        defaultLong = 0;
      }
      if (defaultLong == 0) {
        String strDate = getValidStringFromJSON(jsonObject, jsonKey);
        defaultLong = getValidDateTimeLong(strDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // If getLong threw because the value is a date string, the catch skipped the first string
    // parse, so this block does it instead.
    if (defaultLong == 0) {
      try {
        String strDate = getValidStringFromJSON(jsonObject, jsonKey);
        defaultLong = getValidDateTimeLong(strDate);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    return defaultLong;
  }

  //To get datestring from long of JSONObject
  public static String getValidDateFromJSON(JSONObject jsonObject, String jsonKey) {
    // Only a numeric value is read: a missing key leaves 0, which formats as the epoch day, and a
    // value getLong cannot coerce makes the method return "".
    long defaultLong = 0;
    String date = "";
    try {
      if (jsonObject.has(jsonKey)) {
        defaultLong = jsonObject.getLong(jsonKey);
      }
      date = longToDateFormat(defaultLong);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return date;
  }

  public static long getValidDateTimeLong(String strDate) {
    // Parses in the default zone, giving local midnight of that day; DateFormat.parse reads only a
    // leading date, so trailing text is ignored. Any parse failure, including a null input,
    // returns 0.
    long lngDateTime = 0;
    try {
      DateFormat formatter;
      formatter = new SimpleDateFormat("yyyy-MM-dd");
      Date date = formatter.parse(strDate);
      lngDateTime = date.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lngDateTime;
  }

  public static String getValidString(String jsonString) {
    // Turns null into "" so callers can display or append without a null check; non-empty strings
    // pass through unchanged.
    if (jsonString != null && jsonString.length() > 0) {
      return jsonString;
    } else {
      return "";
    }
  }

  public static String longToDateFormat(Long time) {
    String date = "";
    // DateFormat.format(Object) accepts the boxed Long as a Number of epoch millis; a null time
    // throws.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    date = sdf.format(time);
    return date;
  }

  public static Intent getOpenFileIntent(Context context, String path) {
    // The intent always carries ACTION_VIEW, but data and type are set only when an extension
    // comes back from the path; otherwise, or on an exception, it is returned without them.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    try {
      File myFile = new File(path);
      Uri uri = Uri.fromFile(myFile);
      // The extension is taken from the path string, so "/sdcard/doc.pdf" yields "pdf", which maps
      // to a type such as "application/pdf".
      String fileExtension = MimeTypeMap.getFileExtensionFromUrl(path);
      if (fileExtension != null) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        boolean canI = canDisplay(context, mimeType);
        if (mimeType == null || !canI) {
          mimeType = "*/*";
        }
        if (canI == false) {
          Toast.makeText(context, "Cannot find appropriate Application", Toast.LENGTH_LONG).show();
        }
        intent.setDataAndType(uri, mimeType);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return intent;
  }

  static boolean canDisplay(Context context, String mimetype) {
    // Queries default-category activities that accept ACTION_VIEW with this type; any match counts
    // as displayable, and errors report false.
    boolean retValue = false;
    try {
      PackageManager packageManager = context.getPackageManager();
      Intent testIntent = new Intent(Intent.ACTION_VIEW);
      testIntent.setType(mimetype);
      List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
      if (list.size() > 0) {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retValue;
  }

  public static void hideSoftKeyboard(AppCompatActivity activity, View v) {
    try {
      // Hides only when the activity has a focused view; the window token comes from the passed
      // view, which for the touch listeners below is the touched view.
      InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (activity.getCurrentFocus() != null)
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Walks the view tree depth-first; every view except EditText and WebView gets a touch listener
   * that hides the keyboard, so tapping outside a text field dismisses it. setOnTouchListener
   * replaces any listener those views already had.
   */
  public static void hideKeyboardSettings(View view, AppCompatActivity activity) {
    try {
      //Set up touch listener for non-text box views to hide keyboard.
      if (!(view instanceof EditText) && !(view instanceof WebView)) {
        view.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            hideSoftKeyboard(activity, v);
            // Returning false leaves the touch unconsumed, so the view's own click and scroll
            // handling still runs.
            return false;
          }
        });
      }
      if (!(view instanceof WebView) && !(view instanceof EditText)) {
        view.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            hideSoftKeyboard(activity, v);
            return false;
          }
        });
      }
      //If a layout container, iterate over children and seed recursion.
      if (view instanceof ViewGroup) {
        // Recursion reaches nested layouts at every depth; EditText and WebView are skipped only
        // for the listener, so a container among them still has its children visited.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          View innerView = ((ViewGroup) view).getChildAt(i);
          hideKeyboardSettings(innerView, activity);
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * @param context Application Context
   * @return Returns the ANDROID_ID of the device, or the build serial if it is unavailable
   */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context context) {
    // Returns "" if reading the setting throws; the build serial is used only when ANDROID_ID
    // reads back null.
    String strDeviceId = "";
    try {
      strDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (strDeviceId == null) {
        strDeviceId = Build.SERIAL;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return strDeviceId;
  }


  public static void loadImage(final Context context, final ImageView imageView, String image_url) {
    try {
      // Null or empty URLs skip loading and leave the ImageView as it is; otherwise Picasso shows
      // the launcher icon while loading and the contact logo if the load fails.
      if (image_url != null && image_url.length() > 0) {
        Picasso
                .get()
                .load(image_url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.drawable.leo_contact_logo)
                .into(imageView);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean isValidMobile(String phone2) {
    // The pattern rejects only strings made entirely of ASCII letters; anything else passes if its
    // length is 9 to 13 characters inclusive, so "12345678" (8) fails and "1234567890123" (13)
    // passes. A null input throws.
    boolean check;
    if (Pattern.matches("[a-zA-Z]+", phone2)) {
      check = false;
    } else if (phone2.length() < 9 || phone2.length() > 13) {
      check = false;
    } else {
      check = true;
    }
    return check;
  }

  public static String getStringFromEdittext(EditText editText) {

    String str = "";

    try {
      // A null EditText throws here, and the catch turns that into "".
      str = editText.getText().toString();

    } catch (Exception e) {
      e.printStackTrace();
    }

    return str;
  }

  public static void clearEdtText(EditText... edtTextViews) {
    // A null element throws, leaving earlier fields cleared and later ones unchanged.
    for (EditText edtTextView : edtTextViews) {
      edtTextView.setText("");
    }
  }

  public static void changeFontWithSizeTextView(Context context, int fontSize, String fontName, TextView... textViews) {
    // The typeface is loaded once from the assets path in fontName and shared by every view, so a
    // missing asset throws before any view changes. A fontSize of 0 or less keeps each view's
    // current size; positive values are applied as scaled pixels.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
    for (int i = 0; i < textViews.length; i++) {
      textViews[i].setTypeface(typeface);
      if (fontSize > 0) {
        textViews[i].setTextSize(fontSize);
      }
    }
  }

  public static void changeFontWithSizeEdittext(Context context, int fontSize, String fontName, EditText... textViews) {
    // Same steps as the TextView variant, applied to EditTexts.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
    for (int i = 0; i < textViews.length; i++) {
      textViews[i].setTypeface(typeface);
      if (fontSize > 0) {
        textViews[i].setTextSize(fontSize);
      }
    }
  }

  public static void changeFontWithSizeCheckBox(Context context, int fontSize, String fontName, CheckBox... textViews) {
    // Same steps as the TextView variant, applied to CheckBoxes.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
    for (int i = 0; i < textViews.length; i++) {
      textViews[i].setTypeface(typeface);
      if (fontSize > 0) {
        textViews[i].setTextSize(fontSize);
      }
    }
  }

  public static void changeFontWithSizeRadioButton(Context context, int fontSize, String fontName, RadioButton... textViews) {
    // Same steps as the TextView variant, applied to RadioButtons.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
    for (int i = 0; i < textViews.length; i++) {
      textViews[i].setTypeface(typeface);
      if (fontSize > 0) {
        textViews[i].setTextSize(fontSize);
      }
    }
  }

  public static void changeFontWithSizeButton(Context context, int fontSize, String fontName, Button... buttons) {
    // Same steps as the TextView variant, applied to Buttons.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setTypeface(typeface);
      if (fontSize > 0) {
        buttons[i].setTextSize(fontSize);
      }
    }
  }

}
