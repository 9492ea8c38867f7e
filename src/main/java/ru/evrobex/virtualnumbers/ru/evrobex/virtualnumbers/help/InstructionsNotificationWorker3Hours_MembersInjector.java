/*
 * Fills the notificationsUseCase field of an InstructionsNotificationWorker3Hours. The worker's
 * init block triggers injection through the application component, so the field is set during
 * construction.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.notifications.NotificationUseCase;

public final class InstructionsNotificationWorker3Hours_MembersInjector implements MembersInjector<InstructionsNotificationWorker3Hours> {
  private final Provider<NotificationUseCase> notificationsUseCaseProvider;

  public InstructionsNotificationWorker3Hours_MembersInjector(Provider<NotificationUseCase> notificationsUseCaseProvider) {
    this.notificationsUseCaseProvider = notificationsUseCaseProvider;
  }

  public static MembersInjector<InstructionsNotificationWorker3Hours> create(Provider<NotificationUseCase> notificationsUseCaseProvider) {
    return new InstructionsNotificationWorker3Hours_MembersInjector(notificationsUseCaseProvider);
  }

  @Override
  public void injectMembers(InstructionsNotificationWorker3Hours instance) {
    // The worker declares the field lateinit. If this never runs, reading it throws
    // UninitializedPropertyAccessException instead of yielding null.
    injectNotificationsUseCase(instance, notificationsUseCaseProvider.get());
  }

  /**
   * Assigns directly to the worker's field; the value is not checked.
   */
  public static void injectNotificationsUseCase(InstructionsNotificationWorker3Hours instance, NotificationUseCase notificationsUseCase) {
    instance.notificationsUseCase = notificationsUseCase;
  }
}
