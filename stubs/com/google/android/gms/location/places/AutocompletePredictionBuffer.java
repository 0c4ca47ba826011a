// A stand-in for Google Play services' AutocompletePredictionBuffer: the predictions for a query.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> {
    AutocompletePredictionBuffer(List<AutocompletePrediction> predictions) {
        super(predictions);
    }
}
