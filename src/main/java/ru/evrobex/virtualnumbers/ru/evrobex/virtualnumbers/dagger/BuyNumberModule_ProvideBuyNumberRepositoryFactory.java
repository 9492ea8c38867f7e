/*
 * Builds the buy-number repository by calling the module's provideBuyNumberRepository with a
 * settings value and an API value pulled from their providers on each get. The static provide
 * method passes the result through checkNotNullFromProvides, which throws a NullPointerException
 * on null, so a module method returning null fails here rather than at the consumer. The
 * constructor and create only store the module and providers; nothing is built until get runs.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.numbers.IBuyNumberRepoitory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuyNumberModule_ProvideBuyNumberRepositoryFactory implements Factory<IBuyNumberRepoitory> {
  private final BuyNumberModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IApi> apiProvider;

  public BuyNumberModule_ProvideBuyNumberRepositoryFactory(BuyNumberModule module, Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IBuyNumberRepoitory get() {
    return provideBuyNumberRepository(module, settingsProvider.get(), apiProvider.get());
  }

  public static BuyNumberModule_ProvideBuyNumberRepositoryFactory create(BuyNumberModule module, Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider) {
    return new BuyNumberModule_ProvideBuyNumberRepositoryFactory(module, settingsProvider, apiProvider);
  }

  public static IBuyNumberRepoitory provideBuyNumberRepository(BuyNumberModule instance, ISettingsProvider settings, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuyNumberRepository(settings, api));
  }
}
