/*
 * Fills the injected fields of a CardStreamView through a Dagger 1 binding. attach asks the linker
 * for one binding per dependency, each looked up by a string key. getDependencies reports all of
 * them as members-injection dependencies. injectMembers then copies each binding's value into the
 * matching field and passes the object to the ScrimInsetsFrameLayout members binding. attach must
 * run before injectMembers, because every field here stays null until the linker fills it.
 */
package com.talralor.launcher.ui.stream;

import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.dock.DockPresenter;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import rx.subjects.PublishSubject;

/**
 * A {@link dagger.internal.Binding binding} for CardStreamView members.
 */
public final class CardStreamView$$InjectAdapter extends Binding<CardStreamView>
        implements MembersInjector<CardStreamView> {
    /**
     * Linked binding for the stream presenter. It is null until attach runs, and injectMembers
     * reads it through get().
     */
    private Binding<CardStreamScreen.Presenter> mPresenter;
    private Binding<DockPresenter> dockPresenter;
    private Binding<TutorialPresenter> tutorialPresenter;
    private Binding<ActivityOwner> activityOwner;
    private Binding<CardNameService> cardNameService;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    /**
     * Members binding for the superclass, used so that fields declared on ScrimInsetsFrameLayout
     * are injected as well.
     */
    private Binding<ScrimInsetsFrameLayout> supertype;

    public CardStreamView$$InjectAdapter() {
        // No provide key is passed, only a "members/" key, so this binding injects into views that
        // already exist and does not create them. It is not a singleton, and CardStreamView is
        // named as the class that requires it.
        super(null, "members/com.talralor.launcher.ui.stream.CardStreamView", false, CardStreamView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Each key is the fully qualified type name, with '$' for the nested Presenter class.
        // CardStreamView is named as the requester, and the key is resolved through this adapter's
        // class loader.
        mPresenter = (Binding<CardStreamScreen.Presenter>) linker
                .requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter",
                                CardStreamView.class,
                                getClass().getClassLoader());
        dockPresenter = (Binding<DockPresenter>) linker.requestBinding("com.talralor.launcher.ui.stream.dock.DockPresenter",
                                                                       CardStreamView.class,
                                                                       getClass().getClassLoader());
        tutorialPresenter = (Binding<TutorialPresenter>) linker.requestBinding("com.talralor.launcher.ui.stream.TutorialPresenter",
                                                                               CardStreamView.class,
                                                                               getClass().getClassLoader());
        activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner",
                                                                       CardStreamView.class,
                                                                       getClass().getClassLoader());
        cardNameService = (Binding<CardNameService>) linker.requestBinding("com.talralor.launcher.cards.core.CardNameService",
                                                                           CardStreamView.class,
                                                                           getClass().getClassLoader());
        // The key carries the TrackingObservable qualifier and the full generic type. Only a
        // PublishSubject of TrackingEvent bound with that qualifier matches it.
        trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>",
                                                                                         CardStreamView.class,
                                                                                         getClass().getClassLoader());
        // Requests the superclass's members binding instead of a provider. The two trailing flags
        // select the linker's extended form of the request.
        supertype = (Binding<ScrimInsetsFrameLayout>) linker
                .requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout",
                                CardStreamView.class,
                                getClass().getClassLoader(),
                                false,
                                true);
    }

    /**
     * Used internally to obtain dependencies for staticInjections and
     * injectMembers.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into getBindings, since this
        // adapter only injects fields.
        injectMembersBindings.add(mPresenter);
        injectMembersBindings.add(dockPresenter);
        injectMembersBindings.add(tutorialPresenter);
        injectMembersBindings.add(activityOwner);
        injectMembersBindings.add(cardNameService);
        injectMembersBindings.add(trackingSubject);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * Applies injection to its supertype.
     */
    @Override public void injectMembers(CardStreamView object) {
        // Each get() returns whatever its binding supplies, which may be a shared or a new
        // instance. Assignment works because the fields are protected and this adapter is in the
        // same package.
        object.mPresenter = mPresenter.get();
        object.dockPresenter = dockPresenter.get();
        object.tutorialPresenter = tutorialPresenter.get();
        object.activityOwner = activityOwner.get();
        object.cardNameService = cardNameService.get();
        object.trackingSubject = trackingSubject.get();
        // Superclass members are injected last, after this class's own fields.
        supertype.injectMembers(object);
    }
}
