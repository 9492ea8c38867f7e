/*
 * Gives an InstructionsNotificationWorker1Week its NotificationUseCase. The value is taken from a
 * provider on every injectMembers call and is stored straight into the worker's field.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.notifications.NotificationUseCase;

public final class InstructionsNotificationWorker1Week_MembersInjector implements MembersInjector<InstructionsNotificationWorker1Week> {
  private final Provider<NotificationUseCase> notificationsUseCaseProvider;

  public InstructionsNotificationWorker1Week_MembersInjector(Provider<NotificationUseCase> notificationsUseCaseProvider) {
    this.notificationsUseCaseProvider = notificationsUseCaseProvider;
  }

  public static MembersInjector<InstructionsNotificationWorker1Week> create(Provider<NotificationUseCase> notificationsUseCaseProvider) {
    return new InstructionsNotificationWorker1Week_MembersInjector(notificationsUseCaseProvider);
  }

  @Override
  public void injectMembers(InstructionsNotificationWorker1Week instance) {
    // One provider call per injection. Injecting the same worker again replaces the field with
    // whatever the provider returns next.
    injectNotificationsUseCase(instance, notificationsUseCaseProvider.get());
  }

  /**
   * Static so the field can be set without an injector; it assigns the value as given, null
   * included.
   */
  public static void injectNotificationsUseCase(InstructionsNotificationWorker1Week instance, NotificationUseCase notificationsUseCase) {
    instance.notificationsUseCase = notificationsUseCase;
  }
}
