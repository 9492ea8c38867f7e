/*
 * Supplies an IDialogSource that SmsModule builds from the IApi; the result type is the
 * data-source input of SmsModule_ProvideDialogRemoteMediatorFactory.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.data.api.sms.dialogs.IDialogSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideDialogSourceFactory implements Factory<IDialogSource> {
  private final SmsModule module;

  private final Provider<IApi> apiProvider;

  public SmsModule_ProvideDialogSourceFactory(SmsModule module, Provider<IApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IDialogSource get() {
    // The IApi is resolved on each call and passed unchanged to the module.
    return provideDialogSource(module, apiProvider.get());
  }

  public static SmsModule_ProvideDialogSourceFactory create(SmsModule module, Provider<IApi> apiProvider) {
    return new SmsModule_ProvideDialogSourceFactory(module, apiProvider);
  }

  // Usable without a factory instance when an IApi is already at hand; a null source raises
  // NullPointerException.
  public static IDialogSource provideDialogSource(SmsModule instance, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogSource(api));
  }
}
