/*
 * Feeds a RecyclerView with video entries: the adapter keeps its own list of Items, inflates one
 * row per item, and binds a thumbnail, a title and an accent color. Every row view carries its
 * Item as a tag and uses this adapter as its click listener. onClick reads the tag and hands the
 * Item to the listener given at construction. Row ids come from the hash of each item's id.
 */
package com.talralor.launcher.cards.youtube;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.YoutubeListItem;
import com.squareup.picasso.PicassoUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class YoutubeCardAdapter extends RecyclerView.Adapter<YoutubeCardAdapter.ViewHolder> implements View.OnClickListener {
  private final List<Item> youtubeListItems = new ArrayList<>();
  private final OnItemClickListener<Item> onClickListener;

  static class ViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.thumbnail) ImageView preview;
    @InjectView(R.id.video_title) TextView title;
    @InjectView(R.id.accent) View accent;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }

    /**
     * The Item's specific item must be a YoutubeListItem, or the cast throws ClassCastException.
     */
    void bind(Item item, int index) {
      YoutubeListItem videoItem = (YoutubeListItem)item.getSpecificItem();
      PicassoUtils.load(videoItem.getThumbUrl())
          .fit()
          .centerCrop()
          .into(preview);
      title.setText(videoItem.getTitle());
      // The tag is refreshed on every bind, so onClick reports the item that is currently shown in
      // a reused row.
      itemView.setTag(item);

      // The accent color depends on both the video and its position in the list.
      accent.setBackgroundResource(YoutubeUtils.getColorCode(videoItem, index));
    }
  }

  public YoutubeCardAdapter(OnItemClickListener<Item> onClickListener) {
    this.onClickListener = onClickListener;
    // RecyclerView only accepts this setting before any observer is registered, so it is made in
    // the constructor.
    setHasStableIds(true);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).
        inflate(R.layout.youtube_item_view, parent, false);

    view.setOnClickListener(this);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int index) {
    viewHolder.bind(youtubeListItems.get(index), index);
  }

  @Override public int getItemCount() {
    return youtubeListItems.size();
  }

  @Override public long getItemId(int position) {
    // Items with equal ids get equal row ids.
    return youtubeListItems.get(position).getId().hashCode();
  }

  /**
   * The items are copied into the adapter's own list, so later changes to the passed collection do
   * not affect it. notifyDataSetChanged then rebinds every row.
   */
  public void setYoutubeListItems(Collection<Item> youtubeListItems) {
    this.youtubeListItems.clear();
    this.youtubeListItems.addAll(youtubeListItems);
    notifyDataSetChanged();
  }

  @Override public void onClick(View v) {
    // This relies on the Item tag that bind set on the row view.
    Item item = (Item)v.getTag();
    onClickListener.onItemClick(item, v);
  }
}
