/*
 * A WebView that adds nothing but the one- and two-argument constructors, for use in code or in
 * layout XML.
 */
package ncf.widget.refreshlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 刷新容器中的网页：到顶时容器才开始下拉（由容器通过canScrollVertically判断）。
 */
public class RefreshWebView extends WebView {

    public RefreshWebView(Context context) {
        super(context);
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
