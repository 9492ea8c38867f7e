/*
 * Builds the buy-number use case: each get pulls a repository from its provider and passes it to
 * the module's provideBuyNumberUseCase. The result goes through checkNotNullFromProvides, which
 * throws a NullPointerException if the module returns null. The constructor and create only store
 * the module and provider, and whether repeated gets share one repository depends on that
 * provider's binding.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.numbers.BuyNumberUseCase;
import ru.evrobex.lib.numbers.IBuyNumberRepoitory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuyNumberModule_ProvideBuyNumberUseCaseFactory implements Factory<BuyNumberUseCase> {
  private final BuyNumberModule module;

  private final Provider<IBuyNumberRepoitory> repositoryProvider;

  public BuyNumberModule_ProvideBuyNumberUseCaseFactory(BuyNumberModule module, Provider<IBuyNumberRepoitory> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuyNumberUseCase get() {
    return provideBuyNumberUseCase(module, repositoryProvider.get());
  }

  public static BuyNumberModule_ProvideBuyNumberUseCaseFactory create(BuyNumberModule module, Provider<IBuyNumberRepoitory> repositoryProvider) {
    return new BuyNumberModule_ProvideBuyNumberUseCaseFactory(module, repositoryProvider);
  }

  public static BuyNumberUseCase provideBuyNumberUseCase(BuyNumberModule instance, IBuyNumberRepoitory repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuyNumberUseCase(repository));
  }
}
