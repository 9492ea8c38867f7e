/*
 * Supplies a SettingsUseCase by handing the ISettingsProvider from its provider to
 * SettingsModule.provideSettingsUseCase.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.settings.SettingsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsModule_ProvideSettingsUseCaseFactory implements Factory<SettingsUseCase> {
  private final SettingsModule module;

  // Provider of the ISettingsProvider; the name drops one level of provider, so
  // settingsProvider.get() returns the ISettingsProvider.
  private final Provider<ISettingsProvider> settingsProvider;

  public SettingsModule_ProvideSettingsUseCaseFactory(SettingsModule module, Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsUseCase get() {
    // Runs on every request for a SettingsUseCase, fetching the settings object each time before
    // the module method is called.
    return provideSettingsUseCase(module, settingsProvider.get());
  }

  public static SettingsModule_ProvideSettingsUseCaseFactory create(SettingsModule module, Provider<ISettingsProvider> settingsProvider) {
    return new SettingsModule_ProvideSettingsUseCaseFactory(module, settingsProvider);
  }

  // Null results from the module are rejected with NullPointerException.
  public static SettingsUseCase provideSettingsUseCase(SettingsModule instance, ISettingsProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsUseCase(settings));
  }
}
