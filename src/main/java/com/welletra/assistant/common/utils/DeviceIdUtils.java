/*
 * Produces a numeric device id and keeps it, so later calls skip the lookup. getDeviceId tries
 * sources in a fixed order: the "welletra" preferences, then the telephony id, then the hardware
 * serial, then a random number. fixDeviceId squeezes the first two into 12 digits that don't start
 * with 0, and createRandID builds a random value of the same shape. createRandID also keeps its
 * number in a shared file, so a later call that finds the file returns the stored number rather
 * than a new one.
 */
package com.welletra.assistant.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Derives a device id once and caches it in the "welletra" preferences under "login_username". The
 * random fallback is also kept in a file under the public Downloads directory, which is not
 * removed with the app's private data.
 */
public final class DeviceIdUtils {

    private static final String TAG = DeviceIdUtils.class.getSimpleName();
    private static final String SP_NAME = "welletra";
    /**
     * Folder under the public Downloads directory, and the file inside it, whose first line holds
     * the random id.
     */
    private static final String TEMP_DIR = "system_config";
    private static final String TEMP_FILE_NAME = "system_file";
    private static final String TEMP_FILE_NAME_MIME_TYPE = "application/octet-stream";

    /**
     * A non-empty cached id is returned at once. Otherwise one is derived and saved with apply(),
     * which updates memory immediately and writes to disk in the background.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String tid = preferences.getString("login_username", null);
        if (!TextUtils.isEmpty(tid)) return tid;
        String deviceId = getIMEI(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceSN();
            // "unknown" is treated like an empty serial, since that is the value Build.SERIAL
            // reports when no serial is available.
            if (TextUtils.isEmpty(deviceId) || "unknown".equals(deviceId)) {
                // The random id is stored as is, without passing through fixDeviceId.
                deviceId = createRandID(context);
            } else {
                deviceId = fixDeviceId(deviceId);
            }
        } else {
            deviceId = fixDeviceId(deviceId);
        }
        preferences.edit().putString("login_username", deviceId).apply();
        return deviceId;
    }

    /**
     * Keeps only the digits, then forces exactly 12 of them with a non-zero first digit. For
     * example, "490154203237518" keeps its last 12 digits, "154203237518". "35-123" becomes
     * "35123", padded on the right to "351230000000". A string with no digits becomes
     * "000000000000" and then "100000000000".
     */
    private static String fixDeviceId(String deviceId) {
        StringBuilder result = new StringBuilder();
        // split("") yields one single-character string per char, so isInteger tests each character
        // alone.
        String[] split = deviceId.split("");
        for (int i = 0; i < split.length; i++) {
            if (isInteger(split[i])) result.append(split[i]);
        }
        String code = result.toString();
        if (code.length() > 12) {
            code = code.substring(code.length() - 12, code.length());
        } else if (code.length() < 12) {
            int num = 12 - code.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < num; i++) sb.append("0");
            code += sb.toString();
        }
        // A leading zero is overwritten with "1", not removed, so the length stays 12.
        if ("0".equals(code.substring(0, 1))) {
            StringBuilder sb = new StringBuilder("1");
            sb.append(code.substring(1, code.length()));
            code = sb.toString();
        }
        return code;
    }

    private static String createRandID(Context context) {
        return createRandID(context, false);
    }

    /**
     * Makes a random id starting with "1" and writes it to the file only if the file does not
     * exist yet. If the file exists, its first line is returned instead of the new value.
     * needCreate first deletes the file and clears every "welletra" preference, including the cached
     * id and "login_pwd".
     */
    public static String createRandID(Context context, boolean needCreate) {
        String randId;
        // The sign is dropped below, and the first 11 digits follow "1". For example,
        // 4821093375510234871 gives "148210933755".
        long randLong = new Random().nextLong() + 10000000000L;
        randId = String.valueOf((randLong < 0) ? -randLong : randLong);

        // A number shorter than 11 digits is kept whole, so the id then has fewer than 12
        // characters.
        randId = "1" + (randId.length() > 11? randId.substring(0, 11) : randId);

        File dirFile;
        dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dirFile = new File(dirFile, TEMP_DIR);
        // A failed mkdirs is only logged; the file creation below then fails, and its IOException
        // is caught.
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) Log.e(TAG, "文件夹创建失败: " + dirFile.getPath());
        }

        File file = new File(dirFile, TEMP_FILE_NAME);
        FileWriter writer = null;
        // Only a call that finds no file writes its number; later calls return the number already
        // in the file.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    writer = new FileWriter(file, false);
                    writer.write(randId);
                    // The new id also goes to CacheUtils under the same "login_username" key that
                    // getDeviceId uses.
                    CacheUtils.cacheStringData("login_username", randId);
                } else {
                    // If the file can't be created or written, the new randId is still returned
                    // but is not kept in the file.
                    Log.e(TAG, "文件创建失败：" + file.getPath());
                }
            } catch (IOException e) {
                Log.e(TAG, "文件创建失败：" + file.getPath());
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            // After a successful delete, the preferences are cleared with commit(), which writes
            // synchronously. The one-argument call then writes a new file; its return value is
            // ignored because the read below picks up the new number from the file. If the delete
            // fails, the old file is read unchanged.
            if (needCreate) {
                if (file.delete()) {
                    SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.clear();
                    edit.commit();
                    createRandID(context);
                }
            }

            FileReader fr = null;
            BufferedReader br = null;

            try {
                fr = new FileReader(file);
                br = new BufferedReader(fr);

                // The id is the file's first line; readLine gives null for an empty file, and that
                // null is returned.
                randId = br.readLine();

                br.close();
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return randId;
    }

    private static String createUUID(Context context, boolean needCreate
    ) {
        String randId = UUID.randomUUID().toString().replace("-", "");

        File dirFile;
        dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dirFile = new File(dirFile, TEMP_DIR);
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) Log.e(TAG, "文件夹创建失败: " + dirFile.getPath());
        }

        File file = new File(dirFile, TEMP_FILE_NAME);
        FileWriter writer = null;
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    writer = new FileWriter(file, false);
                    writer.write(randId);
                } else {
                    Log.e(TAG, "文件创建失败：" + file.getPath());
                }
            } catch (IOException e) {
                Log.e(TAG, "文件创建失败：" + file.getPath());
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            if (needCreate) {
                if (file.delete()) {
                    createUUID(context, false);
                }
            }

            FileReader fr = null;
            BufferedReader br = null;

            try {
                fr = new FileReader(file);
                br = new BufferedReader(fr);

                randId = br.readLine();

                br.close();
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return randId;
    }

    /**
     * Returns null when the service is missing or the call throws, for example a SecurityException
     * without the phone-state permission.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager == null) return null;
            String imei = mTelephonyManager.getDeviceId();

            return imei;

        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceSN() {
        return Build.SERIAL;
    }

    /**
     * Returns the "login_pwd" preference, or "" if none is saved; createRandID's regeneration path
     * clears this key.
     */
    public static String getPassword(Context context, String username) {
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return preferences.getString("login_pwd", "");
    }

    private static int getJump(String s) {
        switch (s) {
            case "1":
            case "5":
            case "3":
            case "7":
                return 1;

            case "4":
            case "2":
            case "6":
            case "8":
                return 2;

            default:
                return 3;
        }
    }


    /**
     * 判断是否是整数
     * <p>
     * return 传入的参数类型为int则返回true,否则返回false
     */
    public static boolean isInteger(String str) {
        if (isNull(str)) {
            return false;
        }
        // Any run of ASCII digits matches, including "007", but a sign or a decimal point does
        // not.
        Pattern pattern = Pattern.compile("[0-9]\\d*");
        Matcher isInt = pattern.matcher(str);
        if (isInt.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是NULL或空字符串
     * <p>
     * param srcText
     * return null或空字符串返回true, 非null和非空字符串返回false
     */
    public static boolean isNull(String srcText) {
        return (null == srcText) || "".equals(srcText);
    }

}
