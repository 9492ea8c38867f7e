/*
 * Dagger field injection for App. injectMembers reads one value each from the notification
 * manager, VoIP and error Providers and assigns it to the matching field of App, in that order.
 * create is the factory entry point, and each static injectX method does a single assignment.
 */
package ru.evrobex.virtualnumbers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.notifications.INotificationsManager;
import ru.evrobex.lib.voip.VoipUseCase;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<INotificationsManager> notificationManagerProvider;

  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  public App_MembersInjector(Provider<INotificationsManager> notificationManagerProvider,
      Provider<VoipUseCase> voipUseCaseProvider, Provider<ErrorUseCase> errorUseCaseProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  public static MembersInjector<App> create(
      Provider<INotificationsManager> notificationManagerProvider,
      Provider<VoipUseCase> voipUseCaseProvider, Provider<ErrorUseCase> errorUseCaseProvider) {
    return new App_MembersInjector(notificationManagerProvider, voipUseCaseProvider, errorUseCaseProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each injectMembers call invokes get on all three Providers once; this injector caches
    // nothing between calls.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  public static void injectNotificationManager(App instance,
      INotificationsManager notificationManager) {
    // Writes App.notificationManager directly, so that field must be reachable from this package
    // rather than private.
    instance.notificationManager = notificationManager;
  }

  public static void injectVoipUseCase(App instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }

  public static void injectErrorUseCase(App instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }
}
