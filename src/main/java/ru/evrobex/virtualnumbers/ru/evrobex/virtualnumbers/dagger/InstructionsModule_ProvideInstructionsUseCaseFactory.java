/*
 * Builds an InstructionsUseCase for Dagger from an IWorker and an ISettingsProvider. get()
 * resolves the worker, then the settings, hands both to the module and rejects a null result.
 * Nothing is cached, so each get() resolves both again; the IWorker may itself come from the
 * module's worker-wrapper provider method, depending on how the Provider was wired.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.instructions.IWorker;
import ru.evrobex.lib.instructions.InstructionsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstructionsModule_ProvideInstructionsUseCaseFactory implements Factory<InstructionsUseCase> {
  private final InstructionsModule module;

  // Only stored at construction; the worker is obtained inside get().
  private final Provider<IWorker> workerProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public InstructionsModule_ProvideInstructionsUseCaseFactory(InstructionsModule module,
      Provider<IWorker> workerProvider, Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.workerProvider = workerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public InstructionsUseCase get() {
    // Arguments are resolved left to right, so the worker is built before settings are requested.
    return provideInstructionsUseCase(module, workerProvider.get(), settingsProvider.get());
  }

  public static InstructionsModule_ProvideInstructionsUseCaseFactory create(
      InstructionsModule module, Provider<IWorker> workerProvider,
      Provider<ISettingsProvider> settingsProvider) {
    return new InstructionsModule_ProvideInstructionsUseCaseFactory(module, workerProvider, settingsProvider);
  }

  // Lets a caller supply a resolved worker and settings directly; a null from the module raises
  // NullPointerException.
  public static InstructionsUseCase provideInstructionsUseCase(InstructionsModule instance,
      IWorker worker, ISettingsProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstructionsUseCase(worker, settings));
  }
}
