/*
 * Renders a weather card from WeatherTemplateData: city, current temperature and condition, icon
 * and background, wind, the next sun event, rain chance, today's high and low, and, when the
 * presenter reports the card expanded, a section of WeatherDayView forecast rows. The forecast
 * section starts as a ViewStub that is inflated on first expansion. After that, forecastContainer
 * holds the section and stub is null. Values pass through UnitConversionUtils and are shown with
 * the number in a primary colour and the unit in a lighter secondary colour.
 */
package com.talralor.launcher.cards.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Strings;
import com.talralor.launcher.util.TypefaceUtils;
import com.talralor.launcher.util.UnitConversionUtils;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.schemas.cards.DailyWeatherForecast;
import com.talralor.schemas.cards.WeatherTemplateData;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class WeatherCardView extends CardWithContextualMenuView<WeatherCardPresenter> {

  private static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);

  @InjectView(R.id.weather_illus) protected ImageView leftIllus;

  @InjectView(R.id.card_header_weather_city_name) protected TextView mCityName;

  @InjectView(R.id.weather_icon) protected ImageView primaryImage;
  @InjectView(R.id.weather_temperature) protected TextView mCurrentDegrees;
  @InjectView(R.id.weather_current_condition) protected TextView mCurrentCondition;

  @InjectView(R.id.weather_wind_speed) protected TextView mWindSpeed;
  @InjectView(R.id.weather_sunrise) protected TextView mSunRise;
  @InjectView(R.id.weather_chance_of_rain) protected TextView chanceOfRain;
  @InjectView(R.id.weather_high_degrees) protected TextView mHighDegrees;

  private ViewGroup forecastContainer;

  public static View inflate(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_card_view, parent, false);
  }

  private final int primary = getResources().getColor(R.color.weather_white);
  private final int secondary = getResources().getColor(R.color.weather_white_lighter);

  /**
   * Set to null once inflated, because inflating a ViewStub replaces it in the hierarchy.
   */
  private ViewStub stub;

  public WeatherCardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WeatherCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Needs an attached presenter and views bound in onFinishInflate. data.getDailyForecasts() must
   * hold at least one entry, because entry 0 supplies today's high and low.
   */
  public void setData(WeatherTemplateData data, UnitConversionUtils unitConversionUtils) {
    // city name
    if (Strings.isBlank(data.getCity())) {
      Timber.e("WeatherTemplateData - city name is null or empty");
    }
    mCityName.setText(data.getCity());
    // Reads the text back to check it; a mismatch is only logged.
    if (!data.getCity().contentEquals(mCityName.getText())) {
      Timber.e("Error setting weather card header");
    }
    // current temp
    if (data.getTemp() != null) {
      // The int cast truncates toward zero: 21.8 becomes 21 and -3.6 becomes -3.
      int convertTemp = (int)unitConversionUtils.convertTemperatureIfNeeded(data.getTemp());
      String degreesFmt = String.format(getContext().getString(R.string.weather_degree_fmt), convertTemp);
      mCurrentDegrees.setText(degreesFmt);
    }
    // icon
    boolean useDay = WeatherCardUtils.shouldUseDay(data.getSunrise(), data.getSunset());
    // condition text
    mCurrentCondition.setText(data.getSummary());
    // icon image
    Picasso.with(null)
            .load(WeatherCardUtils.getWeatherIconForCode(data.getWeatherIcon(), useDay))
            .config(Bitmap.Config.RGB_565)
            .into(primaryImage);
    // illustration
    Picasso.with(null)
            .load(WeatherCardUtils.getWeatherIllustrationForCode(data.getWeatherIcon(), useDay))
            .config(Bitmap.Config.RGB_565)
            .into(leftIllus);

    if (data.getWindSpeed() != null) {
      // wind
      int windSpeed = (int) unitConversionUtils.convertDistanceIfNeeded(data.getWindSpeed());
      CharSequence windSpeedString;
      if (unitConversionUtils.shouldUseKilometers()) {
        windSpeedString = formatColors(String.valueOf(windSpeed), "",
                getContext().getString(R.string.weather_wind_speed_km));
      } else {
        windSpeedString = formatColors(String.valueOf(windSpeed), "",
                getContext().getString(R.string.weather_wind_speed_miles));
      }
      mWindSpeed.setText(windSpeedString);
    }
    // sunrise/sunset
    CharSequence timeDisplay;
    // Strictly between sunrise and sunset the sunset time is shown; at any other moment the
    // sunrise time is shown. At exactly sunrise, shouldUseDay already reports day, but this still
    // shows sunrise.
    if (System.currentTimeMillis() > data.getSunrise()
            && System.currentTimeMillis() < data.getSunset()) {
      timeDisplay = formatSunriseSunset(new Date(data.getSunset()));
    } else {
      timeDisplay = formatSunriseSunset(new Date(data.getSunrise()));
    }

    mSunRise.setText(timeDisplay);
    if (data.getPrecipProbability() != null) {
      chanceOfRain.setText(formatColors(String.valueOf(data.getPrecipProbability().intValue()), "", "%"));
    }

    List<DailyWeatherForecast> dailyForecasts = data.getDailyForecasts();

    DailyWeatherForecast todayForecast = dailyForecasts.get(0);
    if (todayForecast.getTempMax() != null && todayForecast.getTempMin() != null) {
      int max = (int) unitConversionUtils.convertTemperatureIfNeeded(todayForecast.getTempMax());
      int min = (int) unitConversionUtils.convertTemperatureIfNeeded(todayForecast.getTempMin());
      // High and low share one TextView, separated by a space, with the low in the secondary
      // colour: max 25 and min 14 give "25 14".
      mHighDegrees.setText(formatColors(String.valueOf(max), " ", String.valueOf(min)));
    }

    if (getPresenter().isExpanded()) {
      ViewGroup bottom = inflateBottomIfNecessary();
      // Row i shows forecast i + 1, since entry 0 is today, and the loop stops at whichever list
      // runs out first. With 7 rows and 5 forecasts, rows 0 to 3 get forecasts 1 to 4, and rows 4
      // to 6 keep their previous content.
      for (int i = 0; i < bottom.getChildCount() && i < dailyForecasts.size() - 1; i++) {
        WeatherDayView dayView = (WeatherDayView) bottom.getChildAt(i);
        DailyWeatherForecast day = dailyForecasts.get(i + 1);
        dayView.setInfo(day, unitConversionUtils);
      }

      // Views.expand runs only while the section is hidden, so repeated setData calls on an
      // expanded card do not call it again.
      if (bottom.getVisibility() != View.VISIBLE) {
        Views.expand(bottom);
      }
    } else if (forecastContainer != null && forecastContainer.getVisibility() != View.GONE) {
      closeCard();
    }
  }

  void closeCard() {
    View stubOrBottom = getStubOrBottom();
    Views.collapse(stubOrBottom);
  }

  private View getStubOrBottom() {
    // Before the first inflation this is the ViewStub, and afterwards it is the inflated
    // container.
    return stub != null ? stub : forecastContainer;
  }

  private ViewGroup inflateBottomIfNecessary() {
    View stubOrBottom = getStubOrBottom();
    ViewGroup bottomView;

    if (stubOrBottom instanceof ViewStub) {
      // Clearing stub makes later calls return forecastContainer instead of inflating again.
      forecastContainer = (ViewGroup) ((ViewStub) stubOrBottom).inflate();
      stub = null;
      bottomView = forecastContainer;
    } else {
      bottomView = (ViewGroup) stubOrBottom;
    }
    return bottomView;
  }

  private CharSequence formatSunriseSunset(Date sunTime) {
    // format to short time
    String formattedTime = TIME_FORMAT.format(sunTime).toLowerCase(Locale.ENGLISH);
    // take it apart to change the color
    CharSequence timeDisplay;
    if (formattedTime.contains("am")) {
      String[] ams = formattedTime.split(" am");
      timeDisplay = formatColors(ams[0], "", "am");
    } else if (formattedTime.contains("pm")) {
      String[] ams = formattedTime.split(" pm");
      timeDisplay = formatColors(ams[0], "", "pm");
    } else {
      timeDisplay = formatColors(formattedTime, "", "");
    }
    return timeDisplay;
  }

  private CharSequence formatColors(CharSequence left, CharSequence middle, CharSequence right) {
    // left takes the primary colour and right the secondary, and middle is inserted uncoloured
    // between them.
    CharSequence coloredLeft = TypefaceUtils.color(primary, left);
    CharSequence coloredRight = TypefaceUtils.color(secondary, right);
    return TextUtils.concat(coloredLeft, middle, coloredRight);
  }

  @OnClick(R.id.weather_card_view) void onCardClicked() {
    getPresenter().onExpandClicked();
  }

  @SuppressWarnings("deprecation")
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (!isInEditMode()) {
      ButterKnife.inject(this);
      // The stub has no injected field, so it is looked up separately after injection.
      stub = ButterKnife.findById(this, R.id.weather_card_view_stub);
    }
  }
}
