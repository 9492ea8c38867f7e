/*
 * Dagger factory for BalanceUseCase: get resolves the balance repository and settings providers
 * and passes them to BalanceModule.provideBalanceUseCase. The repository itself is typically built
 * by the provideBalanceRepository factory, so one get call here can trigger that chain.
 */
package ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.balance.BalanceUseCase;
import ru.evrobex.lib.balance.IBalanceRepository;

public final class BalanceModule_ProvideBalanceUseCaseFactory implements Factory<BalanceUseCase> {
  private final BalanceModule module;

  private final Provider<IBalanceRepository> balanceRepositoryProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public BalanceModule_ProvideBalanceUseCaseFactory(BalanceModule module,
      Provider<IBalanceRepository> balanceRepositoryProvider,
      Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BalanceUseCase get() {
    // Providers are resolved on every call. This factory keeps nothing, so any reuse of the
    // repository or use case depends on the providers it was given.
    return provideBalanceUseCase(module, balanceRepositoryProvider.get(), settingsProvider.get());
  }

  public static BalanceModule_ProvideBalanceUseCaseFactory create(BalanceModule module,
      Provider<IBalanceRepository> balanceRepositoryProvider,
      Provider<ISettingsProvider> settingsProvider) {
    // The repository provider comes before the settings provider, the same order
    // provideBalanceUseCase takes its arguments.
    return new BalanceModule_ProvideBalanceUseCaseFactory(module, balanceRepositoryProvider, settingsProvider);
  }

  public static BalanceUseCase provideBalanceUseCase(BalanceModule instance,
      IBalanceRepository balanceRepository, ISettingsProvider settingsProvider) {
    // checkNotNullFromProvides rejects a null from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideBalanceUseCase(balanceRepository, settingsProvider));
  }
}
