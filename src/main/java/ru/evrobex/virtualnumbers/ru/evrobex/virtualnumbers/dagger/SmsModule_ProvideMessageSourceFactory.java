/*
 * Supplies an IMessageSource that SmsModule builds from the IApi, the source type later taken by
 * SmsModule_ProvideMessageRemoteMediatorFactory.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.data.api.sms.messages.IMessageSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideMessageSourceFactory implements Factory<IMessageSource> {
  private final SmsModule module;

  private final Provider<IApi> apiProvider;

  public SmsModule_ProvideMessageSourceFactory(SmsModule module, Provider<IApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IMessageSource get() {
    // Fetches the IApi on each call and delegates to the module, which alone decides whether a new
    // source is made.
    return provideMessageSource(module, apiProvider.get());
  }

  public static SmsModule_ProvideMessageSourceFactory create(SmsModule module, Provider<IApi> apiProvider) {
    return new SmsModule_ProvideMessageSourceFactory(module, apiProvider);
  }

  // Lets a caller with an IApi in hand build the source directly; a null result raises
  // NullPointerException.
  public static IMessageSource provideMessageSource(SmsModule instance, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageSource(api));
  }
}
