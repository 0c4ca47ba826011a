/*
 * Shows one system-request card with a title, body and link text plus an optional image on the
 * left or right, styled by request type. populateView hands the request to an inner visitor, whose
 * method for that type sets image visibility, the three strings and the horizontal padding of the
 * text block. The view remembers the class of the last request rendered and skips rendering when
 * the same class arrives again. ButterKnife binds the views after inflation, and clicks on the
 * card go to the presenter.
 */
package com.talralor.launcher.cards.system;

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
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.system.requests.ClockSetupRequest;
import com.talralor.launcher.cards.system.requests.DefaultLauncherRequest;
import com.talralor.launcher.cards.system.requests.LocationAccessRequest;
import com.talralor.launcher.cards.system.requests.LoginRequest;
import com.talralor.launcher.cards.system.requests.NetworkAccessRequest;
import com.talralor.launcher.cards.system.requests.NotificationAccessRequest;
import com.talralor.launcher.cards.system.requests.PlayServicesAvailabilityRequest;
import com.talralor.launcher.cards.system.requests.ServerInaccessibleRequest;
import com.talralor.launcher.cards.system.requests.SpotifyBroadcastRequest;
import com.talralor.launcher.cards.system.requests.SystemRequest;
import com.talralor.launcher.cards.system.requests.SystemRequestVisitor;
import com.talralor.launcher.cards.system.requests.UpdateRequest;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.squareup.picasso.Picasso;

/**
 * The UI for displaying problem cards.
 *
 * <p> Capable of displaying problem cards to a user.
 */
public class SystemCardView extends CardWithContextualMenuView<SystemCardPresenter> {
    @InjectView(R.id.title)
    protected TextView titleView;

    @InjectView(R.id.body)
    protected TextView bodyView;

    @InjectView(R.id.link)
    protected TextView linkView;

    @InjectView(R.id.text)
    protected LinearLayout textContainer;

    @InjectView(R.id.left_image)
    protected ImageView leftImage;

    @InjectView(R.id.right_image)
    protected ImageView rightImage;

    /**
     * One visitor instance is reused for every populateView call; it writes straight into the
     * outer view's bound fields.
     */
    private final ContentRenderer contentRenderer;

    /**
     * Class of the last rendered request, null until the first populateView; two requests of the
     * same class count as the same content.
     */
    private Class<?> currentRequest;

