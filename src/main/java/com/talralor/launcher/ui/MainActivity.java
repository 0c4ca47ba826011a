/*
 * Runs the launcher's activity inside a Mortar activity scope. onCreate obtains the scope, injects
 * the fields and hands the activity to the presenters that wait for its callbacks, and onDestroy
 * drops the same set again. Screens come from the injected Presenter's Flow and are drawn into a
 * ShellView. Lifecycle calls are forwarded, with resume held back until the view is attached.
 * Intents may return to the home pager, open the video screen or carry an account request, which
 * is answered once a login exists.
 */
package com.talralor.launcher.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.talralor.launcher.BentoServiceContainer;
import com.talralor.launcher.cards.youtube.YoutubeDetailScreen;
import com.talralor.launcher.core.ApplicationModule;
import com.talralor.launcher.core.util.CanShowScreen;
import com.talralor.launcher.core.util.FlowOwner;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.core.util.ScreenConductor;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.nux.NuxFlowService;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.launcher.ui.swipe.BaseScreen;
import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;
import com.talralor.launcher.widget.launcher.LauncherAppWidgetHost;
import com.talralor.schemas.auth.AuthProvider;

import dagger.Provides;
import flow.Backstack;
import flow.Flow;
import flow.Parcer;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ActivityResultPresenter;
import mortar.Blueprint;
import mortar.HomeClickPresenter;
import mortar.Mortar;
import mortar.MortarActivityScope;
import mortar.MortarScope;
import mortar.NewIntentPresenter;
import mortar.PauseAndResumeActivity;
import mortar.PauseAndResumePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * The home activity. It owns the activity Mortar scope, shows the screens of its Flow in a shell
 * view and passes the activity's callbacks on to the presenters that wait for them.
 */
