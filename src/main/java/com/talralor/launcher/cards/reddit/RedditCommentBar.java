/*
 * Shows a story's comment count, score and a progress bar, and opens comments through the injected
 * RedditDetailScreen.Presenter when either comment area is clicked. The presenter is injected and
 * the layout inflated in the constructor, and the views are bound in onFinishInflate.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.schemas.cards.NewsItem;

import javax.inject.Inject;

import mortar.Mortar;

public class RedditCommentBar extends RelativeLayout {
	@Inject RedditDetailScreen.Presenter presenter;

	@InjectView(R.id.progress_bar) ProgressBar progressBar;
	@InjectView(R.id.comment_count) TextView commentCountView;
	@InjectView(R.id.score) TextView scoreView;

	public RedditCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In edit mode neither injection nor inflation happens, so presenter and the view fields
		// stay null.
		if (!isInEditMode()) {
			Mortar.inject(context, this);
			inflate(context, R.layout.reddit_comment_bar_view, this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

	public void populate(NewsItem newsItem) {
		// Both the comment count and the score must be non-null, or toString throws
		// NullPointerException.
		commentCountView.setText(newsItem.getCommentCount().toString());
		scoreView.setText(newsItem.getScore().toString());
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		// The bar shows only below 100: 40 leaves it visible, while 100 or more hides it.
		progressBar.setVisibility(progress < 100 ? VISIBLE : GONE);
	}

	@OnClick({R.id.comment_count, R.id.discussion_container })
	public void onCommentClick(View v) {
		presenter.openComments(v);
	}
}
