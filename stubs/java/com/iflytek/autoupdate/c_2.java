// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which no package served here
// provides; its class and member names are the SDK's shortened ones, as the app calls them.
// This one receives the result of a check (0: the check was done) and what it found.
package com.iflytek.autoupdate;

public interface c_2 {

    void a(int result, d_2 info);
}
