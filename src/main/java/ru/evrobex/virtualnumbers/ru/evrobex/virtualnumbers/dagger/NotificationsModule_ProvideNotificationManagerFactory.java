/*
 * Supplies an INotificationsManager by passing a Context from its provider into the module's
 * provideNotificationManager method. The module and the context provider are fixed at
 * construction. Each get() call looks up the Context again and calls the module again, so this
 * class keeps no built instance.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.notifications.INotificationsManager;

public final class NotificationsModule_ProvideNotificationManagerFactory implements Factory<INotificationsManager> {
  private final NotificationsModule module;

  private final Provider<Context> contextProvider;

  public NotificationsModule_ProvideNotificationManagerFactory(NotificationsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INotificationsManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationsModule_ProvideNotificationManagerFactory create(
      NotificationsModule module, Provider<Context> contextProvider) {
    return new NotificationsModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static INotificationsManager provideNotificationManager(NotificationsModule instance,
      Context context) {
    // Throws NullPointerException instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
