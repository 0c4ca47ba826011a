/*
 * Shows one news item as a tray row. populateView fills the title, source name, image and a short
 * date into views that onFinishInflate binds through ButterKnife. The image and date views are
 * hidden when their data is missing. The date uses a month-first pattern only when the language
 * tag ends in "us", and it is localized when getLocale can parse the tag.
 */
package com.talralor.launcher.cards.news;

import android.content.Context;
import android.os.Build;
import android.support.design.R;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.squareup.picasso.PicassoUtils;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class NewsTrayItemView extends RelativeLayout {

    /**
     * Joda formatters are immutable, so withLocale below returns a new formatter and these shared
     * statics stay unchanged between calls.
     */
    private static final DateTimeFormatter dateTimeFormatterUS = DateTimeFormat.forPattern("MMM dd");
    private static final DateTimeFormatter dateTimeFormatterOther = DateTimeFormat.forPattern("dd MMM");

    @InjectView(2131820726) TextView titleView;
    @InjectView(2131820756) TextView sourceView;
    @InjectView(2131820757) TextView dateView;
    @InjectView(R.id.image) ImageView imageView;

    public NewsTrayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item's specific payload must be a NewsItem, or the cast throws ClassCastException. Call
     * this only after inflation, so the injected views are non-null.
     */
    public void populateView(Item parentItem, String language) {
        NewsItem item = (NewsItem) parentItem.getSpecificItem();
        String url = StatefulCardService.getUrl(item.getImage());
        if (url != null) {
            imageView.setVisibility(VISIBLE);
            PicassoUtils.load(url).into(imageView);
        } else {
            imageView.setVisibility(GONE);
        }
        if (item.getSource() != null) {
            sourceView.setText(item.getSource().getName());
        } else {
            sourceView.setText("");
        }
        titleView.setText(item.getTitle());

        if (item.getDate() != null) {
            DateTimeFormatter formatter = dateTimeFormatterUS;
            // When language is null, the date view is shown with empty text, because dateString is
            // only filled inside the language branch. A formatting failure also leaves it empty
            // and is logged.
            String dateString = "";
            if (language != null) {
                // The check is case-sensitive: "en-us" keeps the month-first pattern, while
                // "en-US" switches to day-first.
                if (!language.endsWith("us")) {
                    formatter = dateTimeFormatterOther;
                }
                try {
                    Locale locale = getLocale(language);
                    if (locale != null) {
                        formatter = formatter.withLocale(locale);
                    }
                    dateString = formatter.print(item.getDate());
                } catch (Exception e) {
                    Timber.e(e, "Failed to set language " + language);
                }
            }
            dateView.setText(dateString);
            dateView.setVisibility(VISIBLE);
        } else {
            dateView.setVisibility(GONE);
        }
    }

    /**
     * Returns null when no locale can be built. On older platforms the tag is split at its last
     * '-' or '_'. For example, "en-GB" gives language "en" and country "GB", while "en" or a tag
     * starting with a separator gives null.
     */
    private Locale getLocale(String language) {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            locale = Locale.forLanguageTag(language);
        } else {
            int hyphen = Math.max(language.lastIndexOf('-'), language.lastIndexOf('_'));
            if (hyphen > 0) {
                locale = new Locale(language.substring(0, hyphen), language.substring(hyphen + 1));
            }
        }
        return locale;
    }

    /**
     * Views are bound here, once the children exist. populateView called before this point would
     * find null fields.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }
}
