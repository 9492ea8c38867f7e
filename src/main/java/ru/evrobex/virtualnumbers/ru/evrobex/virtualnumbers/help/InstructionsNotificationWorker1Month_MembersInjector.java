/*
 * Gives an InstructionsNotificationWorker1Month its NotificationUseCase. The value is taken from a
 * provider each time injectMembers runs and is stored directly in the worker's field.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.notifications.NotificationUseCase;

public final class InstructionsNotificationWorker1Month_MembersInjector implements MembersInjector<InstructionsNotificationWorker1Month> {
  private final Provider<NotificationUseCase> notificationsUseCaseProvider;

  public InstructionsNotificationWorker1Month_MembersInjector(Provider<NotificationUseCase> notificationsUseCaseProvider) {
    this.notificationsUseCaseProvider = notificationsUseCaseProvider;
  }

  public static MembersInjector<InstructionsNotificationWorker1Month> create(Provider<NotificationUseCase> notificationsUseCaseProvider) {
    return new InstructionsNotificationWorker1Month_MembersInjector(notificationsUseCaseProvider);
  }

  @Override
  public void injectMembers(InstructionsNotificationWorker1Month instance) {
    // Calls the provider once per injection. A worker injected twice gets whatever the provider
    // returns on the second call, which may be a new object.
    injectNotificationsUseCase(instance, notificationsUseCaseProvider.get());
  }

  /**
   * Direct field write with no null check, usable without an injector instance.
   */
  public static void injectNotificationsUseCase(InstructionsNotificationWorker1Month instance, NotificationUseCase notificationsUseCase) {
    instance.notificationsUseCase = notificationsUseCase;
  }
}
