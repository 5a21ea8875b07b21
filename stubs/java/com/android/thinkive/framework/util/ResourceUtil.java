// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Looks resources up by type and name in the app's package.
package com.android.thinkive.framework.util;

import android.content.Context;

public class ResourceUtil {

    public static int getResourceID(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