    public SystemCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        contentRenderer = new ContentRenderer();
        // Starting from null makes the first populateView always render, since no request class
        // equals null.
        currentRequest = null;
    }

    public static View inflate(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false, so the caller adds the view itself; the parent is still passed so
        // the root's layout params are resolved against it.
        return inflater.inflate(2130968628, parent, false);
    }

    /**
     * Nothing is cleared here, including currentRequest, so a later populateView with a request of
     * the same class still leaves the card as it is.
     */
    @Override
    public void resetView() {
    }

    /**
     * Rendering is keyed on the request's class alone: after a LoginRequest, a second LoginRequest
     * changes nothing, while an UpdateRequest runs visitUpdate. No visitor method reads its
     * argument, so content depends only on the type.
     */
    public void populateView(final SystemRequest systemRequest) {
        // Class objects are compared by identity, which is enough because each class has a single
        // Class instance per class loader.
        if (currentRequest != systemRequest.getClass()) {
            currentRequest = systemRequest.getClass();
            // The request's visit call picks the renderer method; the field is updated first, so
            // the type is recorded even if that render throws.
            systemRequest.visit(contentRenderer);
        }
    }

    @OnClick(R.id.system_card)
    @SuppressWarnings("unused") // Invoked by ButterKnife.
    void onCardClicked() {
        // The view handles no click logic itself; the presenter from the base class decides what
        // the click does.
        getPresenter().onSystemCardClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injection must follow super.onFinishInflate, once child views exist; until then every
        // @InjectView field is null and populateView would throw.
        ButterKnife.inject(this);
    }

    /**
     * Every method sets both images' visibility, all three texts and the left and right padding of
     * textContainer, so a render fully overwrites what the previous type left. Top and bottom
     * padding are read back and kept unchanged.
     */
    private final class ContentRenderer implements SystemRequestVisitor {
        @Override
        public void visitDefaultLauncher(final DefaultLauncherRequest systemRequest) {
            leftImage.setVisibility(View.VISIBLE);
            // RGB_565 stores two bytes per pixel with no alpha channel, halving memory against
            // ARGB_8888 at the cost of transparency.
            Picasso.with(null)
                .load(2130837678)
                .config(Bitmap.Config.RGB_565)
                .into(leftImage);
            // The other image must be hidden explicitly, because a previous render may have made
            // it visible on this same view.
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296372);
            bodyView.setText(2131296370);
            linkView.setText(2131296371);

            // One converted value serves both sides, giving symmetric 14dp side padding.
            final int padding = UnitUtils.convertDpToPx(14f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                padding, textContainer.getPaddingBottom());
        }

        @Override
        public void visitLocationAccess(final LocationAccessRequest systemRequest) {
            leftImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                .load(2130837721)
                .config(Bitmap.Config.RGB_565)
                .into(leftImage);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296375);
            bodyView.setText(2131296373);
            linkView.setText(2131296374);

            // Padding is asymmetric here, 5dp left and 28dp right, pulling the text toward the
            // left image.
            textContainer.setPadding(UnitUtils.convertDpToPx(5f), textContainer.getPaddingTop(),
                UnitUtils.convertDpToPx(28f), textContainer.getPaddingBottom());
        }

        @Override
        public void visitLogin(final LoginRequest systemRequest) {
            leftImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                    .load(2130837669)
                    .config(Bitmap.Config.RGB_565)
                    .into(leftImage);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296391);
            bodyView.setText(2131296389);
            linkView.setText(2131296390);

            final int padding = UnitUtils.convertDpToPx(14f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                    padding, textContainer.getPaddingBottom());
        }

        @Override
        public void visitNotificationAccess(final NotificationAccessRequest systemRequest) {
            // The image sits on the right for this type, so the left image is hidden before the
            // right one is shown.
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                .load(2130837684)
                .config(Bitmap.Config.RGB_565)
                .into(rightImage);
            titleView.setText(2131296381);
            bodyView.setText(2131296379);
            linkView.setText(2131296380);

            // The side padding is reversed from the left-image cases: 21dp left against 7dp right,
            // keeping the text clear of the right image.
            textContainer.setPadding(UnitUtils.convertDpToPx(21f), textContainer.getPaddingTop(),
                UnitUtils.convertDpToPx(7f), textContainer.getPaddingBottom());
        }

        @Override
        public void visitSpotifyBroadcast(final SpotifyBroadcastRequest spotifyBroadcastRequest) {
            leftImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                .load(2130837720)
                .config(Bitmap.Config.RGB_565)
                .into(leftImage);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296394);
            bodyView.setText(2131296392);
            linkView.setText(2131296393);

            // The sides differ here, 14dp left and 19dp right.
            textContainer.setPadding(UnitUtils.convertDpToPx(14f), textContainer.getPaddingTop(),
                UnitUtils.convertDpToPx(19f), textContainer.getPaddingBottom());
        }

        @Override
        public void visitUpdate(final UpdateRequest systemRequest) {
            // Neither image is shown for this type, so the text gets the wider 24dp on both sides.
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296397);
            bodyView.setText(2131296395);
            linkView.setText(2131296396);

            final int padding = UnitUtils.convertDpToPx(24f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                padding, textContainer.getPaddingBottom());
        }

        @Override
        public void visitClockSetup(final ClockSetupRequest systemRequest) {
            // Same layout as the update card: no images and 24dp side padding.
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296369);
            bodyView.setText(2131296367);
            linkView.setText(2131296368);

            final int padding = UnitUtils.convertDpToPx(24f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                    padding, textContainer.getPaddingBottom());
        }

        @Override
        public void visitServerInaccessible(final ServerInaccessibleRequest systemRequest) {
            // The left image is shown, but unlike the other left-image cards the side padding is a
            // symmetric 24dp.
            leftImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                    .load(2130837683)
                    .config(Bitmap.Config.RGB_565)
                    .into(leftImage);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296388);
            bodyView.setText(2131296386);
            linkView.setText(2131296387);

            final int padding = UnitUtils.convertDpToPx(24f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                    padding, textContainer.getPaddingBottom());
        }

        @Override
        public void visitNetworkAccess(final NetworkAccessRequest systemRequest) {
            leftImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                    .load(2130837746)
                    .config(Bitmap.Config.RGB_565)
                    .into(leftImage);
            rightImage.setVisibility(View.GONE);
            titleView.setText(2131296378);
            bodyView.setText(2131296376);
            linkView.setText(2131296377);

            final int padding = UnitUtils.convertDpToPx(24f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                    padding, textContainer.getPaddingBottom());
        }

        @Override
        public void visitPlayServicesAvailability(final PlayServicesAvailabilityRequest systemRequest) {
            // The image is on the right as in the notification card, but the side padding is a
            // symmetric 14dp rather than uneven.
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            Picasso.with(null)
                    .load(2130837688)
                    .config(Bitmap.Config.RGB_565)
                    .into(rightImage);
            titleView.setText(2131296383);
            bodyView.setText(2131296382);
            linkView.setText(2131296384);

            final int padding = UnitUtils.convertDpToPx(14f);
            textContainer.setPadding(padding, textContainer.getPaddingTop(),
                    padding, textContainer.getPaddingBottom());
        }
    }
}
