/*
 * Builds an IPortSipService for Dagger. get() pulls a Context, an Engine and a MetricaUseCase from
 * their providers and passes them to VoipModule.providePortSipService. The factory caches nothing,
 * so every get() calls the module method again. Whether callers share one service depends on how
 * the binding and the providers are scoped.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.metrica.MetricaUseCase;
import ru.evrobex.lib.voip.IPortSipService;
import ru.evrobex.virtualnumbers.voip.Engine;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoipModule_ProvidePortSipServiceFactory implements Factory<IPortSipService> {
  private final VoipModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Engine> engineProvider;

  private final Provider<MetricaUseCase> metricaUseCaseProvider;

  public VoipModule_ProvidePortSipServiceFactory(VoipModule module, Provider<Context> contextProvider, Provider<Engine> engineProvider, Provider<MetricaUseCase> metricaUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.engineProvider = engineProvider;
    this.metricaUseCaseProvider = metricaUseCaseProvider;
  }

  @Override
  public IPortSipService get() {
    // Java evaluates the arguments left to right, so the context provider is asked first. If any
    // provider throws, the later ones are not queried and the module method is never reached.
    return providePortSipService(module, contextProvider.get(), engineProvider.get(), metricaUseCaseProvider.get());
  }

  public static VoipModule_ProvidePortSipServiceFactory create(VoipModule module, Provider<Context> contextProvider, Provider<Engine> engineProvider, Provider<MetricaUseCase> metricaUseCaseProvider) {
    return new VoipModule_ProvidePortSipServiceFactory(module, contextProvider, engineProvider, metricaUseCaseProvider);
  }

  public static IPortSipService providePortSipService(VoipModule instance, Context context, Engine engine, MetricaUseCase metricaUseCase) {
    // A null return from the module method throws NullPointerException instead of being handed to
    // a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providePortSipService(context, engine, metricaUseCase));
  }
}
