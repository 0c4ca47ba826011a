/*
 * Lets a Dagger object graph build TestingContainer with its no-argument constructor and then set
 * its single nuxFlowService field from the binding resolved in attach. IS_SINGLETON tells the
 * graph to keep the first instance that get returns and reuse it, which matches the @Singleton
 * annotation on the class.
 */
package com.talralor.launcher;

import com.talralor.launcher.ui.nux.NuxFlowService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TestingContainer$$InjectAdapter extends Binding<TestingContainer> implements Provider<TestingContainer>, MembersInjector<TestingContainer> {
  private Binding<NuxFlowService> nuxFlowService;

  public TestingContainer$$InjectAdapter() {
    super("com.talralor.launcher.TestingContainer", "members/com.talralor.launcher.TestingContainer", IS_SINGLETON, TestingContainer.class);
  }

  @Override
  public void attach(Linker linker) {
    nuxFlowService = (Binding<NuxFlowService>) linker.requestBinding("com.talralor.launcher.ui.nux.NuxFlowService", TestingContainer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The service is only a field-injection dependency; construction itself needs nothing.
    injectMembersBindings.add(nuxFlowService);
  }

  @Override
  public TestingContainer get() {
    TestingContainer result = new TestingContainer();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestingContainer object) {
    object.nuxFlowService = nuxFlowService.get();
  }

}
