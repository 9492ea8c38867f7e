/*
 * Produces a FeedbackUseCase for Dagger: get() pulls an ISettingsProvider from its Provider, hands
 * it to the module and rejects a null result. No instance is kept, so every get() builds through
 * the module again with freshly resolved settings.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.feedback.FeedbackUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackModule_ProvideFeedbackUseCaseFactory implements Factory<FeedbackUseCase> {
  private final FeedbackModule module;

  // Not read during construction; it is asked for settings only when get() runs.
  private final Provider<ISettingsProvider> settingsProvider;

  public FeedbackModule_ProvideFeedbackUseCaseFactory(FeedbackModule module,
      Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FeedbackUseCase get() {
    return provideFeedbackUseCase(module, settingsProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackUseCaseFactory create(FeedbackModule module,
      Provider<ISettingsProvider> settingsProvider) {
    return new FeedbackModule_ProvideFeedbackUseCaseFactory(module, settingsProvider);
  }

  // Usable with an already-resolved settings object; a null from the module throws
  // NullPointerException instead of being injected.
  public static FeedbackUseCase provideFeedbackUseCase(FeedbackModule instance,
      ISettingsProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackUseCase(settings));
  }
}
