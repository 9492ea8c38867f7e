/*
 * Dagger field injection for AppFirebaseIIDService. A component builds this injector through
 * create with five Providers. injectMembers pulls one value from each Provider and writes it
 * straight into the matching field of the service. Each static injectX helper performs a single
 * field write, so code that already holds a resolved value can set a field without going through a
 * Provider.
 */
package ru.evrobex.virtualnumbers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.metrica.MetricaUseCase;
import ru.evrobex.lib.notifications.INotificationsManager;
import ru.evrobex.lib.sms.SmsUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

/**
 * Holds only Providers, not resolved values, so each injectMembers call asks every Provider again.
 * Whether that yields a new object or a shared one depends on how the binding is scoped, not on
 * this class.
 */
public final class AppFirebaseIIDService_MembersInjector implements MembersInjector<AppFirebaseIIDService> {
  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  private final Provider<INotificationsManager> notificationsManagerProvider;

  private final Provider<MetricaUseCase> metricaUseCaseProvider;

  public AppFirebaseIIDService_MembersInjector(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<SmsUseCase> smsUseCaseProvider,
      Provider<INotificationsManager> notificationsManagerProvider,
      Provider<MetricaUseCase> metricaUseCaseProvider) {
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.metricaUseCaseProvider = metricaUseCaseProvider;
  }

  public static MembersInjector<AppFirebaseIIDService> create(
      Provider<VoipUseCase> voipUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<INotificationsManager> notificationsManagerProvider,
      Provider<MetricaUseCase> metricaUseCaseProvider) {
    return new AppFirebaseIIDService_MembersInjector(voipUseCaseProvider, loginUseCaseProvider, smsUseCaseProvider, notificationsManagerProvider, metricaUseCaseProvider);
  }

  @Override
  public void injectMembers(AppFirebaseIIDService instance) {
    // Fields are set in declaration order, voipUseCase first and metricaUseCase last. If a
    // Provider's get throws, the fields set before it keep their new values and the ones after it
    // stay as they were.
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectMetricaUseCase(instance, metricaUseCaseProvider.get());
  }

  public static void injectVoipUseCase(AppFirebaseIIDService instance, VoipUseCase voipUseCase) {
    // A plain field write, so voipUseCase in AppFirebaseIIDService must not be private. A later
    // call overwrites the earlier value.
    instance.voipUseCase = voipUseCase;
  }

  public static void injectLoginUseCase(AppFirebaseIIDService instance,
      LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectSmsUseCase(AppFirebaseIIDService instance, SmsUseCase smsUseCase) {
    instance.smsUseCase = smsUseCase;
  }

  public static void injectNotificationsManager(AppFirebaseIIDService instance,
      INotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectMetricaUseCase(AppFirebaseIIDService instance,
      MetricaUseCase metricaUseCase) {
    instance.metricaUseCase = metricaUseCase;
  }
}
