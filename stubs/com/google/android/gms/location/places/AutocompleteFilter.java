// A stand-in for Google Play services' AutocompleteFilter: place types to keep; the stand-in keeps all.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
