/*
 * A compact column for one forecast day: a day label, a weather icon, and high and low
 * temperatures drawn in two colors.
 */
package com.talralor.launcher.cards.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.util.TypefaceUtils;
import com.talralor.launcher.util.UnitConversionUtils;
import com.talralor.schemas.cards.DailyWeatherForecast;
import com.squareup.picasso.Picasso;

public class WeatherDayView extends LinearLayout {

    @InjectView(R.id.card_weather_day_of_week) TextView mDayOfWeek;
    @InjectView(R.id.card_weather_weather_icon) ImageView mWeatherImage;
    @InjectView(R.id.card_weather_hi) TextView mHiTemp;

    /**
     * Colors for the high and the low temperature. They are read once in the constructor and
     * reused by every setInfo call.
     */
    private final int primary;
    private final int secondary;

    public WeatherDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherDayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        // Zero width with wrap-content height, so the width has to come from the parent layout
        // rather than from the content.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        // Adds the layout's children to this view before the colors are read; the fields are bound
        // later, in onFinishInflate.
        inflate(context, R.layout.view_weather_day, this);
        primary = getResources().getColor(R.color.celsius_red_text);
        secondary = getResources().getColor(R.color.cloudy_grey);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding is skipped in the layout editor, so the @InjectView fields stay null there.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
        }
    }

    public void setInfo(DailyWeatherForecast info, UnitConversionUtils units) {
        // If either bound is missing, the method returns and the views keep whatever they last
        // showed, including the icon and the day label.
        if (info.getTempMax() == null || info.getTempMin() == null) {
            return;
        }
        // The int cast truncates toward zero, so 71.9 becomes 71 and -3.7 becomes -3.
        int hi = (int) units.convertTemperatureIfNeeded(info.getTempMax());
        int lo = (int) units.convertTemperatureIfNeeded(info.getTempMin());
        CharSequence redHi = TypefaceUtils.color(primary, String.valueOf(hi));
        CharSequence greyLo = TypefaceUtils.color(secondary, String.valueOf(lo));
        // Joins the two colored spans with a space, for example "71 55", with the high in the
        // primary color.
        mHiTemp.setText(TextUtils.concat(redHi, " ", greyLo));
        Picasso.with(null)
                .load(WeatherCardUtils.getWeatherIconForCode(info.getWeatherIcon(), true))
                .config(Bitmap.Config.RGB_565) // Saves a bit of memory.
                .into(mWeatherImage);
        mDayOfWeek.setText(info.getHeading());
    }
}
