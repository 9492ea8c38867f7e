/*
 * Supplies an IVerificationRepository that VerificationModule builds from the ISettingsProvider,
 * an IDb and the IApi. Its result is the repository input of
 * VerificationModule_ProvideVerificationUseCaseFactory, which pairs it with settings and an
 * IFileRepository.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.verification.IVerificationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationModule_ProvideVerificationRepositoryFactory implements Factory<IVerificationRepository> {
  private final VerificationModule module;

  // Gives the ISettingsProvider; the name omits one level of provider.
  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IDb> dbProvider;

  private final Provider<IApi> apiProvider;

  public VerificationModule_ProvideVerificationRepositoryFactory(VerificationModule module, Provider<ISettingsProvider> settingsProvider, Provider<IDb> dbProvider, Provider<IApi> apiProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IVerificationRepository get() {
    // Resolution order is settings, db, api on every call, matching the module method's
    // parameters.
    return provideVerificationRepository(module, settingsProvider.get(), dbProvider.get(), apiProvider.get());
  }

  public static VerificationModule_ProvideVerificationRepositoryFactory create(VerificationModule module, Provider<ISettingsProvider> settingsProvider, Provider<IDb> dbProvider, Provider<IApi> apiProvider) {
    return new VerificationModule_ProvideVerificationRepositoryFactory(module, settingsProvider, dbProvider, apiProvider);
  }

  // Callers holding all three dependencies can build the repository directly; a null from the
  // module raises NullPointerException.
  public static IVerificationRepository provideVerificationRepository(VerificationModule instance, ISettingsProvider settings, IDb db, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationRepository(settings, db, api));
  }
}
