/*
 * Tells the Dagger object graph how to build a WeatherCardPresenter and fill in its inherited
 * members. attach must run first. It asks the Linker for the bindings of the three constructor
 * arguments and for the members binding of CardWithContextualMenuPresenter. getDependencies
 * reports these bindings so the graph can resolve them. get then builds the presenter from the
 * three bindings and passes it to injectMembers, which hands it to the superclass binding.
 */
package com.talralor.launcher.cards.weather;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.UnitConversionUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for WeatherCardPresenter
 */
public final class WeatherCardPresenter$$InjectAdapter extends Binding<WeatherCardPresenter> implements MembersInjector<WeatherCardPresenter>, Provider<WeatherCardPresenter> {
  private Binding<CardStreamScreen.Presenter> bentoCardsPresenter;
  private Binding<UnitConversionUtils> unitConversionUtils;
  private Binding<Flow> flow;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public WeatherCardPresenter$$InjectAdapter() {
    // The first key names the provided type and the second its members-injection key. The false
    // argument marks the binding as not a singleton, so every get call builds a new presenter.
    super("com.talralor.launcher.cards.weather.WeatherCardPresenter", "members/com.talralor.launcher.cards.weather.WeatherCardPresenter", false, WeatherCardPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   */
  @Override
  public void attach(Linker linker) {
    bentoCardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", WeatherCardPresenter.class, getClass().getClassLoader());
    unitConversionUtils = (Binding<UnitConversionUtils>) linker.requestBinding("com.talralor.launcher.util.UnitConversionUtils", WeatherCardPresenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", WeatherCardPresenter.class, getClass().getClassLoader());
    // The members/ key asks for injection of the superclass's fields into an existing instance,
    // not for construction of a new one.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", WeatherCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather transitive dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bentoCardsPresenter);
    getBindings.add(unitConversionUtils);
    getBindings.add(flow);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject instances at run time
   */
  @Override
  public WeatherCardPresenter get() {
    // The constructor arguments come from the bindings set in attach, so calling get before attach
    // fails with a NullPointerException.
    WeatherCardPresenter result = new WeatherCardPresenter(bentoCardsPresenter.get(), unitConversionUtils.get(), flow.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WeatherCardPresenter object) {
    supertype.injectMembers(object);
  }
}
