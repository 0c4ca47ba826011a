/*
 * ViewPresenter for any View subtype whose scope-exit override only calls the superclass.
 */
package mortar;

import android.view.View;

public class LeakCheckPresenter<V extends View> extends ViewPresenter<V> {
    @Override
    protected void onExitScope() {
        super.onExitScope();
    }
}
