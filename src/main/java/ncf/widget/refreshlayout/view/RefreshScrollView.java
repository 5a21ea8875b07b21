/*
 * A ScrollView that adds nothing but the one- and two-argument constructors, so it can be made in
 * code or inflated from layout XML.
 */
package ncf.widget.refreshlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 刷新容器中的滚动视图：到顶时容器才开始下拉（由容器通过canScrollVertically判断）。
 */
public class RefreshScrollView extends ScrollView {

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
