/*
 * Contract for a sticky effect: it initializes its sticky view and receives a holder.
 */
package ncf.widget.refreshlayout.feature;

/**
 * Sticky效果适配器
 */
public interface IStickyRequestDelegate {
    void initStickView();
    /***
     * 绑定用于放置/移除Sticky视图的代理
     */
    void bindHolder(IStickySupportDelegate holder);
}
