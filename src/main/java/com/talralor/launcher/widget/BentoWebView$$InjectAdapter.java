/*
 * Dagger members-injection binding for BentoWebView. attach looks up the configuration and
 * authentication helper bindings by key, getDependencies reports them, and injectMembers copies
 * their current values into the view's fields. attach must run before injectMembers, since the
 * binding fields start out null.
 */
package com.talralor.launcher.widget;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BentoWebView$$InjectAdapter extends Binding<BentoWebView> implements MembersInjector<BentoWebView> {
  private Binding<BentoConfiguration> configuration;
  private Binding<AuthenticationHelper> helper;

  public BentoWebView$$InjectAdapter() {
    // The null provide key and the members key mean this binding only fills fields on an existing
    // view; it never creates one.
    super(null, "members/com.talralor.launcher.widget.BentoWebView", false, BentoWebView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    configuration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", BentoWebView.class, getClass().getClassLoader());
    helper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", BentoWebView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(configuration);
    injectMembersBindings.add(helper);
  }

  @Override
  public void injectMembers(BentoWebView object) {
    object.configuration = configuration.get();
    object.helper = helper.get();
  }
}
