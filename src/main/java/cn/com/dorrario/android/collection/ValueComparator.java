/*
 * Sorts keys so that the key with the higher value in the starter's ranks map comes first.
 */
package cn.com.dorrario.android.collection;

import java.util.Comparator;

class ValueComparator implements Comparator {

    CollectionStarter startRunnable;

    ValueComparator(CollectionStarter startRunnable) {
        this.startRunnable = startRunnable;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // With ranks a=5 and b=2, compare(a, b) gives -1, so a is placed before b; a key that has
        // no rank throws here.
        if (startRunnable.ranks.get(o1) < startRunnable.ranks.get(o2)) {
            return 1;
        } else if (startRunnable.ranks.get(o1).equals(startRunnable.ranks.get(o2))) {
            return 0;
        } else {
            return -1;
        }
    }
}
