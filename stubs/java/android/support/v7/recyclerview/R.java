// Stand-in for the R class an Android build generates for the recyclerview-v7 AAR (the build here
// packages no AAR resources): the styleable the RecyclerView widget reads when it is inflated from
// a layout, with this app's numbers for the same attributes (declared in attrs_a.xml).
package android.support.v7.recyclerview;

public final class R {

    public static final class styleable {
        public static int[] RecyclerView = {0x010100c4, 0x010100f1, com.galrono.firstp2p.R.attr.layoutManager,
                com.galrono.firstp2p.R.attr.spanCount, com.galrono.firstp2p.R.attr.reverseLayout,
                com.galrono.firstp2p.R.attr.stackFromEnd};
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_android_descendantFocusability = 1;
        public static int RecyclerView_layoutManager = 2;
        public static int RecyclerView_spanCount = 3;
        public static int RecyclerView_reverseLayout = 4;
        public static int RecyclerView_stackFromEnd = 5;
    }
}
