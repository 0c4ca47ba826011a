/*
 * Renders one lyrics item: populateLyrics switches between the lyrics body and an empty-state
 * message, loads the item's image into a square thumbnail and routes image clicks to the
 * presenter's header toggle. Fields are bound in onFinishInflate, so populateLyrics needs the view
 * inflated first.
 */
package com.talralor.launcher.cards.lyrics;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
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
import com.talralor.schemas.cards.LyricsItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;
import com.squareup.picasso.RequestCreator;

public class LyricsItemView extends LinearLayout {
    /**
     * Computed once at class load: 2 dp converted to pixels.
     */
    private static int ROUNDED_CORNER_PX = UnitUtils.convertDpToPx(2);
    private final static RoundedTransformation roundedTransformation = new RoundedTransformation(ROUNDED_CORNER_PX, 0);

    @InjectView(R.id.lyrics_body)
    TextView lyricsBody;

    @InjectView(R.id.empty_body)
    TextView emptyBody;

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.source)
    TextView source;

    @InjectView(R.id.body)
    LinearLayout body;

    public LyricsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateLyrics(Item item, final LyricsCardPresenter delegate) {
        LyricsItem lyricsItem = (LyricsItem) item.getSpecificItem();
        // Null lyrics means the empty state: the body is hidden and a message shown. An empty
        // string still counts as lyrics.
        if (lyricsItem.getLyrics() == null) {
            lyricsBody.setText(null);
            body.setVisibility(GONE);
            emptyBody.setVisibility(VISIBLE);
            Picasso.with(null).load(R.drawable.lyrics_icon).config(Bitmap.Config.RGB_565).into(image);

            String error;
            // The message picks the most specific text available: both title and artist non-empty,
            // else title only, else a generic one. Example: title "X" with an empty artist uses
            // the title-only message.
            if (lyricsItem.getArtist() != null && lyricsItem.getTitle() != null && !lyricsItem.getTitle().isEmpty() && !lyricsItem.getArtist().isEmpty()) {
                error = getContext().getResources().getString(R.string.no_lyrics_found_for_artist_and_title, lyricsItem.getTitle(), lyricsItem.getArtist());
            } else if (lyricsItem.getTitle() != null && !lyricsItem.getTitle().isEmpty())  {
                error = getContext().getResources().getString(R.string.no_lyrics_found_for_title, lyricsItem.getTitle());
            } else {
                error = getContext().getResources().getString(R.string.no_lyrics_found);
            }
            emptyBody.setText(error);
        } else {
            lyricsBody.setText(lyricsItem.getLyrics());
            // The source line is hidden entirely rather than left blank when absent.
            if (lyricsItem.getSource() == null) {
                source.setVisibility(GONE);
            } else {
                source.setVisibility(VISIBLE);
                source.setText(lyricsItem.getSource());
            }
            body.setVisibility(VISIBLE);
            emptyBody.setVisibility(GONE);
        }

        String url = StatefulCardService.getUrl(lyricsItem.getImage());

        RequestCreator requestCreator;
        if (url == null) {
            requestCreator = Picasso.with(null).load(R.drawable.lyrics_icon).config(Bitmap.Config.RGB_565);
        } else {
            // NO_STORE keeps the remote image out of Picasso's memory cache.
            requestCreator = PicassoUtils.load(url).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_STORE);
        }
        // Both branches share sizing: centre-cropped to an item_height square, no placeholder, and
        // the bundled icon on failure.
        requestCreator.centerCrop().resizeDimen(R.dimen.item_height, R.dimen.item_height)
            .noPlaceholder()
            .error(R.drawable.lyrics_icon)
            .into(image);

        // Replaces any listener from a previous populate, so only the latest delegate receives
        // clicks.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onArtistImageClick();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (!isInEditMode()) {
            ButterKnife.inject(this);
        }
    }
}
