/*
 * Creates an MnpUseCase for Dagger from an IKayakoRepository and an ISettingsProvider. get()
 * resolves the repository, then the settings, passes both to the module and rejects a null result.
 * Nothing is cached, so each get() resolves both again and calls the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.mnp.IKayakoRepository;
import ru.evrobex.lib.mnp.MnpUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MnpModule_ProvideMnpUseCaseFactory implements Factory<MnpUseCase> {
  private final MnpModule module;

  // Only stored at construction; the repository is obtained inside get().
  private final Provider<IKayakoRepository> repositoryProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public MnpModule_ProvideMnpUseCaseFactory(MnpModule module,
      Provider<IKayakoRepository> repositoryProvider,
      Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MnpUseCase get() {
    // Arguments are evaluated left to right, so the repository is resolved before settings, and an
    // exception from the first Provider skips the second.
    return provideMnpUseCase(module, repositoryProvider.get(), settingsProvider.get());
  }

  public static MnpModule_ProvideMnpUseCaseFactory create(MnpModule module,
      Provider<IKayakoRepository> repositoryProvider,
      Provider<ISettingsProvider> settingsProvider) {
    return new MnpModule_ProvideMnpUseCaseFactory(module, repositoryProvider, settingsProvider);
  }

  // Static form for callers holding resolved dependencies; arguments go to the module in the same
  // repository, settings order, and a null result throws NullPointerException.
  public static MnpUseCase provideMnpUseCase(MnpModule instance, IKayakoRepository repository,
      ISettingsProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideMnpUseCase(repository, settings));
  }
}
