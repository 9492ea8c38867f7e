/*
 * Supplies an IWorker to Dagger from an Android Context and an INotificationsManager. get()
 * resolves both through their Providers, passes them to the module's worker-wrapper provider
 * method and rejects a null result. The factory keeps no instance, so each get() resolves the
 * context and manager again and asks the module for a new result.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.instructions.IWorker;
import ru.evrobex.lib.notifications.INotificationsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstructionsModule_ProvideInstructionsNotificationsWorkerWrapperFactory implements Factory<IWorker> {
  private final InstructionsModule module;

  // Holds a Provider rather than a Context, so no Context is obtained or retained until get() is
  // called.
  private final Provider<Context> contextProvider;

  // Resolved after the context inside get(), in argument order.
  private final Provider<INotificationsManager> notificationsManagerProvider;

  public InstructionsModule_ProvideInstructionsNotificationsWorkerWrapperFactory(
      InstructionsModule module, Provider<Context> contextProvider,
      Provider<INotificationsManager> notificationsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  @Override
  public IWorker get() {
    // Java evaluates the arguments left to right: context first, then the notifications manager,
    // and an exception in the first stops the second from being resolved.
    return provideInstructionsNotificationsWorkerWrapper(module, contextProvider.get(), notificationsManagerProvider.get());
  }

  public static InstructionsModule_ProvideInstructionsNotificationsWorkerWrapperFactory create(
      InstructionsModule module, Provider<Context> contextProvider,
      Provider<INotificationsManager> notificationsManagerProvider) {
    return new InstructionsModule_ProvideInstructionsNotificationsWorkerWrapperFactory(module, contextProvider, notificationsManagerProvider);
  }

  // Static path for callers already holding a Context and manager; a null from the module throws
  // NullPointerException.
  public static IWorker provideInstructionsNotificationsWorkerWrapper(InstructionsModule instance,
      Context context, INotificationsManager notificationsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstructionsNotificationsWorkerWrapper(context, notificationsManager));
  }
}