public class MainActivity extends Activity
        implements ActivityOwner.Activity, PauseAndResumeActivity, Blueprint {

    /**
     * The id the AppWidgetHost registers under. Widgets are bound to a host id, so changing it
     * detaches widgets bound earlier.
     */
    private static final int APPWIDGET_HOST_ID = 1;

    @Inject Presenter presenter;
    @Inject ActivityOwner activityOwner;
    @Inject PauseAndResumePresenter pauseAndResumePresenter;
    @Inject ActivityResultPresenter activityResultPresenter;
    @Inject NewIntentPresenter newIntentPresenter;
    @Inject HomeClickPresenter homeClickPresenter;
    @Inject OutsideTouchEventDispatcher outsideTouchEventDispatcher;
    @Inject BentoServiceContainer bentoServiceContainer;
    @Inject AuthenticationHelper authenticationHelper;
    @Inject SkippedFramesCounter skippedFramesCounter;

    private MortarActivityScope activityScope;
    private LauncherAppWidgetHost widgetHost;
    private ShellView shellView;
    /**
     * True only between the posted resume running and onPause. isRunning reports it.
     */
    private boolean running;
    /**
     * At most one account request is kept, and a newer one cancels the older.
     */
    private AccountAuthenticatorResponse authenticatorResponse;
    private Subscription loginSubscription;

    /**
     * The screens' views take their presenters when the window attaches, after onResume, so the
     * resume is passed on once the shell view is attached: a re-created activity's presenters
     * have their new views by then.
     */
    private final Runnable resumed = new Runnable() {
        @Override public void run() {
            running = true;
            pauseAndResumePresenter.activityResumed();
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivityScope finds or creates the child scope named by getMortarScopeName, so a
        // re-created activity gets the same scope back. It must precede inject.
        activityScope = Mortar.requireActivityScope(Mortar.getScope(getApplication()), this);
        Mortar.inject(this, this);
        // Restores saved presenter state into the scope. It runs after injection so the injected
        // presenters are part of it.
        activityScope.onCreate(savedInstanceState);

        // Created before onStart, which starts it listening.
        widgetHost = new LauncherAppWidgetHost(this, APPWIDGET_HOST_ID);
        activityOwner.takeView(this);
        pauseAndResumePresenter.takeView(this);
        activityResultPresenter.takeView(this);
        newIntentPresenter.takeView(this);
        homeClickPresenter.takeView(this);

        shellView = new ShellView(this);
        setContentView(shellView);
        // The view is taken here so the first screen is shown before the window attaches.
        presenter.takeView(shellView);
        // Only on a fresh start, so restoring after re-creation does not push the video screen a
        // second time.
        if (savedInstanceState == null) {
            openPlaylist(getIntent());
        }
        // The response is kept again on re-creation, because the new instance starts with none.
        keepAuthenticatorResponse(getIntent());
    }

    @Override protected void onStart() {
        super.onStart();
        widgetHost.startListening();
    }

    @Override protected void onResume() {
        super.onResume();
        // Posted rather than run directly. onPause removes it if the pause comes before the post
        // runs.
        shellView.post(resumed);
        skippedFramesCounter.start();
        // Checked on every resume, not only the first.
        bentoServiceContainer.checkAndRestartServices();
    }

    @Override protected void onPause() {
        // Without this removal, a pending activityResumed could run after activityPaused and leave
        // running true while paused.
        shellView.removeCallbacks(resumed);
        skippedFramesCounter.stop();
        pauseAndResumePresenter.activityPaused();
        running = false;
        super.onPause();
    }

    @Override protected void onStop() {
        widgetHost.stopListening();
        super.onStop();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest intent.
        setIntent(intent);
        // A home press while this activity is already shown arrives here with ACTION_MAIN and
        // CATEGORY_HOME.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            backToHomePager();
            homeClickPresenter.onHomeClick();
        }
        keepAuthenticatorResponse(intent);
        // Only intents that openPlaylist did not consume reach the presenters, so a playlist
        // intent is not handled twice.
        if (!openPlaylist(intent)) {
            newIntentPresenter.onNewIntent(intent);
        }
    }

    /** A home press closes the screens shown over the home pager, when it is in the back stack. */
    private void backToHomePager() {
        Flow flow = presenter.getFlow();
        // The outer scan only confirms that a BaseScreen exists somewhere, so the inner loop is
        // sure to stop. For example, with a stack of BaseScreen, Settings and Detail, it goes back
        // twice.
        for (Backstack.Entry entry : flow.getBackstack()) {
            if (entry.getScreen() instanceof BaseScreen) {
                while (!(flow.getBackstack().current().getScreen() instanceof BaseScreen)) {
                    flow.goBack();
                }
                return;
            }
        }
    }

    /**
     * An account request from AccountAuthenticator is answered with the account once the login
     * that it asks for has finished (at once when one exists), or cancelled if this activity
     * finishes first.
     */
    private void keepAuthenticatorResponse(Intent intent) {
        // Null for intents without an account request, such as a plain launch.
        AccountAuthenticatorResponse response =
                intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response == null) {
            return;
        }
        // Cancels any earlier request still waiting, and its login subscription, before the new
        // one is kept.
        answerAuthenticator(null);
        authenticatorResponse = response;
        // With no provider, an anonymous login is started so that the wait below can end.
        if (authenticationHelper.getAuthProvider() == null) {
            authenticationHelper.loginAnonymous(getApplication());
        }
        // The filter skips null providers, and first takes one non-null value and ends the
        // subscription. The answer is then built on the main thread.
        loginSubscription = authenticationHelper.getAuthProviderSubject()
                .filter(new Func1<AuthProvider, Boolean>() {
                    @Override public Boolean call(AuthProvider provider) {
                        return provider != null;
                    }
                })
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AuthProvider>() {
                    @Override public void call(AuthProvider provider) {
                        // The account name and type come from the helper, not from the emitted
                        // provider.
                        Account account = authenticationHelper.getAccount();
                        Bundle result = new Bundle();
                        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                        answerAuthenticator(result);
                    }
                });
    }

    /** Answers the kept account request with the result, or cancels it when there is none. */
    private void answerAuthenticator(Bundle result) {
        // Stops any pending login wait so that it cannot answer after this call.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        if (authenticatorResponse != null) {
            if (result != null) {
                authenticatorResponse.onResult(result);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so each response is answered once. Later calls with nothing kept do nothing
            // to it.
            authenticatorResponse = null;
        }
    }

    /**
     * The mini player's intent opens the video screen, unless it is already showing: then it gets
     * the intent through the NewIntentPresenter.
     */
    private boolean openPlaylist(Intent intent) {
        // A null flow is treated like an intent without a playlist: nothing is pushed.
        Flow flow = presenter.getFlow();
        if (intent == null || !intent.hasExtra("extra_playlist") || flow == null
                || flow.getBackstack().current().getScreen() instanceof YoutubeDetailScreen) {
            return false;
        }
        flow.goTo(new YoutubeDetailScreen(intent));
        return true;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is offered to the dispatcher. If it consumes the event, the view
        // hierarchy never receives this down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && outsideTouchEventDispatcher.dispatch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A home activity stays when nothing is left to go back to. */
    @Override public void onBackPressed() {
        // The handler is given the last-added child from getTopChild, or null when the shell is
        // empty.
        if (presenter.getBackHandler() != null) {
            presenter.getBackHandler().onBackPressed(shellView.getTopChild());
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the scope's presenters add their state to the same bundle.
        activityScope.onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
        // Each takeView from onCreate has a matching dropView, so the presenters let go of this
        // destroyed instance.
        presenter.dropView(shellView);
        activityOwner.dropView(this);
        pauseAndResumePresenter.dropView(this);
        activityResultPresenter.dropView(this);
        newIntentPresenter.dropView(this);
        homeClickPresenter.dropView(this);
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        // Only a finishing activity destroys the scope. A destroy for re-creation keeps it, so
        // requireActivityScope finds it again with the presenters' state.
        if (isFinishing()) {
            answerAuthenticator(null);
            Mortar.getScope(getApplication()).destroyChild(activityScope);
            // Nulled so getSystemService falls back to super from now on.
            activityScope = null;
        }
        super.onDestroy();
    }

    @Override public Object getSystemService(String name) {
        // Mortar finds the scope through the context's system services. With no scope yet or any
        // more, the lookup falls through to super.
        if (Mortar.isScopeSystemService(name) && activityScope != null) {
            return activityScope;
        }
        return super.getSystemService(name);
    }

    public LauncherAppWidgetHost getWidgetHost() {
        return widgetHost;
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public MortarScope getScope() {
        return activityScope;
    }

    @Override public boolean isRunning() {
        return running;
    }

    @Override public String getMortarScopeName() {
        // The class name is the scope name, so every instance maps to the same scope.
        return getClass().getName();
    }

    @Override public Object getDaggerModule() {
        // A new Module on each call. Mortar uses it when it builds the activity scope's graph.
        return new Module();
    }

    /** Activity-level bindings: the flow of screens and the drag state shared by all screens. */
    @dagger.Module(
            addsTo = ApplicationModule.class,
            includes = ActivityScopedModule.class,
            injects = MainActivity.class,
            library = true
    )
    public static class Module {

        @Provides Flow provideFlow(Presenter presenter) {
            // Not cached or scoped, so each injection reads the presenter's current flow.
            return presenter.getFlow();
        }

        /**
         * A singleton in the activity graph, so all screens injecting PublishSubject<Boolean>
         * share this one subject.
         */
        @Provides @Singleton PublishSubject<Boolean> provideDragSubject() {
            return PublishSubject.create();
        }
    }

    /** Owns the flow: onboarding pages until they are seen, then the home pager. */
    @Singleton
    public static class Presenter extends FlowOwner<Screen, ShellView> {

        private final NuxFlowService nuxFlowService;

        @Inject Presenter(Parcer<Object> parcer, NuxFlowService nuxFlowService) {
            super(parcer);
            this.nuxFlowService = nuxFlowService;
        }

        @Override protected Screen getFirstScreen() {
            // The first screen is whatever NuxFlowService reports as next.
            return nuxFlowService.getNextScreen();
        }
    }

    /** The activity's content view: each screen's view is added to it by a ScreenConductor. */
    public static class ShellView extends FrameLayout implements CanShowScreen<Screen> {

        private final ScreenConductor<Screen> screenConductor;

        ShellView(Context context) {
            super(context);
            // The conductor adds each screen's view into this layout.
            screenConductor = new ScreenConductor<>(context, this);
        }

        @Override public void showScreen(Screen newScreen, Screen oldScreen, Flow.Direction direction, Flow flow) {
            screenConductor.showScreen(newScreen, oldScreen, direction, flow);
        }

        View getTopChild() {
            // The last child is the one drawn on top; the result is null when there are no
            // children.
            return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        }
    }
}
