/*
 * Lets Dagger's object graph create and fill BentoActivityRecognitionIntentService. attach looks
 * up the binding for BentoActivityRecognitionService, and getDependencies reports it as a
 * members-injection dependency. get and injectMembers then copy that binding's value into the
 * service's field. attach must run before get or injectMembers, because the field binding stays
 * null until then.
 */
package com.talralor.launcher.location;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BentoActivityRecognitionIntentService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances of BentoActivityRecognitionIntentService.
 * <li>Setting fields annotated with {@code @Inject}.
 * </ul>
 */
public final class BentoActivityRecognitionIntentService$$InjectAdapter extends Binding<BentoActivityRecognitionIntentService> implements MembersInjector<BentoActivityRecognitionIntentService>, Provider<BentoActivityRecognitionIntentService> {
  private Binding<BentoActivityRecognitionService> bentoActivityRecognitionService;

  public BentoActivityRecognitionIntentService$$InjectAdapter() {
    // The first key is the provides key and the second the members key; false marks the binding as
    // not singleton-scoped.
    super("com.talralor.launcher.location.BentoActivityRecognitionIntentService", "members/com.talralor.launcher.location.BentoActivityRecognitionIntentService", false, BentoActivityRecognitionIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bentoActivityRecognitionService = (Binding<BentoActivityRecognitionService>) linker.requestBinding("com.talralor.launcher.location.BentoActivityRecognitionService", BentoActivityRecognitionIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Added only to injectMembersBindings because the dependency is set on a field, not passed to
    // the no-argument constructor.
    injectMembersBindings.add(bentoActivityRecognitionService);
  }

  @Override
  public BentoActivityRecognitionIntentService get() {
    BentoActivityRecognitionIntentService result = new BentoActivityRecognitionIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BentoActivityRecognitionIntentService object) {
    object.bentoActivityRecognitionService = bentoActivityRecognitionService.get();
  }

}
