/*
 * Adapter for a list in which each row shows two items side by side. setItems copies the input,
 * regroups it into pairs and notifies observers, and getCount and getItem read those pairs.
 * bindView fills each half of a row with a title, a source label, a thumbnail and an accent
 * colour. Touch listeners record which half was touched last, and getLastTouchedSubItem exposes
 * that value.
 */
package com.talralor.launcher.cards.youtube;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.BindableAdapter;
import com.talralor.schemas.cards.YoutubeListItem;
import com.squareup.picasso.PicassoUtils;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YoutubeMusicCategoryAdapter extends BindableAdapter<Pair<YoutubeListItem, YoutubeListItem>> {
   /**
    * The list starts empty, so getCount returns 0 before the first setItems.
    */
   private List<Pair<YoutubeListItem, YoutubeListItem>> itemPairs = Collections.emptyList();

   /**
    * The flat list is kept so bindView can find each item's overall index for its accent colour.
    */
   private List<YoutubeListItem> items = new ArrayList<>();

   /**
    * Holds 0 for the left half and 1 for the right half, and stays 0 until a touch is seen.
    */
   private int lastTouchedSubItem;

   public void setItems(List<YoutubeListItem> items) {
      // The items are copied, so later changes to the caller's list have no effect until setItems
      // is called again.
      this.items.clear();
      this.items.addAll(items);

      itemPairs = buildListOfPairs(this.items);

      notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return itemPairs.size();
   }

   @Override
   public Pair<YoutubeListItem, YoutubeListItem> getItem(int position) {
      return itemPairs.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The row position serves as the id, so ids are not stable across setItems calls.
      return position;
   }

   public int getLastTouchedSubItem() {
      return lastTouchedSubItem;
   }

   @Override
   public View newView(LayoutInflater inflater, int position, ViewGroup container) {
      return inflater.inflate(R.layout.card_youtube_list_item, container, false);
   }

   /**
    * Groups the items two at a time, padding an odd tail with null. For example, five items a to e
    * give (a,b), (c,d), (e,null), and an empty input gives an empty list.
    */
   private List<Pair<YoutubeListItem, YoutubeListItem>> buildListOfPairs(List<YoutubeListItem> items) {
      List<Pair<YoutubeListItem, YoutubeListItem>> pairedList = new ArrayList<>();
      for (int i = 0; i < items.size(); i += 2) {
         Pair<YoutubeListItem, YoutubeListItem> pair;
         if (i + 1 < items.size()) {
            pair = Pair.create(items.get(i), items.get(i + 1));
         } else {
            pair = Pair.create(items.get(i), null);
         }
         pairedList.add(pair);
      }

      return pairedList;
   }

   @Override
   public void bindView(Pair<YoutubeListItem, YoutubeListItem> item, int position, final View view) {

      ViewGroup itemLeft = ButterKnife.findById(view, R.id.item_0);
      ViewGroup itemRight = ButterKnife.findById(view, R.id.item_1);

      if (item.first != null) {
         itemLeft.setVisibility(View.VISIBLE);

         ImageView thumbViewLeft = ButterKnife.findById(itemLeft, R.id.thumb);
         TextView titleViewLeft = ButterKnife.findById(itemLeft, R.id.datetag);
         TextView sourceViewLeft = ButterKnife.findById(itemLeft, R.id.source);
         View accentViewLeft = ButterKnife.findById(itemLeft, R.id.accent);

         titleViewLeft.setText(item.first.getTitle());
         sourceViewLeft.setText(R.string.card_youtube_source);
         String urlLeft = item.first.getThumbUrl();

         // RGB_565 stores pixels without alpha at half the memory of ARGB_8888, and the thumbnail
         // is centre-cropped to the thumbnail dimension resources.
         RequestCreator requestCreatorLeft = PicassoUtils.load(urlLeft)
               .config(Bitmap.Config.RGB_565);

         requestCreatorLeft.centerCrop().resizeDimen(R.dimen.card_youtube_music_thumbnail_width,
               R.dimen.card_youtube_music_thumbnail_height).into(thumbViewLeft);

         // Returning false leaves the touch unconsumed, so the row's normal click handling still
         // runs after the side is recorded.
         itemLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               if (v.getId() == R.id.item_0) {
                  lastTouchedSubItem=0;
               }
               return false;
            }
         });
         // The colour depends on the item and its position in the full list. indexOf returns the
         // first match, so duplicate items get the colour of the first one's index.
         accentViewLeft.setBackgroundResource(YoutubeUtils.getColorCode(item.first,items.indexOf(item.first) ));
      } else {
         itemLeft.setVisibility(View.GONE);
      }

      if (item.second != null) {
         itemRight.setVisibility(View.VISIBLE);
         ImageView thumbViewRight = ButterKnife.findById(itemRight, R.id.thumb);
         TextView titleViewRight = ButterKnife.findById(itemRight, R.id.datetag);
         TextView sourceViewRight = ButterKnife.findById(itemRight, R.id.source);
         View accentViewRight = ButterKnife.findById(itemRight, R.id.accent);

         titleViewRight.setText(item.second.getTitle());
         sourceViewRight.setText(R.string.card_youtube_source);

         String urlRight = item.second.getThumbUrl();
         RequestCreator requestCreatorRight = PicassoUtils.load(urlRight).config(Bitmap.Config.RGB_565);
         requestCreatorRight.centerCrop().resizeDimen(R.dimen.card_youtube_music_thumbnail_width,
               R.dimen.card_youtube_music_thumbnail_height).into(thumbViewRight);

         itemRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               if (v.getId() == R.id.item_1) {
                  lastTouchedSubItem=1;
               }
               return false;
            }
         });

         accentViewRight.setBackgroundResource(YoutubeUtils.getColorCode(item.second,items.indexOf(item.second) ));
      } else {
         // A missing left item is GONE, but a missing right item is INVISIBLE, so the right half
         // still takes up its space in the row.
         itemRight.setVisibility(View.INVISIBLE);
      }
   }
}
