/*
 * Builds a CallsUseCase by taking an ICallsRepository from its provider and passing it to
 * CallsModule.provideCallsUseCase. get serves callers that resolve through this object, while the
 * static provideCallsUseCase serves callers that already hold a repository.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.calls.CallsUseCase;
import ru.evrobex.lib.calls.ICallsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallsModule_ProvideCallsUseCaseFactory implements Factory<CallsUseCase> {
  private final CallsModule module;

  private final Provider<ICallsRepository> callsRepositoryProvider;

  public CallsModule_ProvideCallsUseCaseFactory(CallsModule module, Provider<ICallsRepository> callsRepositoryProvider) {
    this.module = module;
    this.callsRepositoryProvider = callsRepositoryProvider;
  }

  @Override
  public CallsUseCase get() {
    // The repository is fetched again on every call, so whether it is shared depends on how its
    // provider is scoped.
    return provideCallsUseCase(module, callsRepositoryProvider.get());
  }

  public static CallsModule_ProvideCallsUseCaseFactory create(CallsModule module, Provider<ICallsRepository> callsRepositoryProvider) {
    return new CallsModule_ProvideCallsUseCaseFactory(module, callsRepositoryProvider);
  }

  // A null result from the module method fails here with a NullPointerException instead of
  // reaching the caller.
  public static CallsUseCase provideCallsUseCase(CallsModule instance, ICallsRepository callsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallsUseCase(callsRepository));
  }
}
