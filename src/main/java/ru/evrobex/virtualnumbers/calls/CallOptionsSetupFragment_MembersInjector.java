/*
 * Dagger field injection for CallOptionsSetupFragment with a single dependency: injectMembers
 * takes an ISettingsProvider from its Provider and assigns it to the fragment's settings field.
 */
package ru.evrobex.virtualnumbers.calls;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;

public final class CallOptionsSetupFragment_MembersInjector implements MembersInjector<CallOptionsSetupFragment> {
  private final Provider<ISettingsProvider> settingsProvider;

  public CallOptionsSetupFragment_MembersInjector(Provider<ISettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CallOptionsSetupFragment> create(
      Provider<ISettingsProvider> settingsProvider) {
    return new CallOptionsSetupFragment_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(CallOptionsSetupFragment instance) {
    // get is called on every injection, so the field holds whatever the binding hands out at that
    // moment.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(CallOptionsSetupFragment instance,
      ISettingsProvider settings) {
    instance.settings = settings;
  }
}
