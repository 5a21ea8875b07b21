/*
 * Handles the reply to the beginner-medal request that HomeFragment sends from checkMedalState,
 * and opens that fragment's guide dialog on a positive reply.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class BeginnerMedalCallback  extends HttpCallback<String> {
    final HomeFragment fragment;
    BeginnerMedalCallback(final HomeFragment fragment,BaseActivity activity){
        super(activity);
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String result){
        // Only a body of exactly "1" opens the dialog; any other body does nothing, and onError
        // ignores failures.
        if (result.equals("1")) {
            fragment.showGuideDialog(); 
        }   
    }
    
    @Override
    public void onError(String errorCode,String errorMsg){

    };
}
