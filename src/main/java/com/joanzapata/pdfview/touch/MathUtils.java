/*
 * Clamps coord into min..max: values at or below min give min, values at or above max give max.
 */
package com.joanzapata.pdfview.touch;

public class MathUtils {

    public static int clamp(int coord, int min, int max) {
        return coord > min ? coord < max ? coord : max : min;
    }

}
