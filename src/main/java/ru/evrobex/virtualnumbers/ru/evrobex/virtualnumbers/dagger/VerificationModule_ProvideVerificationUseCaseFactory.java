/*
 * Supplies a VerificationUseCase from the ISettingsProvider, an IVerificationRepository and an
 * IFileRepository, passed in that order to VerificationModule.provideVerificationUseCase. The
 * verification repository is the type VerificationModule_ProvideVerificationRepositoryFactory
 * yields, and that factory takes settings too.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.verification.IFileRepository;
import ru.evrobex.lib.verification.IVerificationRepository;
import ru.evrobex.lib.verification.VerificationUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationModule_ProvideVerificationUseCaseFactory implements Factory<VerificationUseCase> {
  private final VerificationModule module;

  // Gives the ISettingsProvider itself, not settings values.
  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IVerificationRepository> verificationRepositoryProvider;

  private final Provider<IFileRepository> fileRepositoryProvider;

  public VerificationModule_ProvideVerificationUseCaseFactory(VerificationModule module, Provider<ISettingsProvider> settingsProvider, Provider<IVerificationRepository> verificationRepositoryProvider, Provider<IFileRepository> fileRepositoryProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public VerificationUseCase get() {
    // All three providers are asked on every call, settings first, and the use case is whatever
    // the module returns for them.
    return provideVerificationUseCase(module, settingsProvider.get(), verificationRepositoryProvider.get(), fileRepositoryProvider.get());
  }

  public static VerificationModule_ProvideVerificationUseCaseFactory create(VerificationModule module, Provider<ISettingsProvider> settingsProvider, Provider<IVerificationRepository> verificationRepositoryProvider, Provider<IFileRepository> fileRepositoryProvider) {
    return new VerificationModule_ProvideVerificationUseCaseFactory(module, settingsProvider, verificationRepositoryProvider, fileRepositoryProvider);
  }

  // A null use case from the module raises NullPointerException rather than reaching injection
  // sites.
  public static VerificationUseCase provideVerificationUseCase(VerificationModule instance, ISettingsProvider settings, IVerificationRepository verificationRepository, IFileRepository fileRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationUseCase(settings, verificationRepository, fileRepository));
  }
}
