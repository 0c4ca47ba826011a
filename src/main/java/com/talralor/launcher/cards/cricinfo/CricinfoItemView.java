/*
 * Renders one cricket news row. populateView reads the item's NewsItem payload and fills the
 * title, the optional description, byline and comment count, and a rounded thumbnail loaded
 * through Picasso. A tap on the comment count goes to the presenter's onCommentsClick with the
 * parent item and row position. The fields are bound in onFinishInflate, so populateView must run
 * only after inflation.
 */
package com.talralor.launcher.cards.cricinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.ui.picasso.RoundedTransformation;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.PicassoUtils;
import com.squareup.picasso.RequestCreator;

public class CricinfoItemView extends LinearLayout {

    /**
     * A single shared transformation serves every row; the 2 dp value is converted to pixels once,
     * when the class loads.
     */
    private static final RoundedTransformation ROUNDED_TRANSFORMATION =
            new RoundedTransformation(UnitUtils.convertDpToPx(2), 0);

    @InjectView(R.id.image) ImageView imageView;
    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.description) TextView descView;
    @InjectView(R.id.byline) TextView bylineView;
    @InjectView(R.id.comments) TextView commentsView;

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(R.layout.cricinfo_item_layout, parent, false);
    }

    public CricinfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void populateView(final Item parentItem, CricinfoCardPresenter delegate, final int position) {
        // The payload must be a NewsItem, otherwise the cast throws ClassCastException.
        final NewsItem item = (NewsItem) parentItem.getSpecificItem();

        titleView.setText(item.getTitle());

        if (item.getDescription() != null) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(item.getDescription());
        } else {
            // A missing description is GONE and takes no space, while a missing byline or comment
            // count below is INVISIBLE and keeps its space.
            descView.setVisibility(View.GONE);
        }

        if (item.getByline() != null) {
            bylineView.setVisibility(View.VISIBLE);
            bylineView.setText(item.getByline());
        } else {
            bylineView.setVisibility(View.INVISIBLE);
        }

        if (item.getCommentCount() != null) {
            commentsView.setVisibility(View.VISIBLE);
            // The plural form is chosen by count, and count is also formatted into the text, e.g.
            // 1 picks the singular form.
            int count = item.getCommentCount();
            String commentsStr = getResources().getQuantityString(R.plurals.stocks_card_comments_text, count, count);
            commentsView.setText(commentsStr);
            // The listener is set only when a count exists; otherwise the view is INVISIBLE and
            // gets no taps.
            commentsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    delegate.onCommentsClick(parentItem, position, view);
                }
            });
        } else {
            commentsView.setVisibility(View.INVISIBLE);
        }

        renderIcon(item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    private void renderIcon(NewsItem item) {
        String url = StatefulCardService.getUrl(item.getImage());

        // Items without an image URL hide the thumbnail entirely.
        if (url == null) {
            imageView.setVisibility(GONE);
        } else {

            imageView.setVisibility(VISIBLE);
            RequestCreator requestCreator =
                    PicassoUtils.load(url).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_STORE);

            // Picasso's centerCrop needs a target size, so resizeDimen sets both sides to the same
            // dimension; the same drawable serves as placeholder and error image.
            requestCreator.centerCrop()
                    .resizeDimen(R.dimen.cricinfo_icon_size, R.dimen.cricinfo_icon_size)
                    .transform(ROUNDED_TRANSFORMATION).placeholder(2130837661).error(2130837661)
                    .into(imageView);
        }
    }

}
