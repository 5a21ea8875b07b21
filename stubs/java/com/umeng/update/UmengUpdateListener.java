// Stand-in for the update service's callback (com.umeng.update), which no package served here
// provides.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse result);
}
