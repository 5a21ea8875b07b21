/*
 * Holds one int default, DEFAULT_LIMIT, computed as seven squared, which is 49.
 */
package com.joanzapata.pdfview.touch;

public interface Settings {

    public interface Defaults {
        public static final int DEFAULT_LIMIT = (int) Math.pow(7, 2);
    }

}
