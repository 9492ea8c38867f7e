/*
 * Fills the callsUseCase field of a StatsFragment from one javax.inject Provider. The constructor
 * or create stores the provider, and it is asked once for each injectMembers call. The static
 * setter writes the field directly and can be used without a provider.
 */
package ru.evrobex.virtualnumbers.stats;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.calls.CallsUseCase;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<CallsUseCase> callsUseCaseProvider;

  public StatsFragment_MembersInjector(Provider<CallsUseCase> callsUseCaseProvider) {
    this.callsUseCaseProvider = callsUseCaseProvider;
  }

  public static MembersInjector<StatsFragment> create(Provider<CallsUseCase> callsUseCaseProvider) {
    return new StatsFragment_MembersInjector(callsUseCaseProvider);
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    injectCallsUseCase(instance, callsUseCaseProvider.get());
  }

  public static void injectCallsUseCase(StatsFragment instance, CallsUseCase callsUseCase) {
    instance.callsUseCase = callsUseCase;
  }
}
