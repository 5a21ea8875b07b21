/*
 * Bundles a context, a parameter map and a plugin callback, all fixed at construction and read
 * through package-visible final fields. The map reference is stored as passed.
 */
package unnamed;

import android.content.Context;

import com.thinkive.mobile.account.base.PluginCallback;

import java.util.Map;

/**
 * 云平台登录：渠道参数、发起的上下文及插件回调
 */
final class CloudLogin {
    final Context context;
    final Map<String, Object> params;
    final PluginCallback callback;

    CloudLogin(Context context, Map<String, Object> params, PluginCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }
}
