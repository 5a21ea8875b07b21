package cn.com.dorrario.android.tool;

/**
 * Network settings of the SDK. FRMS fills them on every fingerprint request from the host's
 * manifest meta-data (BS_URL, BS_KEY, BS_SIGNATURE), or from its BSPolicy when that load fails.
 */
public class ConfigValues {
    /**
     * Address the fingerprint request is posted to.
     */
    public static String url;

    /**
     * Sent with the request and signed as partnerCode. Like url and signature, it is null until
     * FRMS fills it.
     */
    public static String partnerCode;

    /**
     * Secret the request is signed with; it is never sent itself.
     */
    public static String signature;
}
