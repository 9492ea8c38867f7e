/*
 * Supplies a ServicesUseCase by resolving an IServicesRepository from its provider and passing it
 * to the module's provideServicesUseCase. The repository is fetched on each get(), so this factory
 * neither caches the use case nor holds on to one repository instance; both depend on what the
 * injected provider returns. The static helper applies the same non-null check for direct callers.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.service.IServicesRepository;
import ru.evrobex.lib.service.ServicesUseCase;

public final class ServicesModule_ProvideServicesUseCaseFactory implements Factory<ServicesUseCase> {
  private final ServicesModule module;

  private final Provider<IServicesRepository> servicesRepositoryProvider;

  public ServicesModule_ProvideServicesUseCaseFactory(ServicesModule module,
      Provider<IServicesRepository> servicesRepositoryProvider) {
    this.module = module;
    this.servicesRepositoryProvider = servicesRepositoryProvider;
  }

  @Override
  public ServicesUseCase get() {
    return provideServicesUseCase(module, servicesRepositoryProvider.get());
  }

  public static ServicesModule_ProvideServicesUseCaseFactory create(ServicesModule module,
      Provider<IServicesRepository> servicesRepositoryProvider) {
    return new ServicesModule_ProvideServicesUseCaseFactory(module, servicesRepositoryProvider);
  }

  public static ServicesUseCase provideServicesUseCase(ServicesModule instance,
      IServicesRepository servicesRepository) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideServicesUseCase(servicesRepository));
  }
}
