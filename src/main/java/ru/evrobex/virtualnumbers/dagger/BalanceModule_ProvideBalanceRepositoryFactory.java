/*
 * Dagger factory for IBalanceRepository: get resolves the settings provider and the IApi provider,
 * then hands both to BalanceModule.provideBalanceRepository. The IApi usually comes from the
 * ApiModule factory.
 */
package ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.balance.IBalanceRepository;

public final class BalanceModule_ProvideBalanceRepositoryFactory implements Factory<IBalanceRepository> {
  private final BalanceModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IApi> apiProvider;

  public BalanceModule_ProvideBalanceRepositoryFactory(BalanceModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IBalanceRepository get() {
    // No result is cached here, so each call resolves both providers and asks the module for a new
    // repository.
    return provideBalanceRepository(module, settingsProvider.get(), apiProvider.get());
  }

  public static BalanceModule_ProvideBalanceRepositoryFactory create(BalanceModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider) {
    return new BalanceModule_ProvideBalanceRepositoryFactory(module, settingsProvider, apiProvider);
  }

  public static IBalanceRepository provideBalanceRepository(BalanceModule instance,
      ISettingsProvider settingsProvider, IApi api) {
    // A null returned by the module becomes an exception from checkNotNullFromProvides instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBalanceRepository(settingsProvider, api));
  }
}
