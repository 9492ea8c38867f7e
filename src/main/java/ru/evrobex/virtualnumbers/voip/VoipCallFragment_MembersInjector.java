/*
 * Fills the four injected fields of a VoipCallFragment from Dagger providers. The constructor, or
 * create, keeps one provider per dependency. Each injectMembers call asks every provider for a
 * value with get() and hands it to the matching static inject method. The static methods only
 * assign a field, so they can also set a single dependency by hand, for example in a test.
 */
package ru.evrobex.virtualnumbers.voip;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.notifications.INotificationsManager;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class VoipCallFragment_MembersInjector implements MembersInjector<VoipCallFragment> {
  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<INotificationsManager> notificationsManagerProvider;

  public VoipCallFragment_MembersInjector(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<INotificationsManager> notificationsManagerProvider) {
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<VoipCallFragment> create(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<INotificationsManager> notificationsManagerProvider) {
    return new VoipCallFragment_MembersInjector(voipUseCaseProvider, errorUseCaseProvider, numbersUseCaseProvider, notificationsManagerProvider);
  }

  /**
   * Fields are set in declaration order, one get() each. Whether a call returns a new or a shared
   * instance depends on the provider's binding, so injecting the same fragment twice can replace
   * the earlier values.
   */
  @Override
  public void injectMembers(VoipCallFragment instance) {
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  /**
   * A plain field assignment, so VoipCallFragment must keep this field, and the three below,
   * visible from this package.
   */
  public static void injectVoipUseCase(VoipCallFragment instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }

  public static void injectErrorUseCase(VoipCallFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectNumbersUseCase(VoipCallFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectNotificationsManager(VoipCallFragment instance, INotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }
}
