// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which no package served here
// provides; its class and member names are the SDK's shortened ones, as the app calls them.
// This one is the kind of update a check found.
package com.iflytek.autoupdate;

public enum e_2 {
    NoNeed,
    Recommend
}
