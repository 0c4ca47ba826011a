/*
 * Declares the login screen: its layout, four transition animations, and a Dagger module that
 * permits injection into LoginView. The nested presenter navigates through Flow. goToNext and
 * handleSkipClicked both reset the history to a new BaseScreen, so the login screen is not left on
 * the back stack.
 */
package com.talralor.launcher.ui.nux.login;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.ui.swipe.BaseScreen;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

@Layout(R.layout.login)
@ScreenTransition({
    R.anim.slide_out_right,
    R.anim.slide_in_with_splash,
    R.anim.slide_out_with_splash,
    R.anim.slide_in_left
})
public class LoginScreen extends TransitionScreen {

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Singleton
    static class Presenter extends LeakCheckPresenter<LoginView> {

        private final Flow flow;

        @Inject
        Presenter(Flow flow) {
            this.flow = flow;
        }

        public void goToNext() {
            flow.resetTo(new BaseScreen());
        }

        public void handleSkipClicked() {
            flow.resetTo(new BaseScreen());
        }
    }

    @dagger.Module(
            injects = LoginView.class,
            library = true
    )
    static class Module {

    }

}
