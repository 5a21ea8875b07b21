/*
 * Probes the Android runtime for three conditions: signs of an emulator, signs of root access, and
 * whether the package in TARGET_PACKAGE is installed or running. Each private helper tests one
 * signal, such as a file path, a Build field or a telephony value. The public methods combine
 * these with short-circuit ORs, so later probes run only when earlier ones return false. The
 * Context given to the constructor is the only shared state and serves the package, activity and
 * telephony lookups.
 */
package cn.com.dorrario.android.collection;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.com.dorrario.android.tool.Logger;

import java.io.File;
import java.util.List;

public class EnvValidate {
    private Context appContext;
    /**
     * Task package names are compared with it exactly, but the installed-package scan compares it
     * case-insensitively.
     */
    private static final String TARGET_PACKAGE = "com.cyjh.mobileanjian";
    private static final int RESERVED_CODE = 898;
    private static final int RESERVED_CODE_2 = 101;

    /**
     * hasEmulatorPhoneNumber matches the SIM line number against these case-insensitively, and a
     * match with any entry counts as an emulator.
     */
    private String[] EMULATOR_PHONE_NUMBERS = new String[]{
            "15555215554", "15555215556", "15555215558", "15555215560",
            "15555215562", "15555215564", "15555215566", "15555215568",
            "15555215570", "15555215572", "15555215574", "15555215576",
            "15555215578", "15555215580", "15555215582", "15555215584"};

    private String[] EMULATOR_FILES = new String[]{
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"};

    public EnvValidate(Context context) {
        appContext = context;
    }

    private boolean hasTargetPackage(Context appContext) {
        boolean found = false;
        try {
            // getPackageInfo throws when the package is absent, so the catch is the normal
            // not-found path and leaves found false.
            PackageInfo info = appContext.getPackageManager().getPackageInfo(TARGET_PACKAGE, 0);
            if (info != null) {
                found = true;
            }
        } catch (Exception e) {
            // do nothing
        }
        return found;
    }

    private boolean hasTargetPackageInList(Context appContext) {
        boolean found = false;
        // Unlike hasTargetPackage, this scan has no try, so an exception here propagates out of
        // getEnvStatus.
        List<PackageInfo> packages = appContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo p = packages.get(i);
            if (p.packageName.equalsIgnoreCase(TARGET_PACKAGE)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean isEmulator1() {
        return false;
    }

    private boolean isTargetAppRunning(Context appContext) {
        boolean status = false;
        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Up to 100 tasks are checked, and a match on either the top or the base activity is
            // enough. Any exception, including one from a null activity, ends the loop and yields
            // false.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo task : taskInfo) {
                if (task.topActivity.getPackageName().equals(TARGET_PACKAGE)) {
                    return true;
                }
                if (task.baseActivity.getPackageName().equals(TARGET_PACKAGE)) {
                    return true;
                }
            }
        } catch (Exception ee) {
            // do nothing
        }
        return status;
    }

    private boolean hasSuBinary() {
        return (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists());
    }

    private boolean hasEmulatorDeviceInfo(Context context) {
        boolean result = false;
        boolean emulator = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            // An IMEI of fifteen zeros counts as an emulator, while a null IMEI does not.
            emulator = (imei != null && imei.equals("000000000000000"));
            result = (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk") || emulator);
        } catch (Exception e) {
            // The catch leaves result false, so a telephony failure reports no emulator.
            Logger.warn("Build model check failed");
        }
        return result;
    }

    private boolean hasSuperuserApk() {
        return new File("/system/app/Superuser.apk").exists();
    }

    private boolean hasEmulatorPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = null;
        try {
            // If this throws, phoneNumber stays null, equalsIgnoreCase(null) is false for every
            // entry, and the method reports no match.
            phoneNumber = telephonyManager.getLine1Number();
        } catch (Exception e) {
            Logger.warn("Line number check failed");
        }
        boolean found = false;
        for (String number : this.EMULATOR_PHONE_NUMBERS) {
            if (number.equalsIgnoreCase(phoneNumber)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean hasQemuPipe() {
        return new File("/dev/qemu_pipe").exists();
    }

    private boolean hasEmulatorBuildInfo(Context context) {
        String BOARD = android.os.Build.BOARD;
        String BOOTLOADER = android.os.Build.BOOTLOADER;
        String BRAND = android.os.Build.BRAND;
        String DEVICE = android.os.Build.DEVICE;
        String HARDWARE = android.os.Build.HARDWARE;
        String MODEL = android.os.Build.MODEL;
        String PRODUCT = android.os.Build.PRODUCT;
        return (BOARD == "unknown" || BOOTLOADER == "unknown" ||
                BRAND == "generic" || DEVICE == "generic" ||
                MODEL == "sdk" || PRODUCT == "sdk" || HARDWARE == "goldfish" ||
                BOARD.toLowerCase().equals("nox") ||
                PRODUCT.toLowerCase().equals("nox") ||
                DEVICE.toLowerCase().equals("nox")
        );
    }

    private boolean hasQemuFiles() {
        boolean found = false;
        for (int i = 0; i < EMULATOR_FILES.length; i++) {
            String file = EMULATOR_FILES[i];
            File qemu_file = new File(file);
            if (qemu_file.exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean hasX86Abi() {
        // A substring test on the primary ABI, so "x86_64" also matches.
        return (android.os.Build.CPU_ABI.contains("x86") || android.os.Build.CPU_ABI.contains("i386"));
    }

    public boolean isEmulator() {
        boolean ret = false;
        try {
            // The chain stops at the first true result. If any probe throws before that, ret stays
            // false even when a later probe would have matched.
            ret = (hasEmulatorDeviceInfo(appContext)
                    || hasQemuPipe()
                    || hasEmulatorPhoneNumber(appContext)
                    || hasEmulatorBuildInfo(appContext)
                    || hasQemuFiles()
                    || hasX86Abi()
            );
        } catch (Exception e) {
            // do nothing
        }
        return ret;
    }

    public boolean isRootedDevice() {
        boolean result = false;
        try {
            // Either su path or Superuser.apk is enough, and an exception yields false.
            result = (hasSuBinary() || hasSuperuserApk());
        } catch (Exception e) {
            //do nothing
        }
        return result;
    }

    public String getEnvStatus() {
        // The running-task check runs first, then the direct lookup, then the full scan, stopping
        // at the first hit. The result is the string "true" or "false", not a boolean.
        if (!(isTargetAppRunning(appContext) || hasTargetPackage(appContext) || hasTargetPackageInList(appContext))) {
            return "false";
        }
        return "true";
    }
}
