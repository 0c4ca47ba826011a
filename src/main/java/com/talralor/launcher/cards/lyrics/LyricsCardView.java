/*
 * Lyrics card view: shows the selected item's title, artist and lyrics, toggles the previous and
 * next buttons from the position, and tints a header from the item's image. Clicks are bound by
 * the injector and passed to LyricsCardPresenter, which calls populateHighlightedLyrics,
 * showHeader and hideHeader back. onFinishInflate must have run for the injected fields and
 * headerColor to be set.
 */
package com.talralor.launcher.cards.lyrics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.graphics.Palette;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.ui.picasso.PaletteTransformation;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.LyricsItem;
import com.talralor.schemas.generic.Image;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;
import com.squareup.picasso.Target;

import java.util.List;

public class LyricsCardView extends CardWithContextualMenuView<LyricsCardPresenter> {

    @InjectView(R.id.header_view)
    protected View headerView;
    @InjectView(R.id.prev_button)
    protected View prevButtonView;
    @InjectView(R.id.next_button)
    protected View nextButtonView;

    @InjectView(R.id.title_track_view)
    protected TextView mTitleTrackView;
    @InjectView(R.id.title_artist_view)
    protected TextView mTitleArtistView;

    @InjectView(R.id.lyrics_item_view)
    protected LyricsItemView lyricsItemView;

    /**
     * Fallback colour for the header tint, read from resources in onFinishInflate; it stays 0 in
     * edit mode.
     */
    private int headerColor;

    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot false returns the inflated card without adding it to parent, while still
        // using parent's layout params.
        return inflater.inflate(R.layout.view_card_lyrics, parent, false);
    }

    @SuppressWarnings("UnusedDeclaration")
    public LyricsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * selectedIdx must index into items and the item's specific item must be a LyricsItem,
     * otherwise get or the cast throws.
     */
    public void populateHighlightedLyrics(List<Item> items, int selectedIdx) {
        Item selectedItem = items.get(selectedIdx);
        LyricsItem lyricsItem = (LyricsItem) selectedItem.getSpecificItem();

        mTitleTrackView.setText(lyricsItem.getTitle());
        mTitleArtistView.setText(lyricsItem.getArtist());

        lyricsItemView.populateLyrics(selectedItem, getPresenter());

        // Buttons mirror the presenter's bounds: prev shows while a higher index exists, next
        // while the index is above 0. Example: three items at index 0 show prev only; at index 2,
        // next only. INVISIBLE keeps their layout space so the row does not shift.
        if (selectedIdx + 1 < items.size()) {
            prevButtonView.setVisibility(VISIBLE);
        } else {
            prevButtonView.setVisibility(INVISIBLE);
        }
        if (selectedIdx > 0) {
            nextButtonView.setVisibility(VISIBLE);
        } else {
            nextButtonView.setVisibility(INVISIBLE);
        }

        applyHeaderBkgd(lyricsItem.getImage(), headerView, headerColor);
    }

    /**
     * Without a URL, or if loading fails, the target gets the grey circle resource; otherwise the
     * loaded bitmap's palette colours the existing background.
     */
    public static void applyHeaderBkgd(Image image, final View targetView, final int defaultColor) {
        String url = StatefulCardService.getUrl(image);

        if (url == null) {
            targetView.setBackgroundResource(R.drawable.circle_grey);
        } else {
            PicassoUtils.load(url).config(Bitmap.Config.RGB_565)
                .transform(PaletteTransformation.instance())
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Palette palette = PaletteTransformation.getPalette(bitmap);
                        // getDarkVibrantColor returns defaultColor when the palette has no such
                        // swatch, so equality triggers the dark muted lookup, which in turn falls
                        // back to defaultColor.
                        int paletteColor = palette.getDarkVibrantColor(defaultColor);

                        if (paletteColor == defaultColor) {
                            paletteColor = palette.getDarkMutedColor(defaultColor);
                        }
                        // Requires the target's current background to be a GradientDrawable; only
                        // its colour changes, so its shape is kept.
                        GradientDrawable drawable = (GradientDrawable) targetView.getBackground();
                        drawable.setColor(paletteColor);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        targetView.setBackgroundResource(R.drawable.circle_grey);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeholderDrawable) {
                    }
                });
        }
    }

    public void showHeader() {
        Views.expand(headerView, 2.0f);
    }

    public void hideHeader() {
        Views.collapse(headerView, 2.0f);
    }

    @OnClick(R.id.lyrics_item_view)
    /*package*/ void onLyricsItemClicked(View v) {
        getPresenter().onLyricsClick(v);
    }

    @OnClick(R.id.prev_button)
    /*package*/ void onPrevClick() {
        getPresenter().onPrevClick(this);
    }

    @OnClick(R.id.next_button)
    /*package*/ void onNextClick() { getPresenter().onNextClick(this); }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Skipped in the layout editor, where injection and resource lookups are not run.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            headerColor = getResources().getColor(R.color.default_glance_lyrics_color);
        }
    }
}
