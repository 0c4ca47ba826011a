/*
 * Shows one video as a tray row with its thumbnail, title, uploader, view count and duration. The
 * view fields are bound in onFinishInflate, so bindView may only be called after inflation has
 * finished. bindView fills each field from a YoutubeVideoItem and hides the count, duration or
 * uploader when the item lacks that value.
 */
package com.talralor.launcher.cards.youtube;

import android.content.Context;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.schemas.cards.YoutubeVideoItem;
import com.squareup.picasso.PicassoUtils;

import java.text.NumberFormat;

import org.joda.time.Period;

public class YoutubeTrayItemView extends RelativeLayout {

    /**
     * Shared formatter that adds the default locale's digit grouping, so 1234567 becomes 1,234,567
     * in an English locale.
     */
    private static final NumberFormat NUMBER_INSTANCE = NumberFormat.getNumberInstance();
    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.postedBy) TextView authorView;
    @InjectView(R.id.count) TextView countView;
    @InjectView(R.id.duration) TextView durationView;
    @InjectView(R.id.image) ImageView imageView;

    public YoutubeTrayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YoutubeTrayItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void bindView(YoutubeVideoItem videoItem) {
        String imageUrl = videoItem.getThumbUrl();
        // The same drawable is shown while loading and on failure, and fit with centerCrop scales
        // the thumbnail to fill the image view's measured size.
        PicassoUtils.load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(2130837749)
                .error(2130837749)
                .into(imageView);

        if (videoItem.getViewCount() != null) {
            countView.setVisibility(View.VISIBLE);

            long count = videoItem.getViewCount();
            final String countString = NUMBER_INSTANCE.format(count);
            // The count chooses the plural wording and the grouped string fills its placeholder,
            // so a count of 1 and a count of 1,000 can read differently.
            String countStr = getResources().getQuantityString(2131361816, (int) count, countString);
            countView.setText(countStr);
        } else {
            // INVISIBLE keeps the row's layout space so neighbouring views do not shift, whereas a
            // missing duration below uses GONE.
            countView.setVisibility(View.INVISIBLE);
        }

        String time = this.getTime(videoItem);
        durationView.setText(time);
        durationView.setVisibility(time == null ? View.GONE : View.VISIBLE);

        if (videoItem.getPostedBy() != null) {
            authorView.setVisibility(View.VISIBLE);
            authorView.setText(videoItem.getPostedBy());
        } else {
            authorView.setVisibility(View.INVISIBLE);
        }

        titleView.setText(videoItem.getTitle());

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    private String getTime(YoutubeVideoItem item) {

        String result;
        if (item.getDuration() == null) {
            result = null;
        } else {
            // The duration is in seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds
            // and uses the three-value format, while 245 gives 4 minutes and 5 seconds and uses
            // the two-value format.
            Period period = new Period(item.getDuration().intValue() * 1000);

            if (period.getHours() > 0) {
                result = getContext().getString(2131296605, period.getHours(), period.getMinutes(), period.getSeconds());
            } else {
                result = getContext().getString(2131296606, period.getMinutes(), period.getSeconds());
            }
        }
        return result;
    }

}
