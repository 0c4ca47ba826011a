/*
 * Builds a Mortar root scope, an activity scope and a screen scope from blueprints made by
 * blueprint(), then registers home-click listeners on the presenter against those scopes. Counts
 * in a two-slot array show which listeners run on each onHomeClick, first while all scopes live,
 * then after the screen scope is destroyed, then after the activity scope is destroyed.
 */
package mortar;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.ObjectGraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeClickPresenterTest {
    private static Blueprint blueprint(final String name) {
        return new Blueprint() {
            @Override public String getMortarScopeName() { return name; }
            // Every scope gets a null module, so only the scope names matter here.
            @Override public Object getDaggerModule() { return null; }
        };
    }

    @Test public void listenersHearHomeClicksWhileTheirScopesLive() {
        MortarScope root = Mortar.createRootScope(false, ObjectGraph.create());
        final MortarActivityScope activityScope = Mortar.requireActivityScope(root, blueprint("activity"));
        activityScope.onCreate(null);
        HomeClickPresenter presenter = new HomeClickPresenter();
        presenter.takeView(() -> activityScope);

        MortarScope screenScope = activityScope.requireChild(blueprint("screen"));
        Context screenContext = screenScope.createContext(RuntimeEnvironment.getApplication());
        assertSame(screenScope, Mortar.getScope(screenContext));
        // Asking again for the same name returns the existing child rather than a new scope.
        assertSame(screenScope, activityScope.requireChild(blueprint("screen")));

        // clicks[0] counts calls to the screen listener and clicks[1] counts calls to the root
        // listener.
        final int[] clicks = new int[2];
        HomeClickListener screenListener = () -> clicks[0]++;
        presenter.register(Mortar.getScope(screenContext), screenListener);
        // The same listener is registered twice on the same scope, once found through the context.
        // The count of 1 below shows that it is called only once per click.
        presenter.register(screenScope, screenListener);
        presenter.register(root, () -> clicks[1]++);
        presenter.onHomeClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);

        // The screen's listener leaves with its scope.
        activityScope.destroyChild(screenScope);
        assertTrue(screenScope.isDestroyed());
        presenter.onHomeClick();
        assertEquals(1, clicks[0]);
        assertEquals(2, clicks[1]);

        // When the presenter's own (activity) scope ends, no listener hears clicks any more.
        root.destroyChild(activityScope);
        assertTrue(activityScope.isDestroyed());
        presenter.onHomeClick();
        // The root-scope listener stops as well, even though root itself is still alive, so the
        // count stays at 2.
        assertEquals(2, clicks[1]);
    }
}
