package cn.com.dorrario.android.fingerprint;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.controller.FingerPrintController;
import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.android.tool.ConfigValues;
import cn.com.dorrario.android.tool.Logger;

/**
 * Public entry point. Call init first to start collection, then getFingerPrint to read or request
 * the fingerprint.
 */
public class FRMS {

    public static FRMS getInstance(){
        return FRMSHolder.instance;
    }

    private BSPolicy policy;

    /**
     * Meta-data takes priority. The policy fallback runs only when step 1 throws, for example when
     * metaData is null, the URL key is missing or the package lookup fails. A non-null
     * ApplicationInfo with a URL returns true without checking the other values.
     */
    private boolean loadConfiguration(Context context){

        try {
            //Step 1 : Load Network Properties in Meta-Data
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if(null != ai){
                ConfigValues.url = ai.metaData.getString("BS_URL");
                if(null == ConfigValues.url || ConfigValues.url.equals("")){
                    throw new IllegalStateException("BS_URL missing in Meta-Data");
                }
                // Concatenating with "" turns a missing key into the string "null", not an empty
                // string, so later empty checks do not catch it.
                ConfigValues.partnerCode = "" + ai.metaData.get("BS_KEY");
                ConfigValues.signature = "" + ai.metaData.get("BS_SIGNATURE");

                return true;
            }
        }catch (Exception e){
            try {
                //Step 2 : Load Network Properties in BSPolicy
                Logger.debug("Load From Meta Data Failed");
                Logger.debug("Start Load from policy");

                // ConfigValues is static, so values from an earlier successful load survive and
                // are kept instead of the policy's.
                if(null == ConfigValues.url || ConfigValues.url.equals("")){//Can't load url in Meta-Data
                    if (null != this.policy) {
                        BSPolicy policy = this.getPolicy();
                        if(null != policy.getUrl() && !policy.getUrl().equals("")){
                            ConfigValues.url = policy.getUrl();
                        }
                    }
                }

                if(null == ConfigValues.url || ConfigValues.url.equals("")){
                    Logger.error("Url is null or empty string");
                    return false;
                }

                // "0" is treated as unset for the partner code, alongside null and empty.
                if (null == ConfigValues.partnerCode || ConfigValues.partnerCode.equals("") ||
                        ConfigValues.partnerCode.equals("0")) {

                    // getPolicy never returns null; without a set policy it yields a fresh default
                    // whose getters return null, so this step changes nothing.
                    BSPolicy policy = this.getPolicy();

                    if (null != policy.getPartnerCode() && !policy.getPartnerCode().equals("")) {
                        ConfigValues.partnerCode = policy.getPartnerCode();
                    }
                }

                if(null == ConfigValues.partnerCode || ConfigValues.partnerCode.equals("") ||
                        ConfigValues.partnerCode.equals("0")){
                    Logger.debug("PartnerCode is null or empty");
                    return false;
                }

                if (null == ConfigValues.signature || ConfigValues.signature.equals("") ||
                        ConfigValues.signature.equals("")) {

                    BSPolicy policy = this.getPolicy();

                    if (null != policy.getSignature() && !policy.getSignature().equals("")) {
                        ConfigValues.signature = policy.getSignature();
                    }
                }

                if(null == ConfigValues.signature || ConfigValues.signature.equals("")){
                    Logger.debug("Signature is null or empty");
                    return false;
                }

                return true;

            }catch (Exception e1){
                Logger.error("Get CustomerID Failed");
            }

            return false;
        }
        // Reached only when getApplicationInfo returns null.
        return false;
    }

    /**
     *  Step 1 : Invoke this method to collect device info.
     * @param context the application context
     */
    public void init(Context context) {
        FingerPrintController.getInstance().startCollection(context);
    }

    /**
     *  Step 1 : Invoke this method to collect device info.
     * @param context the application context
     * @param policy the policy to use
     */
    public void init(Context context, BSPolicy policy) {
        //Set Policy
        this.setPolicy(policy);

        this.init(context);
    }

    /**
     * Step 2 : Invoke this method to obtain the fingerprint
     * @param context the application context
     * @param callback receives the result, may be null
     */
    public void getFingerPrint(Context context, FingerCallBack callback) {
        // Configuration is reloaded on every call, so meta-data or policy changes take effect on
        // the next request.
        boolean isLoad = this.loadConfiguration(context);

        if(isLoad) {
            Logger.debug("Partner Code " + ConfigValues.partnerCode);
            Logger.debug("Signature " + (ConfigValues.signature == null ? null : "***"));
            FingerPrintController.getInstance().getFingerPrint(context, callback);
        }else{
            if(null != callback){
                // Every load failure is reported as the same "Network Error" code, whatever step
                // failed. A null callback gets no report.
                callback.onFailed(new FingerprintException("Network Error","Load Network Properties Error"));
            }
        }
    }

    /**
     * Step 2 : Invoke this method to obtain the fingerprint with the given policy
     * @param context the application context
     * @param callback receives the result, may be null
     * @param policy the policy to use
     */
    public void getFingerPrintWithPolicy(Context context, FingerCallBack callback, BSPolicy policy) {
        //Set Policy
        this.setPolicy(policy);

        this.getFingerPrint(context, callback);
    }

    /**
     * Turns debug logging on or off
     * @param isDebug whether debug logging is enabled
     */
    public void isDebug(boolean isDebug) {
        Logger.setDebug(isDebug);
    }

    /**
     * Clears the static flag. Later cached hits then return without starting the update manager.
     */
    public void closeUpdate() {
        cn.com.dorrario.android.update.UpdateManager.enabled = false;
    }

    public void free() {
        FingerPrintController.getInstance().stopUpdates();
    }

    /**
     * Returns a new default instance each time no policy is set. Changes to that instance are not
     * kept.
     */
    public BSPolicy getPolicy(){
        if(null != this.policy){
            return this.policy;
        }else{
            return new BSPolicy();
        }
    }

    public void setPolicy(BSPolicy policy){
        this.policy = policy;
    }
}
