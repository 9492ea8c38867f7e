/*
 * Creates an ISearchNumbersRepository from settings and the API, passed to the module's
 * provideSearchNumbersRepository. The two providers are fixed at construction and queried on each
 * get(), settings before the API. The static helper builds the same way for callers that already
 * hold both objects and keeps the same null check on the module result.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.numbers.ISearchNumbersRepository;

public final class SearchNumbersModule_ProvideSearchNumbersRepositoryFactory implements Factory<ISearchNumbersRepository> {
  private final SearchNumbersModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IApi> apiProvider;

  public SearchNumbersModule_ProvideSearchNumbersRepositoryFactory(SearchNumbersModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ISearchNumbersRepository get() {
    // If the settings provider throws, the API provider is never called and no repository is
    // built.
    return provideSearchNumbersRepository(module, settingsProvider.get(), apiProvider.get());
  }

  public static SearchNumbersModule_ProvideSearchNumbersRepositoryFactory create(
      SearchNumbersModule module, Provider<ISettingsProvider> settingsProvider,
      Provider<IApi> apiProvider) {
    return new SearchNumbersModule_ProvideSearchNumbersRepositoryFactory(module, settingsProvider, apiProvider);
  }

  public static ISearchNumbersRepository provideSearchNumbersRepository(SearchNumbersModule instance,
      ISettingsProvider settingsProvider, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchNumbersRepository(settingsProvider, api));
  }
}
