/*
 * Gives Dagger an IKayakoRepository built from an IApi: get() resolves the API through its
 * Provider, passes it to the module and rejects a null result. The factory caches nothing, so each
 * get() resolves the API and calls the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.mnp.IKayakoRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MnpModule_ProvideKayakoRepositoryFactory implements Factory<IKayakoRepository> {
  private final MnpModule module;

  // Not read at construction; the API is requested only when get() runs.
  private final Provider<IApi> apiProvider;

  public MnpModule_ProvideKayakoRepositoryFactory(MnpModule module, Provider<IApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IKayakoRepository get() {
    return provideKayakoRepository(module, apiProvider.get());
  }

  public static MnpModule_ProvideKayakoRepositoryFactory create(MnpModule module,
      Provider<IApi> apiProvider) {
    return new MnpModule_ProvideKayakoRepositoryFactory(module, apiProvider);
  }

  // Lets callers with a resolved API skip the Provider; a null from the module raises
  // NullPointerException.
  public static IKayakoRepository provideKayakoRepository(MnpModule instance, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideKayakoRepository(api));
  }
}
