/*
 * Static helpers over int arrays: one collapses runs of equal neighbours, the other numbers each
 * element by the run it belongs to.
 */
package com.joanzapata.pdfview.touch;

import java.util.ArrayList;
import java.util.List;

public class IntArrays {

    public static int[] removeAdjacentDuplicates(int[] in){
        // Keeps the first of each run of equal neighbours: {3, 3, 5, 3} becomes {3, 5, 3}, since
        // only adjacent repeats collapse.
        List<Integer> out = new ArrayList<Integer>();
        int current = -1;
        for (int i : in) {
            if (current != i) {
                out.add(i);
            }
            current = i;
        }
        int[] result = new int[out.size()];
        for (int i = 0; i < out.size(); i++) {
            result[i] = out.get(i);
        }
        return result;
    }

    public static int[] toRunIndices(int[] value) {
        // Gives each element its run number counted from 0: {4, 4, 7, 7, 4} becomes {0, 0, 1, 1,
        // 2}; an empty array returns empty.
        int currentRun = 0;
        int[] result = new int[value.length];
        if(value.length == 0) return result;
        result[0] = currentRun;
        for (int i = 1; i < value.length; i++) {
            if(value[i] != value[i-1]) currentRun ++;
            result[i] = currentRun;
        }
        return result;
    }

}
