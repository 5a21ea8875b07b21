/*
 * Contract for placing a sticky view at a Rect offset and removing it again.
 */
package ncf.widget.refreshlayout.feature;

import android.graphics.Rect;
import android.view.View;

public interface IStickySupportDelegate {
    /**占位view*/
    void placeStickView(Rect outsetOffset, View showView);
    void removeStickView();
}
