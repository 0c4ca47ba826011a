/*
 * Carries a card settings menu's title, option labels and card key across parcels, as the info
 * CardSettingsPopup shows. writeToParcel and CREATOR must use the same field order: string, string
 * array, then the serialized key. Equality and hashing cover all three fields.
 */
package com.talralor.launcher.cards.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.talralor.launcher.cards.core.CardKey;

import java.util.Arrays;

public class SettingsMenuParcelable implements Parcelable {
    public final String title;
    public final String[] menuOptions;
    public final CardKey cardKey;

    public SettingsMenuParcelable(String title, String[] menuOptions, CardKey cardKey) {
        this.title = title;
        this.menuOptions = menuOptions;
        this.cardKey = cardKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringArray(menuOptions);
        dest.writeSerializable(cardKey);
    }

    public static final Creator<SettingsMenuParcelable> CREATOR = new Creator<SettingsMenuParcelable>() {
        @Override
        public SettingsMenuParcelable createFromParcel(Parcel source) {
            // Reads in write order; createStringArray rebuilds the array that writeStringArray
            // wrote.
            return new SettingsMenuParcelable(
                    source.readString(),
                    source.createStringArray(),
                    (CardKey) source.readSerializable());
        }

        @Override
        public SettingsMenuParcelable[] newArray(int size) {
            return new SettingsMenuParcelable[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsMenuParcelable that = (SettingsMenuParcelable) o;

        // Arrays.equals compares the labels element by element, so two instances with separate but
        // equal arrays match.
        if (!cardKey.equals(that.cardKey)) return false;
        if (!Arrays.equals(menuOptions, that.menuOptions)) return false;
        return title.equals(that.title);

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, using the 31 multiplier, so equal instances
        // hash alike; title and cardKey must be non-null here and in equals.
        int result = title.hashCode();
        result = 31 * result + Arrays.hashCode(menuOptions);
        result = 31 * result + cardKey.hashCode();
        return result;
    }
}
