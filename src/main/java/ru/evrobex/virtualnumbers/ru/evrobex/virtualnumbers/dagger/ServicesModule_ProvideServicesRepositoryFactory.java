/*
 * Produces an IServicesRepository from the API and settings, handed to the module's
 * provideServicesRepository. The argument order here is API then settings, the reverse of the
 * search-numbers repository factory, and the constructor, create and the static helper all follow
 * it. Each get() resolves both providers and calls the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.service.IServicesRepository;

public final class ServicesModule_ProvideServicesRepositoryFactory implements Factory<IServicesRepository> {
  private final ServicesModule module;

  private final Provider<IApi> apiProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public ServicesModule_ProvideServicesRepositoryFactory(ServicesModule module,
      Provider<IApi> apiProvider, Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IServicesRepository get() {
    // The API provider is queried before settings; an exception from it leaves settings
    // unrequested.
    return provideServicesRepository(module, apiProvider.get(), settingsProvider.get());
  }

  public static ServicesModule_ProvideServicesRepositoryFactory create(ServicesModule module,
      Provider<IApi> apiProvider, Provider<ISettingsProvider> settingsProvider) {
    return new ServicesModule_ProvideServicesRepositoryFactory(module, apiProvider, settingsProvider);
  }

  public static IServicesRepository provideServicesRepository(ServicesModule instance, IApi api,
      ISettingsProvider settingsProvider) {
    // A null module result surfaces as NullPointerException rather than as a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideServicesRepository(api, settingsProvider));
  }
}
