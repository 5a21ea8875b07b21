// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which no package served here
// provides; its class and member names are the SDK's shortened ones, as the app calls them.
// This one is what a check found: the kind of update and the new version's details.
package com.iflytek.autoupdate;

public class d_2 {

    private e_2 type;
    private String title;
    private String downloadUrl;
    private String version;
    private String detail;
    private String versionCode;
    private String md5;

    d_2(e_2 type) {
        this.type = type;
    }

    /** The kind of update. */
    public e_2 a() {
        return type;
    }

    public void a(e_2 type) {
        this.type = type;
    }

    /** The new version's name. */
    public String d() {
        return version;
    }

    /** What the new version brings. */
    public String e() {
        return detail;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void c(String version) {
        this.version = version;
    }

    public void d(String detail) {
        this.detail = detail;
    }

    public void e(String versionCode) {
        this.versionCode = versionCode;
    }

    public void f(String md5) {
        this.md5 = md5;
    }
}
