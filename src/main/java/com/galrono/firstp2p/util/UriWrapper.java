/*
 * Wraps one address and rebuilds it on every getUrl call; getUri returns the same result. An
 * address whose host matches the configured server and that carries no signature gets site_id, a
 * token when logged in, and a signature; any other address is returned as is.
 */
package com.galrono.firstp2p.util;

import android.net.Uri;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.SignUtil;

/**
 * A page address as the web views load it: a page of the app's own server gets the site id, the
 * user's token when logged in, and the signature over its query, as the API requests do; other
 * addresses are left as they are.
 */
public class UriWrapper {
    private final String url;

    public UriWrapper(String url) {
        this.url = url;
    }

    public String getUrl() {
        // Empty addresses, other hosts and already-signed addresses come back unchanged, so
        // wrapping a result a second time does not sign it again.
        if (StringUtil.isEmpty(url) || !isOwnServer(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Parameters already present are kept and never added twice.
        if (uri.getQueryParameter("site_id") == null) {
            builder.appendQueryParameter("site_id", AppKeys.getSiteId());
        }
        if (UserInfoUtil.isLogin() && uri.getQueryParameter("token") == null) {
            builder.appendQueryParameter("token", UserInfoUtil.getUserinfo().getToken());
        }
        // The fragment comes off before signing and goes back after the signature. For example,
        // ...?a=1#top becomes ...?a=1&site_id=..&signature=..#top.
        String fragment = uri.getEncodedFragment();
        builder.encodedFragment(null);
        String withParams = builder.build().toString();
        // withParams always has a query here, because site_id was either present or just appended,
        // so joining with & is valid.
        String signed = withParams + "&signature=" + Uri.encode(SignUtil.getSignature(MobileApplication.myApplication, withParams));
        return fragment == null ? signed : signed + "#" + fragment;
    }

    public String getUri() {
        return getUrl();
    }

    private static boolean isOwnServer(String url) {
        String host = Uri.parse(url).getHost();
        // Only the host is compared, so scheme and port don't matter; a null host, as in a
        // relative address, counts as another server.
        return host != null && host.equals(Uri.parse(Constant.getServerUrl()).getHost())
                && Uri.parse(url).getQueryParameter("signature") == null;
    }
}
