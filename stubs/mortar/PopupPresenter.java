// A small replacement of Mortar: a presenter that shows a Popup and keeps what it shows across re-creation.
package mortar;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * What is shown is saved with the activity's state and shown again when a popup is taken after
 * re-creation; the result reaches {@link #onPopupResult}.
 */
public abstract class PopupPresenter<D extends Parcelable, R> extends Presenter<Popup<D, R>> {
    private static final String WHAT_TO_SHOW = "popup_what_to_show";

    private final String customStateKey;
    private D whatToShow;

    public PopupPresenter() {
        this("");
    }

    /** The key tells apart the state of several popup presenters of one class within a scope. */
    public PopupPresenter(String customStateKey) {
        this.customStateKey = customStateKey;
    }

    public D showing() {
        return whatToShow;
    }

    public void show(D info) {
        if (info == whatToShow || (whatToShow != null && whatToShow.equals(info))) {
            return;
        }
        whatToShow = info;
        Popup<D, R> popup = getView();
        if (popup == null) {
            return;
        }
        if (popup.isShowing()) {
            popup.dismiss(false);
        }
        popup.show(info, true, this);
    }

    public void dismiss() {
        if (whatToShow != null) {
            whatToShow = null;
            Popup<D, R> popup = getView();
            if (popup != null && popup.isShowing()) {
                popup.dismiss(true);
            }
        }
    }

    /** Called by the popup when the user closed it. */
    public void onDismissed(R result) {
        whatToShow = null;
        onPopupResult(result);
    }

    protected abstract void onPopupResult(R result);

    @Override protected MortarScope extractScope(Popup<D, R> popup) {
        return Mortar.getScope(popup.getContext());
    }

    @Override protected String getMortarBundleKey() {
        return super.getMortarBundleKey() + customStateKey;
    }

    /** The popup closes with its view; what it showed stays for the next popup taken. */
    @Override public void dropView(Popup<D, R> popup) {
        if (popup == getView() && popup.isShowing()) {
            popup.dismiss(false);
        }
        super.dropView(popup);
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
        if (whatToShow == null && savedInstanceState != null) {
            whatToShow = savedInstanceState.getParcelable(WHAT_TO_SHOW);
        }
        Popup<D, R> popup = getView();
        if (whatToShow != null && !popup.isShowing()) {
            popup.show(whatToShow, false, this);
        }
    }

    @Override protected void onSave(Bundle outState) {
        if (whatToShow != null) {
            outState.putParcelable(WHAT_TO_SHOW, whatToShow);
        }
    }
}
