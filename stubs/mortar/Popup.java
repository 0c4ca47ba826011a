// A small replacement of Mortar: a popup (e.g. a dialog) that a PopupPresenter shows.
package mortar;

import android.content.Context;
import android.os.Parcelable;

/**
 * Shows info of type D; when the user closes it, it calls presenter.onDismissed with a result of
 * type R.
 */
public interface Popup<D extends Parcelable, R> {
    void show(D info, boolean withFlourish, PopupPresenter<D, R> presenter);

    boolean isShowing();

    void dismiss(boolean withFlourish);

    Context getContext();
}
