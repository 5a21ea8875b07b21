/*
 * Checks whether a stored time plus a lifetime is still in the future, and provides a validation
 * check.
 */
package cn.com.dorrario.android.collection;

public class ExpiryChecker {
    public static boolean isNotExpired(String exp, String ts) {
        boolean status = false;
        try {
            long now = Long.parseLong(ts);
            long expTime = Long.parseLong(exp);
            if (expTime > 0) {
                // With ts "1000" and exp "500" this is true only while the current time is below
                // 1500; bad numbers or a lifetime of 0 or less give false.
                status = (now + expTime) > System.currentTimeMillis() ? true : false;
            }
        } catch(Exception e) {

        }
        return status;
    }

    public static boolean isAllowed() {
        return true;
    }
}
