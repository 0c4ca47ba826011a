/*
 * Builds BentoContextService instances for the dependency graph. attach asks the linker for the
 * four constructor dependencies by key string, getDependencies reports them so the graph can
 * validate and link them, and get passes each binding's value to the constructor. attach must run
 * before getDependencies or get, because the four binding fields stay null until then.
 */
package com.talralor.launcher.context;

import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;
import com.talralor.schemas.context.BentoContextType;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class BentoContextService$$InjectAdapter extends Binding<BentoContextService> implements Provider<BentoContextService> {
  /**
   * Each field holds the linked binding for one constructor parameter; attach fills them and get
   * reads them.
   */
  private Binding<BentoStateLocationService> bentoStateLocationServiceParam;
  private Binding<Observable<List<LocalAppInfo>>> installedAppInfoObservable;
  private Binding<LocalState> localState;
  private Binding<BehaviorSubject<List<BentoContextType>>> bentoContextObservableParam;

  public BentoContextService$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; true marks
    // the binding as singleton, matching @Singleton on the class.
    super("com.talralor.launcher.context.BentoContextService", "members/com.talralor.launcher.context.BentoContextService", true, com.talralor.launcher.context.BentoContextService.class);
  }

  @Override
  public void attach(Linker linker) {
    bentoStateLocationServiceParam = (Binding<BentoStateLocationService>) linker.requestBinding("com.talralor.launcher.state.BentoStateLocationService", com.talralor.launcher.context.BentoContextService.class, getClass().getClassLoader());
    installedAppInfoObservable = (Binding<Observable<List<LocalAppInfo>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.search.LocalAppInfo>>", com.talralor.launcher.context.BentoContextService.class, getClass().getClassLoader());
    localState = (Binding<LocalState>) linker.requestBinding("com.talralor.launcher.state.LocalState", com.talralor.launcher.context.BentoContextService.class, getClass().getClassLoader());
    // The key carries the BentoContextChangeObservable qualifier, so only a subject bound with
    // that qualifier satisfies it, not an unqualified BehaviorSubject of the same type.
    bentoContextObservableParam = (Binding<BehaviorSubject<List<BentoContextType>>>) linker.requestBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.subjects.BehaviorSubject<java.util.List<com.talralor.schemas.context.BentoContextType>>", com.talralor.launcher.context.BentoContextService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The service has no injected members, so only get-bindings are listed and
    // injectMembersBindings is left untouched.
    getBindings.add(bentoStateLocationServiceParam);
    getBindings.add(installedAppInfoObservable);
    getBindings.add(localState);
    getBindings.add(bentoContextObservableParam);
  }

  @Override
  public com.talralor.launcher.context.BentoContextService get() {
    // Argument order must match the constructor: location service, installed-app stream, local
    // state, context subject.
    com.talralor.launcher.context.BentoContextService result = new com.talralor.launcher.context.BentoContextService(bentoStateLocationServiceParam.get(), installedAppInfoObservable.get(), localState.get(), bentoContextObservableParam.get());
    return result;
  }
}
