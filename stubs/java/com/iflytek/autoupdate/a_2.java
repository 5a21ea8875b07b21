// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which no package served here
// provides; its class and member names are the SDK's shortened ones, as the app calls them.
// This one follows the download of an update: started, progress in percent, failed.
package com.iflytek.autoupdate;

public interface a_2 {

    void a();

    void a(int rate);

    void a(int error, String desc);
}
