/*
 * Renders one concert row. populate and populateAsBackgroundCard both fill the image, performer,
 * date and time, venue and location, and source from the item's ConcertItem; they differ only in
 * where a tap goes. Image loading puts the hero image in one view and a blurred copy in the stub
 * view. Once the hero loads, the text is tinted with colors from its Palette, falling back to
 * colors read in onFinishInflate. The date formatters are static and shared by every instance, and
 * setDate resets their time zone before formatting.
 */
package com.talralor.launcher.cards.concerts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.design.R;
import android.support.v7.graphics.Palette;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.ui.picasso.PaletteTransformation;
import com.talralor.launcher.ui.picasso.StackBlurTransformation;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.schemas.cards.ConcertItem;
import com.talralor.schemas.cards.Item;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ConcertItemView extends FrameLayout {
    /**
     * DATE_FORMAT gives output such as Mar 5 in the default locale.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d", Locale.getDefault());
    /**
     * Day of week only, e.g. Sat.
     */
    private final static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("E", Locale.getDefault());
    private final static DateFormat TIME_FORMAT = DateFormat.getTimeInstance();
    /**
     * Per instance; built only on API 18 and above, where getBestDateTimePattern exists.
     */
    private SimpleDateFormat BEST_DAY_TIME;

    /**
     * One blur transformation shared by every row, configured with 40dp converted to pixels.
     */
    private final static StackBlurTransformation transform = new
            StackBlurTransformation(UnitUtils.convertDpToPx(40));

    @InjectView(R.id.concert_list_item_hero) ImageView heroImageView;
    @InjectView(R.id.concert_list_item_stub) ImageView stubImageView;
    @InjectView(R.id.item_band) TextView bandTitleTextView;
    @InjectView(R.id.item_date) TextView dateTextView;
    @InjectView(R.id.time) TextView timeTextView;
    @InjectView(R.id.item_location) TextView locationTextView;
    @InjectView(R.id.item_source) TextView sourceTextView;

    /**
     * Fallback text colors used when the palette lacks a swatch; read in onFinishInflate.
     */
    private int bandColor;
    private int dateColor;
    private int timeColor;
    private int locationColor;

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(2130968610, parent, false);
    }

    public ConcertItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BEST_DAY_TIME = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(
                    Locale.getDefault(), "E h:mm a"));
        }
    }

    public void populate(final Item item, final ConcertCardPresenter presenter) {
        updateFields(item);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // List row taps report the item to the presenter.
                presenter.onConcertClicked(item, v);
            }
        });
    }

    public void populateAsBackgroundCard(Item item, final ConcertCardView view) {
        updateFields(item);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Background card taps toggle the card's expansion instead of selecting the item.
                view.onExpandClick();
            }
        });
    }

    private void updateFields(Item item) {
        // Throws ClassCastException unless the item wraps a ConcertItem.
        final ConcertItem concert = (ConcertItem) item.getSpecificItem();
        setImage(concert);
        setBand(concert);
        setDate(concert);
        setLocation(concert);
        setSource(concert);
    }

    private void setImage(ConcertItem item) {
        String url = StatefulCardService.getUrl(item.getImage());
        // Without a URL the default drawable is shown, and the stub image and text tints are left
        // unchanged.
        if (url == null) {
            Picasso.with(null).load(2130837762).into(heroImageView);
        } else {
            PicassoUtils.load(url)
                    .placeholder(2130837762)
                    .resizeDimen(2131493062, 2131493062)
                    .transform(PaletteTransformation.instance())
                    .into(heroImageView, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            // Runs after the hero loads; the palette that PaletteTransformation
                            // computed for this bitmap sets the text tints.
                            Bitmap bitmap = ((BitmapDrawable) heroImageView.getDrawable()).getBitmap();
                            Palette palette = PaletteTransformation.getPalette(bitmap);
                            setTints(palette);
                        }
                    });
            // The same URL is loaded again, blurred, into the stub view.
            PicassoUtils.load(url)
                    .resizeDimen(2131493062, 2131493062)
                    .transform(transform)
                    .into(stubImageView);
        }
    }

    private void setBand(ConcertItem concert) {
        bandTitleTextView.setText(concert.getPerformer());
    }

    private void setDate(ConcertItem concert) {
        // Formats in the concert's own time zone, so a start stored in UTC shows the local venue
        // time.
        TimeZone timeZone = TimeZone.getTimeZone(concert.getStartTime().getOlsonTimezoneId());
        Date date = new Date(concert.getStartTime().getDateInUtc());
        DATE_FORMAT.setTimeZone(timeZone);
        DAY_FORMAT.setTimeZone(timeZone);
        TIME_FORMAT.setTimeZone(timeZone);

        dateTextView.setText(DATE_FORMAT.format(date));
        if (concert.getTimeTBD()) {
            // Time to be decided: shows the day name followed by a resource string instead of a
            // clock time.
            timeTextView.setText(DAY_FORMAT.format(date) + " " + getResources()
                                    .getString(2131296518));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                BEST_DAY_TIME.setTimeZone(timeZone);
                timeTextView.setText(BEST_DAY_TIME.format(date));
            } else {
                // Below API 18: the day name plus the locale's default time format.
                timeTextView.setText(DAY_FORMAT.format(date) + " " + TIME_FORMAT.format(date));
            }
        }
    }

    private void setLocation(ConcertItem concert) {
        String location = concert.getVenue();
        if (concert.getLocation() != null) {
            // Example: venue Arena and location Boston give Arena — Boston; without a location the
            // venue stands alone.
            location += " — " + concert.getLocation();
        }
        locationTextView.setText(location);
    }

    private void setSource(ConcertItem concert) {
        sourceTextView.setText(concert.getSource());
    }

    private void setTints(Palette palette) {
        // A null palette keeps the current colors; each getter returns its fallback when that
        // swatch is absent.
        if (palette != null) {
            bandTitleTextView.setTextColor(palette.getDarkVibrantColor(bandColor));
            dateTextView.setTextColor(palette.getDarkMutedColor(dateColor));
            timeTextView.setTextColor(palette.getDarkMutedColor(timeColor));
            locationTextView.setTextColor(palette.getMutedColor(locationColor));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection is skipped in the layout editor, but the fallback colors are still read.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
        }
        bandColor = getResources().getColor(2131755246);
        dateColor = getResources().getColor(2131755247);
        timeColor = getResources().getColor(2131755249);
        locationColor = getResources().getColor(2131755248);
    }
}
