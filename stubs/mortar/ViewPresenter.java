// A small replacement of Mortar: a presenter of an Android View, in the scope of the view's context.
package mortar;

import android.view.View;

public class ViewPresenter<V extends View> extends Presenter<V> {
    @Override protected MortarScope extractScope(V view) {
        return Mortar.getScope(view.getContext());
    }
}
