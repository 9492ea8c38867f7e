/*
 * Builds a NotificationUseCase from a notifications manager and a settings provider, both pulled
 * from injected providers when get() runs. get() is the usual entry point. The static
 * provideNotificationUseCase lets a caller that already holds both dependencies skip the providers
 * while keeping the same null check. Nothing is cached, so every get() returns whatever a new call
 * to the module produces.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.notifications.INotificationsManager;
import ru.evrobex.lib.notifications.NotificationUseCase;

public final class NotificationsModule_ProvideNotificationUseCaseFactory implements Factory<NotificationUseCase> {
  private final NotificationsModule module;

  private final Provider<INotificationsManager> notificationsManagerProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public NotificationsModule_ProvideNotificationUseCaseFactory(NotificationsModule module,
      Provider<INotificationsManager> notificationsManagerProvider,
      Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NotificationUseCase get() {
    // Arguments evaluate left to right, so the manager is resolved before settings. If the manager
    // provider throws, settings are never requested and the module is not called.
    return provideNotificationUseCase(module, notificationsManagerProvider.get(), settingsProvider.get());
  }

  public static NotificationsModule_ProvideNotificationUseCaseFactory create(
      NotificationsModule module, Provider<INotificationsManager> notificationsManagerProvider,
      Provider<ISettingsProvider> settingsProvider) {
    return new NotificationsModule_ProvideNotificationUseCaseFactory(module, notificationsManagerProvider, settingsProvider);
  }

  public static NotificationUseCase provideNotificationUseCase(NotificationsModule instance,
      INotificationsManager notificationsManager, ISettingsProvider settingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationUseCase(notificationsManager, settingsProvider));
  }
}
