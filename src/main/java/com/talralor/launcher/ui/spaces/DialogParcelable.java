/*
 * Carries a dialog's title and default name across parcels, with value equality over both strings.
 * writeToParcel and CREATOR must use the same field order, title first, so a round trip rebuilds
 * an equal object.
 */
package com.talralor.launcher.ui.spaces;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogParcelable implements Parcelable {
    public static final Creator<DialogParcelable> CREATOR = new Creator<DialogParcelable>() {
        @Override public DialogParcelable createFromParcel(Parcel parcel) {
            // The strings are read in write order: the first is the title and the second is the
            // default name.
            return new DialogParcelable(parcel.readString(), parcel.readString());
        }

        @Override public DialogParcelable[] newArray(int size) {
            return new DialogParcelable[size];
        }
    };
    public final String title;
    public final String defaultName;

    public DialogParcelable(String title, String defaultName) {
        this.title = title;
        this.defaultName = defaultName;
    }

    /**
     * This returns zero because no file descriptors are written.
     */
    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(defaultName);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DialogParcelable that = (DialogParcelable) o;

        // The comparison handles null: two null titles count as equal, while a null and a non-null
        // title do not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return !(defaultName != null ? !defaultName.equals(that.defaultName)
            : that.defaultName != null);
    }

    @Override public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        // The two hashes are combined with the multiplier 31, and a null field adds 0, so equal
        // objects get equal hashes.
        result = 31 * result + (defaultName != null ? defaultName.hashCode() : 0);
        return result;
    }
}
