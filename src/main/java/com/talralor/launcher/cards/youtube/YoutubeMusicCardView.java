/*
 * Card view that shows the video list in a horizontal RecyclerView and overlays loading,
 * authorization-error and load-error states on it. The presenter drives the states through
 * onLoadingStart, onLoadingComplete, onLoadingFailed and onAuthorizeFailed. The blocking view
 * covers the content while loading or while an error is shown, and only onLoadingComplete or
 * onErrorDismiss hides it again. The RecyclerView borrows the presenter's adapter while attached
 * to a window and lets it go when detached.
 */
package com.talralor.launcher.cards.youtube;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.delegates.HandlesAuth;
import com.talralor.launcher.cards.delegates.LoadingProgressListener;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.QuickTipView;
import com.talralor.launcher.widget.TimedProgressBar;

public class YoutubeMusicCardView extends CardWithContextualMenuView<YoutubeMusicCardPresenter>
      implements HandlesAuth, LoadingProgressListener {
   @InjectView(R.id.content_loading_progress_bar)
   TimedProgressBar contentLoadingProgressBar;
   @InjectView(R.id.quick_tip)
   QuickTipView signInQuickTip;
   @InjectView(R.id.blocking_view)
   View blockingView;
   @InjectView(R.id.error_dialog)
   View errorDialog;
   @InjectView(R.id.error_text)
   TextView errorText;
   @InjectView(R.id.recycler_view)
   RecyclerView recyclerView;

   public YoutubeMusicCardView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public YoutubeMusicCardView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      // Layout previews run without field binding or a presenter, so all setup is skipped in edit
      // mode.
      if (!isInEditMode()) {
         ButterKnife.inject(this);

         // The progress bar stays hidden until the first onLoadingStart.
         contentLoadingProgressBar.hide();
         recyclerView.setLayoutManager(new WrapContentLinearLayout(
               LinearLayoutManager.HORIZONTAL, false, true));
         // The spacing dimension is converted to whole pixels and applied between neighbouring
         // items by RecyclerDivider.
         recyclerView.addItemDecoration(new RecyclerDivider(
               (int) getContext().getResources().getDimension(R.dimen.recycler_view_spacing)));
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      // We're protected from needing the check here, but the Android Studio layout tool
      // doesn't know that, so we specifically prevent it from what would be a failed
      // getPresenter() call when we know we are in edit mode.
      if (!isInEditMode()) {
         recyclerView.setAdapter(getPresenter().getAdapter());
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      if (!isInEditMode()) {
         // The adapter belongs to the presenter and can outlive this view, so it is removed on
         // detach and set again on the next attach.
         recyclerView.setAdapter(null);
      }
      super.onDetachedFromWindow();
   }

   @Override
   public void onAuthorizeClick() {
      signInQuickTip.actedOnTip();
   }

   /**
    * Shows the error dialog over a visible blocking view; it stays up until the acknowledgement
    * button calls onErrorDismiss.
    */
   public void onAuthorizeFailed() {
      blockingView.setVisibility(VISIBLE);
      errorDialog.setVisibility(VISIBLE);
      errorText.setText(R.string.card_error_authorize);
   }

   @OnClick(R.id.error_acknowledgement)
   void onErrorDismiss() {
      blockingView.setVisibility(GONE);
      errorDialog.setVisibility(GONE);
   }

   @Override
   public void onLoadingComplete() {
      contentLoadingProgressBar.completeProgress();
      contentLoadingProgressBar.hide();
      blockingView.setVisibility(GONE);
   }

   @Override
   public void onLoadingStart(long startedTimeMillis, long durationMillis) {
      contentLoadingProgressBar.show();
      contentLoadingProgressBar.play(startedTimeMillis, durationMillis);
      blockingView.setVisibility(VISIBLE);
   }

   @Override
   public void onLoadingFailed() {
      contentLoadingProgressBar.completeProgress();
      contentLoadingProgressBar.hide();
      blockingView.setVisibility(VISIBLE);
      errorDialog.setVisibility(VISIBLE);
      errorText.setText(R.string.card_error_load);
   }

   /**
    * Puts space only between neighbouring items and none at the outer edges. With a spacing of 8
    * and three items, item 0 gets left 0 and right 8, item 1 gets 8 and 8, and item 2 gets 8 and
    * 0, so each gap between items is 16 pixels.
    */
   static class RecyclerDivider extends RecyclerView.ItemDecoration {

      private final int spacingInPx;

      public RecyclerDivider(int spacingInPx) {
         this.spacingInPx = spacingInPx;
      }

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         final int indexOfItem = parent.getChildLayoutPosition(view);
         final int totalItemCount = parent.getAdapter().getItemCount();
         final boolean isFirstColumn = indexOfItem == 0;
         final boolean isLastColumn = indexOfItem >= totalItemCount - 1;

         outRect.left = isFirstColumn ? 0 : spacingInPx;
         outRect.right = isLastColumn ? 0 : spacingInPx;

      }
   }
}
