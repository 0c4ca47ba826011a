/*
 * Binds the single-space presenter into the dependency graph. attach asks the linker for one
 * binding per constructor argument, plus a members binding for the LeakCheckPresenter supertype.
 * getDependencies reports those bindings, and get builds the presenter from them and then injects
 * the supertype's members. attach must run before get or injectMembers, because the binding fields
 * stay null until then. The Integer dependency is looked up under the same key that the module
 * adapter in this package uses for its folder position.
 */
package com.talralor.launcher.ui.spaces.single;

import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.spaces.SpacesScreen;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A {@link Binding} association between
 * {@code com.talralor.launcher.ui.spaces.single.SingleSpace$Presenter} and its dependencies.
 * <p>
 * <b>This class is an implementation detail and is new or modified for each compilation of the
 * application.</b>
 */
public final class SingleSpace$Presenter$$InjectAdapter extends Binding<SingleSpace.Presenter> implements MembersInjector<SingleSpace.Presenter>, Provider<SingleSpace.Presenter> {
    private Binding<FolderDataSource> dataSource;
    private Binding<PublishSubject<Boolean>> dragSubject;
    private Binding<Integer> position;
    private Binding<SpacesScreen.Presenter> spacesPresenter;
    private Binding<Flow> flow;
    private Binding<Observable<Void>> foldersReadySubject;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    private Binding<BooleanPreference> showSearchInSpaces;
    private Binding<LeakCheckPresenter> supertype;

    public SingleSpace$Presenter$$InjectAdapter() {
        // The first key lets the graph provide a presenter and the second lets it inject members
        // into one. The true flag marks the binding as a singleton, which matches the @Singleton
        // on Presenter.
        super("com.talralor.launcher.ui.spaces.single.SingleSpace$Presenter", "members/com.talralor.launcher.ui.spaces.single.SingleSpace$Presenter", true, SingleSpace.Presenter.class);
    }

    /**
     * Used internally for this binding's dependencies.
     */
    @Override public void attach(Linker linker) {
        dataSource = (Binding<FolderDataSource>) linker.requestBinding("com.talralor.launcher.data.launcher.FolderDataSource", SingleSpace.Presenter.class, getClass().getClassLoader());
        dragSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("rx.subjects.PublishSubject<java.lang.Boolean>", SingleSpace.Presenter.class, getClass().getClassLoader());
        // The position is requested as a plain java.lang.Integer with no qualifier, so it resolves
        // to whatever binding the graph holds under that exact key.
        position = (Binding<Integer>) linker.requestBinding("java.lang.Integer", SingleSpace.Presenter.class, getClass().getClassLoader());
        spacesPresenter = (Binding<SpacesScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.spaces.SpacesScreen$Presenter", SingleSpace.Presenter.class, getClass().getClassLoader());
        flow = (Binding<Flow>) linker.requestBinding("flow.Flow", SingleSpace.Presenter.class, getClass().getClassLoader());
        foldersReadySubject = (Binding<Observable<Void>>) linker.requestBinding("rx.Observable<java.lang.Void>", SingleSpace.Presenter.class, getClass().getClassLoader());
        // Qualified constructor parameters carry their annotation in the key, here and on the next
        // line, so an unqualified binding of the same type would not satisfy them.
        trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", SingleSpace.Presenter.class, getClass().getClassLoader());
        showSearchInSpaces = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$SearchInSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", SingleSpace.Presenter.class, getClass().getClassLoader());
        // The supertype is requested by its members key, so it is only used to fill fields
        // declared in LeakCheckPresenter and never to construct an object.
        supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", SingleSpace.Presenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go into getBindings, while the supertype goes into
        // injectMembersBindings because it is only used through injectMembers.
        getBindings.add(dataSource);
        getBindings.add(dragSubject);
        getBindings.add(position);
        getBindings.add(spacesPresenter);
        getBindings.add(flow);
        getBindings.add(foldersReadySubject);
        getBindings.add(trackingSubject);
        getBindings.add(showSearchInSpaces);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally to create instances.
     */
    @Override
    public SingleSpace.Presenter get() {
        // Arguments must follow the exact order of the presenter constructor's parameters, since
        // each value is passed by position.
        SingleSpace.Presenter result = new SingleSpace.Presenter(dataSource.get(), dragSubject.get(), position.get(), spacesPresenter.get(), flow.get(), foldersReadySubject.get(), trackingSubject.get(), showSearchInSpaces.get());
        // Members are injected right after construction, so the supertype's fields are filled
        // before the instance is returned.
        injectMembers(result);
        return result;
    }

    /**
     * Used internally to inject members on instances.
     */
    @Override
    public void injectMembers(SingleSpace.Presenter object) {
        // Only supertype fields are injected here, because the presenter gets all of its own
        // dependencies through the constructor.
        supertype.injectMembers(object);
    }

}
