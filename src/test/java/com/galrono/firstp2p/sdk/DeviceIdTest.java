package com.galrono.firstp2p.sdk;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.dorrario.android.controller.FingerPrintController;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.udid.OpenUDID_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's ids: the OpenUDID other apps bind for, and the fingerprint the application keeps fresh. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Binds the OpenUDID service as another app does (by its action) and asks it for the id. */
    private String askOpenUdid() throws Exception {
        Intent bind = new Intent("org.OpenUDID.GETUDID");
        ResolveInfo found = context.getPackageManager().resolveService(bind, 0);
        assertEquals(OpenUDID_service.class.getName(), found.serviceInfo.name);
        IBinder binder = Robolectric.buildService(OpenUDID_service.class, bind).create().get().onBind(bind);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        binder.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        return reply.readString();
    }

    /** Waits (real time, the answer comes over HTTP) until the application holds a fingerprint. */
    private static String awaitFingerprint() throws InterruptedException {
        for (int i = 0; i < 200 && MobileApplication.FINGERPRINT == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return MobileApplication.FINGERPRINT;
    }

    private void storeFingerprint(String id, long validMillis, long takenAt) {
        context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE).edit()
                .putString("FINGERPRINT", id + "#" + validMillis + "#trace#" + takenAt).commit();
    }

    /** The app's start collected the device data, which gave it an OpenUDID: every binder gets that same id. */
    @Test
    public void openUdidServiceGivesEveryBinderTheSameId() throws Exception {
        String id = askOpenUdid();
        assertTrue(String.valueOf(id), String.valueOf(id).matches("[0-9a-f]+"));
        assertEquals(id, askOpenUdid());
    }

    /**
     * A kept fingerprint is used while it is valid; an expired one is asked for again; and once a
     * new one is had, the SDK asks again by itself when that one expires (a day later).
     */
    @Test
    public void fingerprintIsAskedAgainWhenItExpires() throws Exception {
        TestApp.server();
        storeFingerprint("kept", 60000, System.currentTimeMillis());
        MobileApplication.FINGERPRINT = null;
        MobileApplication.myApplication.startDFP(MobileApplication.myApplication);
        assertEquals("kept", MobileApplication.FINGERPRINT);

        storeFingerprint("kept", 60000, System.currentTimeMillis() - 61000);
        MobileApplication.FINGERPRINT = null;
        MobileApplication.myApplication.startDFP(MobileApplication.myApplication);
        String fresh = awaitFingerprint();
        assertTrue(String.valueOf(fresh), String.valueOf(fresh).matches("[0-9a-f]{32}"));
        String stored = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE).getString("FINGERPRINT", "");

        MobileApplication.FINGERPRINT = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24));
        assertEquals(fresh, awaitFingerprint()); // the same device keeps its id
        assertNotEquals(stored, context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE).getString("FINGERPRINT", ""));
    }

    /** A kept fingerprint that can't be read (the phone not yet unlocked after a restart) is reported as a failure. */
    @Test
    public void unreadableStoreIsReportedAsAFailure() {
        Context locked = new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw new IllegalStateException("SharedPreferences in credential encrypted storage are not available until after user is unlocked");
            }
        };
        String[] got = new String[1];
        FingerPrintController.getInstance().getFingerPrint(locked, new FingerCallBack() {
            public void onSuccess(FingerPrintData fpData) {
                got[0] = "success";
            }

            public void onFailed(FingerprintException e) {
                got[0] = e.getErrorMsg();
            }
        });
        assertEquals("fingerprint generate failed", got[0]);
    }
}
