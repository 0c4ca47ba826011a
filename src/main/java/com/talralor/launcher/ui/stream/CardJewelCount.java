/*
 * A compound LinearLayout that shows either a number or one of two icons (collapse or expand),
 * drawn in one of two colour schemes. Each constructor inflates the child layout into this view
 * and reads an integer jewelStyle attribute. When the view finishes inflating from XML,
 * ButterKnife binds the three children, and the chosen style sets the background and tints the
 * text and both icons. Each of the three show methods makes one child visible and hides the other
 * two.
 */
package com.talralor.launcher.ui.stream;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;

public class CardJewelCount extends LinearLayout {
    @InjectView(R.id.count_text_view)
    TextView countTextView;
    @InjectView(R.id.collapse_icon)
    ImageView closeIcon;
    @InjectView(R.id.expand_icon)
    ImageView openIcon;

    /**
     * Style code from the jewelStyle attribute: 0 picks blue, 1 picks white, and any other value
     * falls back to blue. It stays 0 when no attributes are given.
     */
    private int jewelStyle = 0;

    public CardJewelCount(Context context) {
        super(context);
        init(context, null);
    }

    public CardJewelCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardJewelCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardJewelCount(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The child layout is inflated straight into this view, so its children become this
        // layout's own children, which the injector later finds.
        inflate(context, R.layout.cardstream_jewel_count, this);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.CardJewelCount, 0, 0);

            // A missing attribute gives 0 (blue). After recycle the TypedArray must not be read
            // again.
            jewelStyle = a.getInteger(R.styleable.CardJewelCount_jewelStyle, 0);
            a.recycle();
        }
    }

    public void setCount(int newCount) {
        // Changes only the text, not visibility, so call showCount as well for the number to
        // appear.
        countTextView.setText(String.valueOf(newCount));
    }

    public void showCollapseIcon() {
        countTextView.setVisibility(GONE);
        closeIcon.setVisibility(VISIBLE);
        openIcon.setVisibility(GONE);
    }

    public void showExpandIcon() {
        countTextView.setVisibility(GONE);
        closeIcon.setVisibility(GONE);
        openIcon.setVisibility(VISIBLE);
    }

    public void showCount() {
        countTextView.setVisibility(VISIBLE);
        closeIcon.setVisibility(GONE);
        openIcon.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor, binding and styling are skipped and the three fields stay null.
        if (isInEditMode()) {
            return;
        }

        // Binding must come first because setupJewelStyle dereferences countTextView and both
        // icons.
        ButterKnife.inject(this);
        setupJewelStyle();
    }

    private void setupJewelStyle() {
        switch (jewelStyle) {
            case 0:
                setupJewelBlue();
                break;

            case 1:
                setupJewelWhite();
                break;

            default:
                setupJewelBlue();
        }
    }

    private void setupJewelWhite() {
        setBackgroundResource(R.drawable.cardstream_jewel_count_white_background);
        int bodyColor = getResources().getColor(R.color.weather_black_heavy);
        countTextView.setTextColor(bodyColor);
        tintIcon(openIcon, bodyColor);
        tintIcon(closeIcon, bodyColor);
    }

    private void setupJewelBlue() {
        setBackgroundResource(R.drawable.cardstream_jewel_count_background);
        int bodyColor = getResources().getColor(android.R.color.white);
        countTextView.setTextColor(bodyColor);
        tintIcon(openIcon, bodyColor);
        tintIcon(closeIcon, bodyColor);
    }

    private static void tintIcon(ImageView image, int color) {
        // mutate gives this ImageView its own drawable state, so the filter does not tint other
        // views that share the resource. MULTIPLY scales each pixel by the colour: white leaves
        // the icon unchanged, while a dark colour darkens it.
        Drawable d = image.getDrawable().mutate();
        d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        image.setImageDrawable(d);
    }
}
